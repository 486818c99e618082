/*
 * Builds a dialog whose content view comes from the subclass. The constructor runs initialize,
 * which inflates and installs the view, caches the window and screen metrics, hides the soft
 * keyboard in resize mode, and then calls onViewCreated. From that hook, subclasses set gravity,
 * size and animations through helpers that need the cached window and metrics.
 */
package com.garvarel.library.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.StyleRes;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.garvarel.library.R;

/**
 * Dialog基类
 */
public abstract class BaseDialog extends Dialog {

    /**
     * Same values as ViewGroup.LayoutParams WRAP_CONTENT and MATCH_PARENT, so they can be written
     * straight into window attributes.
     */
    public static final int WRAP_CONTENT = -2;
    public static final int MATCH_PARENT = -1;

    private DisplayMetrics mDisplayMetrics;
    private LayoutInflater mLayoutInflater;
    private Context mContext;
    private Window mWindow;
    private View mContentView;

    public BaseDialog(Context context) {
        this(context, R.style.Theme_NoBorder_Dialog);
    }

    public BaseDialog(Context context, int theme) {
        super(context, theme);
        this.mContext = context;
        initialize();
    }

    /**
     * Runs inside the constructor, so both hooks run before subclass field initializers. A
     * subclass field assigned in a hook must have no initializer, or the initializer will
     * overwrite it. The window and metrics are cached first because setSoftInputMode and subclass
     * hooks use them.
     */
    void initialize() {
        mLayoutInflater = LayoutInflater.from(getContext());
        mContentView = onCreateView(mLayoutInflater, null);
        setContentView(mContentView);
        mWindow = getWindow();
        mDisplayMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(mDisplayMetrics);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        onViewCreated(mContentView);
    }

    protected abstract View onCreateView(LayoutInflater inflater, ViewGroup container);

    public void setCancelable(boolean flag) {
        super.setCancelable(flag);
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
    }

    public void setSoftInputMode(int mode) {
        mWindow.setSoftInputMode(mode);
    }

    public void setGravity(int gravity) {
        mWindow.setGravity(gravity);
    }

    public void setWindowAnimations(@StyleRes int resId) {
        mWindow.setWindowAnimations(resId);
    }

    protected int getScreenWidth() {
        return mDisplayMetrics.widthPixels;
    }

    protected int getScreenHeight() {
        return mDisplayMetrics.heightPixels;
    }

    /**
     * MATCH_PARENT becomes the screen size in pixels, WRAP_CONTENT passes through, and 0 keeps the
     * current attribute. For example, (MATCH_PARENT, WRAP_CONTENT) on a 1080-pixel-wide screen
     * sets width 1080 and height -2.
     */
    public void setLayoutParams(int width, int height) {
        if (width == BaseDialog.MATCH_PARENT) {
            width = getScreenWidth();
        }
        if (height == BaseDialog.MATCH_PARENT) {
            height = getScreenHeight();
        }
        WindowManager.LayoutParams attributes = mWindow.getAttributes();
        if (width != 0) {
            attributes.width = width;
        }
        if (height != 0) {
            attributes.height = height;
        }
        mWindow.setAttributes(attributes);
    }

    /**
     * Dims whatever is behind the dialog to 70%; overrides call super to keep this.
     */
    protected void onViewCreated(View view) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.dimAmount = 0.7f;
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    public View getContentView() {
        return mContentView;
    }
}
