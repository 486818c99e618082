/*
 * A TextView that builds its own pressed/default background and text-color selectors from the
 * SelectorView attributes, repeating SelectorDelegate's logic without using it. The
 * attribute-taking constructors read the attributes, then initializeStyle applies the selectors.
 * The background is a DrawableStateSelector of GradientDrawableWrapper entries, and the text color
 * is a ColorStateList from ColorStateSelector. The public setters build the same objects on
 * demand.
 */
package com.garvarel.library.view.selector;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.widget.TextView;

import com.garvarel.library.R;
import com.garvarel.library.utils.ColorUtils;

/**
 * @desc 可绘背景的 TextView
 */
@SuppressLint("AppCompatCustomView")
public class SelectorTextView extends TextView {
    private static final boolean DEBUG = false;
    private static String LOG_TAG = "SelectorButton:";

    private float radius;
    /**
     * Default stroke width when xborderWidth is absent; truncated to int when used, so 3 pixels.
     */
    private float borderWidth = 3;

    /**
     * Zero counts as unset, so each pair applies only when both colors are non-zero.
     */
    private int stateDefaultBackground;
    private int statePressedBackground;
    private boolean isBorder;

    private int stateDefaultTextColor;
    private int statePressedTextColor;

    /**
     * No attributes are read here, so no selector is applied until a setter is called.
     */
    public SelectorTextView(Context context) {
        super(context);
    }

    public SelectorTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributeSet(context, attrs);
        initializeStyle();
    }

    /**
     * defStyleAttr reaches only the TextView superclass; the selector attributes come from attrs
     * alone.
     */
    public SelectorTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributeSet(context, attrs);
        initializeStyle();
    }

    private void applyAttributeSet(Context context, AttributeSet attrs) {
        // Without a default style, attributes missing from attrs keep the defaults: color 0,
        // radius 0, border width 3, fill mode.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SelectorView);
        stateDefaultBackground = array.getColor(R.styleable.SelectorView_stateDefaultBackground, 0);
        statePressedBackground = array.getColor(R.styleable.SelectorView_statePressedBackground, 0);
        stateDefaultTextColor = array.getColor(R.styleable.SelectorView_stateDefaultTextColor, 0);
        statePressedTextColor = array.getColor(R.styleable.SelectorView_statePressedTextColor, 0);
        radius = array.getFloat(R.styleable.SelectorView_filletRadius, 0);
        borderWidth = array.getFloat(R.styleable.SelectorView_xborderWidth, borderWidth);
        isBorder = array.getBoolean(R.styleable.SelectorView_isBorder, false);
        array.recycle();
    }

    /**
     * Passes colors as (default, pressed). Drawable 1 becomes the pressed entry in
     * DrawableStateSelector, and ColorStateSelector reverses its copy so the pressed color pairs
     * with the pressed state.
     */
    private void initializeStyle() {
        if (stateDefaultBackground != 0 && statePressedBackground != 0)
            setBackgroundSelector(radius, isBorder, new int[]{stateDefaultBackground, statePressedBackground});
        if (stateDefaultTextColor != 0 && statePressedTextColor != 0)
            setTextColorSelector(stateDefaultTextColor, statePressedTextColor);
    }

    /**
     * Only one or two drawables add entries. setBackground exists from Jelly Bean on; older
     * versions use setBackgroundDrawable.
     */
    public void setBackgroundSelector(Drawable... drawables) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            super.setBackground(new DrawableStateSelector(getContext(), drawables));
        else
            super.setBackgroundDrawable(new DrawableStateSelector(getContext(), drawables));
    }

    /**
     * Ids load in order, so index 0 is the default drawable and index 1 the pressed one.
     */
    public void setBackgroundSelectorDrawable(@DrawableRes int... drawables) {
        Drawable[] drawableByRes = new Drawable[drawables.length];
        for (int i = 0; i < drawables.length; i++) {
            drawableByRes[i] = getResources().getDrawable(drawables[i]);
        }
        setBackgroundSelector(drawableByRes);
    }

    public void setBackgroundSelector(float radius, @ColorInt int... colors) {
        setBackgroundSelector(radius, false, colors);
    }

    /**
     * The isBorder parameter shadows the field, so the attribute only takes effect through
     * initializeStyle. Border mode sets only a stroke per color, leaving the fill unset; otherwise
     * the color fills the shape.
     */
    public void setBackgroundSelector(float radius, boolean isBorder, @ColorInt int... colors) {
        Drawable[] drawables = new Drawable[colors.length];
        GradientDrawableWrapper gdWrapper;
        for (int i = 0; i < drawables.length; i++) {
            gdWrapper = new GradientDrawableWrapper();
            gdWrapper.setCornerRadius(radius);
            if (isBorder)
                gdWrapper.setStroke((int) borderWidth, colors[i]);
            else
                gdWrapper.setColor(colors[i]);
            drawables[i] = gdWrapper;
        }
        setBackgroundSelector(drawables);
    }

    public void setBackgroundSelectorRes(float radius, @ColorRes int... colors) {
        setBackgroundSelectorRes(radius, false, colors);
    }

    public void setBackgroundSelectorRes(float radius, boolean isBorder, @ColorRes int... colors) {
        // Resource ids are converted with this view's Resources by ColorUtils before the color
        // path above.
        setBackgroundSelector(radius, isBorder, ColorUtils.resColorToIntColor(getResources(), colors));
    }

    @Override
    public void setTextColor(int color) {
        super.setTextColor(color);
    }

    public void setTextColorRes(@ColorRes int color) {
        setTextColor(getResources().getColor(color));
    }

    @Override
    public void setTextColor(ColorStateList colors) {
        super.setTextColor(colors);
    }

    /**
     * Expects (default, pressed) order, matching initializeStyle.
     */
    public void setTextColorSelector(@ColorInt int... colors) {
        setTextColor(new ColorStateSelector(colors).getColorStateList());
    }

    public void setTextColorSelectorRes(@ColorRes int... colors) {
        setTextColor(new ColorStateSelector(ColorUtils.resColorToIntColor(getResources(), colors)).getColorStateList());
    }

    @Override
    public void refreshDrawableState() {
        super.refreshDrawableState();
    }
}
