/*
 * Shows a list of strings as a drop-down popup in which one row, picked by index when the popup is
 * built, is drawn highlighted. The anonymous SingleSelectAdapter passed to the base class binds
 * each row. This class supplies the list layout, its RecyclerView and the popup's placement. The
 * init block sets the content view and the outside-touch behaviour from touchOut, then calls
 * initView. Both show methods set the width just before handing off to the base showPopupWindow.
 */
package com.welronex.aifarm.view.pop

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.welronex.aifarm.R
import com.welronex.aifarm.databinding.PopLinearListBinding
import com.welronex.common.view.pop.BaseSingleSelectPop
import com.welronex.common.view.pop.adapter.SingleSelectAdapter
import com.welronex.model.lslib.binding.viewbind.PopWindowViewBinding
import com.welronex.model.lslib.recyclerview.RecyclerHolder
import razerdp.basepopup.BasePopupWindow

open class SingleListTextPop(context: Context, touchOut: Boolean = false, select: Int = -1) :
        BaseSingleSelectPop<String>(
                context, object : SingleSelectAdapter<String>(context,
            R.layout.item_aif_machine_single_text
        ) {
            override fun setViewData(
                    isSelect: Boolean,
                    holder: RecyclerHolder,
                    item: String,
                    position: Int
                ) {
                // 显示选中效果
                val tv: TextView = holder.getView<TextView>(R.id.tvName)
                tv.text = item
                // The compare uses the constructor's select, not the adapter's isSelect, so the
                // highlight stays on that one index; the default -1 matches no row.
                if (select == position) {
                    // 设置选中背景
                    when (position) {
                            // Position 0 is tested before the last position, so in a one-item list
                            // the selected row gets the top-rounded shape. With three items,
                            // select 2 picks the bottom-rounded shape and select 1 gets the flat
                            // accent fill.
                            0 -> {
                                holder.itemView.setBackgroundResource(R.drawable.shape_accent_top_radius_4dp)
                            }

                            itemCount - 1 -> {
                                holder.itemView.setBackgroundResource(R.drawable.shape_accent_bottom_radius_4dp)
                            }

                            else -> {
                                holder.itemView.setBackgroundResource(R.color.viewAccent)
                            }
                        }
                    // 文本颜色
                    tv.setTextColor(ContextCompat.getColor(context, R.color.textLight));
                } else {
                    // Both colours are reset because RecyclerView reuses holders. A view that was
                    // once highlighted would otherwise keep the accent background and light text
                    // when bound to another row.
                    tv.setTextColor(ContextCompat.getColor(context, R.color.textPrimary));
                    holder.itemView.setBackgroundColor(Color.TRANSPARENT);
                }
            }
        }) {

    override val binding: PopLinearListBinding by PopWindowViewBinding(
            PopLinearListBinding::class.java,
            context
    )

    override fun initView() {
        super.initView()
    }


    // Lazy, so binding.rvList is only read the first time getRecycleView is called.
    private val mRecycleView: RecyclerView by lazy {
        binding.rvList
    }

    override fun getRecycleView(): RecyclerView {
        return mRecycleView
    }

    init {
        setContentView(createPopupById(R.layout.pop_linear_list))
        setAlignBackground(true)
        setBackgroundColor(ContextCompat.getColor(context, R.color.transparent))
        setOutSideDismiss(touchOut)
        setOutSideTouchable(touchOut)
        setBackPressEnable(false)
        setKeyboardAdaptive(true)
        initView()
    }

    override fun showPopupWindow(anchorView: View?) {
        // 弹窗宽度跟随点击控件宽度
        setWidth(anchorView?.width ?: ViewGroup.LayoutParams.MATCH_PARENT)
        super.showPopupWindow(anchorView)
    }

    /**
     * 默认显示在下面
     */
    fun showPopWindowBottomEnd(anchorView: View, w: Int) {
        setWidth(w)
        setPopupGravityMode(
                BasePopupWindow.GravityMode.ALIGN_TO_ANCHOR_SIDE,
                BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR
        )
        setPopupGravity(Gravity.BOTTOM or Gravity.RIGHT)
        // This calls the base show directly, so this class's override does not replace w with the
        // anchor's width. The first gravity mode aligns the popup's right side with the anchor's
        // right side, and the second places it below the anchor.
        super.showPopupWindow(anchorView)
    }

    override fun getViewLayoutId(): Int {
        return R.layout.pop_linear_list
    }
}
