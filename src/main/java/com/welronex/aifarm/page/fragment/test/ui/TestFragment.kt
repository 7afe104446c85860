/*
 * Lets the user pick the server environment with three radio buttons and restarts the app on each
 * change. On view init, the button matching TestViewModel.eveType is checked (0 dev, 1 test, 2
 * release). The checked-change listener then writes the new value back through the view model and
 * relaunches the app. The click, LiveData and refresh hooks are all left empty.
 */
package com.welronex.aifarm.page.fragment.test.ui

import android.os.Bundle
import android.view.View
import androidx.lifecycle.LiveData
import com.welronex.aifarm.R
import com.welronex.aifarm.databinding.FragmentTestBinding
import com.welronex.aifarm.page.fragment.test.vm.TestViewModel
import com.welronex.common.base.BaseUIFragment
import com.welronex.model.lslib.binding.viewbind.FragmentViewBinding
import com.blankj.utilcode.util.AppUtils
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 切换服务器环境的测试页面
 */
class TestFragment : BaseUIFragment() {
    override fun getTitleId(): Int {
        return 0
    }
    override val binding: FragmentTestBinding by FragmentViewBinding(FragmentTestBinding::class.java, this)
    override val viewModel by viewModel<TestViewModel>()

    override fun initData(bundle: Bundle) {

    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        initPageView()
        refreshPageData()
    }

    /***################### 页面初始   ######################***/
    private fun initPageView() {
        // An eveType outside 0..2 leaves no button checked.
        when(viewModel.eveType){
            0->{
                binding.rbDev.isChecked = true
            }
            1->{
                binding.rbTest.isChecked = true
            }
            2->{
                binding.rbRelease.isChecked = true
            }
        }
        // The listener is attached only after the initial check, so restoring the saved choice
        // does not trigger a relaunch.
        binding.rgUrl.setOnCheckedChangeListener { group, checkedId ->
            when(checkedId){
                R.id.rbDev->{
                    viewModel.eveType = 0
                }
                R.id.rbRelease->{
                    viewModel.eveType = 2
                }
                R.id.rbTest->{
                    viewModel.eveType = 1
                }
            }
            // Every checked change relaunches the app, including ids not matched above, in which
            // case eveType stays as it was.
            AppUtils.relaunchApp(true)
        }
    }

    private fun refreshPageData() {
    }

    /***################### 页面相关结束   ######################***/

    override fun getClickViews(): Array<View> {
        return arrayOf(
        )
    }

    override fun onViewClick(view: View) {
    }

    override fun refreshView(any: Any) {

    }

    override fun getLiveData(): Array<LiveData<*>> {
        return arrayOf<LiveData<*>>(

        )
    }

    override fun doBusiness() {}
}
