package com.garvarel.library.utils;

import android.content.Context;

/**
 * 功能：按名称找资源
 */
public class ResourcesUtil {

    /**
     * 名为 name 的字符串资源 id，没有时为 0
     */
    public static int getString(Context context, String name) {
        // 0 is never a valid resource id, so callers can test for it.
        return context.getResources().getIdentifier(name, "string", context.getPackageName());
    }
}
