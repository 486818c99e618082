package com.brivono.map.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Butter Knife entry point; creates the binding that wires this fragment's views.
 */
public final class VipFragment_ViewBinder implements ViewBinder<VipFragment> {
  @Override
  public Unbinder bind(Finder finder, VipFragment target, Object source) {
    return new VipFragment_ViewBinding<>(target, finder, source);
  }
}
