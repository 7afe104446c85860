/*
 * Shows an app-update dialog built from an UpdateVO, with the version and update text, a "next
 * time" button and an update button. The forceUpdate flag controls how the dialog can be closed:
 * when it is set, the outside tap, the content tap and the "next time" button are all unavailable,
 * so the update button is the only way out. The download itself is handed to an injected
 * UpdateComponent.
 */
package com.welronex.aifarm.view.pop

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import com.welronex.aifarm.R
import com.welronex.aifarm.base.BaseApp
import com.welronex.aifarm.bean.vo.UpdateVO
import com.welronex.aifarm.component.open.UpdateComponent
import com.welronex.aifarm.databinding.PopUpdateBinding
import com.welronex.common.view.pop.BasePop
import com.welronex.model.lslib.binding.viewbind.PopWindowViewBinding
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class UpdatePop(context: Context, val vo: UpdateVO) : BasePop(context), KoinComponent {
    override val binding by PopWindowViewBinding(PopUpdateBinding::class.java, context)
    val updateComponent by inject<UpdateComponent>()

    init {

        setAlignBackground(true)
        setBackgroundColor(ContextCompat.getColor(context, R.color.transparent))
        // When an update is forced, outside taps neither dismiss the dialog nor pass through it.
        setOutSideDismiss(!vo.forceUpdate)
        setOutSideTouchable(!vo.forceUpdate)
        // The back key is disabled whether or not the update is forced.
        setBackPressEnable(false)
        setKeyboardAdaptive(true)

        binding.tvVersion.text = "V${vo.version}"
        binding.tvContent.text = vo.updateInfo

        if (vo.forceUpdate) {
            binding.btnNextTime.visibility = View.GONE
        }

        binding.btnNextTime.setOnClickListener {
            dismiss()
        }

        binding.btnUpdate.setOnClickListener {
            // The download is started with the application context rather than the dialog's
            // context, and the launcher icon is passed along, before the dialog closes.
            updateComponent.download(BaseApp.appContext, vo, R.mipmap.ic_launcher)
            dismiss()
        }

        initView()

        // The tap-to-close listener on the content view is only attached for optional updates.
        if (!vo.forceUpdate) {
            binding.content.setOnClickListener {
                dismiss()
            }
        }

    }

    override fun getViewLayoutId(): Int {
        return R.layout.pop_update
    }

    override fun initView() {
    }


}
