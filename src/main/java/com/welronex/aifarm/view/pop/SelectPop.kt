/*
 * Asks the user to confirm an action in a centered popup. The message and both button labels are
 * string resource ids. Only the confirm button runs clickOk.
 */
package com.welronex.aifarm.view.pop

import android.content.Context
import android.view.Gravity
import com.welronex.aifarm.R
import com.welronex.aifarm.databinding.PopSelectBinding
import com.welronex.common.view.pop.BasePop
import com.welronex.model.lslib.binding.viewbind.PopWindowViewBinding

class SelectPop(
    context: Context,
    val msg: Int,
    val ok: Int = R.string.common_sure,
    val cancel: Int = R.string.cancel,
    val clickOk: () -> Unit
) : BasePop(context) {

    public override val binding: PopSelectBinding by PopWindowViewBinding(
        PopSelectBinding::class.java,
        context
    )

    init {
        create()
        setPopupGravity(Gravity.CENTER)
    }

    override fun initView() {
        binding.tvHint.setText(msg)
        binding.tvCancel.setText(cancel)
        binding.tvSignOut.setText(ok)
        binding.tvCancel.setOnClickListener { dismiss() }
        binding.tvSignOut.setOnClickListener {
            // Closes the popup before running the callback, so the popup is already dismissed by
            // the time the callback starts.
            dismiss()
            clickOk.invoke()
        }
    }

    override fun getViewLayoutId(): Int {
        return R.layout.pop_select
    }
}
