/*
 * Turns an HTML string into styled text whose links call back into this object instead of opening
 * a browser. getClickableHtml binds each link to the fragment, and jump chooses the action by the
 * link's host.
 */
package com.welronex.aifarm.utils

import android.net.Uri
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import com.welronex.aifarm.R
import com.welronex.common.base.BaseUIFragment
import com.blankj.utilcode.util.ToastUtils
import com.dylanc.longan.logI

object LinkUtil {

    fun getClickableHtml(fg: BaseUIFragment, html: String): SpannableStringBuilder {
        val sequence: Spanned =
            Html.fromHtml(html.replace("\n", "<br/>"))
        val urls = sequence.getSpans(0, sequence.length, URLSpan::class.java)
        val spannable = SpannableStringBuilder(sequence)
        for (url in urls) {
            val start = sequence.getSpanStart(url)
            val end = sequence.getSpanEnd(url)
            val span: ClickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    logI("url:" + url.url)
                    jump(fg, url.url)
                }

                // Leaves the link text without the default link styling
                override fun updateDrawState(ds: TextPaint) {
                }
            }
            // The URLSpan is removed so that only the custom span answers taps; start and end come
            // from sequence, whose positions match the copied builder.
            spannable.removeSpan(url)
            spannable.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return spannable
    }

    private fun jump(fg: BaseUIFragment, url: String) {
        val uri = try {
            Uri.parse(url)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        } ?: return
        // Only the host renewal is handled, and it shows a toast; any other host, or a URL that
        // fails to parse, does nothing.
        when (uri.host) {
            "renewal" -> {
                ToastUtils.showLong(R.string.funcation_closed)
            }
        }
    }
}
