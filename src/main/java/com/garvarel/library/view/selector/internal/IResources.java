/*
 * Gives selector implementations access to the Resources used to resolve resource ids.
 */
package com.garvarel.library.view.selector.internal;

import android.content.res.Resources;

public interface IResources {

    /** 获取Resources */
    Resources getResources();
}
