/*
 * Adds a click binding for xi_btn_2 on top of the parent AppStartFragment binding, sending
 * debounced clicks to onClick2.
 */
package com.telberix.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.umy.ui.fragment.AppStartFragment_ViewBinding;

import io.virtualapp.R;

public class AppStartFragment3_ViewBinding<T extends AppStartFragment3> extends AppStartFragment_ViewBinding<T> {

    private View btn2View;

    public AppStartFragment3_ViewBinding(final T target, Finder finder, Object source) {
        super(target, finder, source);
        // findRequiredView fails when the layout has no xi_btn_2, so the inherited layout must
        // contain that view.
        btn2View = finder.findRequiredView(source, R.id.xi_btn_2, "method 'onClick2'");
        btn2View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick2();
            }
        });
    }

    @Override
    public void unbind() {
        // The parent unbind runs first; then this class drops its own listener and view reference.
        super.unbind();
        btn2View.setOnClickListener(null);
        btn2View = null;
    }
}
