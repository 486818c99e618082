package io.virtualapp;

import android.app.Activity;
import android.os.Bundle;

import com.telberix.ui.MainFragment3;

/**
 * Launcher: opens the home screen and leaves.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MainFragment3.launch(this);
        // The launcher finishes at once, so back from the home screen never returns here.
        finish();
    }
}
