/*
 * Validates user input strings against fixed regular expressions, one per field type. Each check
 * uses Regex.matches, which must match the whole input.
 */
package com.welronex.aifarm.component.open

import com.welronex.aifarm.component.open.base.IFormatCheckComponent
import com.welronex.common.base.BaseComponent
import org.koin.core.annotation.Single

// 外部组件
// 负责规则校验
@Single
class FormatCheckComponent : BaseComponent(), IFormatCheckComponent {

    override fun checkPhoneFormat(phone: String): Boolean {
        return regexPhone.matches(phone)
    }

    override fun checkPasswordFormat(password: String): Boolean {
        return regexPassword.matches(password)
    }

    override fun checkVerifyCodeFormat(verifyCode: String): Boolean {
        return regexVerifyCode.matches(verifyCode)
    }

    override fun checkEmailFormat(email: String): Boolean {
        return regexEmail.matches(email)
    }

    override fun checkActivationCodeFormat(activationCode: String): Boolean {
        return regexActivationCode.matches(activationCode)
    }

    /**
     * Digits only, 5 to 15 of them, with no plus sign or separators, so "13812345678" passes and
     * "+7912" fails.
     */
    private val regexPhone = Regex("""^\d{5,15}$""") // 手机号码
    /**
     * The three lookaheads reject input made only of letters, only of digits, or only of other
     * non-space characters. So "abcdefgh" fails and "abcd1234" passes.
     */
    private val regexPassword =
        Regex("^(?![a-zA-Z]+\$)(?!\\d+\$)(?![^\\da-zA-Z\\s]+\$).{8,16}\$") // 密码（8-16位，不能全为字母、全为数字或全为特殊字符）
    /**
     * matches() already requires the whole string, so "123456" passes and "ab1234" fails even
     * without a leading anchor.
     */
    private val regexVerifyCode = Regex("""\d{4,8}$""") // 验证码
    /**
     * Needs exactly one "@" with allowed characters on both sides and no required dot, so "a@b"
     * passes.
     */
    private val regexEmail = Regex("^[A-Za-z0-9+_.-]+@[A-Za-z0-9.-]+\$") // 邮箱地址

    /**
     * Exactly 16 uppercase letters or digits; lowercase input fails.
     */
    private val regexActivationCode = Regex("^[A-Z0-9]{16}$") // 激活码

}
