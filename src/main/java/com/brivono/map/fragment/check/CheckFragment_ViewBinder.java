package com.brivono.map.fragment.check;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CheckFragment_ViewBinder implements ViewBinder<CheckFragment> {
  /**
   * Entry point ButterKnife uses for CheckFragment. The fragment keeps the returned Unbinder to
   * release its views.
   */
  @Override public Unbinder bind(Finder finder, CheckFragment target, Object source) {
    return new CheckFragment_ViewBinding<>(target, finder, source);
  }
}
