/*
 * Combines the background and text colour selector contracts in one type.
 */
package com.garvarel.library.view.selector.internal;

public interface IBgAndTextColorSelector extends IBackgroundSelector, ITextColorSelector {}
