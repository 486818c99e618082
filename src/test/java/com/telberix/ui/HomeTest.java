package com.telberix.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivono.map.event.AppEvent;
import com.brivono.map.fragment.AppAddFragment;
import com.brivono.map.fragment.setting.AboutFragment;
import com.brivono.map.fragment.setting.ExplainFragment;
import com.brivono.map.fragment.setting.QQFragment;
import com.garvarel.library.BaseFragment;
import com.garvarel.library.activity.ReuseActivity;
import com.garvarel.library.helper.event.EventBus;
import com.garvarel.library.qcloud.manager.UserInfoManager;
import com.garvarel.library.qcloud.model.UserInfo;
import com.lody.virtual.client.core.VirtualCore;
import com.umy.ui.fragment.WelcomeFragment;

import io.virtualapp.AppTest;
import io.virtualapp.MainActivity;
import io.virtualapp.R;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

/** The MainFragment3 home, delete from the per-app screen, AppStartFragment3 and the welcome screen. */
public class HomeTest extends AppTest {
    private static final String ALPHA = "com.example.alpha";
    private static final String BETA = "com.example.beta";

    /** Places an app on the device (label, one-colour icon, launcher activity); cloned ones also go into the virtual space. */
    private static void app(String pkg, String label, int color, boolean cloned) {
        Application app = RuntimeEnvironment.getApplication();
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        // Cloned apps are installed into the virtual space from this path.
        info.applicationInfo.sourceDir = "/data/app/" + pkg + ".apk";
        info.applicationInfo.nonLocalizedLabel = label;
        pm.installPackage(info);
        Bitmap icon = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        icon.eraseColor(color);
        // A single-colour icon lets tests identify a cell by its pixel at (0,0).
        pm.setUnbadgedApplicationIcon(pkg, new BitmapDrawable(app.getResources(), icon));
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        // A MAIN/LAUNCHER activity makes the app startable. The app-cell test expects this exact
        // component to start.
        pm.addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(main, filter);
        if (cloned) {
            // Only apps installed here appear in the home grid. Installed-only apps appear just in
            // the add screen.
            VirtualCore.get().installPackage(info.applicationInfo.sourceDir, 0);
        }
    }

    /** Starts the app from its launcher, as a user does, and returns the home once its grid has loaded. */
    private static ReuseActivity home() {
        // A user without VIP time: the drawer's countdown (1 ms ticks) would otherwise keep
        // Robolectric's clock running to its end whenever a frame moves the clock on.
        waitFor(() -> UserInfoManager.getInstance().getUserInfo() != null);
        UserInfo user = UserInfoManager.getInstance().getUserInfo();
        user.setVipTime(0);
        UserInfoManager.getInstance().putUserInfo(user);
        // Launching MainActivity jumps to the home screen, which next() picks up.
        Robolectric.buildActivity(MainActivity.class).setup();
        ReuseActivity home = next();
        assertTrue(home.getBaseFragment() instanceof MainFragment3);
        RecyclerView grid = grid(home);
        // One cell per cloned app for user 0, plus the add cell.
        int cells = VirtualCore.get().getInstalledApps(0).size() + 1;
        // Waits until the adapter holds every cell and a layout pass has placed them, because
        // tap() reads child positions.
        waitFor(() -> grid.getAdapter().getItemCount() == cells && grid.getChildCount() > 0 && !grid.isLayoutRequested());
        return home;
    }

    /** The screen the last jump started. */
    private static ReuseActivity next() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Each call takes one started intent, so a second call reads the following jump.
        return Robolectric.buildActivity(ReuseActivity.class, intent).setup().get();
    }

    private static BaseFragment nextScreen() {
        return next().getBaseFragment();
    }

    private static RecyclerView grid(ReuseActivity home) {
        return home.findViewById(R.id.xi_swipe_pull_view);
    }

    /** A finger tap on a grid cell. */
    private static void tap(RecyclerView grid, int position) {
        View cell = grid.getChildAt(position);
        // Centre of the cell in grid coordinates. DOWN and UP 50 ms apart make a tap, not a long
        // press.
        float x = cell.getLeft() + cell.getWidth() / 2f;
        float y = cell.getTop() + cell.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Idling runs any work the click handler posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int iconColor(View cell) {
        // Pixel (0,0) holds the icon's single colour from app().
        return ((BitmapDrawable) ((ImageView) cell.findViewById(R.id.xi_app_icon)).getDrawable()).getBitmap().getPixel(0, 0);
    }

    private static void toast(String text) {
        // Toasts may come from background work, so this waits until the latest one matches.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void gridShowsClonedAppsAndTheAddCellWhichAddsAnApp() {
        app(ALPHA, "Alpha", Color.RED, true);
        app(BETA, "Beta", Color.GREEN, true);
        // Gamma is on the device but not cloned, so it shows only on the add screen.
        app("com.example.gamma", "Gamma", Color.BLUE, false);
        ReuseActivity home = home();
        RecyclerView grid = grid(home);
        // Cells of 100 dp (1 px at this density): three across the 320 dp wide screen.
        assertEquals(100, grid.getChildAt(0).getWidth());
        assertEquals(100, grid.getChildAt(0).getHeight());
        assertEquals(200, grid.getChildAt(2).getLeft());
        assertEquals(Color.RED, iconColor(grid.getChildAt(0)));
        assertEquals(Color.GREEN, iconColor(grid.getChildAt(1)));
        // The page number shows "1" on the first page.
        assertEquals("1", ((TextView) home.findViewById(R.id.xi_number)).getText().toString());

        // With two cloned apps, cell 2 is the add cell.
        tap(grid, 2);
        ReuseActivity add = next();
        assertTrue(add.getBaseFragment() instanceof AppAddFragment);
        RecyclerView list = add.findViewById(R.id.xi_swipe_pull_view);
        waitFor(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                if (((TextView) row.findViewById(R.id.xi_app_text)).getText().toString().equals("Gamma")) {
                    row.performClick();
                    return true;
                }
            }
            return false;
        });
        // Adding Gamma grows the grid to four cells, with Gamma placed before the add cell.
        waitFor(() -> grid.getChildCount() == 4);
        assertEquals(Color.BLUE, iconColor(grid.getChildAt(2)));
    }

    @Test
    public void aSwipeTurnsToTheNextPageWhereTheAddCellOpensTheAddScreen() {
        // Nine apps and the add cell are more than a page of 100 dp cells holds.
        for (int i = 0; i < 9; i++) {
            app("com.example.app" + i, "App " + i, Color.rgb(25 * i, 0, 0), true);
        }
        ReuseActivity home = home();
        RecyclerView grid = grid(home);
        // A 16 ms frame delay makes the scroll advance frame by frame instead of finishing at
        // once.
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        // Right-to-left swipe from 90% to 10% of the width, with five moves over 60 ms.
        float from = grid.getWidth() * 0.9f;
        float to = grid.getWidth() * 0.1f;
        float y = grid.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, from, y, 0));
        for (int i = 1; i <= 5; i++) {
            grid.dispatchTouchEvent(MotionEvent.obtain(now, now + 10 * i, MotionEvent.ACTION_MOVE, from + (to - from) * i / 5, y, 0));
        }
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now + 60, MotionEvent.ACTION_UP, to, y, 0));
        // Three seconds of looper time let the page settle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        TextView number = home.findViewById(R.id.xi_number);
        assertEquals("2", number.getText().toString());
        assertTrue(number.getWidth() > 0);
        View last = grid.getChildAt(grid.getChildCount() - 1);
        // After nine apps, layout position 9 is the add cell, and it must lie fully on screen for
        // the tap.
        assertEquals(9, grid.getChildLayoutPosition(last));
        assertTrue(last.getLeft() >= 0 && last.getRight() <= grid.getWidth());
        tap(grid, grid.getChildCount() - 1);
        assertTrue(nextScreen() instanceof AppAddFragment);
    }

    @Test
    public void appCellOpensItsScreenThatStartsTheAppOpensTheMapAndDeletesIt() {
        app(ALPHA, "Alpha", Color.RED, true);
        app(BETA, "Beta", Color.GREEN, true);
        ReuseActivity home = home();
        // Cell 1 is Beta.
        tap(grid(home), 1);
        ReuseActivity screen = next();
        assertTrue(screen.getBaseFragment() instanceof AppStartFragment3);
        assertEquals("Beta", ((TextView) screen.findViewById(R.id.xi_app_text)).getText().toString());
        assertEquals(Color.GREEN, iconColor(screen.getWindow().getDecorView()));

        click(screen.getWindow().getDecorView(), R.id.xi_btn_1);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(new ComponentName(BETA, BETA + ".Main"), started.getComponent());
        // Starting the app marks Beta as launched for user 0 in the engine.
        assertTrue(VirtualCore.get().getInstalledAppInfo(BETA, 0).isLaunched(0));

        click(screen.getWindow().getDecorView(), R.id.xi_btn_2);
        assertTrue(nextScreen() instanceof MapFragment3);

        click(screen.getWindow().getDecorView(), R.id.xi_app_delete);
        // Delete finishes the per-app screen at once. The removal and its toast follow
        // asynchronously.
        assertTrue(screen.isFinishing());
        toast("移除成功");
        // With Beta removed, Alpha and the add cell remain.
        waitFor(() -> grid(home).getChildCount() == 2);
        assertFalse(VirtualCore.get().isAppInstalled(BETA));
        assertEquals(Color.RED, iconColor(grid(home).getChildAt(0)));
    }

    @Test
    public void deleteOfAPackageNotInTheListFailsAndKeepsTheGrid() {
        app(ALPHA, "Alpha", Color.RED, true);
        ReuseActivity home = home();
        // The delete event is posted directly for a package that was never cloned.
        EventBus.getDefault().post(AppEvent.EVENT_APP_DELETE("com.example.unknown"));
        toast("移除失败");
        // Alpha and the add cell both stay.
        assertEquals(2, grid(home).getChildCount());
        assertTrue(VirtualCore.get().isAppInstalled(ALPHA));
    }

    @Test
    public void loadFailureLeavesOnlyTheAddCell() {
        // The engine's stored record of a clone is damaged, so reading the cloned apps fails.
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("virtual_core", 0).edit()
                .putString("apps", "[{\"packageName\":\"" + ALPHA + "\",\"launchedUsers\":null}]").commit();
        // Restarting the engine makes it reload the damaged record before the home opens.
        VirtualCore.get().startup(app);
        Robolectric.buildActivity(MainActivity.class).setup();
        ReuseActivity home = next();
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("获取列表失败"));
        // Only the add cell is left, and it still opens the add screen.
        waitFor(() -> grid(home).getChildCount() == 1);
        tap(grid(home), 0);
        assertTrue(nextScreen() instanceof AppAddFragment);
    }

    @Test
    public void drawerMenusAndBottomButtonsDoTheirActions() {
        ReuseActivity home = home();
        View drawer = ((NavigationView) home.findViewById(R.id.nav_view)).getHeaderView(0);
        click(drawer, R.id.menu_2);
        // Cache clearing reports after a delay, so a second of looper time lets its toast appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("清理缓存成功", ShadowToast.getTextOfLatestToast());
        click(drawer, R.id.menu_3);
        assertEquals("当前版本为最新版本", ShadowToast.getTextOfLatestToast());
        click(drawer, R.id.menu_4);
        assertTrue(nextScreen() instanceof QQFragment);
        click(drawer, R.id.menu_5);
        assertTrue(nextScreen() instanceof ExplainFragment);
        click(drawer, R.id.menu_6);
        assertTrue(nextScreen() instanceof AboutFragment);

        View main = home.findViewById(R.id.main_view);
        click(main, R.id.base_1);
        assertTrue(nextScreen() instanceof WelcomeFragment);
        click(main, R.id.base_2);
        assertTrue(nextScreen() instanceof AddressFragment3);
        click(main, R.id.base_3);
        assertTrue(nextScreen() instanceof QQFragment);
    }

    @Test
    public void backOnceAsksToPressAgainAndTwiceLeaves() {
        ReuseActivity home = home();
        // The first press is a full DOWN/UP pair and only shows a toast. A second DOWN right after
        // finishes the home.
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(home.isFinishing());
    }
}
