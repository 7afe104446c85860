/*
 * Declares boolean format checks for phone numbers, verification codes, email addresses, passwords
 * and activation codes; the actual rules belong to implementations.
 */
package com.welronex.aifarm.component.open.base

interface IFormatCheckComponent {


    fun checkPhoneFormat(phone: String): Boolean

    fun checkVerifyCodeFormat(verifyCode: String): Boolean

    fun checkEmailFormat(email: String): Boolean

    fun checkPasswordFormat(password: String): Boolean

    fun checkActivationCodeFormat(activationCode: String): Boolean


}
