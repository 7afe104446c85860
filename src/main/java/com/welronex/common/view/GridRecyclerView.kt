/*
 * Shows items in a grid. Init sets a GridLayoutManager with spanCount columns, attaches the
 * adapter and adds the inherited no-data view. It also forwards each item click to clickCall with
 * the item from getItem and its position.
 */
package com.welronex.common.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager
import com.welronex.common.base.BaseRVAdapter
import com.welronex.model.lslib.recyclerview.OnItemClickListener
import com.welronex.model.lslib.recyclerview.RecyclerHolder

class GridRecyclerView : BaseRecyclerView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    )

    fun <T> init(
        recyclerAdapter: BaseRVAdapter<T>,
        spanCount: Int,
        clickCall: (T?, Int) -> Unit
    ) {
        recyclerView.layoutManager = GridLayoutManager(context, spanCount)
        recyclerView.adapter = recyclerAdapter
        addNoDataView()
        recyclerAdapter.setOnItemClickListener(
            object : OnItemClickListener {
                override fun onItemClick(holder: RecyclerHolder, position: Int) {
                    // The item is looked up at click time, so clickCall receives whatever the
                    // adapter holds at that position now, typed T? so it may be null.
                    clickCall.invoke(recyclerAdapter.getItem(position), position)
                }
            })

    }
    /**
     * 设置列数
     */
    fun setSpanCount(spanCount: Int) {
        // Builds a new GridLayoutManager instead of updating the span count of the current one;
        // this works before or after init.
        recyclerView.layoutManager = GridLayoutManager(context, spanCount)
    }

}
