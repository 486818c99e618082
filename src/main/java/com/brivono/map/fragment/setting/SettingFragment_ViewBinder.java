package com.brivono.map.fragment.setting;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Creates the binding that wires SettingFragment's six click handlers.
 */
public final class SettingFragment_ViewBinder implements ViewBinder<SettingFragment> {
    @Override
    public Unbinder bind(Finder finder, SettingFragment target, Object source) {
        return new SettingFragment_ViewBinding<>(target, finder, source);
    }
}
