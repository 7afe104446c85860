/*
 * Adapter for a single-layout list, where the optional funCall fills each item and child-view
 * clicks go to listeners registered by view id. addOnItemChildClickListener stores listeners in a
 * lazily created SparseArray. onCreateViewHolder wires them onto matching child views, and a click
 * resolves the holder's current position and dispatches through onItemChildClick.
 */
package com.welronex.common.base

import android.content.Context
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.recyclerview.widget.RecyclerView
import com.welronex.model.lslib.recyclerview.RecyclerAdapter
import com.welronex.model.lslib.recyclerview.RecyclerHolder

/**
 * @ desc 通用adapter
 */
open class BaseRVAdapter<T>(context: Context, val layoutId: Int, open var funCall: ( (holder: RecyclerHolder, data: T, position: Int) -> Unit)? = null): RecyclerAdapter<T>(context) {


    /**
     * Keyed by child view id; it stays null until the first listener is added.
     */
    private var mOnItemChildClickArray: SparseArray<OnItemChildClickListener<T>>? = null


    /**
     * There is only one view type, so every item inflates layoutId.
     */
    public override fun getItemViewType(position: Int): Int {
        return 0 //不需要这个
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerHolder {
        val recyclerHolder: RecyclerHolder =
            super.onCreateViewHolder(parent, viewType)

        // Listeners are attached only here, so ids added after a holder exists are not wired onto
        // it.
        bindViewClickListener(recyclerHolder, viewType)
        return recyclerHolder
    }

    private fun bindViewClickListener(
        viewHolder: RecyclerHolder,
        viewType: Int
    ) {
        mOnItemChildClickArray?.let {
            val length = it.size()
            var i = 0
            while (i < length) {
                val key = it.keyAt(i)
                // Ids without a matching view in this item are skipped.
                viewHolder.itemView.findViewById<View>(key)?.let {
                    it.setOnClickListener { v ->
                        val position = viewHolder.bindingAdapterPosition
                        if (position == RecyclerView.NO_POSITION) {
                            return@setOnClickListener
                        }
                        onItemChildClick(v, position)
                    }
                }
                i++
            }
        }
    }

    override fun getContentView(viewType: Int): Int {
        return layoutId
    }

    /**
     * 子视图点击
     *
     * @param v        子视图
     * @param position 点击的位置
     */
    protected open fun onItemChildClick(v: View, position: Int) {
        mOnItemChildClickArray?.let {
            // The listener is looked up by the clicked view's id, and unregistered ids do nothing.
            val listener = it[v.id]
            if (listener != null) {
                listener.onItemClick(this, v, position)
            }
        }
    }

    override fun onInitView(
        holder: RecyclerHolder,
        data: T,
        position: Int
    ) {
        // Without funCall, items are inflated but not filled.
        funCall?.invoke(holder, data, position)
    }

    /**
     * 监听子视图点击事件
     *
     * @param id       子视图id
     * @param listener 点击事件
     */
    fun addOnItemChildClickListener(
        @IdRes id: Int,
        listener: OnItemChildClickListener<T>
    ): BaseRVAdapter<T> {
        if (mOnItemChildClickArray == null) {
            mOnItemChildClickArray = SparseArray(2)
        }
        // A second listener for the same id replaces the first, and returning this allows chained
        // calls.
        mOnItemChildClickArray!!.put(id, listener)
        return this
    }

    fun interface OnItemChildClickListener<T>{
        fun onItemClick(
            adapter: BaseRVAdapter<T>,
            view: View,
            position: Int
        )
    }


    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
    }
}
