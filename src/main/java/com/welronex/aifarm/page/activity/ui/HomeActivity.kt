/*
 * Shows the home screen as four pages, farm, equipment, plot and function, in a ViewPager led by a
 * bottom tab bar. initView sets the back-press exit hint and then runs initPagers, which builds
 * the tabs from three index-aligned arrays and links them to the pager, whose adapter hands out
 * four fragments created on first use. The screen also lists the time-zone event in getLiveData
 * and relaunches the app when refreshView receives it.
 */
package com.welronex.aifarm.page.activity.ui

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.LiveData

import com.welronex.aifarm.R
import com.welronex.aifarm.databinding.ActivityHomeBinding
import com.welronex.aifarm.event.TimeZoneChangeEvent
import com.welronex.aifarm.page.activity.vm.HomeViewModel
import com.welronex.aifarm.page.fragment.home.ui.HomeEquipmentFragment
import com.welronex.aifarm.page.fragment.home.ui.HomeFarmFragment
import com.welronex.aifarm.page.fragment.home.ui.HomeFunctionFragment
import com.welronex.aifarm.page.fragment.home.ui.HomePlotFragment
import com.welronex.common.base.BaseUIActivity
import com.welronex.model.lslib.binding.viewbind.ActivityViewBinding
import com.blankj.utilcode.util.AppUtils
import com.dylanc.longan.pressBackTwiceToExitApp
import com.jpeng.jptabbar.OnTabSelectListener
import com.xuexiang.xui.XUI

import org.koin.androidx.viewmodel.ext.android.viewModel

class HomeActivity : BaseUIActivity(), OnTabSelectListener {

    override val viewModel by viewModel<HomeViewModel>()

    override val binding: ActivityHomeBinding by ActivityViewBinding(ActivityHomeBinding::class.java, this)

    private val farmFragment by lazy { HomeFarmFragment() }

    private val equipmentFragment by lazy { HomeEquipmentFragment() }

    private val plotFragment by lazy { HomePlotFragment() }

    private val functionFragment by lazy { HomeFunctionFragment() }

    /**
     * The tab count is this array's size. Both icon arrays must keep the same order, since index i
     * in each array and adapter position i describe one tab.
     */
    private val mTitles = intArrayOf(R.string.farm, R.string.equipment, R.string.plot, R.string.function)

    private val mSelectIcons = intArrayOf(
        R.mipmap.home_farm_select,
        R.mipmap.home_equipment_select,
        R.mipmap.home_plot_select,
        R.mipmap.home_function_select
    )

    private val mNormalIcons = intArrayOf(
        R.mipmap.home_farm,
        R.mipmap.home_equipment,
        R.mipmap.home_plot,
        R.mipmap.home_function
    )

    private val mPagerAdapter: FragmentStatePagerAdapter =
        object : FragmentStatePagerAdapter(supportFragmentManager) {

            // With an empty body, the base adapter's removal of a leaving page never runs, so each
            // fragment stays in place once created.
            override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {}

            override fun getCount(): Int {
                return mTitles.size
            }

            override fun getItem(position: Int): Fragment {
                // Positions 0 to 3 follow mTitles order; any other position falls back to the farm
                // fragment.
                return when (position) {
                    0 -> farmFragment
                    1 -> equipmentFragment
                    2 -> plotFragment
                    3 -> functionFragment
                    else -> farmFragment
                }
            }
        }

    override fun initData(bundle: Bundle) {
    }


    override fun doBusiness() {}


    override fun onViewClick(view: View) {
    }

    override fun getClickViews(): Array<View> {
        return arrayOf()
    }

    private fun initPagers() {

        binding.jpTab.setTabListener(this)
        binding.jpTab.setTitles(*mTitles)
        binding.jpTab.setNormalIcons(*mNormalIcons)
        binding.jpTab.setSelectedIcons(*mSelectIcons)
        binding.jpTab.setIconSize(18)
        binding.jpTab.generate()
        binding.jpTab.setGradientEnable(true)
        binding.jpTab.setPageAnimateEnable(true)
        binding.jpTab.setTabTypeFace(XUI.getDefaultTypeface())
        binding.vpRoot.adapter = mPagerAdapter
        // With four pages, a limit of 4 keeps every page alive while another is shown.
        binding.vpRoot.offscreenPageLimit = 4
        binding.jpTab.setTabListener(object : OnTabSelectListener {
            var preIndex = 0
            override fun onTabSelect(index: Int) {
                preIndex = index
            }

            override fun onInterruptSelect(index: Int): Boolean {
                // Only a jump from plot (2) straight to farm (0) is intercepted: the pager moves
                // to page 1 without animation, then to page 0 after 10 ms, and true is returned.
                // Every other move returns false.
                if (preIndex == 2 && index == 0) {
                    binding.vpRoot.setCurrentItem(1, false)
                    binding.vpRoot.postDelayed({ binding.vpRoot.setCurrentItem(0, false) }, 10)
                    return true
                }
                return false
            }
        })
        binding.jpTab.setContainer(binding.vpRoot)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // The color is read again after each configuration change, so a change such as a day/night
        // switch gets the matching value.
        binding.cardBottom.setBackgroundColor(getColor(R.color.bgItem))
    }

    override fun onInterruptSelect(index: Int): Boolean {
        return false
    }

    override fun onTabSelect(index: Int) {

    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        pressBackTwiceToExitApp(R.string.exit_app_hint)
        initPagers()
    }

    override fun getLiveData(): Array<LiveData<*>> {
        return arrayOf(TimeZoneChangeEvent)
    }

    override fun refreshView(any: Any) {
        // The value is compared with the TimeZoneChangeEvent object itself, so this branch only
        // runs when that object is what gets delivered.
        when (any) {
            // 时区变化重启APP
            TimeZoneChangeEvent -> {
                AppUtils.relaunchApp(true)
            }
        }

    }

}
