package com.welronex.model.lslib.binding.viewbind

import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Fragment 视图绑定委托
 * The first read inflates the binding with the fragment's LayoutInflater (BindBaseFragment reads it
 * in onCreateView and returns its root). The binding lives as long as the fragment's view: it is
 * dropped when the view is destroyed, and the next read inflates a new one.
 */
class FragmentViewBinding<VB : ViewBinding>(
    clazz: Class<VB>,
    fragment: Fragment? = null
) : ReadOnlyProperty<Fragment, VB> {

    private val inflate = clazz.getMethod("inflate", LayoutInflater::class.java)
    private var binding: VB? = null
    private var isObserving = false

    init {
        fragment?.let { observeViewLifecycle(it) }
    }

    override fun getValue(thisRef: Fragment, property: KProperty<*>): VB {
        binding?.let { return it }
        if (!isObserving) observeViewLifecycle(thisRef)
        @Suppress("UNCHECKED_CAST")
        return (inflate.invoke(null, thisRef.layoutInflater) as VB).also { binding = it }
    }

    private fun observeViewLifecycle(fragment: Fragment) {
        isObserving = true
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                // Each new view lifecycle clears the binding when that view is destroyed.
                fragment.viewLifecycleOwnerLiveData.observe(fragment) { viewOwner ->
                    viewOwner?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
                        override fun onDestroy(owner: LifecycleOwner) {
                            binding = null
                        }
                    })
                }
            }
        })
    }
}
