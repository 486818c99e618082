package com.garvarel.library.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * 功能：ReuseActivity 打开的页面参数，随 Intent 传递并在重建时保存
 */
public class FragmentParameter implements Parcelable {

    static final String KEY = "curPar";

    Class<?> mFragmentClass;
    Bundle mParams;
    private int mRequestCode = -9991;
    public int mResultCode = -9991;
    private Intent mResultParams;
    // 打开时的进入、退出动画，关闭时的进入、退出动画；0 为无动画
    public int[] mAnimationDefaultRes = new int[]{0, 0, 0, 0};

    public FragmentParameter(Class<?> clazz) {
        this(clazz, null);
    }

    public FragmentParameter(Class<?> clazz, Bundle params) {
        mFragmentClass = clazz;
        mParams = params;
    }

    public static FragmentParameter deserialization(Intent intent) {
        return intent.getParcelableExtra(KEY);
    }

    public void setRequestCode(int requestCode) {
        mRequestCode = requestCode;
    }

    public int getRequestCode() {
        return mRequestCode;
    }

    public int getResultCode() {
        return mResultCode;
    }

    public Intent getResultParams() {
        return mResultParams;
    }

    public void setAnimationRes(int[] animationRes) {
        mAnimationDefaultRes = animationRes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mFragmentClass.getName());
        dest.writeBundle(mParams);
        dest.writeInt(mRequestCode);
        dest.writeInt(mResultCode);
        dest.writeParcelable(mResultParams, flags);
        dest.writeIntArray(mAnimationDefaultRes);
    }

    protected FragmentParameter(Parcel in) {
        try {
            mFragmentClass = Class.forName(in.readString());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        mParams = in.readBundle(getClass().getClassLoader());
        mRequestCode = in.readInt();
        mResultCode = in.readInt();
        mResultParams = in.readParcelable(Intent.class.getClassLoader());
        mAnimationDefaultRes = in.createIntArray();
    }

    public static final Creator<FragmentParameter> CREATOR = new Creator<FragmentParameter>() {
        @Override
        public FragmentParameter createFromParcel(Parcel in) {
            return new FragmentParameter(in);
        }

        @Override
        public FragmentParameter[] newArray(int size) {
            return new FragmentParameter[size];
        }
    };
}
