/*
 * Holds app-wide settings, chiefly the API base address, which follows the selected environment
 * and can be overridden by a system property.
 */
package com.welronex.aifarm.config

import com.welronex.aifarm.type.EnvType

/**
 * 工程配置类
 */
object AppConfig {
    val APP_NAME = "AIFARM"

    val AES_KEY = "YOUR_AES_KEY_16B"

    /**
     * Assigning env rewrites baseApiUrl for RELEASE, DEV and TEST, and any other value leaves it
     * unchanged; the initial RELEASE value never runs this setter.
     */
    var env = EnvType.RELEASE
        set(value) {
            field = value
            when (field) {
                EnvType.RELEASE -> {
                    baseApiUrl = "http://aifarm.example/"
                }

                EnvType.DEV -> {
                    baseApiUrl = "http://192.168.2.3:52380/"
                }

                EnvType.TEST -> {
                    baseApiUrl = "http://test.aifarm.example:9000/aifarm/"
                }

                else -> {}
            }
        }

    /**
     * base_api地址；系统属性 aifarm.baseApiUrl 优先（指向本机的替身服务器）
     */
    var baseApiUrl: String = "http://aifarm.example/"
        get() = System.getProperty("aifarm.baseApiUrl") ?: field
        /**
         * Only the env setter can change the stored address, yet the getter returns the
         * aifarm.baseApiUrl system property instead whenever it is set.
         */
        private set


}
