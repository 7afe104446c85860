/*
 * Wraps an MMKVProperty as LiveData whose reads decode from storage and whose writes encode before
 * notifying observers.
 */
package com.dylanc.mmkv

import kotlin.reflect.KProperty

internal class MMKVLiveDataImpl<V>(
  private val delegate: MMKVProperty<V>,
  private val owner: MMKVOwner,
  private val property: KProperty<*>
) : MMKVLiveData<V>() {

  override var key: String?
    get() = delegate.key
    set(value) {
      delegate.key = value
    }

  override fun getValue(): V = delegate.getValue(owner, property)

  override fun setValue(value: V) {
    // Compares with the last posted value, so an equal write neither stores nor notifies.
    if (super.getValue() != value) {
      delegate.setValue(owner, property, value)
      super.setValue(value)
    }
  }

  override fun onActive() {
    super.setValue(getValue())
  }
}
