/*
 * Shows a centered confirm/cancel popup over the given activity: tvSure runs the click callback
 * and then dismisses, while tvCancel only dismisses. The init block configures position and touch
 * behavior, then calls initView, so the listeners are attached as soon as the object is
 * constructed.
 */
package com.welronex.common.utils.screenshot

import android.app.Activity
import android.view.Gravity
import android.view.KeyEvent
import androidx.core.content.ContextCompat
import com.welronex.common.R
import com.welronex.common.databinding.PopSimpleScreenshotBinding
import com.welronex.common.view.pop.BasePop
import com.welronex.model.lslib.binding.viewbind.PopWindowViewBinding

class SimplePop(
    val act: Activity, val click: () -> Unit
) : BasePop(act) {
    override val binding by PopWindowViewBinding(PopSimpleScreenshotBinding::class.java,context)
    override fun getViewLayoutId(): Int {
        return R.layout.pop_simple_screenshot
    }

    override fun initView() {
        binding.apply {
            tvSure.setOnClickListener {
                // The callback runs before dismiss, so it executes while the popup is still
                // showing.
                click.invoke()
                dismiss()
            }
            tvCancel.setOnClickListener {
                dismiss()
            }
        }
    }

    init {
        create()
        setPopupGravity(Gravity.CENTER)
        setAlignBackground(true)
        setBackgroundColor(ContextCompat.getColor(context, R.color.transparent))
        setOutSideDismiss(false)
        setOutSideTouchable(false)
        setBackPressEnable(false)
        setKeyboardAdaptive(true)
        initView()
    }

    override fun onDispatchKeyEvent(event: KeyEvent?): Boolean {
        event?.run {
            // Back is consumed here and returns true, so it still closes the popup despite
            // setBackPressEnable(false); other keys and a null event go to the base class.
            if (event.keyCode == KeyEvent.KEYCODE_BACK) {
                dismiss()
                return true
            }
        }
        return super.onDispatchKeyEvent(event)
    }
}
