/*
 * Keeps at most six digits and draws them itself in six boxes; the normal EditText text and cursor
 * are never drawn. onDraw splits the width into equal boxes 10dp apart, centres each typed digit
 * in its box, and highlights the next empty box while focused. A text watcher reports every
 * change, reports clearing when the text becomes empty, and reports completion when it reaches six
 * digits. The selection is pinned to the end so edits only happen at the last digit.
 */
package com.welronex.aifarm.view.input

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import com.blankj.utilcode.util.SizeUtils
import com.dylanc.longan.getCompatColor
import com.welronex.aifarm.R
import com.welronex.aifarm.view.DefaultTextWatcher

/**
 * 验证码输入框：数字输入，每一位画在一个方框里，输满 [codeLength] 位时回调 onComplete
 */
class VerifyCodeEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatEditText(context, attrs) {

    /**
     * onChange fires on every edit, including to empty. onClear or onComplete follows it when the
     * text is empty or full.
     */
    interface OnInputListener {
        fun onComplete(input: String?)

        fun onChange(input: String?)

        fun onClear()
    }

    // 验证码位数
    private val codeLength = 6

    private val boxSpace = SizeUtils.dp2px(10f).toFloat()

    private val boxPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = SizeUtils.dp2px(1f).toFloat()
    }

    private val codePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
    }

    private val boxRect = RectF()

    private var onInputListener: OnInputListener? = null

    init {
        inputType = InputType.TYPE_CLASS_NUMBER
        // The length filter cuts pasted or typed input at six characters, so the completion check
        // can compare for equality.
        filters = arrayOf(InputFilter.LengthFilter(codeLength))
        isCursorVisible = false
        // A transparent background leaves only the drawn boxes visible.
        setBackgroundColor(0)
        addTextChangedListener(object : DefaultTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                val input = s?.toString().orEmpty()
                onInputListener?.onChange(input)
                if (input.isEmpty()) {
                    onInputListener?.onClear()
                } else if (input.length == codeLength) {
                    // Fires again each time the text returns to six digits, for example after
                    // deleting and retyping the last digit.
                    onInputListener?.onComplete(input)
                }
                invalidate()
            }
        })
    }

    fun setOnInputListener(listener: OnInputListener) {
        onInputListener = listener
    }

    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        // 光标始终在末尾，只能从最后一位删改
        val end = text?.length ?: 0
        // setSelection calls back into this method with both ends at the end, which takes the
        // super branch and stops the recursion.
        if (selStart != end || selEnd != end) setSelection(end) else super.onSelectionChanged(selStart, selEnd)
    }

    /**
     * super.onDraw is not called, so the EditText's own text rendering is skipped.
     */
    override fun onDraw(canvas: Canvas) {
        val code = text?.toString().orEmpty()
        // Example: width 330 with no padding and 10dp gaps at 50px in total gives boxes of 280/6,
        // about 46.7px.
        val boxWidth = (width - paddingLeft - paddingRight - boxSpace * (codeLength - 1)) / codeLength
        val top = paddingTop.toFloat()
        val bottom = (height - paddingBottom).toFloat()
        codePaint.color = currentTextColor
        codePaint.textSize = textSize
        // Centres glyphs vertically: ascent is negative, so half of (descent + ascent) is the
        // offset from the box middle.
        val baseline = (top + bottom) / 2 - (codePaint.descent() + codePaint.ascent()) / 2
        for (i in 0 until codeLength) {
            val left = paddingLeft + i * (boxWidth + boxSpace)
            boxRect.set(left, top, left + boxWidth, bottom)
            // 当前待输入的一位用主文字色，其余用浅色
            boxPaint.color = if (i == code.length && isFocused) {
                getCompatColor(R.color.textPrimary)
            } else {
                getCompatColor(R.color.textSecondary)
            }
            canvas.drawRoundRect(boxRect, boxPaint.strokeWidth * 2, boxPaint.strokeWidth * 2, boxPaint)
            if (i < code.length) {
                canvas.drawText(code[i].toString(), boxRect.centerX(), baseline, codePaint)
            }
        }
    }
}
