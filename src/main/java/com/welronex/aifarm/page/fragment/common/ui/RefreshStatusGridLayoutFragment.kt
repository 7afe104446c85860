/*
 * Refresh list page whose list is laid out by a one-column XGridLayoutManager.
 */
package com.welronex.aifarm.page.fragment.common.ui

import androidx.recyclerview.widget.LinearLayoutManager
import com.xuexiang.xui.adapter.recyclerview.XGridLayoutManager

// 使用网格布局管理器的刷新列表页
class RefreshStatusGridLayoutFragment<T> : RefreshStatusLayoutFragment<T>() {
    /**
     * Set only when getLayoutManager runs; reading it earlier throws.
     */
    lateinit var xGridLayoutManager: XGridLayoutManager

    override fun getLayoutManager(): LinearLayoutManager {
        // A span count of 1 gives one column, and each call replaces the stored instance.
        xGridLayoutManager = XGridLayoutManager(requireContext(), 1)
        return xGridLayoutManager
    }
}
