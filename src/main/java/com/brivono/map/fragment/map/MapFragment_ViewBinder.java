package com.brivono.map.fragment.map;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MapFragment_ViewBinder implements ViewBinder<MapFragment> {
  /**
   * Entry point ButterKnife uses for MapFragment. The fragment keeps the returned Unbinder for
   * teardown.
   */
  @Override public Unbinder bind(Finder finder, MapFragment target, Object source) {
    return new MapFragment_ViewBinding<>(target, finder, source);
  }
}
