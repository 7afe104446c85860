/*
 * Adapts an ArrayList to RecyclerView, leaving the layout choice and the binding of each item to
 * subclasses. Creating a holder inflates getContentView(viewType). Binding calls onInitView with
 * that position's item and, if a listener is registered, attaches a click handler. The add and
 * remove helpers change the list and then call notifyDataSetChanged.
 */
package com.welronex.model.lslib.recyclerview

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.welronex.model.lslib.utils.ClickUtils

abstract class RecyclerAdapter<T>(val context: Context) : RecyclerView.Adapter<RecyclerHolder>() {
    /**
     * viewType here is the adapter position, because getItemViewType returns the position.
     */
    abstract fun getContentView(viewType: Int): Int

    abstract fun onInitView(holder: RecyclerHolder, data: T, position: Int)
    private var mOnItemClickListener: OnItemClickListener? = null
    private var mList: ArrayList<T> = ArrayList<T>()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerHolder {
        return RecyclerHolder(
            layoutInflater.inflate(getContentView(viewType), parent, false)
        )
    }

    /**
     * The click handler closes over the position at bind time. A listener set after an item is
     * bound only applies once that item is rebound.
     */
    override fun onBindViewHolder(holder: RecyclerHolder, position: Int) {
        onInitView(holder, getItem(position), position)
        if (null != mOnItemClickListener) {
            holder.getView().setOnClickListener {
                // When isNeedFast is true, the callback runs inside ClickUtils.isFastDoubleClick,
                // otherwise it runs directly.
                if (isNeedFast) {
                    ClickUtils.isFastDoubleClick {
                        mOnItemClickListener!!.onItemClick(
                            holder,
                            position
                        )
                    }
                } else {
                    mOnItemClickListener!!.onItemClick(
                        holder,
                        position
                    )
                }

            }
        }
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    /**
     * Open so subclasses can turn off the ClickUtils wrapping of item clicks.
     */
    open val isNeedFast = true
    private val layoutInflater: LayoutInflater
        get() = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    fun clear() {
        mList.clear()
        notifyDataSetChanged()
    }

    /**
     * An out-of-range location is ignored without error.
     */
    fun remove(location: Int) {
        if (location >= 0 && mList.size > location) {
            mList.removeAt(location)
            notifyDataSetChanged()
        }
    }

    /**
     * Null items are skipped. location is not checked, so ArrayList throws for an index below 0 or
     * above the size.
     */
    fun add(location: Int, t: T?) {
        if (t != null) {
            mList.add(location, t)
            notifyDataSetChanged()
        }
    }

    fun addLast(t: T?) {
        if (t != null) {
            mList.add(t)
            notifyDataSetChanged()
        }
    }

    fun addHead(t: T?) {
        if (t != null) {
            mList.add(0, t)
            notifyDataSetChanged()
        }
    }

    fun addAll(lists: List<T>?) {
        if (lists != null) {
            mList.addAll(lists)
            notifyDataSetChanged()
        }
    }

    fun getItem(position: Int): T {
        return mList.get(position)
    }

    protected fun getColor(id: Int): Int {
        return ContextCompat.getColor(context, id)
    }

    protected fun getColorStateList(id: Int): ColorStateList {
        // The !! throws if ContextCompat returns null for the resource.
        return ContextCompat.getColorStateList(context, id)!!
    }

    protected fun getString(id: Int): String {
        return context.resources.getString(id)
    }

    protected fun getDimension(id: Int): Float {
        return context.resources.getDimension(id)
    }

    protected fun getDrawable(id: Int): Drawable? {
        return ContextCompat.getDrawable(context, id)
    }

    /**
     * Returns the backing list itself. Changes made through it trigger no notify call.
     */
    val list: ArrayList<T>
        get() = mList

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        mOnItemClickListener = onItemClickListener
    }

    private var lastClickTime: Long = 0

    init {
        lastClickTime = System.currentTimeMillis()
    }

    /**
     * Each position gets its own view type. For example, position 3 yields viewType 3, so a holder
     * is only reused for the same position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    companion object {
        // Looks up a child view through the SparseArray cache kept in the view's tag
        fun <E : View> get(view: View, id: Int): E {
            val viewHolder = view.tag as SparseArray<View?>
            var childView = viewHolder[id]
            if (childView == null) {
                childView = view.findViewById(id)
                viewHolder.put(id, childView)
            }
            return childView as E
        }
    }
}
