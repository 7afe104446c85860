/*
 * Shows the details of one farm tool and offers edit and delete actions for it. initData reads the
 * id and the edit flag from the arguments, then asks the view model for the record through
 * infoCall. A successful reply is stored in viewModel.state.vo, and updateInfo turns that record
 * into the picture, the title and six label/value rows in the adapter. Both the menu actions and
 * the handling of FarmToolsUpdateEvent read or replace that same shared state.vo. Because
 * updateInfo does nothing while vo is null, it is safe to call before the first reply arrives.
 */
package com.welronex.aifarm.page.fragment.farmtools.ui

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.lifecycle.LiveData

import com.welronex.aifarm.R
import com.welronex.aifarm.bean.vo.FarmToolsVO
import com.welronex.aifarm.databinding.FragmentFarmToolsInfoBinding
import com.welronex.aifarm.event.FarmToolsDeleteEvent
import com.welronex.aifarm.event.FarmToolsUpdateEvent
import com.welronex.aifarm.ex.setImageUrl
import com.welronex.aifarm.page.fragment.farmtools.vm.FarmToolsInfoViewModel
import com.welronex.aifarm.view.pop.DefaultBottomOptionPop
import com.welronex.aifarm.view.pop.SelectPop
import com.welronex.common.base.BaseRVAdapter
import com.welronex.common.base.BaseUIFragment
import com.welronex.common.interface_.HttpResCall
import com.welronex.model.lslib.binding.viewbind.FragmentViewBinding
import com.blankj.utilcode.util.StringUtils
import com.xuexiang.xui.widget.actionbar.TitleBar

import org.koin.androidx.viewmodel.ext.android.viewModel

class FarmToolsInfoFragment : BaseUIFragment() {
    companion object {
        val PARAM_ID = "id"
        val PARAM_EDIT = "edit"
    }

    override val binding: FragmentFarmToolsInfoBinding by FragmentViewBinding(FragmentFarmToolsInfoBinding::class.java, this)
    override val viewModel: FarmToolsInfoViewModel by viewModel()

    /**
     * Builds the callback for the info request. An empty reply switches the stateful layout to its
     * empty view, and a failure switches it to its error view.
     */
    private fun infoCall(): HttpResCall<FarmToolsVO> {
        return object : HttpResCall<FarmToolsVO>(loading = loading) {
            override fun success(data: FarmToolsVO?) {
                if (data == null) {
                    binding.llStateful.showEmpty()
                    return
                }
                // 共享数据
                viewModel.state.vo = data
                // 更新信息
                updateInfo()
            }

            /**
             * The error view's retry action calls getInfo again with a fresh callback. The base
             * class result is still returned, so its default failure handling keeps running.
             */
            override fun failure(code: Int, msg: String): Boolean {
                binding.llStateful.showError(msg) {
                    getInfo()
                }
                return super.failure(code, msg)
            }
        }
    }

    override fun getTitleId(): Int = R.string.farm_tool_info

    override fun initData(bundle: Bundle) {
        // Bundle.getLong returns 0 when the argument is missing, so the request then runs with id
        // 0.
        viewModel.state.id = bundle.getLong(PARAM_ID)
        // Edit mode is on unless the caller passes false, and this flag decides whether the title
        // bar gets the menu action.
        viewModel.state.edit = bundle.getBoolean(PARAM_EDIT, true)
        getInfo()
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        initPageView()
        refreshPageData()
    }

    private fun initPageView() = viewModel.run {
        binding.run {
            recyclerView.adapter = adapter
            // Without the edit flag no menu is added, so the tool can only be viewed.
            if (viewModel.state.edit) {
                mTitleBar?.addAction(object : TitleBar.ImageAction(R.mipmap.more_action_h) {
                    override fun performAction(view: View) {
                        DefaultBottomOptionPop(requireContext(), R.string.fuction_menu,
                            arrayListOf(
                                DefaultBottomOptionPop.ItemInfo(
                                    viewModel.state.ITEM_TYPE_EDIT_INFO,
                                    R.mipmap.pop_icon_edit,
                                    R.string.modify_farm_tool
                                ),
                                DefaultBottomOptionPop.ItemInfo(
                                    viewModel.state.ITEM_TYPE_DELETE,
                                    R.mipmap.pop_icon_delete,
                                    R.string.delete_farm_tool
                                )
                            )
                        ).apply {
                            // dismiss runs after either choice, so the option sheet closes before
                            // any confirmation popup is in use.
                            setOnSelectListener { item, index ->
                                when (item.type) {
                                    viewModel.state.ITEM_TYPE_EDIT_INFO -> {
                                        // Editing needs a loaded record. While vo is still null,
                                        // this choice does nothing.
                                        viewModel.state.vo?.let { vo ->
                                            startPageFragment(
                                                FarmToolsModifyFragment::class.java,
                                                FarmToolsModifyFragment.PARAM_VO to vo
                                            )
                                        }
                                    }

                                    viewModel.state.ITEM_TYPE_DELETE -> {
                                        // Deleting needs two confirmations in a row. The request
                                        // is only sent when the inner popup is also confirmed.
                                        SelectPop(
                                            requireActivity(),
                                            R.string.confirm_delete,
                                            clickOk = {
                                                SelectPop(
                                                    requireActivity(),
                                                    R.string.confirm_delete,
                                                    clickOk = {
                                                        viewModel.delete(
                                                            object : HttpResCall<Any>(loading = loading) {
                                                                override fun success(data: Any?) {
                                                                    // The deleted id is broadcast before the page
                                                                    // closes, so other screens that listen for the event
                                                                    // can drop the tool.
                                                                    FarmToolsDeleteEvent.send(viewModel.state.id)
                                                                    finish()
                                                                }
                                                            }
                                                        )
                                                    }
                                                ).showPopupWindow()
                                            }
                                        ).showPopupWindow()
                                    }
                                }
                                dismiss()
                            }
                        }.showPopupWindow()
                    }
                })
            }
        }
    }

    /**
     * At this point the record is usually still loading, and updateInfo simply skips. The rows are
     * filled later by the success callback.
     */
    private fun refreshPageData() = viewModel.run {
        binding.run {
            updateInfo()
        }
    }

    /**
     * No views are registered for clicks, so onViewClick has nothing to handle.
     */
    override fun getClickViews(): Array<View> {
        return binding.run {
            arrayOf()
        }
    }

    override fun onViewClick(view: View) {
        binding.run {
        }
    }

    /**
     * Registers the update event so that its changes arrive in refreshView.
     */
    override fun getLiveData(): Array<LiveData<*>> {
        return arrayOf(
            FarmToolsUpdateEvent
        )
    }

    override fun refreshView(any: Any) {
        // A record is only replaced when the event carries one. Its rows are then rebuilt in the
        // same way as after loading.
        if (any is FarmToolsUpdateEvent && FarmToolsUpdateEvent.vo != null){
            viewModel.state.vo = any.vo
            updateInfo()
        }
    }

    private fun getInfo() {
        viewModel.getInfo(infoCall())
    }

    /**
     * The row list is cleared and rebuilt each time, so repeated updates never stack duplicate
     * rows. For the mount location, MOUNT_FRONT shows the front label and every other value shows
     * the rear label.
     */
    private fun updateInfo() {
        viewModel.run {
            state.vo?.let { vo ->
                binding.run {
                    // A missing image URL is passed on as an empty string.
                    ivPic.setImageUrl(vo.imgUrl ?: "")
                    mTitleBar?.setTitle(vo.toolName)
                    adapter.run {
                        clear()
                        addAll(arrayListOf(
                            StringUtils.getString(R.string.mounting_location) to if(vo.mountPoint == FarmToolsVO.MOUNT_FRONT) getString(R.string.front) else getString(R.string.rear),
                            StringUtils.getString(R.string.name3) to vo.toolName,
                            StringUtils.getString(R.string.brand) to vo.brand,
                            StringUtils.getString(R.string.model) to vo.model,
                            StringUtils.getString(R.string.created_year) to vo.prodYear,
                            StringUtils.getString(R.string.remarks) to vo.remark,
                        ))
                    }
                }
            }
        }
    }

    /**
     * The adapter is created lazily because requireContext only works once the fragment is
     * attached. Its first use is in initPageView.
     */
    val adapter: BaseRVAdapter<Pair<String, String>> by lazy {
        BaseRVAdapter<Pair<String, String>>(requireContext(), R.layout.item_aif_car_info) { holder, data, index ->
            if (index == 0) {
                holder.getView<View>(R.id.vLine).visibility = View.GONE
            }else {
                holder.getView<View>(R.id.vLine).visibility = View.VISIBLE
            }
            (holder.getView(R.id.tvName) as TextView).text = data.first
            (holder.getView(R.id.tvValue) as TextView).text = data.second
            // the last row (remarks) may wrap over several lines
            if (index == adapter.list.size - 1){
                (holder.getView(R.id.tvValue) as TextView).maxLines = Int.MAX_VALUE
            }else {
                (holder.getView(R.id.tvValue) as TextView).maxLines = 1
            }
        }
    }

    override fun doBusiness() {

    }
}
