/*
 * Stores strings and Gson-serialized objects as one file per key in a cache folder under the app's
 * files directory, and reads them back. init must run first: it sets the shared cacheDir and the
 * isInitialized flag. saveData and readData check that flag, and the clear methods return early
 * without it. saveObj and readObj convert objects to and from JSON and pass through saveData and
 * readData, while the remaining methods return paths or delete files by key, by prefix or all at
 * once.
 */
package com.welronex.common.utils

import android.content.Context
import com.google.gson.reflect.TypeToken
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.FileWriter
import java.io.IOException

/**
 * 文件读写
 */
object DataCacheUtil {
    val TAG = "Map_DataCache"
    /**
     * Set only by init. isExist and the path getters skip the initialization check, so calling
     * them before init throws UninitializedPropertyAccessException.
     */
    private lateinit var cacheDir: File
    private var isInitialized = false
    const val TIMEOUT = 20L

    /**
     * 初始化，使用前调用
     */
    fun init(context: Context) {
        // The flag makes repeated init calls no-ops, so the first Context's files directory stays
        // the cache root.
        if (!isInitialized) {
            cacheDir = File(context.filesDir.absolutePath + "/cache/")
            if (!cacheDir.exists()) {
                cacheDir.mkdirs()
            }
            isInitialized = true
        }
    }

    fun saveObj(key: String, obj: Any) {
        saveData(key, GsonUtil.toJson(obj))
    }


    fun saveData(key: String, value: String): String? {
        check(isInitialized) { "LayerDataCache has not been initialized." }
        val start = System.currentTimeMillis()
        //保存先写入临时目录
        var theTempFile: String? = null
        //实际保存路径
        var finalFile: String? = null
        try {
            // Data is written to "<key>.temp" first. For example, key "home" writes home.temp and
            // then renames it to home, so a write that stops midway leaves only the .temp file,
            // not a partly written key file.
            val writeTempFile = File(cacheDir, "$key.temp")
            if (writeTempFile.exists()) {
                writeTempFile.delete()

            }
            FileWriter(writeTempFile).use { writer ->
                writer.write(value)
                writer.flush()
            }
            // Set only after the writer has closed. Together with finalFile, it tells the finally
            // block whether a temp file was written but never moved into place.
            theTempFile = writeTempFile.absolutePath
            //写入成功后重命名
            val writeFinalFile = File(cacheDir, key)
            if (writeFinalFile.exists()) {
                writeFinalFile.delete()
            }
            writeTempFile.renameTo(writeFinalFile)
            finalFile = writeFinalFile.absolutePath
            val size = String.format("%.4f", writeFinalFile.length() / 1024.0 / 1024.0)

            val timeCost = System.currentTimeMillis() - start
        } catch (e: IOException) {
            e.printStackTrace()

        } finally {
            val finalTime = System.currentTimeMillis() - start

            // The catch handles only IOException, but this cleanup also runs when other exceptions
            // propagate. It deletes the leftover .temp file whenever the rename step was not
            // reached.
            if (theTempFile != null && finalFile == null) {
                val theTemp = File(theTempFile)
                if (theTemp.exists()) {
                    theTemp.delete()
                }
            }
        }
        // Null means the save did not complete; otherwise this is the absolute path of the key
        // file.
        return finalFile
    }

    inline fun <reified T> readObj(key: String): T? {
        val cacheData = readData(key)
        // Because T is reified, the anonymous TypeToken subclass keeps generic arguments such as
        // List<Foo> for Gson. A missing or unreadable file returns null without parsing.
        return cacheData?.let { GsonUtil.gson.fromJson<T>(it, object : TypeToken<T>() {}.type) }
    }

    /**
     * 读取界面数据
     */
    fun readData(key: String): String? {
        check(isInitialized) { "LayerDataCache has not been initialized." }
        val start = System.currentTimeMillis()
        try {
            val readFile = File(cacheDir, key)
            if (!readFile.exists()) {
                val timeCost = System.currentTimeMillis() - start
                return null
            }
            BufferedReader(FileReader(readFile)).use { bufferedReader ->
                val result = StringBuilder()
                var line: String? = null
                while ((bufferedReader.readLine().also({ line = it })) != null) {
                    result.append(line)
                }
                val timeCost = System.currentTimeMillis() - start
                return result.toString()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val timeCost = System.currentTimeMillis() - start
        return null
    }

    /**
     * 缓存文件是否存在
     */
    fun isExist(key: String): Boolean {
        val file = File(cacheDir, key)
        return file.exists()
    }

    fun getFilePath(key: String): String {
        val cacheFile = File(cacheDir, key)
        return cacheFile.absolutePath
    }

    fun getRootFileDir(): File {
        return cacheDir
    }

    /**
     * 缓存文件的根目录路径
     */
    fun getRootFileDirPath(): String {
        return cacheDir.absolutePath
    }

    /**
     * 清理单个缓存
     */
    fun clearCache(key: String) {
        if (!isInitialized) {
            return
        }
        try {
            val cacheFile = File(cacheDir, key)
            if (cacheFile.exists()) {
                cacheFile.delete()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 清除所有缓存
     */
    fun clearAllCache() {
        if (!isInitialized) {
            return
        }
        try {
            // deleteRecursively also removes subdirectories and their contents. clearCache and
            // clearCacheWithPrefix use delete, which removes a directory only if it is empty.
            cacheDir.listFiles()?.forEach { it.deleteRecursively() }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 清除文件夹中存在指定前缀的缓存文件
     */
    fun clearCacheWithPrefix(prefix: String) {
        if (!isInitialized) {
            return
        }
        try {
            val files = cacheDir.listFiles()
            files?.let {
                for (file in it) {
                    // Temp files match too, so prefix "home" deletes home, home_v2 and home.temp.
                    if (file.name.startsWith(prefix)) {
                        file.delete()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
