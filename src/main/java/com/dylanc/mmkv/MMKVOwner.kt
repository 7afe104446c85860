/*
 * Gives property owners an MMKV instance, defaulting to one shared, replaceable instance.
 */
package com.dylanc.mmkv

import com.tencent.mmkv.MMKV

interface MMKVOwner {

  val kv: MMKV get() = default

  companion object {
    @JvmStatic
    var default: MMKV = MMKV.defaultMMKV()
  }
}
