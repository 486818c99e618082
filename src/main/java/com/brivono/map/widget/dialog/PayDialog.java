/*
 * Plan-selection dialog built on BaseDialog. It inflates dialog_pay_select, wires the cancel and
 * confirm buttons, and reports each click through OnPromptClickListener with a confirm flag and
 * the index of the checked radio button. Indices 0..3 follow the four radio ids and the order of
 * the text entries.
 */
package com.brivono.map.widget.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.garvarel.library.widget.dialog.BaseDialog;

import io.virtualapp.R;

public class PayDialog extends BaseDialog implements View.OnClickListener {
    private OnPromptClickListener mOnPromptClickListener;
    private RadioGroup mRadioGroup;

    /**
     * Display strings for plans 0..3. The prices are written into these strings, so they must
     * match the price list that the payment uses.
     */
    public String[] text = {"包天：支付宝付款" + 9.99 + "元",
            "包月：支付宝付款" + 19.99 + "元",
            "包季：支付宝付款" + 29.99 + "元",
            "包年：支付宝付款" + 69.99 + "元"};

    public PayDialog(Context context) {
        super(context);
    }

    public PayDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setOnPromptClickListener(OnPromptClickListener onPromptClickListener) {
        mOnPromptClickListener = onPromptClickListener;
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup view) {
        return inflater.inflate(R.layout.dialog_pay_select, view);
    }

    @Override
    protected void onViewCreated(View v) {
        super.onViewCreated(v);
        // onClick reads mRadioGroup, which is assigned here once the layout exists.
        mRadioGroup = findViewById(R.id.xi_pay_radio);
        findViewById(R.id.xi_dialog_prompt_cancel).setOnClickListener(this);
        findViewById(R.id.xi_dialog_prompt_confirm).setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Cancel dismisses the dialog itself, then reports isSure 0 with index 0.
        if (v.getId() == R.id.xi_dialog_prompt_cancel) {
            if (isShowing()) {
                dismiss();
            }
            if (mOnPromptClickListener != null) {
                mOnPromptClickListener.onPromptConfirm(this, 0, 0);
            }
        } else if (v.getId() == R.id.xi_dialog_prompt_confirm) {
            // Confirm does not dismiss the dialog; the listener must close it.
            if (mOnPromptClickListener != null) {
                // Stays 0 when no radio button is checked or the id is not one of the four, so
                // confirm then selects the first plan.
                int selectIndex = 0;
                int checkedId = mRadioGroup.getCheckedRadioButtonId();
                if (checkedId == R.id.xi_pay_sel0) {
                    selectIndex = 0;
                } else if (checkedId == R.id.xi_pay_sel1) {
                    selectIndex = 1;
                } else if (checkedId == R.id.xi_pay_sel2) {
                    selectIndex = 2;
                } else if (checkedId == R.id.xi_pay_sel3) {
                    selectIndex = 3;
                }
                mOnPromptClickListener.onPromptConfirm(this, 1, selectIndex);
            }
        }
    }

    /**
     * An out-of-range index, negative or too large, throws inside the try and is caught, so the
     * first entry is returned. For example, index 5 yields text[0].
     */
    public String getSelectText(int index) {
        try {
            return text[index];
        } catch (Exception e) {
        }
        return text[0];
    }

    /**
     * 回调接口
     */
    public interface OnPromptClickListener {
        /**
         * isSure is 1 for confirm and 0 for cancel. index carries a selection only when isSure is
         * 1.
         */
        void onPromptConfirm(PayDialog selectDialog, int isSure, int index);
    }
}
