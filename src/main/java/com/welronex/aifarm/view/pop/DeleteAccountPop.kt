/*
 * Shows a centred confirmation popup for deleting an account. The user must type a word before the
 * delete button is enabled. Cancel only closes the popup. Delete closes it and then runs the
 * caller's clickOk callback.
 */
package com.welronex.aifarm.view.pop

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import com.welronex.aifarm.R
import com.welronex.aifarm.databinding.PopDeleteAccountBinding
import com.welronex.common.view.pop.BasePop
import com.welronex.model.lslib.binding.viewbind.PopWindowViewBinding

@SuppressLint("ViewConstructor")
class DeleteAccountPop(
    context: Context,
    val clickOk: (() -> Unit),
) : BasePop(context) {


    public override val binding: PopDeleteAccountBinding by PopWindowViewBinding(PopDeleteAccountBinding::class.java, context)


    init {
        create()
        setPopupGravity(Gravity.CENTER)
    }

    override fun initView() {
        binding.etDelete.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // The delete button is only enabled once "delete" has been typed (case-insensitive)
            override fun afterTextChanged(s: Editable?) {
                // Reads the field's current text rather than s and does not trim it. For example,
                // "Delete" and "DELETE" enable the button, but "delete " with a trailing space
                // does not.
                binding.tvDelete.isEnabled = binding.etDelete.text.toString()
                    .equals("delete", ignoreCase = true)
            }

        })
        binding.tvCancel.setOnClickListener(View.OnClickListener {
            dismiss()
        })
        // The popup is dismissed before clickOk runs, so the caller's action runs with the popup
        // already closing.
        binding.tvDelete.setOnClickListener(View.OnClickListener {
            dismiss()
            clickOk.invoke()
        })
    }


    override fun getViewLayoutId(): Int {
        return R.layout.pop_delete_account
    }

}
