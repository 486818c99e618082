/*
 * Runs the paid-plan flow. show() opens a PayDialog and remembers the activity, the dialog's
 * confirm callback calls pay() with the chosen plan index, and pay() starts an Alipay payment at
 * that plan's price. On a success status, setVIP() sets the stored user's VIP expiry from the
 * plan's duration, posts a VIP update event and uploads the user info. money and time are parallel
 * arrays sharing plan index 0..3, the order of PayDialog's four radio choices.
 */
package com.brivono.map.pay;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.garvarel.library.AppUtils;
import com.garvarel.library.api.QServiceApi;
import com.garvarel.library.helper.event.EventBus;
import com.garvarel.library.qcloud.manager.PayConfigManager;
import com.garvarel.library.qcloud.manager.UserInfoManager;
import com.garvarel.library.qcloud.model.PayConfig;
import com.garvarel.library.qcloud.model.UserInfo;
import com.brivono.map.event.VipEvent;
import com.brivono.map.widget.dialog.PayDialog;
import com.brivono.pay.PayManager;
import com.brivono.pay.alipay.PayInfo;

import io.virtualapp.R;

public class PayDialogManager {
    public String TAG = PayDialogManager.class.getSimpleName();
    private static PayDialogManager instance;
    private PayDialog payDialog;
    private Activity activity;
    /**
     * Price per plan index. It must stay in step with time and with the text shown in PayDialog.
     */
    private float[] money = {9.99f, 19.99f, 29.99f, 69.99f};

    /**
     * One day in milliseconds, 86,400,000. Because this is a long, the multiples below do not
     * overflow int; DAY * 365 alone exceeds the int range.
     */
    private long DAY = 24 * 60 * 60 * 1000;

    /**
     * Plan durations of 1, 30, 90 and 365 days. For example, index 3 gives 31,536,000,000 ms.
     */
    private long[] time = {DAY, DAY * 30, DAY * 30 * 3, DAY * 365};


    /**
     * Synchronized so that concurrent first calls still create a single instance.
     */
    public synchronized static PayDialogManager getInstance() {
        if (instance == null) {
            instance = new PayDialogManager();
        }
        return instance;
    }

    /**
     * i2 is 0 for cancel and 1 for confirm. Only confirm starts a payment, using the activity
     * stored by show().
     */
    private PayDialog.OnPromptClickListener payClickListener = (dialog, i2, index) -> {
        dialog.dismiss();
        if (i2 == 0) {
        } else {
            pay(activity, index);
        }
    };

    /**
     * Pays plan index (the dialog's order) with Alipay; paid, the plan's time is added.
     */
    public void pay(Activity activity, int index) {
        if (activity == null) {
            return;
        }
        // If building the detailed title throws, for example because no user info is stored, the
        // plain default title is kept.
        UserInfo userInfo = UserInfoManager.getInstance().getUserInfo();
        String title = "软件服务";
        try {
            String xs_channel = AppUtils.getResources().getString(R.string.xs_channel);
            title = "软件服务 用户ID:" + userInfo.getId() + xs_channel + "_" + UserInfo.getUserID();
        } catch (Exception e) {

        }
        PayConfig payConfig = PayConfigManager.getInstance().getPayConfig();
        // index must be 0..3 for money[index]. done receives the payment result and fail receives
        // an error; only done can grant VIP.
        PayManager.getInstance().payAlipa(activity, new PayInfo("付款", money[index], title, payConfig.getAPPID(), payConfig.getRSA_PRIVATE()))
                .done(payResult -> {
                    // Only result status "9000" counts as paid. Any other status shows a failure
                    // toast and leaves VIP unchanged.
                    if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                        Toast.makeText(activity, "支付成功", Toast.LENGTH_LONG).show();
                        setVIP(index);
                    } else {
                        Toast.makeText(activity, "支付失败", Toast.LENGTH_LONG).show();
                    }

                })
                .fail(e -> Toast.makeText(activity, "支付异常", Toast.LENGTH_LONG).show());
    }


    /**
     * Stores the activity for the click listener, so pay() uses the activity of the most recently
     * shown dialog.
     */
    public void show(Activity activity) {
        this.activity = activity;
        payDialog = new PayDialog(activity);
        payDialog.setOnPromptClickListener(payClickListener);
        payDialog.show();
    }

    /**
     * The new expiry is now plus the plan duration, replacing any earlier expiry. For example,
     * index 1 at time T sets T + 2,592,000,000 ms.
     */
    public void setVIP(int index) {
        long TIME = System.currentTimeMillis();
        UserInfo userInfo = UserInfoManager.getInstance().getUserInfo();
        // Falls back to a default user so VIP can still be recorded without stored user info.
        if (userInfo == null) {
            userInfo = UserInfo.getDefaultUserInfo();
        }
        userInfo.setVipTime(TIME + time[index]);
        UserInfoManager.getInstance().putUserInfo(userInfo);
        EventBus.getDefault().post(VipEvent.EVENT_VIP_UPDATA());
        //更新用户VIP信息并上传
        QServiceApi.getInstance().uploadUserInfo(10);
    }

}
