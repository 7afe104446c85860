// Stand-in for Longan's resource helpers (Longan is not served here): colours and drawables read
// through ContextCompat, for contexts, fragments and views, written from the app's callers.
package com.dylanc.longan

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

fun Context.getCompatColor(@ColorRes id: Int): Int = ContextCompat.getColor(this, id)

fun Fragment.getCompatColor(@ColorRes id: Int): Int = requireContext().getCompatColor(id)

fun View.getCompatColor(@ColorRes id: Int): Int = context.getCompatColor(id)

fun Context.getCompatDrawable(@DrawableRes id: Int): Drawable =
    checkNotNull(ContextCompat.getDrawable(this, id)) { "No drawable for resource $id" }

fun Fragment.getCompatDrawable(@DrawableRes id: Int): Drawable = requireContext().getCompatDrawable(id)

fun View.getCompatDrawable(@DrawableRes id: Int): Drawable = context.getCompatDrawable(id)
