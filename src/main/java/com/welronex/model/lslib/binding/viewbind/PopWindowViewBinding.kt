package com.welronex.model.lslib.binding.viewbind

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import razerdp.basepopup.BasePopupWindow
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * 弹窗视图绑定委托
 * The first read inflates the binding (under a throwaway parent, so the root keeps its layout
 * params) and sets its root as the popup's content view; BasePopWindow.create does that read.
 */
class PopWindowViewBinding<VB : ViewBinding>(
    clazz: Class<VB>,
    private val context: Context
) : ReadOnlyProperty<BasePopupWindow, VB> {

    private val inflate = clazz.getMethod(
        "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType
    )
    private var binding: VB? = null

    override fun getValue(thisRef: BasePopupWindow, property: KProperty<*>): VB {
        binding?.let { return it }
        @Suppress("UNCHECKED_CAST")
        val vb = inflate.invoke(null, LayoutInflater.from(context), FrameLayout(context), false) as VB
        binding = vb
        thisRef.setContentView(vb.root)
        return vb
    }
}
