/*
 * bind hands the target, finder and source to a new AppAddFragment_ViewBinding and returns it as
 * the Unbinder that later releases those bindings.
 */
package com.brivono.map.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AppAddFragment_ViewBinder implements ViewBinder<AppAddFragment> {
  @Override
  public Unbinder bind(Finder finder, AppAddFragment target, Object source) {
    return new AppAddFragment_ViewBinding<>(target, finder, source);
  }
}
