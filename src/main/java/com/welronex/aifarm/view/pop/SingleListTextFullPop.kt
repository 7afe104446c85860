/*
 * Shows a single-select list of plain strings in a full-size popup whose width can match an anchor
 * view. Outside touches and the back key are disabled, so tapping the content area is the only way
 * this class dismisses it. This class adds no items itself and leaves the list setup to
 * BaseSingleSelectPop through getRecycleView.
 */
package com.welronex.aifarm.view.pop

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.welronex.aifarm.R
import com.welronex.aifarm.databinding.PopLinearListFullBinding
import com.welronex.common.view.pop.BaseSingleSelectPop
import com.welronex.common.view.pop.adapter.SingleSelectAdapter
import com.welronex.model.lslib.binding.viewbind.PopWindowViewBinding
import com.welronex.model.lslib.recyclerview.RecyclerHolder

class SingleListTextFullPop(context: Context) :
    BaseSingleSelectPop<String>(context, object :
        SingleSelectAdapter<String>(context, R.layout.item_aif_machine_single_text) {
        /**
         * Shows the string as it is. isSelect is ignored here, so a selected item looks the same
         * as the others.
         */
        override fun setViewData(
            isSelect: Boolean,
            holder: RecyclerHolder,
            item: String,
            position: Int
        ) {
            val textView = holder.getView<TextView>(R.id.tvName)
            textView.text = item
        }
    }) {

    override val binding by PopWindowViewBinding(
        PopLinearListFullBinding::class.java,
        context
    )

    private val mRecycleView: RecyclerView by lazy { binding.rvList }

    init {
        setAlignBackground(true)
        setBackgroundColor(ContextCompat.getColor(context, R.color.transparent))
        setOutSideDismiss(false)
        setOutSideTouchable(false)
        setBackPressEnable(false)
        setKeyboardAdaptive(true)
        // With outside touches and the back key disabled, this click is the exit path this class
        // provides.
        binding.content.setOnClickListener {
            dismiss()
        }
        initView()
    }

    // Adds no setup of its own beyond the base class's initView.
    override fun initView() {
        super.initView()
    }

    override fun getRecycleView(): RecyclerView = mRecycleView

    override fun showPopupWindow(anchorView: View?) {
        // Makes the popup exactly as wide as the anchor. For example, a 720 px anchor gives a 720
        // px popup, and with no anchor it falls back to MATCH_PARENT. The width is set before
        // super so that it takes effect when the window is shown.
        setWidth(anchorView?.width ?: ViewGroup.LayoutParams.MATCH_PARENT)
        super.showPopupWindow(anchorView)
    }

    override fun getViewLayoutId() = R.layout.pop_linear_list_full
}
