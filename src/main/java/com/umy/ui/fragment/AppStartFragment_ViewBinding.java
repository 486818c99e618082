package com.umy.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import io.virtualapp.R;

/**
 * Binds the icon and name views, the start button and the delete button.
 */
public class AppStartFragment_ViewBinding<T extends AppStartFragment> implements Unbinder {
  protected T target;

  private View btn1View;

  private View deleteView;

  public AppStartFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Both ids must exist in the layout, or findRequired* throws and names the field.
    target.icon = finder.findRequiredViewAsType(source, R.id.xi_app_icon, "field 'icon'", ImageView.class);
    target.name = finder.findRequiredViewAsType(source, R.id.xi_app_text, "field 'name'", TextView.class);
    btn1View = finder.findRequiredView(source, R.id.xi_btn_1, "method 'onClick1'");
    // Debounced, so a quick double tap starts the app only once.
    btn1View.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick1();
      }
    });
    deleteView = finder.findRequiredView(source, R.id.xi_app_delete, "method 'onClickDelete'");
    deleteView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDelete();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.icon = null;
    target.name = null;

    // The listeners call into target. Removing them lets the views drop the fragment.
    btn1View.setOnClickListener(null);
    btn1View = null;

    deleteView.setOnClickListener(null);
    deleteView = null;

    this.target = null;
  }
}
