/*
 * Shows a centred list of units under a title and hands the tapped unit back to a callback.
 * showPopupWindow opens the popup, stores the callback in clickOk and refills the shared adapter
 * with the given units. A row tap calls clickOk with that unit and then dismisses the popup.
 */
package com.welronex.aifarm.view.pop

import android.content.Context
import android.view.Gravity
import com.welronex.aifarm.R
import com.welronex.aifarm.databinding.PopUnitSettingSelectBinding
import com.welronex.aifarm.utils.UnitUtil
import com.welronex.common.base.BaseRVAdapter
import com.welronex.common.view.pop.BasePop
import com.welronex.model.lslib.binding.viewbind.PopWindowViewBinding
import com.welronex.model.lslib.recyclerview.OnItemClickListener
import com.welronex.model.lslib.recyclerview.RecyclerHolder

class UnitSettingSelectPop(context: Context) : BasePop(context) {
    public override val binding: PopUnitSettingSelectBinding by PopWindowViewBinding(
        PopUnitSettingSelectBinding::class.java,
        context
    )

    var clickOk: ((UnitUtil.UnitBase) -> Unit)? = null

    override fun getViewLayoutId(): Int {
        return R.layout.pop_select
    }

    override fun initView() {
        binding.btnCancel.setOnClickListener {
            dismiss()
        }
        // Tapping anywhere on the root view closes the popup without calling clickOk.
        binding.root.setOnClickListener {
            dismiss()
        }
        binding.recyclerView.adapter = adapter
    }

    /**
     * Built on first access, which is the assignment to the RecyclerView in initView.
     */
    val adapter: BaseRVAdapter<UnitUtil.UnitBase> by lazy {
        BaseRVAdapter<UnitUtil.UnitBase>(
            context, R.layout.item_pop_uint_setting
        ) { holder, item, _ -> holder.setText(R.id.tvName, item.toTextString()) }.apply {
            setOnItemClickListener(object : OnItemClickListener {
                override fun onItemClick(holder: RecyclerHolder, position: Int) {
                    // The tapped row's unit is looked up by position in the adapter's current list
                    // before the popup closes.
                    clickOk?.invoke(list[position])
                    dismiss()
                }
            })
        }
    }


    /**
     * Each call replaces the previous callback and list. The popup is shown before the title and
     * rows are set, so they are filled in on a window that is already visible.
     */
    fun <T : UnitUtil.UnitBase> showPopupWindow(
        title: Int,
        units: Array<T>,
        call: (UnitUtil.UnitBase) -> Unit
    ) {
        super.showPopupWindow()
        clickOk = call
        binding.tvTitle.setText(title)
        adapter.clear()
        adapter.addAll(units.toList())
        adapter.notifyDataSetChanged()
    }

    init {
        create()
        // 居中展示
        setPopupGravity(Gravity.CENTER)
    }
}
