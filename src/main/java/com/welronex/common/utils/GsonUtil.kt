/*
 * Shares one default Gson instance, and fromJson uses a reified type so that full generic types
 * survive parsing.
 */
package com.welronex.common.utils

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken

object GsonUtil {
    val gson: Gson = GsonBuilder().create()
    inline fun <reified T> fromJson(json: String): T {
        return gson.fromJson(json, object : TypeToken<T>() {}.type)
    }

    fun toJson(src: Any): String {
        return gson.toJson(src)
    }
}
