/*
 * On construction, assigns SearchFragment's recyclerView and editText from their layout ids.
 * unbind sets both fields back to null. The target is held only until unbind runs.
 */
package com.brivono.map.fragment.map;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import io.virtualapp.R;

public class SearchFragment_ViewBinding<T extends SearchFragment> implements Unbinder {
  protected T target;

  public SearchFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Throws if the source has no view with this id or the view has another type. The quoted field
    // name goes into that error message.
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.xi_swipe_pull_view, "field 'recyclerView'", RecyclerView.class);
    target.editText = finder.findRequiredViewAsType(source, R.id.xi_map_edittext, "field 'editText'", EditText.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.editText = null;

    // Cleared last, so a repeated unbind is caught by the check above.
    this.target = null;
  }
}
