package com.welronex.common.ex

import com.welronex.common.utils.GsonUtil
import com.dylanc.mmkv.MMKVOwner
import com.dylanc.mmkv.MMKVProperty
import com.google.gson.reflect.TypeToken

/**
 * Builds an MMKV property that saves any value as a JSON string and parses it back into T on read.
 */
inline fun <reified T> MMKVOwner.mmkvObj(): MMKVProperty<T?> = MMKVProperty(
    { key ->
        kv.decodeString(key)?.let {
            GsonUtil.gson.fromJson<T>(it, object : TypeToken<T>() {}.type)
        }
    },
    {
        // The setter's receiver is a pair, with first as the key and second as the new value.
        kv.encode(first, second?.let {
            GsonUtil.toJson(it)
        })
    })
