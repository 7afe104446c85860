package com.welronex.aifarm.page.fragment.me.ui

import android.os.Bundle
import android.view.View
import androidx.lifecycle.LiveData
import com.welronex.aifarm.R
import com.welronex.aifarm.bean.vo.UpdateVO
import com.welronex.aifarm.databinding.FragmentUserCenterBinding
import com.welronex.aifarm.ex.setImageUrl
import com.welronex.aifarm.livedata.event.UserInfoChangeEvent
import com.welronex.aifarm.page.fragment.feedback.ui.FeedbackFragment
import com.welronex.aifarm.page.fragment.login.ui.AccountLoginFragment
import com.welronex.aifarm.page.fragment.login.ui.AgreementFragment
import com.welronex.aifarm.page.fragment.me.vm.UserCenterViewModel
import com.welronex.aifarm.view.pop.SelectPop
import com.welronex.aifarm.view.pop.UpdatePop
import com.welronex.common.base.BaseUIFragment
import com.welronex.common.interface_.HttpResCall
import com.welronex.model.lslib.binding.viewbind.FragmentViewBinding
import com.blankj.utilcode.util.ActivityUtils
import com.dylanc.longan.toast
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 *@description//个人中心
 */
class UserCenterFragment : BaseUIFragment() {
    override val binding by FragmentViewBinding(FragmentUserCenterBinding::class.java, this)
    override val viewModel by viewModel<UserCenterViewModel>()

    override fun getTitleId(): Int
        = R.string.home_me_info

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
    }

    override fun initData(bundle: Bundle) {
    }

    /**
     * Only views listed here are matched in onViewClick, so a new row needs an entry in both
     * places.
     */
    override fun getClickViews(): Array<View> = with(binding) {
        return@with arrayOf(
            btnSignOut,
            rsvPrivacy,
            rsvLanguage,
            rsvUserInfo,
            rsvPasswordUpdate,
            rsvEmail,
            rsvPhone,
            rsvCheckUpdate,
            rsvFeedback
        )
    }

    override fun onViewClick(view: View) {
        when (view) {
            binding.btnSignOut -> {
                // Sign-out runs only after the user confirms in the popup, and cancelling leaves
                // the session untouched.
                SelectPop(
                    this.requireActivity(),
                    msg = R.string.common_sign_out_hint,
                    ok = R.string.common_quit
                ) {
                    viewModel.signOut()
                    // Finishes every open activity before the login page starts, so back
                    // navigation cannot return to pages of the signed-out session.
                    ActivityUtils.finishAllActivities()
                    startPageFragment(AccountLoginFragment::class.java)
                }.showPopupWindow()
            }
            binding.rsvPrivacy -> {
                startPageFragment(
                    AgreementFragment::class.java,
                    "page_type" to AgreementFragment.PAGE_TYPE_PRIVACY
                )
            }
            binding.rsvLanguage -> {
                startPageFragment(LanguageSettingFragment::class.java)
            }
            binding.rsvUserInfo -> {
                startPageFragment(PersonInfoFragment::class.java)
            }
            binding.rsvPasswordUpdate -> {
                startPageFragment(ChangePsdFragment::class.java)
            }
            binding.rsvEmail -> {
                startPageFragment(ChangeEmailFragment::class.java)
            }
            binding.rsvPhone -> {
                startPageFragment(ChangePhoneFragment::class.java)
            }
            binding.rsvCheckUpdate -> {
                checkUpdate()
            }
            binding.rsvFeedback -> {
                startPageFragment(FeedbackFragment::class.java)
            }
        }
    }

    /**
     * refreshView compares its argument with this same event object, so each LiveData added here
     * needs its own branch there.
     */
    override fun getLiveData(): Array<LiveData<*>> = arrayOf(
        UserInfoChangeEvent
    )

    override fun refreshView(any: Any) {
        when (any) {
            UserInfoChangeEvent -> {
                // With no user info the method returns early and the previously shown texts and
                // image stay as they are.
                val info = UserInfoChangeEvent.userInfo ?: return
                binding.tvUserName.text = info.userName
                binding.tvUserPhone.text = "${info.mobileAreaCode} ${info.mobile}"
                binding.ivUserImage.setImageUrl(info.userAvatar, R.mipmap.mine_default_user_image)
                binding.rsvEmail.setRightString(info.email)
                // This row puts two spaces between area code and number, while the header line
                // uses one.
                binding.rsvPhone.setRightString("${info.mobileAreaCode}  ${info.mobile}")
                binding.tvVersion.text = "AIFARM V1.2.0.1"
            }
        }
    }

    override fun doBusiness() {
    }

    override fun onVisibilityChanged(visible: Boolean) {
        // Runs on every return to visibility, so language and profile reflect changes made on the
        // pages opened from here.
        if(visible){
            viewModel.getUserInfo()
            binding.rsvLanguage.setRightString(viewModel.getCurLanguage())
        }

    }

    private fun checkUpdate() {
        viewModel.checkUpdateInfo(object : HttpResCall<UpdateVO>() {
            override fun success(data: UpdateVO?) {
                // A null payload ends the check silently, with neither popup nor toast.
                data ?: return
                if(compareVersion(data.version,"1.2.0.1")) {
                    UpdatePop(requireContext(), data).showPopupWindow()
                }else{
                    toast(R.string.is_latest_version)
                }
            }
        })
    }

    // True if version1 is newer than version2, comparing the first four numeric parts
    private fun compareVersion(version1: String, version2: String): Boolean {
        // toInt throws NumberFormatException if any dot-separated part is not an integer, for
        // example a suffix such as "1-beta".
        val parts1 = version1.split('.').map { it.toInt() }
        val parts2 = version2.split('.').map { it.toInt() }

        repeat(4) { i ->
            when {
                parts1.getOrElse(i) { 0 } > parts2.getOrElse(i) { 0 } -> return true
                parts1.getOrElse(i) { 0 } < parts2.getOrElse(i) { 0 } -> return false
            }
        }
        // All four parts being equal means the version is not newer, so equal versions give false.
        return false
    }
}
