package com.garvarel.library.view.selector;

import android.content.res.ColorStateList;
import android.support.annotation.ColorInt;

import com.garvarel.library.utils.ArrayUtils;

/**
 * <p>颜色选择器</p>
 */
public class ColorStateSelector {

    ColorStateList mColorStateList;

    /**
     * Callers pass colors as (default, pressed), as initializeStyle does. A copy of the order given
     * here is reversed before being paired with the states below; the caller's array is left as is.
     */
    public ColorStateSelector(@ColorInt int... colors) {
        colors = colors.clone();
        ArrayUtils.reversal(colors);
        // Pressed must come before the empty default set. ColorStateList uses the first entry that
        // matches, and an empty set matches every state.
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_pressed},
                new int[]{}//默认状态
        };
        mColorStateList = new ColorStateList(states, colors);
    }

    public ColorStateList getColorStateList() {
        return mColorStateList;
    }
}
