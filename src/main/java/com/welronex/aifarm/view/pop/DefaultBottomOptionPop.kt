/*
 * Shows a bottom popup with a title and a list of icon-plus-text options, built on a single-select
 * base popup. Each row reads its icon and text from an ItemInfo. The constructor sets the content
 * view and popup behaviour first, then calls initView, which fills the title, wires dismissal and
 * hands the items to the list.
 */
package com.welronex.aifarm.view.pop

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.welronex.aifarm.R
import com.welronex.aifarm.databinding.PopDefaultBottomOptionBinding
import com.welronex.common.view.pop.BaseSingleSelectPop
import com.welronex.common.view.pop.adapter.SingleSelectAdapter
import com.welronex.model.lslib.binding.viewbind.PopWindowViewBinding
import com.welronex.model.lslib.recyclerview.RecyclerHolder

class DefaultBottomOptionPop(
    context: Context, @StringRes val title: Int, val items: MutableList<ItemInfo>,
) : BaseSingleSelectPop<DefaultBottomOptionPop.ItemInfo>(context,
    object : SingleSelectAdapter<ItemInfo>(context, R.layout.item_default_bottom_option) {
        override fun setViewData(
            isSelect: Boolean,
            holder: RecyclerHolder,
            item: ItemInfo,
            position: Int,
        ) {
            // The row is filled from the adapter's own list at this position rather than from the
            // item parameter.
            holder.getView<TextView>(R.id.tvName).setText(list[position].text)
            holder.getView<ImageView>(R.id.ivIcon).setImageResource(list[position].icon)
        }
    }) {

    override val binding: PopDefaultBottomOptionBinding by PopWindowViewBinding(PopDefaultBottomOptionBinding::class.java, context)
    // Lazy, so the binding is first read when getRecycleView is called, not when the object is
    // built.
    private val mRecycleView: RecyclerView by lazy {
        binding.rvList
    }

    init {
        // Sets the content view directly from the layout id instead of calling create(), so the
        // binding has a view to bind before initView runs below.
        setContentView(createPopupById(R.layout.pop_default_bottom_option))
        setAlignBackground(true)
        setBackgroundColor(ContextCompat.getColor(context, R.color.transparent))
        // Outside taps and the back key are all turned off, so the click on binding.content in
        // initView is the only way to close the popup in this file.
        setOutSideDismiss(false)
        setOutSideTouchable(false)
        setBackPressEnable(false)
        setKeyboardAdaptive(true)
        // Called explicitly and last, after the popup is configured.
        initView()
    }

    override fun getRecycleView(): RecyclerView {
        return mRecycleView
    }

    override fun initView() {
        super.initView()
        binding.tvTitle.setText(title)
        binding.content.setOnClickListener {
            dismiss()
        }
        // Passes the caller's mutable list itself, not a copy.
        setData(items)
    }

    override fun getViewLayoutId(): Int {
        return R.layout.pop_default_bottom_option
    }

    // The type field is not read in this file; only icon and text are shown.
    data class ItemInfo(val type: Int, @DrawableRes val icon: Int, @StringRes var text: Int)
}
