/*
 * Two-button prompt dialog on BaseDialog. It inflates dialog_app_remove, offers setters for the
 * title, body text and button captions, and reports clicks through OnPromptClickListener with 1
 * for confirm and 0 for cancel. The setters use views captured in onViewCreated, so they need that
 * step to have run.
 */
package com.brivono.map.widget.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvarel.library.view.selector.SelectorTextView;
import com.garvarel.library.widget.dialog.BaseDialog;

import io.virtualapp.R;

public class TextDialog extends BaseDialog implements View.OnClickListener {
    private OnPromptClickListener mOnPromptClickListener;
    private TextView mTitle, mTextView;
    private SelectorTextView textViewConfirm, textViewCancel;

    public TextDialog(Context context) {
        super(context);
    }

    public TextDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setOnPromptClickListener(OnPromptClickListener onPromptClickListener) {
        mOnPromptClickListener = onPromptClickListener;
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup view) {
        return inflater.inflate(R.layout.dialog_app_remove, view);
    }

    @Override
    protected void onViewCreated(View v) {
        super.onViewCreated(v);
        // The same two ids serve as click targets here and as the SelectorTextView fields captured
        // below.
        findViewById(R.id.xi_dialog_prompt_cancel).setOnClickListener(this);
        findViewById(R.id.xi_dialog_prompt_confirm).setOnClickListener(this);
        mTitle = findViewById(R.id.xi_dialog_prompt_title);
        mTextView = findViewById(R.id.xi_dialog_prompt_text);
        textViewConfirm = findViewById(R.id.xi_dialog_prompt_confirm);
        textViewCancel = findViewById(R.id.xi_dialog_prompt_cancel);
    }

    public void setDialogPrompt(String confirm, String cancel) {
        // Both captions are replaced together, and both fields come from onViewCreated.
        textViewConfirm.setText(confirm);
        textViewCancel.setText(cancel);
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    /**
     * A String argument picks this overload. Any other CharSequence, such as styled text, picks
     * the next one.
     */
    public void setText(String title) {
        mTextView.setText(title);
    }

    public void setText(CharSequence charSequence) {
        mTextView.setText(charSequence);
    }

    @Override
    public void onClick(View v) {
        // Cancel dismisses the dialog here before reporting 0. Confirm reports 1 and leaves the
        // dialog open for the listener to close.
        if (v.getId() == R.id.xi_dialog_prompt_cancel) {
            if (isShowing()) {
                dismiss();
            }
            if (mOnPromptClickListener != null) {
                mOnPromptClickListener.onPromptConfirm(this, 0);
            }
        } else if (v.getId() == R.id.xi_dialog_prompt_confirm) {
            if (mOnPromptClickListener != null) {
                mOnPromptClickListener.onPromptConfirm(this, 1);
            }
        }
    }

    /**
     * 回调接口
     */
    public interface OnPromptClickListener {
        /**
         * 点击事件
         *
         * @param selectDialog 弹窗
         * @param isSure       是否是确定按钮
         */
        void onPromptConfirm(TextDialog selectDialog, int isSure);
    }
}
