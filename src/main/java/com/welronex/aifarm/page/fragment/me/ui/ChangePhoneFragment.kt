/*
 * Shows the user's area code and mobile number, or a not-bound hint, and opens the shared
 * email/phone input page to add or change the number. initView runs initPageView and then
 * refreshPageData. refreshPageData reads UserComponent.userInfoPO once, sets the area code, and
 * then picks the number text and the button label by whether a mobile is stored. The save button
 * is the single click view. Its handler starts InputEmailOrPhoneFragment in change mode for the
 * phone flow.
 */
package com.welronex.aifarm.page.fragment.me.ui

import android.os.Bundle
import android.view.View
import androidx.lifecycle.LiveData
import com.welronex.aifarm.R
import com.welronex.aifarm.component.open.UserComponent
import com.welronex.aifarm.databinding.FragmentChangePhoneBinding
import com.welronex.aifarm.page.fragment.login.ui.InputEmailOrPhoneFragment
import com.welronex.aifarm.page.fragment.me.vm.ChangePhoneViewModel
import com.welronex.common.base.BaseUIFragment
import com.welronex.model.lslib.binding.viewbind.FragmentViewBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 修改手机号
 */
class ChangePhoneFragment : BaseUIFragment() {

    // ###########################################################################
    // ################################ override ##################################
    // ###########################################################################

    override val binding: FragmentChangePhoneBinding by FragmentViewBinding(FragmentChangePhoneBinding::class.java, this)
    override val viewModel by viewModel<ChangePhoneViewModel>()
    override fun getTitleId(): Int = R.string.phone_number

    override fun initData(bundle: Bundle) {

    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        initPageView()
        // This must follow super.initView so that the binding's views exist. The values shown are
        // a snapshot of the cached user at this call.
        refreshPageData()
    }

    override fun doBusiness() {

    }

    override fun refreshView(any: Any) {}

    override fun getLiveData(): Array<LiveData<*>> {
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
        // The area code is set before the mobile check, so it is shown even when no number is
        // bound. When user info is null, this assigns null, which TextView displays as empty text.
        binding.tvCode.text = UserComponent.userInfoPO?.mobileAreaCode
        // Only the mobile decides the branch, not the area code. A blank or missing number gives
        // the not-bound hint and the add label. Any other value is shown with the change label.
        if (UserComponent.userInfoPO?.mobile.isNullOrBlank()) {
            binding.tvNumber.setHint(R.string.not_bind_phone)
            binding.btnSave.setText(R.string.add)
        } else {
            binding.tvNumber.text = UserComponent.userInfoPO?.mobile
            binding.btnSave.setText(R.string.change)
        }
    }

    /**
     * The save button is the only registered view, so onViewClick handles a single case.
     */
    override fun getClickViews(): Array<View> = arrayOf(
        binding.btnSave
    )

    override fun onViewClick(view: View) {
        when (view){
            // page_type 1 selects the phone flow on the shared input page; ChangeEmailFragment
            // sends 0 with the same PARAM_CHANGE value.
            binding.btnSave -> {
                // 保存按钮
                startPageFragment(InputEmailOrPhoneFragment::class.java,
                    InputEmailOrPhoneFragment.PARAM_CHANGE to 2,
                    "page_type" to 1
                    )
            }
        }
    }

}
