/*
 * Builds a feedback form where the user writes text, attaches up to four uploaded pictures and
 * submits them through FeedbackAddViewModel. The arguments bundle sets the feedback type and may
 * carry a screenshot, which initView passes to the crop step. Each picked or cropped image goes
 * through UploadPicUtil, and each returned URL is put at the front of state.picUrls. That list is
 * shared by the adapter, refreshPicViews and the submit handler. refreshPicViews must run after
 * every change to picUrls, because the adapter is refilled from it rather than reading it
 * directly.
 */
package com.welronex.aifarm.page.fragment.feedback.ui

import android.os.Bundle
import android.view.View
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welronex.aifarm.R
import com.welronex.aifarm.bean.vo.FeedbackFileVO
import com.welronex.aifarm.bean.vo.UploadFileVO
import com.welronex.aifarm.databinding.FragmentFeedbackAddBinding
import com.welronex.aifarm.page.adapter.FeedbackPicsAdapter
import com.welronex.aifarm.page.fragment.feedback.vm.FeedbackAddViewModel
import com.welronex.aifarm.utils.UploadPicUtil
import com.welronex.common.base.BaseUIFragment
import com.welronex.common.interface_.HttpResCall
import com.welronex.model.lslib.binding.viewbind.FragmentViewBinding
import com.welronex.model.lslib.recyclerview.OnItemClickListener
import com.welronex.model.lslib.recyclerview.RecyclerHolder
import com.dylanc.longan.toast
import org.koin.androidx.viewmodel.ext.android.viewModel

class FeedbackAddFragment :
    BaseUIFragment() {
    companion object {
        val PARAM_TYPE = "type"
        val TYPE_FUNCTION = "1"
        val TYPE_PRODUCT = "2"
        val PARAM_URI="screen_shot_PATH"
    }
    override val binding: FragmentFeedbackAddBinding by FragmentViewBinding(
        FragmentFeedbackAddBinding::class.java,
        this
    )
    override val viewModel: FeedbackAddViewModel by viewModel()

    override fun initData(bundle: Bundle) {
        // A missing type falls back to TYPE_FUNCTION, so refreshPageData shows the
        // function-abnormal title unless "2" was passed.
        viewModel.state.type=bundle.getString(PARAM_TYPE) ?:TYPE_FUNCTION
        viewModel.state.screenshot= bundle.getParcelable(PARAM_URI)
    }
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        initPageView()
        refreshPageData()
        if(viewModel.state.screenshot!=null){
            // The non-null assertion relies on the check just above, which only passes when
            // initData found a parcelable under PARAM_URI.
            upLoadUtil.crop(viewModel.state.screenshot!!)
        }
    }

    private fun initPageView() {
        viewModel.run {
            binding.run {

            }
        }
    }

    private fun refreshPageData() {
        viewModel.run {
            // Any type other than TYPE_FUNCTION, including unknown strings, gets the
            // product-suggestions title.
            mTitleBar?.setTitle(if(state.type== TYPE_FUNCTION)R.string.function_abnormal else R.string.product_suggestions)
            binding.run{
                // Lays the pictures out in one horizontal row, with the add slot leftmost when
                // present.
                recyclerView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
                recyclerView.adapter = adapter
                refreshPicViews()
            }
        }
    }


    override fun getTitleId(): Int {
        return 0
    }

    override fun isScreenShot(): Boolean {
        return false
    }

    override fun doBusiness() {

    }

    override fun getLiveData(): Array<LiveData<*>> {
        return arrayOf()
    }

    override fun getClickViews(): Array<View> {
        return arrayOf(binding.tvSubmit)
    }

    override fun onViewClick(view: View) {
        when (view) {
            binding.tvSubmit -> {
                binding.etFeedback.et.text.toString().let {
                    // The text length is checked first, so the missing-picture message only
                    // appears once the text has at least 10 characters.
                    if(it.length<10){
                        toast(R.string.feedback_add_hint)
                    }else if(viewModel.state.picUrls.isEmpty()){
                        toast(R.string.must_upload_1_pic)
                    }else{
                        // Every picture is sent as type "1" with no file name, in picUrls order,
                        // which is newest first.
                        val pics = viewModel.state.picUrls.map { FeedbackFileVO(fileName = null, type = "1", url = it) }
                        viewModel.add(feedbackContent = it, feedbackType = viewModel.state.type, feedbackFiles = pics, object : HttpResCall<Any>(loadingPop = loading){
                            override fun success(it: Any?) {
                                toast(R.string.feedback_success)
                                // The fragment closes only from this success callback.
                                finish()
                            }
                        })
                    }
                }
            }
        }
    }

    override fun refreshView(any: Any) {

    }

    val adapter by lazy {
        FeedbackPicsAdapter(requireContext()).apply {
            setOnItemClickListener(object : OnItemClickListener {
                override fun onItemClick(holder: RecyclerHolder, position: Int) {
                    // Position 0 is the add slot only while fewer than 4 pictures exist. With 4
                    // pictures, position 0 is a picture and tapping it does nothing.
                    if (position == 0 && viewModel.state.picUrls.size < 4) {
                        upLoadUtil.selectPic()
                    }
                }
            })
            addOnItemChildClickListener(R.id.ivDelete) { adapter, _, pos ->
                viewModel.state.picUrls.remove(adapter.list[pos])
                refreshPicViews()
            }
        }
    }
    /**
     * Reading .value at once builds the helper when the fragment object is constructed, so the
     * image callback is registered before initView may crop a screenshot.
     */
    val upLoadUtil=lazy { UploadPicUtil(this).apply {
        setImageUriCallback({
            upload(it, UploadPicUtil.FilePathType.FEEDBACK, object : HttpResCall<UploadFileVO>(loadingPop = loading) {
                override fun success(it: UploadFileVO?) {
                    it?.url?.let {
                        // Inserting at index 0 puts the newest upload first, right after the add
                        // slot.
                        viewModel.state.picUrls.add(0, it)
                        refreshPicViews()
                    }
                }
            })
        })
    } }.value
    // An empty entry in front serves as the add slot while fewer than 4 pictures are present
    fun refreshPicViews(){
        // Example: with 3 URLs the adapter gets four entries, "" followed by the three URLs. With
        // 4 URLs it gets just those four, so no further picture can be picked.
        adapter.run {
            clear()
            if (viewModel.state.picUrls.size < 4) {
                addLast("")
            }
            addAll(viewModel.state.picUrls)
            notifyDataSetChanged()
        }
    }

}
