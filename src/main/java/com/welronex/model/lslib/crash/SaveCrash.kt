/*
 * Writes crash reports to text files in a chosen folder, through one shared instance. init must
 * run first: it sets the folder and the file cap and reads the app version. saveException runs a
 * fixed sequence. It first deletes the oldest reports beyond the cap. It then copies the version
 * and Build fields into infos. Finally it writes those entries and the stack traces to a file
 * named by the time, and logs the path. infos lives as long as the instance, so keys from an
 * earlier call are overwritten, not cleared.
 */
package com.welronex.model.lslib.crash

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import com.welronex.model.lslib.config.PathConfig
import com.blankj.utilcode.util.FileUtils
import java.io.File
import java.io.FileOutputStream
import java.io.PrintWriter
import java.io.StringWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.Locale
import kotlin.LazyThreadSafetyMode

//异常捕获类
class SaveCrash private constructor() {

    /**
     * Null until init runs. Both pruning and writing use this folder.
     */
    private var crashFilePath: String? = null

    private val TAG = javaClass.simpleName

    /**
     * Key to value pairs written at the top of each report, one "key=value" per line.
     */
    private val infos = HashMap<String, String>()

    /**
     * Caps how many crash files stay in the folder.
     */
    private var maxCrashFiles = 10

    /**
     * These defaults stay when the package lookup fails or versionName is null.
     */
    private var versionName = "unknown"
    private var versionCode = -1
    //日志的文件名时间
    private val format = SimpleDateFormat("MM-dd HH-mm-ss", Locale.getDefault())

    //单例模式(懒加载)
    companion object {
        // With SYNCHRONIZED, only one SaveCrash is built even if several threads touch instance
        // first at once.
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            SaveCrash()
        }
    }

    /**
     * Lets Java callers use overloads that leave out the trailing defaulted parameters.
     */
    @JvmOverloads
    fun init(context: Context, crashFilePath: String? = "", maxCrashFiles: Int = 0) {
        Log.i(TAG, "init()")
        // A null or empty path falls back to PathConfig.Directory.crashPath. Reading it starts
        // Directory, which builds all of its folder paths.
        if (crashFilePath.isNullOrEmpty()) this.crashFilePath = PathConfig.Directory.crashPath else this.crashFilePath = crashFilePath
        // Zero or a negative value keeps the current cap, which starts at 10.
        if (maxCrashFiles > 0) this.maxCrashFiles = maxCrashFiles
        Log.i(TAG, "Path: ${this.crashFilePath}; File Max Size: ${this.maxCrashFiles}")
        try {
            // A package name that is not found throws. The catch below then leaves the default
            // version values.
            val packageInfo: PackageInfo? = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_ACTIVITIES)
            if (packageInfo != null) {
                // 获得versionName和versionCode，表示version信息
                versionName = packageInfo.versionName ?: versionName
                versionCode = packageInfo.versionCode
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // 异常保存
    fun saveException(ex: Throwable?): Boolean {
        Log.i(TAG, "saveException()")
        // Null returns false without touching any files. Otherwise the result is true even if
        // writing the file failed.
        if (ex == null) {
            return false
        }
        //在文件夹中清理废弃的文件
        clearUselessReport()
        //收集崩溃设备基本信息
        collectDeviceInfo()
        //保存崩溃信息到文件
        val crashFile = saveCrashInfo2File(ex)
        //上传崩溃文件
        sendCrashFile2Server(crashFile)
        return true
    }

    // 清理垃圾
    private fun clearUselessReport() {
        Log.i(TAG, "clearUselessReport()")
        val files = FileUtils.listFilesInDir(crashFilePath)
        if (files != null && files.size > maxCrashFiles) {
            // Sorts ascending by last-modified time, so the oldest files come first and are the
            // ones deleted.
            files.sortWith(Comparator { file, file1 -> FileUtils.getFileLastModified(file).compareTo(FileUtils.getFileLastModified(file1)) })
            for (i in files.indices) {
                // Keeps the newest maxCrashFiles files. With 12 files and a limit of 10, indices 0
                // and 1 are deleted. Cleanup runs before the new file is written, so one more file
                // can exist afterwards.
                if (i >= files.size - maxCrashFiles) break
                FileUtils.delete(files[i])
            }
        }
    }

    // 收集部分手机信息，注意权限
    private fun collectDeviceInfo() {
        Log.i(TAG, "collectDeviceInfo()")
        infos["versionName"] = versionName
        infos["versionCode"] = versionCode.toString() + ""
        // Reads every declared field of Build by reflection with a null receiver. A field that
        // fails to read is logged and skipped, and the rest are still collected.
        val fields = Build::class.java.declaredFields
        for (field in fields) {
            try {
                field.isAccessible = true
                infos[field.name] = field.get(null).toString()
                Log.d(TAG, field.name + " : " + field.get(null))
            } catch (e: Exception) {
                Log.e(TAG, "an error occured when collect crash info$e")
            }

        }
    }

    // 保存错误信息到文件
    private fun saveCrashInfo2File(ex: Throwable): String? {
        Log.i(TAG, "saveCrashInfo2File()")
        val sb = StringBuffer()
        for ((key, value) in infos) {
            sb.append("$key=$value\n")
        }

        val writer = StringWriter()
        val printWriter = PrintWriter(writer)
        ex.printStackTrace(printWriter)
        var cause: Throwable? = ex.cause
        while (cause != null) {
            cause.printStackTrace(printWriter)
            cause = cause.cause
        }
        // Closing the PrintWriter flushes the traces into the StringWriter before it is read.
        printWriter.close()

        val result = writer.toString()
        sb.append(result)


        var path: String? = null
        try {
            val time = System.currentTimeMillis()
            val timestamp = Date(time)
            val timeStr = format.format(timestamp)
            // Names follow the pattern MM-dd HH-mm-ss plus .txt. A second report in the same
            // second gets the same name, and FileOutputStream replaces that file.
            val fileName = "$timeStr.txt"
            path = "$crashFilePath${File.separator}$fileName"
            // Writes only when the folder exists or can be created.
            if (FileUtils.createOrExistsDir(crashFilePath)) {
                // use closes the stream even when write throws. Kotlin's toByteArray encodes the
                // text as UTF-8.
                FileOutputStream(path).use { fos ->
                    fos.write(sb.toString().toByteArray())
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "an error occured while writing file..." + e)
            // Any failure while naming or writing returns null.
            path = null
        }

        return path
    }

    //上传崩溃数据(当前仅输出日志)
    private fun sendCrashFile2Server(crashFile: String?) {
        // Only logs the path; nothing is sent.
        Log.i(TAG, "sendCrashFile2Server()$crashFile")
    }
}
