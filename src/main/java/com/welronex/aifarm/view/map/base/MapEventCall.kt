/*
 * Listener with two callbacks: one for map movement, one for single clicks.
 */
package com.welronex.aifarm.view.map.base

interface MapEventCall {
    fun moveEvent()

    /**
     * 单击回调
     */
    fun onSingleClick()
}
