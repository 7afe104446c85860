/*
 * Binds a message list that mixes title rows and message rows, chosen by each VO's itemType. In
 * selection mode, switched by isSelect, the title row at position 0 shows a select-all checkbox
 * wired to onClick and checked from allCheck. In that mode message rows also trade their date for
 * a radio button reflecting each VO's own isSelect. Outside it, message rows show a date formatted
 * by UnitUtil's current date format. Changing these flags shows only on rows bound again.
 */
package com.welronex.aifarm.page.adapter

import android.content.Context
import android.text.Html
import android.view.View
import android.widget.CheckBox
import android.widget.TextView

import androidx.appcompat.widget.AppCompatRadioButton

import com.welronex.aifarm.R
import com.welronex.aifarm.bean.vo.MessageVO
import com.welronex.aifarm.utils.TimeZoneUtil
import com.welronex.aifarm.utils.UnitUtil
import com.welronex.common.base.BaseRVAdapter
import com.welronex.model.lslib.recyclerview.RecyclerHolder
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.TimeUtils

import java.util.Calendar

class MessageListAdapter(context: Context) : BaseRVAdapter<MessageVO>(context, 0) {
    /**
     * Selection mode for the whole list, read on every bind.
     */
    var isSelect = false
    /**
     * Listener for the select-all checkbox, attached on every title row bind, even when null.
     */
    var onClick: View.OnClickListener? = null
    /**
     * Checked state given to the title row checkbox on each bind.
     */
    var allCheck = false

    override fun getItemViewType(position: Int): Int {
        val data = list[position]
        return data.itemType
    }

    override fun getContentView(viewType: Int): Int {
        return if (viewType == MessageVO.VIEW_TYPE_TITLE) {
            R.layout.item_message_list_title
        } else {
            R.layout.item_message_list
        }
    }

    override fun onInitView(holder: RecyclerHolder, data: MessageVO, position: Int) {
        when (getItemViewType(position)) {
            MessageVO.VIEW_TYPE_TITLE -> {
                holder.setText(R.id.tvTitle, data.itemTypeMessageId)
                val cbSelect = holder.getView<CheckBox>(R.id.cbSelect)
                // Only the title row at position 0 shows the select-all controls.
                if (isSelect && position == 0) {
                    cbSelect.visibility = View.VISIBLE
                    holder.setVisible(R.id.tvSelect, View.VISIBLE)
                } else {
                    cbSelect.visibility = View.GONE
                    holder.setVisible(R.id.tvSelect, View.GONE)
                }
                // State and listener are set on every bind even when hidden, so a recycled
                // checkbox does not carry over old values.
                cbSelect.isChecked = allCheck
                cbSelect.setOnClickListener(onClick)
            }

            MessageVO.VIEW_TYPE_MESSAGE -> {
                // Types 1 and 2 have their own icons; any other value gets the notice icon.
                when (data.messageType) {
                    1 -> holder.setImageResource(R.id.ivIcon, R.mipmap.message_icon_alarm)
                    2 -> holder.setImageResource(R.id.ivIcon, R.mipmap.message_icon_message)
                    else -> holder.setImageResource(R.id.ivIcon, R.mipmap.message_icon_notice)
                }
                holder.setText(R.id.tvTitle, data.title)
                // Html.fromHtml parses the content and toString keeps only its text, so markup
                // tags are not shown.
                holder.setText(R.id.tvContent, Html.fromHtml(data.content).toString())
                val unReadView: View = holder.getView(R.id.vUnread)
                // Status 0 shows the unread dot; other values use INVISIBLE, which keeps the dot's
                // space in the row.
                if (data.messageStatus == 0) {
                    unReadView.visibility = View.VISIBLE
                } else {
                    unReadView.visibility = View.INVISIBLE
                }
                val tvDate = holder.getView<TextView>(R.id.tvDate)
                val rbSelect = holder.getView<AppCompatRadioButton>(R.id.rbSelect)
                if (isSelect) {
                    rbSelect.visibility = View.VISIBLE
                    // The date is INVISIBLE rather than GONE, so it keeps its space while the
                    // radio button shows.
                    tvDate.visibility = View.INVISIBLE
                    rbSelect.isChecked = data.isSelect
                } else {
                    rbSelect.visibility = View.GONE
                    tvDate.visibility = View.VISIBLE
                    // The year-month-day format builds the date from calendar fields and a
                    // localized string; other formats go through TimeUtils.string2Millis and
                    // UnitUtil without the GMT+8 conversion used here.
                    if (UnitUtil.currentDateFormat.getSymbol() ==
                        UnitUtil.DateFormat.yyyyMMdd.getSymbol()
                    ) {
                        val calendar = Calendar.getInstance()
                        calendar.timeInMillis = TimeZoneUtil.string2MillisByGMT8(data.createAt)
                        val year = calendar.get(Calendar.YEAR)
                        // Calendar.MONTH is zero-based, so January reads 0 and is shown as 1.
                        val month = calendar.get(Calendar.MONTH) + 1
                        val day = calendar.get(Calendar.DAY_OF_MONTH)
                        String.format(StringUtils.getString(R.string.year_month_day_format), year, month, day)
                    } else {
                        val date = TimeUtils.string2Millis(data.createAt)
                        UnitUtil.getDateFormatSelect(date)
                    }.apply {
                        // The when-expression yields the text, and apply writes it to tvDate.
                        tvDate.text = this
                    }
                }
            }
        }
    }
}
