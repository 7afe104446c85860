package com.welronex.model.lslib.base.inf

import android.os.Bundle
import android.view.View

/**
 * Hooks of the layout-id bases BaseActivity and BaseFragment.
 */
interface IBaseView {

    /** 布局id，不大于0时不加载布局 */
    fun bindLayout(): Int

    /** 加载布局 */
    fun setRootLayout(layoutId: Int)

    /** 页面参数 */
    fun initData(bundle: Bundle)

    /** 初始化控件，contentView 为加载的布局 */
    fun initView(savedInstanceState: Bundle?, contentView: View?)

    /** 业务逻辑 */
    fun doBusiness()

    /** 点击事件 */
    fun onViewClick(view: View)

    /** LiveData 数据回调 */
    fun refreshView(data: Any)

    /** 是否需要沉浸式状态栏 */
    fun isNeedImmersion(): Boolean

    /** 状态栏是否浅色模式（深色文字） */
    fun isLightModel(): Boolean
}
