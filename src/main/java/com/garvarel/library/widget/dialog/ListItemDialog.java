/*
 * Shows a full-width list of text actions at the bottom of the screen, with an optional cancel
 * row. The action strings live in one list that the ArrayAdapter uses as its data. Each add,
 * remove or clear edits that list and then calls notifyDataSetChanged to refresh the rows. A
 * tapped row is reported to the listener with its text and position.
 */
package com.garvarel.library.widget.dialog;

import android.content.Context;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.garvarel.library.R;

import java.util.ArrayList;
import java.util.List;

public class ListItemDialog extends BaseDialog implements View.OnClickListener, AdapterView.OnItemClickListener {

    private List<String> mListActions;
    private TextView mCancelAction;
    private ListView mListItems;
    private ArrayAdapter<String> mListAdapter;
    private OnDialogItemClickListener mOnDialogItemClickListener;


    public ListItemDialog(Context context) {
        super(context);
    }

    public ListItemDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Called from the base constructor, so the list, adapter and views are created here rather
     * than in field initializers; every action method relies on them.
     */
    @Override
    protected void onViewCreated(View view) {
        super.onViewCreated(view);
        setGravity(Gravity.BOTTOM);
        setLayoutParams(MATCH_PARENT, WRAP_CONTENT);
        setWindowAnimations(R.style.umeng_socialize_dialog_animations);
        mCancelAction = findViewById(R.id.xi_cancel);
        mCancelAction.setOnClickListener(this);
        mListItems = findViewById(R.id.xi_dialog_list);
        mListItems.setOnItemClickListener(this);
        mListActions = new ArrayList<String>();
        mListAdapter = new ArrayAdapter<>(getContext(), R.layout.listview_dialog_item, android.R.id.text1,
                mListActions);
        mListItems.setAdapter(mListAdapter);
    }

    /**
     * Resolves each string resource and appends it. Duplicates are kept, so adding the same text
     * twice shows two rows.
     */
    public void addAction(@StringRes int... resIds) {
        for (int resId : resIds) {
            mListActions.add(getContext().getString(resId));
        }
        notifyDataSetChanged();
    }

    public void addAction(String... actions) {
        for (String action : actions) {
            mListActions.add(action);
        }
        notifyDataSetChanged();
    }

    /**
     * Removes only the first row equal to each resolved string; text not in the list is ignored.
     */
    public void removeAction(@StringRes int... resIds) {
        for (int resId : resIds) {
            mListActions.remove(getContext().getString(resId));
        }
        notifyDataSetChanged();
    }

    public void removeAction(String... actions) {
        for (String action : actions) {
            mListActions.remove(action);
        }
        notifyDataSetChanged();
    }

    public void addArrAction(String[] actions) {
        for (String action : actions) {
            mListActions.add(action);
        }
        notifyDataSetChanged();
    }

    public void setCancelActionEnabled(boolean enabled) {
        if (enabled == true) {
            mCancelAction.setVisibility(View.VISIBLE);
        } else {
            mCancelAction.setVisibility(View.GONE);
        }
    }

    /**
     * True only when the row at position equals string ignoring case. An empty or null string, or
     * a position at or past the end, gives false. For example, with rows ["Camera", "Album"],
     * isAction(1, "album") is true.
     */
    public boolean isAction(int position, String string) {
        if (mListActions == null) {
            return false;
        } else if (TextUtils.isEmpty(string)) {
            return false;
        } else if (mListActions.size() > position && string.equalsIgnoreCase(mListActions.get(position))){
            return true;
        } else {
            return false;
        }
    }

    public void clearAction() {
        mListActions.clear();
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        mListAdapter.notifyDataSetChanged();
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.dialog_list_item, container);
    }

    /**
     * Only the cancel row registers this listener; a click closes the dialog if it is on screen.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.xi_cancel) {
            if (this.isShowing())
                this.dismiss();
        }
    }

    /**
     * Disabled rows are ignored. The text is read back from the adapter so it matches what the row
     * shows.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (!mListAdapter.isEnabled(position))
            return;
        String string = mListAdapter.getItem(position);
        if (mOnDialogItemClickListener != null) {
            mOnDialogItemClickListener.onDialogItemClicked(this, string, position);
        }
    }

    public void setOnDialogItemClickListener(OnDialogItemClickListener listener) {
        this.mOnDialogItemClickListener = listener;
    }

    public interface OnDialogItemClickListener {
        public void onDialogItemClicked(ListItemDialog alertDialog, String string, int position);
    }
}
