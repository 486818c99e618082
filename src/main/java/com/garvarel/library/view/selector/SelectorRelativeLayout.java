/*
 * A RelativeLayout that hands itself to SelectorDelegate as a background-only target. The delegate
 * reads the selector attributes during construction and calls back setBackground or
 * setBackgroundDrawable to install the result. Every selector method forwards to the delegate when
 * one exists. Since the delegate has no text-color target here, text-color attributes are read but
 * have no effect.
 */
package com.garvarel.library.view.selector;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.garvarel.library.view.selector.internal.IBackgroundSelector;

/**
 * <p>{@link android.widget.RelativeLayout}的实现,用来实现颜色,背景选择器</p>
 */
public class SelectorRelativeLayout extends RelativeLayout implements IBackgroundSelector {
    /**
     * Null when built with only a Context; every selector call is then ignored.
     */
    private SelectorDelegate mSelectorDelegate;

    public SelectorRelativeLayout(Context context) {
        super(context);
    }

    public SelectorRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing this as IBackgroundSelector picks that obtain overload. The delegate applies
        // attribute styles before this assignment completes, calling back into this view.
        mSelectorDelegate = SelectorDelegate.obtain(context, this, attrs);
    }

    public SelectorRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mSelectorDelegate = SelectorDelegate.obtain(context, this, attrs, defStyleAttr);
    }

    /**
     * The four-argument superclass constructor exists from Lollipop on.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SelectorRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mSelectorDelegate = SelectorDelegate.obtain(context, this, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Forwards only; the delegate calls this on Jelly Bean and later, and setBackgroundDrawable
     * below on older versions.
     */
    @Override
    public void setBackground(Drawable background) {
        super.setBackground(background);
    }

    @Override
    public void setBackgroundDrawable(Drawable background) {
        super.setBackgroundDrawable(background);
    }

    @Override
    public void setBackgroundSelector(Drawable... drawables) {
        if (mSelectorDelegate != null) mSelectorDelegate.setBackgroundSelector(drawables);
    }

    @Override
    public void setBackgroundSelectorDrawable(@DrawableRes int... drawables) {
        if (mSelectorDelegate != null)
            mSelectorDelegate.setBackgroundSelectorDrawable(drawables);
    }

    @Override
    public void setBackgroundSelector(float radius, @ColorInt int... colors) {
        if (mSelectorDelegate != null) mSelectorDelegate.setBackgroundSelector(radius, colors);
    }

    @Override
    public void setBackgroundSelector(float radius, boolean border, @ColorInt int... colors) {
        if (mSelectorDelegate != null) mSelectorDelegate.setBackgroundSelector(radius, border, colors);
    }

    /**
     * Color resource ids go to the delegate, which converts them with this view's Resources.
     */
    @SuppressLint("ResourceAsColor")
    @Override
    public void setBackgroundSelectorRes(float radius, @ColorRes int... colors) {
        if (mSelectorDelegate != null) mSelectorDelegate.setBackgroundSelectorRes(radius, colors);
    }

    @Override
    public void setBackgroundSelectorRes(float radius, boolean border, @ColorRes int... colors) {
        if(mSelectorDelegate != null) mSelectorDelegate.setBackgroundSelectorRes(radius,border,colors);
    }
}
