/*
 * Shows three child pages (machines, terminals and farm tools) in a view pager under a tab strip,
 * each page created lazily with PARAM_SHOW_TITLE set to false. initView fills the adapter,
 * configures the tab strip and its indicator, and then links the strip to the pager, so a tab tap
 * or a page swipe moves both and onTabSelected swaps the header text. On a configuration change
 * the root, title bar, title text and tabs take their colours from resources again.
 */
package com.welronex.aifarm.page.fragment.home.ui

import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.LiveData
import com.welronex.aifarm.R
import com.welronex.aifarm.databinding.FragmentHomeEquipmentBinding
import com.welronex.aifarm.page.adapter.FragmentCacheAdapter
import com.welronex.aifarm.page.fragment.device.ui.DeviceListFragment
import com.welronex.aifarm.page.fragment.farmtools.ui.FarmToolsFragment
import com.welronex.aifarm.page.fragment.home.vm.HomeEquipmentViewModel
import com.welronex.aifarm.page.fragment.machine.ui.AifMachineFragment
import com.welronex.common.ex.setFieldValue
import com.welronex.model.lslib.binding.viewbind.FragmentViewBinding
import com.dylanc.longan.getCompatColor
import com.dylanc.longan.getCompatDrawable
import com.xuexiang.xui.widget.tabbar.TabSegment
import org.koin.androidx.viewmodel.ext.android.viewModel

class HomeEquipmentFragment : BaseHomePageFragment() {

    override val viewModel: HomeEquipmentViewModel by viewModel()
    override val binding: FragmentHomeEquipmentBinding by FragmentViewBinding(FragmentHomeEquipmentBinding::class.java, this)

    /**
     * childFragmentManager makes the pages children of this fragment, so they share its lifecycle.
     */
    private val mPagerAdapter by lazy {
        FragmentCacheAdapter(childFragmentManager)
    }

    /**
     * Because it is lazy, every read returns the same instance, and the arguments bundle is
     * attached before the fragment is ever added to the adapter, as Android requires.
     */
    private val machineFragment by lazy {
        AifMachineFragment().apply {
            arguments = Bundle().apply {
                putBoolean(AifMachineFragment.PARAM_SHOW_TITLE,false)
            }
        }
    }
    private val terminalFragment by lazy {
        DeviceListFragment().apply {
            arguments = Bundle().apply {
                putBoolean(DeviceListFragment.PARAM_SHOW_TITLE,false)
            }
        }
    }
    private val toolsFragment by lazy {
        FarmToolsFragment().apply {
            arguments = Bundle().apply {
                putBoolean(FarmToolsFragment.PARAM_SHOW_TITLE,false)
            }
        }
    }

    /**
     * Resources.ID_NULL is 0, meaning no title resource; the visible header is tvTitle.
     */
    override fun getTitleId(): Int = Resources.ID_NULL

    override fun initData(bundle: Bundle) {

    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        initPageView()
        refreshPageData()
    }

    private fun initPageView() = with(viewModel) {
        with(binding)
        {
            vpRoot.setAdapter(mPagerAdapter)

            // Order of these calls fixes page and tab indexes (0 machines, 1 terminals, 2 farm
            // tools), which the onTabSelected switch relies on.
            mPagerAdapter.apply {
                addFragment(machineFragment, getString(R.string.aif_machine))
                addFragment(terminalFragment, getString(R.string.main_terminal))
                addFragment(toolsFragment, getString(R.string.main_farm_tools))
            }

            vpRoot.setAdapter(mPagerAdapter)
            // With three pages, a limit of 3 keeps every page alive, so switching tabs never
            // recreates one.
            vpRoot.setOffscreenPageLimit(3)

            val tsTab = tsTab
            tsTab.setMode(TabSegment.MODE_FIXED)
            tsTab.setHasIndicator(true)
            // false puts the indicator at the bottom of the strip.
            tsTab.setIndicatorPosition(false)
            // The height set below is 2dp in pixels from the system display metrics; at density
            // 3.0 that is 6 px, truncated by toInt.
            tsTab.setIndicatorDrawable(tsTab.getCompatDrawable(R.drawable.shape_indicator_line))
            // Indicator height has no public setter, so it is set by reflection
            tsTab.setFieldValue(
                "mIndicatorHeight",
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 2f, Resources.getSystem().displayMetrics
                ).toInt()
            )
            tsTab.setHasIndicator(true)
            tsTab.setIndicatorPosition(false)
            tsTab.setIndicatorWidthAdjustContent(false)

            // Indexes outside 0 to 2 leave the header unchanged.
            tsTab.addOnTabSelectedListener(object : TabSegment.OnTabSelectedListener {
                override fun onTabSelected(index: Int) {
                    when(index){
                        0->{
                            binding.tvTitle.setText((R.string.aifmachine_list))
                        }
                        1->{
                            binding.tvTitle.setText((R.string.terminal_list))
                        }
                        2->{
                            binding.tvTitle.setText((R.string.farmtools_list))
                        }
                    }
                }
                // Unselect, reselect and double-tap leave the header as it is.
                override fun onTabUnselected(index: Int) {}
                override fun onTabReselected(index: Int) {}
                override fun onDoubleTap(index: Int) {}
            })
            tsTab.notifyDataChanged()
            tsTab.setupWithViewPager(vpRoot)
        }
    }

    private fun refreshPageData() {
        with(viewModel) {
            with(binding)
            {

            }
        }
    }


    override fun doBusiness() {

    }

    override fun getClickViews(): Array<View> {
        return with(binding)
        {
            arrayOf()
        }
    }

    override fun onViewClick(view: View) {
        with(binding) {
            when (view) {
            }
        }

    }

    override fun onVisibilityChanged(visible: Boolean) {
        super.onVisibilityChanged(visible)
    }

    /**
     * Colour ids are resolved again because the new configuration, such as a day or night switch,
     * can map them to different values.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        with(binding)
        {
            val root : LinearLayout = root
            root.setBackgroundColor(getCompatColor((R.color.colorMainBg)))
            titleBar.setBackgroundColor(getCompatColor((R.color.colorTitleBarBg)))
            tvTitle.setTextColor(getCompatColor((R.color.textPrimary)))
            tsTab.setBackgroundColor(getCompatColor((R.color.colorTitleBarBg)))
            tsTab.setDefaultNormalColor(getCompatColor((R.color.textPrimary)))

            // Reselect every tab so each one picks up the new colours
            val position = tsTab.selectedIndex
            // position is saved first; with tab 2 selected, tabs 0, 1 and 2 are selected in turn
            // and then tab 2 again, so the selection ends where it began.
            tsTab.selectTab(0, true, false)
            tsTab.selectTab(1, true, false)
            tsTab.selectTab(2, true, false)
            tsTab.selectTab(position, true, false)


        }
    }

    override fun refreshView(any: Any) {

    }

    /**
     * An empty array: this page registers no LiveData.
     */
    override fun getLiveData(): Array<LiveData<*>> = arrayOf()
}
