package com.garvarel.library.app;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 功能：应用信息
 */
public class AppApplicationMgr {

    /**
     * 当前应用的版本号，读取失败为 0
     */
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
