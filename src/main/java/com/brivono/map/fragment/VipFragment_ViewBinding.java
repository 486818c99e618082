package com.brivono.map.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import io.virtualapp.R;

/**
 * Generated binding for VipFragment. It must be released with unbind() once the fragment's views
 * go away, and only once.
 */
public class VipFragment_ViewBinding<T extends VipFragment> implements Unbinder {
  protected T target;

  private View select1View;

  private View select2View;

  private View select3View;

  private View payView;

  public VipFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredView throws if the id is absent from the layout. The quoted text is only used in
    // that error message.
    View frameLayout1View = finder.findRequiredView(source, R.id.xi_vip_select1, "field 'frameLayout1' and method 'click1'");
    target.frameLayout1 = finder.castView(frameLayout1View, R.id.xi_vip_select1, "field 'frameLayout1'", FrameLayout.class);
    select1View = frameLayout1View;
    // DebouncingOnClickListener ignores further clicks until the first one has been handled, so a
    // double tap calls click1() once.
    frameLayout1View.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click1();
      }
    });
    View frameLayout2View = finder.findRequiredView(source, R.id.xi_vip_select2, "field 'frameLayout2' and method 'click2'");
    target.frameLayout2 = finder.castView(frameLayout2View, R.id.xi_vip_select2, "field 'frameLayout2'", FrameLayout.class);
    select2View = frameLayout2View;
    frameLayout2View.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click2();
      }
    });
    View frameLayout3View = finder.findRequiredView(source, R.id.xi_vip_select3, "field 'frameLayout3' and method 'click3'");
    target.frameLayout3 = finder.castView(frameLayout3View, R.id.xi_vip_select3, "field 'frameLayout3'", FrameLayout.class);
    select3View = frameLayout3View;
    frameLayout3View.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click3();
      }
    });

    // The year-hint text has no click handler, so no View is kept for it.
    target.textView = finder.findRequiredViewAsType(source, R.id.tv_year_hint, "field 'textView'", TextView.class);
    payView = finder.findRequiredView(source, R.id.xi_pay, "method 'onClickPay'");
    payView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPay();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() fails here instead of dereferencing the nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.frameLayout1 = null;
    target.frameLayout2 = null;
    target.frameLayout3 = null;
    target.textView = null;

    // Listeners are removed so the views stop holding the fragment through the anonymous classes.
    select1View.setOnClickListener(null);
    select1View = null;

    select2View.setOnClickListener(null);
    select2View = null;

    select3View.setOnClickListener(null);
    select3View = null;

    payView.setOnClickListener(null);
    payView = null;

    // Cleared last, so the already-cleared check above only passes for a fully bound instance.
    this.target = null;
  }
}
