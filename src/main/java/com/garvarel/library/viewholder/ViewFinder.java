/*
 * Implements IViewFinder on top of RecyclerView.ViewHolder, so one object both serves as a list
 * row holder and finds and sets up that row's child views. Every lookup goes through getView,
 * which caches each id's view in a SparseArray the first time it is searched for under the root
 * view. The setters fetch the view, skip the work when it is null or of the wrong type, and return
 * this so calls chain. Resource ids for strings and colours are resolved through the application
 * context before being applied.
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
import android.support.v7.widget.RecyclerView;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garvarel.library.AppUtils;
import com.garvarel.library.app.AppResourceMgr;

public class ViewFinder extends RecyclerView.ViewHolder implements IViewFinder {
	
	/**
	 * Cache from view id to child view, filled lazily by getView and emptied by recycle.
	 */
	protected SparseArray<View> mViews = new SparseArray<>();
	
	/**
	 * Root view searched by getView; the same view passed to the ViewHolder constructor.
	 */
	protected View mConvertView;
	
	/**
	 * Kept package-private, so code elsewhere goes through create and sees only the IViewFinder
	 * type.
	 */
	ViewFinder(View view) {
		super(view);
		mConvertView = view;
	}
	
	public static IViewFinder create(View view) {
		return new ViewFinder(view);
	}

	@Override
	public View getConvertView() {
	    return mConvertView;
    }
	
	@SuppressWarnings("unchecked")
	@Override
	public <T extends View> T getView(int viewId) {
		// A cache miss and a cached null both return null here, so an id absent from the layout is
		// searched again on each call.
		View view = mViews.get(viewId);
		if (view == null) {
			view = mConvertView.findViewById(viewId);
			mViews.put(viewId, view);
		}
		// Unchecked cast: the caller's target type decides, so a wrong type fails at the
		// assignment with ClassCastException.
		return (T) view;
	}

    /** 获得读文本 **/
    @Override
	public CharSequence getText(@IdRes int id) {
        // Precondition: the id must name a TextView present in the layout.
        return ((TextView) getView(id)).getText();
    }

	@Override
	public int getVisibility(@IdRes int id) {
		return getView(id).getVisibility();
	}

	// ============================== Action ==================================
	
	/** 设置显示 **/
	@Override
	public IViewFinder setVisibility(int viewId, int value) {
		View v = getView(viewId);
		if (v != null) {
			// Skips setVisibility when the view already has the requested value.
			if (v.getVisibility() != value) {
				v.setVisibility(value);
			}
		}
		return this;
	}

    @Override
    public IViewFinder setEnabled(@IdRes int id, boolean enable) {
		View v = getView(id);
		if (v != null) {
			v.setEnabled(enable);
		}
		return this;
	}
    
    @Override
	public IViewFinder setCheckBox(@IdRes int id, boolean checked) {
        View v = getView(id);
		if (v != null && v instanceof CheckBox) {
			((CheckBox) v).setChecked(checked);
		}
		return this;
	}

    /** 设置文本 **/
    @Override
	public IViewFinder setText(@IdRes int id, @StringRes int strId) {
        // Resolves the string id, then reuses the CharSequence overload and its null checks.
        return setText(id, AppResourceMgr.getString(AppUtils.getContext(), strId));
    }

    @Override
	public IViewFinder setText(@IdRes int id, CharSequence cs) {
		TextView view = getView(id);
		// A null text is ignored, leaving the current text in place rather than clearing it.
		if (view != null && cs != null) view.setText(cs);
		return this;
	}

	@Override
	public IViewFinder setTextColor(int viewId, @ColorInt int color) {
		TextView view = getView(viewId);
		if (view != null) view.setTextColor(color);
		return this;
	}

	@Override
	public IViewFinder setTextColorRes(int viewId, @ColorRes int colorRes) {
		TextView view = getView(viewId);
		if (view != null)view.setTextColor(AppResourceMgr.getColor(AppUtils.getContext(), colorRes));
		return this;
	}

	@Override
	public IViewFinder setHint(@IdRes int id, @StringRes int strId) {
		return setHint(id, AppResourceMgr.getString(AppUtils.getContext(), strId));
	}

	@Override
	public IViewFinder setHint(@IdRes int id, CharSequence cs) {
		View view = getView(id);
		if (view != null && view instanceof TextView) ((TextView) view).setHint(cs);
		return this;
	}

	// ============================== Events ==================================
	
	@Override
	public IViewFinder setOnClickListener(int viewId,
			View.OnClickListener listener) {
		View view = getView(viewId);
		if (view != null) 	view.setOnClickListener(listener);
		return this;
	}

	@Override
	public IViewFinder setOnClickListener(int viewId, Object tag, View.OnClickListener listener) {
		View view = getView(viewId);
		if (view != null) {
			// The tag is set on the view itself, so the listener can read it back with getTag in
			// onClick.
			view.setTag(tag);
			view.setOnClickListener(listener);
		}
		return this;
	}

	@Override
	public IViewFinder setOnLongClickListener(int viewId,
			View.OnLongClickListener listener) {
		View view = getView(viewId);
		if (view != null) 	view.setOnLongClickListener(listener);
		return this;
	}

	@Override
	public IViewFinder setOnLongClickListener(int viewId, Object tag, View.OnLongClickListener listener) {
		View view = getView(viewId);
		if (view != null) {
			view.setTag(tag);
			view.setOnLongClickListener(listener);
		}
		return this;
	}

	@Override
	public IViewFinder setOnTouchListener(int viewId,
			View.OnTouchListener listener) {
		View view = getView(viewId);
		if (view != null) 	view.setOnTouchListener(listener);
		return this;
	}

	@Override
	public IViewFinder addTextChangedListener(int viewId, TextWatcher watcher) {
		View v = getView(viewId);
		// Only TextView and its subclasses such as EditText accept a watcher; other views are
		// skipped.
		if (v != null
				&& v instanceof TextView) {
			((TextView) v).addTextChangedListener(watcher);
		}
		return this;
	}
	
	// ============================== Images ==================================

	@Override
    public IViewFinder setBackgroundResource(@IdRes int id, @DrawableRes int drawableId) {
		View view = getView(id);
		if  (view != null) { view.setBackgroundResource(drawableId); }
		return this;
	}

	@Override
	public IViewFinder setBackgroundColor(int viewId, int colorId) {
		View view = getView(viewId);
		if (view != null) {
			// colorId is a resource id, resolved through the app Resources into a packed colour
			// before use.
			view.setBackgroundColor(AppUtils.getResources().getColor(colorId));
		}
		return this;
	}

	@Override
	public IViewFinder setImageResource(@IdRes int id, @DrawableRes int drawableId) {
		// Throws ClassCastException for a non-ImageView, unlike setImageURI which ignores it.
		ImageView view = getView(id);
		if (view != null) {
			view.setImageResource(drawableId);
		}
		return this;
	}

	/** 设置Image，Drawable **/
	@Override
	public IViewFinder setImageResource(int viewId, Drawable drawable) {
		ImageView view = getView(viewId);
		if (view != null) {
			view.setImageDrawable(drawable);
		}
		return this;
	}

	/** 设置Image，Bitmap **/
	@Override
	public IViewFinder setImageResource(int viewId, Bitmap bitmap) {
		ImageView view = getView(viewId);
		if (view != null) {
			view.setImageBitmap(bitmap);
		}
		return this;
	}
	
	@Override
	public IViewFinder setImageURI(int viewId, Uri uri) {
		View view = getView(viewId);
		if (view != null && view instanceof ImageView) {
			((ImageView) view).setImageURI(uri);
		}
		return this;
	}

	@Override
	public IViewFinder displayImage(int viewId, Uri uri) {
		View view = getView(viewId);
		if (view != null && view instanceof ImageView) {
			// Glide loads the URI asynchronously into the ImageView using the view's context.
			Glide.with(view.getContext()).load(uri).into((ImageView) view);
		}
		return this;
	}

	@Override
	public IViewFinder setColorFilter(int viewId, int color) {
		View view = getView(viewId);
		// The color argument is a resource id and is resolved to a colour before being applied as
		// a tint with ImageView's default SRC_ATOP mode.
		if (view != null && view instanceof ImageView) {
			((ImageView) view).setColorFilter(AppResourceMgr.getColor(AppUtils.getContext(), color));
		}
		return this;
	}

	@Override
	public IViewFinder inflate(int id) {
		View view = getView(id);
		if (view != null && view instanceof ViewStub) {
			// A stub can inflate once; after that it has left its parent and inflate throws, so a
			// repeat call falls back to making it VISIBLE, which a ViewStub forwards to the view
			// it inflated.
			try {
				((ViewStub) view).inflate();
			} catch (Exception e) {
				view.setVisibility(View.VISIBLE);
			}
		}
		return this;
	}

	// ==========================================================================

	@Override
	public IViewFinder recycle() {
		// Drops the cache and root so the finder no longer holds the row's views.
		mViews.clear();
		mViews = null;
		mConvertView = null;
		return this;
	}

}
