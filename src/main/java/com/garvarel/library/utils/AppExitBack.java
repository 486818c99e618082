package com.garvarel.library.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

/**
 * 功能：再按一次退出
 */
public class AppExitBack {

    /**
     * This is shared by every screen. Starting at 0 makes the first press always show the prompt,
     * because now minus 0 is far over 2000.
     */
    private static long exitTime = 0;

    /**
     * 第一次提示，2 秒内再按一次结束 context 所在的 Activity
     */
    public static void exitApp(Context context) {
        if (System.currentTimeMillis() - exitTime > 2000) {
            Toast.makeText(context, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            // Reset so that a third press starts over with the prompt.
            exitTime = 0;
            // A context that is not an Activity only resets the timer; nothing closes.
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
        }
    }
}
