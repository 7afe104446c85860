/*
 * Holds app-wide settings in a companion object so they are read as Constants.name with no
 * instance. The folder names here are joined by PathConfig.Directory into storage paths.
 * moduleName is the only var, so PathConfig reads whatever value it holds when a path is built.
 */
package com.welronex.model.lslib.constants

class Constants {

    /**
     * const members must be primitives or strings known when the code is built. That is why
     * moduleName, which can change, is a plain var.
     */
    companion object {

        /**默认点击时长*/
        const val defaultClickDuration = 300L
        /**默认域名*/
        const val defaultHost = "http://host.example/"

        const val screenWidth = 375
        const val screenHeight = 667

        /**默认绘制颜色*/
        const val DEFAULT_PLOT_COLOR = "#FF409bc6"

        /**项目名*/
        const val projectName: String = "WelroNex"
        /**模块名(日志文件处用,内部参数)*/
        var moduleName: String = ""

        /**apk插件*/
        const val apkName: String = "apk"
        /**固件插件*/
        const val firmwareName: String = "firmware"
        /**日志文件*/
        const val logName: String = "log"
        /**崩溃日志文件*/
        const val crashName: String = "crash"
        /**临时文件*/
        const val tempName: String = "temp"
        /**文件文档*/
        const val fileName: String = "file"
        /**轨迹文件*/
        const val gpsName: String = "gps"
        /**数据文件*/
        const val dataName: String = "data"

        /**作业文件*/
        const val jobName: String = "job"
        /**插件文件*/
        const val pluginName: String = "plugin"
        /**网络缓存*/
        const val netCacheName: String = "net_cache"


    }

}
