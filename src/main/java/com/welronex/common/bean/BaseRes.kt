/*
 * Server reply wrapper: status code, optional payload, message read from "msg" or "message", and
 * trace id.
 */
package com.welronex.common.bean

import com.google.gson.annotations.SerializedName

class BaseRes<T>(
    val code: Int,
    val data: T? = null,
    @SerializedName(value = "msg", alternate = ["message"])
    val message: String = "",
    val traceId: String = ""
) {
    val isSuc: Boolean
        get() = code == 200

    /**
     * Any of the four codes 401, 402, 403 or 422 counts as an expired login.
     */
    val isLoginExpired: Boolean
        get() = code == 403 || code == 401 || code == 402 || code == 422
}
