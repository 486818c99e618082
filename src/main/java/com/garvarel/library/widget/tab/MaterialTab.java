/*
 * A vertical tab item built from an inflated layout that holds an icon, a label and a small marker
 * view. XML attributes set the label, size, colour, icon and marker at creation. The setters
 * return the tab so calls can be chained. Selection is set through actived and read back by the
 * tab host.
 */
package com.garvarel.library.widget.tab;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvarel.library.R;

public class MaterialTab extends LinearLayout{

    private View mRelativeLayout;
    private ImageView mIncreased;
    private TextView mTextView;
    private ImageView mIconView;

    public MaterialTab(Context context) {
        this(context, null);
    }

    public MaterialTab(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaterialTab(Context context, AttributeSet attrs,int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        super.setOrientation(VERTICAL);
        // Inflated without a parent and then added, so it becomes the single child of this layout.
        mRelativeLayout = LayoutInflater.from(context).inflate(R.layout.tatter_main_menu, null);
        mIncreased = mRelativeLayout.findViewById(R.id.xi_main_tab_dian);
        mIconView = mRelativeLayout.findViewById(R.id.xi_main_tab_img);
        mTextView = mRelativeLayout.findViewById(R.id.xi_main_tab_text);
        super.addView(mRelativeLayout);
        if (attrs != null){
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaterialTab);
            // Attributes are read only when inflated from XML; tabs built in code keep the layout
            // defaults until a setter runs. tabTextSize is applied in pixels, so 12sp at display
            // scale 2 gives 24 px.
            setText(a.getText(R.styleable.MaterialTab_tabText));
            // Falls back to 12sp when tabTextSize is absent.
            mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, a.getDimensionPixelSize(R.styleable.MaterialTab_tabTextSize,
                    (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics())));
            // Without xtabTextColor the text keeps its default colour.
            ColorStateList textColor = a.getColorStateList(R.styleable.MaterialTab_xtabTextColor);
            if (textColor != null) {
                setTextColor(textColor);
            }
            setIcon(a.getResourceId(R.styleable.MaterialTab_tabSrc, 0));
            // tabMore defaults to false, which leaves the marker hidden.
            setMore(a.getBoolean(R.styleable.MaterialTab_tabMore, false));
            a.recycle();
        }
    }

    /**
     * setSelected on a ViewGroup is passed to its children, so the icon and label can show
     * selected-state drawables and colours.
     */
    public void actived(boolean selected){
        setSelected(selected);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    public MaterialTab setText(CharSequence charSequence){
        mTextView.setText(charSequence);
        return this;
    }

    public MaterialTab setTextColor(ColorStateList color){
        mTextView.setTextColor(color);
        return this;
    }

    public MaterialTab setTextColor(int color) {
        mTextView.setTextColor(color);
        return this;
    }

    /**
     * Unlike the tabTextSize attribute, which is applied in pixels, TextView reads this value as
     * sp.
     */
    public MaterialTab setTextSize(float size) {
        mTextView.setTextSize(size);
        return this;
    }

    public MaterialTab setIcon(@DrawableRes int resId){
        mIconView.setImageResource(resId);
        return this;
    }

    /**
     * Shows the marker when enabled and removes it from layout (GONE) otherwise; visibility is
     * changed only when it differs.
     */
    public MaterialTab setMore(boolean enabled){
        if (enabled) {
            if (mIncreased.getVisibility() != View.VISIBLE){
                mIncreased.setVisibility(View.VISIBLE);
            }
        } else {
            if (mIncreased.getVisibility() != View.GONE) {
                mIncreased.setVisibility(View.GONE);
            }
        }
        return this;
    }

}
