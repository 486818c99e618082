package com.brivono.map.fragment.root;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Creates the binding that fills RootFragment.switchView.
 */
public final class RootFragment_ViewBinder implements ViewBinder<RootFragment> {
    @Override
    public Unbinder bind(Finder finder, RootFragment target, Object source) {
        return new RootFragment_ViewBinding<>(target, finder, source);
    }
}
