/*
 * Serializable holder for one app's package name, file path, icon, label, clone count and
 * fast-open flag.
 */
package com.brivono.map.hook.model;

import android.graphics.drawable.Drawable;

import java.io.Serializable;

public class AppInfo implements Serializable {
    public String packageName;
    public String path;
    public Drawable icon;
    public CharSequence name;
    public int cloneCount;
    public boolean fastOpen;
}
