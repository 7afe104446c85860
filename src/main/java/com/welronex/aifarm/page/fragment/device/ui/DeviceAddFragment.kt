/*
 * Lets the user add a device by serial number, choosing the flow from SN info that getInfo fetches
 * when the page opens. The SN field, country code picker and phone field each write into
 * viewModel.state as they change, and a QR scan page can fill the SN through the launcher result.
 * On submit, a userStatus of 1 submits the terminal directly and closes the page, and -1 shows a
 * ban message. Any other status checks the phone, verifies it with the server, sends an SMS code
 * and opens the verification page. Receiving DeviceAddEvent closes the page.
 */
package com.welronex.aifarm.page.fragment.device.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.lifecycle.LiveData
import com.welronex.aifarm.R
import com.welronex.aifarm.bean.vo.SnInfoVO
import com.welronex.aifarm.bean.vo.TerminalVO
import com.welronex.aifarm.databinding.FragmentDeviceAddBinding
import com.welronex.aifarm.event.DeviceAddEvent
import com.welronex.aifarm.page.fragment.device.vm.DeviceAddViewModel
import com.welronex.common.base.BaseUIFragment
import com.welronex.common.ex.toJsonStr
import com.welronex.common.interface_.HttpResCall
import com.welronex.model.lslib.binding.viewbind.FragmentViewBinding
import com.welronex.model.lslib.utils.ToastUtils
import com.dylanc.longan.toast
import com.xuexiang.xui.widget.actionbar.TitleBar
import org.koin.androidx.viewmodel.ext.android.viewModel

class DeviceAddFragment : BaseUIFragment() {

    override val binding by FragmentViewBinding(FragmentDeviceAddBinding::class.java, this)
    override val viewModel: DeviceAddViewModel by viewModel()

    /**
     * Views and listeners are set up before getInfo, because its callback reads binding and writes
     * state.
     */
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        initPageView()
        refreshPageData()
        getInfo()
    }

    private fun initPageView() {
        val vm = viewModel
        val binding = binding

        // The scan action opens the QR page, and the scanned SN comes back through
        // onLauncherResult.
        mTitleBar?.addAction(object : TitleBar.ImageAction(R.mipmap.device_icon_scan) {
            override fun performAction(view: View?) {
                startPageFragment(DeviceAddScanQrFragment::class.java)
            }
        })
        binding.rsvSnCode.setEditChangedCall { s: String -> vm.state.sn = s }
        // Seeds phoneCode with the current picker text, since the TextWatcher below only reports
        // later changes.
        vm.state.phoneCode = binding.codePicker.getTextView_selectedCountry().text.toString()
        binding.codePicker.getTextView_selectedCountry().addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                vm.state.phoneCode = s.toString()
            }
        })

        binding.rsvPhone.setEditChangedCall { s: String? -> vm.state.phone = s!! }
    }

    private fun refreshPageData() {
        val vm = viewModel
        val binding = binding
    }

    override fun doBusiness() {

    }

    override fun getLiveData(): Array<LiveData<*>>? {
        return arrayOf(DeviceAddEvent)
    }

    /**
     * DeviceAddEvent is observed here, so any add, including this page's own submit, closes the
     * page.
     */
    override fun refreshView(any: Any) {
        if (any is DeviceAddEvent) {
            finish()
            return
        }

    }

    override fun getClickViews(): Array<View> {
        val binding = binding
        return arrayOf(binding.btnSubmit)
    }

    override fun onViewClick(view: View) {
        val binding = binding
        val vm = viewModel

        if (view === binding.btnSubmit) {
            // Nothing happens until getInfo has stored snInfoVO.
            val snInfoVO = vm.state.snInfoVO?:return
            // Accepts 7 to 50 characters: a 6-character code is rejected, 50 passes and 51 is
            // rejected.
            if (7 > vm.state.sn.length || vm.state.sn.length >= 51) {
                ToastUtils.showToast(R.string.please_input7_to_50_code)
                return
            }
            // A userStatus of 1 adds the device at once and -1 is refused. Any other value goes
            // through phone verification and an SMS code.
            if (snInfoVO.userStatus == 1) {
                vm.submitWhitelistTerminalInfo(
                    if (snInfoVO.userStatus == 1) -1 else 0,
                    object : HttpResCall<TerminalVO>(0, loading) {
                        override fun success(data: TerminalVO?) {
                            // Finishes, then broadcasts the returned terminal to other observers
                            // of DeviceAddEvent.
                            finish()
                            DeviceAddEvent.send(data)
                        }
                    })
            } else if(snInfoVO.userStatus == -1){
                ToastUtils.showToast(R.string.ban_user_cant_add)
            }else {
                if (!vm.checkPhoneFormat(vm.state.phone)){
                    toast(R.string.login_phone_format_hint)
                    return
                }
                // An SMS is sent only after the server accepts the phone.
                vm.verifyTerminalMobile(object : HttpResCall<Any>(loading = loading) {
                    override fun success(data: Any?) {
                            sendSms()
                    }
                })
            }
        }

    }

    /**
     * A userStatus of 1 hides the phone row and labels the button as add. Otherwise the phone row
     * shows and the button reads as next step.
     */
    private fun getInfo() {
        viewModel.getSnInfo(object : HttpResCall<SnInfoVO>(loading = loading) {
            override fun success(data: SnInfoVO?) {
                if (data == null) return
                binding.btnSubmit.isEnabled = true
                viewModel.state.snInfoVO = data
                if (data.userStatus == 1) {
                    binding.llPhone.visibility = View.GONE
                    binding.btnSubmit.setText(R.string.device_add)
                } else {
                    binding.llPhone.visibility = View.VISIBLE
                    binding.btnSubmit.setText(R.string.device_next_step)
                }
            }
        })
    }

    /**
     * A null reply stops here. Otherwise the whole state goes as JSON to the verification page,
     * flagged to only check the code when firstAddFlag is 0.
     */
    private fun sendSms() {
        viewModel.sendCommonSmsVerifyCode(object : HttpResCall<String>(0, loading) {
            override fun success(data: String?) {
                data ?: return
                startPageFragment(
                    DeviceVerificationCodeFragment::class.java,
                    "page_params" to viewModel.state.toJsonStr(),
                    DeviceVerificationCodeFragment.PARAM_JUST_CHECK_CODE to (viewModel.state.snInfoVO?.firstAddFlag == 0)
                )
            }
        })
    }

    override fun onLauncherResult(result: ActivityResult) {
        super.onLauncherResult(result)
        val data = result.data ?: return
        if (data.hasExtra(DeviceAddScanQrFragment.RESULT_SN_CODE)) {
            // A missing extra becomes an empty string, and the edit text is updated to match
            // state.
            viewModel.state.sn = data.getStringExtra(DeviceAddScanQrFragment.RESULT_SN_CODE) ?: ""
            binding.rsvSnCode.getCenterEditText()?.setText(viewModel.state.sn)
        }
    }

    override fun getTitleId() = R.string.main_page_add_new_device

    override fun initData(bundle: Bundle) {
    }
}
