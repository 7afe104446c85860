/*
 * RecyclerView adapter that tracks one selected position. Binding passes each row's selected state
 * to the subclass's setViewData. setSelect moves the selection and refreshes only the new and
 * previous rows. getSelect returns the selected item, or null if nothing is selected.
 */
package com.welronex.common.view.pop.adapter

import android.content.Context

import com.welronex.common.base.BaseRVAdapter
import com.welronex.model.lslib.recyclerview.RecyclerHolder

abstract class SingleSelectAdapter<T>(
    context: Context,
    layoutId: Int,
    var selectedPosition: Int = 0
) : BaseRVAdapter<T>(context, layoutId) {
    /**
     * A bound row is drawn as selected when its position equals selectedPosition.
     */
    override var funCall: ((RecyclerHolder, T, Int) -> Unit)? = { holder, item, position ->
        setViewData(this.selectedPosition == position, holder, item, position)
    }

    abstract fun setViewData(
        isSelect: Boolean,
        holder: RecyclerHolder,
        item: T,
        position: Int
    )

    fun setSelect(position: Int) {
        // An out-of-range position or an empty list resets the selection to -1 without refreshing
        // any row, so a previously highlighted row keeps its look until it is rebound.
        if (itemCount > 0 && (position >= 0 && position < itemCount)) {
            val lastPosition = this.selectedPosition
            this.selectedPosition = position
            notifyItemChanged(position)
            if (itemCount > 0 && (lastPosition >= 0 && lastPosition < itemCount)) {
                notifyItemChanged(lastPosition)
            }
        } else {
            this.selectedPosition = -1
        }
    }

    fun getSelect(): T? {
        if (itemCount > 0 && (selectedPosition >= 0 && selectedPosition < itemCount)) {
            return getItem(selectedPosition)
        }
        return null
    }

    interface ISelectBean {
        val content: String
    }
}
