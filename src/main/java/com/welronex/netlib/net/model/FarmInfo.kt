/*
 * Gson model of a farmer record, with personal details, the unit it belongs to, vehicle details,
 * identifiers and a creation time, all kept as strings.
 */
package com.welronex.netlib.net.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin gives a no-argument constructor and Gson leaves keys
 * missing from the JSON as empty strings.
 */
data class FarmInfo (
    @SerializedName("farmer")
    var farmer: String = "",
    @SerializedName("sex")
    var sex: String = "",
    @SerializedName("driver_license")
    var driverLicense: String = "",
    @SerializedName("belong_id")
    var belongId: String = "",
    @SerializedName("phone")
    var phone: String = "",
    @SerializedName("belong_name")
    var belongName: String = "",
    @SerializedName("car_number")
    var carNumber: String = "",
    @SerializedName("car_brand")
    var carBrand: String = "",
    @SerializedName("car_model")
    var carModel: String = "",
    @SerializedName("car_power")
    var carPower: String = "",
    @SerializedName("uid")
    var uid: String = "",
    @SerializedName("third")
    var third: String = "",
    @SerializedName("created_at")
    var createdAt: String = ""
)
