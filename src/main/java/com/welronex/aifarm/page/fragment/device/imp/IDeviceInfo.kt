/*
 * Contract for a device detail screen that refreshes views, switches between content, error and
 * no-track states, handles park and track taps, and exposes its map binding and IInfo.
 */
package com.welronex.aifarm.page.fragment.device.imp

import com.welronex.aifarm.databinding.FragmentAifMachineInfoBinding

interface IDeviceInfo {
    fun updateView(changeDevice: Boolean)
    fun resetTrack()
    fun canJumpToOtherInfo(): Boolean
    fun onParkClick(lat: Double, lon: Double)
    fun onTrackClick(startTime: String, endTime: String): Boolean
    fun onResetTimeLineClick(fromTrackLine: Boolean = true)
    fun showContentView()
    fun showErrorView(message: String)
    fun noTrackDay()
    fun updateDate(dateTime: String)


    fun getMapBinding(): FragmentAifMachineInfoBinding
    fun getInfo(): IInfo

}
