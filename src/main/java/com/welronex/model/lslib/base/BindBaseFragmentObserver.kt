package com.welronex.model.lslib.base

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Watches the host activity of a BindBaseFragment. It is added in onAttach and takes itself off
 * once the activity is created, or at the latest when the activity is destroyed, so the activity
 * does not keep the fragment.
 */
class BindBaseFragmentObserver(private val fragment: BindBaseFragment) : DefaultLifecycleObserver {

    override fun onCreate(owner: LifecycleOwner) {
        fragment.removeObserver()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        owner.lifecycle.removeObserver(this)
    }
}
