/*
 * Base class for popups built on BasePopupWindow. The constructor sizes the window from the
 * subclass's layout, and create() then runs the subclass hooks in a fixed order. Clicks on the
 * views returned by getClickViews are debounced and routed to onViewClick. Dismissing the popup
 * hides the navigation bar again.
 */
package com.welronex.model.lslib.base

import android.content.Context
import android.view.View
import androidx.viewbinding.ViewBinding
import com.welronex.model.lslib.constants.Constants
import com.welronex.model.lslib.extension.getViewSize
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ClickUtils
import razerdp.basepopup.BasePopupWindow

abstract class BasePopWindow(context: Context) : BasePopupWindow(context) {

    private val mClickListener =
        View.OnClickListener { v ->
            onViewClick(v)
        }

    init {
        // This runs while the base class is being constructed, before subclass property
        // initializers, so getViewLayoutId must not read subclass properties.
        initViewSize()
    }

    fun create(){
        // Reading root makes a lazily declared binding inflate before initView uses its views.
        binding.root
        initView()
        initClickView(getClickViews())
        doBusiness()
    }

    /***************************************初始化*************************************************************/
    private fun initClickView(views: Array<View>) {
        ClickUtils.applySingleDebouncing(views,Constants.defaultClickDuration, mClickListener)
    }

    private fun initViewSize(){
        val viewSize = getViewSize(context, getViewLayoutId())
        setWidth(viewSize[0])
        setHeight(viewSize[1])
    }

    /***************************************初始化*************************************************************/

    /**********************************抽象方法、可选方法*******************************************************************/

    abstract fun getViewLayoutId(): Int

    abstract fun initView()

    open fun doBusiness(){}

    open fun onViewClick(view:View){}

    protected abstract val binding: ViewBinding

    open fun getClickViews():Array<View>{
        return emptyArray()
    }

    /**********************************抽象方法、可选方法*******************************************************************/

    override fun onDismiss() {
        super.onDismiss()
        BarUtils.setNavBarVisibility(context, false)
    }
}
