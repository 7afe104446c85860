package com.welronex.model.lslib.base.inf

import android.os.Bundle
import android.view.View

/**
 * Hooks of BindBaseActivity and BindBaseFragment, called in this order: initData (only when
 * there are arguments), initView, then doBusiness; onViewClick for the click views and
 * refreshView for every non-null LiveData value.
 */
interface IBindBaseView {

    /** 页面参数 */
    fun initData(bundle: Bundle)

    /** 初始化控件 */
    fun initView(savedInstanceState: Bundle?)

    /** 业务逻辑，默认无 */
    fun doBusiness() {}

    /** 点击事件 */
    fun onViewClick(view: View)

    /** LiveData 数据回调 */
    fun refreshView(any: Any)

    /** 是否需要沉浸式状态栏 */
    fun isNeedImmersion(): Boolean

    /** 状态栏是否浅色模式（深色文字） */
    fun isLightModel(): Boolean
}
