// Stand-in for Longan's design helpers (Longan is not served here): an empty view shown while the
// RecyclerView's adapter has no items, written from the app's callers.
package com.dylanc.longan.design

import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

/**
 * Watches the adapter set at the time of the call; the watch ends when owner is destroyed.
 */
fun RecyclerView.setEmptyView(owner: LifecycleOwner, emptyView: View) {
    val adapter = adapter ?: return
    val observer = object : RecyclerView.AdapterDataObserver() {
        fun update() {
            emptyView.visibility = if (adapter.itemCount == 0) View.VISIBLE else View.GONE
        }

        override fun onChanged() = update()
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = update()
        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = update()
    }
    adapter.registerAdapterDataObserver(observer)
    observer.update()
    owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            adapter.unregisterAdapterDataObserver(observer)
        }
    })
}
