/*
 * Gson model for an update check: version, update text, forced-update flag and download URL,
 * defaulting to empty strings and false.
 */
package com.welronex.netlib.net.model

import com.google.gson.annotations.SerializedName

data class VersionInfo(
    @SerializedName("version")
    var version: String = "",
    @SerializedName("updateInfo")
    var updateInfo: String = "",
    @SerializedName("forceUpdate")
    var forceUpdate: Boolean = false,
    @SerializedName("downloadUrl")
    var downloadUrl: String = "",
)
