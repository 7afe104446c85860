/*
 * Collects an e-mail address or phone number for login or password retrieval, checks its format
 * while the user types, and on submit asks the view model to check the account. initData copies
 * the arguments into the shared viewModel.state. initPageView then shows the matching input and
 * attaches listeners that keep that state in sync with the widgets. onViewClick reads the same
 * state to call checkAccount, and on success it passes the state as JSON to
 * VerificationCodeSendFragment.
 */
package com.welronex.aifarm.page.fragment.login.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.LiveData
import com.welronex.aifarm.R
import com.welronex.aifarm.bean.vo.CheckAccountVO
import com.welronex.aifarm.databinding.FragmentInputEmailOrPhoneBinding
import com.welronex.aifarm.page.fragment.login.vm.InputEmailOrPhoneViewModel
import com.welronex.common.base.BaseUIFragment
import com.welronex.common.ex.toJsonStr
import com.welronex.common.interface_.HttpResCall
import com.welronex.model.lslib.binding.viewbind.FragmentViewBinding
import com.dylanc.longan.toast
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 輸入郵箱或手機號 頁面
 */
class InputEmailOrPhoneFragment :
    BaseUIFragment() {
    override val binding: FragmentInputEmailOrPhoneBinding by FragmentViewBinding(
        FragmentInputEmailOrPhoneBinding::class.java,
        this
    )
    override val viewModel: InputEmailOrPhoneViewModel by viewModel()

    override fun initData(bundle: Bundle) {
        // "page_type" is a literal key, not one of the companion constants. Missing keys give
        // loginType 0 (e-mail), funType 0, and empty strings for the text fields.
        viewModel.state.loginType = bundle.getInt("page_type", 0)
        viewModel.state.funType = bundle.getInt(PARAM_CHANGE, 0)
        viewModel.state.email = bundle.getString(PARAM_EMAIL, "")
        viewModel.state.phone = bundle.getString(PARAM_PHONE, "")
        viewModel.state.phoneCode = bundle.getString(PARAM_PHONE_CODE, "")
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        initPageView()
        refreshPageData()
    }

    private fun initPageView() {
        // 0: e-mail, 1: phone number
        when (viewModel.state.loginType) {
            // A loginType other than 0 or 1 matches neither branch, so no title or hint is set
            // here and both input rows keep their layout visibility.
            0 -> {
                setTitle(getString(R.string.login_e_mail))
                binding.tvHint.text = getString(R.string.login_input_email_addr_hint)
                binding.tvHint2.text = getString(R.string.login_send_email_hint)
                binding.rsvEmail.visibility = View.VISIBLE
                binding.rsvEmail.getCenterEditText()?.setText(viewModel.state.email)
                binding.llPhone.visibility = View.GONE
            }

            1 -> {
                setTitle(getString(R.string.login_phone_number))
                binding.tvHint.text = getString(R.string.login_input_phone_number_hint)
                binding.tvHint2.text = getString(R.string.login_send_phone_hint)
                binding.rsvEmail.visibility = View.GONE
                binding.llPhone.visibility = View.VISIBLE
                // Prefill only when non-empty, so an empty argument does not overwrite the field's
                // existing text.
                if (viewModel.state.phone.isNotEmpty()) {
                    binding.rsvPhone.getCenterEditText()?.setText(viewModel.state.phone)
                }
                if (viewModel.state.phoneCode.isNotEmpty()) {
                    binding.codePicker.textView_selectedCountry.setText(viewModel.state.phoneCode)
                }
            }
        }

        // 1: retrieve password
        if (viewModel.state.funType == 1) {
            setTitle(getString(R.string.login_retrieve_password))
        }

        // Sets the button from any prefilled values before the change listeners exist, so a valid
        // prefilled address enables it at once.
        checkSubmitBtn()

        //輸入文本變化監聽
        binding.rsvEmail.setEditChangedCall {
            viewModel.state.email = it
            checkSubmitBtn()
        }
        //輸入框失去焦点時檢查輸入內容
        binding.rsvEmail.getCenterEditText()?.setOnFocusChangeListener { view, hasFocus ->
            if (isShowFrontDesk) {
                // The visibility check keeps the hidden field in the other mode from toasting when
                // it loses focus. The toast appears only when isShowFrontDesk is true.
                if (view.isVisible && !hasFocus) {
                    if (!viewModel.checkEmailFormat(viewModel.state.email)) {
                        toast(R.string.login_email_format_hint)
                    }
                }
            }
        }

        binding.rsvPhone.setEditChangedCall {
            viewModel.state.phone = it
            checkSubmitBtn()
        }
        binding.rsvPhone.getCenterEditText()?.setOnFocusChangeListener() { view, hasFocus ->
            if (isShowFrontDesk) {
                if (view.isVisible && !hasFocus) {
                    if (!viewModel.checkPhoneFormat(viewModel.state.phone)) {
                        toast(R.string.login_phone_format_hint)
                    }
                }
            }
        }
        // Seeds phoneCode from the picker's current text. In phone mode this reads back the value
        // set above. In e-mail mode it replaces any PARAM_PHONE_CODE argument with the picker's
        // default.
        viewModel.state.phoneCode = binding.codePicker.textView_selectedCountry.text.toString()
        binding.codePicker.textView_selectedCountry.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun afterTextChanged(p0: Editable?) {
                // Keeps phoneCode in step with every later change to the selected country text.
                viewModel.state.phoneCode = p0.toString()
            }
        })
    }

    private fun refreshPageData() {
        with(viewModel) {
            with(binding) {
            }
        }
    }

    override fun getClickViews(): Array<View> = with(binding) {
        arrayOf<View>(btnNext)
    }

    override fun onViewClick(view: View) {
        with(binding) {
            when (view) {
                btnNext -> {
                    // The area code is required only in phone mode; e-mail mode skips this check.
                    if (viewModel.state.loginType == 1 && viewModel.state.phoneCode.isNullOrEmpty()) {
                        toast(R.string.please_select_area_code)
                        return
                    }
                    viewModel.checkAccount(object :
                        HttpResCall<CheckAccountVO>(loadingPop = loading) {
                        override fun success(data: CheckAccountVO?) {
                            // A null data object or an empty msg both count as a passed check and
                            // open the next page; a non-empty msg is shown instead and the user
                            // stays here.
                            if (data?.msg.isNullOrEmpty()) {

                                startPageFragment(
                                    VerificationCodeSendFragment::class.java,
                                    "page_params" to viewModel.state.toJsonStr()
                                )

                            } else {
                                toast(data?.msg ?: "")
                            }
                        }
                    })

                }
            }
        }
    }

    /**
     * 前端驗證
     */
    private fun checkSubmitBtn() = with(binding) {
        // The button is enabled only when the input for the active loginType passes its format
        // check. For example, in phone mode a valid e-mail still leaves it disabled, and any other
        // loginType always disables it.
        btnNext.isEnabled =
            (viewModel.state.loginType == 0 && viewModel.checkEmailFormat(viewModel.state.email)) ||
                    (viewModel.state.loginType == 1 && viewModel.checkPhoneFormat(viewModel.state.phone))
    }

    override fun doBusiness() {

    }

    override fun getLiveData(): Array<LiveData<*>> {
        // No LiveData is observed by this page.
        return arrayOf()
    }

    override fun getTitleId(): Int = 0

    override fun refreshView(data: Any) {
    }

    /**
     * Argument keys read by initData; "page_type" is read separately as a literal.
     */
    companion object {
        val PARAM_CHANGE = "change"
        val PARAM_EMAIL = "email"
        val PARAM_PHONE = "phone"
        val PARAM_PHONE_CODE = "phone_code"
    }
}
