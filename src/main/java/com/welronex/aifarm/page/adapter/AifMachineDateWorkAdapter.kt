/*
 * Binds one day of machine timeline entries to a RecyclerView, where each VO's detailType picks
 * either a work row or a stop row. Both kinds show the start time as HH:mm. Work rows add
 * duration, area, distance and speed, while stop rows add park duration and address. selectIndex
 * swaps in the highlighted state icon. Position 0 gets the visible end dot and an extra top margin
 * on its line. Durations are fractional hours, shown as hours plus minutes through double2Format.
 */
package com.welronex.aifarm.page.adapter

import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.welronex.aifarm.R
import com.welronex.aifarm.bean.vo.AifMachineDateWorkVO
import com.welronex.aifarm.utils.TimeZoneUtil
import com.welronex.aifarm.utils.UnitUtil
import com.welronex.common.base.BaseRVAdapter
import com.welronex.model.lslib.recyclerview.RecyclerHolder
import com.blankj.utilcode.util.SizeUtils

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

class AifMachineDateWorkAdapter(context: Context) :
    BaseRVAdapter<AifMachineDateWorkVO>(context, 0) {
    /**
     * Pixel sizes converted from dp once per adapter; dp6 and dp14 serve as line margins and dp2
     * as the fallback line width.
     */
    private val dp6 = SizeUtils.dp2px(6f)
    private val dp2 = SizeUtils.dp2px(2f)
    private val dp14 = SizeUtils.dp2px(14f)
    /**
     * Adapter position of the highlighted row, or -1 for none; the icon is chosen while binding,
     * so a change shows only on rows that are bound again.
     */
    var selectIndex = -1

    /**
     * Formats minutes with at most two decimals and English symbols, so the decimal separator is a
     * dot whatever the device locale.
     */
    val double2Format: DecimalFormat =
        DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.ENGLISH))

    /**
     * The VO's detailType is used directly as the view type, so work and stop rows inflate and
     * recycle separately.
     */
    override fun getItemViewType(position: Int): Int {
        val data = list[position]
        return data.detailType
    }

    /**
     * Any view type other than the work type falls back to the stop layout.
     */
    override fun getContentView(viewType: Int): Int {
        return if (viewType == AifMachineDateWorkVO.DETAIL_TYPE_WORK) {
            R.layout.item_aif_work_time_line_work
        } else {
            R.layout.item_aif_work_time_line_stop
        }
    }


    override fun onInitView(holder: RecyclerHolder, data: AifMachineDateWorkVO, position: Int) {
        // startTime is converted with string2MillisByGMT8 and shown as HH:mm.
        val date = TimeZoneUtil.string2MillisByGMT8(data.startTime)
        holder.getView<TextView>(R.id.tvTime).text = UnitUtil.getMDFormatSelect(date, "HH:mm")
        // Only the work and stop types get further binding; any other detailType shows just the
        // time.
        when (getItemViewType(position)) {
            AifMachineDateWorkVO.DETAIL_TYPE_WORK -> {
                // A zero or negative duration hides the text instead of showing 0min.
                if (data.workDuration <= 0) {
                    holder.setVisible(R.id.tvWorkTime, false)
                } else {
                    holder.setVisible(R.id.tvWorkTime, true)
                    val durationI = data.workDuration.toInt()
                    // Turns the fractional part of the hours into minutes: 1.5 gives (150 - 100) *
                    // 60 / 100 = 30, and 0.25 gives 15.
                    val durationMinute = (data.workDuration * 100 - durationI * 100) * 60 / 100f
                    val durationMin = double2Format.format(durationMinute)
                    // Hours and minutes appear together only when both are non-zero, so 1.5
                    // renders as 1h30min, 2.0 as 2h and 0.25 as 15min.
                    holder.getView<TextView>(R.id.tvWorkTime).text = if (durationI != 0 && durationMinute != 0.0f) {
                        "${durationI}h${durationMin}min"
                    } else {
                        if (durationI != 0) {
                            "${durationI}h"
                        } else {
                            "${durationMin}min"
                        }
                    }
                }
                holder.getView<TextView>(R.id.tvArea).text = UnitUtil.getAreaM2ToSelect(data.workArea)
                holder.getView<TextView>(R.id.tvDistance).text = UnitUtil.getDistanceMToSelect(data.meter)
                holder.getView<TextView>(R.id.tvSpeed).text = UnitUtil.getSpeedKmhToSelect(data.avgSpeed)
                // Each bind sets one of the two icons, so a recycled view never keeps the
                // highlight of the row it showed before.
                if (selectIndex == position) {
                    // 选中状态
                    holder.setImageResource(R.id.ivWorkState, R.mipmap.track_time_line_work_sel)
                } else {
                    holder.setImageResource(R.id.ivWorkState, R.mipmap.track_time_line_work)
                }
                val topLineView = holder.getView<View>(R.id.vTopLine)
                // When the line has no params yet, new ones of dp2 width and zero height are used;
                // the cast below throws if the params are of another layout type.
                val topLineViewParams = topLineView.layoutParams ?: ConstraintLayout.LayoutParams(dp2, 0)
                topLineViewParams as ConstraintLayout.LayoutParams
                // Both branches set all four margins, because recycled views would otherwise keep
                // the first row's extra top margin.
                if (position == 0) {
                    // 第一个 起始点
                    holder.getView<View>(R.id.vEndDot).visibility = View.VISIBLE
                    // 增加边距
                    val strokeWidth = dp6
                    // The first row's line is inset by dp6 at top and bottom; later rows keep only
                    // the dp6 bottom inset.
                    topLineViewParams.setMargins(0, strokeWidth, 0, strokeWidth)
                } else {
                    holder.getView<View>(R.id.vEndDot).visibility = View.INVISIBLE
                    topLineViewParams.setMargins(0, 0, 0, dp6)
                }
                // Assigning the params back makes the view apply the changed margins.
                topLineView.layoutParams = topLineViewParams
            }

            AifMachineDateWorkVO.DETAIL_TYPE_STOP -> {
                // A zero or negative park duration hides the title, icon and text together.
                if (data.parkDuration <= 0) {
                    holder.setVisible(R.id.tvStopTimeTitle, false)
                    holder.setVisible(R.id.ivStop, false)
                    holder.setVisible(R.id.tvStopTime, false)
                } else {
                    holder.setVisible(R.id.tvStopTimeTitle, true)
                    holder.setVisible(R.id.ivStop, true)
                    holder.setVisible(R.id.tvStopTime, true)
                    val durationI = data.parkDuration.toInt()
                    // Same fractional-hour to minutes conversion as the work row, e.g. 0.75 hours
                    // gives 45 and shows 45min.
                    val durationMinute = (data.parkDuration * 100 - durationI * 100) * 60 / 100f
                    val durationMin = double2Format.format(durationMinute)
                    val sb = StringBuilder()
                    val stopTimeText = if (durationI != 0 && durationMinute != 0.0f) {
                        sb.append(durationI).append("h").append(durationMin).append("min").toString()
                    } else {
                        if (durationI != 0) {
                            sb.append(durationI).append("h").toString()
                        } else {
                            sb.append(durationMin).append("min").toString()
                        }
                    }
                    holder.getView<TextView>(R.id.tvStopTime).text = stopTimeText
                }
                // A null or blank address uses GONE so the view takes no space.
                if (data.parkAddress.isNullOrBlank()) {
                    holder.getView<TextView>(R.id.tvAddress).visibility = View.GONE
                } else {
                    holder.getView<TextView>(R.id.tvAddress).text = data.parkAddress
                    holder.getView<TextView>(R.id.tvAddress).visibility = View.VISIBLE
                }
                // The bottom connector is hidden only on the last row of the list.
                holder.setVisible(R.id.vLineBottom, position != list.size - 1)
                if (selectIndex == position) {
                    // 选中状态
                    holder.setImageResource(R.id.ivWorkState, R.mipmap.track_time_line_stop_sel)
                } else {
                    holder.setImageResource(R.id.ivWorkState, R.mipmap.track_time_line_stop)
                }
                val topLineView = holder.getView<View>(R.id.vTopLine)
                val topLineViewParams = topLineView.layoutParams ?: ConstraintLayout.LayoutParams(dp2, 0)
                topLineViewParams as ConstraintLayout.LayoutParams
                if (position == 0) {
                    // 第一个 起始点
                    holder.getView<View>(R.id.vEndDot).visibility = View.VISIBLE
                    // 增加边距
                    val strokeWidth = dp6
                    // Stop rows always keep a dp14 bottom margin; the first one also gets a dp6
                    // top margin.
                    topLineViewParams.setMargins(0, strokeWidth, 0, dp14)
                } else {
                    // Unlike the work row, the dot uses GONE here, so it gives up its space.
                    holder.getView<View>(R.id.vEndDot).visibility = View.GONE
                    topLineViewParams.setMargins(0, 0, 0, dp14)
                }
                topLineView.layoutParams = topLineViewParams
            }
        }
    }
}
