package com.garvarel.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvarel.library.activity.FragmentParameter;
import com.garvarel.library.activity.ReuseActivity;
import com.garvarel.library.activity.ReuseActivityHelper;
import com.garvarel.library.viewholder.ViewFinder;

import java.time.Duration;

import io.virtualapp.AppTest;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class BaseFragmentTest extends AppTest {

    /**
     * Builds a ReuseActivity from the helper's intent with TestFragment as its fragment, and runs
     * it through setup so the fragment is attached and has a view.
     */
    private static ActivityController<ReuseActivity> screen() {
        return Robolectric.buildActivity(ReuseActivity.class, ReuseActivityHelper
                .builder(RuntimeEnvironment.getApplication())
                .setFragmentParameter(new FragmentParameter(TestFragment.class)).build()).setup();
    }

    @Test
    public void loadingDialogShowsTextAndStaysUpHalfASecond() {
        TestFragment fragment = (TestFragment) screen().get().getBaseFragment();

        fragment.showLoading("保存中");
        assertTrue(fragment.postDataDialog.isShowing());
        assertEquals("保存中", ((TextView) fragment.postDataDialog.findViewById(R.id.xi_dialog_prompt_content))
                .getText().toString());

        fragment.hideLoading();
        // idle() runs only tasks already due, so the dialog staying up here shows that hideLoading
        // delays the dismissal instead of closing at once.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(fragment.postDataDialog.isShowing());
        // After 500 ms of looper time the delayed dismissal has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(fragment.postDataDialog.isShowing());
    }

    @Test
    public void loadingAfterTheScreenFinishedShowsNothingAndClosingTheScreenDismissesIt() {
        ActivityController<ReuseActivity> shown = screen();
        TestFragment fragment = (TestFragment) shown.get().getBaseFragment();
        fragment.showLoading("保存中");
        // Destroying the screen must dismiss a dialog that is still showing.
        shown.pause().stop().destroy();
        assertFalse(fragment.postDataDialog.isShowing());

        ReuseActivity finished = screen().get();
        // Once the activity is finishing, showLoading never creates the dialog, so the field stays
        // null.
        finished.finish();
        TestFragment late = (TestFragment) finished.getBaseFragment();
        late.showLoading("保存中");
        assertNull(late.postDataDialog);
    }

    @Test
    public void viewFinderTintsAnImageWithTheColourResourceGiven() {
        ImageView image = new ImageView(RuntimeEnvironment.getApplication());
        image.setId(1);
        // The id set above lets the finder locate the view, and the tint is applied with SRC_ATOP
        // in the resource's colour.
        ViewFinder.create(image).setColorFilter(1, R.color.xc_FFFB7157);
        assertEquals(new PorterDuffColorFilter(0xFFFB7157, PorterDuff.Mode.SRC_ATOP), image.getColorFilter());
    }
}
