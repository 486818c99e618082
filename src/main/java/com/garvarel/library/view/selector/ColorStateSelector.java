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
     * Callers pass colors as (default, pressed), as initializeStyle does. The order given here is
     * reversed before being paired with the states below.
     */
    public ColorStateSelector(@ColorInt int... colors) {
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
