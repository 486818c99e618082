package com.garvarel.library.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.garvarel.library.CommonUtils;
import com.garvarel.library.R;
import com.garvarel.library.TestFragment;

import io.virtualapp.AppTest;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

public class ReuseActivityTest extends AppTest {

    private static Bundle text(String text) {
        Bundle bundle = new Bundle();
        bundle.putString("text", text);
        return bundle;
    }

    private static String shown(Activity activity) {
        return ((TextView) activity.findViewById(android.R.id.text1)).getText().toString();
    }

    @Test
    public void jumpShowsTheFragmentWithItsArgumentsAlsoAfterRecreation() {
        Application app = RuntimeEnvironment.getApplication();
        // With an application context, jumpFragment only records a started intent. The test then
        // builds the activity from that intent itself.
        CommonUtils.jumpFragment(app, TestFragment.class, text("第一页"));
        ActivityController<ReuseActivity> controller = Robolectric
                .buildActivity(ReuseActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        assertEquals("第一页", shown(controller.get()));

        // After recreation there must be exactly one fragment, the restored one, not a second
        // added on top, and it must keep its arguments.
        controller.recreate();
        ReuseActivity activity = controller.get();
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
        assertEquals("第一页", shown(activity));

        activity.findViewById(R.id.xi_toolbar_exit).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void requestCodeBringsTheResultBackToTheCallingFragment() {
        Application app = RuntimeEnvironment.getApplication();
        CommonUtils.jumpFragment(app, TestFragment.class, text("调用方"));
        ReuseActivity caller = Robolectric
                .buildActivity(ReuseActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        TestFragment callerFragment = (TestFragment) caller.getBaseFragment();

        // Request code 7 must reach this fragment's onActivityResult, not stop at the activity.
        CommonUtils.jumpFragment(callerFragment, 7, TestFragment.class, text("选择页"));
        ShadowActivity.IntentForResult request = shadowOf(caller).getNextStartedActivityForResult();
        ReuseActivity picker = Robolectric.buildActivity(ReuseActivity.class, request.intent).setup().get();
        assertEquals("选择页", shown(picker));
        picker.setResult(Activity.RESULT_OK, new Intent().putExtra("picked", "深圳"));
        // Finishing through the fragment ends the picker with the result set just before.
        picker.getBaseFragment().finish();

        // The two activities are built separately, so the result is handed back to the caller by
        // hand.
        shadowOf(caller).receiveResult(request.intent, shadowOf(picker).getResultCode(),
                shadowOf(picker).getResultIntent());
        assertEquals(7, callerFragment.requestCode);
        assertEquals("深圳", callerFragment.data.getStringExtra("picked"));
    }
}
