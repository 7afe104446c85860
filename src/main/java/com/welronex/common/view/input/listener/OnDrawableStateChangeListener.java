/*
 * Callback interface with one method that takes no arguments and returns nothing.
 */
package com.welronex.common.view.input.listener;

public interface OnDrawableStateChangeListener {
    void onDrawableStateChanged();
}
