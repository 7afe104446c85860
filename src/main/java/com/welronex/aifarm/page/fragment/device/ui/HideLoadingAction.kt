/*
 * TrackResultCall passes this to addPlayTraceData, which can then call fragment.hideLoading().
 */
package com.welronex.aifarm.page.fragment.device.ui

/** 隐藏轨迹加载弹窗 */
class HideLoadingAction(private val fragment: DeviceInfoFragment) : (() -> Unit) {
    override fun invoke() {
        fragment.hideLoading()
    }

}
