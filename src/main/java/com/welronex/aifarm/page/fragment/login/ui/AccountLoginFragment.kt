/*
 * Shows a login screen with an email tab and a phone tab that share one password field. It also
 * has remember-password and agreement checkboxes, and entries for registration, password change,
 * language settings and a hidden test page. initPageView mirrors every input into viewModel.state
 * through listeners, and the view model's check and login calls read that state. initView builds
 * the views first and then lets refreshPageData restore a stored account, so the restored values
 * travel through those same listeners. A login tap checks the form locally, then calls
 * checkAccount, then login with goHome, which saves the account when asked and opens the home
 * activity.
 */
package com.welronex.aifarm.page.fragment.login.ui

import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import com.welronex.aifarm.R
import com.welronex.aifarm.bean.vo.CheckAccountVO
import com.welronex.aifarm.bean.vo.TokenVO
import com.welronex.aifarm.databinding.FragmentAccountLoginBinding
import com.welronex.aifarm.function.store.po.AccountInfoPO
import com.welronex.aifarm.page.activity.ui.HomeActivity
import com.welronex.aifarm.page.fragment.login.vm.AccountLoginViewModel
import com.welronex.aifarm.page.fragment.me.ui.LanguageSettingFragment
import com.welronex.aifarm.page.fragment.test.ui.TestFragment
import com.welronex.aifarm.view.pop.UpdatePasswordPop
import com.welronex.common.base.BaseUIFragment
import com.welronex.common.ex.setFieldValue
import com.welronex.common.interface_.HttpResCall
import com.welronex.model.lslib.binding.viewbind.FragmentViewBinding
import com.dylanc.longan.getCompatColor
import com.dylanc.longan.getCompatDrawable
import com.dylanc.longan.toast
import com.dylanc.longan.topActivity
import com.xuexiang.xui.widget.tabbar.TabSegment
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Page with no title bar whose clicks are routed by the base fragment to onViewClick for the views
 * returned by getClickViews.
 */
class AccountLoginFragment : BaseUIFragment() {

    override val binding: FragmentAccountLoginBinding by FragmentViewBinding(
        FragmentAccountLoginBinding::class.java, this
    )

    /**
     * The view model comes from Koin and holds the form state that survives tab switches and is
     * read by its check and login methods.
     */
    override val viewModel: AccountLoginViewModel by viewModel()

    init {
        mPageConfig.isSetTitleBar = false
    }

    override fun initData(pageInfo: Bundle) {
    }

    /**
     * initPageView must run before refreshPageData so that the listeners already exist when stored
     * values are written into the checkboxes and fields.
     */
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        initPageView()
        refreshPageData()
    }

    /**
     * With no stored account the fields stay empty and only the card for the current login type is
     * applied.
     */
    private fun refreshPageData() {
        switchCard(viewModel.state.loginType)

        val accountInfo: AccountInfoPO? = viewModel.accountInfo
        if (accountInfo != null) {
            binding.scbRememberPassword.setChecked(accountInfo.isRememberPassword)
            binding.scbAgreement.setChecked(accountInfo.isAgreeAgreement)

            // This reads the state that the remember-password listener just set from the stored
            // flag, so it depends on the setChecked call two lines above.
            if (viewModel.state.isRememberPassword) {
                // A loginType of 1 means phone and any other value means email, matching the tab
                // order built in initPageView.
                if (accountInfo.loginType == 1) {
                    // The phone password is stored first: the tab switch fills the field with it.
                    viewModel.state.lastPsdPhone = accountInfo.password
                    binding.tsTab.selectTab(1)
                    binding.rsvPhone.centerEditText?.setText(accountInfo.phone)
                    val phoneCode: String? = accountInfo.phoneCode
                    if (!phoneCode.isNullOrEmpty()) {
                        // The picker keeps its default code when none was stored, and the
                        // TextWatcher on this text view copies the new code into state.phoneCode.
                        binding.codePicker.textView_selectedCountry.setText(phoneCode)
                    }
                } else {
                    viewModel.state.lastPsdEmail = accountInfo.password
                    // The email tab is the one selected at start, so no switch happens here and
                    // the password is written straight into the field.
                    binding.rsvPassword.centerEditText?.setText(viewModel.state.lastPsdEmail)
                    binding.rsvEmail.centerEditText?.setText(accountInfo.email)
                }
            }
        }
    }

    private fun initPageView() {
        val tsTab = binding.tsTab
        with(tsTab) {
            setMode(TabSegment.MODE_FIXED)
            setHasIndicator(true)
            setIndicatorPosition(false)
            setIndicatorDrawable(getCompatDrawable(R.drawable.shape_indicator_line))
            // Sets the tab widget's mIndicatorHeight field to 2 dp in pixels, using the system
            // display metrics rather than the context's; at density 3 this gives 6.
            setFieldValue(
                "mIndicatorHeight",
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    2f,
                    Resources.getSystem().displayMetrics
                ).toInt()
            )
            setHasIndicator(true)
            // 18 sp is converted to pixels before being passed in; at a scaled density of 3 it
            // becomes 54.
            setTabTextSize(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_SP,
                    18f,
                    Resources.getSystem().displayMetrics
                ).toInt()
            )
            setIndicatorPosition(false)
            setIndicatorWidthAdjustContent(false)
            // The tab index is used directly as the login type, so 0 is email and 1 is phone
            // because of the order of the addTab calls below.
            addOnTabSelectedListener(object : TabSegment.OnTabSelectedListener {
                override fun onTabSelected(index: Int) {
                    switchCard(index)
                }

                override fun onTabUnselected(index: Int) {}
                override fun onTabReselected(index: Int) {}
                override fun onDoubleTap(index: Int) {}
            })
            addTab(TabSegment.Tab(getString(R.string.login_email)))
            addTab(TabSegment.Tab(getString(R.string.login_phone1)))
            selectTab(0)
            notifyDataChanged()
        }
        // Each input writes its text into viewModel.state on change, which is where validation and
        // login read it from.
        binding.rsvEmail.setEditChangedCall {
            viewModel.state.email = it
        }
        binding.rsvPhone.setEditChangedCall {
            viewModel.state.phone = it
        }
        // Seeds the phone code from the picker's current text, because the watcher below only
        // reports later changes.
        viewModel.state.phoneCode = binding.codePicker.textView_selectedCountry.text.toString()
        binding.codePicker.textView_selectedCountry.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                viewModel.state.phoneCode = s.toString()
            }
        })
        binding.rsvPassword.setEditChangedCall {
            viewModel.state.password = it
        }

        binding.scbAgreement.setOnCheckedChangeListener { _, isChecked ->
            viewModel.state.isAgreeAgreement = isChecked
        }
        binding.scbRememberPassword.setOnCheckedChangeListener { _, isChecked ->
            viewModel.state.isRememberPassword = isChecked
        }

        val mAgreementService = getString(R.string.login_agreement_service)
        val mAgreementPrivacy = getString(R.string.login_agreement_privacy)
        val str = getString(R.string.login_agreement, mAgreementService, mAgreementPrivacy)
        val strAg =
            SpannableString(str)
        // The span bounds are found by searching the formatted sentence for each link word, so
        // both words must appear verbatim in login_agreement.
        val serviceStart = str.indexOf(mAgreementService)
        val serviceEnd = serviceStart + mAgreementService.length
        val privacyStart = str.indexOf(mAgreementPrivacy)
        val privacyEnd = privacyStart + mAgreementPrivacy.length
        //设置文本 字体颜色
        strAg.setSpan(
            ForegroundColorSpan(getCompatColor(R.color.textLight)),
            serviceStart,
            serviceEnd,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        strAg.setSpan(
            ForegroundColorSpan(getCompatColor(R.color.textLight)),
            privacyStart, privacyEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // Each clickable span opens AgreementFragment with the page type for its document.
        strAg.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    startPageFragment(AgreementFragment::class.java, "page_type" to AgreementFragment.PAGE_TYPE_USER)
                }

                override fun updateDrawState(ds: TextPaint) {
                    //设置链接 字体颜色
                    ds.color = getCompatColor(R.color.textLight)
                    ds.isUnderlineText = true
                }
            },
            serviceStart,
            serviceEnd,
            Spanned.SPAN_EXCLUSIVE_INCLUSIVE
        )
        strAg.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    startPageFragment(AgreementFragment::class.java, "page_type" to AgreementFragment.PAGE_TYPE_PRIVACY)
                }

                override fun updateDrawState(ds: TextPaint) {
                    //设置链接 字体颜色
                    ds.color = getCompatColor(R.color.textLight)
                    ds.isUnderlineText = true
                }
            },
            privacyStart,
            privacyEnd,
            Spanned.SPAN_EXCLUSIVE_INCLUSIVE
        )
        // LinkMovementMethod is what lets taps reach the ClickableSpans; without it the links are
        // only coloured text.
        binding.tvAgreement.movementMethod = LinkMovementMethod.getInstance()
        binding.tvAgreement.text = strAg

        // Five further taps on the logo within 3 s of the first one open the test page
        binding.logo.setOnClickListener {
            if (System.currentTimeMillis() - firstClickTime > 3000) {
                firstClickTime = System.currentTimeMillis()
                clickNum = 0
            } else {
                clickNum++
                if (clickNum >= 5) {
                    startPageFragment(TestFragment::class.java)
                }
            }
        }
    }

    /**
     * Starting at 0 makes the first logo tap always open a new window, because more than 3000 ms
     * have passed since time 0.
     */
    private var firstClickTime = 0L
    private var clickNum = 0

    /**
     * Swaps the password field between tabs. For example, with "abc123" typed on the email tab,
     * switching to 1 saves "abc123" as lastPsdEmail and shows lastPsdPhone; switching back
     * restores "abc123". Calling it with the current type changes nothing.
     */
    private fun switchCard(loginType: Int) {
        if (viewModel.state.loginType != loginType) {
            viewModel.state.loginType = loginType
            if (loginType == 0) {
                viewModel.state.lastPsdPhone =
                    binding.rsvPassword.centerEditText?.text.toString()
                binding.rsvPassword.centerEditText?.setText(viewModel.state.lastPsdEmail)
            } else {
                viewModel.state.lastPsdEmail =
                    binding.rsvPassword.centerEditText?.text.toString()
                binding.rsvPassword.centerEditText?.setText(viewModel.state.lastPsdPhone)
            }
            // Only the visibility of the email row and the phone row differs between the two
            // cards; the password field is always shown.
            when (loginType) {
                0 -> {
                    binding.rsvEmail.visibility = View.VISIBLE
                    binding.llPhone.visibility = View.GONE
                }
                1 -> {
                    binding.rsvEmail.visibility = View.GONE
                    binding.llPhone.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Each view listed here has a branch in onViewClick; the logo is left out because it has its
     * own listener.
     */
    override fun getClickViews(): Array<View> = arrayOf(
        binding.btnLogin,
        binding.llGoRegister,
        binding.tvGoRegister,
        binding.tvGoUpdatePassword,
        binding.llAgreement,
        binding.tvAgreement,
        binding.llRememberPassword,
        binding.tvRememberPassword,
        binding.ivLanguage
    )

    override fun onViewClick(view: View) {
        when (view) {
            // The checks run in a fixed order, agreement, then password, then the address for the
            // active tab, and the first failure shows its toast and stops.
            binding.btnLogin -> {
                if (viewModel.state.isAgreeAgreement.not()) {
                    toast(R.string.login_agreement_hint)
                    return
                }
                if (viewModel.checkPasswordFormat(viewModel.state.password).not()) {
                    toast(R.string.login_password_format_hint3)
                    return
                }
                if (viewModel.state.loginType == 0) {
                    if (viewModel.checkEmailFormat(viewModel.state.email).not()) {
                        toast(R.string.login_email_format_hint)
                        return
                    }
                } else if (viewModel.state.loginType == 1) {
                    if (viewModel.checkPhoneFormat(viewModel.state.phone).not()) {
                        toast(R.string.login_phone_format_hint)
                        return
                    }
                    if (viewModel.state.phoneCode.isEmpty()) {
                        toast(R.string.please_select_area_code)
                        return
                    }
                }
                // The server check runs before login; a non-empty msg in its reply is shown
                // instead and blocks the login.
                viewModel.checkAccount(object : HttpResCall<CheckAccountVO>(loading = loading) {
                    override fun success(data: CheckAccountVO?) {
                        val msg = data?.msg
                        if (msg.isNullOrEmpty()) {
                            viewModel.login(goHome)
                        } else {
                            toast(data?.msg)
                        }
                    }
                })

            }
            binding.llGoRegister, binding.tvGoRegister -> {
                startPageFragment(AccountRegistrationFragment::class.java)
            }
            binding.tvGoUpdatePassword -> {
                updatePasswordPop.showPopupWindow()
            }
            binding.tvAgreement, binding.llAgreement -> {
                // A tap on a link leaves the link selected, so that tap only opens the document.
                if (view == binding.tvAgreement && binding.tvAgreement.selectionStart != -1) return
                // Only the checkbox is toggled here; state follows through the checked-change
                // listener set in initPageView.
                binding.scbAgreement.isChecked = !viewModel.state.isAgreeAgreement
            }
            binding.tvRememberPassword, binding.llRememberPassword -> {
                binding.scbRememberPassword.isChecked = !viewModel.state.isRememberPassword
            }

            binding.ivLanguage -> {
                startPageFragment(LanguageSettingFragment::class.java)
            }
        }
    }

    /**
     * Only a returned intent that carries the agreement key changes the checkbox; any other
     * result, or none, leaves it as it is.
     */
    override fun onLauncherResult(result: ActivityResult) {
        super.onLauncherResult(result)
        result.data?.let {
            if (it.hasExtra(AgreementFragment.RESULT_KEY_AGREEMENT)) {
                binding.scbAgreement.isChecked = it.getBooleanExtra(AgreementFragment.RESULT_KEY_AGREEMENT, false)
            }
        }
    }

    /**
     * Built once on first use and passed to viewModel.login; on success it saves the account only
     * when remember-password is on, opens HomeActivity with an empty bundle and closes this page.
     */
    val goHome: HttpResCall<TokenVO> by lazy {
        object : HttpResCall<TokenVO>(0, loading) {
            override fun success(data: TokenVO?) {
                if (viewModel.state.isRememberPassword) {
                    viewModel.setAccountInfo()
                }
                startLauncher.launch(
                    Intent(topActivity, HomeActivity::class.java).putExtras(bundleOf())
                )
                finish()
            }
        }
    }

    /**
     * The listeners can name updatePasswordPop inside its own initializer because they run only on
     * later taps, after the lazy value exists.
     */
    val updatePasswordPop: UpdatePasswordPop by lazy {
        UpdatePasswordPop(requireContext()) {
            it.btnClose.setOnClickListener {
                updatePasswordPop.dismiss()
            }

            // Email recovery opens InputEmailOrPhoneFragment with page_type 0 and the change flag
            // set to 1, prefilled with the email typed so far.
            it.llEmail.setOnClickListener {
                startPageFragment(
                    InputEmailOrPhoneFragment::class.java,
                    "page_type" to 0,
                    InputEmailOrPhoneFragment.PARAM_CHANGE to 1,
                    InputEmailOrPhoneFragment.PARAM_EMAIL to viewModel.state.email
                )
                updatePasswordPop.dismiss()
            }

            // Phone recovery uses page_type 1 and passes both the typed phone and the selected
            // area code.
            it.llPhone.setOnClickListener {
                startPageFragment(
                    InputEmailOrPhoneFragment::class.java,
                    "page_type" to 1,
                    InputEmailOrPhoneFragment.PARAM_CHANGE to 1,
                    InputEmailOrPhoneFragment.PARAM_PHONE to viewModel.state.phone,
                    InputEmailOrPhoneFragment.PARAM_PHONE_CODE to viewModel.state.phoneCode
                )
                updatePasswordPop.dismiss()
            }
        }
    }

    override fun doBusiness() {
    }

    /**
     * No LiveData is observed, because login results arrive through the HttpResCall callbacks
     * instead.
     */
    override fun getLiveData(): Array<LiveData<*>> = arrayOf()

    override fun getStatusBarColor(): Int = 0

    override fun getTitleId(): Int = R.string.title

    override fun isLightModel(): Boolean = false

    override fun refreshView(any: Any) {
    }

}
