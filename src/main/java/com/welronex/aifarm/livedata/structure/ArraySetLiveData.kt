/*
 * Keeps one mutable ArraySet and posts that same set after every add, addAll, remove or clear, so
 * observers receive one shared instance holding the current contents.
 */
package com.welronex.aifarm.livedata.structure

import android.util.ArraySet

import androidx.lifecycle.MutableLiveData

/**
 * ArraySet LiveData
 *
 * @param T
 */
class ArraySetLiveData<T> : MutableLiveData<ArraySet<T>>() {
    private val set = ArraySet<T>()

    fun add(t: T) {
        set.add(t);
        postValue(set)
    }

    fun addAll(t: List<T>) {
        set.addAll(t);
        postValue(set)
    }

    fun remove(t: T) {
        set.remove(t)
        postValue(set)
    }

    fun clear() {
        set.clear()
        postValue(set)
    }
}
