/*
 * A function object that builds a new DeviceStatisticsFragment on each invocation.
 */
package com.welronex.aifarm.page.fragment.device.ui

object DeviceStatisticsFactory  : (() -> DeviceStatisticsFragment){
    override fun invoke(): DeviceStatisticsFragment {
        return DeviceStatisticsFragment()
    }
}
