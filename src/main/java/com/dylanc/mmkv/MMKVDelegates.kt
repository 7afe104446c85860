package com.dylanc.mmkv

/**
 * Delegates for plain values, stored under the property name (or MMKVProperty.key) in the owner's kv.
 */
fun MMKVOwner.mmkvString(default: String = ""): MMKVProperty<String> =
  MMKVProperty({ kv.decodeString(it, default) ?: default }, { kv.encode(first, second) })

fun MMKVOwner.mmkvInt(default: Int = 0): MMKVProperty<Int> =
  MMKVProperty({ kv.decodeInt(it, default) }, { kv.encode(first, second) })

fun MMKVOwner.mmkvLong(default: Long = 0L): MMKVProperty<Long> =
  MMKVProperty({ kv.decodeLong(it, default) }, { kv.encode(first, second) })

fun MMKVOwner.mmkvBool(default: Boolean = false): MMKVProperty<Boolean> =
  MMKVProperty({ kv.decodeBool(it, default) }, { kv.encode(first, second) })
