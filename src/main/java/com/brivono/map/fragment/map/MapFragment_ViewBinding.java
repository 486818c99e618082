package com.brivono.map.fragment.map;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.baidu.mapapi.map.MapView;

import io.virtualapp.R;

/**
 * Generated binding for MapFragment. The map, address text and locate button are set before
 * onPrepare() can use them.
 */
public class MapFragment_ViewBinding<T extends MapFragment> implements Unbinder {
  protected T target;

  private View okView;

  private View deleteView;

  public MapFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view has a different type.
    target.mMapView = finder.findRequiredViewAsType(source, R.id.xi_map, "field 'mMapView'", MapView.class);
    target.mMapAdress = finder.findRequiredViewAsType(source, R.id.xi_map_adress_text, "field 'mMapAdress'", TextView.class);
    target.mLocationBtn = finder.findRequiredViewAsType(source, R.id.xi_map_location_btn, "field 'mLocationBtn'", ImageButton.class);
    okView = finder.findRequiredView(source, R.id.xi_map_ok, "method 'onClickLocation'");
    // Repeated taps before the first is handled are dropped.
    okView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLocation();
      }
    });
    deleteView = finder.findRequiredView(source, R.id.xi_map_delete, "method 'onClickLocationClean'");
    deleteView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLocationClean();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() fails here instead of dereferencing the nulled views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMapView = null;
    target.mMapAdress = null;
    target.mLocationBtn = null;

    // Removing the listeners stops the views from holding the fragment after teardown.
    okView.setOnClickListener(null);
    okView = null;

    deleteView.setOnClickListener(null);
    deleteView = null;

    this.target = null;
  }
}
