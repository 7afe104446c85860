/*
 * Shows a map settings page of six switches, each tied to one display flag in BusConfigStore. Each
 * switch starts from the stored value and writes the new value back as soon as it is toggled. Plot
 * toggles then send PlotMapSettingChangeEvent and baseline toggles send
 * BaselineMapSettingChangeEvent. The machine brand-model and serial toggles only store their flag.
 * The save icon in the title bar just closes the page, since every change is already stored.
 */
package com.welronex.aifarm.page.fragment.setting.ui

import android.os.Bundle
import android.view.View
import androidx.lifecycle.LiveData
import com.welronex.aifarm.R
import com.welronex.aifarm.databinding.FragmentFarmMapSettingBinding
import com.welronex.aifarm.event.BaselineMapSettingChangeEvent
import com.welronex.aifarm.event.PlotMapSettingChangeEvent
import com.welronex.aifarm.page.fragment.setting.vm.FarmMapSettingViewModel
import com.welronex.aifarm.utils.mmkv.BusConfigStore
import com.welronex.common.base.BaseUIFragment
import com.welronex.model.lslib.binding.viewbind.FragmentViewBinding
import com.xuexiang.xui.widget.actionbar.TitleBar
import org.koin.androidx.viewmodel.ext.android.viewModel

class FarmMapSettingFragment : BaseUIFragment() {
    override val viewModel: FarmMapSettingViewModel by viewModel()

    override val binding: FragmentFarmMapSettingBinding by FragmentViewBinding(FragmentFarmMapSettingBinding::class.java, this)

    /**
     * Builds the title bar action first, then sets each switch from the store and attaches its
     * listener.
     */
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        initPageView()
        refreshPageData()
    }

    private fun initPageView() {
        with(viewModel) {
            with(binding) {
                // The safe call means that if there is no title bar, no save action is added. The
                // action only calls finish because nothing is pending.
                mTitleBar?.addAction(object : TitleBar.ImageAction(R.mipmap.icon_save) {
                    override fun performAction(view: View) {
                        finish()
                    }
                })
            }
        }
    }

    private fun refreshPageData() {
        with(viewModel) {
            with(binding) {
                // The checked state is set before the listener is attached. That way, loading the
                // stored value does not run this switch's listener, so it neither writes back nor
                // sends an event.
                sbPlotName.isChecked = BusConfigStore.farmMapShowPlotName
                sbPlotName.setOnCheckedChangeListener { button, isChecked ->
                    BusConfigStore.farmMapShowPlotName = isChecked
                    PlotMapSettingChangeEvent.send()
                }
                sbPlotArea.isChecked = BusConfigStore.farmMapShowPlotArea
                sbPlotArea.setOnCheckedChangeListener { button, isChecked ->
                    BusConfigStore.farmMapShowPlotArea = isChecked
                    PlotMapSettingChangeEvent.send()
                }
                sbBaselineName.isChecked = BusConfigStore.farmMapShowBaselineName
                sbBaselineName.setOnCheckedChangeListener { button, isChecked ->
                    BusConfigStore.farmMapShowBaselineName = isChecked
                    BaselineMapSettingChangeEvent.send()
                }
                sbBaselineLength.isChecked = BusConfigStore.farmMapShowBaselineLength
                sbBaselineLength.setOnCheckedChangeListener { button, isChecked ->
                    BusConfigStore.farmMapShowBaselineLength = isChecked
                    BaselineMapSettingChangeEvent.send()
                }
                sbMachineModel.isChecked = BusConfigStore.farmMapShowMachineBrandModel
                // Unlike the plot and baseline listeners, the two machine listeners only store the
                // flag and send no event.
                sbMachineModel.setOnCheckedChangeListener { button, isChecked ->
                    BusConfigStore.farmMapShowMachineBrandModel = isChecked
                }
                sbMachineSn.isChecked = BusConfigStore.farmMapShowMachineSn
                sbMachineSn.setOnCheckedChangeListener { button, isChecked ->
                    BusConfigStore.farmMapShowMachineSn = isChecked
                }
            }
        }
    }

    /**
     * Returns an empty array, which is why onViewClick has nothing to handle.
     */
    override fun getClickViews(): Array<View> {
        with(binding) {
            return arrayOf()
        }
    }

    override fun onViewClick(view: View) {
        with(binding) {
        }
    }

    override fun doBusiness() {
    }

    override fun getTitleId(): Int {
        return R.string.map_setting
    }

    /**
     * No LiveData is returned here, and refreshView is empty.
     */
    override fun getLiveData(): Array<LiveData<*>?> {
        return arrayOf()
    }

    override fun initData(bundle: Bundle) {

    }

    override fun refreshView(any: Any) {

    }
}
