package com.garvarel.library.utils;

import android.content.res.Resources;

/**
 * 功能：颜色
 */
public class ColorUtils {

    /**
     * 颜色资源 id 转成颜色值
     */
    public static int[] resColorToIntColor(Resources resources, int... colorRes) {
        int[] colors = new int[colorRes.length];
        for (int i = 0; i < colorRes.length; i++) {
            // An unknown id throws Resources.NotFoundException. Colors keep the argument order.
            colors[i] = resources.getColor(colorRes[i]);
        }
        return colors;
    }
}
