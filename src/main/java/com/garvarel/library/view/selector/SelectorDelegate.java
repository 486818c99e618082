/*
 * Applies pressed/default background and text-color selectors for a view that hands itself in as
 * one of three callback interfaces. Each obtain overload runs a private constructor that first
 * reads the SelectorView styled attributes, then stores the single target, then calls
 * initializeStyle. That step turns the attributes into a DrawableStateSelector of
 * GradientDrawableWrapper entries and a text ColorStateList from ColorStateSelector. Later setters
 * build a drawable or color list and route it back to the target; a call whose target lacks the
 * matching interface does nothing.
 */
package com.garvarel.library.view.selector;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;

import com.garvarel.library.R;
import com.garvarel.library.utils.ColorUtils;
import com.garvarel.library.view.selector.internal.IBackgroundSelector;
import com.garvarel.library.view.selector.internal.IBgAndTextColorSelector;
import com.garvarel.library.view.selector.internal.ITextColorSelector;

/**
 * <p> 选择器实现代理,主要是为{@link ITextColorSelector}/{@link IBackgroundSelector}提供逻辑实现代理</p>
 */
public final class SelectorDelegate {


    public static SelectorDelegate obtain(Context context, IBgAndTextColorSelector bgTextColor, AttributeSet attrs) {
        return obtain(context, bgTextColor, attrs, 0);
    }

    /**
     * Overloads without defStyleAttr or defStyleRes pass 0 for them, which obtainStyledAttributes
     * treats as no default style.
     */
    public static SelectorDelegate obtain(Context context, IBgAndTextColorSelector bgTextColor, AttributeSet attrs, int defStyleAttr) {
        return obtain(context, bgTextColor, attrs, defStyleAttr, 0);
    }

    public static SelectorDelegate obtain(Context context, IBgAndTextColorSelector bgTextColor, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        return new SelectorDelegate(context, bgTextColor, attrs, defStyleAttr, defStyleRes);
    }

    public static SelectorDelegate obtain(Context context, ITextColorSelector tcSelector, AttributeSet attrs) {
        return obtain(context, tcSelector, attrs, 0);
    }

    public static SelectorDelegate obtain(Context context, ITextColorSelector tcSelector, AttributeSet attrs, int defStyleAttr) {
        return obtain(context, tcSelector, attrs, defStyleAttr, 0);
    }

    public static SelectorDelegate obtain(Context context, ITextColorSelector tcSelector, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        return new SelectorDelegate(context, tcSelector, attrs, defStyleAttr, defStyleRes);
    }

    public static SelectorDelegate obtain(Context context, IBackgroundSelector bgSelector, AttributeSet attrs) {
        return obtain(context, bgSelector, attrs, 0);
    }

    public static SelectorDelegate obtain(Context context, IBackgroundSelector bgSelector, AttributeSet attrs, int defStyleAttr) {
        return obtain(context, bgSelector, attrs, defStyleAttr, 0);
    }

    public static SelectorDelegate obtain(Context context, IBackgroundSelector bgSelector, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        return new SelectorDelegate(context, bgSelector, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Used when xborderWidth is absent; it becomes the stroke width after truncation to int, so
     * 2.9 would draw 2 pixels.
     */
    private float borderWidth = 2f;//边线宽度
    private float radius;//圆角半径
    private boolean isBorder;//是否是border模式
    /**
     * Zero marks a color as unset: initializeStyle applies a pair only when both of its colors are
     * non-zero, so a color whose int value is 0 cannot start a selector.
     */
    private int stateDefaultBackground;//背景颜色选择器属性
    private int statePressedBackground;
    private int stateDefaultTextColor;//文字颜色选择器属性
    private int statePressedTextColor;

    /**
     * Only one of these three targets is set per delegate, by the constructor matching the obtain
     * overload; the others stay null.
     */
    private IBgAndTextColorSelector mIBgAndTextColorSelector;
    private ITextColorSelector mITextColorSelector;
    private IBackgroundSelector mIBackgroundSelector;


    /**
     * Reads attributes only; no target is set yet, so nothing is applied here.
     */
    private SelectorDelegate(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        applyAttributeSet(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * The target must be assigned before initializeStyle, since every setter it reaches routes
     * through the target fields and would be dropped while they are null.
     */
    private SelectorDelegate(Context context, IBgAndTextColorSelector mIBgAndTextColorSelector, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        this(context, attrs, defStyleAttr, defStyleRes);
        this.mIBgAndTextColorSelector = mIBgAndTextColorSelector;
        initializeStyle();
    }

    private SelectorDelegate(Context context, ITextColorSelector mITextColorSelector, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        this(context, attrs, defStyleAttr, defStyleRes);
        this.mITextColorSelector = mITextColorSelector;
        initializeStyle();
    }

    private SelectorDelegate(Context context, IBackgroundSelector mIBackgroundSelector, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        this(context, attrs, defStyleAttr, defStyleRes);
        this.mIBackgroundSelector = mIBackgroundSelector;
        initializeStyle();
    }


    /**
     * Values resolve from attrs first, then the defStyleAttr theme attribute, then the defStyleRes
     * style. Each missing one keeps the default shown, and the array is recycled after the last
     * read.
     */
    private void applyAttributeSet(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SelectorView, defStyleAttr, defStyleRes);
        // On null the fields keep their initial values: no colors, radius 0, width 2, fill mode.
        if (array == null) return;
        stateDefaultBackground = array.getColor(R.styleable.SelectorView_stateDefaultBackground, 0);
        statePressedBackground = array.getColor(R.styleable.SelectorView_statePressedBackground, 0);
        stateDefaultTextColor = array.getColor(R.styleable.SelectorView_stateDefaultTextColor, 0);
        statePressedTextColor = array.getColor(R.styleable.SelectorView_statePressedTextColor, 0);
        // Read as a raw float and used as the corner radius without unit conversion.
        radius = array.getFloat(R.styleable.SelectorView_filletRadius, 0);
        borderWidth = array.getFloat(R.styleable.SelectorView_xborderWidth, borderWidth);
        isBorder = array.getBoolean(R.styleable.SelectorView_isBorder, false);
        array.recycle();
    }

    /**
     * Colors are passed in (default, pressed) order. With default 0xFFFFFFFF and pressed
     * 0xFF888888, the background gets drawables 0 and 1, and DrawableStateSelector puts drawable 1
     * under the pressed state. ColorStateSelector reverses its copy so the pressed color pairs
     * with the pressed state.
     */
    private void initializeStyle() {
        if (stateDefaultBackground != 0 && statePressedBackground != 0)
            setBackgroundSelector(radius, isBorder, new int[]{stateDefaultBackground, statePressedBackground});
        if (stateDefaultTextColor != 0 && statePressedTextColor != 0)
            setTextColorSelector(stateDefaultTextColor, statePressedTextColor);
    }

    /**
     * Uses the contextless DrawableStateSelector constructor, so only one or two drawables yield
     * entries. setBackground exists from Jelly Bean on; older versions take setBackgroundDrawable.
     */
    public void setBackgroundSelector(Drawable... drawables) {
        Drawable drawable = new DrawableStateSelector(drawables);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            setBackground(drawable);
        } else {
            setBackgroundDrawable(drawable);
        }
    }

    /**
     * Without a target no Resources are available, so the call is ignored. Otherwise each id is
     * loaded in order, keeping index 0 as default and index 1 as pressed.
     */
    public void setBackgroundSelectorDrawable(@DrawableRes int... drawables) {
        if (getResources() == null) return;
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
     * Each color gets its own drawable with the same radius. In border mode only a stroke of
     * borderWidth in that color is set and the fill stays unset; otherwise the color fills the
     * shape.
     */
    public void setBackgroundSelector(float radius, boolean border, @ColorInt int... colors) {
        Drawable[] drawables = new Drawable[colors.length];
        for (int i = 0; i < colors.length; i++) {
            GradientDrawableWrapper gdWrapper = new GradientDrawableWrapper();
            gdWrapper.setCornerRadius(radius);
            if (border) gdWrapper.setStroke((int) borderWidth, colors[i]);
            else gdWrapper.setColor(colors[i]);
            drawables[i] = gdWrapper;
        }
        setBackgroundSelector(drawables);
    }

    public void setBackgroundSelectorRes(float radius, @ColorRes int... colors) {
        setBackgroundSelectorRes(radius, false, colors);
    }

    /**
     * Ids are converted with the target's Resources by ColorUtils and then handled as color ints.
     */
    public void setBackgroundSelectorRes(float radius, boolean border, @ColorRes int... colors) {
        setBackgroundSelector(radius, border, ColorUtils.resColorToIntColor(getResources(), colors));
    }

    /**
     * Prefers the combined target; a delegate holding only a text-color target ignores background
     * calls.
     */
    public void setBackground(Drawable background) {
        if (mIBgAndTextColorSelector != null) mIBgAndTextColorSelector.setBackground(background);
        else if (mIBackgroundSelector != null) mIBackgroundSelector.setBackground(background);
    }

    public void setBackgroundDrawable(Drawable background) {
        if (mIBgAndTextColorSelector != null)
            mIBgAndTextColorSelector.setBackgroundDrawable(background);
        else if (mIBackgroundSelector != null)
            mIBackgroundSelector.setBackgroundDrawable(background);
    }

    /**
     * Same routing for text: a delegate holding only a background target ignores it.
     */
    public void setTextColor(int defaultSelectorColor) {
        if (mIBgAndTextColorSelector != null) mIBgAndTextColorSelector.setTextColor(defaultSelectorColor);
        else if (mITextColorSelector != null) mITextColorSelector.setTextColor(defaultSelectorColor);
    }
    public void setTextColorRes(@ColorRes int textColor) {
        if(getResources() == null) return;
        setTextColor(getResources().getColor(textColor));
    }

    public void setTextColor(ColorStateList colorStateList) {
        if (mIBgAndTextColorSelector != null) mIBgAndTextColorSelector.setTextColor(colorStateList);
        else if (mITextColorSelector != null) mITextColorSelector.setTextColor(colorStateList);
    }

    /**
     * Colors go in (default, pressed) order, as ColorStateSelector expects.
     */
    public void setTextColorSelector(@ColorInt int... colors) {
        setTextColor(new ColorStateSelector(colors).getColorStateList());
    }

    public void setTextColorSelectorRes(@ColorRes int... colors) {
        setTextColor(new ColorStateSelector(ColorUtils.resColorToIntColor(getResources(), colors)).getColorStateList());
    }

    /**
     * Checks the targets in the same priority as the setters and returns null when none is set,
     * which the resource-based setters test before loading.
     */
    public Resources getResources() {
        if (mIBgAndTextColorSelector != null) return mIBgAndTextColorSelector.getResources();
        else if (mIBackgroundSelector != null) return mIBackgroundSelector.getResources();
        else if (mITextColorSelector != null) return mITextColorSelector.getResources();
        return null;
    }
}
