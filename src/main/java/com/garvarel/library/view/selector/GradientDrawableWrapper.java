/*
 * Subclasses GradientDrawable without changing its behavior: every overridden setter forwards its
 * arguments unchanged to the superclass, and the corner constants are plain float values. The
 * selector views create one instance per color, set its corner radius, and then set either its
 * fill or its stroke.
 */
package com.garvarel.library.view.selector;

import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;

/**
 * <p>GdDrawable的装饰作</p>
 */
public class GradientDrawableWrapper extends GradientDrawable {
    //圆角的模式
    public static final float CORNER_MODE_15 = 15f;
    public static final float CORNER_MODE_360 = 360f;
    public static final float CORNER_MODE_8 = 8F;
    public static final float CORNER_MODE_5 = 5F;

    public GradientDrawableWrapper() {
        super();
    }

    public GradientDrawableWrapper(Orientation orientation, int[] colors) {
        super(orientation, colors);
    }

    /**
     * Forwards only; the radius is in pixels as GradientDrawable takes it, so a value read from
     * filletRadius is used as is.
     */
    @Override
    public void setCornerRadius(float radius) {
        super.setCornerRadius(radius);
    }

    @Override
    public void setCornerRadii(float[] radii) {
        super.setCornerRadii(radii);
    }

    @Override
    public void setColor(int argb) {
        super.setColor(argb);
    }

    @Override
    public void setColor(ColorStateList colorStateList) {
        super.setColor(colorStateList);
    }

    /**
     * The int width is a stroke width in pixels; callers pass a border width truncated to int.
     */
    @Override
    public void setStroke(int width, int color) {
        super.setStroke(width, color);
    }

    @Override
    public void setStroke(int width, ColorStateList colorStateList) {
        super.setStroke(width, colorStateList);
    }

    @Override
    public void setStroke(int width, int color, float dashWidth, float dashGap) {
        super.setStroke(width, color, dashWidth, dashGap);
    }

    @Override
    public void setStroke(int width, ColorStateList colorStateList, float dashWidth, float dashGap) {
        super.setStroke(width, colorStateList, dashWidth, dashGap);
    }
}
