/*
 * A numeric text field for entering a dialling area code. It keeps a leading + on the text and
 * shows a list of matching codes beneath itself. Each constructor loads code and name pairs from
 * two parallel string arrays into pcs, then installs a text watcher and a focus listener. Typing
 * refilters the shared adapter by substring against the code and passes the full text to the
 * callback given to setCodeSelect. Gaining focus builds the list once, places it over the
 * activity's root layout and shows it; losing focus hides it and clears text that matches no code;
 * picking a row writes that code and drops focus.
 */
package com.welronex.aifarm.view

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welronex.common.R
import com.welronex.common.base.BaseRVAdapter
import com.blankj.utilcode.util.KeyboardUtils
import kotlin.math.max

class PhoneCodeTextView : AppCompatEditText {

    /**
     * Pairs are built only when both arrays have the same length; otherwise pcs stays empty, the
     * list shows nothing and any non-empty text is cleared on blur. pcs can already be filled here
     * because property initializers run before a secondary constructor body.
     */
    constructor(context: Context) : super(context) {
        val area_name = context.resources.getStringArray(R.array.area_name)
        val area_code = context.resources.getStringArray(R.array.area_code)
        if (area_name.size == area_code.size) {
            for (i in area_name.indices) {
                val code = area_code[i]
                val name = area_name[i]
                pcs.add(PhoneCode(code, name))
            }
        }

        inputType = InputType.TYPE_CLASS_NUMBER

        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            // Both branches fall through to refiltering, so each edit rebuilds the adapter list
            // and invokes the callback with the final text, + included.
            override fun afterTextChanged(p0: Editable?) {
                if (p0 != null && p0.isNotEmpty()) {
                    //当不是以+开头时，添加
                    if (!p0.startsWith("+")) {
                        // The listener is detached while rewriting so this setText does not
                        // reenter the method; typing 8 becomes +8 with the cursor moved to the
                        // end, then the list is filtered by 8.
                        removeTextChangedListener(this)
                        setText("+" + p0)
                        setSelection(text?.length ?: 0)
                        addTextChangedListener(this)
                    } else {
                        // A lone + is cleared; this setText does reenter the watcher, which then
                        // finds empty text, lists every code and reports an empty string.
                        if (p0.length == 1) setText("")
                    }
                }


                adapter.clear()
                // Matching is a substring test, not a prefix test: with text +4, both a code 44
                // and a code 14 would be listed.
                val lastPh = text.toString().replace("+", "")
                if (lastPh.isNotEmpty()) {
                    adapter.addAll(pcs.filter { it.code.contains(lastPh) })
                } else {
                    adapter.addAll(pcs)
                }
                call?.invoke(text.toString())
            }
        })

        // Reading view in either branch builds and attaches the list the first time focus changes.
        setOnFocusChangeListener { v, hasFocus ->
            val ctxt = this.text?.toString() ?: ""
            val lastPhoneCode = ctxt.replace("+", "")
            if (!hasFocus) {
                if (view.visibility != View.GONE) view.visibility = View.GONE
                // An empty field always passes this check because every string contains the empty
                // string, so only non-empty text matching no code is cleared, e.g. +999 when no
                // code contains 999.
                for (pc in pcs) {
                    if (pc.code.contains(lastPhoneCode)) {
                        return@setOnFocusChangeListener
                    }
                }
                setText("")
            } else {
                // Refilters from the current text so a reopened list matches what is already
                // typed.
                adapter.clear()
                if (lastPhoneCode.isEmpty()) adapter.addAll(pcs)
                else {
                    adapter.addAll(pcs.filter { it.code.contains(lastPhoneCode) })
                }
                setSelection(text?.length ?: 0)
                if (view.visibility != View.VISIBLE) view.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Same setup as the single-argument constructor, used when inflating from XML attributes.
     */
    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        val area_name = context.resources.getStringArray(R.array.area_name)
        val area_code = context.resources.getStringArray(R.array.area_code)
        if (area_name.size == area_code.size) {
            for (i in area_name.indices) {
                val code = area_code[i]
                val name = area_name[i]
                pcs.add(PhoneCode(code, name))
            }
        }

        inputType = InputType.TYPE_CLASS_NUMBER

        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(p0: Editable?) {
                if (p0 != null && p0.isNotEmpty()) {
                    //当不是以+开头时，添加
                    if (!p0.startsWith("+")) {
                        removeTextChangedListener(this)
                        setText("+" + p0)
                        setSelection(text?.length ?: 0)
                        addTextChangedListener(this)
                    } else {
                        if (p0.length == 1) setText("")
                    }
                }


                adapter.clear()
                val lastPh = text.toString().replace("+", "")
                if (lastPh.isNotEmpty()) {
                    adapter.addAll(pcs.filter { it.code.contains(lastPh) })
                } else {
                    adapter.addAll(pcs)
                }
                call?.invoke(text.toString())
            }
        })

        setOnFocusChangeListener { v, hasFocus ->
            val ctxt = this.text?.toString() ?: ""
            val lastPhoneCode = ctxt.replace("+", "")
            if (!hasFocus) {
                if (view.visibility != View.GONE) view.visibility = View.GONE
                for (pc in pcs) {
                    if (pc.code.contains(lastPhoneCode)) {
                        return@setOnFocusChangeListener
                    }
                }
                setText("")
            } else {
                adapter.clear()
                if (lastPhoneCode.isEmpty()) adapter.addAll(pcs)
                else {
                    adapter.addAll(pcs.filter { it.code.contains(lastPhoneCode) })
                }
                setSelection(text?.length ?: 0)
                if (view.visibility != View.VISIBLE) view.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Same setup again, also passing a default style attribute.
     */
    constructor(context: Context, attributeSet: AttributeSet?, style: Int) : super(
        context,
        attributeSet,
        style
    ) {
        val area_name = context.resources.getStringArray(R.array.area_name)
        val area_code = context.resources.getStringArray(R.array.area_code)
        if (area_name.size == area_code.size) {
            for (i in area_name.indices) {
                val code = area_code[i]
                val name = area_name[i]
                pcs.add(PhoneCode(code, name))
            }
        }

        inputType = InputType.TYPE_CLASS_NUMBER


        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(p0: Editable?) {
                if (p0 != null && p0.isNotEmpty()) {
                    //当不是以+开头时，添加
                    if (!p0.startsWith("+")) {
                        removeTextChangedListener(this)
                        setText("+" + p0)
                        setSelection(text?.length ?: 0)
                        addTextChangedListener(this)
                    } else {
                        if (p0.length == 1) setText("")
                    }
                }


                adapter.clear()
                val lastPh = text.toString().replace("+", "")
                if (lastPh.isNotEmpty()) {
                    adapter.addAll(pcs.filter { it.code.contains(lastPh) })
                } else {
                    adapter.addAll(pcs)
                }
                call?.invoke(text.toString())
            }
        })

        setOnFocusChangeListener { v, hasFocus ->
            val ctxt = this.text?.toString() ?: ""
            val lastPhoneCode = ctxt.replace("+", "")
            if (!hasFocus) {
                if (view.visibility != View.GONE) view.visibility = View.GONE
                for (pc in pcs) {
                    if (pc.code.contains(lastPhoneCode)) {
                        return@setOnFocusChangeListener
                    }
                }
                setText("")
            } else {
                adapter.clear()
                if (lastPhoneCode.isEmpty()) adapter.addAll(pcs)
                else {
                    adapter.addAll(pcs.filter { it.code.contains(lastPhoneCode) })
                }
                setSelection(text?.length ?: 0)
                if (view.visibility != View.VISIBLE) view.visibility = View.VISIBLE
            }
        }
    }


    /**
     * Set through setCodeSelect; receives the whole field text after every change, including an
     * empty string.
     */
    private var call: ((String) -> Unit)? = null

    fun setCodeSelect(call: (String) -> Unit) {
        this.call = call
    }

    /**
     * Holds every loaded pair in array order and is only appended to during construction;
     * filtering copies from it into the adapter.
     */
    private val pcs = ArrayList<PhoneCode>()

    /**
     * Created on first use and shared by the text watcher, the focus listener and the list view,
     * so all filtering goes through this one instance.
     */
    val adapter by lazy {
        BaseRVAdapter<PhoneCode>(context, com.welronex.aifarm.R.layout.item_phone_area_code) { holder, data, position ->
            holder.setText(com.welronex.aifarm.R.id.tvCode, data.code)
            holder.setText(com.welronex.aifarm.R.id.tvName, data.name)
        }.apply {
            setOnItemClickListener { holder, position ->
                this@PhoneCodeTextView.setText(this.list.get(position).code)
                this@PhoneCodeTextView.clearFocus()
                KeyboardUtils.hideSoftInput(this@PhoneCodeTextView)
            }
        }
    }

    /**
     * Built on first access. When the context is not an Activity, or the first child of the
     * content view is not a FrameLayout, the RecyclerView is returned without being added to any
     * layout, so changing its visibility shows nothing on screen.
     */
    private val view by lazy {
        val temp = RecyclerView(this.context)
        temp.layoutManager = LinearLayoutManager(this.context)
        temp.setBackgroundResource(com.welronex.aifarm.R.drawable.shape_item_bg_radius_4dp)
        temp.adapter = adapter
        val activity = context as? Activity ?: return@lazy temp
        val v: View = (activity.findViewById<View>(android.R.id.content) as ViewGroup).getChildAt(0)
        if (v is FrameLayout) {
            // Width is the larger of this field's current width and 200dp, and height is fixed at
            // 200dp; the dp conversion uses the system display metrics.
            v.addView(
                temp, FrameLayout.LayoutParams(
                    max(width, TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        200f,
                        Resources.getSystem().displayMetrics
                    ).toInt()
                    ),
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        200f,
                        Resources.getSystem().displayMetrics
                    ).toInt()
                )
            )


            //获取当前view和父布局的差值
            val location1 = intArrayOf(-1, -1)
            val location2 = intArrayOf(-1, -1)
            getLocationOnScreen(location1)
            v.getLocationOnScreen(location2)


            // Places the list just below the field in the container's coordinates: with the field
            // at screen y 500, the container at y 100 and a field height of 48, y is 448.
            // Positions are read once, since the lazy block runs only on first access.
            val x = location1[0] - location2[0]
            val y = location1[1] - location2[1] + height

            temp.x = x.toFloat()
            temp.y = y.toFloat()
        }
        return@lazy temp
    }

    /**
     * A code and its display name, bound by the adapter to the tvCode and tvName views of each
     * row.
     */
    class PhoneCode(val code: String, val name: String)
}
