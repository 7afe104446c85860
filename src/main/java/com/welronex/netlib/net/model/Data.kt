/*
 * Gson model holding a list of ApnData read from the JSON key ListPsimCards.
 */
package com.welronex.netlib.net.model

import com.google.gson.annotations.SerializedName

data class Data (
    @SerializedName("ListPsimCards")
    var listPSimCards: ArrayList<ApnData> = ArrayList()
)
