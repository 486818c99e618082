/*
 * Carries an app's package name, path and fast-open flag across Parcel boundaries, holding only
 * these three values and no icon or label.
 */
package com.brivono.map.hook.model;

import android.os.Parcel;
import android.os.Parcelable;

public class AppInfoLite implements Parcelable {

    public String packageName;

    public String path;

    public boolean fastOpen;

    public AppInfoLite(String packageName, String path, boolean fastOpen) {
        this.packageName = packageName;
        this.path = path;
        this.fastOpen = fastOpen;
    }

    /**
     * Reads the fields in the same order that writeToParcel writes them. Reordering either side
     * would swap the two strings.
     */
    protected AppInfoLite(Parcel in) {
        packageName = in.readString();
        path = in.readString();
        // The boolean travels as a single byte, and any nonzero value reads back as true.
        fastOpen = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(packageName);
        dest.writeString(path);
        dest.writeByte((byte) (fastOpen ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable requires this creator so the framework can rebuild instances through the Parcel
     * constructor.
     */
    public static final Creator<AppInfoLite> CREATOR = new Creator<AppInfoLite>() {
        @Override
        public AppInfoLite createFromParcel(Parcel in) {
            return new AppInfoLite(in);
        }

        @Override
        public AppInfoLite[] newArray(int size) {
            return new AppInfoLite[size];
        }
    };
}
