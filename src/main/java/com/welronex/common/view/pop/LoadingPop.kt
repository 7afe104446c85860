/*
 * Reference-counted loading spinner. Each showPopupWindow call raises a counter, and the first
 * call schedules display after 100 ms. Each dismiss lowers the counter, and the popup hides only
 * when it reaches zero. Display is skipped if the activity is not shown or the count has already
 * fallen back to zero, so short operations never flash the spinner. Once visible, the spinner
 * stays for at least 500 ms, and a 30-second timeout forces it closed.
 */
package com.welronex.common.view.pop

import android.view.Gravity

import androidx.core.content.ContextCompat

import com.welronex.common.R
import com.welronex.common.base.BaseUIActivity
import com.welronex.common.databinding.PopLoadingBinding
import com.welronex.model.lslib.binding.viewbind.PopWindowViewBinding

class LoadingPop(val activity: BaseUIActivity) : BasePop(activity) {
    private var showCount = 0
    private var isDelayedShow = false
    private var showTime = 0L

    protected override val binding by PopWindowViewBinding(PopLoadingBinding::class.java, popContext)

    init {
        create()
        setPopupGravity(Gravity.CENTER)
    }

    override fun getViewLayoutId(): Int {
        return R.layout.pop_loading
    }

    override fun initView() {
        setBackgroundColor(ContextCompat.getColor(popContext, R.color.transparent))
    }

    override fun showPopupWindow() {
        if (!isDelayedShow) {
            isDelayedShow = true
            handler.removeCallbacks(delayedDismissRun)
            handler.removeCallbacks(delayedShowRun)
            handler.postDelayed(
                delayedShowRun,
                100
            )
        }
        showCount++
    }

    override fun dismiss() {
        showCount--
        if (showCount <= 0) {
            showCount = 0
            isDelayedShow = false
            if (isShowing()) {
                handler.removeCallbacks(delayedShowRun)
                handler.removeCallbacks(timeOutRun)
                // For example, if dismiss comes 200 ms after the spinner appeared, delt is 200, so
                // hiding is deferred by a full 500 ms rather than the remaining 300.
                val delt = System.currentTimeMillis() - showTime
                if (delt < 500) {
                    handler.removeCallbacks(delayedDismissRun)
                    handler.postDelayed(
                        delayedDismissRun,
                        500
                    )
                } else {
                    super.dismiss()
                }
            }
        }
    }

    private val delayedShowRun = Runnable { showPop() }
    private val delayedDismissRun = Runnable { super.dismiss() }
    private val timeOutRun = Runnable {
        // Sets the count to 1 so that the following dismiss drops it to zero and hides the spinner
        // whatever callers are still pending.
        showCount = 1
        dismiss()
    }

    private fun showPop() {
        if (activity.isShow && showCount > 0) {
            showTime = System.currentTimeMillis()
            handler.removeCallbacks(timeOutRun)
            handler.postDelayed(
                timeOutRun,
                30 * 1000
            )
            super.showPopupWindow()
        }
    }
}
