/*
 * Shows a list of area names paired with their phone codes, as a single-select popup. An anonymous
 * SingleSelectAdapter draws each pair, and the popup's init configures the window and then fills
 * the list from two string arrays. The base class receives the adapter through its constructor and
 * the list through getRecycleView. The popup does not close on outside touches or the back key.
 */
package com.welronex.aifarm.view.pop

import android.content.Context
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.welronex.aifarm.R
import com.welronex.aifarm.databinding.PopLinearListBinding
import com.welronex.common.view.pop.BaseSingleSelectPop
import com.welronex.common.view.pop.adapter.SingleSelectAdapter
import com.welronex.model.lslib.binding.viewbind.PopWindowViewBinding
import com.welronex.model.lslib.recyclerview.RecyclerHolder

class PhoneAreaCodePop(context: Context) :
    BaseSingleSelectPop<Pair<String, String>>(context, object :
        SingleSelectAdapter<Pair<String, String>>(context, R.layout.item_phone_area_code) {
        /**
         * Sets both text colors in each branch, because RecyclerView reuses item views and would
         * otherwise keep the colors of an earlier selection state.
         */
        override fun setViewData(
            isSelect: Boolean,
            holder: RecyclerHolder,
            item: Pair<String, String>,
            position: Int
        ) {
            // The name goes in tvName and the code in tvCode.
            val textViewName = holder.getView<TextView>(R.id.tvName)
            val textViewCode = holder.getView<TextView>(R.id.tvCode)
            textViewName.text = item.first
            textViewCode.text = item.second
            if (isSelect) {
                textViewName.setTextColor(context.getColor(com.welronex.common.R.color.colorSelectText))
                textViewCode.setTextColor(context.getColor(com.welronex.common.R.color.colorSelectText))
            } else {
                textViewName.setTextColor(context.getColor(com.welronex.common.R.color.colorUnSelectText))
                textViewCode.setTextColor(context.getColor(com.welronex.common.R.color.colorUnSelectText))
            }
        }
    }) {

    override val binding by PopWindowViewBinding(
        PopLinearListBinding::class.java,
        context
    )

    private val mRecycleView: RecyclerView by lazy { binding.rvList }

    init {
        // The content view must be set before initView runs, since initView fills the list that
        // lives inside this layout.
        setContentView(createPopupById(R.layout.pop_linear_list))
        setAlignBackground(true)
        this.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent))
        setOutSideDismiss(false)
        setOutSideTouchable(true)
        setBackPressEnable(false)
        setKeyboardAdaptive(true)
        initView()
    }

    override fun initView() {
        super.initView()
        // The two arrays are read in parallel, so entry i of the names must match entry i of the
        // codes.
        val names = context.resources.getStringArray(com.welronex.common.R.array.area_name)
        val codes = context.resources.getStringArray(com.welronex.common.R.array.area_code)
        val datas: MutableList<Pair<String, String>> = mutableListOf()
        // If the lengths differ, no pairs are built and an empty list is passed on. For example, 3
        // names and 3 codes give 3 pairs, but 3 names and 2 codes give none.
        if (names.size == codes.size) {
            for (it in names.indices) {
                datas.add(Pair(names[it], codes[it]))
            }
        }
        // Hands the list to the base class, with 0 as the second argument.
        setData(datas, 0)
    }

    override fun getRecycleView(): RecyclerView = mRecycleView

    override fun getViewLayoutId() = R.layout.pop_linear_list
}
