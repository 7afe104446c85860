/*
 * Leaves dividerHeight pixels after every item except the last adapter position and paints a
 * filled rectangle in that gap. getItemOffsets and onDraw both use isLast, so space and painting
 * stay in step. HORIZONTAL puts the gap below each item across the parent's padded width, and
 * anything else puts it to the right across the padded height.
 */
package com.welronex.common.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * 列表分割线。orientation 为线的方向：HORIZONTAL 在每项下方画横线（竖向列表），VERTICAL 在每项右侧画竖线；
 * 最后一项后不画。
 */
class RecycleViewDivider(
    context: Context,
    private val orientation: Int,
    private val dividerHeight: Int,
    color: Int
) : RecyclerView.ItemDecoration() {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.color = color
        style = Paint.Style.FILL
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // The last item gets no extra space.
        if (isLast(view, parent)) {
            outRect.set(0, 0, 0, 0)
        } else if (orientation == LinearLayoutManager.HORIZONTAL) {
            outRect.set(0, 0, 0, dividerHeight)
        } else {
            outRect.set(0, 0, dividerHeight, 0)
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (isLast(child, parent)) continue
            val params = child.layoutParams as RecyclerView.LayoutParams
            if (orientation == LinearLayoutManager.HORIZONTAL) {
                // Starts below the child's bottom margin and fills the gap left by getItemOffsets.
                val top = child.bottom + params.bottomMargin
                c.drawRect(parent.paddingLeft.toFloat(), top.toFloat(), (parent.width - parent.paddingRight).toFloat(), (top + dividerHeight).toFloat(), paint)
            } else {
                val left = child.right + params.rightMargin
                c.drawRect(left.toFloat(), parent.paddingTop.toFloat(), (left + dividerHeight).toFloat(), (parent.height - parent.paddingBottom).toFloat(), paint)
            }
        }
    }

    private fun isLast(view: View, parent: RecyclerView): Boolean {
        // With no adapter, count is 0 and the target becomes -1, the same value
        // getChildAdapterPosition returns for a view with no position. Such views are treated as
        // last.
        val count = parent.adapter?.itemCount ?: 0
        return parent.getChildAdapterPosition(view) == count - 1
    }
}
