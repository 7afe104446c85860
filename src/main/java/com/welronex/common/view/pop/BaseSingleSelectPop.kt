/*
 * Popup that shows a single-choice list. setData replaces the adapter's items and marks a
 * selection. initView connects the subclass's RecyclerView to the adapter. Each item tap selects
 * that row and then reports the item and its position to the listener set through
 * setOnSelectListener.
 */
package com.welronex.common.view.pop

import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.welronex.common.view.pop.adapter.SingleSelectAdapter
import com.welronex.model.lslib.recyclerview.OnItemClickListener
import com.welronex.model.lslib.recyclerview.RecyclerHolder

/**
 * des  单选列表弹窗
 */
abstract class BaseSingleSelectPop<T>(context: Context, val adapter: SingleSelectAdapter<T>) :
    BasePop(context) {
    var isShowDivider = false
    private var onSelectListener: ((data: T, pos: Int) -> Unit)? = null

    fun setOnSelectListener(listener: (data: T, pos: Int) -> Unit) {
        onSelectListener = listener
    }
    var exType = -1
    /**
     * selectPos defaults to -1, and any position outside the new list leaves nothing selected.
     */
    fun setData(data: List<T>, selectPos: Int = -1) {
        if (adapter.list.isNotEmpty()) adapter.list.clear()
        adapter.addAll(data)
        adapter.setSelect(selectPos)
    }

    override fun initView() {
        getRecycleView().layoutManager = LinearLayoutManager(popContext)
        getRecycleView().adapter = adapter
        adapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(holder: RecyclerHolder, position: Int) {
                adapter.setSelect(position)
                // The listener fires only when the tapped position is in range, because getSelect
                // returns null otherwise.
                adapter.getSelect()?.let {
                    onSelectListener?.invoke(it, position)
                }
            }
        })
    }

    abstract fun getRecycleView(): RecyclerView
}
