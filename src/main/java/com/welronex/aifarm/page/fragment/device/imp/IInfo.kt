/*
 * Describes a displayed device: ids, image and title, online and expiry status, edit and delete
 * resource ids, a mutable location, edit, rebind and delete actions, and a link back to its
 * IDeviceInfo.
 */
package com.welronex.aifarm.page.fragment.device.imp

interface IInfo {

    fun getAifId(): Long
    fun getVmeId(): String
    fun getTerminalCode(): String
    fun getImageUrl(): String
    fun getTitleText(): String
    fun getOnLine(): Int
    fun getExpired(): Int
    fun isOnline(): Boolean
    fun isNotExpired(): Boolean
    fun picMode(): Int

    fun getEditRes(): Int
    fun getDeleteRes(): Int
    fun getEditIcon(): Int

    fun edit()
    fun getLat(): Double
    fun getLon(): Double

    fun updateLocation(lon: Double, lat: Double)
    fun dataLoaded(): Boolean
    fun showToMap(): Boolean
    fun changeBind()
    fun delete()
    fun getDeviceInfo(): IDeviceInfo?
}
