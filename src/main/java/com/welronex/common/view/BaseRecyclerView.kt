/*
 * Wraps a RecyclerView in a FrameLayout so that subclasses can set its layout manager and adapter
 * and can optionally overlay a no-data view. Each constructor calls initData, which adds the
 * lazily built RecyclerView to fill the frame. Subclasses call addNoDataView after attaching their
 * adapter.
 */
package com.welronex.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.welronex.common.R
import com.dylanc.longan.design.setEmptyView

abstract class BaseRecyclerView : FrameLayout {
    val recyclerView by lazy {
        RecyclerView(context)
    }
    /**
     * Read only inside addNoDataView, so it must be false before that call to skip the no-data
     * view.
     */
    var isShowNoData=true
    constructor(context: Context) : super(context) {
        initData()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initData()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initData()
    }

    private fun initData() {
        val params = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        )
        addView(recyclerView, params)
    }

    /**
     * 添加缺省页
     */
    protected fun addNoDataView() {
        if(!isShowNoData){
            return
        }
        // The no-data view is only added when the context is an AppCompatActivity, because
        // setEmptyView takes one; with any other context nothing is added.
        if (context is AppCompatActivity) {
            val params = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
            )
            val noDataView: View =
                LayoutInflater.from(context).inflate(R.layout.layout_no_data, null)
            addView(noDataView, params)

            recyclerView.setEmptyView(context as AppCompatActivity, noDataView)

        }
    }

}
