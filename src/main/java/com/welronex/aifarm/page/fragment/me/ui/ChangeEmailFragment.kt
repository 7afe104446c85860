/*
 * Shows the user's email, or a not-bound hint, and opens the shared email/phone input page to add
 * or change it. initView runs initPageView and then refreshPageData, which reads
 * UserComponent.userInfoPO once and sets the email text and the button label. The save button is
 * the single click view. Its handler starts InputEmailOrPhoneFragment in change mode for the email
 * flow.
 */
package com.welronex.aifarm.page.fragment.me.ui

import android.os.Bundle
import android.view.View
import androidx.lifecycle.LiveData
import com.welronex.aifarm.R
import com.welronex.aifarm.component.open.UserComponent
import com.welronex.aifarm.databinding.FragmentChangeEmailBinding
import com.welronex.aifarm.page.fragment.login.ui.InputEmailOrPhoneFragment
import com.welronex.aifarm.page.fragment.me.vm.ChangeEmailViewModel
import com.welronex.common.base.BaseUIFragment
import com.welronex.model.lslib.binding.viewbind.FragmentViewBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 修改Email
 */
class ChangeEmailFragment : BaseUIFragment() {

	// ###########################################################################
	// ################################ override ##################################
	// ###########################################################################

    override val binding: FragmentChangeEmailBinding by FragmentViewBinding(FragmentChangeEmailBinding::class.java, this)
	override val viewModel by viewModel<ChangeEmailViewModel>()
    override fun getTitleId(): Int = R.string.login_e_mail

    override fun initData(bundle: Bundle) {

    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        initPageView()
        // This must run after super.initView so that the binding's views are ready. The labels
        // reflect the cached user at this moment only.
        refreshPageData()
    }

    override fun doBusiness() {

    }

    override fun refreshView(any: Any) {}

    override fun getLiveData(): Array<LiveData<*>> {
        // The array is empty: this page observes nothing, and its content comes from UserComponent
        // in refreshPageData.
        return arrayOf()
    }

	// ###########################################################################
	// ################################ 私有方法 ##################################
	// ###########################################################################

    private fun initPageView() {
        val viewModel = viewModel
        val binding = binding

    }

    private fun refreshPageData() {
        val viewModel = viewModel
        val binding = binding
        val user = UserComponent.userInfoPO
        // isNullOrBlank is true for missing user info, a null email or whitespace only, e.g. "  ".
        // In that case the field shows the not-bound hint and the button reads add instead of
        // change.
        if (user?.email.isNullOrBlank()) {
            binding.tvEmail.setHint(R.string.not_bind_email)
            binding.btnSave.setText(R.string.add)
        } else {
            binding.tvEmail.text = UserComponent.userInfoPO?.email
            binding.btnSave.setText(R.string.change)
        }

    }

	/**
	 * Only the save button is registered, so onViewClick needs just that one branch.
	 */
	override fun getClickViews(): Array<View> = arrayOf(
        binding.btnSave
    )

	override fun onViewClick(view: View) {
		when (view){
            // page_type 0 selects the email flow; ChangePhoneFragment opens the same page with 1
            // and the same PARAM_CHANGE value, so these two extras must stay in step.
            binding.btnSave -> {
                // 更改Email
                startPageFragment(InputEmailOrPhoneFragment::class.java,
                    InputEmailOrPhoneFragment.PARAM_CHANGE to 2,
                    "page_type" to 0)
            }
		}
	}

}
