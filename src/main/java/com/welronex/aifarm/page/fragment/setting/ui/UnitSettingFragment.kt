/*
 * Displays the currently chosen area, distance, speed, temperature and date-format settings held
 * in UnitUtil, and lets the user change each one from a shared selection popup. The page is filled
 * once from UnitUtil after the title bar is set up. Every pick writes straight back to UnitUtil,
 * updates its own text view and sends UnitChangeEvent, so other screens learn of the change
 * without waiting for this page to close.
 */
package com.welronex.aifarm.page.fragment.setting.ui

import android.os.Bundle
import android.view.View
import androidx.lifecycle.LiveData
import com.welronex.aifarm.R
import com.welronex.aifarm.databinding.FragmentUnitSettingBinding
import com.welronex.aifarm.event.UnitChangeEvent
import com.welronex.aifarm.page.fragment.setting.vm.UnitSettingViewModel
import com.welronex.aifarm.utils.UnitUtil
import com.welronex.aifarm.view.pop.UnitSettingSelectPop
import com.welronex.common.base.BaseUIFragment
import com.welronex.model.lslib.binding.viewbind.FragmentViewBinding
import com.xuexiang.xui.widget.actionbar.TitleBar
import org.koin.androidx.viewmodel.ext.android.viewModel

class UnitSettingFragment : BaseUIFragment() {
    //UI绑定
    override val binding: FragmentUnitSettingBinding by FragmentViewBinding(FragmentUnitSettingBinding::class.java, this)

    //VM
    override val viewModel: UnitSettingViewModel by viewModel()

    /**
     * Lazily built on the first click, so requireContext() runs only while the fragment is
     * attached; the one instance serves all five selections.
     */
    private val pop: UnitSettingSelectPop by lazy { UnitSettingSelectPop(requireContext()) }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        // The title bar action is added before the labels are filled from UnitUtil.
        initPageView()
        refreshPageData()
    }

    /**
     * 初始化页面
     */
    private fun initPageView() {
        viewModel.run {
            binding.run {
                //标题栏
                mTitleBar?.addAction(object : TitleBar.ImageAction(R.mipmap.icon_save){
                    override fun performAction(view: View) {
                        // The save action only closes the page; each selection has already been
                        // stored in UnitUtil and announced when it was picked.
                        finish()
                    }
                })
            }
        }

    }

    /**
     * 刷新数据
     */
    private fun refreshPageData() {
        viewModel.run {
            binding.run {
                // Reads the shared current values, so the labels match whatever was last stored in
                // UnitUtil.
                tvArea.text = UnitUtil.currentArea.unitSymbol
                tvDistance.text = UnitUtil.currentDistance.unitSymbol
                tvSpeed.text = UnitUtil.currentSpeed.unitSymbol
                tvTemperature.text = UnitUtil.currentTemperature.unitSymbol
                tvDateFormat.text = UnitUtil.currentDateFormat.formatName
            }
        }
    }

    /**
     * Only these five views get click handling, so onViewClick receives nothing else.
     */
    override fun getClickViews(): Array<View> {
        binding.run {
            return arrayOf(tvArea, tvDistance, tvSpeed, tvTemperature, tvDateFormat)
        }
    }

    override fun onViewClick(view: View) {
        binding.run {
            // Views are matched by identity against the bound text views.
            when {
                view == tvArea -> pop.showPopupWindow(
                    R.string.select_area_unit,
                    UnitUtil.UnitArea.values()
                ) {
                    tvArea.text = it.getSymbol()
                    // The popup hands back the selected value, which is cast to the enum type
                    // offered for this row before it is stored.
                    UnitUtil.currentArea = it as UnitUtil.UnitArea
                    UnitChangeEvent.send()
                }
                view == tvDistance -> pop.showPopupWindow(
                    R.string.select_distance_unit,
                    UnitUtil.UnitDistance.values()
                ) {
                    tvDistance.text = it.getSymbol()
                    UnitUtil.currentDistance = it as UnitUtil.UnitDistance
                    UnitChangeEvent.send()
                }
                view == tvSpeed -> pop.showPopupWindow(
                    R.string.select_speed_unit,
                    UnitUtil.UnitSpeed.values()
                ) {
                    tvSpeed.text = it.getSymbol()
                    UnitUtil.currentSpeed = it as UnitUtil.UnitSpeed
                    UnitChangeEvent.send()
                }
                view == tvTemperature -> pop.showPopupWindow(
                    R.string.select_temperature_unit,
                    UnitUtil.UnitTemperature.values()
                ) {
                    tvTemperature.text = it.getSymbol()
                    UnitUtil.currentTemperature = it as UnitUtil.UnitTemperature
                    UnitChangeEvent.send()
                }
                else -> pop.showPopupWindow(
                    R.string.select_date_format,
                    UnitUtil.DateFormat.values()
                ) {
                    // Reached only for tvDateFormat, because it is the one registered click view
                    // left after the four checks above.
                    tvDateFormat.text = it.getSymbol()
                    UnitUtil.currentDateFormat = it as UnitUtil.DateFormat
                    UnitChangeEvent.send()
                }
            }
        }
    }

    override fun refreshView(any: Any) {

    }

    override fun getTitleId(): Int {
        return R.string.unit_setting
    }


    override fun initData(bundle: Bundle) {

    }

    override fun doBusiness() {

    }

    /**
     * Returns an empty array because the page reads UnitUtil directly and observes no LiveData.
     */
    override fun getLiveData(): Array<LiveData<*>> {
        return arrayOf()
    }
}
