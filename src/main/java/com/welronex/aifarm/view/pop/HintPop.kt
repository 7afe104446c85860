/*
 * Shows a centred hint popup. The caller fills its content through a lambda that receives the
 * popup, and the sure button always closes it. An optional dismissCall runs after each dismissal.
 */
package com.welronex.aifarm.view.pop

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.View
import com.welronex.aifarm.R
import com.welronex.aifarm.databinding.PopHintBinding
import com.welronex.common.view.pop.BasePop
import com.welronex.model.lslib.binding.viewbind.PopWindowViewBinding

@SuppressLint("ViewConstructor")
class HintPop(
    context: Context,
    val initViewCall: ((HintPop) -> Unit),
) : BasePop(context) {


    public override val binding: PopHintBinding by PopWindowViewBinding(PopHintBinding::class.java, context)

    var dismissCall: (() -> Unit)? = null

    init {
        create()
        setPopupGravity(Gravity.CENTER)
    }

    override fun initView() {
        initViewCall.invoke(this)
        // Set after the caller's lambda has run, so this listener replaces any click listener the
        // caller put on tvSure.
        binding.tvSure.setOnClickListener(View.OnClickListener {
            dismiss()
        })
    }

    override fun getViewLayoutId(): Int {
        return R.layout.pop_hint
    }

    /**
     * The override means dismissCall runs for every dismiss call, the sure button included, after
     * the base class has dismissed.
     */
    override fun dismiss() {
        super.dismiss()
        dismissCall?.invoke()
    }
}
