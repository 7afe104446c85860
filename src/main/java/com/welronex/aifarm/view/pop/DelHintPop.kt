package com.welronex.aifarm.view.pop

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import com.welronex.aifarm.R
import com.welronex.aifarm.databinding.PopDelHintBinding
import com.welronex.common.view.pop.BasePop
import com.welronex.model.lslib.binding.viewbind.PopWindowViewBinding

@SuppressLint("ViewConstructor")
class DelHintPop(
    context: Context,
    val initViewCall: ((DelHintPop) -> Unit),
) : BasePop(context) {


    public override val binding: PopDelHintBinding by PopWindowViewBinding(PopDelHintBinding::class.java, context)

    var dismissCall: (() -> Unit)? = null

    init {
        create()
        setPopupGravity(Gravity.CENTER)
    }

    override fun initView() {
        // The caller's lambda gets this pop as its parameter, which is why binding is public. The
        // lambda supplies all content and click handling.
        initViewCall.invoke(this)
    }

    override fun getViewLayoutId(): Int {
        return R.layout.pop_del_hint
    }

    /**
     * dismissCall runs after the base dismiss, on every call that goes through this override.
     */
    override fun dismiss() {
        super.dismiss()
        dismissCall?.invoke()
    }
}
