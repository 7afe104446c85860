/*
 * Callback that reports whether a fragment became visible or hidden.
 */
package com.welronex.common.base

interface OnFragmentVisibilityChangedListener {
    fun onFragmentVisibilityChanged(visible: Boolean)
}
