package com.brivono.map.fragment.setting;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import butterknife.OnClick;

import com.garvarel.library.AppUtils;
import com.garvarel.library.BaseFragment;
import com.garvarel.library.CommonUtils;
import com.garvarel.library.activity.FragmentParameter;
import com.garvarel.library.api.NetworkTimeApi;
import com.garvarel.library.app.AppResourceMgr;
import com.garvarel.library.helper.event.EventBus;
import com.garvarel.library.qcloud.manager.AppConfigManager;
import com.garvarel.library.qcloud.manager.UserInfoManager;
import com.garvarel.library.qcloud.model.AppConfig;
import com.garvarel.library.qcloud.model.UserInfo;
import com.garvarel.library.utils.UiKit;
import com.brivono.map.event.VipEvent;
import com.brivono.map.pay.PayDialogManager;

import io.virtualapp.R;

import org.greenrobot.eventbus.Subscribe;

/**
 * Account screen. It shows the user id and VIP time, hides two rows for one build channel, and
 * refreshes when a VipEvent of type EVENT_ID_UPDATA arrives.
 */
public class SettingFragment extends BaseFragment {

    private AppConfig appConfig;
    private UserInfo userInfo;
    private VipCountDownTimer vipCountDownTimer;

    public static void launch(Context context) {
        CommonUtils.jumpFragment(context, new FragmentParameter(SettingFragment.class, new Bundle()));
    }

    /**
     * Same screen as launch(Context), but opened from a fragment with slide animations.
     */
    public static void launch(Fragment fragment) {
        FragmentParameter parameter = new FragmentParameter(SettingFragment.class, new Bundle());
        parameter.setAnimationRes(new int[]{R.anim.fragment_slide_right_back_in,
                R.anim.fragment_slide_left_back_out,
                R.anim.fragment_slide_left_enter,
                R.anim.fragment_slide_right_exit});
        CommonUtils.jumpFragment(fragment, parameter);
    }

    @Override
    public void layoutInit(LayoutInflater inflater, Bundle savedInstanceState) {
        super.layoutInit(inflater, savedInstanceState);
        // Registered here and unregistered in onDestroy, so VipEvents arrive for the fragment's
        // whole life, even while it is not resumed.
        EventBus.getDefault().register(this);
        setTitle("我");
        // The timer object is created once and reused. Each start cancels the previous countdown.
        vipCountDownTimer = new VipCountDownTimer();
        userInfo = UserInfoManager.getInstance().getUserInfo();
        appConfig = AppConfigManager.getInstance().getAppConfig();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the user and the config on every resume, so changes made on other screens show
        // up.
        updata();
    }

    private void updata() {

        userInfo = UserInfoManager.getInstance().getUserInfo();
        appConfig = AppConfigManager.getInstance().getAppConfig();

        // The VIP row needs a loaded config that enables it plus the city flag. A null config
        // hides it.
        if (appConfig != null && appConfig.IsShowVip() && UserInfoManager.getInstance().isShowCity()){
            mViewFinder.setVisibility(R.id.xi_userinfo_vip_layout,View.VISIBLE);
        }else {
            mViewFinder.setVisibility(R.id.xi_userinfo_vip_layout,View.GONE);
        }

        //用户ID
        if (userInfo != null) {
            mViewFinder.setText(R.id.xi_userinfo_id, AppResourceMgr.getString(AppUtils.getContext(),
                    R.string.xs_userinfo, userInfo.getId()));
            // A VipTime of 0 shows the not-obtained text and starts no countdown.
            if (userInfo.getVipTime() == 0){
                mViewFinder.setText(R.id.xi_userinfo_vip_time, "未获取");

            }else {
                mViewFinder.setText(R.id.xi_userinfo_vip_time, "获取时间中");

                // The callback runs only after server time arrives, so the label keeps the
                // placeholder until then.
                vipCountDownTimer.start(data -> {
                    mViewFinder.setText(R.id.xi_userinfo_vip_time, data);
                });
            }

        } else {
            mViewFinder.setText(R.id.xi_userinfo_id, "用户ID:" + "网络异常,正在重试");
        }

        String env = this.getResources().getString(R.string.xs_channel);
         // The explain and about rows are hidden only when the channel string equals this literal.
         // Any other value leaves them visible.
         if ("____________meizu".equals(env)){
             //隐藏
             mViewFinder.setVisibility(R.id.xi_setting_explain,View.GONE);
             mViewFinder.setVisibility(R.id.xi_setting_about,View.GONE);
         }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_setting;
    }

    @OnClick(R.id.xi_userinfo_vip_layout)
    void clickVIP() {
        //点击VIP
        PayDialogManager.getInstance().show(getActivity());
    }

    @OnClick(R.id.xi_setting_cache)
    void clickCache() {
        //清除缓存
        UiKit.postDelayed(1000, () -> Toast.makeText(getContext(), "清理缓存成功", Toast.LENGTH_LONG).show());
    }

    @OnClick(R.id.xi_setting_updata)
    void clickUpdata() {
        Toast.makeText(getContext(), "当前版本为最新版本", Toast.LENGTH_LONG).show();
    }

    @OnClick(R.id.xi_setting_explain)
    void clickExplain() {
        //使用说明
        ExplainFragment.launch(this);
    }

    @OnClick(R.id.xi_setting_about)
    void clickAbout() {
        //使用协议
        AboutFragment.launch(this);
    }

    @OnClick(R.id.xi_setting_qq)
    void clickQQ() {
        //客服QQ
        QQFragment.launch(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        vipCountDownTimer.cancel();
    }

    @Subscribe
    public void onEvent(VipEvent event) {
        if (event == null) {
            return;
        }

        // Only the update type triggers a refresh. Other VipEvents are ignored.
        if (event.getType() == VipEvent.EVENT_ID_UPDATA) {
            updata();
        }
    }


    /**
     * Counts down to the user's VIP expiry, measured against server time rather than the device
     * clock.
     */
    public static class VipCountDownTimer {
        /**
         * Values are in milliseconds. Int arithmetic does not overflow here because one day,
         * 86,400,000, is below Integer.MAX_VALUE.
         */
        public static final long DAY = 1000 * 60 * 60 * 24;
        public static final long HOUR = 1000 * 60 * 60;
        public static final long MINUTE = 1000 * 60;
        public static final long SECOND = 1000;

        private CountDownTimer timer;
        private int starts;

        public void start(CountDownIntener intener) {

            // Cancels any running countdown and any start still waiting for server time, so
            // repeated updata calls don't leave two timers writing to the same label.
            cancel();
            int start = starts;

            NetworkTimeApi.getServiceTime().done(serviceTime -> {
                if (start != starts) {
                    return;
                }
                UserInfo userInfo = UserInfoManager.getInstance().getUserInfo();
                // With no user the remaining time stays 0. That starts a zero-length countdown
                // instead of taking the expired branch.
                long time = 0;
                if (userInfo != null) {
                    time = userInfo.getVipTime() - serviceTime;
                }
                // A negative difference means the expiry has already passed, so no timer is
                // created.
                if (time < 0) {
                    intener.onTick("已过期");
                    return;
                }
                // A 1 ms interval asks for ticks as often as the platform will deliver them. Each
                // tick rebuilds the text.
                timer = new CountDownTimer(time, 1) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Splits the remaining time into days, hours, minutes and seconds. For
                        // example, 90,061,000 ms gives 1 day, 1 h, 1 min and 1 s, and only "剩余:1天"
                        // is shown.
                        long day = millisUntilFinished / DAY;
                        millisUntilFinished -= day * DAY;
                        long hour = millisUntilFinished / HOUR;
                        millisUntilFinished -= hour * HOUR;
                        long min = millisUntilFinished / MINUTE;
                        millisUntilFinished -= min * MINUTE;
                        long s = millisUntilFinished / SECOND;

                        if (day >= 1) {
                            if (intener != null) {
                                intener.onTick("剩余:" + day + "天");
                            }
                        } else {
                            if (intener != null) {
                                // Under a day the time is shown as h:m:s. For example, 3,723,000
                                // ms gives "剩余:01:02:03".
                                intener.onTick("剩余:" + getDoubleLong(hour) + ":" + getDoubleLong(min) + ":" + getDoubleLong(s));
                            }
                        }
                    }

                    @Override
                    public void onFinish() {
                        intener.onTick("已过期");
                    }
                };
                timer.start();
            });
        }

        public void cancel() {
            starts++;
            if (timer != null) {
                timer.cancel();
            }
        }

        public interface CountDownIntener {
            void onTick(String data);
        }

        /**
         * Pads to two digits: 5 gives "05" and 12 gives "12".
         */
        public String getDoubleLong(long l) {
            if (l < 10) {
                return "0" + l;
            } else {
                return String.valueOf(l);
            }
        }
    }
}
