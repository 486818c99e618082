/*
 * Declares a chainable helper that finds views inside one root view by id and sets their text,
 * state, listeners and images. Getters return values, while every setter returns an IViewFinder so
 * calls can be chained on one line. recycle releases the root and cache when the holder is
 * finished.
 */
package com.garvarel.library.viewholder;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.annotation.StringRes;
import android.text.TextWatcher;
import android.view.View;

public interface IViewFinder {

    /**
     * Same values as View.VISIBLE, INVISIBLE and GONE, so either set may be passed to
     * setVisibility.
     */
    final static int VISIBLE=0;
    final static int INVISIBLE=4;
    final static int GONE=8;
    
	<T extends View> T getView(int viewId);

	/** 获得读文本 **/
	CharSequence getText(@IdRes int id);

	/**
	 * Returns one of the three visibility constants above.
	 */
	int getVisibility(@IdRes int id);
	
	// ============================== Action ==================================
	
	/** 设置显示 **/
	IViewFinder setVisibility(@IdRes int viewId, int value);

	IViewFinder setEnabled(@IdRes int id, boolean enable);

	/** 选择CheckBox **/
	IViewFinder setCheckBox(@IdRes int id, boolean checked);

	/** 设置文本 **/
	IViewFinder setText(@IdRes int id, @StringRes int strId);
	/**
	 * Overload for text already in hand; ViewFinder ignores a null value.
	 */
	IViewFinder setText(@IdRes int id, CharSequence cs);

	IViewFinder setTextColor(int viewId, @ColorInt int color);

	IViewFinder setTextColorRes(int viewId, @ColorRes int colorRes);


	IViewFinder setHint(@IdRes int id, @StringRes int strId);
	IViewFinder setHint(@IdRes int id, CharSequence cs);

	// ============================== Events ==================================

	/** 设置View点击监听 **/
	IViewFinder setOnClickListener(int viewId, View.OnClickListener listener);

	/** 设置View点击监听 **/
	IViewFinder setOnClickListener(int viewId, Object tag, View.OnClickListener listener);

	/** 设置长按监听 **/
	IViewFinder setOnLongClickListener(int viewId, View.OnLongClickListener listener);

	IViewFinder setOnLongClickListener(int viewId, Object tag, View.OnLongClickListener listener);

	IViewFinder setOnTouchListener(int id, View.OnTouchListener listener);

	IViewFinder addTextChangedListener(int id, TextWatcher watcher);

	// ============================== Images ==================================

	 IViewFinder setBackgroundResource(@IdRes int id, @DrawableRes int drawableId);

	 /**
	  * Takes a colour resource id, not a packed colour; ViewFinder resolves it before applying it.
	  */
	 IViewFinder setBackgroundColor(@IdRes int viewId, @ColorRes int colorId);

	IViewFinder setImageResource(@IdRes int id, @DrawableRes int drawableId);

	/** 设置Image，Drawable **/
	 IViewFinder setImageResource(@IdRes int viewId, Drawable drawable);

	/** 设置Image，Bitmap **/
	IViewFinder setImageResource(@IdRes int viewId, Bitmap bitmap);

	IViewFinder setImageURI(@IdRes int viewId, Uri uri);

	/**
	 * Unlike setImageURI, ViewFinder loads the image through Glide.
	 */
	IViewFinder displayImage(@IdRes int viewId, Uri uri);

	IViewFinder setColorFilter(int viewId, @ColorRes int color);
	
	// ==========================================================================
	
	IViewFinder inflate(int id);
	
	/**
	 * Clears and drops the cache and root view; call it once the holder is no longer needed.
	 */
	IViewFinder recycle();

	View getConvertView();
}
