/*
 * A bottom popup for picking one of 21 preset swatches from a seven-column grid and an opacity of
 * 0–100 percent. The opacity can be typed into etAlpha or set by dragging vAlphaDot along
 * vAlphaBar. OK hands an #AARRGGBB string to `ok`. The swatch index `select` and the etAlpha text
 * are the shared state that hexColor reads. Grid clicks recolor the bar's gradient, while the text
 * watcher and the touch listener keep the dot and the text in step. Callers use
 * showPopupWindow(color) so the incoming hex string sets both values.
 */
package com.welronex.aifarm.view.pop

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.welronex.aifarm.R
import com.welronex.aifarm.base.BaseApp
import com.welronex.aifarm.databinding.PopColorPickerBinding
import com.welronex.common.base.BaseRVAdapter
import com.welronex.common.view.pop.BasePop
import com.welronex.model.lslib.binding.viewbind.PopWindowViewBinding
import com.welronex.model.lslib.recyclerview.OnItemClickListener
import com.welronex.model.lslib.recyclerview.RecyclerHolder
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.dylanc.longan.getCompatColor
import com.xuexiang.xui.widget.imageview.RadiusImageView

/**
 *颜色选择器
 */
class ColorPickerPop(context: Context, val ok: (color: String) -> Unit) :
    BasePop(context) {
    /**
     * Set from ACTION_DOWN until after ACTION_UP's last move. While it is true, text written by
     * setDotXFromTouch does not move the dot a second time through the watcher.
     */
    private var isTouch = false
    override val binding: PopColorPickerBinding by PopWindowViewBinding(PopColorPickerBinding::class.java,context)
    /**
     * Index into adapter.list. It starts at the seventh swatch and must stay within the list,
     * because hexColor and updateAlphaColor index with it directly.
     */
    private var select = 6

    /**
     * Side of one square cell: the screen width minus eight 16dp gaps, split over seven columns.
     * For example, with 1080px at density 3, (1080 - 8*48)/7 = 99px.
     */
    private val width: Int = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(16F) * 8 )/7
    val adapter: BaseRVAdapter<Item> by lazy {
        BaseRVAdapter<Item>(context,R.layout.item_colors){ holder,data,position ->
            holder.getView<View>(R.id.vContent).run {
                // Views are recycled, so the end margin is set on every bind: 16dp for position 0
                // and zero for all others, so no stale value remains.
                this.layoutParams?.let {
                    it.width = this@ColorPickerPop.width
                    it.height = it.width
                    if(position == 0){
                        (it as ViewGroup.MarginLayoutParams).marginEnd = SizeUtils.dp2px(16F)
                    }else {
                        (it as ViewGroup.MarginLayoutParams).marginEnd = 0
                    }
                    it.bottomMargin = SizeUtils.dp2px(16F)
                }
                // Reassigning the same params makes the view take up the width, height and margins
                // changed above.
                this.layoutParams = this.layoutParams
            }
            holder.getView<RadiusImageView>(R.id.ivColor).setImageResource(data.color)
            holder.setVisible(R.id.vIsSelect,select == position)

        }
    }

    /**
     * Only onTextChanged acts. Typed text moves the dot, but text written during a drag does not.
     */
    private val textChangedWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun afterTextChanged(s: Editable) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            if(!isTouch)
                setDotXFromEditText()
        }
    }

    init {
        setContentView(createPopupById(R.layout.pop_default_bottom_option))
        setAlignBackground(true)
        setBackgroundColor(
            ContextCompat.getColor(
                context,
                R.color.transparent
            )
        )
        setOutSideDismiss(false)
        setOutSideTouchable(false)
        setBackPressEnable(false)
        setKeyboardAdaptive(true)
        initView()
    }

    override fun initView() {
        // Seven columns, matching the divisor used for `width`.
        binding.recyclerView.layoutManager = GridLayoutManager(context, 7)
        adapter.setOnItemClickListener(object: OnItemClickListener {
            override fun onItemClick(holder: RecyclerHolder, position: Int) {
                select = position
                adapter.notifyDataSetChanged()
                // Drops focus from the opacity field before the bar is recolored for the new
                // swatch.
                binding.etAlpha.clearFocus()
                updateAlphaColor()
            }
        })
        adapter.list.add(Item(R.color.pickerEE3A31))
        adapter.list.add(Item(R.color.pickerFF6A1A))
        adapter.list.add(Item(R.color.pickerFCB218))
        adapter.list.add(Item(R.color.pickerF9CD91))
        adapter.list.add(Item(R.color.picker96F208))
        adapter.list.add(Item(R.color.picker2AD756))
        adapter.list.add(Item(R.color.picker2D7FEE))
        adapter.list.add(Item(R.color.pickerEB808D))
        adapter.list.add(Item(R.color.pickerFCCBD1))
        adapter.list.add(Item(R.color.pickerFFFF80))
        adapter.list.add(Item(R.color.pickerCAF982))
        adapter.list.add(Item(R.color.picker80FFFE))
        adapter.list.add(Item(R.color.picker81D3F8))
        adapter.list.add(Item(R.color.picker8080FF))
        adapter.list.add(Item(R.color.pickerAAAAAA))
        adapter.list.add(Item(R.color.pickerE9E9E9))
        adapter.list.add(Item(R.color.picker63A105))
        adapter.list.add(Item(R.color.picker04AAAA))
        adapter.list.add(Item(R.color.picker1BD3FB))
        adapter.list.add(Item(R.color.pickerD5AEE5))
        adapter.list.add(Item(R.color.pickerB47CCB))
        binding.recyclerView.adapter = adapter

        binding.content.setOnClickListener {
            dismiss()
        }
        binding.tvCancel.setOnClickListener {
            dismiss()
        }
        binding.tvOk.setOnClickListener {
            ok(hexColor)
            dismiss()
        }

        // Accepts only input that parses as an integer, and lets empty input through unchanged.
        val filter = InputFilter { source, start, end, dest, dstart, dend ->
            if (source.isEmpty()) {
                return@InputFilter null
            }
            try {
                // 尝试将源字符串转换为整数
                source.toString().toInt()
                null // 返回null表示接受该输入
            } catch (e: NumberFormatException) {
                // 如果转换失败，则返回空字符串，阻止非数字的输入
                ""
            }
        }
        binding.etAlpha.filters = arrayOf(filter)

        binding.etAlpha.addTextChangedListener(textChangedWatcher)

        // Returning true consumes ACTION_DOWN, so MOVE and UP keep arriving here. Each event
        // clamps the dot and writes the matching percent.
        binding.vAlphaBar.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN->{
                    isTouch = true
                    setDotXFromTouch(event.x)
                }
                MotionEvent.ACTION_MOVE->{
                    isTouch = true
                    setDotXFromTouch(event.x)
                }
                MotionEvent.ACTION_UP-> {
                    setDotXFromTouch(event.x)
                    isTouch = false
                }
            }
            return@setOnTouchListener true
        }

        // Widths are zero before the first layout, so the dot is placed from the text once, after
        // layout. The listener is then removed.
        binding.vAlphaBar.viewTreeObserver.addOnGlobalLayoutListener(object: ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                binding.vAlphaBar.viewTreeObserver.removeOnGlobalLayoutListener(this)
                setDotXFromEditText()
            }
        })

        // Splices source into dest between dstart and dend and accepts only when the whole result
        // is an integer from 0 to 100. For example, "10" plus "0" gives "100" and is kept, while a
        // further "0" gives "1000" and is dropped. A deletion has an empty source, so returning ""
        // still removes the text.
        binding.etAlpha.filters = arrayOf(InputFilter { source, start, end, dest, dstart, dend ->
            try {
                val prefix = dest?.subSequence(0, dstart).toString()
                val suffix = dest?.subSequence(dend, dest.length).toString()
                val newInput = prefix + source + suffix

                val number = newInput.toInt()
                if (number in 0..100) {
                    return@InputFilter null // 返回null表示接受该输入
                }
            } catch (e: NumberFormatException) {
                // 如果不是数字，则忽略输入
            }
            return@InputFilter "" // 返回空字符串拒绝该输入
        })
    }

    private fun updateAlphaColor() {
        // Layer 1 of the bar's drawable is the gradient. It runs from fully transparent to the
        // selected swatch.
        val layers =  (binding.vAlphaBar.drawable as LayerDrawable)
        val gradientDrawable = (layers.getDrawable(1) as GradientDrawable)
        val color1 = Color.TRANSPARENT // 起始颜色，0为透明度，即完全透明
        val color2 = context.getCompatColor(adapter.list[select].color) // 目标颜色

        // 新的渐变颜色数组
        val gradientColors = intArrayOf(color1, color2)
        // 设置背景
        gradientDrawable.setColors(gradientColors)
        binding.vAlphaBar.setImageDrawable(binding.vAlphaBar.drawable)
    }

    private fun setDotXFromEditText() {
        // 输入框为空时不移动滑块
        val value = binding.etAlpha.text.toString().replace(".","").toIntOrNull() ?: return
        // Maps the percent onto the track, which is the bar width minus the dot width, offset by
        // half a dot. For a 600px bar and a 40px dot, 50 gives 50*560/100 + 20 = 300.
        binding.vAlphaDot.x = (value * (binding.vAlphaBar.width  - binding.vAlphaDot.width) / 100 + binding.vAlphaDot.width /2).toFloat()
    }
    private fun setDotXFromTouch(touchX: Float) {
        // Clamps the touch to the range from half a dot to the bar width minus half a dot, so the
        // dot never leaves the bar.
        if (touchX < binding.vAlphaDot.width /2) {
            binding.vAlphaDot.x = (binding.vAlphaDot.width /2).toFloat()
        } else if (touchX > binding.vAlphaBar.width - binding.vAlphaDot.width /2) {
            binding.vAlphaDot.x = (binding.vAlphaBar.width - binding.vAlphaDot.width /2).toFloat()
        } else {
            binding.vAlphaDot.x = touchX
        }

        // The inverse of setDotXFromEditText's mapping: (300 - 20)*100/560 = 50, and the right end
        // 580 gives 100.
        val progress = (binding.vAlphaDot.x - binding.vAlphaDot.width /2 ) * 100 / (binding.vAlphaBar.width  - binding.vAlphaDot.width)
        binding.etAlpha.setText(progress.toInt().toString())
    }

    private val hexColor: String
        get() {
            // Percent to a 0–255 alpha, rounded with rint. For example, 50 gives 127.5, which
            // rounds to 128. Empty text gives alpha 0.
            var alpha = Math.rint((binding.etAlpha.text.toString().toIntOrNull() ?: 0).toDouble() / 100.0 * 255).toInt()
            // Masks off the swatch's own alpha and prints two alpha digits followed by six RGB
            // digits, so 50 percent on a swatch yields "#80" plus its RRGGBB.
            val name = "#%02X%06X".format(alpha, 0xFFFFFF and adapter.list[select].colorValue)
            return name
        }

    class Item(val color:Int) {
        /**
         * Resolved through the application context on each read, not cached.
         */
        val colorValue:Int get() = BaseApp.appContext.getCompatColor(color)
    }

    override fun getViewLayoutId(): Int = R.layout.pop_color_picker

    /**
     * 显示弹窗
     */
    fun showPopupWindow(color:String) {
        super.showPopupWindow()
        // Runs after the popup is shown, so the layout listener below sees the bar being laid out.
        initColorView(color)
    }

    /**
     * 通过hex颜色初始化颜色状态
     */
    private fun initColorView(color:String){
        val argbColor = color.removePrefix("#")
        // With eight hex digits the first two are the alpha. Anything else counts as fully opaque.
        val alpha =if(argbColor.length == 8) {
            argbColor.substring(0, 2).toInt(16)
        } else {
            255
        }
        // Alpha to a percent. For example, "#80FF6A1A" gives 128*100/255 ≈ 50.2, which rounds to
        // 50.
        val progress = Math.rint(alpha.toDouble() * 100 / 255f ).toInt()

        val hexColor = if(argbColor.length == 8){
            argbColor.substring(2)
        }else {
            argbColor
        }
        // Parsing six digits yields an opaque color, so only swatches whose resource is opaque can
        // match below.
        val color = Color.parseColor("#$hexColor")

        // The text is set after layout so the watcher's setDotXFromEditText works with real
        // widths.
        binding.vAlphaBar.viewTreeObserver.addOnGlobalLayoutListener(object: ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                binding.vAlphaBar.viewTreeObserver.removeOnGlobalLayoutListener(this)
                binding.etAlpha.setText(progress.toString())
            }
        })


        // The first swatch with an equal value becomes selected, and the bar is recolored for it.
        // With no match, `select` and the bar keep their previous state.
        adapter.list.forEachIndexed{ index, item ->
            if(item.colorValue == color){
                select = index
                adapter.notifyDataSetChanged()
                updateAlphaColor()
                return@initColorView
            }
        }
    }

}
