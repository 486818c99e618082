package com.umy.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.garvarel.library.BaseFragment;
import com.garvarel.library.CommonUtils;
import com.garvarel.library.activity.FragmentParameter;

import io.virtualapp.R;

/**
 * Static welcome screen showing fragment_welcome.
 */
public class WelcomeFragment extends BaseFragment {

    /**
     * An empty Bundle is passed because this screen reads no arguments.
     */
    public static void launch(Context context) {
        CommonUtils.jumpFragment(context, new FragmentParameter(WelcomeFragment.class, new Bundle()));
    }

    @Override
    public void layoutInit(LayoutInflater inflater, Bundle savedInstanceState) {
        super.layoutInit(inflater, savedInstanceState);
        setTitle("欢迎使用");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_welcome;
    }

}
