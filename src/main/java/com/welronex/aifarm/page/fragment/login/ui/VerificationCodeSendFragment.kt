/*
 * Sends a verification code to the email or phone held in the view model's state, then submits the
 * code the user types for one of three flows chosen by funType. initData fills that state from a
 * JSON "page_params" argument, and initView then builds the labels, wires the code input and sends
 * the first code. Each request gets a lazily created HttpResCall whose success decides the next
 * step: going home after registration, opening the password page, or closing other screens after
 * binding. Every send, first or repeated, shares one callback that starts or cancels the resend
 * button's countdown.
 */
package com.welronex.aifarm.page.fragment.login.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import com.welronex.aifarm.R
import com.welronex.aifarm.bean.vo.TokenVO
import com.welronex.aifarm.databinding.FragmentVerificationCodeSendBinding
import com.welronex.aifarm.page.activity.ui.HomeActivity
import com.welronex.aifarm.page.fragment.login.vm.VerificationCodeSendViewModel
import com.welronex.aifarm.view.input.VerifyCodeEditText
import com.welronex.common.base.BaseUIFragment
import com.welronex.common.ex.toJsonStr
import com.welronex.common.interface_.HttpResCall
import com.welronex.common.utils.BeanUtil
import com.welronex.common.utils.GsonUtil
import com.welronex.common.utils.ReflectionUtils
import com.welronex.model.lslib.binding.viewbind.FragmentViewBinding
import com.welronex.model.lslib.utils.DateUtils
import com.blankj.utilcode.util.ActivityUtils
import com.dylanc.longan.toast
import com.dylanc.longan.topActivity
import com.google.gson.reflect.TypeToken
import com.xuexiang.xui.utils.XToastUtils
import kotlin.reflect.KMutableProperty
import kotlin.reflect.KVisibility
import kotlin.reflect.full.memberProperties
import org.koin.androidx.viewmodel.ext.android.viewModel

//验证码发送
class VerificationCodeSendFragment : BaseUIFragment(){
    override fun getTitleId(): Int {
        return 0
    }

    override val binding: FragmentVerificationCodeSendBinding by FragmentViewBinding(
        FragmentVerificationCodeSendBinding::class.java,
        this
    )

    override val viewModel: VerificationCodeSendViewModel by viewModel()

    override fun getLiveData(): Array<LiveData<*>> {
        return arrayOf()
    }

    /**
     * Runs only when the bundle holds a "page_params" string; a missing key leaves the view
     * model's default state untouched.
     */
    override fun initData(bundle: Bundle) {
        bundle.getString("page_params", null)
            ?.let {
                GsonUtil.gson.fromJson<VerificationCodeSendViewModel.State>(
                    it,
                    object : TypeToken<VerificationCodeSendViewModel.State>() {}.type
                )
            }
            ?.let { source ->
                val target = viewModel.state
                // Copy every public property of the parsed state onto the current state
                // when a writable property of the same name and an assignable type exists
                val sourceProps = VerificationCodeSendViewModel.State::class.memberProperties
                    .associateBy { it.name }
                // Source and target maps come from the same class, so every name matches and the
                // assignability check compares a type with itself.
                val targetProps = VerificationCodeSendViewModel.State::class.memberProperties
                    .associateBy { it.name }
                // Empty, so no property is skipped by name.
                val excludeProp = listOf<String>()
                sourceProps.values.forEach { prop ->
                    if (prop.visibility == KVisibility.PUBLIC && !excludeProp.contains(prop.name)) {
                        val targetProp = targetProps[prop.name]
                        if (targetProp != null && BeanUtil.isAssignable(targetProp.returnType, prop.returnType)) {
                            // Any exception from a getter or setter is swallowed, so that property
                            // keeps its current value and copying goes on with the rest.
                            try {
                                val value = prop.getter.call(source)
                                // Read-only properties are read but never written, so they keep
                                // the target's own values.
                                if (targetProp is KMutableProperty<*>) {
                                    targetProp.setter.call(target, value)
                                }
                            } catch (e: Exception) {
                            }
                        }
                    }
                }
            }
    }

    /**
     * initPageView reads loginType and funType, so the state must already be filled by initData
     * when this runs.
     */
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        initPageView()
        refreshPageData()
    }

    private fun initPageView() = binding.run {
        // 0 shows the email, 1 shows the phone, and any other value leaves the title and hints
        // unchanged; with phoneCode 44 and phone 7700 the hint gets "(44)7700".
        when (viewModel.state.loginType) {
            0 -> {
                setTitle(getString(R.string.login_email_verification_code))
                tvHint.text = getString(R.string.login_verification_code)
                tvHint2.text =
                    getString(R.string.login_verification_code_send_email_x, viewModel.state.email)
            }
            1 -> {
                setTitle(getString(R.string.login_phone_verification_code))
                tvHint.text = getString(R.string.login_verification_code)
                tvHint2.text =
                    getString(
                        R.string.login_verification_code_send_phone_x,
                        "(${viewModel.state.phoneCode})${viewModel.state.phone}"
                    )
            }
            else -> {
            }
        }
        // Only onComplete acts: it stores the entered code, with null becoming an empty string,
        // and calls registered, verifyUpdatePwd or verifyBind for funType 0, 1 or 2; other values
        // submit nothing.
        vcetCode.setOnInputListener(object : VerifyCodeEditText.OnInputListener {
            override fun onComplete(input: String?) {
                viewModel.state.verifyCode = input ?: ""
                if (viewModel.state.funType == 0) {
                    viewModel.registered(registeredCall)
                } else if (viewModel.state.funType == 1) {
                    viewModel.verifyUpdatePwd(verifyUpdatePwdCall)
                }else if(viewModel.state.funType == 2){
                    viewModel.verifyBind(updateCall)
                }
            }

            override fun onChange(input: String?) {
            }

            override fun onClear() {
            }
        })

        btGetVerifyCode.setText(getString(R.string.login_send_again))
        btGetVerifyCode.setCountDownFormat(getString(R.string.login_send_again) + "(%dS)");
        // The first code goes out as soon as the page is built, without a button press.
        sendVerifyCode()
    }

    private val registeredCall: HttpResCall<TokenVO> by lazy {
        object : HttpResCall<TokenVO>(loading = loading) {

            override fun success(data: TokenVO?) {
                // Every open activity is finished before HomeActivity starts, so the login screens
                // cannot be returned to with back.
                ActivityUtils.finishAllActivities()
                startLauncher.launch(Intent(topActivity, HomeActivity::class.java).putExtras(bundleOf()))
            }
        }
    }

    private val updateCall: HttpResCall<String> by lazy {
        object : HttpResCall<String>(loading = loading) {

            override fun success(data: String?) {
                toast(R.string.complete)
                // Closes every activity except HomeActivity, including this page.
                ActivityUtils.finishOtherActivities(HomeActivity::class.java)
            }
        }
    }

    private val verifyUpdatePwdCall: HttpResCall<String> by lazy {
        object : HttpResCall<String>(loading = loading) {

            override fun success(data: String?) {
                // A null result means no navigation; otherwise it is saved in verifyData so the
                // state serialized to JSON carries it to SetPasswordFragment.
                data?.let { it ->
                    viewModel.state.verifyData = it
                    startPageFragment(
                        SetPasswordFragment::class.java,
                        "page_params" to viewModel.state.toJsonStr()
                    )
                }
            }
        }
    }
    private fun refreshPageData() = viewModel.run {
        binding.run {
        }
    }

    /**
     * Shows a clock time 10 minutes ahead (10 * 60 * 1000 = 600000 ms), so a code sent at 14:05
     * shows 14:15. The countdown is then started by calling the button's "startCountDown" method
     * by name through reflection.
     */
    private fun startDowntime(){
        //{},超过该时间未输入，则验证码失效
        binding.tvHint3.text = getString(R.string.login_verification_code_invalid_x,DateUtils.millis2String(System.currentTimeMillis() + 10 * 60 * 1000,"HH:mm"))
        ReflectionUtils.invokeMethod(binding.btGetVerifyCode,"startCountDown")
    }

    override fun refreshView(any: Any) {
    }

    private val verifyCodeCall: HttpResCall<String> by lazy {
        object : HttpResCall<String>(loading = loading) {
            override fun success(data: String?) {
                XToastUtils.toast(R.string.login_verify_code_send_suc)
                startDowntime()
            }

            /**
             * On failure the message is shown and the countdown is cancelled, so the user can
             * request a new code at once.
             */
            override fun failure(code: Int, msg: String): Boolean {
                super.failure(code, msg)
                XToastUtils.toast(msg)
                binding.btGetVerifyCode.cancelCountDown()
                return true
            }
        }
    }

    override fun getClickViews(): Array<View> {
        return binding.run {
            arrayOf(btGetVerifyCode)
        }

    }

    /**
     * A press on the resend button sends a fresh code through the same path as the first send.
     */
    override fun onViewClick(view: View) {
        binding.run {
            when (view) {
                btGetVerifyCode -> {
                    sendVerifyCode()
                }
                else -> {
                }
            }
        }
    }

    /**
     * Countdown is enabled before the request and started only in verifyCodeCall's success.
     * funType 0, 1 or 2 picks the send endpoint, and any other value sends nothing.
     */
    private fun sendVerifyCode(){
        binding.btGetVerifyCode.setEnableCountDown(true)
        if (viewModel.state.funType == 0){
            viewModel.sendVerifyCode(verifyCodeCall)
        }else if(viewModel.state.funType == 1){
            viewModel.sendUpdateVerifyCode(verifyCodeCall)
        }else if(viewModel.state.funType == 2){
            viewModel.sendCommonVerifyCode(verifyCodeCall)
        }

    }

    override fun doBusiness() {
    }
}
