/*
 * Connects AddressFragment3's views. It looks up the RecyclerView into the fragment's field and
 * wires the add-address button, through a debouncing listener, to onClickAddAddress. unbind clears
 * those references and the listener. A second unbind call throws, because target is nulled on the
 * first call.
 */
package com.telberix.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import io.virtualapp.R;

public class AddressFragment3_ViewBinding<T extends AddressFragment3> implements Unbinder {
  protected T target;

  private View addAddressView;

  public AddressFragment3_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.recyclerView = finder.findRequiredViewAsType(source, R.id.xi_swipe_pull_view, "field 'recyclerView'", RecyclerView.class);
      addAddressView = finder.findRequiredView(source, R.id.xi_add_address, "method 'onClickAddAddress'");
      addAddressView.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
              target.onClickAddAddress();
          }
      });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
      addAddressView.setOnClickListener(null);
      addAddressView = null;

    this.target = null;
  }
}
