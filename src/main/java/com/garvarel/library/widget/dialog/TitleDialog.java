/*
 * Shows a centred, content-sized prompt with a message plus cancel and confirm buttons, and
 * reports which button was pressed to one listener. Cancel closes the dialog before notifying.
 * Confirm only notifies, so the listener decides whether to dismiss.
 */
package com.garvarel.library.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvarel.library.R;

public class TitleDialog extends BaseDialog implements View.OnClickListener {

    private OnPromptClickListener mOnPromptClickListener;

    public TitleDialog(Context context) {
        this(context, R.style.Theme_NoBorder_Dialog);
    }

    public TitleDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onViewCreated(View view) {
        super.onViewCreated(view);
        setGravity(Gravity.CENTER);
        setLayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        // Both buttons share this dialog as their click listener and are told apart by id in
        // onClick.
        findViewById(R.id.xi_dialog_prompt_cancel).setOnClickListener(this);
        findViewById(R.id.xi_dialog_prompt_confirm).setOnClickListener(this);
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.dialog_exit, container);
    }

    /**
     * Looks up the message view on each call. This works any time after construction because the
     * content is set in the base constructor.
     */
    public void setMessage(String message) {
        TextView textView = findViewById(R.id.xi_dialog_prompt_content);
        textView.setText(message);
    }

    /**
     * Cancel reports which = 0 and confirm reports which = 1, both through onPromptConfirm; other
     * views are ignored.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.xi_dialog_prompt_cancel) {
            if (this.isShowing())
                this.dismiss();
            if (mOnPromptClickListener != null) {
                mOnPromptClickListener.onPromptConfirm(this, 0);
            }
        } else if (v.getId() == R.id.xi_dialog_prompt_confirm) {
            if (mOnPromptClickListener != null) {
                mOnPromptClickListener.onPromptConfirm(this, 1);
            }
        }
    }

    public void setOnPromptClickListener(OnPromptClickListener listener) {
        this.mOnPromptClickListener = listener;
    }

    public interface OnPromptClickListener {
        public void onPromptConfirm(TitleDialog alertDialog, int which);
    }
}
