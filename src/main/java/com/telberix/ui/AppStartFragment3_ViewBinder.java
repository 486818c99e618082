/*
 * Gives ButterKnife a binding for AppStartFragment3 by building an AppStartFragment3_ViewBinding
 * over the given finder and source.
 */
package com.telberix.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * 描    述：butterknife绑定帮助类
 */
public final class AppStartFragment3_ViewBinder implements ViewBinder<AppStartFragment3> {
  @Override
  public Unbinder bind(Finder finder, AppStartFragment3 target, Object source) {
    return new AppStartFragment3_ViewBinding<>(target, finder, source);
  }
}
