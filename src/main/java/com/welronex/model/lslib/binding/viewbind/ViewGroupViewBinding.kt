package com.welronex.model.lslib.binding.viewbind

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * 自定义 ViewGroup 视图绑定委托
 * The first read inflates the layout into the owning view group (attached as its child; a
 * <merge> layout adds its children directly). The binding is kept for the view's life.
 */
class ViewGroupViewBinding<VB : ViewBinding>(
    private val clazz: Class<VB>,
    private val inflater: LayoutInflater
) : ReadOnlyProperty<ViewGroup, VB> {

    private var binding: VB? = null

    override fun getValue(thisRef: ViewGroup, property: KProperty<*>): VB {
        binding?.let { return it }
        // Bindings of <merge> layouts only have inflate(LayoutInflater, ViewGroup), which always
        // attaches.
        val vb = try {
            clazz.getMethod(
                "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType
            ).invoke(null, inflater, thisRef, true)
        } catch (e: NoSuchMethodException) {
            clazz.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java)
                .invoke(null, inflater, thisRef)
        }
        @Suppress("UNCHECKED_CAST")
        return (vb as VB).also { binding = it }
    }
}
