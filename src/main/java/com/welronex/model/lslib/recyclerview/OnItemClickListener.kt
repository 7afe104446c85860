/*
 * Single-method interface, so Kotlin callers can pass a lambda.
 */
package com.welronex.model.lslib.recyclerview

/**
 * RecyclerAdapter 条目点击回调
 */
fun interface OnItemClickListener {
    fun onItemClick(holder: RecyclerHolder, position: Int)
}
