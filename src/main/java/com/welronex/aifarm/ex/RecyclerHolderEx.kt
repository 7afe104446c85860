/*
 * Glide-loads a URL with cross-fade into the ImageView that getView returns for viewId.
 */
package com.welronex.aifarm.ex

import android.widget.ImageView
import com.welronex.model.lslib.recyclerview.RecyclerHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

fun RecyclerHolder.setImageUrl(viewId: Int, imageUrl: String): RecyclerHolder {
    Glide.with(getView().context)
        .load(imageUrl)
        .transition(DrawableTransitionOptions().crossFade())
        .into(getView<ImageView>(viewId))
    // Returning the holder lets calls chain on one holder.
    return this
}
