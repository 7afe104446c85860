/*
 * Screen where the user enters a verification code to add a device. initData restores the view
 * model's state from an optional JSON "page_params" string, then forces justCheckCode on. initView
 * binds the code input to state.verifyCode and shows a popup naming the phone the SMS went to. The
 * add button then submits the terminal info and closes the screen on success. A returned
 * result_finish flag is passed on to this screen's own caller.
 */
package com.welronex.aifarm.page.fragment.device.ui

import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.lifecycle.LiveData
import com.welronex.aifarm.R
import com.welronex.aifarm.bean.vo.TerminalVO
import com.welronex.aifarm.databinding.FragmentDeviceVerificationCodeBinding
import com.welronex.aifarm.event.DeviceAddEvent
import com.welronex.aifarm.page.fragment.device.vm.DeviceVerificationCodeViewModel
import com.welronex.aifarm.view.pop.SuccessPop
import com.welronex.common.base.BaseUIFragment
import com.welronex.common.interface_.HttpResCall
import com.welronex.common.utils.BeanUtil
import com.welronex.common.utils.GsonUtil
import com.welronex.model.lslib.binding.viewbind.FragmentViewBinding
import com.dylanc.longan.toast
import com.google.gson.reflect.TypeToken
import org.koin.androidx.viewmodel.ext.android.viewModel
import kotlin.reflect.KMutableProperty
import kotlin.reflect.KVisibility
import kotlin.reflect.full.memberProperties

/**
 * DeviceVerificationCodeFragment
 */
class DeviceVerificationCodeFragment : BaseUIFragment() {

	companion object {
		/**
		 * 只核对验证码
		 */
		val PARAM_JUST_CHECK_CODE = "just_check_code" //只核对验证码
	}

	override val binding: FragmentDeviceVerificationCodeBinding by FragmentViewBinding(
		FragmentDeviceVerificationCodeBinding::class.java,
		this
	)

	override val viewModel: DeviceVerificationCodeViewModel by viewModel()

	override fun refreshView(any: Any) {
	}

	override fun initData(bundle: Bundle) {
		// With no "page_params" entry this is null, so the view model keeps its default state.
		val pageParams = bundle.getString("page_params", null)
		val initState: DeviceVerificationCodeViewModel.State? = if (pageParams != null) {
			GsonUtil.gson.fromJson(
				pageParams,
				object : TypeToken<DeviceVerificationCodeViewModel.State>() {}.type
			)
		} else {
			null
		}
		if (initState != null) {
			// Copy the public properties of the parsed state into the view model's state
			val target = viewModel.state
			// Source and target are the same class, so every name matches and isAssignable
			// compares each type with itself.
			val sourceProperties =
				DeviceVerificationCodeViewModel.State::class.memberProperties.associateBy { it.name }
			val targetProperties =
				DeviceVerificationCodeViewModel.State::class.memberProperties.associateBy { it.name }
			val notIncludeProperty = emptyList<String>()
			for (property in sourceProperties.values) {
				if (property.visibility == KVisibility.PUBLIC && !notIncludeProperty.contains(property.name)) {
					val targetProperty = targetProperties[property.name]
					if (targetProperty != null
						&& BeanUtil.isAssignable(targetProperty.returnType, property.returnType)
					) {
						try {
							val value = property.getter.call(initState)
							// Only var properties get a setter call, so val properties keep the
							// view model's own values.
							if (targetProperty is KMutableProperty<*>) {
								targetProperty.setter.call(target, value)
							}
						} catch (e: Exception) {
							// properties that cannot be copied are skipped
						}
					}
				}
			}
		}
		// Set after the copy, so it ends up true whatever the JSON held.
		viewModel.state.justCheckCode = true
	}

	override fun initView(savedInstanceState: Bundle?) {
		super.initView(savedInstanceState)
		initPageView()
		refreshPageData()
		// The popup text reads phoneCode and phone from state, so it must run after initData has
		// filled them.
		val pop = SuccessPop(requireActivity()) {
			val s = viewModel.state
			it.tvHint.setText(R.string.device_send_sms_suc)
			it.tvHint2.text =
				getString(R.string.device_send_sms_to_x, "${s.phoneCode} ${s.phone}")
		}
		pop.showPopupWindow()
		// The popup is dismissed 3000 ms after it opens, through the fragment's handler.
		mHandler.postDelayed({
			pop.dismiss()
		}, 3000)
	}

	private fun initPageView() {
		val vm = viewModel
		binding.apply {
			rsvVerificationCode.setEditChangedCall {
				// Each edit stores the current input, which the add button's format check reads
				// later.
				vm.state.verifyCode = it
			}
		}
	}

	private fun refreshPageData() {
		viewModel.apply {
		}
		binding.apply {
		}
	}

	override fun getClickViews(): Array<View> {
		return arrayOf(
			binding.btnAdd
		)
	}

	override fun onViewClick(view: View) {
		binding.apply {
			when (view) {
				btnAdd -> {
					if (viewModel.state.justCheckCode) {
						viewModel.submitIntegralTerminalInfo(true, object : HttpResCall<TerminalVO>(0, loading) {
							// On success the screen finishes first, then DeviceAddEvent carries
							// the returned terminal, which may be null.
							override fun success(data: TerminalVO?) {
								finish()
								DeviceAddEvent.send(data)
							}
						})
					} else {
						// Only a badly formatted code gets a response here, a toast hint.
						if (!viewModel.checkVerifyCodeFormat(viewModel.state.verifyCode)) {
							toast(R.string.login_verify_code_format_hint)
						}
					}
				}
				else -> {
				}
			}
		}
	}

	override fun onLauncherResult(it: ActivityResult) {
		super.onLauncherResult(it)
		it.data?.apply {
			// A missing extra counts as false, so only an explicit true closes this screen and
			// passes the same flag to its caller.
			if (getBooleanExtra("result_finish", false)) {
				finishWithResult("result_finish" to true)
			}
		}
	}

	override fun doBusiness() {
	}

	override fun getTitleId(): Int = R.string.main_page_add_new_device

	override fun getLiveData(): Array<LiveData<*>> {
		return arrayOf(

		)
	}

}
