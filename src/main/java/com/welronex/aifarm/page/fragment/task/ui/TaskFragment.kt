/*
 * Shows a searchable, sortable, paged task list and runs a server sync with status polling.
 * refreshList and loadMoreList send the page number and paging anchor to the view model's getList.
 * Their callbacks fill the adapter, the pull-to-refresh layout and the stateful container. Search
 * edits are debounced through a runnable posted on the search field. Add, update and delete events
 * either reload the list or patch it in place. A sync click calls synchronous with callSync, then
 * polls getSyncStatus every 3 s through syncStatusRunnable posted on ivSync, with the animation
 * running while the status is 0. onResume polls once at once, and onPause cancels polling and
 * pauses the animation.
 */
package com.welronex.aifarm.page.fragment.task.ui

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import com.welronex.aifarm.R
import com.welronex.aifarm.bean.vo.NewList2VO
import com.welronex.aifarm.bean.vo.TaskVO
import com.welronex.aifarm.databinding.FragmentTaskBinding
import com.welronex.aifarm.event.TaskAddEvent
import com.welronex.aifarm.event.TaskDeleteEvent
import com.welronex.aifarm.event.TaskUpdateEvent
import com.welronex.aifarm.page.fragment.task.vm.TaskViewModel
import com.welronex.aifarm.utils.TimeZoneUtil
import com.welronex.aifarm.utils.UnitUtil
import com.welronex.common.base.BaseRVAdapter
import com.welronex.common.base.BaseUIFragment
import com.welronex.common.interface_.HttpResCall
import com.welronex.model.lslib.binding.viewbind.FragmentViewBinding
import com.welronex.model.lslib.recyclerview.OnItemClickListener
import com.welronex.model.lslib.recyclerview.RecyclerHolder
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.dylanc.longan.toast
import org.koin.androidx.viewmodel.ext.android.viewModel

class TaskFragment
    : BaseUIFragment() {

    override val binding: FragmentTaskBinding by FragmentViewBinding(FragmentTaskBinding::class.java, this)

    override val viewModel: TaskViewModel by viewModel()


    // Binds each TaskVO to item_task. Start and end times are parsed by
    // TimeZoneUtil.string2MillisByGMT8 with the yyMMddHHmmFormat pattern, then formatted as HH:mm
    // only.
    private val adapter: BaseRVAdapter<TaskVO> by lazy {
        BaseRVAdapter<TaskVO>(requireContext(),
            R.layout.item_task,
            { holder, vo, index ->
                holder.apply {
                    setText(R.id.tvName, vo.taskName)
                    setText(R.id.tvType, vo.taskTypeName)
                    setText(R.id.tvCreateAt, UnitUtil.getDateFormatSelect(vo.createAt))
                    val startTime = UnitUtil.getDateFormatSelect(TimeZoneUtil.string2MillisByGMT8(vo.startTime, TimeZoneUtil.yyMMddHHmmFormat), "HH:mm")
                    val endTime = UnitUtil.getDateFormatSelect(TimeZoneUtil.string2MillisByGMT8(vo.endTime, TimeZoneUtil.yyMMddHHmmFormat), "HH:mm")
                    // Only hours and minutes are shown, so a task whose start and end fall on
                    // different days still reads like "08:00 ~ 17:30" with no date.
                    val timeSlot = String.format("%s ~ %s", startTime, endTime)
                    setText(R.id.tvPlanTime, timeSlot)
                    setText(R.id.tvAddress, vo.taskAddress)
                    val tvStatus = getView<TextView>(R.id.tvStatus)
                    val tvPercent = getView<TextView>(R.id.tvPercent)
                    // Trims a trailing zero decimal so "45.0%" shows as "45%" and "100.0%" as
                    // "100%", while "45.5%" is shown unchanged.
                    tvPercent.text = if (vo.progress.contains(".0%")) {
                        vo.progress.removeSuffix(".0%") + "%"
                    } else {
                        vo.progress
                    }
                    // The status text and the percent badge always share one tint. Any status
                    // other than idle, complete or running, including unknown values, falls to the
                    // expired branch.
                    when (vo.taskStatus) {
                        TaskVO.STATUS_IDEL -> {
                            tvStatus.setText(R.string.not_start)
                            val color =
                                ColorStateList.valueOf(ColorUtils.getColor(R.color.statusTaskNoStart))
                            tvPercent.backgroundTintList = color
                            tvStatus.backgroundTintList = color
                        }

                        TaskVO.STATUS_COMPLETE -> {
                            tvStatus.setText(R.string.completed)
                            val color =
                                ColorStateList.valueOf(ColorUtils.getColor(R.color.statusTaskCompleted))
                            tvPercent.backgroundTintList = color
                            tvStatus.backgroundTintList = color
                        }

                        TaskVO.STATUS_RUNNING -> {
                            tvStatus.setText(R.string.in_progress)
                            val color =
                                ColorStateList.valueOf(ColorUtils.getColor(R.color.statusTaskInProgress))
                            tvPercent.backgroundTintList = color
                            tvStatus.backgroundTintList = color
                        }

                        else -> {
                            tvStatus.setText(R.string.expired)
                            val color =
                                ColorStateList.valueOf(ColorUtils.getColor(R.color.statusTaskExpired))
                            tvPercent.backgroundTintList = color
                            tvStatus.backgroundTintList = color
                        }
                    }
                }
            }
        ).apply {
            // Reads the row from the adapter's current list at click time, so rows patched or
            // removed by events open the right task id.
            setOnItemClickListener(object : OnItemClickListener {
                override fun onItemClick(holder: RecyclerHolder, pos: Int) {
                    startPageFragment(
                        TaskInfoFragment::class.java,
                        arrayOf(TaskInfoFragment.PARAM_ID to list[pos].id)
                    )
                }
            })
        }
    }

    // Created on first use, which can be either startAnimator or stopAnimator, since stopAnimator
    // also reads isStarted. Each 2 s cycle spins the sync icon twice (0 to 720 degrees) and pulses
    // the label's alpha twice. Both animations repeat forever until they are paused.
    private val animator: AnimatorSet by lazy {
        val rotation = ObjectAnimator.ofFloat(binding.ivSync, View.ROTATION, 0f, 720f).apply {
            duration = 2000
            repeatCount = ObjectAnimator.INFINITE
            interpolator = AccelerateInterpolator()
        }
        val alpha = ObjectAnimator.ofFloat(binding.tvSync, View.ALPHA, 1f, 0.5f, 1f, 0.5f, 1f)
            .apply {
                duration = 2000
                repeatCount = ObjectAnimator.INFINITE
                interpolator = AccelerateInterpolator()
            }
        AnimatorSet().apply {
            playTogether(rotation, alpha)
        }
    }

    // Last status reported by a poll, where 0 means a sync is running. It starts at 1, so the sync
    // button works before any poll returns, and clicks are ignored while it is 0.
    private var syncStatus = 1

    // Debounced search; an unchanged key skips the reload.
    private val searchRunnable = Runnable {
        val key = binding.etSearch.text.toString()
        if (key == viewModel.state.key) {
            return@Runnable
        }
        viewModel.state.key = key
        refreshList()
    }

    // A keyboard height of zero or less means the soft keyboard closed, so the search box loses
    // focus with it.
    private val keyBoardListener = KeyboardUtils.OnSoftInputChangedListener {
        if (it <= 0) {
            binding.etSearch.clearFocus()
        }
    }

    // Posted on ivSync by startSyncStatus. Each run reads callSyncStatus, whose getter builds a
    // new callback object every time.
    private val syncStatusRunnable = Runnable {
        viewModel.getSyncStatus(callSyncStatus)
    }

    // Set only when a user-started sync request succeeds. Polls started by onResume end without a
    // success or failure toast.
    private var showStatusToast = false

    //同步结果3秒刷新一次
    private val callSyncStatus: HttpResCall<Int>
        get() = object : HttpResCall<Int>() {
            // A status of 0 means the sync is still running, so the animation keeps going and
            // polling repeats after 3 s. Any other value ends polling. A null result is stored as
            // 1, the same as the initial value, and also ends polling.
            override fun success(data: Int?) {
                syncStatus = data ?: 1
                if (data == 0) {
                    startAnimator()
                    startSyncStatus(true)
                } else {
                    stopSyncStatus()
                    stopAnimator()
                    if (showStatusToast) {
                        if (data == 1) {
                            toast(R.string.synchronization_successful)
                        } else {
                            toast(R.string.synchronization_failed)
                        }
                    }
                    refreshList()
                    showStatusToast = false
                }
            }

            // Polling continues only while the last known status was 0; otherwise the list is just
            // reloaded. Because syncStatus starts at 1, a failed first poll only refreshes.
            override fun failure(code: Int, msg: String): Boolean {
                if (syncStatus != 0) {
                    refreshList()
                } else {
                    startAnimator()
                    startSyncStatus(true)
                }
                return super.failure(code, msg)
            }
        }

    // Its success sets the toast flag, records the sync time through updateSyncTime, and schedules
    // the first poll 3 s later. Its failure only stops the animation, so no polling starts.
    private val callSync: HttpResCall<Any>
        get() = object : HttpResCall<Any>() {
            override fun success(data: Any?) {
                showStatusToast = true
                viewModel.updateSyncTime()
                startSyncStatus(true)
            }

            override fun failure(code: Int, msg: String): Boolean {
                stopAnimator()
                return super.failure(code, msg)
            }
        }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        initPageView()
        refreshPageData()
    }

    private fun initPageView() {
        binding.apply {
            // Pull-to-refresh clears noMoreData before reloading, so load-more is possible again
            // unless the new first page is short.
            refreshLayout.setEnableRefresh(true)
            refreshLayout.setEnableLoadMore(true)
            refreshLayout.setOnRefreshListener {
                viewModel.state.noMoreData = false
                refreshList()
            }
            refreshLayout.setOnLoadMoreListener { loadMoreList() }

            recyclerView.layoutManager = LinearLayoutManager(requireContext())
            recyclerView.adapter = adapter
            etSearch.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(editable: Editable) {
                    // Each edit cancels the pending search and posts a new one after
                    // TIME_DELAY_SEARCH. Only the last edit in a burst runs, and searchRunnable
                    // then skips it if the key did not change.
                    binding.etSearch.removeCallbacks(searchRunnable)
                    binding.etSearch.postDelayed(searchRunnable, viewModel.state.TIME_DELAY_SEARCH)
                }
            })
        }
    }

    private fun refreshPageData() {
        viewModel.apply {

        }
        binding.apply {

        }
    }

    //--------点击事件 start----------
    override fun getClickViews(): Array<View> {
        return arrayOf(binding.ivAdd, binding.ivSync, binding.ivSort)
    }

    override fun onViewClick(view: View) {
        // ivAdd opens the add page, ivSync starts a sync, and ivSort flips the sort rule and
        // reloads.
        if (view == binding.ivAdd) {
            startPageFragment(TaskAddFragment::class.java)
        } else if (view == binding.ivSync) {
            // While a poll reports 0 (running), the click is ignored so a second sync cannot
            // overlap.
            if (syncStatus != 0) {
                startSync()
            }
        }   else if (view == binding.ivSort) {
            // Toggles between 1 and 0. Any other stored value becomes 1. The list then reloads
            // from page 1 in the new order.
            if(viewModel.state.sortRule == 1){
                viewModel.state.sortRule = 0
            }else{
                viewModel.state.sortRule = 1
            }
            refreshList()
        }
    }

    //--------点击事件 End----------

    //--------LiveData start----------
    override fun getLiveData(): Array<LiveData<*>?> {
        return arrayOf(
            TaskAddEvent,
            TaskUpdateEvent,
            TaskDeleteEvent
        )
    }

    override fun refreshView(any: Any) {
        // A new task only triggers a reload when the search box is blank, so a filtered result set
        // is left as it is.
        if(any is TaskAddEvent) {
            val key = binding.etSearch.text.toString()
            if (key.isBlank()) {
                refreshList()
            }
        }else if (any is TaskUpdateEvent){
            // Patches the first row with a matching id in place. Only the fields copied here
            // change; progress and address keep their old values.
            val vo = TaskUpdateEvent.vo ?: return
            for (index in 0 until adapter.list.size) {
                if(adapter.list[index].id == vo.id){
                    val updVO = adapter.list[index]
                    updVO.taskName = vo.taskName
                    updVO.taskTypeName = vo.taskTypeName
                    // Blocks are reduced to their names. A null blocks list stores null rather
                    // than an empty list.
                    updVO.blockNames = vo.blocks?.map {it.blockName}?.toList()
                    updVO.startTime = vo.startTime
                    updVO.endTime = vo.endTime
                    updVO.taskStatus = vo.taskStatus
                    adapter.notifyDataSetChanged()
                    return
                }
            }
        }else if (any is TaskDeleteEvent){
            for (index in 0 until adapter.list.size) {
                // Only the first row with the deleted id is removed, then the scan stops.
                if(adapter.list[index].id == TaskDeleteEvent.id){
                    adapter.list.removeAt(index)
                    adapter.notifyDataSetChanged()
                    return
                }
            }
        }
    }
    //--------LiveData End----------

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered against the activity window here and unregistered in onDestroy. The two calls
        // must stay paired, or the listener would outlive the fragment.
        KeyboardUtils.registerSoftInputChangedListener(requireActivity().window,keyBoardListener)
    }

    override fun onDestroy() {
        super.onDestroy()
        KeyboardUtils.unregisterSoftInputChangedListener(requireActivity().window)
    }


    //--------数据相关 start----------
    override fun initData(bundle: Bundle) {}

    override fun doBusiness() {}

    override fun getTitleId(): Int {
        return R.string.task_manager
    }


    fun refreshList() {

        // Always asks for page 1 with a null anchor. loadMoreList instead passes the next page and
        // the first loaded item.
        viewModel.getList(
            1,
            null,
            object : HttpResCall<NewList2VO<TaskVO>>(0, loading) {
                override fun success(data: NewList2VO<TaskVO>?) {
                    // A null body shows the empty state and disables load-more, but it does not
                    // clear the adapter.
                    if (data == null) {
                        binding.llStateful.showEmpty()
                        binding.refreshLayout.finishRefresh()
                        binding.refreshLayout.setNoMoreData(true)
                        viewModel.state.noMoreData = true
                        return
                    }
                    viewModel.state.page = 1
                    adapter.clear()
                    binding.refreshLayout.finishRefresh()
                    // With a limit of 20, a reply of 12 rows turns load-more off. A full 20 leaves
                    // it on, so the next load-more may return nothing.
                    if ((data.datas?.size ?: 0) < viewModel.state.limit) {
                        binding.refreshLayout.setNoMoreData(true)
                        viewModel.state.noMoreData = true
                    }
                    if (!data.datas.isNullOrEmpty()) {
                        adapter.addAll(data.datas ?: emptyList<TaskVO>())
                    }
                    if (adapter.list.isEmpty()) {
                        binding.llStateful.showEmpty()
                    } else {
                        binding.llStateful.showContent()
                    }
                }

                override fun failure(code: Int, msg: String): Boolean {
                    // The list is cleared before the empty check, so a failed refresh always
                    // replaces the rows with the error view. That view's retry calls refreshList
                    // again.
                    viewModel.state.page = 1
                    adapter.clear()
                    binding.refreshLayout.finishRefresh()
                    if (adapter.list.isEmpty()) {
                        binding.llStateful.showError(msg) {
                            refreshList()
                        }
                    }
                    return super.failure(code, msg)
                }
            })
    }

    fun loadMoreList() {
        // The anchor is the first loaded item, or null when the list is empty.
        viewModel.getList(
            viewModel.state.page + 1,
            adapter.list.firstOrNull(),
            object : HttpResCall<NewList2VO<TaskVO>>(1, loading) {
                override fun success(data: NewList2VO<TaskVO>?) {
                    if (data == null) {
                        binding.refreshLayout.finishLoadMore()
                        return
                    }
                    // The page counter moves forward only on a non-null success, so after a
                    // failure the next attempt asks for the same page again.
                    viewModel.state.page++
                    binding.refreshLayout.finishLoadMore()
                    if ((data.datas?.size ?: 0) < viewModel.state.limit) {
                        binding.refreshLayout.setNoMoreData(true)
                        viewModel.state.noMoreData = true
                    }
                    if (!data.datas.isNullOrEmpty()) {
                        adapter.addAll(data.datas ?: emptyList<TaskVO>())
                    }
                    if (adapter.list.isEmpty()) {
                        binding.llStateful.showEmpty()
                    } else {
                        binding.llStateful.showContent()
                    }
                }

                override fun failure(code: Int, msg: String): Boolean {
                    binding.refreshLayout.finishLoadMore()
                    // On failure, rows already shown are kept. The error view with retry appears
                    // only when nothing has been loaded.
                    if (adapter.list.isEmpty()) {
                        binding.llStateful.showError(msg) {
                            loadMoreList()
                        }
                    }
                    return super.failure(code, msg)
                }
            })
    }
    //--------End----------

    private fun startSync() {
        // When the view model refuses, a toast shows and neither the animation nor the request
        // starts.
        if (!viewModel.isCanSync()) {
            toast(R.string.only_once_in_30min)
            return
        }
        startAnimator()
        viewModel.synchronous(callSync)
    }

    private fun startSyncStatus(isDelay: Boolean) {
        // A delay of false polls on the next frame, as onResume uses. Otherwise the poll waits 3
        // s, which sets the polling interval.
        binding.ivSync.postDelayed(syncStatusRunnable, if (isDelay) 3000L else 0L)
    }

    private fun stopSyncStatus() {
        binding.ivSync.removeCallbacks(syncStatusRunnable)
    }

    private fun startAnimator() {
        // Starts the set the first time and resumes it after a pause. A set that is already
        // running is left alone. Rotation is reset so each run begins upright.
        if (!animator.isStarted) animator.start()
        else if (animator.isPaused) animator.resume()
        binding.ivSync.rotation = 0F
        binding.tvSync.visibility = View.VISIBLE
    }

    private fun stopAnimator() {
        // Pauses rather than cancels, so startAnimator can resume the same set later. The icon is
        // snapped back to 0 degrees and the label is hidden.
        if (animator.isStarted) animator.pause()
        binding.ivSync.rotation = 0F
        binding.tvSync.visibility = View.GONE
    }

    // Polls at once on return, so a sync still running on the server brings the animation back and
    // continues polling.
    override fun onResume() {
        super.onResume()
        startSyncStatus(false)
    }

    override fun onPause() {
        super.onPause()
        // Removes any pending poll and pauses the animation while the page is not visible.
        stopSyncStatus()
        stopAnimator()
    }
}
