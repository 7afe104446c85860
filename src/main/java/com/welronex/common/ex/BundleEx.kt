package com.welronex.common.ex

import android.os.Bundle
import com.welronex.common.utils.GsonUtil
import com.google.gson.reflect.TypeToken

/**
 * Parses the JSON string under the key into T, or returns null when the key holds no string.
 */
inline fun <reified T> Bundle.getJsonObj(key: String): T? {
    return getString(key, null)?.let {
        GsonUtil.gson.fromJson<T>(it, object : TypeToken<T>() {}.type)
    }
}
