/*
 * Shows a dim-backed dialog holding one prompt text, whose view is looked up once the base
 * constructor has built the content.
 */
package com.garvarel.library.widget.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvarel.library.R;

public class PostDataDialog extends BaseDialog {

    private TextView textView;

    public PostDataDialog(Context context) {
        super(context);
    }

    public PostDataDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onViewCreated(View view) {
        super.onViewCreated(view);
        textView = findViewById(R.id.xi_dialog_prompt_content);
    }

    /**
     * Overloads Dialog.setTitle for String arguments and writes into the prompt text view, not the
     * window title.
     */
    public void setTitle(String str){
        textView.setText(str);
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.dialog_postdata, container);
    }

}
