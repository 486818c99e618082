/*
 * Butter Knife binder for SearchFragment: bind creates a SearchFragment_ViewBinding, which finds
 * and assigns the fragment's bound views.
 */
package com.brivono.map.fragment.map;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SearchFragment_ViewBinder implements ViewBinder<SearchFragment> {
    @Override public Unbinder bind(Finder finder, SearchFragment target, Object source) {
        return new SearchFragment_ViewBinding<>(target, finder, source);
    }
}
