package com.welronex.model.lslib.binding.viewbind

import android.app.Activity
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Activity 视图绑定委托
 * The first read inflates the binding and makes its root the activity's content view, so it must
 * happen in or after onCreate (BindBaseActivity reads it there). The binding is kept for the
 * activity's life.
 */
class ActivityViewBinding<VB : ViewBinding>(
    clazz: Class<VB>,
    private val activity: Activity
) : ReadOnlyProperty<Activity, VB> {

    private val inflate = clazz.getMethod("inflate", LayoutInflater::class.java)
    private var binding: VB? = null

    override fun getValue(thisRef: Activity, property: KProperty<*>): VB {
        binding?.let { return it }
        @Suppress("UNCHECKED_CAST")
        val vb = inflate.invoke(null, activity.layoutInflater) as VB
        binding = vb
        activity.setContentView(vb.root)
        return vb
    }
}
