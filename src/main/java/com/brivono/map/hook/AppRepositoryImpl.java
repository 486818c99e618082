package com.brivono.map.hook;

import android.content.Context;

import com.brivono.map.hook.model.AppData;
import com.brivono.map.hook.model.MultiplePackageAppData;
import com.brivono.map.hook.model.PackageAppData;
import com.lody.virtual.client.core.VirtualCore;
import com.lody.virtual.remote.InstalledAppInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the apps cloned into the virtual space.
 */
public class AppRepositoryImpl {
    private Context mContext;

    public AppRepositoryImpl(Context context) {
        mContext = context;
    }

    /**
     * One entry per cloned app, plus one for each further user the app is installed for.
     */
    public List<AppData> getInstalledList() {
        List<AppData> list = new ArrayList<>();
        for (InstalledAppInfo info : VirtualCore.get().getInstalledApps(0)) {
            PackageAppData data = new PackageAppData(mContext, info);
            list.add(data);
            for (int userId : info.getInstalledUsers()) {
                if (userId != 0) {
                    list.add(new MultiplePackageAppData(data, userId));
                }
            }
        }
        return list;
    }
}
