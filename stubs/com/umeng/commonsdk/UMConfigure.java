// Stand-in for Umeng's analytics setup (com.umeng.umsdk:common 9.5.6 is served, but its classes fail
// the JVM's bytecode verifier, so it can't load under Robolectric): logs the app key and channel.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    /**
     * Ignores deviceType and pushSecret.
     */
    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
        Log.i("UMConfigure", "analytics for " + appkey + " on channel " + channel);
    }
}
