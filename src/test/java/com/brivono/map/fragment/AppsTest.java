package com.brivono.map.fragment;

import static android.os.Looper.getMainLooper;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import ch.ielse.view.SwitchView;

import com.brivono.map.app.VirtualAppManager;
import com.brivono.map.fragment.check.CheckFragment;
import com.brivono.map.fragment.map.MapFragment;
import com.brivono.map.fragment.newui.XAppListFragment;
import com.brivono.map.fragment.photo.PhotoFragment;
import com.brivono.map.fragment.root.RootFragment;
import com.brivono.map.view.FunctionItem;
import com.brivono.map.widget.dialog.TextDialog;
import com.garvarel.library.CommonUtils;
import com.garvarel.library.activity.ReuseActivity;
import com.garvarel.library.app.AppSharePreferenceMgr;
import com.garvarel.library.utils.JsonUtils;
import com.lody.virtual.client.core.VirtualCore;

import io.virtualapp.AppTest;
import io.virtualapp.R;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

/** The app list homes, add, drag to delete, AppMainFragment, photo, check and root. */
public class AppsTest extends AppTest {
    /**
     * The add tile always ends the list on both home screens.
     */
    private static final String ADD = "添加分身APP";
    private final Application app = RuntimeEnvironment.getApplication();

    /** Puts a package with a launcher activity on the device; returns its APK path. */
    private String device(String pkg, String label, int flags) throws Exception {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.sourceDir = "/data/app/" + pkg + "/base.apk";
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.flags = flags;
        shadowOf(app.getPackageManager()).installPackage(info);
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, filter);
        return info.applicationInfo.sourceDir;
    }

    private void cloned(String pkg, String label) throws Exception {
        // Cloning copies the device APK into the virtual engine, so the package is on the device
        // too.
        VirtualCore.get().installPackage(device(pkg, label, 0), 0);
    }

    /** The screen the app opened last. */
    private ReuseActivity opened() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        ReuseActivity activity = Robolectric.buildActivity(ReuseActivity.class, intent).setup().get();
        // Idling lets the screen's posted loading run before it is read.
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    /** The user leaves the screen with the title bar's back. */
    private static void leave(ReuseActivity activity) {
        activity.findViewById(R.id.xi_toolbar_exit).performClick();
        assertTrue(activity.isFinishing());
    }

    /**
     * Only rows on screen are attached children, so rows scrolled away are not listed.
     */
    private static List<String> rows(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(R.id.xi_app_text)).getText().toString());
        }
        return texts;
    }

    private static View row(RecyclerView list, String text) {
        return list.getChildAt(rows(list).indexOf(text));
    }

    private static void touch(View view, long down, int action, float x, float y) {
        // Every event of one gesture shares its down time, so the view sees a single gesture.
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0));
    }

    private static void tap(RecyclerView list, int position) {
        View item = list.getChildAt(position);
        long down = SystemClock.uptimeMillis();
        // Five pixels inside the item makes the touch land on it rather than on its edge.
        touch(list, down, MotionEvent.ACTION_DOWN, item.getX() + 5, item.getY() + 5);
        touch(list, down, MotionEvent.ACTION_UP, item.getX() + 5, item.getY() + 5);
        shadowOf(getMainLooper()).idle();
    }

    /** Lets a second pass, frame by frame. */
    private static void second() {
        // 50 frames of 20 ms make one second.
        for (int i = 0; i < 50; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /**
     * Long-presses the grid's first app, drags it down past the bottom of the grid and lets go.
     * Frames wait for the clock meanwhile: the dragged item's endless shake would otherwise keep
     * the looper busy.
     */
    private static void dragFirstDown(AppListFragment home) {
        // With the choreographer paused, frames run only as the clock is advanced, until it is
        // unpaused at the end.
        ShadowChoreographer.setPaused(true);
        RecyclerView grid = home.recyclerView;
        float x = grid.getChildAt(0).getX() + 5, y = grid.getChildAt(0).getY() + 5;
        long down = SystemClock.uptimeMillis();
        touch(grid, down, MotionEvent.ACTION_DOWN, x, y);
        second();
        // Holding for a second starts the drag, and the delete bar shows.
        assertEquals(View.VISIBLE, home.mDeleteLayout.getVisibility());
        // The item moves halfway first, then to the grid's bottom, where the delete bar sits.
        touch(grid, down, MotionEvent.ACTION_MOVE, x, y + grid.getHeight() / 2f);
        touch(grid, down, MotionEvent.ACTION_MOVE, x, y + grid.getHeight());
        grid.draw(new Canvas(Bitmap.createBitmap(grid.getWidth(), grid.getHeight(), Bitmap.Config.ARGB_8888)));
        touch(grid, down, MotionEvent.ACTION_UP, x, y + grid.getHeight());
        second();
        // The delete bar hides again after release.
        assertEquals(View.GONE, home.mDeleteLayout.getVisibility());
        ShadowChoreographer.setPaused(false);
    }

    @Test
    public void addScreenListsUserAppsGreysClonedOnesAndInstallReloadsBothHomes() throws Exception {
        cloned("com.example.alpha", "Alpha");
        device("com.example.beta", "Beta", 0);
        device("com.example.sys", "Sys", ApplicationInfo.FLAG_SYSTEM);
        AppListFragment.launch(app);
        RecyclerView grid = opened().findViewById(R.id.xi_swipe_pull_view);
        XAppListFragment.launch(app);
        RecyclerView list = opened().findViewById(R.id.xi_swipe_pull_view);
        // Beta is only on the device and not cloned, so neither home lists it.
        waitFor(() -> rows(grid).equals(asList("Alpha", ADD)) && rows(list).equals(asList("Alpha", ADD)));

        tap(grid, 1);
        ReuseActivity add = opened();
        RecyclerView apps = add.findViewById(R.id.xi_swipe_pull_view);
        waitFor(() -> rows(apps).contains("Beta"));
        // System apps are left out of the add screen.
        assertFalse(rows(apps).contains("Sys"));
        View alpha = row(apps, "Alpha");
        // An app that is already cloned cannot be picked and has a grey filter on its icon.
        assertFalse(alpha.isEnabled());
        assertNotNull(((ImageView) alpha.findViewById(R.id.xi_app_icon)).getColorFilter());
        assertTrue(row(apps, "Beta").isEnabled());

        row(apps, "Beta").performClick();
        waitFor(add::isFinishing);
        assertEquals("安装成功", ShadowToast.getTextOfLatestToast());
        List<String> both = asList("Alpha", "Beta", ADD);
        // Installing reloads both home screens, not just the one that opened the add screen.
        waitFor(() -> rows(grid).equals(both) && rows(list).equals(both));
    }

    @Test
    public void dragOntoDeleteBarAsksThenCancelKeepsAndConfirmRemoves() throws Exception {
        cloned("com.example.alpha", "Alpha");
        cloned("com.example.beta", "Beta");
        AppListFragment.launch(app);
        AppListFragment home = (AppListFragment) opened().getBaseFragment();
        // Three rows: two apps and the add tile.
        waitFor(() -> rows(home.recyclerView).size() == 3);

        dragFirstDown(home);
        TextDialog dialog = home.mRemoveDialog;
        assertTrue(dialog.isShowing());
        TextView text = dialog.findViewById(R.id.xi_dialog_prompt_text);
        assertTrue(text.getText().toString().startsWith("删除【Alpha】"));
        dialog.findViewById(R.id.xi_dialog_prompt_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(asList("Alpha", "Beta", ADD), rows(home.recyclerView));

        dragFirstDown(home);
        // The second drag shows the same dialog instance, so the old reference is confirmed.
        dialog.findViewById(R.id.xi_dialog_prompt_confirm).performClick();
        waitFor(() -> rows(home.recyclerView).equals(asList("Beta", ADD)));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertFalse(VirtualCore.get().isAppInstalled("com.example.alpha"));
    }

    @Test
    public void appScreenStartsTheAppAndOpensItsFourScreens() throws Exception {
        cloned("com.example.alpha", "Alpha");
        AppListFragment.launch(app);
        RecyclerView grid = opened().findViewById(R.id.xi_swipe_pull_view);
        // Two rows: Alpha and the add tile.
        waitFor(() -> rows(grid).size() == 2);
        tap(grid, 0);
        ReuseActivity main = opened();
        assertEquals("Alpha", ((TextView) main.findViewById(R.id.xi_name)).getText().toString());
        assertNotNull(((ImageView) main.findViewById(R.id.xi_icon)).getDrawable());

        main.findViewById(R.id.xi_start).performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(new ComponentName("com.example.alpha", "com.example.alpha.Main"), started.getComponent());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // The items and screens match by index.
        int[] items = {R.id.xi_function_map, R.id.xi_function_photo, R.id.xi_function_check, R.id.xi_function_root};
        Class<?>[] screens = {MapFragment.class, PhotoFragment.class, CheckFragment.class, RootFragment.class};
        for (int i = 0; i < items.length; i++) {
            main.findViewById(items[i]).performClick();
            assertTrue(screens[i].isInstance(opened().getBaseFragment()));
        }

        FunctionItem photo = main.findViewById(R.id.xi_function_photo);
        photo.setEnable(false);
        assertFalse(photo.isEnabled());
        // Disabling the item leaves the rest of the screen enabled.
        assertTrue(photo.getRootView().isEnabled());
    }

    @Test
    public void photoButtonTogglesAndKeepsItsState() {
        PhotoFragment.launch(app);
        ReuseActivity photo = opened();
        TextView start = photo.findViewById(R.id.xi_start);
        assertEquals("开始模拟", start.getText().toString());
        start.performClick();
        assertEquals("暂停模拟", start.getText().toString());
        // The toggle state outlives the screen. The third launch shows it was switched back.
        leave(photo);

        PhotoFragment.launch(app);
        photo = opened();
        start = photo.findViewById(R.id.xi_start);
        assertEquals("暂停模拟", start.getText().toString());
        start.performClick();
        assertEquals("开始模拟", start.getText().toString());
        leave(photo);

        PhotoFragment.launch(app);
        assertEquals("开始模拟", ((TextView) opened().findViewById(R.id.xi_start)).getText().toString());
    }

    @Test
    public void checkListsTheOtherClonedAppsAndKeepsTicksAfterLeaving() throws Exception {
        cloned("com.example.alpha", "Alpha");
        cloned("com.example.beta", "Beta");
        cloned("com.example.gamma", "Gamma");
        // Alpha's own row is left out of its list.
        CheckFragment.launch(app, "Alpha");
        ReuseActivity check = opened();
        RecyclerView list = check.findViewById(R.id.xi_swipe_pull_view);
        waitFor(() -> rows(list).equals(asList("Beta", "Gamma")));
        assertEquals("请勾选Alpha无法检测到的应用", ((TextView) check.findViewById(R.id.xi_title)).getText().toString());
        row(list, "Beta").performClick();
        // Ticks are saved when the screen is left.
        leave(check);

        CheckFragment.launch(app, "Alpha");
        RecyclerView again = opened().findViewById(R.id.xi_swipe_pull_view);
        waitFor(() -> rows(again).size() == 2);
        assertTrue(((CheckBox) row(again, "Beta").findViewById(R.id.xi_check)).isChecked());
        assertFalse(((CheckBox) row(again, "Gamma").findViewById(R.id.xi_check)).isChecked());
    }

    @Test
    public void checkTicksSurviveReusedRowsAnAppClonedLaterAndAScreenRestoredWithoutItsAppName() throws Exception {
        // Twenty apps make the list longer than the screen, so its rows get reused.
        for (int i = 0; i < 20; i++) {
            cloned("com.example.app" + i, "App" + i);
        }
        CheckFragment.launch(app, "App0");
        ReuseActivity check = opened();
        RecyclerView list = check.findViewById(R.id.xi_swipe_pull_view);
        waitFor(() -> rows(list).contains("App1"));
        row(list, "App1").performClick();
        list.scrollBy(0, list.getHeight()); // App1's row is reused for a row further down
        waitFor(() -> !rows(list).contains("App1"));
        leave(check);

        cloned("com.example.app20", "App20");
        CheckFragment.launch(app, "App0");
        ReuseActivity again = opened();
        RecyclerView longer = again.findViewById(R.id.xi_swipe_pull_view);
        waitFor(() -> rows(longer).contains("App1"));
        // Scrolling far down reaches the last row, App20.
        longer.scrollBy(0, 10_000);
        waitFor(() -> rows(longer).contains("App20"));
        row(longer, "App20").performClick();
        leave(again);
        List<String> saved = JsonUtils.jsonToList(AppSharePreferenceMgr.get(app, CheckFragment.VIRTUAL_CHECK, "").toString(), String.class);
        // App0 is left out, so the list holds App1 to App20. Index 0 is App1 and index 19 is
        // App20, and both stay ticked.
        assertEquals(20, saved.size());
        assertEquals("true", saved.get(0));
        assertEquals("true", saved.get(19));

        // The process died meanwhile, so the app name that launch keeps is gone: no row is left out.
        Field name = CheckFragment.class.getDeclaredField("name");
        name.setAccessible(true);
        // The field is static, so the instance passed is null.
        name.set(null, null);
        CommonUtils.jumpFragment(app, CheckFragment.class);
        RecyclerView restored = opened().findViewById(R.id.xi_swipe_pull_view);
        waitFor(() -> rows(restored).contains("App0"));
    }

    @Test
    public void rootSwitchIgnoresTouches() {
        RootFragment.launch(app);
        SwitchView switchView = opened().findViewById(R.id.xi_item);
        // The switch starts on, and touches do not turn it off.
        assertTrue(switchView.isOpened());
        long down = SystemClock.uptimeMillis();
        touch(switchView, down, MotionEvent.ACTION_DOWN, 5, 5);
        touch(switchView, down, MotionEvent.ACTION_UP, 5, 5);
        shadowOf(getMainLooper()).idle();
        assertTrue(switchView.isOpened());
    }

    @Test
    public void installFailsForAnAppGoneMeanwhileAndRemovingNoAppGivesFalse() throws Exception {
        device("com.example.alpha", "Alpha", 0);
        AppAddFragment.launch(app);
        ReuseActivity add = opened();
        // The package is on the device but not in the engine yet.
        assertFalse(((AppAddFragment) add.getBaseFragment()).isInstall("com.example.alpha"));
        RecyclerView apps = add.findViewById(R.id.xi_swipe_pull_view);
        waitFor(() -> rows(apps).contains("Alpha"));
        assertTrue(row(apps, "Alpha").isEnabled());

        // The package is removed after it is listed, so the install fails and the add screen stays
        // open.
        shadowOf(app.getPackageManager()).removePackage("com.example.alpha");
        row(apps, "Alpha").performClick();
        waitFor(() -> "安装失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(add.isFinishing());
        assertFalse(VirtualCore.get().isAppInstalled("com.example.alpha"));

        Boolean[] removed = new Boolean[1];
        // Removing no app reports false rather than throwing.
        VirtualAppManager.getInstance().startRemove(null).done(b -> removed[0] = b);
        waitFor(() -> removed[0] != null);
        assertFalse(removed[0]);
    }
}
