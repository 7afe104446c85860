/*
 * Renews a terminal, either with an activation code typed by the user or by spending one from the
 * user's code balance. initData reads a TerminalVO from the page parameters and copies it by
 * reflection into the view model's state. onResume loads the balance into state.av, and the edit
 * callback keeps state.activeCode current. The add button picks the mode from which panel is
 * showing, then calls activeRenewalTerminal. On success it sends DeviceRenewalEvent and finishes
 * with result_finish set to true.
 */
package com.welronex.aifarm.page.fragment.device.ui

import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.lifecycle.LiveData
import com.welronex.aifarm.R
import com.welronex.aifarm.bean.vo.TerminalVO
import com.welronex.aifarm.databinding.FragmentDeviceRenewalBinding
import com.welronex.aifarm.event.DeviceRenewalEvent
import com.welronex.aifarm.page.fragment.device.vm.DeviceRenewalViewModel
import com.welronex.aifarm.view.pop.HintPop
import com.welronex.common.base.BaseUIFragment
import com.welronex.common.interface_.HttpResCall
import com.welronex.common.utils.BeanUtil
import com.welronex.common.utils.GsonUtil
import com.welronex.model.lslib.binding.viewbind.FragmentViewBinding
import com.dylanc.longan.getCompatColor
import com.dylanc.longan.toast
import com.google.gson.reflect.TypeToken
import kotlin.reflect.KMutableProperty
import kotlin.reflect.KVisibility
import kotlin.reflect.full.memberProperties
import org.koin.androidx.viewmodel.ext.android.viewModel

class DeviceRenewalFragment : BaseUIFragment() {

    /**
     * The view binding is created by the FragmentViewBinding delegate for this fragment.
     */
    override val binding: FragmentDeviceRenewalBinding by FragmentViewBinding(FragmentDeviceRenewalBinding::class.java, this)

    /**
     * The view model is supplied by Koin's viewModel delegate.
     */
    override val viewModel: DeviceRenewalViewModel by viewModel()

    override fun initData(bundle: Bundle) {
        // 初始化参数 要操作的终端信息
        val json = bundle.getString("page_params", null)
        // Without page_params, vo stays null and the state keeps the terminal object it already
        // had.
        val vo: TerminalVO? = if (json != null) {
            GsonUtil.gson.fromJson(json, object : TypeToken<TerminalVO>() {}.type)
        } else null
        vo?.let { source ->
            // 将传入的终端信息的公开属性逐个复制到当前状态中的终端对象
            val target = viewModel.state.terminalVO
            // Both maps come from TerminalVO, so each source property finds a target of the same
            // name.
            val sourceProperties = TerminalVO::class.memberProperties.associateBy { property -> property.name }
            val targetProperties = TerminalVO::class.memberProperties.associateBy { property -> property.name }
            // This list is empty, so visibility, type match and mutability alone decide which
            // properties are copied.
            val ignoredNames = ArrayList<String>(0)
            for (property in sourceProperties.values) {
                if (property.visibility == KVisibility.PUBLIC && !ignoredNames.contains(property.name)) {
                    val targetProperty = targetProperties[property.name]
                    // BeanUtil.isAssignable checks that the target's type can take the source
                    // value before any copy is tried.
                    if (targetProperty != null && BeanUtil.isAssignable(targetProperty.returnType, property.returnType)) {
                        try {
                            // An exception from a getter or setter is caught, and the loop moves
                            // on to the next property.
                            val value = property.getter.call(source)
                            // Read-only properties are read but never written into the target.
                            if (targetProperty is KMutableProperty<*>) {
                                targetProperty.setter.call(target, value)
                            }
                        } catch (e: Exception) {
                        }
                    }
                }
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // 初始化
        initPageView()
        // 初始化事件
        refreshPageData()
    }
    override fun onResume() {
        super.onResume()

        // The balance is fetched again on every resume, so coming back from another page refreshes
        // state.av and the hint text.
        getUserOwnCodeNum()
    }
    // 初始化
    private fun initPageView() {
        val viewModel = this.viewModel
        val binding = this.binding
    }

    // 刷新
    private fun refreshPageData() {
        val viewModel = this.viewModel
        val binding = this.binding
        // Each edit stores the current text in state.activeCode, which the add button checks in
        // code mode.
        binding.rsvActivationCode.setEditChangedCall { s->
            viewModel.state.activeCode = s
        }
    }

    override fun getClickViews(): Array<View?> {
        val binding = binding
        return arrayOf(
            binding.tvInput,
            binding.tvBalance,
            binding.btnAdd,
            binding.tvRenewalIssue,
            binding.tvActivationCodeIssue
        )
    }

    override fun onViewClick(view: View) {
        val binding = binding
        // tvInput and tvBalance act as two tabs: the chosen one gets the accent background and
        // light text, and its panel is shown.
        if (view == binding.tvInput) {
            binding.rsvActivationCode.visibility = View.VISIBLE
            binding.tvVerificationCodeHint.visibility = View.GONE
            binding.tvInput.setBackgroundResource(R.drawable.shape_accent_radius_4dp)
            binding.tvInput.setTextColor(getCompatColor(R.color.textLight))
            binding.tvBalance.setBackgroundColor(0)
            binding.tvBalance.setTextColor(getCompatColor(R.color.textPrimary))
        } else if (view == binding.tvBalance) {
            binding.rsvActivationCode.visibility = View.GONE
            binding.tvVerificationCodeHint.visibility = View.VISIBLE
            binding.tvInput.setBackgroundColor(0)
            binding.tvInput.setTextColor(getCompatColor(R.color.textPrimary))
            binding.tvBalance.setBackgroundResource(R.drawable.shape_accent_radius_4dp)
            binding.tvBalance.setTextColor(getCompatColor(R.color.textLight))
        } else if (view == binding.btnAdd) {
            // A visible balance hint means balance mode. With av at 0 the user gets a warning
            // toast and nothing is sent; with av at 3 the renewal is sent with true.
            if (binding.tvVerificationCodeHint.visibility == View.VISIBLE) {
                if (viewModel.state.av <= 0) {
                    toast(R.string.warn_no_balance)
                    return
                } else {
                    // On success the event is broadcast, a toast is shown, and the page finishes
                    // with result_finish so the caller can close too.
                    viewModel.activeRenewalTerminal(true, object : HttpResCall<String>(0, loading) {
                        override fun success(data: String?) {
                            DeviceRenewalEvent.send()
                            toast(R.string.device_renewal_suc)
                            finishWithResult("result_finish" to true)
                        }
                    })
                }
            } else {
                // In code mode, a code that fails checkActivationCodeFormat stops the request
                // before any network call is made.
                if (!viewModel.checkActivationCodeFormat(viewModel.state.activeCode)) {
                    toast(R.string.active_code_not_right)
                    return
                }

                viewModel.activeRenewalTerminal(false, object : HttpResCall<String>(0, loading) {
                    override fun success(data: String?) {
                        DeviceRenewalEvent.send()
                        toast(R.string.device_renewal_suc)
                        finishWithResult("result_finish" to true)
                    }
                })
            }
        } else if(view == binding.tvRenewalIssue) {
            // Each help link opens a HintPop filled with its own explanation string.
            HintPop(requireActivity()) {
                it.binding.tvHint.text = getString(R.string.device_renewal_issue_content)
            }.showPopupWindow()
        } else if(view == binding.tvActivationCodeIssue) {
            HintPop(requireActivity()) {
                it.binding.tvHint.text = getString(R.string.device_activation_code_issue_content)
            }.showPopupWindow()
        }
    }

    override fun doBusiness() {
    }

    override fun onLauncherResult(it: ActivityResult) {
        super.onLauncherResult(it)
        // 下级页面返回完成标记时也关闭本页面
        it.data?.getBooleanExtra("result_finish", false)?.let {
            if (it) finishWithResult("result_finish" to true)
        }
    }

    /**
     * No LiveData is observed here; results arrive through the HttpResCall callbacks.
     */
    override fun getLiveData(): Array<LiveData<out Any>> = arrayOf()

    override fun getTitleId(): Int = R.string.device_device_renewal

    override fun refreshView(any: Any) {
    }

    /**
     * The balance request uses the fragment's loading indicator.
     */
    private fun getUserOwnCodeNum() {
        viewModel.getUserOwnCodeNum(object : HttpResCall<Int>(0, loading) {
            override fun success(data: Int?) {
                // A null result shows a balance of 0 but leaves state.av as it was.
                if (data == null) binding.tvVerificationCodeHint.text = getString(R.string.balance_format, 0)

                data?.let {
                    viewModel.state.av = it
                    binding.tvVerificationCodeHint.text = getString(R.string.balance_format, it)
                    // A nonzero balance switches to the balance tab; for example, a result of 5
                    // shows the balance panel, while 0 keeps whichever tab is open.
                    if (it != 0) {
                        binding.rsvActivationCode.visibility = View.GONE
                        binding.tvVerificationCodeHint.visibility = View.VISIBLE
                        binding.tvInput.setBackgroundColor(0)
                        binding.tvInput.setTextColor(getCompatColor(R.color.textPrimary))
                        binding.tvBalance.setBackgroundResource(R.drawable.shape_accent_radius_4dp)
                        binding.tvBalance.setTextColor(getCompatColor(R.color.textLight))
                    }
                }
            }
        })
    }
}
