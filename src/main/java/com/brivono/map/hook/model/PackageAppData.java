/*
 * Builds the display data for one app installed in VirtualCore. Package name, APK path and
 * first-open state come straight from InstalledAppInfo. Label and icon are loaded through the host
 * PackageManager from the ApplicationInfo of the app's first installed user. The getters then
 * serve these cached values through AppData.
 */
package com.brivono.map.hook.model;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import com.lody.virtual.remote.InstalledAppInfo;

public class PackageAppData implements AppData {

    public String packageName;
    public Drawable icon;
    public String name;
    public boolean isFirstOpen;
    public String apkPath;
    public boolean fastOpen;

    public PackageAppData(Context context, InstalledAppInfo installedAppInfo) {
        this.packageName = installedAppInfo.packageName;
        // Launch state is checked for user 0 only.
        this.isFirstOpen = !installedAppInfo.isLaunched(0);
        this.apkPath = installedAppInfo.apkPath;
        // Takes the first entry of getInstalledUsers(), so the app needs at least one installed
        // user or the indexing fails.
        ApplicationInfo info = installedAppInfo.getApplicationInfo(installedAppInfo.getInstalledUsers()[0]);
        loadData(context, info);
    }

    private void loadData(Context context, ApplicationInfo info) {

        // With no ApplicationInfo, both name and icon stay null.
        if (info == null) {
            return;
        }
        PackageManager packageManager = context.getPackageManager();
        // Any failure while loading is printed and swallowed. Values already set are kept, so name
        // can be filled while icon stays null.
        try {
            CharSequence charSequence = info.loadLabel(packageManager);
            if (charSequence != null) {
                this.name = charSequence.toString();
            }
            this.icon = info.loadIcon(packageManager);
        } catch (Throwable e) {
            e.printStackTrace();
        }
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
        return packageName;
    }

    @Override
    public boolean getFastOpen() {
        // Answers with isFirstOpen, set from user 0's launch state.
        return isFirstOpen;
    }

    @Override
    public String getApkPath() {
        return apkPath;
    }
}
