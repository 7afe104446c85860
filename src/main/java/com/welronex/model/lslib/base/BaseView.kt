/*
 * Base custom view on RelativeLayout. Every constructor funnels into the four-argument one, which
 * reads styled attributes for getStyleableRes into typeArray. Callers then invoke create() after
 * construction. create() touches the binding, runs initView, wires debounced clicks from
 * getClickViews to onViewClick, and finally calls doBusiness.
 */
package com.welronex.model.lslib.base

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import androidx.viewbinding.ViewBinding
import com.welronex.model.lslib.constants.Constants
import com.blankj.utilcode.util.ClickUtils

abstract class BaseView :RelativeLayout {

    private val mClickListener =
        OnClickListener { v ->
            onViewClick(v)
        }

    protected var typeArray: TypedArray? = null

    constructor(context: Context,attrs: AttributeSet?): this(context,attrs,0)


    constructor(context: Context):this(context,null)

    constructor(context: Context,attrs: AttributeSet?,defStyleAttr: Int,defStyleRes: Int):super(context,attrs,defStyleAttr,defStyleRes){
        // getStyleableRes is open and is called from the constructor. Overrides must therefore
        // return a constant array, not a subclass property, which is still unset at this point.
        // The default empty array yields a TypedArray with no attributes.
        typeArray = initTypeArray(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(context, attrs, defStyleAttr, 0)

    fun create(){
        // Reading root makes a lazily declared binding inflate before initView runs.
        binding.root
        initView()
        initClickView(getClickViews())
        doBusiness()
    }


    /***************************************初始化*************************************************************/
    private fun initTypeArray(attrs: AttributeSet?): TypedArray {
        return context.obtainStyledAttributes(attrs, getStyleableRes())
    }

    private fun initClickView(views: Array<View>) {
        ClickUtils.applySingleDebouncing(views,Constants.defaultClickDuration, mClickListener)
    }

    /**
     * This is public, unlike initClickView, so views created after create() can get the same
     * debounced listener routed to onViewClick.
     */
    fun addClickView(views: Array<View>) {
        ClickUtils.applySingleDebouncing(views,Constants.defaultClickDuration, mClickListener)
    }

    /***************************************初始化*************************************************************/

    /**********************************抽象方法、可选方法*******************************************************************/

    protected abstract val binding: ViewBinding

    abstract fun initView()

    open fun doBusiness(){}

    open fun onViewClick(view:View){}

    open fun getClickViews():Array<View>{
        return emptyArray()
    }

    open fun getStyleableRes(): IntArray {
        return intArrayOf()
    }

    /**********************************抽象方法、可选方法*******************************************************************/

}
