package com.telberix.ui;

import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import io.virtualapp.R;

/**
 * Binds the home's grid, page number, drawer and toolbar, and the three bottom buttons.
 */
public class MainFragment3_ViewBinding<T extends MainFragment3> implements Unbinder {
  protected T target;

  private View base1View;

  private View base2View;

  private View base3View;

  /**
   * Every id must exist in source. findRequired* throws and names the field or method given in the
   * description text.
   */
  public MainFragment3_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.recyclerView = finder.findRequiredViewAsType(source, R.id.xi_swipe_pull_view, "field 'recyclerView'", RecyclerView.class);
    target.page = finder.findRequiredViewAsType(source, R.id.xi_number, "field 'page'", TextView.class);
    target.drawerLayout = finder.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.mainLayout = finder.findRequiredViewAsType(source, R.id.main_view, "field 'mainLayout'", LinearLayout.class);
    target.navigationView = finder.findRequiredViewAsType(source, R.id.nav_view, "field 'navigationView'", NavigationView.class);
    target.toolbar = finder.findRequiredViewAsType(source, R.id.xi_toolbar, "field 'toolbar'", Toolbar.class);
    base1View = finder.findRequiredView(source, R.id.base_1, "method 'OnClickbase1'");
    // DebouncingOnClickListener ignores further clicks until the next frame, so a double tap opens
    // one action.
    base1View.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickbase1();
      }
    });
    base2View = finder.findRequiredView(source, R.id.base_2, "method 'OnClickbase2'");
    base2View.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickbase2();
      }
    });
    base3View = finder.findRequiredView(source, R.id.base_3, "method 'OnClickbase3'");
    base3View.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickbase3();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.page = null;
    target.drawerLayout = null;
    target.mainLayout = null;
    target.navigationView = null;
    target.toolbar = null;

    // The click listeners reach the fragment through target. Clearing them lets the views drop it.
    base1View.setOnClickListener(null);
    base1View = null;

    base2View.setOnClickListener(null);
    base2View = null;

    base3View.setOnClickListener(null);
    base3View = null;

    this.target = null;
  }
}
