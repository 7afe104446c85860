/*
 * Lets a fragment pick a plot file, accepts only zip or GeoJSON content of at most 5 MB, and
 * copies it into a cache subfolder for the caller. The picker callback works on the IO dispatcher
 * within the view lifecycle scope. It reads the type, display name and size from the content
 * resolver, then posts the copied file to the main looper. Each copy wipes the subfolder first, so
 * it holds one file at a time, and cleanCache deletes it.
 */
package com.welronex.aifarm.utils

import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import androidx.fragment.app.Fragment
import com.welronex.aifarm.R
import com.blankj.utilcode.util.FileUtils
import com.dylanc.longan.viewLifecycleScope
import com.xuexiang.xui.utils.XToastUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * cb receives the copied cache file on the main thread. It is not called when the type or size
 * check fails.
 */
class PlotFileUtils(val fragment: Fragment, cb: (File) -> Unit) {
    private val filePicker = FilePickerUtil(fragment) { uri ->
        fragment.viewLifecycleScope.launch {
            withContext(Dispatchers.IO) {
                val mime = getFileMimeType(uri)
                // If the name lookup throws, the extension is empty, so GeoJSON must then be
                // recognised by its MIME type alone.
                val ext = try {
                    FileUtils.getFileExtension(getFileNameFromUri(uri))
                } catch (e: Exception) {
                    ""
                }

                // Any zip counts as a shapefile bundle, and its contents are not inspected here.
                val isShp = mime == "application/zip" || mime == "application/x-zip-compressed"
                val isGeoJson =
                    mime == "application/geo+json" || mime == "application/json" || ext.equals(
                        "geojson", true
                    )
                if (!isShp && !isGeoJson) {
                    XToastUtils.toast(fragment.getString(R.string.shp_file_type_error))
                    return@withContext
                }

                // 检查文件大小
                if (getFileSize(uri) > 5 * 1024 * 1024) {
                    XToastUtils.toast(fragment.getString(R.string.file_size_5mb))
                    return@withContext
                }

                // 复制文件到私有目录
                val targetFile = File(fragment.requireContext().cacheDir, CACHE_DIR)
                val tempFile = copyUriToShpFolder(uri, targetFile)
                mHandler.post {
                    cb(tempFile)
                }
            }
        }
    }

    private val mHandler = Handler(Looper.getMainLooper())
    private val CACHE_DIR = "plot"


    fun openPicker() {
        filePicker.openPicker()
    }

    private fun getFileMimeType(uri: Uri): String? {
        var mimeType = fragment.requireContext().contentResolver.getType(uri)
        // When the resolver reports no type, the type is inferred from the display name's
        // extension, so a file without a known extension yields null.
        if (mimeType == null) {
            val extension = MimeTypeMap.getFileExtensionFromUrl(getFileNameFromUri(uri))
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
        }
        return mimeType
    }

    private fun getFileNameFromUri(uri: Uri): String? {
        fragment.requireContext().contentResolver.query(
            uri, arrayOf(
                MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.RELATIVE_PATH,
                MediaStore.MediaColumns.DATA
            ), null, null, null
        )?.use { cursor ->
            if (cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME))
            }
        }
        return null
    }


    private fun getFileSize(uri: Uri): Long {
        fragment.requireContext().contentResolver.query(
            uri,
            null,
            null,
            null,
            null
        )?.use { cursor ->
            if (cursor.moveToFirst()) {
                // Reads only the first row. Without a row or cursor the size is reported as 0.
                return cursor.getLong(cursor.getColumnIndexOrThrow(OpenableColumns.SIZE))
            }
        }
        return 0
    }

    private fun copyUriToShpFolder(uri: Uri, targetDir: File): File {
        // 递归删除目标目录（如果存在）
        targetDir.deleteRecursively()
        targetDir.mkdirs()

        // 创建目标文件
        val fileName = getFileNameFromUri(uri)
            ?.let { File(it).name }
            ?.takeIf { it.isNotEmpty() && it != "." && it != ".." }
            ?: "tmp"
        val targetFile = File(targetDir, fileName)

        // 从 Uri 读取数据并写入目标文件
        fragment.requireContext().contentResolver.openInputStream(uri)?.use { input ->
            targetFile.outputStream().use { output ->
                input.copyTo(output)
            }
        }
        return targetFile
    }

    fun cleanCache() {
        File(fragment.requireContext().cacheDir, CACHE_DIR).deleteRecursively()
    }
}
