/*
 * A compound row view that inflates function_item and shows an icon, a name, a label and an extra
 * text view. It is configured from XML attributes at construction or through chainable setters.
 * setEnable switches between an active look and a disabled look, which greys the icon through a
 * zero-saturation filter, greys the name and reveals the extra text.
 */
package com.brivono.map.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.virtualapp.R;

public class FunctionItem extends LinearLayout {
    private ImageView mImageView;
    private TextView mName;
    private TextView mText;
    private TextView mTest;
    /**
     * Grayscale filter built once in the constructor and applied only while the row is disabled.
     */
    private ColorMatrixColorFilter mColorMatrixColorFilter;

    public FunctionItem(Context context) {
        this(context, null);
    }

    public FunctionItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FunctionItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflating with this view as the root attaches the children directly, so the lookups
        // below find them. Every setter depends on these fields.
        LayoutInflater.from(context).inflate(R.layout.function_item, this);
        mImageView = findViewById(R.id.xi_app_icon);
        mName = findViewById(R.id.xi_app_text);
        mText = findViewById(R.id.xi_app_package);
        mTest = findViewById(R.id.xi_app_test);

        ColorMatrix cm = new ColorMatrix();
        // Saturation 0 maps each pixel to its luminance, which turns the icon gray.
        cm.setSaturation(0);
        mColorMatrixColorFilter = new ColorMatrixColorFilter(cm);

        // Attributes apply only when the view comes from XML. Absent values default to enabled
        // true and icon resource 0.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FunctionItem);
            setName(typedArray.getText(R.styleable.FunctionItem_name));
            setLable(typedArray.getText(R.styleable.FunctionItem_label));
            setIcon(typedArray.getResourceId(R.styleable.FunctionItem_functionIcon, 0));
            setEnable(typedArray.getBoolean(R.styleable.FunctionItem_enable, true));
            // Returns the TypedArray to the framework once all values have been read.
            typedArray.recycle();
        }
    }

    public void setEnable(boolean enables) {

//禁用时 图片变灰色  按钮置灰
        if (!enables) {
            // Disables the row itself as well as changing its look.
            setEnabled(false);
            mName.setTextColor(getResources().getColor(R.color.xc_FFBFC1C4));
            mTest.setVisibility(VISIBLE);
            mImageView.setColorFilter(mColorMatrixColorFilter);
        } else {
            setEnabled(true);
            // The enabled name color depends on the host package name: white for one specific
            // package, xc_select for all others.
            if (getContext().getPackageName().equals("com.gogotemp.ding")) {
                mName.setTextColor(getResources().getColor(R.color.white));
            } else {
                mName.setTextColor(getResources().getColor(R.color.xc_select));
            }
            mTest.setVisibility(GONE);
            // Clearing the filter restores the icon's colors after an earlier disable.
            mImageView.setColorFilter(null);
        }
    }

    public FunctionItem setName(CharSequence name) {
        mName.setText(name);
        return this;
    }

    public FunctionItem setLable(CharSequence lable) {
        mText.setText(lable);
        return this;
    }

    public FunctionItem setLableColor(int color) {
        // Expects a color resource id that is resolved through getResources(), not a raw ARGB
        // value.
        mText.setTextColor(getResources().getColor(color));
        return this;
    }

    public FunctionItem setIcon(@DrawableRes int iconId) {
        mImageView.setImageResource(iconId);
        return this;
    }
}
