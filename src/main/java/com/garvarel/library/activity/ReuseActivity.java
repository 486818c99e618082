/*
 * Hosts one BaseFragment chosen by a FragmentParameter, which is read from the launching Intent on
 * first creation and restored from the saved Bundle after the process is recreated. The parameter
 * feeds a ReuseActivityHelper that builds the fragment, supplies the enter and exit animations,
 * and holds the result returned from finish. Back presses, key events and activity results are
 * forwarded to the hosted fragment.
 */
package com.garvarel.library.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import com.garvarel.library.BaseFragment;
import com.garvarel.library.BaseFragmentActivity;
import com.garvarel.library.R;
import com.garvarel.library.app.AppScreenMgr;

/**
 * 功能：页面重用的Activity base
 */
public class ReuseActivity extends BaseFragmentActivity {

    private ReuseActivityHelper helper;
    private FragmentParameter mFragmentParameter;
    private BaseFragment baseFragment;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving the parameter lets onCreate rebuild the same fragment after the activity is
        // recreated.
        outState.putParcelable(FragmentParameter.KEY, mFragmentParameter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            mFragmentParameter = FragmentParameter.deserialization(getIntent());
        } else {                 //解决被回收后的重构现象
            mFragmentParameter = savedInstanceState.getParcelable(FragmentParameter.KEY);
        }
        // Without a parameter no helper or fragment is made, and the later fragment callbacks fall
        // back to the activity defaults.
        if (mFragmentParameter != null) {
            helper = new ReuseActivityHelper(this);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reuse_layout);
        if (helper != null && mFragmentParameter != null) {
            // Entries 0 and 1 are the enter animations; finish uses entries 2 and 3.
            overridePendingTransition(mFragmentParameter.mAnimationDefaultRes[0], mFragmentParameter.mAnimationDefaultRes[1]);
            baseFragment = helper.ensureFragment(mFragmentParameter);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        setStatusHeight(AppScreenMgr.getStatusHeight(this));
    }

    @Override
    public void onBackPressed() {
        // The activity's own back handling runs first, and the fragment is told afterwards.
        super.onBackPressed();
        if (baseFragment != null) {
            baseFragment.onBackPressed();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (baseFragment != null) {
            // The fragment's answer replaces the activity's own key handling entirely.
            return baseFragment.onKeyDown(keyCode, event);
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void finish() {
        // The result is set only when the code differs from -9991.
        if (mFragmentParameter != null && mFragmentParameter.mResultCode != -9991) {
            setResult(mFragmentParameter.getResultCode(), mFragmentParameter.getResultParams());
        }
        super.finish();
        if (mFragmentParameter != null) {
            overridePendingTransition(mFragmentParameter.mAnimationDefaultRes[2], mFragmentParameter.mAnimationDefaultRes[3]);
        }
    }


    public void setFragmentParameter(FragmentParameter mFragmentParameter) {
        // Only finish and onSaveInstanceState use the new value; the hosted fragment is not
        // rebuilt.
        this.mFragmentParameter = mFragmentParameter;
    }

    public Fragment getCurrentFragment() {
        return baseFragment;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The support library encodes fragment-started requests above 16 bits, so codes of 65536
        // or more go through super to reach the right fragment.
        if (requestCode >= 65536 || getCurrentFragment() == null)
            super.onActivityResult(requestCode, resultCode, data);
        else
            getCurrentFragment().onActivityResult(requestCode, resultCode, data);
    }

    public BaseFragment getBaseFragment() {
        return baseFragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
