/*
 * Shows a centred error popup whose content is set up entirely by the caller. This class wires no
 * clicks and no dismissal of its own.
 */
package com.welronex.aifarm.view.pop

import android.content.Context
import android.view.Gravity
import com.welronex.aifarm.R
import com.welronex.aifarm.databinding.PopErrorBinding
import com.welronex.common.view.pop.BasePop
import com.welronex.model.lslib.binding.viewbind.PopWindowViewBinding

class ErrorPop(
    context: Context,
    val initViewCall: (PopErrorBinding.() -> Unit),
) : BasePop(context) {

    override val binding: PopErrorBinding by PopWindowViewBinding(PopErrorBinding::class.java, context)

    init {
        create()
        setPopupGravity(Gravity.CENTER)
    }

    /**
     * The lambda is an extension on PopErrorBinding, so the caller sets views on the binding
     * directly, with the binding as this.
     */
    override fun initView() {
        initViewCall.invoke(binding)
    }

    override fun getViewLayoutId(): Int {
        return R.layout.pop_error
    }
}
