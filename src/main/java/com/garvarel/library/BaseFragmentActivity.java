package com.garvarel.library;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.garvarel.library.app.AppPermission;
import com.garvarel.library.app.AppScreenMgr;
import com.garvarel.library.app.AppStatusBar;
import com.garvarel.library.utils.ArrayUtils;

import java.util.List;

/**
 * Sets up the status bar, requests the MANIFEST permissions on create, and forwards results to
 * fragments and their direct children.
 */
public class BaseFragmentActivity extends FragmentActivity {

    private AppPermission appPermission;

    public final String[] MANIFEST = new String[]{
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window feature is requested before super.onCreate and before any content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        AppStatusBar.transparencyBar(this);//全透定制
        AppStatusBar.StatusBarLightMode(this);
        AppStatusBar.setAndroidNativeLightStatusBar(this, false);
        super.onCreate(savedInstanceState);
        appPermission = new AppPermission(this);
        appPermission.setPermission(MANIFEST);
        // Subclasses supply the callback by overriding getPermissionCallback; the default is null.
        appPermission.setPermissionCallback(getPermissionCallback());
        appPermission.launch();
    }

    public AppPermission.PermissionCallback getPermissionCallback() {
        return null;
    }

    public void setStatusHeight(int height) {
        View view = AppScreenMgr.getRootView(this);
        if (view != null) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            // Top padding of height pushes content below the status bar; the layout params are set
            // back unchanged.
            view.setPadding(0, height, 0, 0);
            view.setLayoutParams(layoutParams);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * An empty array does nothing; null elements are skipped.
     */
    public void onActivityResult(Fragment[] fragments, int requestCode, int resultCode, Intent data) {
        if (!ArrayUtils.isEmpty(fragments)) {
            for (Fragment fragment : fragments) {
                if (fragment != null) {
                    onActivityResult(fragment, requestCode, resultCode, data);
                }

            }
        }
    }

    @SuppressLint("RestrictedApi")
    protected void onActivityResult(Fragment fragment, int requestCode, int resultCode,
                                    Intent data) {
        fragment.onActivityResult(requestCode, resultCode, data);
        // Only direct children receive the result; deeper descendants do not.
        List<Fragment> childFragment = fragment.getChildFragmentManager().getFragments();
        if (!ArrayUtils.isEmpty(childFragment)) {
            for (Fragment child : childFragment) {
                if (child != null) {
                    child.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }

    protected void onRequestPermissionsResult(Fragment fragment, int requestCode, String[] permissions, int[] grantResults) {
        fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        List<Fragment> childFragment = fragment.getChildFragmentManager().getFragments();
        if (!ArrayUtils.isEmpty(childFragment)) {
            for (Fragment child : childFragment) {
                if (child != null) {
                    child.onRequestPermissionsResult(requestCode, permissions, grantResults);
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // appPermission sees the result after the superclass has handled it.
        appPermission.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


}
