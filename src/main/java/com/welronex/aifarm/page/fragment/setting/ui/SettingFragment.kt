/*
 * Shows a settings page with two rows, unit settings and map settings, and opens the matching
 * sub-page when one is tapped. The view model comes from Koin and the binding from a view-binding
 * delegate; initView runs the base setup first, then the two page helpers.
 */
package com.welronex.aifarm.page.fragment.setting.ui

import android.os.Bundle
import android.view.View
import androidx.lifecycle.LiveData
import com.welronex.aifarm.R
import com.welronex.aifarm.databinding.FragmentSettingBinding
import com.welronex.aifarm.page.fragment.setting.vm.SettingViewModel
import com.welronex.common.base.BaseUIFragment
import com.welronex.model.lslib.binding.viewbind.FragmentViewBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class SettingFragment : BaseUIFragment() {

    override val viewModel: SettingViewModel by viewModel()
    override val binding: FragmentSettingBinding by FragmentViewBinding(FragmentSettingBinding::class.java, this)

    /**
     * The array is empty, so this page hands no LiveData to the base class.
     */
    override fun getLiveData(): Array<LiveData<*>> {
        return arrayOf()
    }

    override fun doBusiness() {

    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        initPageView()
        refreshPageData()
    }

    override fun initData(bundle: Bundle) {

    }

    override fun refreshView(any: Any) {

    }

    // Touches the view model and the binding so both delegates are resolved
    private fun initPageView() {
        viewModel.apply {
            binding.apply {
            }
        }
    }


    private fun refreshPageData() {
        viewModel.apply {
            binding.apply {
            }
        }
    }

    /**
     * onViewClick compares the clicked view with these same binding fields by reference, so a row
     * added here also needs a branch there.
     */
    override fun getClickViews(): Array<View> {
        return arrayOf(binding.rsvUnitSetting,binding.rsvMapSetting)
    }

    override fun onViewClick(view: View) {
        // A view matching neither row falls through, because the when has no else branch.
        when (view) {
            binding.rsvUnitSetting -> {
                //单位设置 UnitSettingFragment
                startPageFragment(UnitSettingFragment::class.java)

            }
            binding.rsvMapSetting -> {
                //地图设置 FarmMapSettingFragment
                startPageFragment(FarmMapSettingFragment::class.java)


            }

        }

    }

    /**
     * The page title comes from this string resource.
     */
    override fun getTitleId(): Int {
        return R.string.main_settings

    }

}
