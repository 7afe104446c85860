/*
 * Lets the user set a new password: on a save click the two input fields are checked locally and
 * only then passed to ChangePsdViewModel.changePsd with a callback whose success closes the page;
 * the other lifecycle overrides do nothing.
 */
package com.welronex.aifarm.page.fragment.me.ui

import android.os.Bundle
import android.view.View
import androidx.lifecycle.LiveData
import com.welronex.aifarm.R
import com.welronex.aifarm.databinding.FragmentChangePsdBinding
import com.welronex.aifarm.page.fragment.me.vm.ChangePsdViewModel
import com.welronex.common.base.BaseUIFragment
import com.welronex.common.interface_.HttpResCall
import com.welronex.model.lslib.binding.viewbind.FragmentViewBinding
import com.dylanc.longan.toast
import org.koin.androidx.viewmodel.ext.android.viewModel

class ChangePsdFragment: BaseUIFragment() {

    override val binding: FragmentChangePsdBinding by FragmentViewBinding(FragmentChangePsdBinding::class.java, this)
    override val viewModel: ChangePsdViewModel by viewModel<ChangePsdViewModel>()

    override fun getTitleId(): Int {
        return R.string.mine_password_update
    }

    override fun getClickViews(): Array<View> {
        return arrayOf<View>(binding.btnSave)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        initPageView()
        refreshPageData()
    }

    /**
     * A getter rather than a stored value, so each read builds a fresh callback tied to the base
     * fragment's loading; success ignores the returned string and just finishes the page.
     */
    private val call
        get() = object : HttpResCall<String>(loading = loading) {
            override fun success(data: String?) {
                finish()
            }
        }

    private fun initPageView() {
        binding.let {

        }
        viewModel.let {

        }
    }

    private fun refreshPageData() {
        binding.let {
        }
        viewModel.let {
            
        }
    }

    override fun doBusiness() {
        
    }

    override fun initData(bundle: Bundle) {

    }

    override fun onViewClick(view: View) {
        when (view) {
            binding.btnSave -> {
                val psd = binding.etPsd.text.toString()
                val r_psd = binding.etRPsd.text.toString()
                // The checks run in this order, so a mismatch is reported before emptiness: "abc"
                // and "abd" get the mismatch toast, while two empty or two all-space fields count
                // as equal and are caught by the blank check below.
                if (psd != r_psd) {
                    toast(R.string.login_password_not_same)
                    return
                }
                if (psd.isBlank()) {
                    toast(R.string.please_re_input_new_psd)
                    return
                }
                // The format rule is defined in the view model; the request is sent only after all
                // three checks pass.
                if (!viewModel.checkPasswordFormat(psd)) {
                    toast(R.string.login_password_format_hint2)
                    return
                }
                viewModel.changePsd(psd, call)
            }
        }
    }

    override fun refreshView(any: Any) {

    }

    override fun getLiveData(): Array<LiveData<*>> {
        return arrayOf()
    }

}
