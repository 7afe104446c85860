/*
 * Fragment helpers for colors and sp sizes, which need the fragment attached, and a root-fragment
 * loader for activities.
 */
package com.welronex.model.lslib.extension

import android.util.TypedValue
import androidx.annotation.ColorRes
import androidx.annotation.IdRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/** 颜色资源转颜色值 */
fun Fragment.getColorById(@ColorRes id: Int): Int = ContextCompat.getColor(requireContext(), id)

/** sp 转 px（不取整） */
fun Fragment.sp2px(sp: Float): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, resources.displayMetrics)

/**
 * 加载根 Fragment：放入容器并替换其中已有的 Fragment
 */
fun FragmentActivity.loadRootFragment(@IdRes containerId: Int, fragment: Fragment) {
    // Tagged with the class name so findFragmentByTag can find it; commit runs asynchronously and
    // throws if the activity's state was already saved.
    supportFragmentManager.beginTransaction()
        .replace(containerId, fragment, fragment.javaClass.name)
        .commit()
}
