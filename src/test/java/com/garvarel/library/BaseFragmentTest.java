package com.garvarel.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.garvarel.library.activity.FragmentParameter;
import com.garvarel.library.activity.ReuseActivity;
import com.garvarel.library.activity.ReuseActivityHelper;

import java.time.Duration;

import io.virtualapp.AppTest;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class BaseFragmentTest extends AppTest {

    @Test
    public void loadingDialogShowsTextAndStaysUpHalfASecond() {
        ReuseActivity activity = Robolectric.buildActivity(ReuseActivity.class, ReuseActivityHelper
                .builder(RuntimeEnvironment.getApplication())
                .setFragmentParameter(new FragmentParameter(TestFragment.class)).build()).setup().get();
        TestFragment fragment = (TestFragment) activity.getBaseFragment();

        fragment.showLoading("保存中");
        assertTrue(fragment.postDataDialog.isShowing());
        assertEquals("保存中", ((TextView) fragment.postDataDialog.findViewById(R.id.xi_dialog_prompt_content))
                .getText().toString());

        fragment.hideLoading();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(fragment.postDataDialog.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(fragment.postDataDialog.isShowing());
    }
}
