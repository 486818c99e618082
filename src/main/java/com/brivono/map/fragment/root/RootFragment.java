package com.brivono.map.fragment.root;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import butterknife.BindView;

import ch.ielse.view.SwitchView;

import com.garvarel.library.BaseFragment;
import com.garvarel.library.CommonUtils;
import com.garvarel.library.activity.FragmentParameter;

import io.virtualapp.R;

/**
 * Screen with a switch the user cannot change by touch.
 */
public class RootFragment extends BaseFragment {

    public static void launch(Context context) {
        CommonUtils.jumpFragment(context, new FragmentParameter(RootFragment.class, new Bundle()));
    }

    @BindView(R.id.xi_item)
    SwitchView switchView;

    @Override
    public void layoutInit(LayoutInflater inflater, Bundle savedInstanceState) {
        super.layoutInit(inflater, savedInstanceState);
        setTitle("隐藏ROOT");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_root;
    }


    @Override
    protected void onPrepare() {
        super.onPrepare();
        // Returning true consumes every touch event, so the switch never toggles from user input.
        switchView.setOnTouchListener((v, event) -> true);
    }
}
