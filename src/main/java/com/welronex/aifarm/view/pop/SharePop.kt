/*
 * Offers a grid of share actions in a popup and reports the tapped one to the click callback. Each
 * ShareType value becomes one grid cell. The popup closes when the content area is tapped, when
 * the user touches outside it, or when the back key is pressed.
 */
package com.welronex.aifarm.view.pop

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.welronex.aifarm.R
import com.welronex.aifarm.databinding.PopShareBinding
import com.welronex.common.base.BaseRVAdapter
import com.welronex.common.view.pop.BasePop
import com.welronex.model.lslib.binding.viewbind.PopWindowViewBinding
import com.welronex.model.lslib.recyclerview.OnItemClickListener
import com.welronex.model.lslib.recyclerview.RecyclerHolder

/**
 * The click callback receives the chosen ShareType. Picking an item does not dismiss the popup by
 * itself.
 */
class SharePop(context: Context, val click: (ShareType) -> Unit) : BasePop(context) {

    /**
     * Each entry pairs a string resource for the label with a drawable for the icon, and every
     * entry appears in the grid in declaration order.
     */
    enum class ShareType(@StringRes val title: Int, @DrawableRes val icon: Int) {
        LINK(R.string.copy_link, R.mipmap.home_task),
    }

    override val binding: PopShareBinding by PopWindowViewBinding(
        PopShareBinding::class.java,
        context
    )

    /**
     * The adapter is created lazily on its first use in initView. The listener can refer to
     * adapter because it only runs after that first use has finished.
     */
    private val adapter: BaseRVAdapter<ShareType> by lazy {
        BaseRVAdapter<ShareType>(context, R.layout.item_share) { holder, data, _ ->
            holder.setImageResource(R.id.imageView, data.icon)
            holder.setText(R.id.textView, data.title)
        }.also {
            it.setOnItemClickListener(object : OnItemClickListener {
                override fun onItemClick(holder: RecyclerHolder, position: Int) {
                    // Looks up the ShareType at the tapped position and passes it to the callback.
                    click(adapter.getItem(position))
                }
            })
        }
    }

    init {
        setContentView(createPopupById(R.layout.pop_share))
        setAlignBackground(true)
        this.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent))
        setOutSideDismiss(true)
        setOutSideTouchable(true)
        setBackPressEnable(true)
        setKeyboardAdaptive(true)
        initView()
    }

    override fun initView() {
        // Uses four columns, so with its single entry, LINK takes up the first cell.
        binding.rvList.layoutManager = GridLayoutManager(context, 4)
        adapter.addAll(ShareType.values().toList())
        binding.rvList.adapter = adapter
        // Tapping the content area dismisses the popup.
        binding.content.setOnClickListener {
            dismiss()
        }
    }

    override fun getViewLayoutId(): Int {
        return R.layout.pop_share
    }
}
