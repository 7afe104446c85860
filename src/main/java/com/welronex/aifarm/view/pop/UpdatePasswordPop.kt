/*
 * Builds a centred popup from the pop_update_password layout and leaves the wiring of its fields
 * and buttons to the caller's initViewCall, which receives the binding when initView runs.
 */
package com.welronex.aifarm.view.pop

import android.content.Context
import android.view.Gravity
import com.welronex.aifarm.R
import com.welronex.aifarm.databinding.PopUpdatePasswordBinding
import com.welronex.common.view.pop.BasePop
import com.welronex.model.lslib.binding.viewbind.PopWindowViewBinding

class UpdatePasswordPop(
        context: Context,
        val initViewCall: ((PopUpdatePasswordBinding) -> Unit)
    ) : BasePop(context) {
    override val binding: PopUpdatePasswordBinding by PopWindowViewBinding(
            PopUpdatePasswordBinding::class.java,
            context
    )

    override fun getViewLayoutId(): Int {
        return R.layout.pop_update_password
    }

    /**
     * This class adds no listeners of its own, so all behaviour of the inputs comes from the
     * lambda.
     */
    override fun initView() {
        initViewCall.invoke(binding)
    }

    init {
        create()
        // 居中展示
        setPopupGravity(Gravity.CENTER)
    }
}
