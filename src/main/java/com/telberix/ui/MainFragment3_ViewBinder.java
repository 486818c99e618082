/*
 * Gives ButterKnife a binding for MainFragment3 by building a MainFragment3_ViewBinding over the
 * given finder and source.
 */
package com.telberix.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * 描    述：butterknife绑定帮助类
 */
public final class MainFragment3_ViewBinder implements ViewBinder<MainFragment3> {
  @Override
  public Unbinder bind(Finder finder, MainFragment3 target, Object source) {
    return new MainFragment3_ViewBinding<>(target, finder, source);
  }
}
