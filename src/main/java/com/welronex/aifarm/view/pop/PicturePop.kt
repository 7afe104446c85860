/*
 * Shows a single picture in a centered popup, with a loading indicator while the image loads. Call
 * showPopupWindow(url) to open it, and use the close button to dismiss it.
 */
package com.welronex.aifarm.view.pop

import android.content.Context
import android.view.Gravity
import android.view.View
import com.welronex.aifarm.R
import com.welronex.aifarm.databinding.PopPictureBinding
import com.welronex.aifarm.ex.setImageUrl
import com.welronex.common.view.pop.BasePop
import com.welronex.model.lslib.binding.viewbind.PopWindowViewBinding

class PicturePop(context: Context) : BasePop(context) {

    override val binding: PopPictureBinding by PopWindowViewBinding(
        PopPictureBinding::class.java,
        context
    )

    init {
        create()
        setPopupGravity(Gravity.CENTER)
    }

    override fun initView() {
        binding.ivClose.setOnClickListener {
            dismiss()
        }
    }

    fun showPopupWindow(url: String) {
        // The loading view is made visible only after the window is shown. The callback passed to
        // setImageUrl then hides it again.
        super.showPopupWindow()
        binding.llLoading.visibility = View.VISIBLE
        binding.ivPic.setImageUrl(url) {
            binding.llLoading.visibility = View.GONE
        }
    }

    override fun getViewLayoutId(): Int {
        return R.layout.pop_picture
    }
}
