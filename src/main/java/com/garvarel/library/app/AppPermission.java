package com.garvarel.library.app;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：申请尚未授予的运行时权限，并把结果交给回调
 */
public class AppPermission {

    private static final int REQUEST_CODE = 0x101;

    private Activity activity;
    private String[] permissions = new String[0];
    private PermissionCallback permissionCallback;

    public AppPermission(Activity activity) {
        this.activity = activity;
    }

    public void setPermission(String[] permissions) {
        this.permissions = permissions;
    }

    public void setPermissionCallback(PermissionCallback permissionCallback) {
        this.permissionCallback = permissionCallback;
    }

    /**
     * 全部已授予时直接回调，否则只申请缺少的权限
     */
    public void launch() {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            if (permissionCallback != null) {
                permissionCallback.onPermissionResult(true);
            }
        } else {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE || permissionCallback == null) {
            return;
        }
        boolean granted = true;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        permissionCallback.onPermissionResult(granted);
    }

    public interface PermissionCallback {
        void onPermissionResult(boolean granted);
    }
}
