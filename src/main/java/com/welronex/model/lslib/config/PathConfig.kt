/*
 * Builds the directory paths the app reads and writes. The top-level properties are getters that
 * forward to PathUtils, so each read asks again. Directory puts its working folders under a root
 * made from the storage path, Constants.projectName and an optional Constants.moduleName. Each of
 * those folder paths is passed through getFilePathWithCreate. Because Directory's fields are
 * stored values set when the object is first touched, moduleName has to be set before any code
 * reads a Directory path.
 */
package com.welronex.model.lslib.config

import com.welronex.model.lslib.constants.Constants
import com.welronex.model.lslib.extension.getFilePathWithCreate
import com.blankj.utilcode.util.PathUtils
import java.io.File

/**
 *
 * 路径配置工具
 *
 */

object PathConfig {

    /**外部存储路径*/
    val externalStoragePath: String get() = PathUtils.getExternalStoragePath()//返回/sdcard/或/storage/emulated/0/或/mnt/sdcard/等外部存储路径
    /**图片路径*/
    val externalPicturesPath:String get() = PathUtils.getExternalPicturesPath()
    /**视频路径*/
    val externalMoviesPath:String get() = PathUtils.getExternalMoviesPath()
    /**文档路径*/
    val externalDocumentsPath:String get() = PathUtils.getExternalDocumentsPath()

    /**app图片文件地址*/
    val externalAppPicturesPath:String get() = PathUtils.getExternalAppPicturesPath()
    /**app视频文件地址*/
    val externalAppMoviesPath:String get() = PathUtils.getExternalAppMoviesPath()
    /**app文件文档地址*/
    val externalAppDocumentsPath:String get() = PathUtils.getExternalAppDocumentsPath()

    /**
     * Once this object is first accessed, its fields keep their values. A later change to
     * Constants.moduleName affects only new rootPath reads, not the fields already stored here.
     */
    object Directory {

        // Each path is the root, a separator, a folder name from Constants and a trailing
        // separator. rootPath is a getter, so each line here reads it anew.
        val apkPath:String = getFilePathWithCreate("$rootPath${File.separator}${Constants.apkName}${File.separator}")
        val firmwarePath:String = getFilePathWithCreate("$rootPath${File.separator}${Constants.firmwareName}${File.separator}")
        val logPath:String = getFilePathWithCreate("$rootPath${File.separator}${Constants.logName}${File.separator}")
        val crashPath:String = getFilePathWithCreate("$rootPath${File.separator}${Constants.crashName}${File.separator}")
        val tempPath:String = getFilePathWithCreate("$rootPath${File.separator}${Constants.tempName}${File.separator}")
        val filePath:String = getFilePathWithCreate("$rootPath${File.separator}${Constants.fileName}${File.separator}")
        val gpsPath:String = getFilePathWithCreate("$rootPath${File.separator}${Constants.gpsName}${File.separator}")
        val dataPath:String = getFilePathWithCreate("$rootPath${File.separator}${Constants.dataName}${File.separator}")
        val jobPath:String = getFilePathWithCreate("$rootPath${File.separator}${Constants.jobName}${File.separator}")
        // A var, unlike the fields above, so callers can point plugins at another folder at
        // runtime.
        var pluginPath:String = getFilePathWithCreate("$rootPath${File.separator}${Constants.pluginName}${File.separator}")
        // This one is built under the internal app cache path, not under rootPath, so it does not
        // depend on moduleName.
        var netCachePath:String = getFilePathWithCreate("${PathUtils.getInternalAppCachePath()}${File.separator}${Constants.netCacheName}${File.separator}")
        /**SD卡路径*/
        private val sdPath: String
            get() {
                // An empty external storage path makes the root fall back to the device root path
                // from PathUtils.
                val externalSD = PathUtils.getExternalStoragePath()
                // The non-empty branch asks PathUtils again instead of reusing externalSD.
                return if (externalSD.isEmpty()) PathUtils.getRootPath() else PathUtils.getExternalStoragePath()
            }

        // A getter, so each read rebuilds the path and calls getFilePathWithCreate again. With
        // sdPath "/storage/emulated/0" and moduleName "", logPath is built from
        // "/storage/emulated/0/WelroNex/log/".
        private val rootPath: String
            get() = if(Constants.moduleName.isEmpty()) getFilePathWithCreate("$sdPath${File.separator}${Constants.projectName}") else getFilePathWithCreate("$sdPath${File.separator}${Constants.projectName}${File.separator}${Constants.moduleName}")

    }
}
