/*
 * Shows one form that adds a new farm tool or edits an existing one, depending on whether a tool
 * object arrives in the arguments bundle under PARAM_VO. initData copies that tool into the view
 * model's state and fills the form, and initView sets up a horizontal strip of preset pictures and
 * requests them. The state's pic, mount and isCustom values are shared by the strip's click
 * handler, the upload callback, the preset-list callback and the mount popup. submit checks the
 * name and the mount text, then calls add, or calls modify and then a detail re-fetch, sends an
 * event and closes.
 */
package com.welronex.aifarm.page.fragment.farmtools.ui

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.activity.result.ActivityResult
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import com.welronex.aifarm.R
import com.welronex.aifarm.bean.vo.FarmToolsVO
import com.welronex.aifarm.bean.vo.UploadFileVO
import com.welronex.aifarm.databinding.FragmentFarmToolsAddBinding
import com.welronex.aifarm.event.FarmToolsAddEvent
import com.welronex.aifarm.event.FarmToolsUpdateEvent
import com.welronex.aifarm.ex.setImageUrl
import com.welronex.aifarm.page.fragment.farmtools.vm.FarmToolsModifyViewModel
import com.welronex.aifarm.page.fragment.param.ui.BrandFragment
import com.welronex.aifarm.utils.UploadPicUtil
import com.welronex.aifarm.view.pop.SingleListTextPop
import com.welronex.common.base.BaseRVAdapter
import com.welronex.common.base.BaseUIFragment
import com.welronex.common.interface_.HttpResCall
import com.welronex.model.lslib.binding.viewbind.FragmentViewBinding
import com.welronex.model.lslib.recyclerview.OnItemClickListener
import com.welronex.model.lslib.recyclerview.RecyclerHolder
import com.dylanc.longan.toast
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Calendar

/**
 * 新增/编辑机具
 */
class FarmToolsModifyFragment : BaseUIFragment() {
    
    override val binding: FragmentFarmToolsAddBinding by FragmentViewBinding(FragmentFarmToolsAddBinding::class.java, this)
    override val viewModel: FarmToolsModifyViewModel by viewModel()
    
    override fun getTitleId(): Int {
        return 0
    }
    
    override fun initData(bundle: Bundle) {
        // A null vo means add mode, and every later add-or-edit branch tests this value.
        viewModel.state.vo = bundle.getParcelable(PARAM_VO)
        // In add mode mount stays 0 until popMount sets 1 or 2.
        viewModel.state.mount = viewModel.state.vo?.mountPoint ?: 0
        // An empty pic tells picsCall to use the first preset picture as the default.
        viewModel.state.pic = viewModel.state.vo?.imgUrl ?: ""
        initVO()
    }
    
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        initPageView()
        refreshPageData()
        // picsCall compares the returned list against state.pic to decide which preset to
        // highlight.
        viewModel.getMachinePics(picsCall())
    }
    
    private fun initPageView() {
        // 初始化页面
        with(viewModel) {
            with(binding) {
                if (viewModel.state.vo == null) {
                    mTitleBar?.setTitle(R.string.add_tools)
                } else {
                    mTitleBar?.setTitle(R.string.modify_farm_tool)
                }
                rcyPics.layoutManager =
                    LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
                rcyPics.adapter = adapterPics
                // Makes the horizontal picture strip snap to one item at a time.
                PagerSnapHelper().attachToRecyclerView(rcyPics)
                // The keyboard action on the name field opens the mount popup, and returning true
                // consumes the event so the default action does not run.
                etName.et.setOnEditorActionListener { v, actionId, event ->
                    popMount.showPopupWindow(vMount)
                    etName.clearFocus()
                    true
                }
                if (viewModel.state.vo != null){
                    tvModify.setText(R.string.common_save)
                }
                // isCustom is set true only by a successful upload and set false by tapping a
                // preset.
                if (viewModel.state.isCustom) {
                    uploadPic.setText(R.string.re_upload_pic)
                }
            }
        }
    }
    
    private fun refreshPageData() {
    }
    
    override fun getClickViews(): Array<View> {
        return with(binding) {
            arrayOf(
                vMount, vCreateYear, tvBrandValue, tvModify, uploadPic
            )
        }
    }
    
    override fun onViewClick(view: View) {
        with(binding) {
            when (view) {
                vMount -> popMount.showPopupWindow(vMount)
                vCreateYear -> selectCreateYear()
                tvBrandValue -> {
                    // The brand picked on that page comes back through onLauncherResult.
                    startPageFragment(
                        BrandFragment::class.java, BrandFragment.PARAM_TYPE to BrandFragment.TYPE_TOOLS
                    )
                }
                
                tvModify -> {
                    submit()
                }
                
                uploadPic -> upLoadUtil.selectPic()
            }
        }
    }
    
    /**
     * Index of the highlighted preset picture. A value of -1 highlights nothing, for example after
     * an upload or when the current picture is not in the list.
     */
    internal var select: Int = 0
    private val adapterPics: BaseRVAdapter<String> by lazy {
        return@lazy BaseRVAdapter<String>(
            requireContext(), R.layout.item_aif_machine_modify_pics
        ) { holder, bean, position ->
            with(holder.getView<ImageView>(R.id.ivPics)) {
                setImageUrl(bean)
                // The selected item gets the highlight stroke, and every other item gets the plain
                // one.
                if (select == position) {
                    setBackgroundResource(R.drawable.stroke_select_machine_pic)
                } else {
                    setBackgroundResource(R.drawable.stroke_1_radius_4)
                }
            }
            
        }.apply {
            setOnItemClickListener(object : OnItemClickListener {
                override fun onItemClick(holder: RecyclerHolder, position: Int) {
                    // A tapped preset becomes both the preview and state.pic and clears the custom
                    // flag. notifyDataSetChanged redraws every item, so the previous highlight is
                    // removed.
                    binding.ivPic.setImageUrl(list[position])
                    viewModel.state.pic = list[position]
                    select = position
                    viewModel.state.isCustom = false
                    notifyDataSetChanged()
                }
            })
        }
    }
    
    private val popCreateYear by lazy {
        return@lazy SingleListTextPop(requireContext(), true).apply {
            val list = ArrayList<String>()
            val now = Calendar.getInstance()
            val curYear = now.get(Calendar.YEAR)
            // Builds 20 entries, from the current year down to 19 years before it, newest first.
            for (i in 0..19) {
                list.add((curYear - i).toString())
            }
            setData(list, 0)
            // Only the label changes here. submit reads the year back from this text.
            setOnSelectListener { text, index ->
                binding.tvCreateYearValue.text = text
                dismiss()
            }
        }
    }
    private val popMount by lazy {
        return@lazy SingleListTextPop(requireContext(), true).apply {
            val list = arrayListOf<String>(getString(R.string.front), getString(R.string.rear))
            setData(list)
            setOnSelectListener { text, index ->
                binding.tvMountValue.text = text
                // The list index becomes the mount code: 0 (front) becomes 1 and 1 (rear) becomes
                // 2, matching the 1-front, 2-rear codes used in initVO.
                viewModel.state.mount = index + 1
                dismiss()
            }
        }
    }
    
    /**
     * Created when the fragment is constructed, and triggered by the uploadPic click through
     * selectPic.
     */
    val upLoadUtil = UploadPicUtil(this).apply {
        setImageUriCallback {
            upload(it,
                UploadPicUtil.FilePathType.TOOL,
                object : HttpResCall<UploadFileVO>(loading = loading) {
                    override fun success(data: UploadFileVO?) {
                        // A success with no url leaves the picture and state unchanged.
                        data?.url?.let {
                            // An uploaded picture is not one of the presets, so the highlight is
                            // cleared before the strip is redrawn.
                            select = -1
                            adapterPics.notifyDataSetChanged()
                            viewModel.state.pic = it
                            viewModel.state.isCustom = true
                            binding.uploadPic.setText(R.string.re_upload_pic)
                            binding.ivPic.setImageUrl(viewModel.state.pic)
                        }
                    }
                })
        }
    }
    
    private fun picsCall(): HttpResCall<List<String>> {
        return object : HttpResCall<List<String>>(loading = loading) {
            override fun success(data: List<String>?) {
                data?.let {
                    // Items are appended to the adapter, not replacing existing ones.
                    adapterPics.addAll(it)
                    if (it.isNotEmpty()) {
                        // An existing picture, as when editing, is shown and searched for in the
                        // list. If the third url matches, select becomes 2 and the strip scrolls
                        // there; if none match, select stays -1.
                        if (viewModel.state.pic.length > 0) {
                            binding.ivPic.setImageUrl(viewModel.state.pic)
                            select = -1
                            for (i in it.indices) {
                                if (it[i] == viewModel.state.pic) {
                                    select = i
                                    binding.rcyPics.scrollToPosition(i)
                                    break
                                }
                            }
                            adapterPics.notifyDataSetChanged()
                        } else {
                            // With no picture yet, the first preset becomes the default. select
                            // keeps its initial 0, so the first item is highlighted.
                            binding.ivPic.setImageUrl(it[0])
                            viewModel.state.pic = it[0]
                        }
                    }
                }
            }
        }
    }

    private fun selectCreateYear() {
        popCreateYear.showPopupWindow(binding.vCreateYear)
    }
    
    override fun getLiveData(): Array<LiveData<*>> {
        return arrayOf()
    }
    
    override fun doBusiness() {
    
    }
    
    override fun refreshView(any: Any) {
    }
    
    //回显数据
    private fun initVO() {
        binding.apply {
            val vo = viewModel.state.vo
            if (vo != null) {
                // A null imgUrl is shown as an empty url. For the mount label, any mountPoint
                // other than MOUNT_FRONT is shown as rear.
                ivPic.setImageUrl(vo.imgUrl ?: "")
                //安装部位 1-前置 2-后置
                tvMountValue
                    .setText(if (vo.mountPoint == FarmToolsVO.MOUNT_FRONT) R.string.front else R.string.rear)
                //机具名称
                etName.et.setText(vo.toolName)
                etRemark.et.setText(vo.remark)
                tvBrandValue.setText(vo.brand)
                etModel.et.setText(vo.model)
                tvCreateYearValue.setText(vo.prodYear)
            }
        }
    }
    
    //更新数据
    private fun submit() {
        binding.apply {
            if (etName.et.text.isNullOrBlank()) {
                toast(getString(R.string.please_input_name))
                return
            }
            // The mount check uses the label text, not state.mount. In edit mode initVO has
            // already filled this label, so the check passes.
            if (tvMountValue.text.isNullOrBlank()) {
                toast(getString(R.string.check_select_mounting_location))
                return
            }
            // Every text field is passed as a string, so an empty field is sent as an empty
            // string.
            if (viewModel.state.vo == null) {
                viewModel.add(tvBrandValue.text.toString(),
                    etModel.et.text.toString(),
                    etRemark.et.text.toString(),
                    etName.et.text.toString(),
                    tvCreateYearValue.text.toString(),
                    object : HttpResCall<FarmToolsVO>(loading = loading) {
                        override fun success(data: FarmToolsVO?) {
                            // The object returned by add is broadcast, even if it is null, and the
                            // page then closes.
                            FarmToolsAddEvent.send(data)
                            this@FarmToolsModifyFragment.finish()
                        }
                    })
            } else {
                viewModel.modify(tvBrandValue.text.toString(),
                    etModel.et.text.toString(),
                    etRemark.et.text.toString(),
                    etName.et.text.toString(),
                    tvCreateYearValue.text.toString(),
                    object : HttpResCall<Any>(loading = loading) {
                        override fun success(data: Any?) {
                            // After a successful modify, the tool is fetched again, so listeners
                            // receive the server's copy and not the form values.
                            updateInfo()
                        }
                    })
            }
        }
    }
    
    private fun updateInfo() {
        // Called without a loading argument. The page closes whether or not data comes back, but
        // the event is sent only for non-null data.
        viewModel.getInfo(object : HttpResCall<FarmToolsVO>() {
            override fun success(data: FarmToolsVO?) {
                data?.let {
                    FarmToolsUpdateEvent.send(data)
                }
                this@FarmToolsModifyFragment.finish()
            }
        })
    }
    
    override fun onLauncherResult(res: ActivityResult) {
        super.onLauncherResult(res)
        // A result without an intent is ignored.
        val data = res.data ?: return
        // Only a brand result is handled, and any other extra is ignored.
        if (data.hasExtra(BrandFragment.RESULT_BRAND)) {
            val brand = data.getStringExtra(BrandFragment.RESULT_BRAND) ?: ""
            binding.tvBrandValue.text = brand
            return
        }
    }
    
    companion object {
        /**
         * Argument key for the tool being edited. When the key is absent, the page opens in add
         * mode.
         */
        val PARAM_VO = "vo"
    }
    
}
