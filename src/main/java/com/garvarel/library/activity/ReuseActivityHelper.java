package com.garvarel.library.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.garvarel.library.BaseFragment;
import com.garvarel.library.R;

/**
 * 功能：生成打开 ReuseActivity 的 Intent，并在 ReuseActivity 中放入参数指定的页面
 */
public class ReuseActivityHelper {

    private ReuseActivity activity;

    public ReuseActivityHelper(ReuseActivity activity) {
        this.activity = activity;
    }

    public static Builder builder(Context context) {
        return new Builder(context);
    }

    /**
     * 重建时沿用 FragmentManager 恢复的页面，否则新建并传入参数
     */
    public BaseFragment ensureFragment(FragmentParameter parameter) {
        FragmentManager manager = activity.getSupportFragmentManager();
        String tag = parameter.mFragmentClass.getName();
        Fragment fragment = manager.findFragmentByTag(tag);
        if (fragment == null) {
            fragment = Fragment.instantiate(activity, tag, parameter.mParams);
            manager.beginTransaction().add(R.id.xi_reuse_container, fragment, tag).commit();
        }
        return (BaseFragment) fragment;
    }

    public static class Builder {
        private Context context;
        private FragmentParameter parameter;

        Builder(Context context) {
            this.context = context;
        }

        public Builder setFragmentParameter(FragmentParameter parameter) {
            this.parameter = parameter;
            return this;
        }

        public Intent build() {
            Intent intent = new Intent(context, ReuseActivity.class);
            intent.putExtra(FragmentParameter.KEY, parameter);
            return intent;
        }
    }
}
