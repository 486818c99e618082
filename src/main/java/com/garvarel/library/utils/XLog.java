package com.garvarel.library.utils;

import android.util.Log;

/**
 * 功能：日志
 */
public class XLog {

    /**
     * Everything logs under the single tag "XLog".
     */
    private static final String TAG = "XLog";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
