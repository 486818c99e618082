package com.brivono.map.fragment.setting;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;

import com.garvarel.library.BaseFragment;
import com.garvarel.library.CommonUtils;
import com.garvarel.library.activity.FragmentParameter;

import io.virtualapp.R;

/**
 * Static screen showing fragment_about under the agreement title.
 */
public class AboutFragment extends BaseFragment {

    /**
     * Opens from another fragment with an empty argument bundle.
     */
    public static void launch(Fragment fragment) {
        CommonUtils.jumpFragment(fragment, new FragmentParameter(AboutFragment.class, new Bundle()));
    }

    @Override
    public void layoutInit(LayoutInflater inflater, Bundle savedInstanceState) {
        super.layoutInit(inflater, savedInstanceState);
        setTitle("产品使用协议");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_about;
    }

}
