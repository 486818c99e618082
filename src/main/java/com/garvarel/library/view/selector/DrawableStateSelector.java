/*
 * Builds a StateListDrawable from one or two drawables. The STATE_ constants mirror Android's
 * state attributes for use with addSelectorState. The constructors add entries through
 * addSelectorState, which forwards to addState. StateListDrawable uses the first entry whose
 * states match, so the pressed entry is added before the catch-all default one.
 */
package com.garvarel.library.view.selector;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.support.annotation.NonNull;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * <p>边变 ---> 可参照StateListDrawable</p>
 */
public class DrawableStateSelector extends StateListDrawable {

    public static final int STATE_ABOVE_ANCHOR = android.R.attr.state_above_anchor;
    public static final int STATE_ACCELERATED = android.R.attr.state_accelerated;
    public static final int STATE_ACTIVATED = android.R.attr.state_activated;
    public static final int STATE_ACTIVE = android.R.attr.state_active;
    public static final int STATE_CHECKABLE = android.R.attr.state_checkable;
    public static final int STATE_CHECKED = android.R.attr.state_checked;
    public static final int STATE_ENABLED = android.R.attr.state_enabled;
    public static final int STATE_EXPANDED = android.R.attr.state_expanded;
    public static final int STATE_FIRST = android.R.attr.state_first;
    public static final int STATE_FOCUSED = android.R.attr.state_focused;
    public static final int STATE_LAST = android.R.attr.state_last;
    public static final int STATE_LONG_PRESSABLE = android.R.attr.state_long_pressable;
    public static final int STATE_MIDDLE = android.R.attr.state_middle;
    public static final int STATE_MULTILINE = android.R.attr.state_multiline;
    public static final int STATE_PRESSED = android.R.attr.state_pressed;
    public static final int STATE_SELECTED = android.R.attr.state_selected;
    public static final int STATE_SINGLE = android.R.attr.state_single;
    public static final int STATE_WINDOW_FOCUSED = android.R.attr.state_window_focused;

    /***设置选择器的状态 */
    @Retention(RetentionPolicy.SOURCE)
    public @interface DrawableSelectorState {
    }

    public DrawableStateSelector() {
        super();
    }

    /**
     * Passes a null context; the drawables go through the same one-or-two rule below.
     */
    public DrawableStateSelector(Drawable... drawables) {
        this(null, drawables);
    }

    public DrawableStateSelector(Context context, Drawable... drawables) {
        super();
        if (drawables != null) {
            // One drawable is added with no states, so it shows in every state; zero drawables, or
            // more than two, add no entry at all.
            if (drawables.length == 1) {
                addSelectorState(drawables[0]);
            } else if (drawables.length == 2) {
                // Index 1 is the pressed drawable and index 0 the default. The empty default must
                // come after the pressed entry, since an empty state set matches every state and
                // would hide it.
                addSelectorState(drawables[1], STATE_PRESSED);
                addSelectorState(drawables[0]);
            }
        }
    }

    /***
     * 添加selector状态
     *
     * @param drawable 要添加的drawable
     * @param states   drawable状态
     */
    public void addSelectorState(@NonNull Drawable drawable, @DrawableSelectorState int... states) {
        // Calling with no states passes an empty array, which makes the drawable match any state.
        addState(states, drawable);
    }
}
