/*
 * A row of MaterialTab children. A click on another tab selects it, and two clicks on the already
 * selected tab within one second count as a double click. Selection marks one child as selected,
 * reports it to the listener and stores its index in tabSelected, which onClick compares with the
 * clicked index. The click counter and times persist across clicks until a pair completes.
 */
package com.garvarel.library.widget.tab;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class MaterialTabHost extends LinearLayout implements View.OnClickListener {

    private static final String LOG_TAG = "MaterialTabHost:";
    private static final boolean DEBUG = false;
    private long firstClickTime = 0;
    private long secondClickTime = 0;
    private int count = 0;
    /**
     * Starts at 0 before any selection, so a first click on tab 0 counts as a repeat click rather
     * than selecting it.
     */
    private int tabSelected;
    MaterialTabListener mListener;

    public MaterialTabHost(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MaterialTabHost(Context context) {
        this(context, null);
    }

    public MaterialTabHost(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setMaterialTabListener(MaterialTabListener listener) {
        mListener = listener;
    }

    /**
     * Every child declared in XML must be a MaterialTab, or inflation fails with
     * IllegalStateException. Each one gets this host as its click listener.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            final View child = getChildAt(i);
            if (child instanceof MaterialTab) {
                child.setOnClickListener(this);
            }  else {
                throw new IllegalStateException("MaterialTab can only contain MaterialTab controls");
            }
        }
    }

    void addTab(@NonNull final MaterialTab tab) {
        addView(tab, tab.getLayoutParams() == null ? getDefaultLayoutParams() : tab.getLayoutParams());
    }

    /**
     * Returns the layout parameters for tabs.
     */
    LinearLayout.LayoutParams getDefaultLayoutParams() {
        // Zero width with weight 1 makes tabs in a horizontal row share its width equally.
        final LayoutParams lp = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT);
        lp.weight = 1f;
        return lp;
    }

    public MaterialTab newTab() {
        return new MaterialTab(getContext());
    }

    /**
     * Throws for a position outside the children. Every child is cast to MaterialTab, and the
     * listener hears only about the newly selected tab.
     */
    public void setSelectedNavigationItem(int position) {
        if (position < 0 || position >= getChildCount()) {
            throw new RuntimeException("Index overflow");
        }

        for (int i = 0; i < getChildCount(); i++) {
            MaterialTab item = (MaterialTab) getChildAt(i);
            if (i == position) {
                item.actived(true);
                if (this.mListener != null) {
                    mListener.onTabSelected(item, i);
                }
            } else {
                item.actived(false);
            }
        }
        tabSelected = position;
    }

    @Override
    public void removeAllViews() {
        super.removeAllViews();
    }

    /**
     * Returns the first selected child, or null when none is selected.
     */
    public MaterialTab getCurrentTab() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).isSelected()) {
                return (MaterialTab) getChildAt(i);
            }
        }
        return null;
    }

    public interface MaterialTabListener {
        public void onTabSelected(MaterialTab materialTab, int position);
        public void onTabDoubleClick(int position);
    }

    private void resetClickTime() {
        firstClickTime = 0;
        secondClickTime = 0;
        count = 0;
    }

    /**
     * Clicks on the selected tab at 0 ms and 600 ms trigger onTabDoubleClick; clicks at 0 ms and
     * 1500 ms do not. Either way the counter resets after the second click, so the next click
     * starts a new pair.
     */
    @Override
    public void onClick(View v) {
        int posTemp = indexOfChild(v);
        if (posTemp != -1 && posTemp != tabSelected) {//正常选中操作
            setSelectedNavigationItem(posTemp);
        } else if(posTemp == tabSelected){//当前已处于该Tab双击判断

            count++;
            if (count == 1) {
                firstClickTime = System.currentTimeMillis();
            } else if (count == 2) {
                secondClickTime = System.currentTimeMillis();
                if(secondClickTime - firstClickTime < 1000){
                    if (mListener != null) {
                        mListener.onTabDoubleClick(posTemp);
                    }
                }
                //两次点击事件处理完毕，初始化所有变量
                resetClickTime();
            }
        } else {
            resetClickTime();
        }
    }
}
