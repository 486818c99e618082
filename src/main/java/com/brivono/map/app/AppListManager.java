package com.brivono.map.app;

import com.brivono.map.hook.model.AppData;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the cloned apps the homes loaded last, so the add screen can tell which are cloned.
 */
public class AppListManager {
    private static AppListManager instance;
    private List<AppData> mAppList = new ArrayList<>();

    public static AppListManager getInstance() {
        if (instance == null) {
            instance = new AppListManager();
        }
        return instance;
    }

    public void putAppList(List<AppData> appList) {
        mAppList = appList;
    }

    /**
     * The package names of the cloned apps.
     */
    public List<String> getInstallList() {
        List<String> list = new ArrayList<>();
        for (AppData appData : mAppList) {
            list.add(appData.getPackageName());
        }
        return list;
    }
}
