/*
 * Shows a year-and-month picker with two numeric wheels, opening on the current year and month.
 * Confirming hands the chosen pair to the monthSelect callback, but only if the month is not in
 * the future. The other button closes the dialog without calling the callback.
 */
package com.welronex.aifarm.view.pop

import android.content.Context
import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import com.welronex.aifarm.R
import com.welronex.aifarm.databinding.PopMonthYearBinding
import com.welronex.common.view.pop.BasePop
import com.welronex.model.lslib.binding.viewbind.PopWindowViewBinding
import com.xuexiang.xui.utils.XToastUtils
import com.xuexiang.xui.widget.picker.widget.adapter.NumericWheelAdapter
import java.util.Calendar

class YearMonthPop(
    context: Context,
    val monthSelect: (year: Int, month: Int) -> Unit
) : BasePop(context) {
    override val binding by PopWindowViewBinding(PopMonthYearBinding::class.java, context)

    init {
        create()
        setPopupGravity(Gravity.CENTER)
        binding.content.setOnClickListener {
            dismiss()
        }
    }

    override fun initView() {
        setOutSideDismiss(true)
        setBackgroundColor(ContextCompat.getColor(context, R.color.transparent))
        setPopupGravity(Gravity.BOTTOM)
        val calendar = Calendar.getInstance()
        val currentYear = calendar[Calendar.YEAR]
        // The year wheel covers the current year and the 15 years before it. For a current year Y,
        // it holds Y-15 through Y, which is 16 items.
        binding.wheelYear.adapter = NumericWheelAdapter(currentYear - 15, currentYear)

        binding.wheelMonth.adapter = NumericWheelAdapter(1, 12)

        // The last item is the current year, so the wheel opens on it.
        binding.wheelYear.currentItem = binding.wheelYear.itemsCount - 1

        // Calendar.MONTH is zero-based, so its value is also the index of the month it names on
        // the 1..12 wheel. For example, MONTH 4 selects index 4, which shows 5.
        binding.wheelMonth.currentItem = calendar[Calendar.MONTH]

    }

    override fun getClickViews(): Array<View> {
        return arrayOf(binding.tvCurMonth, binding.tvOk)
    }

    override fun onViewClick(view: View) {
        when (view) {
            // The current-month button only closes the picker and never calls monthSelect.
            binding.tvCurMonth -> dismiss()
            binding.tvOk -> {
                // getItem maps each wheel's selected index back to the number it displays.
                val year = binding.wheelYear.adapter.getItem(binding.wheelYear.currentItem) as Int
                val   month =
                    binding.wheelMonth.adapter.getItem(binding.wheelMonth.currentItem) as Int

                val calendar = Calendar.getInstance()
                val currentYear = calendar[Calendar.YEAR]
                // Calendar.MONTH is zero-based, the wheel shows 1..12
                val currentMonth = calendar[Calendar.MONTH] + 1
                // Only the current year is limited. With the current month 5, picking 7 shows the
                // error toast and keeps the picker open, while any month of an earlier year is
                // accepted.
                if (currentYear == year && month > currentMonth) {
                    XToastUtils.toast(R.string.time_select_error)
                    return
                }
                // The callback runs before dismiss, and only on a valid choice.
                monthSelect.invoke(year, month)
                dismiss()
            }
            else -> Unit
        }
    }

    override fun getViewLayoutId(): Int {
        return R.layout.pop_month_year
    }


}
