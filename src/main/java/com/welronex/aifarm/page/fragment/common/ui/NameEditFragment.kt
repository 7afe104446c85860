/*
 * Lets the user edit a single name and hands it back to the caller on save. initData copies the
 * starting text from "page_params" and the label from EDIT_NAME into the view model state.
 * initPageView uses that label in the title, hint and error toast, shows the starting text, and
 * keeps state.input in step with each edit. The title bar's save action reads state.input and
 * finishes with a result only when it is not blank.
 */
package com.welronex.aifarm.page.fragment.common.ui

import android.content.res.Resources
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import androidx.lifecycle.LiveData
import com.welronex.aifarm.R
import com.welronex.aifarm.databinding.FragmentNameEditBinding
import com.welronex.aifarm.page.fragment.common.vm.NameEditViewModel
import com.welronex.common.base.BaseUIFragment
import com.welronex.model.lslib.binding.viewbind.FragmentViewBinding
import com.dylanc.longan.toast
import com.xuexiang.xui.widget.actionbar.TitleBar
import org.koin.androidx.viewmodel.ext.android.viewModel

// 名称编辑页，保存后把输入的名称作为结果返回
class NameEditFragment : BaseUIFragment() {
    private val viewBinding: FragmentNameEditBinding by FragmentViewBinding(FragmentNameEditBinding::class.java, this)
    private val nameViewModel: NameEditViewModel by viewModel()


    companion object{
        const val EDIT_NAME ="edit_name"
        const val RESULT_KEY_NAME ="result_key_name"
    }

    override val binding get() = viewBinding

    override val viewModel get() = nameViewModel

    override fun initData(bundle: Bundle) {
        // A missing key leaves the state's existing value untouched.
        bundle.getString("page_params")?.let {
            viewModel.state.input = it
        }
        bundle.getString(EDIT_NAME)?.let {
            viewModel.state.pageName = it
        }
    }

    override fun getClickViews() = with(binding) {
        arrayOf<View>()
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        initPageView()
        refreshPageData()
    }


    private fun initPageView() {
        val mViewModel = viewModel
        val mBinding = binding

        // With pageName "Farm", the title and hint are the edit_x and input_x resources formatted
        // with "Farm".
        val rightTitle = getString(R.string.edit_x, mViewModel.state.pageName)
        setTitle(rightTitle)

        mBinding.etName.hint = getString(R.string.input_x, mViewModel.state.pageName)
        // The callback is set before the text is written, so state.input equals the field's text
        // whether or not setTextValue fires it.
        mBinding.etName.setEditChangedCall {
            mViewModel.state.input = it
        }
        mBinding.etName.setTextValue(mViewModel.state.input)

        // titlebar 添加 保存 功能
        val saveAction = object : TitleBar.TextAction(R.string.common_save) {
            override fun performAction(view: View) {
                // Whitespace-only input such as "  " counts as blank and is rejected; any other
                // input is returned exactly as typed, with no trimming.
                if (mViewModel.state.input.isBlank()) {
                    toast(getString(R.string.x_not_blank, mViewModel.state.pageName))
                } else {
                    finishWithResult(RESULT_KEY_NAME to mViewModel.state.input)
                }
            }
        }

        mTitleBar?.let { titleBar ->
            val leftViewPadding = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                15F,
                Resources.getSystem().displayMetrics
            ).toInt()

            // The padding is 15dp converted with the system display metrics and truncated; at
            // density 2.75 this is 41.25, giving 41 pixels.
            titleBar.setLeftTextPadding(leftViewPadding, leftViewPadding)
            // Clearing first leaves save as the only action on the bar.
            titleBar.removeAllActions()
            titleBar.addAction(saveAction)
        }
    }


    private fun refreshPageData() {
        val mViewModel = viewModel
        val mBinding = binding
    }

    override fun getTitleId() = R.string.edit_x

    override fun getLiveData(): Array<LiveData<*>> {
        return arrayOf()
    }

    override fun onViewClick(view: View) = with(binding) {
    }

    override fun doBusiness() {

    }

    override fun refreshView(any: Any) {

    }
}
