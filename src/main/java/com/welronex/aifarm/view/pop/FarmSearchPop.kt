/*
 * Shows a small popup with three search-target icons. It sits 16 dp below its normal position with
 * a transparent background and closes on an outside tap. Tapping an icon reports that icon's code
 * to the click callback and then dismisses the popup.
 */
package com.welronex.aifarm.view.pop

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import android.view.View
import com.welronex.aifarm.R
import com.welronex.aifarm.databinding.PopFarmSearchBinding
import com.welronex.common.view.pop.BasePop
import com.welronex.model.lslib.binding.viewbind.PopWindowViewBinding

class FarmSearchPop(
    context: Context,
    val click: (Int) -> Unit,
) : BasePop(context) {

    override val binding: PopFarmSearchBinding by PopWindowViewBinding(PopFarmSearchBinding::class.java, context)


    var id: Long = 0

    init {
        create()
        // 16 dp is converted to pixels with the system display metrics. For example, at density
        // 2.0 it becomes 32 px, and toInt() truncates any fraction.
        val value: Float = 16f
        val width = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            value, Resources.getSystem().displayMetrics
        )
        setOffsetY(width.toInt())
        setOutSideTouchable(true)
        setOutSideDismiss(true)
        setBackPressEnable(false)
        setAlignBackground(true)
        // An ARGB value of 0 is fully transparent.
        setBackgroundColor(0)
        // Search targets: 1 = machine, 2 = plot, 3 = line
        binding.ivMachine.setOnClickListener((View.OnClickListener {
            // The callback runs before dismiss here, the reverse of the order used in
            // DeleteAccountPop.
            click.invoke(1)
            dismiss()
        }))
        binding.ivPlot.setOnClickListener((View.OnClickListener {
            click.invoke(2)
            dismiss()
        }))
        binding.ivLine.setOnClickListener((View.OnClickListener {
            click.invoke(3)
            dismiss()
        }))
    }

    override fun getViewLayoutId(): Int {
        return R.layout.pop_farm_search
    }

    /**
     * Left empty because all listeners are attached in init.
     */
    override fun initView() {
    }
}
