package com.garvarel.library;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;

import com.garvarel.library.app.AppResourceMgr;
import com.garvarel.library.qcloud.QServiceCfg;
import com.garvarel.library.utils.ResourcesUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

/**
 * Holds the application context for static access; the getters below throw until init has run.
 */
public class AppUtils {

    private static Context context;
    private static boolean isDebug;

    public static void init(Context context) {
        // Stores the application context, never the passed one, so the static field does not keep
        // an Activity alive.
        AppUtils.context = context.getApplicationContext();
        isDebug = false;
        umengInit(context);
        //qclound 配置初始化
        QServiceCfg.init();

    }

    //友盟统计初始化
    private static void umengInit(Context context) {
        try {
            // Any exception from analytics setup is caught here, so init always goes on to the
            // cloud config step.
            UMConfigure.init(context,
                    AppResourceMgr.getString(context, ResourcesUtil.getString(context, "xs_appkey")),
                    AppResourceMgr.getString(context, ResourcesUtil.getString(context, "xs_channel")),
                    UMConfigure.DEVICE_TYPE_PHONE, null);
            MobclickAgent.setCatchUncaughtExceptions(true);
            //设置AUTO后，等同于 MobclickAgent.onResume() 和 MobclickAgent.onPause()
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        } catch (Exception e) {

        }
    }

    /**
     * Throws NullPointerException when init has not been called.
     */
    public static Context getContext() {
        if (context == null) {
            throw new NullPointerException("u should init first");
        }
        return context;
    }

    public static Resources getResources() {
        if (context == null) {
            throw new NullPointerException("u should init first");
        }
        return context.getResources();
    }

    public static AssetManager getAssets() {
        if (context == null) {
            throw new NullPointerException("u should init first");
        }
        return context.getAssets();
    }

    public static boolean isDebug() {
        return isDebug;
    }

}
