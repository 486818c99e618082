/*
 * bind hands the target, finder and source to a new AppListFragment_ViewBinding and returns it as
 * the Unbinder that later releases those bindings.
 */
package com.brivono.map.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AppListFragment_ViewBinder implements ViewBinder<AppListFragment> {
  @Override
  public Unbinder bind(Finder finder, AppListFragment target, Object source) {
    return new AppListFragment_ViewBinding<>(target, finder, source);
  }
}
