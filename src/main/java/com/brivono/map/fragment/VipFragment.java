package com.brivono.map.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivono.map.pay.PayDialogManager;
import com.brivono.pay.PayManager;
import com.brivono.pay.alipay.PayInfo;
import com.garvarel.library.BaseFragment;
import com.garvarel.library.qcloud.manager.PayConfigManager;
import com.garvarel.library.qcloud.manager.UserInfoManager;
import com.garvarel.library.qcloud.model.PayConfig;
import com.garvarel.library.qcloud.model.UserInfo;

import io.virtualapp.R;

/**
 * VIP plans screen: month, quarter and year; the chosen plan is marked and paid with Alipay, and a
 * paid plan is added through PayDialogManager.setVIP (plans 1..3 there).
 */
public class VipFragment extends BaseFragment {

    private static final String[] PLAN = {"包月", "包季", "包年"};
    private static final float[] MONEY = {19.99f, 29.99f, 69.99f};

    @BindView(R.id.xi_vip_select1)
    FrameLayout frameLayout1;

    @BindView(R.id.xi_vip_select2)
    FrameLayout frameLayout2;

    @BindView(R.id.xi_vip_select3)
    FrameLayout frameLayout3;

    @BindView(R.id.tv_year_hint)
    TextView textView;

    private int select = 2;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_vip;
    }

    @Override
    public void layoutInit(LayoutInflater inflater, Bundle savedInstanceState) {
        super.layoutInit(inflater, savedInstanceState);
        setTitle("开通VIP");
    }

    @Override
    protected void onPrepare() {
        super.onPrepare();
        select(select);
    }

    private void select(int index) {
        select = index;
        frameLayout1.setSelected(index == 0);
        frameLayout2.setSelected(index == 1);
        frameLayout3.setSelected(index == 2);
        textView.setText("已选：" + PLAN[index] + " " + MONEY[index] + "元");
    }

    @OnClick(R.id.xi_vip_select1)
    void click1() {
        select(0);
    }

    @OnClick(R.id.xi_vip_select2)
    void click2() {
        select(1);
    }

    @OnClick(R.id.xi_vip_select3)
    void click3() {
        select(2);
    }

    @OnClick(R.id.xi_pay)
    void onClickPay() {
        final int plan = select;
        UserInfo userInfo = UserInfoManager.getInstance().getUserInfo();
        String title = "软件服务";
        try {
            title = "软件服务 用户ID:" + userInfo.getId() + getString(R.string.xs_channel) + "_" + UserInfo.getUserID();
        } catch (Exception e) {

        }
        PayConfig payConfig = PayConfigManager.getInstance().getPayConfig();
        PayManager.getInstance().payAlipa(getActivity(), new PayInfo("付款", MONEY[plan], title, payConfig.getAPPID(), payConfig.getRSA_PRIVATE()))
                .done(payResult -> {
                    if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                        Toast.makeText(getContext(), "支付成功", Toast.LENGTH_LONG).show();
                        PayDialogManager.getInstance().setVIP(plan + 1);
                    } else {
                        Toast.makeText(getContext(), "支付失败", Toast.LENGTH_LONG).show();
                    }
                })
                .fail(e -> Toast.makeText(getContext(), "支付异常", Toast.LENGTH_LONG).show());
    }
}
