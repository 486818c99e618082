package io.virtualapp;

import android.app.Application;

import com.garvarel.library.AppUtils;
import com.garvarel.library.api.QServiceApi;
import com.lody.virtual.client.core.VirtualCore;

/**
 * The app's start: analytics and cloud config, the virtual engine, then the user record, app
 * config and pay config from cloud storage.
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppUtils.init(this);
        // The virtual engine starts after the library init and before the cloud start, which
        // relies on both.
        VirtualCore.get().startup(this);
        // This comes last. The user record shows up later, so anything that reads it at start has
        // to wait.
        QServiceApi.getInstance().getStartInfo();
    }
}
