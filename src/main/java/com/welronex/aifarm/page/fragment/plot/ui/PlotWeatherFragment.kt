/*
 * Shows a plot's rainfall as a list and a chart, switching between two date ranges chosen from a
 * popup. Picking a range first checks the view model's cached list for that range. If the cache is
 * empty, it requests data through before10 or after30 with a callback built by rainfallCall;
 * otherwise it shows the cached list. The callback refills the cache, the adapter and the chart
 * through refreshRainfall. updateVO swaps the plot, clears both caches and loads the first range
 * again, so cached lists are not reused across plots.
 */
package com.welronex.aifarm.page.fragment.plot.ui

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import com.welronex.aifarm.R
import com.welronex.aifarm.bean.vo.PlotVO
import com.welronex.aifarm.bean.vo.RainfallVO
import com.welronex.aifarm.databinding.FragmentPlotWeatherBinding
import com.welronex.aifarm.page.fragment.plot.vm.PlotWeatherViewModel
import com.welronex.aifarm.utils.UnitUtil
import com.welronex.aifarm.view.pop.SingleListTextPop
import com.welronex.common.base.BaseRVAdapter
import com.welronex.common.base.BaseUIFragment
import com.welronex.common.interface_.HttpResCall
import com.welronex.model.lslib.binding.viewbind.FragmentViewBinding
import com.welronex.model.lslib.recyclerview.RecyclerHolder
import com.welronex.model.lslib.utils.DateUtils
import com.blankj.utilcode.util.NumberUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.TimeUtils
import java.util.Calendar
import org.koin.androidx.viewmodel.ext.android.viewModel

class PlotWeatherFragment : BaseUIFragment() {

    override val binding: FragmentPlotWeatherBinding
            by FragmentViewBinding(FragmentPlotWeatherBinding::class.java, this)

    override val viewModel: PlotWeatherViewModel by viewModel()
    override fun getTitleId(): Int = 0

    val adapter: BaseRVAdapter<RainfallVO> by lazy {
        BaseRVAdapter<RainfallVO>(
            requireContext(),
            R.layout.item_plot_weather,
        ) { holder: RecyclerHolder, data: RainfallVO, position: Int ->
            val cal = Calendar.getInstance()
            // Dates are parsed with the yyyy-MM-dd pattern. Calendar.MONTH is zero-based, so a
            // March date gives 2 and month2English receives 3.
            cal.timeInMillis = TimeUtils.string2Millis(data.date, "yyyy-MM-dd")
            holder.setText(
                R.id.tvDate,
                DateUtils.month2English(cal.get(Calendar.MONTH) + 1) + " " + cal.get(Calendar.DAY_OF_MONTH)
            )
            // Values are formatted to two fraction digits, so a rainfall of 1.5 shows as 1.50.
            holder.setText(R.id.tvRainfall, NumberUtils.format(data.rainfall, 2).toString())
            holder.setText(R.id.tvAccRainfall, NumberUtils.format(data.cumulative, 2).toString())
        }
    }

    /**
     * Field order matters for Parcelable: writeToParcel writes millis, rainfall, accRainfall, and
     * createFromParcel must read them back in that same order.
     */
    data class WListVO(val millis: Long, val rainfall: Double, val accRainfall: Double) :
        Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeLong(millis)
            parcel.writeDouble(rainfall)
            parcel.writeDouble(accRainfall)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The companion is named CREATOR so that the outer class exposes the static CREATOR field
         * that Android's Parcelable machinery looks up.
         */
        companion object CREATOR : Parcelable.Creator<WListVO> {
            override fun createFromParcel(parcel: Parcel): WListVO {
                // Kotlin evaluates arguments left to right, so the reads line up with the
                // long-then-two-doubles write order.
                return WListVO(parcel.readLong(), parcel.readDouble(), parcel.readDouble())
            }

            override fun newArray(size: Int): Array<WListVO?> {
                return arrayOfNulls(size)
            }
        }

    }

    /**
     * Index 0 is the before_10_day entry and index 1 is after_30_day. These indexes are the same
     * tags that rainfallCall uses to choose which cache to fill.
     */
    private val popDates: SingleListTextPop by lazy {
        val mPop = SingleListTextPop(requireContext(), true)
        mPop.setData(
            arrayListOf(
                StringUtils.getString(R.string.before_10_day),
                StringUtils.getString(R.string.after_30_day)
            )
        )
        mPop.setOnSelectListener { str, index ->
            binding.tvDateRange.text = str;mPop.dismiss()
            if (index == 0) {
                // rainfallCall stores only non-empty results, so a range that came back empty is
                // requested again each time it is selected.
                if (viewModel.state.listBefore10.isEmpty()) {
                    viewModel.before10(rainfallCall(0))
                } else {
                    adapter.clear()
                    adapter.addAll(viewModel.state.listBefore10)
                    refreshRainfall(viewModel.state.listBefore10)
                }
            } else {
                if (viewModel.state.listAfter30.isEmpty()) {
                    viewModel.after30(rainfallCall(1))
                } else {
                    adapter.clear()
                    adapter.addAll(viewModel.state.listAfter30)
                    refreshRainfall(viewModel.state.listAfter30)
                }
            }
        }
        mPop
    }

    /**
     * Tag 0 fills listBefore10 and any other tag fills listAfter30. A null or empty result shows
     * the empty state and leaves the caches and the adapter as they were.
     */
    fun rainfallCall(tag: Int) = object : HttpResCall<List<RainfallVO>>(loading = loading) {
        override fun success(t: List<RainfallVO>?) {
            if (!t.isNullOrEmpty()) {
                if (tag == 0) {
                    // The cache is replaced with the fresh result rather than appended to.
                    viewModel.state.listBefore10.clear()
                    viewModel.state.listBefore10.addAll(t)
                } else {
                    viewModel.state.listAfter30.clear()
                    viewModel.state.listAfter30.addAll(t)
                }
                adapter.clear()
                // This is reached only with a non-empty list, which refreshRainfall needs because
                // it calls first() and last().
                adapter.addAll(t);refreshRainfall(t)
            } else {
                binding.llStateful.showEmpty()
            }
        }
    }


    override fun doBusiness() {

    }

    override fun initData(bundle: Bundle) {

    }

    override fun initView(savedInstanceState: Bundle?) {
        mPageConfig.isSetTitleBar = false
        // initPageView attaches the adapter before refreshPageData can start a request whose
        // callback fills that adapter.
        super.initView(savedInstanceState);initPageView();refreshPageData()
    }

    private fun initPageView() {
        val v = binding
        v.recyclerView.layoutManager = LinearLayoutManager(requireContext()).apply {
            isAutoMeasureEnabled = true
        }
        // With nested scrolling off and auto-measure on, the list sizes to its content inside a
        // scrolling parent instead of scrolling on its own.
        v.recyclerView.setNestedScrollingEnabled(false)
        v.recyclerView.adapter = adapter
        adapter.notifyDataSetChanged()
    }

    private fun refreshPageData() {
        // Data loads only when the view model already holds a plot; otherwise nothing loads until
        // updateVO supplies one.
        viewModel.state.vo?.let {
            refreshVO()
        }
    }


    override fun getClickViews(): Array<View?> {
        return arrayOf(binding.tvDateRange)
    }

    override fun onViewClick(view: View) {
        val v = binding
        if (view == v.tvDateRange){popDates.showPopupWindow(v.tvDateRange)}
    }

    override fun refreshView(any: Any) {
    }

    override fun getLiveData(): Array<LiveData<*>> {
        return arrayOf()
    }

    fun updateVO(vo: PlotVO) {
        // When the fragment is not attached, the call returns without storing vo, so a plot passed
        // this early is dropped.
        if (!isAdded) return
        viewModel.state.vo = vo
        viewModel.state.listBefore10.clear()
        viewModel.state.listAfter30.clear()
        refreshVO()
    }

    private fun refreshVO() {
        viewModel.before10(rainfallCall(0))
    }

    /**
     * The list must not be empty: first() and last() throw NoSuchElementException on an empty
     * list.
     */
    fun refreshRainfall(list: List<RainfallVO>) {
        binding.llStateful.showContent()
        val rainfalls = list.map { it.rainfall }
        // The chart only takes the mapped list when it is an ArrayList of Double, otherwise an empty list
        var chartData: ArrayList<Double>? = null
        if (rainfalls.isNotEmpty() && rainfalls[0] is Double && rainfalls.javaClass == ArrayList::class.java) {
            try {
                chartData = rainfalls as ArrayList<Double>
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // The chart's start and end labels come from the dates of the first and last entries, each
        // passed through UnitUtil.getDateFormatSelect.
        binding.weatherChart.setData(
            chartData ?: ArrayList(),
            UnitUtil.getDateFormatSelect(
                TimeUtils.string2Millis(
                    list.first().date,
                    "yyyy-MM-dd"
                )
            ),
            UnitUtil.getDateFormatSelect(
                TimeUtils.string2Millis(
                    list.last().date,
                    "yyyy-MM-dd"
                )
            )
        )
    }

}
