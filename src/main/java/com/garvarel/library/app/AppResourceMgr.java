package com.garvarel.library.app;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import java.util.regex.Pattern;

/**
 * 功能：资源读取
 */
public class AppResourceMgr {

    public static String getString(Context context, int resId) {
        return context.getResources().getString(resId);
    }

    public static String getString(Context context, int resId, Object... formatArgs) {
        return context.getResources().getString(resId, formatArgs);
    }

    public static int getColor(Context context, int colorId) {
        return ContextCompat.getColor(context, colorId);
    }

    /**
     * 颜色资源的 "#RRGGBB" 形式
     */
    public static String getColorStr(Context context, int colorId) {
        return String.format("#%06X", 0xFFFFFF & getColor(context, colorId));
    }

    /**
     * text 中第一处 keyword 换成 %s，供 String.format 填入着色后的关键字
     */
    public static String getTextColor(String text, String keyword) {
        return text.replaceFirst(Pattern.quote(keyword), "%s");
    }
}
