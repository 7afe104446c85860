/*
 * Device menu entries, each paired with a string code from "0" to "9" in declaration order and a
 * Chinese label.
 */
package com.welronex.aifarm.type

enum class DeviceEquipMenuType(val type: String,val desc: String) {
    DEVICE_INFO("0","设备信息"),
    HISTORY_TRACK("1","历史轨迹"),
    HISTORY_JOB("2","历史作业"),
    LOCATION_NAVIGATION("3","位置导航"),
    REAL_TIME_TRACK("4","实时轨迹"),
    NETWORK_AB_LINE("5","网络AB线"),
    VEHICLE_ALERT("6","车辆预警"),
    NEARBY_BASE_STATION("7","附近基站"),
    TRAFFIC_RENEWAL("8","流量续费"),
    VEHICLE_PARAMETERS("9","车辆参数");
}
