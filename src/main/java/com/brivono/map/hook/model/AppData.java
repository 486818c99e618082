package com.brivono.map.hook.model;

import android.graphics.drawable.Drawable;

/**
 * An app cloned into the virtual space, as the screens show it.
 */
public interface AppData {
    Drawable getIcon();

    String getName();

    String getPackageName();

    String getApkPath();

    boolean getFastOpen();
}
