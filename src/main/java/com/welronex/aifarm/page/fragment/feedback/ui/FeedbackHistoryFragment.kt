/*
 * Shows a paged list of the user's feedback entries, with a type filter, swipe-to-delete and a
 * detail page opened by tapping a row. Pull-to-refresh, load-more and filter changes all call
 * viewModel.getList with a callback from listCall. That callback resets or advances
 * viewModel.state.page, fills the adapter and switches llStateful between empty, content and
 * error. The filter writes viewModel.state.type and then reloads from page 1.
 */
package com.welronex.aifarm.page.fragment.feedback.ui

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import com.welronex.aifarm.R
import com.welronex.aifarm.bean.vo.FeedbackVO
import com.welronex.aifarm.bean.vo.NewList2VO
import com.welronex.aifarm.databinding.FragmentFeedbackHistoryBinding
import com.welronex.aifarm.page.fragment.feedback.vm.FeedbackHistoryViewModel
import com.welronex.aifarm.utils.TimeZoneUtil
import com.welronex.aifarm.utils.UnitUtil
import com.welronex.aifarm.view.pop.SingleListTextPop
import com.welronex.common.base.BaseRVAdapter
import com.welronex.common.base.BaseUIFragment
import com.welronex.common.interface_.HttpResCall
import com.welronex.model.lslib.binding.viewbind.FragmentViewBinding
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.TimeUtils
import com.chauthai.swipereveallayout.SwipeRevealLayout
import org.koin.androidx.viewmodel.ext.android.viewModel

class FeedbackHistoryFragment : BaseUIFragment() {

    override val binding : FragmentFeedbackHistoryBinding by FragmentViewBinding(FragmentFeedbackHistoryBinding::class.java, this)
    override val viewModel : FeedbackHistoryViewModel by viewModel()

    override fun getTitleId(): Int = R.string.feedback_history

    override fun initData(bundle: Bundle) {

    }

    /**
     * Built lazily on first use in initPageView, once the fragment is attached, because it calls
     * requireContext().
     */
    val adapter: BaseRVAdapter<FeedbackVO> by lazy {
        // Both tint lists are created once and shared by every row instead of being rebuilt on
        // each bind.
        val colorTypeFunction by lazy {ColorStateList.valueOf(ColorUtils.getColor(R.color.feedback_type_function))  }
        val colorTypeProduct by lazy { ColorStateList.valueOf(ColorUtils.getColor(R.color.viewAccent)) }
        BaseRVAdapter<FeedbackVO>(requireContext(),R.layout.item_feedback){holder, data, position ->
            holder.setText(R.id.tvType, if (data.feedbackType == 1) R.string.function_abnormal else R.string.product_suggestions)
            (holder.getView(R.id.tvType) as TextView).let {
               // feedbackType 1 is a function fault; any other value, including unknown ones, is
               // shown as a product suggestion. This overrides the text set on the line above and
               // adds the matching tint.
               if (data.feedbackType == 1){
                   it.setText(R.string.function_abnormal)
                   it.backgroundTintList = colorTypeFunction
               }else{
                   it.setText(R.string.product_suggestions)
                   it.backgroundTintList = colorTypeProduct
               }
            }
            holder.setText(R.id.tvContent, data.feedbackContent)
            data.createAt.let {
               // createAt is turned into millis by string2MillisByGMT8, then shown as the UnitUtil
               // date followed by a 24-hour clock time, such as a date plus "14:05:09".
               val m = TimeZoneUtil.string2MillisByGMT8(it)
                holder.setText(R.id.tvTime, UnitUtil.getDateFormatSelect(m)+" "+ TimeUtils.millis2String(m,"HH:mm:ss"))
            }
        }.apply {
            // A row tap opens the detail page and passes the row's id under PARAM_ID.
            addOnItemChildClickListener(R.id.llyItem){_, _, position ->
                startPageFragment(FeedbackInfoFragment::class.java, FeedbackInfoFragment.PARAM_ID to this.list[position].id)
            }
            // position is the adapter index captured at tap time; the row is only removed after
            // the server confirms the delete.
            addOnItemChildClickListener(R.id.tvDelete){_, view, position ->
                viewModel.delete(this.list[position].id,  object :
                    HttpResCall<Any>(loading = loading) {
                    override fun success(data: Any?) {
                        (view.parent as SwipeRevealLayout).close(false)
                        adapter.remove(position)
                    }
                })
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        initPageView()
        refreshPageData()
    }

    private fun refreshPageData() {
        viewModel.let{

            binding.let{

            }
        }
    }

    private fun initPageView() {
        viewModel.let{
            binding.apply {
                // Refresh reloads page 1, and load-more asks for the page after state.page.
                refreshLayout.setEnableRefresh(true)
                refreshLayout.setEnableLoadMore(true)
                refreshLayout.setOnRefreshListener {
                    refreshList()
                }
                refreshLayout.setOnLoadMoreListener {
                    loadMoreList()
                }
                recyclerView.layoutManager = LinearLayoutManager(requireContext())
                recyclerView.adapter = adapter
                // The first load on screen creation uses the same path as a pull-to-refresh.
                refreshList()
            }
        }
    }

    override fun getLiveData(): Array<LiveData<*>> {
        return arrayOf()
    }

    override fun refreshView(any: Any) {

    }

    override fun getClickViews(): Array<View> {
        return arrayOf(
            binding.tvType
        )
    }

    override fun onViewClick(view: View) {
        when (view) {
            binding.tvType ->{
                // The filter popup is anchored under tvType.
                popTypes.showPopupWindow(binding.tvType)
            }
        }
    }

    private val popTypes by lazy {
         SingleListTextPop(requireContext(), true).apply {
             // The order sets the position meaning: 0 is all types, while 1 and 2 match the
             // feedbackType values the adapter tests, where 1 is a function fault.
             setData(arrayListOf(
                 StringUtils.getString(R.string.all_type),
                 StringUtils.getString(R.string.function_abnormal),
                 StringUtils.getString(R.string.product_suggestions))
             )
            setOnSelectListener { item, pos ->
                binding.tvType.text = item
                dismiss()
                // Position 0 clears the filter with null; positions 1 and 2 are stored as the type
                // itself.
                when (pos) {
                  0  ->{
                      viewModel.state.type = null
                  }
                  else ->{
                      viewModel.state.type = pos
                  }
              }
                refreshList()
            }
        }
    }

    private fun refreshList() {
        // Tag 0 marks a refresh, which asks for page 1 with no anchor item.
        viewModel.getList(1,null,listCall(0))
    }

    private fun loadMoreList() {
        // Requests state.page + 1 and passes the first row currently shown, or null when the list
        // is empty.
        viewModel.getList(viewModel.state.page + 1,adapter.list.firstOrNull(),listCall(1))
    }

    // tag 0: refresh, 1: load more
    private fun listCall(tag: Int) : HttpResCall<NewList2VO<FeedbackVO>> {
        return object : HttpResCall<NewList2VO<FeedbackVO>>(tag, loading) {
            override fun success(data: NewList2VO<FeedbackVO>?) {
                // A null body on refresh is treated as an empty list. On load-more a null body
                // only ends the load-more animation.
                if (data == null && tag == 0){
                    binding.llStateful.showEmpty()
                    binding.refreshLayout.finishRefresh()
                    binding.refreshLayout.setNoMoreData(true)
                    return
                }
                if (data == null) {
                    binding.refreshLayout.finishLoadMore()
                    return
                }
                data?.let{
                    // On a refresh the page is reset and old rows are cleared only once the
                    // response arrives, so the old list stays visible during the request.
                    if (tag == 0){
                        viewModel.state.page = 1
                        adapter.clear()
                        binding.refreshLayout.finishRefresh()
                    }else{
                        // The page advances only on success, so a failed load-more asks for the
                        // same page again.
                        viewModel.state.page++
                        binding.refreshLayout.finishLoadMore()
                    }

                    // A short page ends paging; a null list counts as 0. For example, with a limit
                    // of 10, receiving 7 rows sets no more data, while receiving exactly 10 still
                    // allows another load-more.
                    if (data.datas?.size?:0 < viewModel.state.limit ){
                        binding.refreshLayout.setNoMoreData(true)
                    }
                    if (!data.datas.isNullOrEmpty()){
                        adapter.addAll(data.datas)
                    }

                    // The empty state depends on all rows in the adapter, not just this page, so
                    // an empty later page keeps earlier rows visible.
                    if (adapter.list.isEmpty()){

                        binding.llStateful.showEmpty()
                    }else{
                        binding.llStateful.showContent()
                    }
                }
            }

            override fun failure(code: Int, msg: String): Boolean {

                    // A failed refresh clears the list, while a failed load-more keeps the rows
                    // already shown.
                    if (tag == 0){
                        viewModel.state.page = 1
                        adapter.clear()
                        binding.refreshLayout.finishRefresh()
                    }else{
                        binding.refreshLayout.finishLoadMore()
                    }


                // The error view appears only when nothing is listed. Its retry repeats the same
                // kind of request that failed.
                if (adapter.list.isEmpty()){
                    binding.llStateful.showError(msg){
                        if (tag == 0){
                            refreshList()
                        }else{
                            loadMoreList()
                        }
                    }
                }
                return super.failure(code, msg)
            }

        }
    }

    override fun doBusiness() {

    }
}
