/*
 * Shows two lists of baselines, online and terminal, as pages of a pager linked to a tab bar. It
 * also holds an add menu, mlyAdd, which is visible only while the first tab is selected. The
 * adapter and both list fragments are created lazily, on first use in initPageView. Each add
 * option opens BaselineAddFragment, and the second one also passes TYPE_CLICK_SIDE.
 */
package com.welronex.aifarm.page.fragment.baseline.ui

import android.content.res.Resources
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.LiveData
import com.welronex.aifarm.R
import com.welronex.aifarm.databinding.FragmentBaselineBinding
import com.welronex.aifarm.page.adapter.FragmentCacheAdapter
import com.welronex.aifarm.page.fragment.baseline.vm.BaselineViewModel
import com.welronex.common.base.BaseUIFragment
import com.welronex.common.ex.setFieldValue
import com.welronex.model.lslib.binding.viewbind.FragmentViewBinding
import com.dylanc.longan.getCompatDrawable
import com.xuexiang.xui.widget.tabbar.TabSegment
import org.koin.androidx.viewmodel.ext.android.viewModel

class BaselineFragment : BaseUIFragment() {
    override val binding: FragmentBaselineBinding by FragmentViewBinding(FragmentBaselineBinding::class.java, this)

    override val viewModel: BaselineViewModel by viewModel()

    override fun getLiveData(): Array<LiveData<*>>?
        = arrayOf()

    override fun initData(bundle: Bundle) = Unit

    /**
     * 标题
     */
    override fun getTitleId(): Int
        = R.string.main_baseline

    override fun getClickViews(): Array<View>
        = arrayOf(
            binding.tvAdd1,
            binding.tvAdd2
        )

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        initPageView()
        refreshPageData()
    }

    /**
     * 初始化相关的布局控件
     */
    private fun initPageView() {
        val _bVM = viewModel
        val _bView = binding
        // Pages keep the order of the addFragment calls, so index 0 is online and index 1 is
        // terminal. onTabSelected depends on that order.
        _bView.vpRoot.adapter = mPagerAdapter
        mPagerAdapter.addFragment(
            onlineFragment,
            getString(R.string.online)
        )
        mPagerAdapter.addFragment(
            terminalFragment,
            getString(R.string.main_terminal)
        )

        _bView.vpRoot.adapter = mPagerAdapter
        _bView.vpRoot.offscreenPageLimit = 0
        _bView.tsTab.setMode(TabSegment.MODE_FIXED)  // 设置模式
        _bView.tsTab.setHasIndicator(true)
        _bView.tsTab.addOnTabSelectedListener(object : TabSegment.OnTabSelectedListener {
            override fun onDoubleTap(index: Int) {

            }

            override fun onTabReselected(index: Int) {

            }

            override fun onTabSelected(index: Int) {
                // Index 0 is the online list. Every other tab hides the add menu.
                if (index == 0) {
                    _bView.mlyAdd.isVisible = true
                } else {
                    _bView.mlyAdd.isGone = true
                }
            }

            override fun onTabUnselected(index: Int) {

            }
        })
        _bView.tsTab.setIndicatorPosition(false)
        _bView.tsTab.setIndicatorDrawable(_bView.tsTab.getCompatDrawable(R.drawable.shape_indicator_line))
        // Writes 2dp, converted to pixels with the system display metrics, into the tab's
        // mIndicatorHeight via setFieldValue. toInt truncates the value. At density 3.0 the result
        // is 6 px, and at 1.5 it is 3 px.
        _bView.tsTab.setFieldValue("mIndicatorHeight", TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            2F,
            Resources.getSystem().displayMetrics
        ).toInt())
        _bView.tsTab.setHasIndicator(true)
        _bView.tsTab.setIndicatorPosition(false)
        _bView.tsTab.setIndicatorWidthAdjustContent(false)
        // Refreshes the tabs after the indicator settings change. setupWithViewPager then builds
        // the tabs from the pager's pages and titles.
        _bView.tsTab.notifyDataChanged()

        _bView.tsTab.setupWithViewPager(_bView.vpRoot)


    }

    /**
     * 刷新页面数据
     */
    private fun refreshPageData() {
        val _bVM = viewModel
        val _bView = binding
    }

    private val mPagerAdapter: FragmentCacheAdapter by lazy { FragmentCacheAdapter(childFragmentManager) }

    /**
     * The type is set when the fragment is created, before it is added to the pager. It is the
     * only thing that tells the two list instances apart.
     */
    private val onlineFragment: BaselineListFragment by lazy {
        BaselineListFragment().apply {
            type = BaselineListFragment.TYPE_ONLINE
        }
    }

    private val terminalFragment: BaselineListFragment by lazy {
        BaselineListFragment().apply {
            type = BaselineListFragment.TYPE_TERMINAL
        }
    }

    override fun onViewClick(view: View) {
        // If the add menu's motion has reached its end state, it is moved back to its start before
        // any click is handled. The menu is then closed when the user returns from the add page.
        if (binding.mlyAdd.currentState == binding.mlyAdd.endState) {
            binding.mlyAdd.transitionToStart()
        }
        if (view == binding.tvAdd1) {
            // No type is passed here, so BaselineAddFragment falls back to TYPE_DEUALT. The second
            // option passes TYPE_CLICK_SIDE, which that page forwards to the drawing page.
            startPageFragment(BaselineAddFragment::class.java)
        } else if (view == binding.tvAdd2) {
            startPageFragment(
                BaselineAddFragment::class.java,
                BaselineDrawPointFragment.PARAM_TYPE to BaselineDrawPointFragment.TYPE_CLICK_SIDE
            )
        }
    }

    override fun refreshView(any: Any) = Unit

    override fun doBusiness() = Unit

}
