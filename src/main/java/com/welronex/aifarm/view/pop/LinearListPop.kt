/*
 * Shows a generic single-select list popup at the bottom of the screen, using whatever adapter the
 * caller passes in. The base class gets its list through getRecycleView.
 */
package com.welronex.aifarm.view.pop

import android.content.Context
import android.view.Gravity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welronex.aifarm.R
import com.welronex.aifarm.databinding.PopLinearListBinding
import com.welronex.common.view.RecycleViewDivider
import com.welronex.common.view.pop.BaseSingleSelectPop
import com.welronex.common.view.pop.adapter.SingleSelectAdapter
import com.welronex.model.lslib.binding.viewbind.PopWindowViewBinding
import com.dylanc.longan.getCompatColor

class LinearListPop<T>(
    context: Context,
    adapter: SingleSelectAdapter<T>,
) : BaseSingleSelectPop<T>(context, adapter) {

    override val binding: PopLinearListBinding by PopWindowViewBinding(PopLinearListBinding::class.java, context)

    init {
        create()
        setPopupGravity(Gravity.BOTTOM)
    }

    override fun getRecycleView(): RecyclerView {
        // Adds a new divider decoration on every call before returning the list, built with
        // HORIZONTAL, 1 and the ColorF2F2F2 colour.
        binding.rvList.addItemDecoration(
            RecycleViewDivider(
                context, LinearLayoutManager.HORIZONTAL, 1,
                context.getCompatColor(R.color.ColorF2F2F2)
            )
        )
        return binding.rvList
    }

    override fun getViewLayoutId(): Int {
        return R.layout.pop_linear_list
    }
}
