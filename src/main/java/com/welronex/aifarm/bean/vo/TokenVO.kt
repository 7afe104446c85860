package com.welronex.aifarm.bean.vo

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import com.google.gson.annotations.SerializedName

/**
 * TOKEN数据
 */
@Parcelize
data class TokenVO(
    @SerializedName(value = "token", alternate = ["accessToken"])
    var token: String ="",
) : Parcelable
