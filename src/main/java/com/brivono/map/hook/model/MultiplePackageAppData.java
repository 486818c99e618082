/*
 * Wraps an already loaded PackageAppData as a view of the same app for another virtual user. It
 * copies the label and APK path and clones the icon, while install and launch state come from
 * VirtualCore for the given userId.
 */
package com.brivono.map.hook.model;

import android.graphics.drawable.Drawable;

import com.lody.virtual.client.core.VirtualCore;
import com.lody.virtual.remote.InstalledAppInfo;

public class MultiplePackageAppData implements AppData {
    public InstalledAppInfo appInfo;
    public Drawable icon;
    public int userId;
    public String name;
    public boolean isFirstOpen;
    public String apkPath;

    public MultiplePackageAppData(PackageAppData appData, int userId) {
        this.userId = userId;
        // Looked up with flags 0. The result is used on the next line, so the package must already
        // be installed in VirtualCore.
        this.appInfo = VirtualCore.get().getInstalledAppInfo(appData.packageName, 0);
        // The app counts as first open when this userId has not launched it yet.
        this.isFirstOpen = !appInfo.isLaunched(userId);
        if (appData.icon != null) {
            // A new Drawable from the constant state can change its bounds or state without
            // touching the source icon. Without a constant state, icon stays null.
            Drawable.ConstantState state = appData.icon.getConstantState();
            if (state != null) {
                this.icon = state.newDrawable();
            }
        }
        this.name = appData.name;
        this.apkPath = appData.apkPath;
    }

    @Override
    public Drawable getIcon() {
        return icon;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getPackageName() {
        return appInfo.packageName;
    }

    @Override
    public String getApkPath() {
        return apkPath;
    }

    @Override
    public boolean getFastOpen() {
        // Answers with the first-open state computed for this userId at construction.
        return isFirstOpen;
    }

}
