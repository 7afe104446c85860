/*
 * Device equipment kinds, each with a Chinese type key and a display description, which differ for
 * entries such as SPRAY and YIELD.
 */
package com.welronex.aifarm.type

enum class DeviceEquipType(val type: String,val desc: String) {
    AUTOSTEER("自动驾驶", "自动驾驶"),
    SPRAY("流量控制", "智能喷雾"),
    LEVEL("卫星平地", "卫星平地"),
    AUTONOMY("无人驾驶", "无人驾驶"),
    AIDED("辅助驾驶", "辅助驾驶"),
    FERTILIZE("变量测深施肥", "变量测深施肥"),
    YIELD("变量测产", "测产"),
    SAMPLING("采样小车", "采样小车"),
    TILLING("作业监测", "作业监测"),
    TBOX("tbox", "TBOX"),
    SEED("种肥控制", "精量播种"),
    GUIDE("引导系统", "引导系统"),
    MOWER("智能割草机", "智能割草机"),
    DRYFERT("旱田精准施肥", "旱田精准施肥");

    companion object {
        /**
         * Matches only on type, case-sensitively: "tbox" returns TBOX but "TBOX" returns null, and
         * any unknown key returns null.
         */
        fun fromType(type: String): DeviceEquipType? {
            return values().firstOrNull { it.type == type }
        }
    }
}
