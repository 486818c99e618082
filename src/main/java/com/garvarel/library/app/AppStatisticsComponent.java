package com.garvarel.library.app;

import com.umeng.analytics.MobclickAgent;

/**
 * 功能：页面统计(友盟)
 */
public class AppStatisticsComponent {

    public static void onPageStart(String pageName) {
        MobclickAgent.onPageStart(pageName);
    }

    public static void onPageEnd(String pageName) {
        MobclickAgent.onPageEnd(pageName);
    }
}
