package com.garvarel.library;

import android.content.Intent;
import android.os.Bundle;

/** A plain screen for the library tests: shows its "text" argument and keeps the last result. */
public class TestFragment extends BaseFragment {
    private String text;
    public int requestCode;
    public Intent data;

    @Override
    public int getLayoutId() {
        return R.layout.listview_dialog_item;
    }

    @Override
    protected void parserParams(Bundle bundle) {
        // Reads the "text" argument the tests put in the jump bundle. It is null when the bundle
        // has no such key.
        text = bundle.getString("text");
    }

    @Override
    protected void onPrepare() {
        mViewFinder.setText(android.R.id.text1, text);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Keeps only the latest result, so tests can check the request code arrives unchanged.
        this.requestCode = requestCode;
        this.data = data;
    }
}
