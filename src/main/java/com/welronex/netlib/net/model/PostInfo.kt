/*
 * Gson model of a serial number, receiver serial, account id, status flag and coordinates.
 */
package com.welronex.netlib.net.model

import com.google.gson.annotations.SerializedName

/**
 * Property names differ from the JSON keys: snNumber maps to sn, deviceSn to receiver_sn and state
 * to Status. Missing keys leave state true and both coordinates at 0.0.
 */
data class PostInfo(
    @SerializedName("sn")
    var snNumber: String = "",
    @SerializedName("receiver_sn")
    var deviceSn: String = "",
    @SerializedName("diff_account_id")
    var diffId: Int = 0,
    @SerializedName("Status")
    var state: Boolean = true,
    @SerializedName("lat")
    var latitude: Double = 0.0,
    @SerializedName("lng")
    var longitude: Double = 0.0,
)
