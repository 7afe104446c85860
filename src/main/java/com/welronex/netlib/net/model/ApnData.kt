package com.welronex.netlib.net.model

import com.google.gson.annotations.SerializedName

/**
 * One physical SIM entry of the card detail answer (an item of "ListPsimCards"); absent keys read as empty.
 */
data class ApnData(
    @SerializedName("Iccid")
    var iccId: String = "",
    @SerializedName("Apn")
    var apn: String = "",
    @SerializedName("Status")
    var status: String = "",
)
