/*
 * Shows feedback pictures where empty-string entries use the add-tile layout and every other entry
 * loads its URL into an image, with the delete icon shown according to showDelete.
 */
package com.welronex.aifarm.page.adapter

import android.content.Context

import com.welronex.aifarm.R
import com.welronex.aifarm.ex.setImageUrl
import com.welronex.common.base.BaseRVAdapter
import com.welronex.model.lslib.recyclerview.RecyclerHolder

class FeedbackPicsAdapter(context: Context,val showDelete: Boolean = true) : BaseRVAdapter<String>(context, 0) {
    override fun getItemViewType(position: Int): Int {
        return if (list[position].isEmpty()) 0 else 1 // 0 添加按钮 1 普通
    }
    override fun onInitView(holder: RecyclerHolder, data: String, position: Int) {
        // Add tiles get no binding; only picture rows load the image and set the delete icon.
        if (getItemViewType(position) != 0) {
            holder.setImageUrl(R.id.imageView, data)
            holder.setVisible(R.id.ivDelete, showDelete)
        }
    }

    override fun getContentView(viewType: Int): Int {
        return if (viewType == 0) {
            R.layout.item_feedback_pic_add
        } else {
            R.layout.item_feedback_pic
        }
    }
}
