package com.garvarel.library.utils;

/**
 * 功能：字符串
 */
public class StringUtils {

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /**
     * HTML font 标签着色
     */
    public static String fontColor(String color, String text) {
        // Both values go in as given. For example, color "#ff0000" gives <font color="#ff0000">.
        return "<font color=\"" + color + "\">" + text + "</font>";
    }
}
