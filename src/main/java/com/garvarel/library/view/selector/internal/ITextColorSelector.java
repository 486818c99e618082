package com.garvarel.library.view.selector.internal;

import android.content.res.ColorStateList;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;

/**
 * 文本颜色选择器。
 */
public interface ITextColorSelector extends IResources {

    /**
     * 设置文本颜色
     *
     * @param textcolor 颜色
     */
    void setTextColor(int textcolor);

    /**
     * Same signature as TextView.setTextColor(ColorStateList), so a TextView subclass already
     * implements it.
     */
    void setTextColor(ColorStateList color);

    /**
     * 设置文本颜色
     *
     * @param textcolorId 颜色id
     */
    void setTextColorRes(@ColorRes int textcolorId);

    /**
     * 设置选择文本颜色选择器。
     *
     * @param textColors 不同按压状态下的文本颜色, 0-正常, 1-按压, 2-选择, 3-聚焦, 4-不可用
     */
    void setTextColorSelector(@ColorInt int... textColors);

    /**
     * 设置选择文本颜色选择器。
     *
     * @param textColorResIds 不同按压状态下的文本颜色资源id, 0-正常, 1-按压, 2-选择, 3-聚焦, 4-不可用
     */
    void setTextColorSelectorRes(@ColorRes int... textColorResIds);
}
