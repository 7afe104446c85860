/*
 * A function object that builds a new DeviceWorkTrackFragment on each invocation.
 */
package com.welronex.aifarm.page.fragment.device.ui

object DeviceWorkTrackFactory : (() -> DeviceWorkTrackFragment){
    override fun invoke(): DeviceWorkTrackFragment {
        return DeviceWorkTrackFragment()
    }

}
