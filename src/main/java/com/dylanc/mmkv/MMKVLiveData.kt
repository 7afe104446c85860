package com.dylanc.mmkv

import androidx.lifecycle.MutableLiveData
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * LiveData bound to one stored property; key is where it reads and writes.
 */
abstract class MMKVLiveData<V> : MutableLiveData<V>() {
  abstract var key: String?
}

/**
 * Exposes the property as a read-only delegate. It hands out one LiveData per delegate object, so
 * every read returns the instance observers are attached to.
 */
fun <V> MMKVProperty<V>.asLiveData() = object : ReadOnlyProperty<MMKVOwner, MMKVLiveData<V>> {
  // Filled on the first read and never replaced. Later reads from another owner or property still
  // get the instance bound to the first one.
  private var cache: MMKVLiveData<V>? = null

  override fun getValue(thisRef: MMKVOwner, property: KProperty<*>): MMKVLiveData<V> = run {
    cache ?: MMKVLiveDataImpl(this@asLiveData, thisRef, property).also { cache = it }
  }
}
