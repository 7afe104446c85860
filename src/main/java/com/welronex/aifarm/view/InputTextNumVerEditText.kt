/*
 * Same counter-input behavior as InputTextNumEditText, but it inflates a different layout and
 * keeps the counter TextView only as a local captured by the watcher. Every constructor calls
 * init, which inflates first and applies optional attributes. Init then installs the watcher and a
 * length filter taken from maxCharCount at that moment.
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

class InputTextNumVerEditText : LinearLayout {

    /**
     * Lazy lookup, valid only after init has inflated the layout.
     */
    val et: EditText by lazy { findViewById(R.id.etContent) }
    /**
     * Used once in init to build the filter; a later change only alters the counter's denominator.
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
        LayoutInflater.from(context).inflate(R.layout.view_input_text_num_ver, this, true)

        if (attrs != null) {
            // Reads the InputTextNumEditText styleable, so both views accept the same XML
            // attributes.
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.InputTextNumEditText)
            // The default of 100 applies with attrs; with attrs null, maxCharCount keeps its initial 100.
            maxCharCount = typedArray.getInt(R.styleable.InputTextNumEditText_maxCharCount, 100)
            val hint = typedArray.getString(R.styleable.InputTextNumEditText_hint)
            et.hint = hint
            val sizeTextContent: Int = typedArray.getDimensionPixelSize(
                R.styleable.InputTextNumEditText_textSize, SizeUtils.sp2px(16f)
            )
            et.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizeTextContent.toFloat())
            typedArray.recycle()
        }

        // Looked up after inflation; the counter is reachable only through this watcher, not from
        // outside the view.
        val tvNum = findViewById<TextView>(R.id.tvNum)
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

        // Input stops at maxCharCount characters, e.g. at 100 with the default.
        et.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxCharCount))
        val itemText = "0/$maxCharCount"
        // Shows 0/limit up front, since the watcher reports only later edits.
        tvNum.text = itemText

    }
}
