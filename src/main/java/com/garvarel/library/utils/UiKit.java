package com.garvarel.library.utils;

import android.os.Handler;
import android.os.Looper;

import org.jdeferred.android.AndroidDeferredManager;

/**
 * 功能：后台任务与主线程调度
 */
public class UiKit {

    /**
     * One manager is shared by all callers.
     */
    private static final AndroidDeferredManager deferredManager = new AndroidDeferredManager();

    /**
     * when(Callable) 在后台执行，done/fail 回到主线程
     */
    public static AndroidDeferredManager defer() {
        return deferredManager;
    }

    private static Handler getHandler() {
        // Each call makes a new Handler on the main looper, so posts from any thread run on the
        // main thread.
        return new Handler(Looper.getMainLooper());
    }

    public static void post(Runnable runnable) {
        getHandler().post(runnable);
    }

    public static void postDelayed(long delayMillis, Runnable runnable) {
        // The delay comes first here, the reverse of Handler.postDelayed.
        getHandler().postDelayed(runnable, delayMillis);
    }
}
