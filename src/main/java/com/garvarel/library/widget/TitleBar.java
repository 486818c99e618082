/*
 * Compound title bar that inflates its own layout of an exit area, a confirm text and a centred
 * title into this FrameLayout. Clicks on the confirm and exit views are passed to one
 * OnPromptClickListener, which can be set at any time after construction because each click reads
 * the field when it happens. The setters expose only the title text and the visibility of the two
 * buttons.
 */
package com.garvarel.library.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvarel.library.R;

public class TitleBar extends FrameLayout {

    private LinearLayout exit;

    private TextView ok;

    private TextView title;

    public TitleBar(@NonNull Context context) {
        this(context, null);
    }

    public TitleBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors end here, with null attributes and a zero default style when
     * absent.
     */
    public TitleBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflates with this as parent and attaches the layout, so the findViewById calls below
        // find the children.
        LayoutInflater.from(context).inflate(R.layout.titlebar_layout, this);
        ButterKnife.bind(this);
        exit = findViewById(R.id.xi_toolbar_exit);
        ok = findViewById(R.id.xi_toolbar_ok);
        title = findViewById(R.id.xi_toolbar_center_title);
        ok.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, the click is silently ignored.
                if (onPromptClickListener != null) {
                    onPromptClickListener.onPromptConfirmOk();
                }
            }
        });
        exit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onPromptClickListener != null) {
                    onPromptClickListener.onPromptConfirmExit();
                }

            }
        });

    }


    public void setTitle(String pTitle) {
        title.setText(pTitle);
    }


    /**
     * Takes View.VISIBLE, INVISIBLE or GONE.
     */
    public void setOksetVisibility(int visibility) {
        ok.setVisibility(visibility);
    }

    public void setExitsetVisibility(int visibility) {
        exit.setVisibility(visibility);
    }


    /**
     * 点击事件的回调
     */
    public interface OnPromptClickListener {
        void onPromptConfirmOk();

        void onPromptConfirmExit();
    }

    private OnPromptClickListener onPromptClickListener;

    public void setOnPromptClickListener(OnPromptClickListener onPromptClickListener) {
        this.onPromptClickListener = onPromptClickListener;
    }
}
