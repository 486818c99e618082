package com.brivono.map.app;

import com.brivono.map.hook.model.AppData;
import com.brivono.map.hook.model.AppInfo;
import com.garvarel.library.utils.UiKit;
import com.lody.virtual.client.core.VirtualCore;

import org.jdeferred.Promise;

/**
 * Installs apps into and removes them from the virtual space off the main thread; the promises
 * report on the main thread.
 */
public class VirtualAppManager {
    private static VirtualAppManager instance;

    public static VirtualAppManager getInstance() {
        if (instance == null) {
            instance = new VirtualAppManager();
        }
        return instance;
    }

    public Promise<Boolean, Throwable, Void> startInstall(AppInfo info) {
        return UiKit.defer().when(() -> VirtualCore.get().installPackage(info.path, 0).isSuccess);
    }

    /**
     * A null app (no package matched) ends as false.
     */
    public Promise<Boolean, Throwable, Void> startRemove(AppData appData) {
        return UiKit.defer().when(() -> appData != null
                && VirtualCore.get().uninstallPackage(appData.getPackageName()));
    }
}
