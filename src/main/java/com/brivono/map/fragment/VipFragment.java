package com.brivono.map.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivono.map.pay.PayDialogManager;
import com.garvarel.library.BaseFragment;

import io.virtualapp.R;

/**
 * VIP plans screen: month, quarter and year; the chosen plan is marked and paid like the pay
 * dialog's plan of the same name.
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

    /**
     * The plans are the pay dialog's month, quarter and year plans (its indexes 1 to 3).
     */
    @OnClick(R.id.xi_pay)
    void onClickPay() {
        PayDialogManager.getInstance().pay(getActivity(), select + 1);
    }
}
