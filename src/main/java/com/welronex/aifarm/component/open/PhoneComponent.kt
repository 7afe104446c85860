/*
 * Provides phone helpers: it reads the device's own number, masks numbers for display, and sends
 * verification-code requests. The send calls forward the caller's coroutine scope and callback
 * unchanged to VerifyCodeApiService, which Koin resolves on first use.
 */
package com.welronex.aifarm.component.open

import android.content.Context
import android.telephony.TelephonyManager
import com.welronex.aifarm.component.open.api.VerifyCodeApiService
import com.welronex.aifarm.component.open.base.IPhoneComponent
import com.welronex.common.base.BaseComponent
import com.welronex.common.interface_.HttpResCall
import kotlinx.coroutines.CoroutineScope
import org.koin.core.annotation.Single
import org.koin.core.component.inject

// 外部组件
// 负责管理通用功能
@Single
class PhoneComponent : BaseComponent(),IPhoneComponent {

    /**
     * Resolved from Koin lazily, on the first send call.
     */
    private val verifyCodeApiService: VerifyCodeApiService by inject()

    override fun getPhone(context: Context): String {
        val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        // The result is an empty string when the telephony service is unavailable or the SIM
        // reports no number. Otherwise non-digits are stripped, so "+7 (912) 345-67-89" becomes
        // "79123456789".
        val phoneNumber = telephonyManager?.line1Number ?: ""
        // 去掉特殊字符
        return phoneNumber.replace("[^\\d]".toRegex(), "")
    }

    // 发送验证码
    fun sendVerifyCode(
        viewModelScope: CoroutineScope,
        phone: String,
        type: Int,
        call: HttpResCall<String>
    ) {
        verifyCodeApiService.sendVerifyCode(
            viewModelScope,
            phone,
            type,
            call
        )
    }

    /**
     * Non-digits are stripped first. More than 7 digits keeps the first 3 and last 4, so
     * "138-1234-5678" becomes "138****5678"; 7 or fewer digits give "****".
     */
    override fun maskPhoneNumber(phoneNumber: String): String {
        // 去掉特殊字符
        val cleanPhoneNumber = phoneNumber.replace("[^\\d]".toRegex(), "")
        // 掩盖手机号码格式
        val maskedPhoneNumber =
            if (cleanPhoneNumber.length > 7) "${cleanPhoneNumber.substring(0, 3)}****${cleanPhoneNumber.substring(cleanPhoneNumber.length - 4)}" else "****"
        return maskedPhoneNumber
    }

    // 手机号验证码
    fun sendPhoneVerifyCode(
        viewModelScope: CoroutineScope,
        areaCode: String,
        mobile: String,
        call: HttpResCall<String>
    ) {
        verifyCodeApiService.sendPhoneVerifyCode(
            viewModelScope,
            areaCode,
            mobile,
            call
        )
    }


}
