/*
 * Wraps one RecyclerView item view and offers chainable setters that each find a child view by id
 * and change one property on it. Every lookup goes through retrieveView, which keeps a SparseArray
 * of already found children in the root view's plain tag, so later binds of a recycled holder skip
 * findViewById. Each setter returns the same holder, so one bind can chain several calls.
 * getView(viewId) exposes the same cached lookup for work the setters don't cover. Because the
 * cache lives there, the root view's plain tag is taken.
 */
package com.welronex.model.lslib.recyclerview

import android.graphics.Bitmap
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.text.util.Linkify
import android.util.SparseArray
import android.view.View
import android.widget.Adapter
import android.widget.AdapterView
import android.widget.Checkable
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RatingBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

class RecyclerHolder(private val view: View) : RecyclerView.ViewHolder(view) {

    /**
     * 子View缓存在根View的tag中
     */
    private fun <T : View> retrieveView(viewId: Int): T {
        // The cache is created on the first lookup and attached to the root, so it lasts as long
        // as the item view and is shared by every later bind of this holder.
        var views = view.tag as SparseArray<View?>?
        if (views == null) {
            views = SparseArray()
            view.tag = views
        }
        var childView = views[viewId]
        // A child that findViewById can't find is stored as null, which reads back as a miss, so a
        // missing id is searched again on each call.
        if (childView == null) {
            childView = view.findViewById(viewId)
            views.put(viewId, childView)
        }
        // The cast to T is unchecked, so asking for the wrong view type for an id fails with
        // ClassCastException where the result is used.
        return childView as T
    }

    fun getView(): View {
        return view
    }

    fun <T : View> getView(viewId: Int): T {
        return retrieveView(viewId)
    }

    /**
     * TextView
     */
    fun setText(viewId: Int, value: CharSequence): RecyclerHolder {
        val childView = retrieveView<TextView>(viewId)
        // An empty value clears the text to an empty string; any other value is shown as given.
        return if (TextUtils.isEmpty(value)) {
            childView.text = ""
            this
        } else {
            childView.text = value
            this
        }
    }

    /**
     * TextView
     */
    fun setText(viewId: Int, value: Int): RecyclerHolder {
        // The Int goes to TextView.setText(int), so it is read as a string resource id and not as
        // a number: setText(id, 5) looks up resource 5 rather than showing "5".
        retrieveView<TextView>(viewId).setText(value)
        return this
    }

    /**
     * ImageView
     */
    fun setImageResource(viewId: Int, imageResId: Int): RecyclerHolder {
        retrieveView<ImageView>(viewId).setImageResource(imageResId)
        return this
    }

    /**
     * View
     * 可以用于为TextView，ImageView，View等设置背景颜色
     */
    fun setBackgroundColor(viewId: Int, color: Int): RecyclerHolder {
        retrieveView<View>(viewId).setBackgroundColor(color)
        return this
    }

    /**
     * View
     * 可以用于为TextView，ImageView，View等设置背景资源图片
     */
    fun setBackgroundRes(viewId: Int, backgroundRes: Int): RecyclerHolder {
        retrieveView<View>(viewId).setBackgroundResource(backgroundRes)
        return this
    }

    /**
     * TextView
     */
    fun setTextColor(viewId: Int, textColor: Int): RecyclerHolder {
        retrieveView<TextView>(viewId).setTextColor(textColor)
        return this
    }

    /**
     * TextView
     */
    fun setTextColorRes(viewId: Int, textColorRes: Int): RecyclerHolder {
        val childView = retrieveView<TextView>(viewId)
        // textColorRes is a color resource, resolved to one color through the child's context; use
        // setTextColorStateList when the resource is a selector with colors for each state.
        childView.setTextColor(ContextCompat.getColor(childView.context, textColorRes))
        return this
    }

    /**
     * TextView
     */
    fun setTextColorStateList(viewId: Int, textColorRes: Int): RecyclerHolder {
        val childView = retrieveView<TextView>(viewId)
        // Keeps every state of the resource, so the text color follows pressed, selected or
        // enabled changes.
        childView.setTextColor(ContextCompat.getColorStateList(childView.context, textColorRes))
        return this
    }

    /**
     * ImageView
     */
    fun setImageDrawable(viewId: Int, drawable: Drawable): RecyclerHolder {
        retrieveView<ImageView>(viewId).setImageDrawable(drawable)
        return this
    }

    /**
     * ImageView
     */
    fun setImageBitmap(viewId: Int, bitmap: Bitmap): RecyclerHolder {
        retrieveView<ImageView>(viewId).setImageBitmap(bitmap)
        return this
    }

    /**
     * View
     * 设置透明度
     */
    fun setAlpha(viewId: Int, value: Float): RecyclerHolder {
        retrieveView<View>(viewId).alpha = value
        return this
    }

    /**
     * 可视设置
     */
    fun setVisible(viewId: Int, visible: Boolean): RecyclerHolder {
        val view = retrieveView<View>(viewId)
        // false uses GONE, so the view also gives up its layout space; pass View.INVISIBLE to the
        // Int overload to keep the space.
        view.visibility = if (visible) View.VISIBLE else View.GONE
        return this
    }

    /**
     * 可视设置 INVISIBLE
     */
    fun setVisible(viewId: Int, visibility: Int): RecyclerHolder {
        val view = retrieveView<View>(viewId)
        // visibility must be one of View.VISIBLE, View.INVISIBLE or View.GONE.
        view.visibility = visibility
        return this
    }

    /**
     * 添加Linkify
     */
    fun linkify(viewId: Int): RecyclerHolder {
        // Only the text present now is scanned, so call this after setText.
        Linkify.addLinks(retrieveView<TextView>(viewId), Linkify.ALL)
        return this
    }

    /**
     * 设置字体
     */
    fun setTypeface(viewId: Int, typeface: Typeface): RecyclerHolder {
        val view = retrieveView<TextView>(viewId)
        view.typeface = typeface
        // The flag is or-ed into the existing paint flags, so other flags such as underline stay
        // set.
        view.paintFlags = view.paintFlags or Paint.SUBPIXEL_TEXT_FLAG
        return this
    }

    /**
     * 设置字体
     */
    fun setTypeface(typeface: Typeface, vararg viewIds: Int): RecyclerHolder {
        // Applies the same typeface and flag to each id in turn; with no ids nothing changes.
        viewIds.forEach { viewId ->
            val view = retrieveView<TextView>(viewId)
            view.typeface = typeface
            view.paintFlags = view.paintFlags or Paint.SUBPIXEL_TEXT_FLAG
        }
        return this
    }

    /**
     * ProgressBar
     * 设置进度
     */
    fun setProgress(viewId: Int, progress: Int): RecyclerHolder {
        retrieveView<ProgressBar>(viewId).progress = progress
        return this
    }

    /**
     * ProgressBar
     * 设置进度以及最大进度
     */
    fun setProgress(viewId: Int, progress: Int, max: Int): RecyclerHolder {
        val view = retrieveView<ProgressBar>(viewId)
        // max is set before progress because ProgressBar clamps progress to the current max: with
        // an old max of 100, setting progress 150 first would store 100, while this order keeps
        // 150 under a new max of 200.
        view.max = max
        view.progress = progress
        return this
    }

    /**
     * ProgressBar
     * 设置最大进度
     */
    fun setMax(viewId: Int, max: Int): RecyclerHolder {
        retrieveView<ProgressBar>(viewId).max = max
        return this
    }

    /**
     * RatingBar
     * 设置当前Rating
     */
    fun setRating(viewId: Int, rating: Float): RecyclerHolder {
        retrieveView<RatingBar>(viewId).rating = rating
        return this
    }

    /**
     * RatingBar
     * 设置当前Rating以及最大Rating
     */
    fun setRating(viewId: Int, rating: Float, max: Int): RecyclerHolder {
        val childView = retrieveView<RatingBar>(viewId)
        // Same order as setProgress: the new max is in place before the rating is applied, so a
        // rating above the old max isn't cut down to it.
        childView.max = max
        childView.rating = rating
        return this
    }

    /**
     * View
     * 设置对象Tag
     */
    fun setTag(viewId: Int, tag: Any): RecyclerHolder {
        // Don't pass the root view's own id here, since its plain tag holds the lookup cache; the
        // keyed overload below leaves the plain tag alone.
        retrieveView<View>(viewId).tag = tag
        return this
    }

    /**
     * View
     * 设置对象Key Tag
     */
    fun setTag(viewId: Int, key: Int, tag: Any): RecyclerHolder {
        // key must be a resource id, which View.setTag(int, Object) requires, and it keeps the
        // value apart from the plain tag.
        retrieveView<View>(viewId).setTag(key, tag)
        return this
    }

    /**
     * Checkable
     * 设置Checked选中状态
     */
    fun setChecked(viewId: Int, checked: Boolean): RecyclerHolder {
        // The child must implement Checkable, or the cast throws ClassCastException.
        val view = retrieveView<View>(viewId)
        (view as Checkable).isChecked = checked
        return this
    }

    /**
     * 设置是否选中
     */
    fun setSelected(viewId: Int, isSelect: Boolean): RecyclerHolder {
        val view = retrieveView<View>(viewId)
        view.isSelected = isSelect
        return this
    }

    /**
     * AdapterView
     * 设置AdapterView
     */
    fun setAdapter(viewId: Int, adapter: Adapter): RecyclerHolder {
        retrieveView<AdapterView<Adapter>>(viewId).adapter = adapter
        return this
    }

    /**
     * View
     * 设置OnClickListener
     */
    fun setOnClickListener(viewId: Int, listener: View.OnClickListener): RecyclerHolder {
        // Each listener setter replaces the child's earlier listener, so rebinding a recycled
        // holder swaps in the new item's handler rather than adding to it.
        retrieveView<View>(viewId).setOnClickListener(listener)
        return this
    }

    /**
     * CompoundButton
     * 设置OnCheckedChangeListener
     */
    fun setOnCheckedChangeListener(
        viewId: Int,
        listener: CompoundButton.OnCheckedChangeListener
    ): RecyclerHolder {
        // Setting isChecked fires this listener, so register it after setChecked in a bind;
        // otherwise the previous item's listener reacts to the new item's state.
        retrieveView<CompoundButton>(viewId).setOnCheckedChangeListener(listener)
        return this
    }

    /**
     * View
     * 设置OnTouchListener
     */
    fun setOnTouchListener(viewId: Int, listener: View.OnTouchListener): RecyclerHolder {
        retrieveView<View>(viewId).setOnTouchListener(listener)
        return this
    }

    /**
     * View
     * 设置OnLongClickListener
     */
    fun setOnLongClickListener(viewId: Int, listener: View.OnLongClickListener): RecyclerHolder {
        retrieveView<View>(viewId).setOnLongClickListener(listener)
        return this
    }
}
