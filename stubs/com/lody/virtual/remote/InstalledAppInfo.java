// Stand-in for the VirtualApp engine's record of one package installed into it
// (com.lody.virtual.remote.InstalledAppInfo): a snapshot taken by VirtualCore.
package com.lody.virtual.remote;

import android.content.pm.ApplicationInfo;

import java.util.Set;

public class InstalledAppInfo {
    public String packageName;
    public String apkPath;
    private final ApplicationInfo applicationInfo;
    private final Set<Integer> launchedUsers;

    public InstalledAppInfo(String packageName, String apkPath, ApplicationInfo applicationInfo,
                            Set<Integer> launchedUsers) {
        this.packageName = packageName;
        this.apkPath = apkPath;
        this.applicationInfo = applicationInfo;
        this.launchedUsers = launchedUsers;
    }

    public boolean isLaunched(int userId) {
        return launchedUsers.contains(userId);
    }

    /** The device's ApplicationInfo of the package (null once the device no longer has it). */
    public ApplicationInfo getApplicationInfo(int userId) {
        return applicationInfo;
    }

    /** This engine installs every package for user 0 only. */
    public int[] getInstalledUsers() {
        return new int[]{0};
    }
}
