/*
 * Gson model for a key pair with a type and a code, read from JSON fields AS, AK, DT and code;
 * each defaults to empty.
 */
package com.welronex.netlib.net.model

import com.google.gson.annotations.SerializedName

data class QxAsAk(
    /**
     * accessKeySecret
     */
    @SerializedName("AS")
    var aSecret: String = "",
    /**
     * accessKey
     */
    @SerializedName("AK")
    var aKey: String = "",
    /**
     * 类型
     */
    @SerializedName("DT")
    var dataType: String = "",
    @SerializedName("code")
    var code: String = "",
)
