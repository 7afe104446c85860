/*
 * Shows the entry menu for feedback: two rows open the feedback form with a fixed category, and a
 * third link opens the feedback history list. initData keeps an optional screenshot Uri from the
 * page arguments. onViewClick passes that Uri on unchanged to the form along with the chosen
 * category, so the form gets null when this page was opened without a screenshot.
 */
package com.welronex.aifarm.page.fragment.feedback.ui

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.lifecycle.LiveData
import com.welronex.aifarm.R
import com.welronex.aifarm.databinding.FragmentFeedbackBinding
import com.welronex.aifarm.page.fragment.feedback.vm.FeedbackViewModel
import com.welronex.common.base.BaseUIFragment
import com.welronex.model.lslib.binding.viewbind.FragmentViewBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class FeedbackFragment : BaseUIFragment() {

    override val binding: FragmentFeedbackBinding by FragmentViewBinding(FragmentFeedbackBinding::class.java, this)
    override val viewModel: FeedbackViewModel by viewModel()
    /**
     * Stays null until initData finds a Uri under the form's own PARAM_URI key, and is read only
     * when one of the two form rows is clicked.
     */
    private var screenshot: Uri? = null

    override fun getTitleId() = R.string.feedback_and_complaints

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        initPageView()
        refreshPageData()
    }

    override fun isScreenShot() = false

    private fun initPageView(){
        viewModel.let { vm ->
            binding.let { mBinding ->
            }
        }
    }

    private fun refreshPageData(){
        viewModel.let { vm ->
            binding.let { mBinding ->
            }
        }
    }

    override fun doBusiness() {
    }

    override fun getLiveData(): Array<LiveData<*>> {
        return emptyArray()
    }

    /**
     * Only these three views are routed to onViewClick, so a new clickable row must be added both
     * here and to the when block there.
     */
    override fun getClickViews(): Array<View> {
        return binding.let { mBinding ->
            arrayOf(
                mBinding.clFunction,
                mBinding.clProduct,
                mBinding.tvHistory
            )
        }
    }

    override fun onViewClick(view: View) {
        binding.let { mBinding ->
            when(view){
                // The two form branches differ only in the TYPE_ constant passed under PARAM_TYPE;
                // both forward the same screenshot value.
                mBinding.clFunction -> {
                    startPageFragment(
                        FeedbackAddFragment::class.java,
                        FeedbackAddFragment.PARAM_TYPE to FeedbackAddFragment.TYPE_FUNCTION,
                        FeedbackAddFragment.PARAM_URI to screenshot
                    )
                }
                mBinding.clProduct -> {
                    startPageFragment(
                        FeedbackAddFragment::class.java,
                        FeedbackAddFragment.PARAM_TYPE to FeedbackAddFragment.TYPE_PRODUCT,
                        FeedbackAddFragment.PARAM_URI to screenshot
                    )
                }
                mBinding.tvHistory -> {
                    startPageFragment(FeedbackHistoryFragment::class.java)
                }
            }
        }
    }

    override fun refreshView(any: Any) {
    }

    /**
     * Reading with the form's key lets the same argument name pass through this menu to the form,
     * and getParcelable yields null when the key is absent.
     */
    override fun initData(bundle: Bundle) {
        // a screenshot that opened this page goes on to the form
        screenshot = bundle.getParcelable(FeedbackAddFragment.PARAM_URI)
    }
}
