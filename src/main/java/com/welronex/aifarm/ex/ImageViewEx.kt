/*
 * Two ImageView extensions load an image URL through Glide with a cross-fade and report the
 * outcome to an optional callback. The second overload also shows a placeholder resource while the
 * load runs. Each listener method passes false or true to the callback, then returns false so
 * Glide still carries out its normal display or failure handling on the view.
 */
package com.welronex.aifarm.ex

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

fun ImageView.setImageUrl(
    imageUrl: String,
    onLoadCompleted: ((isSuccess: Boolean) -> Unit)? = null
) {
    // Glide.with(context) scopes the request to the view's context and its lifecycle.
    Glide.with(context)
        .load(imageUrl)
        .transition(DrawableTransitionOptions().crossFade())
        .listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>?,
                isFirstResource: Boolean
            ): Boolean {
                onLoadCompleted?.invoke(false)
                // Returning false keeps Glide's default failure handling rather than marking the
                // failure as consumed.
                return false
            }

            override fun onResourceReady(
                resource: Drawable?,
                model: Any?,
                target: Target<Drawable>?,
                dataSource: DataSource?,
                isFirstResource: Boolean
            ): Boolean {
                onLoadCompleted?.invoke(true)
                // Returning true here would stop Glide from setting the drawable, leaving the view
                // unchanged.
                return false
            }

        })
        .into(this)
}

/**
 * Same load as the overload above, plus a placeholder drawable.
 */
fun ImageView.setImageUrl(
    imageUrl: String,
    defImgId: Int,
    onLoadCompleted: ((isSuccess: Boolean) -> Unit)? = null
) {
    Glide.with(context)
        .load(imageUrl)
        .placeholder(defImgId)
        .transition(DrawableTransitionOptions().crossFade())
        .listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>?,
                isFirstResource: Boolean
            ): Boolean {
                onLoadCompleted?.invoke(false)
                return false
            }

            override fun onResourceReady(
                resource: Drawable?,
                model: Any?,
                target: Target<Drawable>?,
                dataSource: DataSource?,
                isFirstResource: Boolean
            ): Boolean {
                onLoadCompleted?.invoke(true)
                return false
            }

        })
        .into(this)
}
