/*
 * Persists the signed-in user's info as a Gson JSON string in an encrypted MMKV store. The
 * property decodes the JSON on each get and encodes it on each set, and setting null stores a null
 * string.
 */
package com.welronex.aifarm.function.store

import com.welronex.aifarm.config.AppConfig
import com.welronex.aifarm.function.store.po.UserInfoPO
import com.welronex.common.utils.GsonUtil
import com.dylanc.mmkv.MMKVOwner
import com.dylanc.mmkv.MMKVProperty
import com.google.gson.reflect.TypeToken
import com.tencent.mmkv.MMKV

object AppStore : MMKVOwner {
    /**
     * This uses the same ID, mode and key as ConfigStore, so both objects read and write one
     * store.
     */
    override val kv: MMKV =
        MMKV.mmkvWithID(AppConfig.APP_NAME, MMKV.SINGLE_PROCESS_MODE, AppConfig.AES_KEY)

    // Stored as a Gson JSON string
    var userInfoPO: UserInfoPO? by MMKVProperty<UserInfoPO?>(
        { key ->
            kv.decodeString(key)?.let { json ->
                GsonUtil.gson.fromJson<UserInfoPO>(json, object : TypeToken<UserInfoPO>() {}.type)
            }
        },
        { kv.encode(first, second?.let { GsonUtil.toJson(it) }) }
    )
}
