package com.brivono.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.provider.Settings;
import android.support.design.widget.NavigationView;
import android.view.View;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.brivono.map.event.VipEvent;
import com.brivono.map.fragment.VipFragment;
import com.brivono.map.fragment.setting.AboutFragment;
import com.brivono.map.fragment.setting.ExplainFragment;
import com.brivono.map.fragment.setting.QQFragment;
import com.brivono.map.fragment.setting.SettingFragment;
import com.garvarel.library.AppUtils;
import com.garvarel.library.CommonUtils;
import com.garvarel.library.activity.ReuseActivity;
import com.garvarel.library.api.QServiceApi;
import com.garvarel.library.app.AppSharePreferenceMgr;
import com.garvarel.library.helper.event.EventBus;
import com.garvarel.library.qcloud.QServiceCfg;
import com.garvarel.library.qcloud.manager.AppConfigManager;
import com.garvarel.library.qcloud.manager.PayConfigManager;
import com.garvarel.library.qcloud.manager.UserInfoManager;
import com.garvarel.library.qcloud.model.UserInfo;
import com.garvarel.library.utils.JsonUtils;

import io.virtualapp.AppTest;
import io.virtualapp.MainActivity;
import io.virtualapp.R;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyPairGenerator;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The account (the start's cloud part, settings, pay and static screens): each test fills its own
 * storage folder, then the app starts (lazily, so the folder is ready first).
 */
@LazyApplication(LazyApplication.LazyLoad.ON)
public class AccountTest extends AppTest {
    /**
     * One day in milliseconds: 86,400,000.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;
    /**
     * The device's Android ID, which becomes a new user's id.
     */
    private static final String ID = "5f3a9c2e7b1d4086";

    @Rule
    public TemporaryFolder storage = new TemporaryFolder();

    @Before
    public void device() {
        // This must be set before the app is created. Lazy loading delays that until start() asks
        // for the application.
        System.setProperty("cos.root", storage.getRoot().getPath());
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, ID);
    }

    @After
    public void defaults() {
        // Clearing both keeps one test's storage root and scripted pay answer from leaking into
        // the next.
        System.clearProperty("cos.root");
        // With no answer scripted, a payment fails, as the first pay in the VIP test relies on.
        PayTask.answerNext(null);
    }

    private void store(String path, String json) throws Exception {
        // Stored files live under "virtual-APPID/" in the folder. Missing parent folders are made,
        // so nested paths work.
        File file = new File(storage.getRoot(), "virtual-APPID/" + path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    private UserInfo storedUser() {
        File file = new File(storage.getRoot(), "virtual-APPID/" + QServiceCfg.userinfoCosPath);
        try {
            // This is null until the app has written the user, and that write lands later, so
            // callers wait for it.
            return file.isFile() ? JsonUtils.getEntity(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8), UserInfo.class) : null;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static UserInfo user() {
        return UserInfoManager.getInstance().getUserInfo();
    }

    private static void start() {
        // The first getApplication creates the app and runs its start, which fills the user
        // record.
        RuntimeEnvironment.getApplication();
        waitFor(() -> user() != null);
    }

    /** Starts with a pay config holding a real RSA key and waits until it is fetched. */
    private void startWithPayKey() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        // Payment signs with this key, so it must be a real RSA key. An empty key ends in a pay
        // error instead.
        String key = java.util.Base64.getEncoder().encodeToString(generator.generateKeyPair().getPrivate().getEncoded());
        store("PayConfig", "{\"APPID\":\"2021000000000001\",\"RSA_PRIVATE\":\"" + key + "\"}");
        start();
        // The pay config is fetched after the start, so the key appears only later.
        waitFor(() -> !PayConfigManager.getInstance().getPayConfig().getRSA_PRIVATE().isEmpty());
    }

    /** The screen the last jump started. */
    private static ReuseActivity next() {
        // Each call takes the next started intent off the queue, so every jump is read once.
        return Robolectric.buildActivity(ReuseActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
    }

    private static ReuseActivity setting() {
        SettingFragment.launch(RuntimeEnvironment.getApplication());
        return next();
    }

    private static View drawer() {
        // MainActivity opens the home screen and finishes; next() builds that home screen.
        Robolectric.buildActivity(MainActivity.class).setup();
        return ((NavigationView) next().findViewById(R.id.nav_view)).getHeaderView(0);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        // Idling runs whatever the click posted to the main thread before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void pay(int plan) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Select the plan first, then confirm: the dialog pays for the plan selected at confirm
        // time.
        click(dialog.getWindow().getDecorView(), plan);
        click(dialog.getWindow().getDecorView(), R.id.xi_dialog_prompt_confirm);
    }

    private static void toast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void newUserGetsADayOfTrialShownOnTheAccountScreenAndTheDrawer() throws Exception {
        start();
        UserInfo user = user();
        assertEquals(ID, user.getId());
        // The trial is exactly one day: vip time minus start time is 86,400,000.
        assertEquals(DAY, user.getVipTime() - user.getStartTime());
        waitFor(() -> storedUser() != null);
        assertEquals(user.toString(), storedUser().toString());

        View setting = setting().getWindow().getDecorView();
        assertEquals("用户ID:" + ID, text(setting, R.id.xi_userinfo_id));
        assertTrue(setting.findViewById(R.id.xi_userinfo_vip_layout).isShown());
        // Whether the countdown shows "1天" or the 23:59:ss clock depends on when its first tick
        // landed.
        waitFor(() -> text(setting, R.id.xi_userinfo_vip_time).matches("剩余:(1天|23:59:\\d\\d)"));
        View drawer = drawer();
        assertEquals("用户ID:" + ID, text(drawer, R.id.xi_user));
        assertEquals(View.VISIBLE, drawer.findViewById(R.id.menu_1).getVisibility());
        waitFor(() -> text(drawer, R.id.xi_userinfo_vip_time).matches("剩余:(1天|23:59:\\d\\d)"));
    }

    @Test
    public void countdownShowsDaysOverADayAndTheClockUnderADay() {
        start();
        long now = System.currentTimeMillis();
        // Three days and one hour show as "3天". The extra hour keeps ticking from dropping it to
        // 2.
        UserInfoManager.getInstance().putUserInfo(withVipTime(now + 3 * DAY + 3_600_000));
        View days = setting().getWindow().getDecorView();
        waitFor(() -> text(days, R.id.xi_userinfo_vip_time).equals("剩余:3天"));
        // 5,400,000 ms is 1 h 30 min, so the clock reads 01:30:00 or, after a tick, 01:29:ss.
        UserInfoManager.getInstance().putUserInfo(withVipTime(now + 5_400_000));
        View clock = setting().getWindow().getDecorView();
        waitFor(() -> text(clock, R.id.xi_userinfo_vip_time).matches("剩余:01:(29:\\d\\d|30:00)"));
    }

    private static UserInfo withVipTime(long vipTime) {
        UserInfo user = user();
        user.setVipTime(vipTime);
        return user;
    }

    @Test
    public void countdownsStopWhenTheirScreensCloseThoughStartedTwiceBeforeServerTimeCame() {
        start();
        SettingFragment.launch(RuntimeEnvironment.getApplication());
        ActivityController<ReuseActivity> setting = Robolectric.buildActivity(ReuseActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        Robolectric.buildActivity(MainActivity.class).setup();
        ActivityController<ReuseActivity> home = Robolectric.buildActivity(ReuseActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        // Posting the update twice starts each screen's countdown twice before the server time
        // arrives.
        EventBus.getDefault().post(VipEvent.EVENT_VIP_UPDATA());
        EventBus.getDefault().post(VipEvent.EVENT_VIP_UPDATA());
        TextView settingTime = setting.get().findViewById(R.id.xi_userinfo_vip_time);
        TextView drawerTime = ((NavigationView) home.get().findViewById(R.id.nav_view)).getHeaderView(0)
                .findViewById(R.id.xi_userinfo_vip_time);
        waitFor(() -> settingTime.getText().toString().startsWith("剩余:") && drawerTime.getText().toString().startsWith("剩余:"));

        setting.pause().stop().destroy();
        home.pause().stop().destroy();
        String settingShown = settingTime.getText().toString(), drawerShown = drawerTime.getText().toString();
        // A tick still running after destroy would change the text within these 3 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(settingShown, settingTime.getText().toString());
        assertEquals(drawerShown, drawerTime.getText().toString());
    }

    @Test
    public void expiredVipTimeIsResetAtTheNextStartAndShownAsNotObtained() throws Exception {
        start();
        // The VIP time is one second expired. The next start resets it to 0 in memory at once and
        // in storage later.
        UserInfoManager.getInstance().putUserInfo(withVipTime(System.currentTimeMillis() - 1000));
        QServiceApi.getInstance().getStartInfo();
        assertEquals(0, user().getVipTime());
        waitFor(() -> storedUser().getVipTime() == 0);
        assertEquals("未获取", text(setting().getWindow().getDecorView(), R.id.xi_userinfo_vip_time));
    }

    @Test
    public void appConfigWithoutVipHidesTheVipRowAndMenu() throws Exception {
        // The app reads its config from "appconfig-1".
        store("appconfig-1", "{\"isShowVip\":false}");
        start();
        waitFor(() -> !AppConfigManager.getInstance().getAppConfig().IsShowVip());
        assertEquals(View.GONE, setting().findViewById(R.id.xi_userinfo_vip_layout).getVisibility());
        assertEquals(View.GONE, drawer().findViewById(R.id.menu_1).getVisibility());
    }

    @Test
    public void missingConfigsAreRetriedEveryFiveSecondsThenTheDefaultIsKept() throws Exception {
        start();
        // Nothing was stored, so neither config is in the preferences yet.
        assertEquals("", AppSharePreferenceMgr.get(AppUtils.getContext(), "config", ""));
        assertEquals("", AppSharePreferenceMgr.get(AppUtils.getContext(), "PayConfig", ""));
        store("PayConfig", "{\"APPID\":\"2021000000000002\",\"RSA_PRIVATE\":\"\"}");
        waitFor(() -> {
            // Each round advances 5 s of looper time, enough for one retry of both fetches.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            return !"".equals(AppSharePreferenceMgr.get(AppUtils.getContext(), "config", ""))
                    && !"".equals(AppSharePreferenceMgr.get(AppUtils.getContext(), "PayConfig", ""));
        });
        assertEquals("2021000000000002", PayConfigManager.getInstance().getPayConfig().getAPPID());
        // The app config file never appears, so its default, with VIP shown, is what gets kept and
        // saved.
        assertTrue(AppConfigManager.getInstance().getAppConfig().IsShowVip());
    }

    @Test
    public void payingFromTheVipRowOrTheMenuAddsThePlanOnlyWhenPaid() throws Exception {
        startWithPayKey();
        long trial = user().getVipTime();
        View drawer = drawer();
        View setting = setting().getWindow().getDecorView();
        click(setting, R.id.xi_userinfo_vip_layout);
        // No answer is scripted, so this pay fails and the trial time stays as it was.
        pay(R.id.xi_pay_sel2);
        toast("支付失败");
        assertEquals(trial, user().getVipTime());

        // This answer is the one the app treats as paid.
        PayTask.answerNext("9000");
        click(drawer, R.id.menu_1);
        long before = System.currentTimeMillis();
        pay(R.id.xi_pay_sel3);
        toast("支付成功");
        long vipTime = user().getVipTime();
        // Plan 3 adds 365 days to the clock at pay time, so the clock before and after the pay
        // bound the result.
        assertTrue(vipTime >= before + 365 * DAY && vipTime <= System.currentTimeMillis() + 365 * DAY);
        // Rounding of the remaining time shows 364 or 365 days.
        waitFor(() -> text(setting, R.id.xi_userinfo_vip_time).matches("剩余:36[45]天")
                && text(drawer, R.id.xi_userinfo_vip_time).matches("剩余:36[45]天"));
        waitFor(() -> storedUser().getVipTime() == vipTime);
    }

    @Test
    public void payConfigWithoutKeyEndsInPayError() throws Exception {
        store("PayConfig", "{\"APPID\":\"2021000000000001\",\"RSA_PRIVATE\":\"\"}");
        start();
        waitFor(() -> "2021000000000001".equals(PayConfigManager.getInstance().getPayConfig().getAPPID()));
        click(setting().getWindow().getDecorView(), R.id.xi_userinfo_vip_layout);
        pay(R.id.xi_pay_sel0);
        toast("支付异常");
    }

    @Test
    public void vipScreenMarksAndPaysTheChosenPlan() throws Exception {
        startWithPayKey();
        CommonUtils.jumpFragment(RuntimeEnvironment.getApplication(), VipFragment.class);
        View vip = next().getWindow().getDecorView();
        // Plan 3 starts selected, and choosing another plan unselects it.
        assertTrue(vip.findViewById(R.id.xi_vip_select3).isSelected());
        click(vip, R.id.xi_vip_select1);
        assertTrue(vip.findViewById(R.id.xi_vip_select1).isSelected());
        assertFalse(vip.findViewById(R.id.xi_vip_select3).isSelected());
        assertEquals("已选：包月 19.99元", text(vip, R.id.tv_year_hint));

        PayTask.answerNext("9000");
        long before = System.currentTimeMillis();
        click(vip, R.id.xi_pay);
        toast("支付成功");
        long vipTime = user().getVipTime();
        // The monthly plan adds 30 days.
        assertTrue(vipTime >= before + 30 * DAY && vipTime <= System.currentTimeMillis() + 30 * DAY);
    }

    @Test
    public void accountRowsAnswerOrOpenTheirScreens() {
        start();
        View setting = setting().getWindow().getDecorView();
        click(setting, R.id.xi_setting_updata);
        assertEquals("当前版本为最新版本", ShadowToast.getTextOfLatestToast());
        click(setting, R.id.xi_setting_cache);
        // The cache clear reports only after a delay, covered by this one second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("清理缓存成功", ShadowToast.getTextOfLatestToast());
        click(setting, R.id.xi_setting_about);
        assertTrue(next().getBaseFragment() instanceof AboutFragment);
        click(setting, R.id.xi_setting_explain);
        assertTrue(next().getBaseFragment() instanceof ExplainFragment);
        click(setting, R.id.xi_setting_qq);
        assertTrue(next().getBaseFragment() instanceof QQFragment);
    }
}
