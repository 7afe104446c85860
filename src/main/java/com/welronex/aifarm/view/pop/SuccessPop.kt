/*
 * Builds a centred popup from the pop_success layout and leaves its content to the caller, whose
 * initViewCall lambda receives the binding each time initView runs.
 */
package com.welronex.aifarm.view.pop

import android.content.Context
import android.view.Gravity
import com.welronex.aifarm.R
import com.welronex.aifarm.databinding.PopSuccessBinding
import com.welronex.common.view.pop.BasePop
import com.welronex.model.lslib.binding.viewbind.PopWindowViewBinding

class SuccessPop(context: Context, val initViewCall: ((PopSuccessBinding) -> Unit)) :
        BasePop(context) {
    override val binding: PopSuccessBinding by PopWindowViewBinding(
            PopSuccessBinding::class.java,
            context
    )

    override fun getViewLayoutId(): Int {
        return R.layout.pop_success
    }

    override fun initView() {
        initViewCall.invoke(binding)
    }

    init {
        // The constructor property initViewCall is already assigned when this init block calls
        // create().
        create()
        setPopupGravity(Gravity.CENTER)
    }
}
