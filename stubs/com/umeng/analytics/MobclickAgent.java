// Stand-in for Umeng's analytics agent (the served SDK can't load under Robolectric, see
// UMConfigure): page events go to the log instead of Umeng's servers.
package com.umeng.analytics;

import android.util.Log;

public class MobclickAgent {
    public enum PageMode {AUTO}

    /**
     * Installs no crash handler here.
     */
    public static void setCatchUncaughtExceptions(boolean enabled) {
    }

    public static void setPageCollectionMode(PageMode mode) {
    }

    public static void onPageStart(String page) {
        Log.i("MobclickAgent", "page start " + page);
    }

    public static void onPageEnd(String page) {
        Log.i("MobclickAgent", "page end " + page);
    }
}
