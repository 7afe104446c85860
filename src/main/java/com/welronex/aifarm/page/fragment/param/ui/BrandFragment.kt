/*
 * Shows a selectable list of brands with a search box that filters it locally. When the view is
 * set up, the list, adapter and text watcher are wired, and then the brand list is fetched once.
 * Each successful response is appended to state.data, which keeps the unfiltered copy, and to the
 * adapter. Typing replaces the adapter contents with the case-insensitive matches from state.data,
 * or with all of it when the box is blank. Tapping an item finishes with the chosen brand name
 * under RESULT_BRAND, and a soft-input listener clears the search focus when the keyboard closes.
 */
package com.welronex.aifarm.page.fragment.param.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import com.welronex.aifarm.R
import com.welronex.aifarm.bean.vo.BrandVO
import com.welronex.aifarm.databinding.FragmentParamBinding
import com.welronex.aifarm.page.fragment.param.vm.BrandViewModel
import com.welronex.common.base.BaseRVAdapter
import com.welronex.common.base.BaseUIFragment
import com.welronex.common.interface_.HttpResCall
import com.welronex.model.lslib.binding.viewbind.FragmentViewBinding
import com.welronex.model.lslib.recyclerview.OnItemClickListener
import com.welronex.model.lslib.recyclerview.RecyclerHolder
import com.blankj.utilcode.util.KeyboardUtils
import org.koin.androidx.viewmodel.ext.android.viewModel

class BrandFragment : BaseUIFragment() {
    companion object {
        val PARAM_TYPE = "type"   //传入的类型
        val TYPE_MACHINE = 0
        val TYPE_TOOLS = 1
        val RESULT_BRAND = "brand"        //返回的结果
    }

    override val binding: FragmentParamBinding by FragmentViewBinding(
        FragmentParamBinding::class.java, this
    )

    override fun getTitleId(): Int = R.string.brand

    override val viewModel: BrandViewModel by viewModel()

    private fun getBrandCall(tag: Int): HttpResCall<List<BrandVO>> {
        // Each success appends to both state.data, the unfiltered copy used by the search box, and
        // the adapter; a null body changes nothing.
        return object : HttpResCall<List<BrandVO>>(tag, loading) {
            override fun success(data: List<BrandVO>?) {
                data?.let {
                    viewModel.state.data.addAll(it)
                    adapter.addAll(it)
                }
            }
        }
    }

    override fun initData(bundle: Bundle) {
        // Falls back to TYPE_MACHINE when the argument is absent.
        viewModel.state.type = bundle.getInt(PARAM_TYPE, TYPE_MACHINE)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        initPageView()
        refreshPageData()
        getBrandData()
    }

    private fun initPageView() = with(viewModel) {
        binding.apply {
            recyclerView.layoutManager = LinearLayoutManager(requireContext())
            recyclerView.adapter = this@BrandFragment.adapter
            etMachine.setHint(R.string.please_input_brand)
            etMachine.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                // Filtering always starts from state.data rather than the adapter, so deleting
                // characters widens the result again; for example, with Alpha and Beta loaded,
                // typing "al" leaves Alpha, and clearing the box restores both.
                override fun afterTextChanged(s: Editable?) {
                    if (s.isNullOrBlank()) {
                        //输入为空时显示所有品牌
                        adapter.clear()
                        adapter.addAll(viewModel.state.data)
                    } else {
                        adapter.clear()
                        val list = viewModel.state.data.filter { brand ->
                            brand.brand.contains(s, true)
                        }
                        adapter.addAll(list)
                    }
                }

            })
        }
    }

    private fun refreshPageData() = with(viewModel) {
        with(binding) {

        }
    }

    override fun getClickViews(): Array<View> = with(binding) { arrayOf() }

    override fun onViewClick(view: View) {
        with(binding) {

        }
    }

    /**
     * Built lazily on first use in initPageView, once the fragment has a context for
     * requireContext.
     */
    val adapter by lazy {
        BaseRVAdapter<BrandVO>(
            requireContext(),
            R.layout.item_param
        ) { holder, data, _ ->
            holder.getView<TextView>(R.id.tvName).text = data.brand
        }.apply {
            setOnItemClickListener(object : OnItemClickListener {
                override fun onItemClick(holder: RecyclerHolder, position: Int) {
                    // The adapter's list may be the filtered subset, so position maps to the brand
                    // actually shown.
                    finishWithResult(RESULT_BRAND to list[position].brand)
                }
            })
        }
    }

    private val keyBoardListener = KeyboardUtils.OnSoftInputChangedListener { height ->
        //小于等于0表示收起键盘 键盘收起后清除焦点
        if (height <= 0) {
            binding.etMachine.clearFocus()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered on the activity window here and removed in onDestroy, so it follows the
        // fragment's lifetime rather than its view's.
        KeyboardUtils.registerSoftInputChangedListener(requireActivity().window, keyBoardListener)
    }

    override fun onDestroy() {
        super.onDestroy()
        KeyboardUtils.unregisterSoftInputChangedListener(requireActivity().window)
    }

    override fun doBusiness() = Unit

    private fun getBrandData() {
        // Runs once from initView; results arrive in getBrandCall's success.
        viewModel.getBrandList(getBrandCall(0))
    }

    override fun refreshView(any: Any) {

    }

    override fun getLiveData(): Array<LiveData<*>> = arrayOf()
}
