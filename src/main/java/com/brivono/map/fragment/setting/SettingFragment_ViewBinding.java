package com.brivono.map.fragment.setting;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import io.virtualapp.R;

/**
 * Wires six clickable rows to SettingFragment handlers and keeps each view so unbind can detach
 * it.
 */
public class SettingFragment_ViewBinding<T extends SettingFragment> implements Unbinder {
    protected T target;

    private View vipLayoutView;

    private View cacheView;

    private View updataView;

    private View explainView;

    private View aboutView;

    private View qqView;

    public SettingFragment_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // findRequiredView throws if any of these ids is missing, so every row must stay in the
        // layout even when updata hides it with GONE.
        view = finder.findRequiredView(source, R.id.xi_userinfo_vip_layout, "method 'clickVIP'");
        vipLayoutView = view;
        // Debouncing drops a second tap that lands before the first is handled, so a double tap
        // does not open the pay dialog twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickVIP();
            }
        });
        view = finder.findRequiredView(source, R.id.xi_setting_cache, "method 'clickCache'");
        cacheView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickCache();
            }
        });
        view = finder.findRequiredView(source, R.id.xi_setting_updata, "method 'clickUpdata'");
        updataView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickUpdata();
            }
        });
        // The explain and about rows are still bound on the channel where updata hides them.
        // Hidden rows just receive no taps.
        view = finder.findRequiredView(source, R.id.xi_setting_explain, "method 'clickExplain'");
        explainView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickExplain();
            }
        });
        view = finder.findRequiredView(source, R.id.xi_setting_about, "method 'clickAbout'");
        aboutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickAbout();
            }
        });
        view = finder.findRequiredView(source, R.id.xi_setting_qq, "method 'clickQQ'");
        qqView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickQQ();
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws. Each listener is cleared before its field is nulled, so no row
        // keeps pointing back at the fragment.
        if (this.target == null) throw new IllegalStateException("Bindings already cleared.");

        vipLayoutView.setOnClickListener(null);
        vipLayoutView = null;
        cacheView.setOnClickListener(null);
        cacheView = null;
        updataView.setOnClickListener(null);
        updataView = null;
        explainView.setOnClickListener(null);
        explainView = null;
        aboutView.setOnClickListener(null);
        aboutView = null;
        qqView.setOnClickListener(null);
        qqView = null;

        this.target = null;
    }
}
