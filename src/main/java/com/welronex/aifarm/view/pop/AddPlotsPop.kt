/*
 * Shows a centred popup that reports an upload's progress, failure or success. Retry and Cancel
 * forward to the callbacks given to the constructor. The three show methods switch which icon,
 * text and buttons are visible. showComplete hides Cancel and no method here shows it again. After
 * that, with back press disabled, an outside touch closes the popup.
 */
package com.welronex.aifarm.view.pop

import android.content.Context
import android.view.Gravity
import androidx.core.view.isVisible
import com.welronex.aifarm.R
import com.welronex.aifarm.databinding.PopAddPlotsBinding
import com.welronex.common.view.pop.BasePop
import com.welronex.model.lslib.binding.viewbind.PopWindowViewBinding

class AddPlotsPop(
    context: Context,
    val clickRetry: () -> Unit,
    val clickCancel: () -> Unit
) : BasePop(context) {

    override fun getViewLayoutId() = R.layout.pop_add_plots
    public override val binding: PopAddPlotsBinding by PopWindowViewBinding(
        PopAddPlotsBinding::class.java,
        context
    )

    init {
        // Builds the popup before the gravity is set on it.
        create()
        setPopupGravity(Gravity.CENTER)
    }


    override fun initView() {
        setOutSideTouchable(true)
        setOutSideDismiss(true)
        // The back key does not close the popup, so it closes by an outside touch or through what
        // the callbacks do.
        setBackPressEnable(false)
        binding.tvCancel.setOnClickListener { clickCancel.invoke() }
        binding.tvRetry.setOnClickListener { clickRetry.invoke() }
    }


    /**
     * The spinner shows with the caller's text, and the result icon and Retry are hidden. Cancel's
     * visibility is left as it was.
     */
    fun showLoading(text: String) {
        binding.tvContent.text = text
        binding.ivLoading.isVisible = true
        binding.ivErrorOrSuccess.isVisible = false
        binding.tvRetry.isVisible = false
    }

    /**
     * Retry is offered only in this state.
     */
    fun showError() {
        binding.ivLoading.isVisible = false
        binding.ivErrorOrSuccess.isVisible = true
        binding.tvRetry.isVisible = true
        binding.ivErrorOrSuccess.setImageResource(R.mipmap.big_error)
        binding.tvContent.setText(R.string.upload_faile_please_retry)
    }

    /**
     * Hides both buttons, so no callback can fire from this state.
     */
    fun showComplete() {
        binding.ivLoading.isVisible = false
        binding.ivErrorOrSuccess.isVisible = true
        binding.tvRetry.isVisible = false
        binding.tvCancel.isVisible = false
        binding.ivErrorOrSuccess.setImageResource(R.mipmap.big_success)
        binding.tvContent.setText(R.string.upload_scuccess)
    }
}
