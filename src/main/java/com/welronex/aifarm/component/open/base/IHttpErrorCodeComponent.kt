/*
 * Declares turning an HTTP error code and an optional message into display text.
 */
package com.welronex.aifarm.component.open.base

interface IHttpErrorCodeComponent {


    fun getErrorMsg(code: Int, msg: String?): String



}
