package com.brivono.map.fragment.root;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import ch.ielse.view.SwitchView;

import io.virtualapp.R;

public class RootFragment_ViewBinding<T extends RootFragment> implements Unbinder {
    protected T target;

    public RootFragment_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        // Throws if R.id.xi_item is missing from the layout or is not a SwitchView.
        target.switchView = finder.findRequiredViewAsType(source, R.id.xi_item, "field 'switchView'", SwitchView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // The field is nulled so the view is not held after unbinding. Unbinding twice throws.
        target.switchView = null;

        this.target = null;
    }
}
