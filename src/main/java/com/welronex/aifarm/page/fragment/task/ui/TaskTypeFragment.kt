/*
 * Hosts the task type screen, with its view binding made by FragmentViewBinding and
 * TaskTypeViewModel supplied by Koin. initView runs the base class setup first, then initPageView
 * and then refreshPageData. Both currently apply empty blocks to the view model and the binding.
 * The fragment sets a title id of 0, registers no click views and observes no LiveData.
 */
package com.welronex.aifarm.page.fragment.task.ui

import android.os.Bundle
import android.view.View
import androidx.lifecycle.LiveData
import com.welronex.aifarm.databinding.FragmentTaskTypeBinding
import com.welronex.aifarm.page.fragment.task.vm.TaskTypeViewModel
import com.welronex.common.base.BaseUIFragment
import com.welronex.model.lslib.binding.viewbind.FragmentViewBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class TaskTypeFragment : BaseUIFragment() {

    override val binding by FragmentViewBinding(FragmentTaskTypeBinding::class.java, this)
    override val viewModel: TaskTypeViewModel by viewModel()

    override fun getTitleId(): Int
        = 0

    override fun refreshView(any: Any) {
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        initPageView()
        refreshPageData()
    }

    private fun initPageView() {
         viewModel.apply {
         }

        binding.apply {
        }
    }

    private fun refreshPageData() {
        viewModel.apply {

        }
        binding.apply {

        }
    }

    override fun getClickViews(): Array<View>
        = binding.run {
            arrayOf()
        }

    override fun onViewClick(view: View) {
        binding.apply {
        }
    }

    override fun initData(bundle: Bundle) {
    }

    override fun doBusiness() {
    }

    override fun getLiveData(): Array<LiveData<*>> {
        return arrayOf()
    }

}
