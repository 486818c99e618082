package com.garvarel.library.view.selector.internal;

import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;

/**
 * 背景图片选择器。
 */
public interface IBackgroundSelector extends IResources {
	
	/**
	 * Takes drawable resource ids rather than Drawable objects.
	 */
	void setBackgroundSelectorDrawable(@DrawableRes int... resIds);
	
	/**
	 * 设置背景图片选择器
	 * @param drawables 不同按压状态下的背景图片, 0-正常, 1-按压
	 */
	void setBackgroundSelector(Drawable... drawables);

	/**
	 * 设置背景选择器
	 * @param cornerAll 四角圆角半径值（正常，按住）
	 * @param isPressed 值为true，若按下颜色为-1，则默认按下颜色为略深的正常颜色，否则按默认处理。
	 * @param colors 不同按压状态下的背景颜色, 0-正常, 1-按压
	 */
	void setBackgroundSelector(float cornerAll, boolean isPressed, @ColorInt int... colors);
	
	/**
	 * 设置背景选择器
	 * @param cornerAll 四角圆角半径值（正常，按住）
	 * @param colors 不同按压状态下的背景颜色, 0-正常, 1-按压，若数组参数只有一个颜色值，则为普通颜色，其他状态颜色处理方式为，相对于正常略深。
	 */
	void setBackgroundSelector(float cornerAll, @ColorInt int... colors);
	
	/**
	 * 设置背景颜色资源
	 * @param cornerAll 四角圆角半径值（正常，按住）
	 * @param isPressed 值为true，若按下颜色为-1，则默认按下颜色为略深的正常颜色，否则按默认处理。
	 * @param colorResIds 不同按压状态下的背景颜色资源id, 0-正常, 1-按压
	 */
	void setBackgroundSelectorRes(float cornerAll, boolean isPressed, @ColorRes int... colorResIds);
	
	/**
	 * 设置背景颜色资源
	 * @param cornerAll 四角圆角半径值（正常，按住）
	 * @param colorResIds 不同按压状态下的背景颜色资源id, 0-正常, 1-按压，若数组参数只有一个颜色值，则为普通颜色，其他状态颜色处理方式为，相对于正常略深。
	 */
	void setBackgroundSelectorRes(float cornerAll, @ColorRes int... colorResIds);
	
	/**
	 * Same signature as View.setBackground, so a View subclass implementing this interface
	 * satisfies it with its inherited method.
	 */
	void setBackground(Drawable background);
	
	/**
	 * Same signature as View.setBackgroundDrawable, inherited in the same way.
	 */
	void setBackgroundDrawable(Drawable background);
}
