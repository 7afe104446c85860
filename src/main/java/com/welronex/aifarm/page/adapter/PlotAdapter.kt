/*
 * Binds plot rows with a name, an area and a small non-touchable map preview. The first time a
 * card is bound, it gets one CommonMapView carrying a PlotFun with border and area text turned
 * off. Later binds reuse that map and only push the plot's colour and geometry. showMoreIcon
 * toggles the more icon on every row.
 */
package com.welronex.aifarm.page.adapter

import android.content.Context

import androidx.cardview.widget.CardView

import com.welronex.aifarm.R
import com.welronex.aifarm.bean.vo.PlotVO
import com.welronex.aifarm.utils.UnitUtil
import com.welronex.aifarm.view.map.CommonMapView
import com.welronex.aifarm.view.map.func.PlotFun
import com.welronex.common.base.BaseRVAdapter
import com.welronex.model.lslib.recyclerview.RecyclerHolder

/**
 * 地块Adapter
 */
class PlotAdapter(context: Context) : BaseRVAdapter<PlotVO>(context, R.layout.item_plot) {
    var showMoreIcon = false // 是否显示更多图标
    override fun onInitView(holder: RecyclerHolder, data: PlotVO, position: Int) {
        super.onInitView(holder, data, position)
        holder.setText(R.id.tvName, "${data.blockName}")
        holder.setText(R.id.tvArea, "${UnitUtil.getAreaM2ToSelect(data.area)}")
        // 初始化地图
        val cardView = holder.getView<CardView>(R.id.cardMapView)
        // The map is created only while the card is empty, so recycled rows reuse their existing
        // map instead of stacking new ones.
        if (cardView.childCount == 0) {
            CommonMapView(cardView.context, null).apply {
                isTouch = false;smallIconMode = true;init();addFunc(
                PlotFun().apply { showBorder = false; showAreaText = false })
            }.also {
                cardView.addView(it)
            }
        }
        (cardView.getChildAt(0) as? CommonMapView)?.getFunc(PlotFun::class.java)?.apply {
            // Colour and points are set on every bind, since a reused map still holds the previous
            // plot.
            updatePlotColor(data.blockColor())
            setPlotPointList(data.geoData)
        }
        holder.setVisible(R.id.ivMore, showMoreIcon)
    }
}
