/*
 * Connects AppListFragment to views found in the source. The grid and the delete bar are assigned
 * to the fragment's fields, and back_tv gets a debouncing listener that calls onClickUser. unbind
 * undoes all of it and may run only once.
 */
package com.brivono.map.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import io.virtualapp.R;

public class AppListFragment_ViewBinding<T extends AppListFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener set on it.
   */
  private View backTv;

  public AppListFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.recyclerView = finder.findRequiredViewAsType(source, R.id.xi_swipe_pull_view, "field 'recyclerView'", RecyclerView.class);
    target.mDeleteLayout = finder.findRequiredViewAsType(source, R.id.xi_delete_layout, "field 'mDeleteLayout'", TextView.class);
    View view;
    view = finder.findRequiredView(source, R.id.back_tv, "method 'onClickUser'");
    backTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickUser();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.mDeleteLayout = null;

    backTv.setOnClickListener(null);
    backTv = null;

    this.target = null;
  }
}
