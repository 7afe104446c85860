/*
 * Shows one submitted feedback record in detail. initData copies the id argument into the view
 * model's state, and initView requests the record through getInfo. On success the reply fills the
 * title, the text, the creation time, a horizontal thumbnail strip and a full-screen photo pager.
 * The strip and the pager are both built from the same feedbackFiles list in the same order, so a
 * thumbnail's position is also its page in the pager. Tapping a thumbnail reveals the pager at
 * that page, and tapping a photo hides the pager again.
 */
package com.welronex.aifarm.page.fragment.feedback.ui

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.PagerAdapter
import com.welronex.aifarm.R
import com.welronex.aifarm.bean.vo.FeedbackVO
import com.welronex.aifarm.databinding.FragmentFeedbackInfoBinding
import com.welronex.aifarm.ex.setImageUrl
import com.welronex.aifarm.page.adapter.FeedbackPicsAdapter
import com.welronex.aifarm.page.fragment.feedback.vm.FeedbackInfoViewModel
import com.welronex.aifarm.utils.TimeZoneUtil
import com.welronex.aifarm.utils.UnitUtil
import com.welronex.common.base.BaseUIFragment
import com.welronex.common.interface_.HttpResCall
import com.welronex.model.lslib.binding.viewbind.FragmentViewBinding
import com.welronex.model.lslib.recyclerview.OnItemClickListener
import com.welronex.model.lslib.recyclerview.RecyclerHolder
import com.blankj.utilcode.util.TimeUtils
import com.xuexiang.xui.widget.imageview.photoview.PhotoView
import org.koin.androidx.viewmodel.ext.android.viewModel

class FeedbackInfoFragment : BaseUIFragment() {

    override val binding: FragmentFeedbackInfoBinding by FragmentViewBinding(FragmentFeedbackInfoBinding::class.java, this)
    override val viewModel: FeedbackInfoViewModel by viewModel()

    /**
     * There is no fixed title here; the success callback sets it from the record's feedbackType
     * once the data arrives.
     */
    override fun getTitleId() = 0

    companion object{
        val PARAM_ID = "id"
    }

    /**
     * Built lazily on first use in initPageView, and because it calls requireContext it must not
     * be touched before the fragment is attached.
     */
    val adapter: FeedbackPicsAdapter by lazy {
        FeedbackPicsAdapter(requireContext(),false)
            .apply {
                setOnItemClickListener(object : OnItemClickListener{
                    override fun onItemClick(holder: RecyclerHolder, position: Int) {
                        binding.let { mBinding ->
                            mBinding.viewPager.visibility = View.VISIBLE
                            mBinding.viewPager.currentItem = position
                        }
                    }
                })
            }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        initPageView()
        refreshPageData()

        viewModel.getInfo(object : HttpResCall<FeedbackVO>(loading = loading){
            override fun success(data: FeedbackVO?) {
                data?.let { vo ->
                    binding.let { mBinding ->
                        mTitleBar?.setTitle(if (vo.feedbackType == 1){ R.string.function_abnormal }else{ R.string.product_suggestions })
                        mBinding.tvContent.text = vo.feedbackContent ?: ""
                        // createAt is read as a GMT+8 time string and turned into epoch millis,
                        // then shown as the formatted date followed by the time as HH:mm:ss.
                        val time = TimeZoneUtil.string2MillisByGMT8(vo.createAt)
                        mBinding.tvTime.text = "${UnitUtil.getDateFormatSelect(time)} ${TimeUtils.millis2String(time,"HH:mm:ss")}"
                        // addAll receives only the URL strings, one per file, in the list's order.
                        adapter.addAll(vo.feedbackFiles.map {
                            it.url
                        })
                        // With no files the pager gets no adapter, but the strip is then empty as
                        // well, so no thumbnail click can try to show it.
                        if (vo.feedbackFiles.isNotEmpty()){
                            mBinding.viewPager.adapter = object : PagerAdapter(){
                                override fun getCount(): Int {
                                    return vo.feedbackFiles.size
                                }

                                override fun isViewFromObject(view: View, `object`: Any): Boolean {
                                    // instantiateItem returns the PhotoView itself as the page
                                    // key, so an identity check is enough to match a view to its
                                    // page.
                                    return view == `object`
                                }

                                override fun instantiateItem(container: ViewGroup, position: Int): Any {
                                    val photoView = PhotoView(requireContext())
                                    photoView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                                    photoView.scaleType = ImageView.ScaleType.CENTER_INSIDE
                                    photoView.setImageUrl(vo.feedbackFiles[position].url)
                                    // Tapping the enlarged photo hides the whole pager and goes
                                    // back to the detail view; the tap coordinates are not used.
                                    photoView.setOnViewTapListener { view, x, y ->
                                        mBinding.viewPager.visibility = View.GONE
                                    }
                                    container.addView(photoView)
                                    return photoView
                                }

                                override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
                                    // The key is the view added in instantiateItem, so the cast
                                    // holds and that page is taken out of the container.
                                    container.removeView(`object` as View)
                                }

                            }
                        }
                    }
                }
            }

        })
    }

    override fun isScreenShot() = false

    private fun initPageView(){
        viewModel.let { vm ->
            binding.let { mBinding ->
                mBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext(),LinearLayoutManager.HORIZONTAL,false)
                mBinding.recyclerView.adapter = adapter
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

    override fun getClickViews(): Array<View> {
        return binding.let { mBinding ->
            arrayOf(

            )
        }
    }

    override fun onViewClick(view: View) {
        binding.let { mBinding ->

        }
    }

    override fun refreshView(any: Any) {
    }

    override fun initData(bundle: Bundle) {
        // getLong returns 0 when the bundle has no value under PARAM_ID, so a missing argument
        // leaves the state id at 0 instead of throwing.
        viewModel.state.id = bundle.getLong(PARAM_ID)
    }
}
