/*
 * Compound input view that shows the typed character count against a limit. The constructors all
 * call init, which inflates the layout holding an EditText and a counter TextView, then reads an
 * optional limit, hint and text size from XML. It then installs a watcher that rewrites the
 * counter as "typed/limit", and a length filter built from maxCharCount as it stands at that
 * moment.
 */
package com.welronex.aifarm.view

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.welronex.aifarm.R
import com.blankj.utilcode.util.SizeUtils

class InputTextNumEditText : LinearLayout {

    /**
     * Resolved on first access, so it only works after init has inflated the layout.
     */
    val et: EditText by lazy { findViewById(R.id.etContent) }
    val tvNum: TextView by lazy { findViewById(R.id.tvNum) }
    /**
     * Read once during init. Changing it later updates the counter's denominator but not the
     * length filter already installed.
     */
    var maxCharCount = 100

    constructor(context: Context) : super(context) {
        init(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(attrs)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        init(attrs)
    }

    fun init(attrs: AttributeSet?) {
        LayoutInflater.from(context).inflate(R.layout.view_input_text_num, this, true)

        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.InputTextNumEditText)
            // The default of 100 matches the field's initial value. When built with attrs null,
            // maxCharCount keeps that value.
            maxCharCount = typedArray.getInt(R.styleable.InputTextNumEditText_maxCharCount, 100)
            val hint = typedArray.getString(R.styleable.InputTextNumEditText_hint)
            et.hint = hint
            val sizeTextContent: Int = typedArray.getDimensionPixelSize(
                R.styleable.InputTextNumEditText_textSize, SizeUtils.sp2px(16f)
            )
            et.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizeTextContent.toFloat())
            // Recycled only after every attribute has been read, since the TypedArray must not be
            // used afterwards.
            typedArray.recycle()
        }

        et.addTextChangedListener( object :TextWatcher{
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {  }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {  }

            override fun afterTextChanged(p0: Editable?) {
                // A null Editable counts as 0 characters.
                val length: Int = p0?.length ?: 0
                val text = "$length/$maxCharCount"
                tvNum.text = text
            }

        })

        // Blocks input past maxCharCount; with the default 100, the counter stops at 100/100.
        et.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxCharCount))
        // Sets the starting counter, because the watcher only fires on later edits.
        val itemText = "0/$maxCharCount"
        tvNum.text = itemText

    }
}
