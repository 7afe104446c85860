/*
 * Declares reading a phone number through an Android Context and producing a masked form of a
 * number.
 */
package com.welronex.aifarm.component.open.base

import android.content.Context

interface IPhoneComponent {


    fun getPhone(context: Context): String
    fun maskPhoneNumber(phoneNumber: String): String


}
