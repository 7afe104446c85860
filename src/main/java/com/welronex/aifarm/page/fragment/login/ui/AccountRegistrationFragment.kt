/*
 * Registers a new account by email or by phone number, with a two-tab bar switching between the
 * two forms. Each input widget writes its value into viewModel.state as it changes, so the
 * register button validates state rather than the widgets. A tap on register checks the agreement
 * flag, the password, then the email or phone fields for the current type. Only then does it call
 * viewModel.checkAccount with checkAccountValidCall, which on a result with no message opens
 * VerificationCodeSendFragment with the state serialized to JSON. The agreement line holds two
 * links that open AgreementFragment, and a launcher result carrying its agreement flag sets the
 * checkbox.
 */
package com.welronex.aifarm.page.fragment.login.ui

import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.core.os.bundleOf
import androidx.core.widget.addTextChangedListener
import androidx.lifecycle.LiveData
import com.welronex.aifarm.R
import com.welronex.aifarm.bean.vo.CheckAccountVO
import com.welronex.aifarm.bean.vo.TokenVO
import com.welronex.aifarm.databinding.FragmentAccountRegistrationBinding
import com.welronex.aifarm.page.activity.ui.HomeActivity
import com.welronex.aifarm.page.fragment.login.vm.AccountRegistrationViewModel
import com.welronex.common.base.BaseUIFragment
import com.welronex.common.ex.setFieldValue
import com.welronex.common.ex.toJsonStr
import com.welronex.common.interface_.HttpResCall
import com.welronex.model.lslib.binding.viewbind.FragmentViewBinding
import com.dylanc.longan.getCompatColor
import com.dylanc.longan.getCompatDrawable
import com.dylanc.longan.topActivity
import com.dylanc.longan.toast
import com.xuexiang.xui.widget.tabbar.TabSegment
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Class :AccountRegistrationFragment（完成手机号注册与邮箱注册功能）
 */
class AccountRegistrationFragment : BaseUIFragment() {

    init {
        // Turns off the title bar in the base page config; being set in init, it is in place
        // before any lifecycle method of the fragment runs.
        mPageConfig.isSetTitleBar = false
    }

    override val binding: FragmentAccountRegistrationBinding by FragmentViewBinding(
        FragmentAccountRegistrationBinding::class.java,
        this
    )

    override val viewModel: AccountRegistrationViewModel by viewModel()

    /**
     * Created on first use; opens HomeActivity through startLauncher with an empty extras bundle,
     * then closes this page with finish.
     */
    val goHome by lazy {
        object : HttpResCall<TokenVO>(0, loading) {
            override fun success(data: TokenVO?) {
                startLauncher.launch(
                    Intent(topActivity, HomeActivity::class.java).putExtras(
                        bundleOf()
                    )
                )
                finish()
            }
        }
    }

    /**
     * Result handler passed to viewModel.checkAccount when registration passes local validation;
     * created on first use.
     */
    val checkAccountValidCall by lazy {
        object : HttpResCall<CheckAccountVO>(0, loading) {
            override fun success(data: CheckAccountVO?) {
                // A null or empty msg lets registration continue. A null data object also gives a
                // null msg, so it continues too; any non-empty msg is shown as a toast and the
                // page stays.
                if (data?.msg.isNullOrEmpty()) {
                    // The next page receives the whole state object as one JSON string under
                    // page_params, so it must read the type, account and password from there.
                    startPageFragment(
                        VerificationCodeSendFragment::class.java, "page_params" to
                                viewModel.state.toJsonStr()
                    )
                } else {
                    this@AccountRegistrationFragment.toast(data?.msg)
                }
            }

        }
    }

    override fun getStatusBarColor(): Int = 0

    override fun isLightModel(): Boolean = false

    override fun getTitleId(): Int {
        return R.string.title
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        initPageView()
        refreshPageData()
    }

    override fun initData(bundle: Bundle) {
    }

    override fun doBusiness() {
    }

    override fun getLiveData(): Array<LiveData<*>> = arrayOf()

    override fun refreshView(any: Any) {
    }

    /**
     * Runs once from initView; connects every input to viewModel.state and builds the tab bar and
     * the agreement line.
     */
    private fun initPageView() {
        viewModel.let { vm ->
            binding.tsTab.let { tab ->
                tab.setMode(TabSegment.MODE_FIXED)
                tab.setHasIndicator(true)
                tab.setIndicatorPosition(false)
                tab.setIndicatorDrawable(tab.getCompatDrawable(R.drawable.shape_indicator_line))
                // Sets the indicator height to 2dp in pixels using the system display metrics; at
                // density 2.625 that is 5.25, which toInt truncates to 5.
                tab.setFieldValue(
                    "mIndicatorHeight",
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 2.0f, Resources.getSystem().displayMetrics
                    ).toInt()
                )
                tab.setHasIndicator(true)
                // Text size is 18sp converted with the system font scale; at a scaled density of
                // 3.0 that is 54 px.
                tab.setTabTextSize(
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_SP, 18f, Resources.getSystem().displayMetrics
                    ).toInt()
                )
                tab.setIndicatorPosition(false)
                tab.setIndicatorWidthAdjustContent(false)
                // Every tab selection goes through switchCard, which ignores an index equal to the
                // current type.
                tab.addOnTabSelectedListener(object : TabSegment.OnTabSelectedListener {
                    override fun onTabSelected(index: Int) {
                        switchCard(index)
                    }

                    override fun onTabUnselected(index: Int) {
                    }

                    override fun onTabReselected(index: Int) {
                    }

                    override fun onDoubleTap(index: Int) {
                    }
                })
                // Tab order fixes the index meaning used by switchCard and onViewClick: 0 is email
                // and 1 is phone.
                tab.addTab(TabSegment.Tab(getString(R.string.login_email)))
                tab.addTab(TabSegment.Tab(getString(R.string.login_phone1)))
                tab.selectTab(0)
                tab.notifyDataChanged()
            }
            // Each change overwrites the matching state field, so the hidden form's last value
            // stays in state after a tab switch.
            binding.rsvEmail.setEditChangedCall {
                vm.state.email = it
            }
            binding.rsvPhone.setEditChangedCall {
                vm.state.phone = it
            }
            // Seeds phoneCode with the picker's current text, because afterTextChanged fires only
            // on later changes; without this an untouched picker would leave phoneCode as the
            // state started.
            vm.state.phoneCode = binding.codePicker.textView_selectedCountry.text.toString()
            binding.codePicker.textView_selectedCountry.addTextChangedListener(
                onTextChanged = { _, _, _, _ -> },
                afterTextChanged = {
                    vm.state.phoneCode = it.toString()
                },
                beforeTextChanged = { _, _, _, _ -> })
            binding.rsvPassword.setEditChangedCall {
                vm.state.password = it
            }
            // In this file the checkbox listener is the only writer of isAgreeAgreement; the
            // agreement views and launcher results change it by setting isChecked, which comes
            // back through here.
            binding.scbAgreement.setOnCheckedChangeListener { _, isChecked ->
                vm.state.isAgreeAgreement = isChecked
            }
            // Builds the agreement sentence with the two document names inserted, then finds each
            // name by indexOf to colour and link it. Each name must appear in the result, since a
            // -1 index would give setSpan a negative start. Example: a 5-character name starting
            // at 20 gets spans over 20 to 25. The first occurrence is taken, so a name also
            // present earlier in the template would be marked there.
            getString(R.string.login_agreement_service).let { tag ->
                getString(R.string.login_agreement_privacy).let { tag1 ->
                    getString(R.string.login_agreement, tag, tag1).let { content ->
                        content.indexOf(tag).let { start ->
                            (start + tag.length).let { end ->
                                content.indexOf(tag1).let { start1 ->
                                    (start1 + tag1.length).let { end1 ->
                                        SpannableString(content).let { ss ->
                                            ss.setSpan(
                                                ForegroundColorSpan(getCompatColor(R.color.textLight)),
                                                start,
                                                end,
                                                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                                            )//改变颜色
                                            ss.setSpan(
                                                ForegroundColorSpan(getCompatColor(R.color.textLight)),
                                                start1,
                                                end1,
                                                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                                            )//改变颜色

                                            // Opens the user agreement page; updateDrawState keeps
                                            // this link in the light colour and underlined instead
                                            // of the default link colour.
                                            ss.setSpan(
                                                object : ClickableSpan() {
                                                    override fun onClick(widget: View) {
                                                        startPageFragment(
                                                            AgreementFragment::class.java,
                                                            "page_type" to AgreementFragment.PAGE_TYPE_USER
                                                        )
                                                    }

                                                    override fun updateDrawState(ds: TextPaint) {
                                                        ds.color = getCompatColor(R.color.textLight)
                                                        ds.isUnderlineText = true
                                                    }
                                                },
                                                start,
                                                end,
                                                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                                            )
                                            // Same as the span above, for the privacy page on the
                                            // second name's range.
                                            ss.setSpan(
                                                object : ClickableSpan() {
                                                    override fun onClick(widget: View) {
                                                        startPageFragment(
                                                            AgreementFragment::class.java,
                                                            "page_type" to AgreementFragment.PAGE_TYPE_PRIVACY
                                                        )
                                                    }

                                                    override fun updateDrawState(ds: TextPaint) {
                                                        ds.color = getCompatColor(R.color.textLight)
                                                        ds.isUnderlineText = true
                                                    }
                                                },
                                                start1,
                                                end1,
                                                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                                            )
                                            // LinkMovementMethod is what delivers taps to the
                                            // ClickableSpan onClick handlers; without it the links
                                            // would only be drawn.
                                            binding.tvAgreement.movementMethod =
                                                LinkMovementMethod.getInstance();
                                            binding.tvAgreement.text = ss
                                        }
                                    }
                                }

                            }
                        }
                    }
                }
            }
        }
    }

    private fun refreshPageData() {
        switchCard(viewModel.state.loginType)
    }

    /**
     * Shows the form for the given tab and swaps the password field between two saved values, so
     * each type keeps its own password. An index equal to the stored type does nothing, and an
     * index other than 0 or 1 only updates loginType. Example: with abc typed in email mode,
     * switching to phone stores abc in lastPsdEmail and fills the field from lastPsdPhone;
     * switching back restores abc.
     */
    private fun switchCard(index: Int) {
        if (viewModel.state.loginType != index) {
            viewModel.state.loginType = index
            binding.let { bind ->
                when (index) {
                    0 -> {
                        binding.rsvEmail.visibility = View.VISIBLE
                        binding.llPhone.visibility = View.GONE
                        viewModel.state.lastPsdPhone =
                            binding.rsvPassword.centerEditText?.text.toString()
                        binding.rsvPassword.centerEditText?.setText(viewModel.state.lastPsdEmail)
                    }
                    1 -> {
                        binding.rsvEmail.visibility = View.GONE
                        binding.llPhone.visibility = View.VISIBLE
                        viewModel.state.lastPsdEmail =
                            binding.rsvPassword.centerEditText?.text.toString()
                        binding.rsvPassword.centerEditText?.setText(viewModel.state.lastPsdPhone)
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * These views are routed to onViewClick, where both login views share one action and both
     * agreement views share another.
     */
    override fun getClickViews(): Array<View> = binding.let {
        arrayOf(
            it.btnRegister,
            it.llGoLogin,
            it.tvGoLogin,
            it.llAgreement,
            it.tvAgreement
        )
    }

    override fun onViewClick(view: View) {
        binding.let {
            when (view) {
                // Checks run in a fixed order and stop at the first failure with its own toast:
                // agreement, password, then email for type 0, or phone number and then area code
                // for type 1. With the agreement unchecked and a bad password, only the agreement
                // hint appears.
                it.btnRegister -> {
                    if (!viewModel.state.isAgreeAgreement) {
                        toast(
                            R.string.login_agreement_hint
                        )
                        return
                    }
                    // The password rule applies to both types, before the type-specific checks.
                    if (!viewModel.checkPasswordFormat(viewModel.state.password)) {
                        toast(
                            R.string.login_password_format_hint3
                        )
                        return
                    }
                    if (viewModel.state.loginType == 0) {
                        if (!viewModel.checkEmailFormat(viewModel.state.email)) {
                            toast(
                                R.string.login_email_format_hint
                            )
                            return
                        }
                    }
                    if (viewModel.state.loginType == 1) {
                        if (!viewModel.checkPhoneFormat(viewModel.state.phone)) {
                            toast(
                                R.string.login_phone_format_hint
                            )
                            return
                        }
                    }
                    if (viewModel.state.loginType == 1) {
                        if (viewModel.state.phoneCode.isEmpty()) {
                            toast(
                                R.string.please_select_area_code
                            )
                            return
                        }
                    }
                    // Only reached once every local check has passed; the server's answer arrives
                    // in checkAccountValidCall.
                    viewModel.checkAccount(checkAccountValidCall)
                }
                // Both login views just close this page.
                it.llGoLogin,
                it.tvGoLogin -> finish()
                it.tvAgreement,
                it.llAgreement -> {
                    // A tap on a link leaves the link selected, so that tap only opens the document.
                    if (view == it.tvAgreement && it.tvAgreement.selectionStart != -1) return
                    // Toggles from the state flag rather than from the checkbox; the two agree
                    // because the checkbox listener writes the flag.
                    binding.scbAgreement.isChecked = !viewModel.state.isAgreeAgreement
                }
            }
        }
    }

    override fun onLauncherResult(it: ActivityResult) {
        super.onLauncherResult(it)
        // Only a result carrying RESULT_KEY_AGREEMENT changes the checkbox; any other result
        // leaves it as it is.
        if (it.data != null && it.data!!.hasExtra(AgreementFragment.RESULT_KEY_AGREEMENT)) {
            // The false default is used only when the extra holds a value that is not a boolean,
            // since hasExtra already confirmed the key.
            binding.scbAgreement.isChecked = it.data!!.getBooleanExtra(AgreementFragment.RESULT_KEY_AGREEMENT, false)
        }
    }

}
