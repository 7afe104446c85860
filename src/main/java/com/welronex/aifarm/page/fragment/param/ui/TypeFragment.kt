/*
 * Shows a tree of TypeVO entries for either machine or task types, lets the user drill down or
 * search it, and returns the chosen entry's name and code to the caller. initData reads the page
 * type from the bundle, then initView wires the list and search box and requests the tree through
 * the view model. The success callback shows the children of the first root and keeps them as the
 * top level. Drilling down pushes the shown level onto the view model's deepList, which onBack
 * pops; search results come from the view model and replace the list.
 */
package com.welronex.aifarm.page.fragment.param.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import androidx.activity.addCallback
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import com.welronex.aifarm.R
import com.welronex.aifarm.bean.vo.TypeVO
import com.welronex.aifarm.databinding.FragmentParamBinding
import com.welronex.aifarm.page.fragment.param.vm.TypeViewModel
import com.welronex.common.base.BaseRVAdapter
import com.welronex.common.base.BaseUIFragment
import com.welronex.common.interface_.HttpResCall
import com.welronex.model.lslib.binding.viewbind.FragmentViewBinding
import com.welronex.model.lslib.recyclerview.OnItemClickListener
import com.welronex.model.lslib.recyclerview.RecyclerHolder
import com.blankj.utilcode.util.KeyboardUtils
import org.koin.androidx.viewmodel.ext.android.viewModel

class TypeFragment: BaseUIFragment() {

    override val binding: FragmentParamBinding by FragmentViewBinding(FragmentParamBinding::class.java, this)
    override val viewModel: TypeViewModel by viewModel()


    /**
     * Built lazily because it needs requireContext(); each row only shows the entry's name.
     */
    val adapter: BaseRVAdapter<TypeVO> by lazy {
        BaseRVAdapter<TypeVO>(requireContext(), R.layout.item_param) { holder, data, position ->
            holder.getView<TextView>(R.id.tvName).text = data.name
        }.apply {
            setOnItemClickListener(object : OnItemClickListener {
                override fun onItemClick(holder: RecyclerHolder, position: Int) {
                    // Items with children open the next level unless a search is active; otherwise the choice is returned
                    if (!list[position].child.isNullOrEmpty() && binding.etMachine.text.isNullOrBlank()) {
                        // ArrayList(list) takes a copy, so the saved level keeps its items after
                        // adapter.clear() below.
                        viewModel.state.curList = ArrayList(list)
                        viewModel.state.deepList.add(viewModel.state.curList)
                        val child = list[position].child
                        adapter.clear()
                        adapter.addAll(child)
                        return
                    }
                    // Reached for a leaf, or for any tap while the search box has text, so search
                    // results are always selectable directly.
                    finishWithResult(RESULT_CODE_NAME to list[position].name, RESULT_CODE_ID to list[position].code)
                }
            })
        }
    }

    /**
     * The tag is passed through to HttpResCall along with the fragment's loading indicator.
     */
    private fun machineTypeCall(tag: Int): HttpResCall<List<TypeVO>> {
        return object : HttpResCall<List<TypeVO>>(tag, loading) {
            override fun success(data: List<TypeVO>?) {
                data?.let {
                    binding.llStateful.showContent()
                    // A null payload changes nothing; an empty list switches from content to the
                    // empty view.
                    if (data.isEmpty()) {
                        binding.llStateful.showEmpty()
                    } else {
                        // Only the first root's children are shown and saved in oriList, the level
                        // restored when the search box is cleared; the whole response goes to the
                        // view model for searching.
                        adapter.addAll(data[0].child)
                        viewModel.state.oriList.addAll(data[0].child!!)
                        viewModel.setSearchList(data)
                    }
                }
            }

            override fun failure(code: Int, msg: String): Boolean {
                // True when the adapter's list is null or empty, so the retry error view replaces
                // the page only when nothing is shown yet; the base class result is returned
                // either way.
                if (adapter.list?.isNullOrEmpty() != false) {
                    binding.llStateful.showError(msg) {
                        getTypeData()
                    }
                }
                return super.failure(code, msg)
            }
        }
    }

    override fun initData(bundle: Bundle) {
        // Falls back to the machine type when the argument is absent.
        viewModel.state.type = bundle.getInt(PARAM_TYPE, TYPE_MACHINE)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        initPageView()
        refreshPageData()
        getTypeData()
    }

    private fun initPageView() {
        mTitleBar?.setLeftClickListener {
            onBack()
        }
        val viewModel = viewModel
        val binding = binding
        if (viewModel.state.type == TYPE_TASK) {
            mTitleBar?.setTitle(R.string.task_type)
        } else {
            mTitleBar?.setTitle(R.string.machine_type)
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        binding.etMachine.setHint(R.string.please_input_type)
        binding.etMachine.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Clearing the text restores the top level and empties deepList, so the next back
            // press leaves the page; typing does not touch deepList.
            override fun afterTextChanged(s: Editable?) {
                if (s.isNullOrBlank()) {
                    adapter.clear()
                    adapter.addAll(viewModel.state.oriList)
                    viewModel.state.deepList.clear()
                } else {
                    adapter.clear()
                    adapter.addAll(viewModel.getSearchListByKey(s.toString()))
                }
            }
        })
        // Tied to the view lifecycle, so the back handler is removed with the view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            onBack()
        }
    }
    private fun refreshPageData() {
        val viewModel = viewModel
        val binding = binding
    }

    override fun getClickViews(): Array<View> {
        val binding = binding
        return arrayOf()
    }

    override fun onViewClick(view: View) {
        val binding = binding
    }

    override fun doBusiness() {}

    override fun getLiveData(): Array<LiveData<*>> {
        return arrayOf()
    }

    /**
     * initPageView sets the task title itself when the page type is TYPE_TASK.
     */
    override fun getTitleId(): Int {
        return R.string.machine_type
    }

    override fun refreshView(any: Any) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // keyBoardListener is a property initializer, so it is already set when onCreate runs;
        // onDestroy unregisters it.
        KeyboardUtils.registerSoftInputChangedListener(requireActivity().window, keyBoardListener)
    }

    /**
     * A height of zero or less means the keyboard is hidden, so the search box drops focus.
     */
    private val keyBoardListener = KeyboardUtils.OnSoftInputChangedListener { height ->
        if (height <= 0) {
            binding.etMachine.clearFocus()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        KeyboardUtils.unregisterSoftInputChangedListener(requireActivity().window)
    }

    /**
     * Also used as the retry action from the error view.
     */
    internal fun getTypeData() {
        viewModel.getTypeList(machineTypeCall(0))
    }

    // Goes back one level of the type tree, or leaves the page at the top level
    private fun onBack() {
        val state = viewModel.state
        if (state.deepList.isNullOrEmpty()) {
            popToBack()
        } else {
            adapter.clear()
            // Example: root, then A, then A1 leaves deepList as [root, A]; back shows A and leaves
            // [root].
            adapter.addAll(state.deepList.last())
            state.deepList.removeLast()
        }
    }

    companion object {
        /**
         * PARAM_TYPE is the argument key; the RESULT keys label the name and code returned by
         * finishWithResult.
         */
        val PARAM_TYPE = "type"
        val TYPE_MACHINE = 23
        val TYPE_TASK = 3

        val RESULT_CODE_NAME = "code_type_name"
        val RESULT_CODE_ID = "code_type_id"
    }
}
