package com.welronex.aifarm.livedata.event

import android.util.Log

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

import java.lang.reflect.Field

/*
*@Description: 避免粘性 子类不用重写
*/
abstract class BaseEvent<T> @JvmOverloads constructor(var isSticky: Boolean = false) : LiveData<T>() {

    /**
     * super.observe runs first so the observer's wrapper is already registered when hook looks it
     * up.
     */
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        if (!isSticky) {
            val gate = Gate<T>(observer)
            super.observe(owner, gate)
            hook(gate)
            gate.adding = false
            Log.d("abc", "Kotlin版本 不启用黏性")
        }else{
            super.observe(owner, observer)
            Log.d("abc", "Kotlin版本 启用黏性")
        }
    }

    /**
     * Drops what LiveData delivers while the observer is being added; equals matches the
     * wrapped observer so it can still be looked up and removed by it.
     */
    private class Gate<T>(private val observer: Observer<in T>) : Observer<T> {
        var adding = true
        override fun onChanged(value: T) {
            if (!adding) observer.onChanged(value)
        }
        override fun equals(other: Any?) = other === this || other == observer
        override fun hashCode() = observer.hashCode()
    }


    private val foreverObservers = HashMap<Observer<in T>, Observer<in T>>()

    /**
     * A forever observer is active at once, so LiveData hands it the value held before inside
     * super.observeForever, where hook comes too late; that first delivery is skipped instead.
     */
    override fun observeForever(observer: Observer<in T>) {
        if (isSticky) return super.observeForever(observer)
        var adding = true
        super.observeForever(foreverObservers.getOrPut(observer) { Observer<T> { if (!adding) observer.onChanged(it) } })
        adding = false
    }

    override fun removeObserver(observer: Observer<in T>) {
        super.removeObserver(foreverObservers.getOrDefault(observer, observer))
        foreverObservers.remove(observer)
    }

    /**
     * Sets the wrapper's mLastVersion to LiveData's current mVersion, so the value held before
     * observe is not delivered. Only later setValue/postValue calls reach this observer.
     */
    private fun hook(observer: Observer<in T>) {
        //获取 LiveData类 的 mObservers
        val observersField = LiveData::class.java.getDeclaredField("mObservers")
        observersField.isAccessible = true
        //获得mObservers对象
        val observers = observersField.get(this)
        //去mObservers 对象中 找到get方法
        val getMethod = observers.javaClass.getDeclaredMethod("get", Any::class.java)
        getMethod.isAccessible = true
        //执行get方法 得到 Entry
        val invokeEntry = getMethod.invoke(observers, observer)
        //取出observer 不然 类型是不匹配的
        var observerWrapper: Any? = null
        if (invokeEntry != null && invokeEntry is Map.Entry<*, *>) {
            observerWrapper = invokeEntry.value
        }
        // Throws when no wrapper was found for this observer.
        if (observerWrapper == null) {
            throw NullPointerException("observerWrapper is null")
        }
        //得到 ObserverWrapper类
        //修改 ObserverWrapper.mLastVersion
        //mLastVersion是 Observer自身的 mLastVersion  LV的version
        //去  LiveData类的 mVersion;
        val mLastVersion: Field? = observerWrapper.javaClass.superclass.getDeclaredField("mLastVersion")
        mLastVersion!!.isAccessible = true
        //获取LiveData的 mversion
        val mVersionField = LiveData::class.java.getDeclaredField("mVersion")
        mVersionField.isAccessible = true
        //获取到 mVersion 当前的 lv的version 赋值给 mLastVersion
        val currentVersion = mVersionField[this]
        mLastVersion[observerWrapper] = currentVersion
    }
}
