/*
 * Shows one plot on a map with two tabbed child pages (plot details and weather forecast), plus a
 * title-bar menu for navigation, editing, deletion and uploading. The plot comes in through the
 * fragment arguments and is kept in `viewModel.state.vo`. Each later change replaces or patches
 * that object and then calls `updateVO`, which pushes it to the map overlay and to both child
 * pages. Those changes are a server fetch of line info on start and `PlotUpdateEvent` broadcasts.
 */
package com.welronex.aifarm.page.fragment.plot.ui

import android.content.res.Resources
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import androidx.lifecycle.LiveData
import com.welronex.aifarm.R
import com.welronex.aifarm.bean.vo.PlotVO
import com.welronex.aifarm.databinding.FragmentPlotInfoBinding
import com.welronex.aifarm.event.PlotDeleteEvent
import com.welronex.aifarm.event.PlotUpdateEvent
import com.welronex.aifarm.page.adapter.FragmentCacheAdapter
import com.welronex.aifarm.page.fragment.plot.vm.PlotInfoViewModel
import com.welronex.aifarm.view.map.func.PlotFun
import com.welronex.aifarm.view.pop.DefaultBottomOptionPop
import com.welronex.aifarm.view.pop.SelectPop
import com.welronex.common.base.BaseUIFragment
import com.welronex.common.ex.setFieldValue
import com.welronex.common.interface_.HttpResCall
import com.welronex.model.lslib.binding.viewbind.FragmentViewBinding
import com.dylanc.longan.getCompatDrawable
import com.dylanc.longan.toast
import com.xuexiang.xui.widget.actionbar.TitleBar
import com.xuexiang.xui.widget.tabbar.TabSegment
import org.koin.androidx.viewmodel.ext.android.viewModel

class PlotInfoFragment : BaseUIFragment() {
    override val binding by FragmentViewBinding(FragmentPlotInfoBinding::class.java, this)

    override val viewModel: PlotInfoViewModel by viewModel()

    override fun getTitleId(): Int = R.string.plot_info

    override fun initData(bundle: Bundle) {
        // The arguments must carry a plot under `PARAM_VO`; the `!!` throws if it is missing.
        viewModel.state.vo = bundle.getParcelable(PARAM_VO)!!
    }

    /**
     * Order matters here: `initPageView` installs `PlotFun` on the map and creates the pages, so
     * `refreshPageData` can draw the plot at once, before `reqInfo` patches it from the server.
     */
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        initPageView()
        refreshPageData()
        reqInfo()
    }

    override fun doBusiness() {}

    private fun initPageView() {
        binding.run {
            mapView.init()
            // The plot outline is drawn by this `PlotFun`, without the area label; `updateVO`
            // later finds it again by class.
            mapView.addFunc(PlotFun().apply {
                showAreaText = false
            })
            mapView.map.setZoom(18f, 0f)

            vpRoot.adapter = mPagerAdapter
            // Pages are registered in tab order: details first, weather second, each titled by its
            // string resource.
            mPagerAdapter.addFragment(plotDetailFragment, getString(R.string.plot_info))
            mPagerAdapter.addFragment(plotWeatherFragment, getString(R.string.weather_forecast))
            vpRoot.adapter = mPagerAdapter
            vpRoot.offscreenPageLimit = 0

            tsTab.setMode(TabSegment.MODE_FIXED)
            tsTab.setHasIndicator(true)
            tsTab.setIndicatorPosition(false)
            tsTab.setIndicatorDrawable(tsTab.getCompatDrawable(R.drawable.shape_indicator_line))
            // Indicator height of 2dp, set through reflection
            tsTab.setFieldValue("mIndicatorHeight", TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,2f,Resources.getSystem().displayMetrics).toInt())
            tsTab.setHasIndicator(true)
            tsTab.setIndicatorPosition(false)
            tsTab.setIndicatorWidthAdjustContent(true)
            tsTab.notifyDataChanged()
            tsTab.setupWithViewPager(vpRoot)

            // The "more" action is added only when a title bar exists, since `mTitleBar` is
            // nullable.
            mTitleBar?.addAction(object : TitleBar.ImageAction(R.mipmap.more_action_h) {
                override fun performAction(view: View?) {
                    showMorePop()
                }

            })
        }
    }

    private fun refreshPageData() {
        binding.run {
            updateVO()

        }
    }

    override fun getClickViews(): Array<View> {
        return binding.run {
            arrayOf(

            )
        }
    }

    override fun onViewClick(view: View) {
        binding.run {
            when (view) {

                else -> {}
            }
        }
    }

    /**
     * Subscribes this page to `PlotUpdateEvent`; deliveries arrive in `refreshView`.
     */
    override fun getLiveData(): Array<LiveData<*>> {
        return arrayOf(
            PlotUpdateEvent,
        )
    }

    override fun refreshView(any: Any) {
        when (any) {
            is PlotUpdateEvent -> {
                // An update with no plot is ignored; otherwise the event's plot replaces the
                // current one wholesale.
                PlotUpdateEvent.vo?.run {
                    viewModel.state.vo = this
                    updateVO()
                }


            }
        }
    }

    private fun showMorePop() {
        val pop = DefaultBottomOptionPop(requireContext(), R.string.fuction_menu, arrayListOf(
            DefaultBottomOptionPop.ItemInfo(viewModel.state.POP_TYPE_NAVIGATION, R.mipmap.pop_icon_navigation_target, R.string.navigation_target),
            DefaultBottomOptionPop.ItemInfo(viewModel.state.POP_TYPE_EDIT, R.mipmap.pop_icon_edit, R.string.edit_info),
            DefaultBottomOptionPop.ItemInfo(viewModel.state.POP_TYPE_DELETE, R.mipmap.pop_icon_delete, R.string.common_del),
            DefaultBottomOptionPop.ItemInfo(viewModel.state.POP_TYPE_SEND_2_TERMINAL, R.mipmap.pop_icon_send_2_terminal, R.string.upload_plot),
        ))
        pop.setOnSelectListener { info, position ->
            when (info.type) {
                viewModel.state.POP_TYPE_NAVIGATION -> {
                    // Navigation targets the first point of the first boundary of the first geo
                    // entry, passing its second value before its first; if any level is null or
                    // empty, nothing happens.
                    viewModel.state.vo.geoData?.firstOrNull()?.boundary?.firstOrNull()?.let {
                        viewModel.gotoMapApp(it[1], it[0], viewModel.state.vo.blockName)
                    }
                }
                viewModel.state.POP_TYPE_EDIT -> {
                    startPageFragment(PlotModifyFragment::class.java, arrayOf(PlotModifyFragment.PARAM_VO to viewModel.state.vo))
                }
                viewModel.state.POP_TYPE_DELETE -> {
                    // Deletion asks for confirmation first. Only after the server reports success
                    // is `PlotDeleteEvent` sent with the plot id, and then the page closes.
                    SelectPop(requireActivity(), R.string.confirm_delete, clickOk = {
                        viewModel.delete(object : HttpResCall<Any>() {
                            override fun success(data: Any?) {
                                PlotDeleteEvent.send(viewModel.state.vo.id)
                                finish()
                            }
                        })
                    }).showPopupWindow()
                }
                // Unlike deletion, the upload passes the page's `loading` to the callback and
                // shows a toast on success.
                viewModel.state.POP_TYPE_SEND_2_TERMINAL -> viewModel.uploadPlot(object : HttpResCall<Any>(loading = loading) {
                    override fun success(data: Any?) {
                        toast(R.string.upload_scuccess)
                    }
                })
            }
            // The menu closes after any choice; the delete confirmation has already been shown by
            // then.
            pop.dismiss()
        }
        pop.showPopupWindow()
    }

    /**
     * Lazy, so the same instances serve both the pager adapter and `updateVO`; the detail page
     * gets this fragment as its host.
     */
    private val plotDetailFragment by lazy {
        PlotDetailFragment(this)
    }

    private val plotWeatherFragment by lazy {
        PlotWeatherFragment()
    }

    private val mPagerAdapter by lazy { FragmentCacheAdapter(childFragmentManager) }

    /**
     * If the map has no `PlotFun`, only the child pages are updated. The outline points and colour
     * both come from the current plot.
     */
    private fun updateVO() {
        binding.run {
            mapView.getFunc(PlotFun::class.java)?.let {
                it.setPlotPointList(viewModel.state.vo.geoData)
                it.updatePlotColor(viewModel.state.vo.blockColor())
            }

            plotDetailFragment.updateVO(viewModel.state.vo)
            plotWeatherFragment.updateVO(viewModel.state.vo)
        }
    }

    /**
     * Only `lineInfo` is copied from the server response into the existing plot, so every other
     * field keeps its value from the arguments or the last update event. A null response leaves
     * the plot unchanged.
     */
    fun reqInfo() {
        viewModel.getInfo(object : HttpResCall<PlotVO>() {
            override fun success(data: PlotVO?) {
                data?.run {
                    viewModel.state.vo.lineInfo = this.lineInfo
                    updateVO()
                }
            }
        })
    }

    companion object {
        /**
         * Argument key that callers use to pass the plot into this page.
         */
        val PARAM_VO = "vo"
    }



}
