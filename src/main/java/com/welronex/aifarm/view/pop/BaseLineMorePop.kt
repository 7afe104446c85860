/*
 * Shows a small menu next to an anchor with Modify, Delete and Terminal rows. type decides which
 * rows are visible. init positions the popup and sets its visibility. initView gives every row one
 * listener, so the caller's click gets the row's view and the menu closes.
 */
package com.welronex.aifarm.view.pop

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import androidx.core.view.isVisible
import com.welronex.aifarm.R
import com.welronex.aifarm.databinding.PopBaselineMoreBinding
import com.welronex.aifarm.page.fragment.baseline.ui.BaselineListFragment
import com.welronex.common.view.pop.BasePop
import com.welronex.model.lslib.binding.viewbind.PopWindowViewBinding
import com.blankj.utilcode.util.SizeUtils

class BaseLineMorePop(
    context: Context,
    val type: Int,
    val click: View.OnClickListener
) : BasePop(context) {
    /**
     * Public state kept with the popup. It is not read here.
     */
    var id = 0L

    override fun getViewLayoutId() = R.layout.pop_baseline_more
    override val binding: PopBaselineMoreBinding by PopWindowViewBinding(
        PopBaselineMoreBinding::class.java,
        context
    )

    init {
        create()
        setPopupGravityMode(
            GravityMode.ALIGN_TO_ANCHOR_SIDE,
            GravityMode.RELATIVE_TO_ANCHOR,
        )
        // Anchored at the anchor's bottom-right. SizeUtils converts 2 dp to pixels for the
        // horizontal shift.
        setPopupGravity(Gravity.BOTTOM or Gravity.RIGHT)
        setOutSideTouchable(true)
        setOffsetX(SizeUtils.dp2px(2f))
        setOutSideDismiss(true)
        setBackPressEnable(false)
        setAlignBackground(true)
        // Transparent background aligned to the popup, so only the menu's own layout is drawn.
        setBackgroundColor(Color.TRANSPARENT)

        // Terminal types hide Modify and Terminal and their dividers, which leaves only Delete. A
        // negative type (a plot's list) hides Modify and turns the Terminal entry into Unbind.
        if (type < 0 || type == BaselineListFragment.TYPE_TERMINAL) {
            binding.line1.isVisible = false
            binding.llyModify.isVisible = false
        }
        if (type == BaselineListFragment.TYPE_TERMINAL) {
            binding.line2.isVisible = false
            binding.llyTerminal.isVisible = false
        } else if (type < 0) {
            // Only the label changes. A tap still delivers llyTerminal's view to click, so the
            // caller must read that row as Unbind when type is negative.
            binding.tv3.setText(R.string.unbind)
        }
    }


    override fun initView() {
        // The caller's handler runs first and the popup is dismissed afterwards, for every row.
        val listener = View.OnClickListener {
            click.onClick(it)
            dismiss()
        }

        binding.llyModify.setOnClickListener(listener)
        binding.llyDelete.setOnClickListener(listener)
        binding.llyTerminal.setOnClickListener(listener)
    }
}
