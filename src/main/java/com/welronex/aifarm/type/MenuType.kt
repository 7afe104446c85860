/*
 * Menu entries, each with an English key and a Chinese label.
 */
package com.welronex.aifarm.type

enum class MenuType(val type: String,val desc: String) {
    BASELINE("Baseline","基准线"),
    TASK("Task","任务"),
    SETTINGS("Settings","设置"),
    MESSAGE("Message","消息")
}
