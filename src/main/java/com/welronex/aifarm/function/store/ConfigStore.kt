/*
 * Holds login and app settings as delegated properties over the encrypted MMKV store that AppStore
 * also opens; the account is saved as a Parcelable and the other settings as primitives.
 */
package com.welronex.aifarm.function.store

import com.welronex.aifarm.base.BaseApp
import com.welronex.aifarm.config.AppConfig
import com.welronex.aifarm.function.store.po.AccountInfoPO
import com.dylanc.mmkv.MMKVOwner
import com.dylanc.mmkv.MMKVProperty
import com.dylanc.mmkv.mmkvInt
import com.dylanc.mmkv.mmkvString
import com.hjq.language.MultiLanguages
import com.tencent.mmkv.MMKV

object ConfigStore : MMKVOwner {
    override val kv: MMKV =
        MMKV.mmkvWithID(AppConfig.APP_NAME, MMKV.SINGLE_PROCESS_MODE, AppConfig.AES_KEY)

    var accountInfo: AccountInfoPO? by MMKVProperty<AccountInfoPO?>(
        { kv.decodeParcelable(it, AccountInfoPO::class.java) },
        { kv.encode(first, second) }
    )
    /**
     * The default is the app's current language, returned until a value is saved.
     */
    var language by mmkvString(MultiLanguages.getAppLanguage(BaseApp.appContext).language)
    /**
     * Reads as -1 until a value is written.
     */
    var eveType by mmkvInt(-1)

}
