package com.brivono.map.fragment.photo;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Creates the binding that wires the start button to PhotoFragment.start().
 */
public final class PhotoFragment_ViewBinder implements ViewBinder<PhotoFragment> {
    @Override
    public Unbinder bind(Finder finder, PhotoFragment target, Object source) {
        return new PhotoFragment_ViewBinding<>(target, finder, source);
    }
}
