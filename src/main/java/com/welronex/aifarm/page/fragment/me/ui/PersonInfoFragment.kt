/*
 * Shows the signed-in user's name in an editable field and lets the user save a new name or delete
 * the account. On setup, the field is filled from UserComponent's cached user info. getClickViews
 * lists the save and delete buttons, and their clicks are handled in onViewClick. Saving sends a
 * non-blank name through the view model and closes the page on success. Deleting first asks for
 * confirmation in a popup, and on success ends all activities and opens the account login page.
 */
package com.welronex.aifarm.page.fragment.me.ui

import android.os.Bundle
import android.view.View
import androidx.lifecycle.LiveData
import com.welronex.aifarm.R
import com.welronex.aifarm.component.open.UserComponent
import com.welronex.aifarm.databinding.FragmentPersonInfoBinding
import com.welronex.aifarm.page.fragment.login.ui.AccountLoginFragment
import com.welronex.aifarm.page.fragment.me.vm.PersonInfoViewModel
import com.welronex.aifarm.view.pop.DeleteAccountPop
import com.welronex.common.base.BaseUIFragment
import com.welronex.common.interface_.HttpResCall
import com.welronex.model.lslib.binding.viewbind.FragmentViewBinding
import com.blankj.utilcode.util.ActivityUtils
import org.koin.androidx.viewmodel.ext.android.viewModel

class PersonInfoFragment : BaseUIFragment() {

    override val viewModel: PersonInfoViewModel by viewModel()
    override val binding: FragmentPersonInfoBinding by FragmentViewBinding(FragmentPersonInfoBinding::class.java, this)

    override fun initView(bundle: Bundle?) {
        super.initView(bundle)
        initPageView()
        refreshPageData()
    }

    override fun getTitleId(): Int {
        return R.string.person_info
    }

    override fun initData(bundle: Bundle) {

    }

    private fun initPageView() {
        viewModel;binding.run {

        }
    }

    private fun refreshPageData() {
        viewModel;binding.run {
            // A null cached user leaves the field empty.
            editText.setText(UserComponent.userInfoPO?.userName)
        }

    }

    override fun getClickViews(): Array<View> {
        return arrayOf(binding.btnSave, binding.btnDelete)
    }

    override fun onViewClick(view: View) {
        when (view) {
            binding.btnSave -> {
                val userName = binding.editText.text.toString()
                // Empty or whitespace-only input is ignored without a request or a message.
                if (userName.isNotBlank()) {
                    viewModel.editName(userName, editInfoCall)
                }
            }
            binding.btnDelete -> {
                // Ask for confirmation before deleting the account
                DeleteAccountPop(requireActivity()) {
                    viewModel.unRegisterSelf(deleteCall)
                }.showPopupWindow()
            }
        }

    }

    /**
     * The getter builds a new callback on each access, so each save gets its own object tied to
     * the fragment's loading indicator.
     */
    private val editInfoCall: HttpResCall<String>
        get() = object : HttpResCall<String>(loading = loading) {
            override fun success(data: String?) {
                finish()
            }
        }

    private val deleteCall: HttpResCall<String>
        get() = object : HttpResCall<String>(loading = loading) {
            override fun success(data: String?) {
                // All activities are finished before the login page starts, so no earlier screen
                // stays behind it.
                ActivityUtils.finishAllActivities()
                startPageFragment(AccountLoginFragment::class.java)
            }
        }

    override fun getLiveData(): Array<LiveData<*>> {
        // No LiveData is observed; results arrive only through the HttpResCall callbacks.
        return arrayOf()
    }

    override fun doBusiness() {

    }

    override fun refreshView(any: Any) {

    }


}
