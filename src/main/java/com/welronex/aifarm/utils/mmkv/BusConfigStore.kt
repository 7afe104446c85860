/*
 * Keeps app preferences such as display units, date format, last sync time and map display toggles
 * as properties of one singleton, each delegated to an encrypted MMKV store so that every read or
 * write goes straight to storage; each default applies until that key is first written.
 */
package com.welronex.aifarm.utils.mmkv

import com.welronex.aifarm.config.AppConfig
import com.welronex.aifarm.utils.UnitUtil
import com.dylanc.mmkv.MMKVOwner
import com.dylanc.mmkv.mmkvBool
import com.dylanc.mmkv.mmkvInt
import com.dylanc.mmkv.mmkvLong
import com.dylanc.mmkv.mmkvString
import com.tencent.mmkv.MMKV

object BusConfigStore : MMKVOwner {

    /**
     * Opened in single-process mode under the app name, with the key from AppConfig.
     */
    override val kv: MMKV = MMKV.mmkvWithID(AppConfig.APP_NAME, MMKV.SINGLE_PROCESS_MODE, AppConfig.AES_KEY)

    /**
     * 面积单位，默认平方米。
     */
    var areUnit by mmkvString(UnitUtil.UnitArea.M2.name)

    /**
     * Stored as the enum constant's name, so renaming a constant orphans saved values.
     */
    var distanceUnit by mmkvString(UnitUtil.UnitDistance.M.name)

    /**
     * 速度单位，默认km/h。
     */
    var speedUnit by mmkvString(UnitUtil.UnitSpeed.KMH.name)

    /**
     * 温度单位，默认摄氏度。
     */
    var temperatureUnit by mmkvString(UnitUtil.UnitTemperature.C.name)

    var dateFormat by mmkvString("yyyyMMdd")

    /**
     * Stays 0 until a sync time is written.
     */
    var lastSyncTaskTime by mmkvLong(0)

    var sourceTileId by mmkvInt(-1)

    var updateWhenChangeMapDb1_1 by mmkvBool(false)

    var darkMode by mmkvBool(true)

    // 农田信息显示设置（默认全部显示）
    var farmMapShowPlotName by mmkvBool(true)
    var farmMapShowPlotArea by mmkvBool(true)
    var farmMapShowBaselineName by mmkvBool(true)
    var farmMapShowBaselineLength by mmkvBool(true)
    var farmMapShowMachineBrandModel by mmkvBool(true)
    /**
     * Every map label toggle defaults to true.
     */
    var farmMapShowMachineSn by mmkvBool(true)
}
