package com.brivono.map.fragment.photo;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import io.virtualapp.R;

/**
 * Keeps the start button so unbind can detach its listener. Calling unbind a second time throws.
 */
public class PhotoFragment_ViewBinding<T extends PhotoFragment> implements Unbinder {
    protected T target;

    private View startView;

    public PhotoFragment_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        view = finder.findRequiredView(source, R.id.xi_start, "method 'start'");
        startView = view;
        // The debouncing listener drops rapid repeat taps, so one burst toggles the state only
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.start();
            }
        });
    }

    @Override
    public void unbind() {
        if (this.target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing the listener and the field stops the view from pointing back at the fragment.
        startView.setOnClickListener(null);
        startView = null;

        this.target = null;
    }
}
