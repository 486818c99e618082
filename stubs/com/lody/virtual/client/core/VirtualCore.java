// Stand-in for the VirtualApp engine (com.lody.virtual.client.core.VirtualCore), which runs cloned
// apps in a sandbox: it keeps one record of the packages installed into it (kept in the app's
// SharedPreferences), takes their ApplicationInfo from the device's PackageManager and launches a
// package by starting the device's own launch intent for it.
package com.lody.virtual.client.core;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.google.gson.Gson;
import com.lody.virtual.remote.InstallResult;
import com.lody.virtual.remote.InstalledAppInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class VirtualCore {
    private static VirtualCore sCore;

    /** One installed package, as stored. */
    private static class Record {
        String packageName;
        String apkPath;
        Set<Integer> launchedUsers = new HashSet<>();
    }

    private Context context;
    private SharedPreferences store;
    /** In install order. */
    private final List<Record> records = new ArrayList<>();

    public static synchronized VirtualCore get() {
        if (sCore == null) {
            sCore = new VirtualCore();
        }
        return sCore;
    }

    public synchronized void startup(Context context) {
        this.context = context.getApplicationContext();
        store = this.context.getSharedPreferences("virtual_core", Context.MODE_PRIVATE);
        records.clear();
        String json = store.getString("apps", null);
        if (json != null) {
            records.addAll(Arrays.asList(new Gson().fromJson(json, Record[].class)));
        }
    }

    private void save() {
        store.edit().putString("apps", new Gson().toJson(records)).commit();
    }

    private Record find(String pkg) {
        for (Record record : records) {
            if (record.packageName.equals(pkg)) {
                return record;
            }
        }
        return null;
    }

    private InstalledAppInfo toInfo(Record record) {
        ApplicationInfo applicationInfo;
        try {
            applicationInfo = context.getPackageManager().getApplicationInfo(record.packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            applicationInfo = null;
        }
        return new InstalledAppInfo(record.packageName, record.apkPath, applicationInfo,
                new HashSet<>(record.launchedUsers));
    }

    public synchronized InstalledAppInfo getInstalledAppInfo(String pkg, int flags) {
        Record record = find(pkg);
        return record == null ? null : toInfo(record);
    }

    public synchronized List<InstalledAppInfo> getInstalledApps(int flags) {
        List<InstalledAppInfo> list = new ArrayList<>();
        for (Record record : records) {
            list.add(toInfo(record));
        }
        return list;
    }

    /** Installs the device package whose APK is at apkPath; installing it again replaces its record. */
    public synchronized InstallResult installPackage(String apkPath, int flags) {
        InstallResult result = new InstallResult();
        for (PackageInfo packageInfo : context.getPackageManager().getInstalledPackages(0)) {
            if (packageInfo.applicationInfo != null && apkPath != null
                    && apkPath.equals(packageInfo.applicationInfo.sourceDir)) {
                Record record = find(packageInfo.packageName);
                if (record == null) {
                    record = new Record();
                    record.packageName = packageInfo.packageName;
                    records.add(record);
                }
                record.apkPath = apkPath;
                save();
                result.isSuccess = true;
                result.packageName = packageInfo.packageName;
                return result;
            }
        }
        result.error = "no installed package at " + apkPath;
        return result;
    }

    public synchronized boolean uninstallPackage(String pkg) {
        Record record = find(pkg);
        if (record == null) {
            return false;
        }
        records.remove(record);
        save();
        return true;
    }

    public synchronized boolean isAppInstalled(String pkg) {
        return find(pkg) != null;
    }

    /** Starts the package's own launch intent; false when it is not installed here or has none. */
    public boolean launchApp(String pkg, int userId) {
        Intent intent;
        synchronized (this) {
            Record record = find(pkg);
            if (record == null) {
                return false;
            }
            intent = context.getPackageManager().getLaunchIntentForPackage(pkg);
            if (intent == null) {
                return false;
            }
            record.launchedUsers.add(userId);
            save();
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return true;
    }
}
