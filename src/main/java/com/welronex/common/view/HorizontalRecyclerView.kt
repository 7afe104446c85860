/*
 * Shows items in a single row that scrolls horizontally. Init sets a horizontal, non-reversed
 * LinearLayoutManager, attaches the adapter, adds the inherited no-data view and forwards item
 * clicks to clickCall.
 */
package com.welronex.common.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welronex.common.base.BaseRVAdapter
import com.welronex.model.lslib.recyclerview.OnItemClickListener
import com.welronex.model.lslib.recyclerview.RecyclerHolder

class HorizontalRecyclerView : BaseRecyclerView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    )

    fun <T> init(
        recyclerAdapter: BaseRVAdapter<T>,
        clickCall: (T?, Int) -> Unit
    ) {
        recyclerView.layoutManager =
            LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        recyclerView.adapter = recyclerAdapter
        addNoDataView()
        recyclerAdapter.setOnItemClickListener(
            object : OnItemClickListener {
                override fun onItemClick(holder: RecyclerHolder, position: Int) {
                    // The adapter is asked for the item at click time, so clickCall gets the
                    // current item at that position as T?, which allows null.
                    clickCall.invoke(recyclerAdapter.getItem(position), position)
                }
            })
    }

}
