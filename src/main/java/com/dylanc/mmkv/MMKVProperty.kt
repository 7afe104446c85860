/*
 * Delegates a property to MMKV through caller-supplied decode and encode functions.
 */
package com.dylanc.mmkv

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class MMKVProperty<V>(
  private val decode: (key: String) -> V,
  private val encode: Pair<String, V>.() -> Boolean,
  var key: String? = null
) : ReadWriteProperty<MMKVOwner, V> {

  /**
   * A null key falls back to the property name, so a property named token reads key "token".
   */
  override fun getValue(thisRef: MMKVOwner, property: KProperty<*>): V = decode.invoke(key ?: property.name)

  override fun setValue(thisRef: MMKVOwner, property: KProperty<*>, value: V) {
    encode.invoke((key ?: property.name) to value)
  }
}
