/*
 * Builds a more-options menu popup that opens below its anchor and right-aligned to it. At
 * construction it fills its content container with one row per icon/text pair. Rows are plain
 * LinearLayouts created in code and separated by 1dp divider views. Each row reports its
 * zero-based index to the click lambda. Outside touches dismiss the popup, but the back key does
 * not.
 */
package com.welronex.aifarm.view.pop

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.welronex.aifarm.R
import com.welronex.aifarm.databinding.PopTitlebarMoreBinding
import com.welronex.common.view.pop.BasePop
import com.welronex.model.lslib.binding.viewbind.PopWindowViewBinding
import com.blankj.utilcode.util.SizeUtils
import com.dylanc.longan.getCompatColor
import razerdp.basepopup.BasePopupWindow

class TitleBarMorePop(context: Context, val icons: IntArray,
                      val texts: IntArray,val click: ((Int) -> Unit)) : BasePop(context) {
    override val binding: PopTitlebarMoreBinding by PopWindowViewBinding(
            PopTitlebarMoreBinding::class.java,
            context
    )

    override fun getViewLayoutId(): Int {
        return R.layout.pop_titlebar_more
    }

    override fun initView() {
    }

    var id = 0L

    init {
        create()
        setPopupGravityMode(
                BasePopupWindow.GravityMode.ALIGN_TO_ANCHOR_SIDE,
                BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR
        )
        setPopupGravity(Gravity.BOTTOM or Gravity.RIGHT)

        setOutSideTouchable(true)
        setOutSideDismiss(true)
        setBackPressEnable(false)
        // 阴影颜色
        setAlignBackground(true)
        // Zero is a fully transparent colour, so no shade is drawn behind the popup.
        setBackgroundColor(0)

        // The arrays are paired by index, so a length mismatch fails the constructor rather than
        // letting zip silently drop the extra entries.
        if (icons.size != texts.size) {
            throw RuntimeException("icons length must equal texts length")
        }
        // Here id is the icon's drawable resource from the destructured pair, and it shadows the
        // id property. A divider goes before every row except the first, so three pairs add five
        // children to content: row, divider, row, divider, row.
        icons.zip(texts).forEachIndexed { index, (id, text) ->
            if (index > 0) {
                // 分隔线
                val divider = View(context)
                divider.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(1f))
                divider.setBackgroundColor(divider.getCompatColor(R.color.driver))
                binding.content.addView(divider)
            }
            val layout = LinearLayout(context)
            layout.gravity = Gravity.CENTER_VERTICAL
            layout.setPadding(0, SizeUtils.dp2px(14f), 0, SizeUtils.dp2px(14f))
            layout.orientation = LinearLayout.HORIZONTAL
            layout.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            val imageView = ImageView(context)
            imageView.layoutParams = LinearLayout.LayoutParams(SizeUtils.dp2px(16f), SizeUtils.dp2px(16f))
            imageView.setImageResource(id)
            layout.addView(imageView)
            val textView = TextView(context)
            textView.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            textView.setTextColor(textView.getCompatColor(R.color.textPrimary))
            textView.textSize = 15f
            textView.setPadding(SizeUtils.dp2px(9f), 0, 0, 0)
            textView.setText(text)
            layout.addView(textView)
            binding.content.addView(layout)

            // The callback gets the row index, not the resource ids. Nothing here dismisses the
            // popup, so the caller has to do that if it is needed.
            layout.setOnClickListener { click(index) }
        }
    }

}
