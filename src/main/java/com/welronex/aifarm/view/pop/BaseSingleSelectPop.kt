package com.welronex.aifarm.view.pop

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welronex.common.view.pop.adapter.SingleSelectAdapter
import com.welronex.model.lslib.recyclerview.OnItemClickListener
import com.welronex.model.lslib.recyclerview.RecyclerHolder
import razerdp.basepopup.BasePopupWindow

abstract class BaseSingleSelectPop<T> (context: Context, val adapter: SingleSelectAdapter<T>) : BasePopupWindow(context) {
    abstract fun getRecycleView(): RecyclerView
    var isShowDivider = false
    var onSelectListener: ((T?, Int)->Unit)? = null
    var exType = -1

    /**
     * Replaces the items. A negative selectPos, the default, skips setSelect and leaves any
     * selection as the adapter keeps it.
     */
    fun setData(data: List<T>, selectPos:Int = -1) {
        if (!adapter.list.isEmpty()) {
            adapter.list.clear()
        }
        adapter.addAll(data)
        if (selectPos > -1) {
            adapter.setSelect(selectPos)
        }
    }

    open fun initView() {
        getRecycleView().layoutManager = LinearLayoutManager(context)
        getRecycleView().adapter = adapter
        adapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(holder: RecyclerHolder, position: Int) {
                adapter.setSelect(position)
                // The listener fires only when the adapter reports a non-null selection, so it
                // never gets null here despite T?.
                adapter.getSelect()?.apply {onSelectListener?.invoke(this, position)}
            }
        })
    }
}
