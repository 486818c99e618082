package io.virtualapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.provider.Settings;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvarel.library.activity.ReuseActivity;
import com.garvarel.library.qcloud.manager.UserInfoManager;

import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * Starts the app here, under Robolectric (README: mvn -q test -Dtest=Start): the device gives its
 * id and the network (server time, cloud storage in target/cos); the app starts, fetches its start info,
 * its launcher opens the home screen, and this prints what the screen shows and saves it as
 * target/start.png, then the same with the drawer open (target/start-drawer.png).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class Start extends AppTest {

    @Test
    public void start() throws Exception {
        // With LazyApplication ON, App is created only at getApplication below, so the storage
        // root and device id are set first.
        System.setProperty("cos.root", "target/cos");
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "3b1f6a0c9d2e4857");
        RuntimeEnvironment.getApplication();
        // App's start fetches the user info in the background; this waits until it lands.
        waitFor(() -> UserInfoManager.getInstance().getUserInfo() != null);
        Activity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Robolectric records started activities without opening them, so the home intent is built
        // here.
        Intent home = shadowOf(launcher).getNextStartedActivity();
        ReuseActivity activity = Robolectric.buildActivity(ReuseActivity.class, home).setup().get();
        RecyclerView grid = activity.findViewById(R.id.xi_swipe_pull_view);
        waitFor(() -> grid.getChildCount() > 0);
        System.out.println("Screen: " + activity.getBaseFragment().getClass().getSimpleName());
        System.out.println("Grid: " + grid.getAdapter().getItemCount() + " cell(s), the last is the add cell");
        show(activity, "target/start.png");
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        drawer.openDrawer(Gravity.START, false);
        waitFor(() -> drawer.isDrawerOpen(Gravity.START));
        System.out.println("Drawer open:");
        show(activity, "target/start-drawer.png");
    }

    /**
     * Waits for layout first: a view not yet laid out has width 0, and createBitmap throws on a
     * zero size.
     */
    private static void show(Activity activity, String picture) throws Exception {
        View root = activity.getWindow().getDecorView();
        waitFor(() -> !root.isLayoutRequested());
        printTexts(root);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory; its folder must already exist.
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // PNG is lossless, so the quality of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + picture);
    }

    /**
     * Depth-first; a hidden view hides its whole subtree, and empty texts are skipped.
     */
    private static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
