/*
 * Keeps the app configuration in shared preferences under the key config, through a synchronized
 * lazy singleton: putAppConfig saves the text of config.toString() and getAppConfig parses it back
 * as JSON.
 */
package com.garvarel.library.qcloud.manager;

import android.text.TextUtils;

import com.garvarel.library.AppUtils;
import com.garvarel.library.app.AppSharePreferenceMgr;
import com.garvarel.library.qcloud.model.AppConfig;
import com.garvarel.library.utils.JsonUtils;

public class AppConfigManager {

    private static AppConfigManager mInstance;

    public synchronized static AppConfigManager getInstance() {
        if (mInstance == null)
            mInstance = new AppConfigManager();
        return mInstance;
    }

    /**
     * Nothing stored, or any exception while reading or parsing, gives a new default AppConfig.
     */
    public AppConfig getAppConfig() {
        AppConfig config;
        try {
            String configStr = AppSharePreferenceMgr.get(AppUtils.getContext(), "config", "").toString();
            if (TextUtils.isEmpty(configStr)) {
                config = new AppConfig();
            } else {
                config = JsonUtils.getEntity(configStr, AppConfig.class);
            }
        } catch (Exception e) {
            config = new AppConfig();
        }

        return config;
    }

    /**
     * Null is ignored, leaving the previous value in place.
     */
    public void putAppConfig(AppConfig config) {
        if (config == null)
            return;
        AppSharePreferenceMgr.put(AppUtils.getContext(), "config", config.toString());
    }
}
