/*
 * Resolves a remote 3D model URL to a local GLB or GLTF file path and reports the result through
 * an HttpResCall. get3dModel names cache files by the URL's MD5 and reuses a cached GLB or GLTF
 * file if one exists. Otherwise it extracts a cached 7z archive, or downloads the file on the IO
 * dispatcher. extractFile unpacks an archive into a folder named after that key. moveAndRename
 * then moves the first GLB or GLTF file from that folder into the cache root under the key name
 * and deletes the folder. The download and extraction callbacks follow each success or failure
 * with complete.
 */
package com.welronex.aifarm.component.open.api

import com.welronex.aifarm.api.ICommonApi
import com.welronex.aifarm.component.open.base.BaseApiService
import com.welronex.common.interface_.HttpResCall
import com.welronex.common.utils.DataCacheUtil
import com.welronex.model.lslib.extension.getFileType
import com.welronex.model.lslib.extension.getMd5String
import com.hzy.lib7z.IExtractCallback
import com.hzy.lib7z.Z7Extractor
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.core.cause.EndCause
import com.liulishuo.okdownload.core.listener.DownloadListener2
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.annotation.Single

/**
 * Koin provides a single shared instance of this service.
 */
@Single
class CommonApiService() : BaseApiService<ICommonApi>(ICommonApi::class.java) {

    /**
     * 该接口会下载3d模型，如果是7z文件会自动进行解压，解压完毕之后返回模型的本地路径，也可以获取到下载中，下载失败的状态
     */
    fun get3dModel(
        viewModelScope: CoroutineScope,
        url: String,
        call: HttpResCall<String>
    ) {
        // The same URL always gives the same key, and files are saved as the key plus an uppercase
        // extension, such as "<md5>.GLB".
        val fileKey = url.getMd5String()
        viewModelScope.launch(Dispatchers.IO) {
            // Branches are checked in order GLB, GLTF, 7Z, so a finished model wins over a
            // leftover archive; only the last two branches call start.
            when {
                // 如果存在glb格式的模型文件
                DataCacheUtil.isExist("${fileKey}.GLB") -> withContext(Dispatchers.Main) {
                    call.simulateSuccess(DataCacheUtil.getFilePath("${fileKey}.GLB"))
                }
                // 如果存在gltf格式的模型文件
                DataCacheUtil.isExist("${fileKey}.GLTF") -> withContext(Dispatchers.Main) {
                    call.simulateSuccess(DataCacheUtil.getFilePath("${fileKey}.GLTF"))
                }
                // 如果存在7z文件,直接进行解压
                DataCacheUtil.isExist("${fileKey}.7Z") -> {
                    call.start()
                    extractFile(fileKey, call)
                }
                // 如果一个文件都没有，就去下载
                else -> {
                    call.start()
                    // The extension is uppercased to match the uppercase names checked above; a
                    // URL ending in ".7z" gives "7Z", which sends taskEnd to extraction.
                    val fileType = getFileType(url).uppercase()
                    val saveName = "${fileKey}.$fileType"
                    // execute runs the download on the current IO thread, and
                    // setPassIfAlreadyCompleted lets a file that okdownload already records as
                    // complete finish without being fetched again.
                    DownloadTask.Builder(url, DataCacheUtil.getRootFileDir())
                        .setFilename(saveName)
                        .setPassIfAlreadyCompleted(true)
                        .build()
                        .execute(object : DownloadListener2() {
                            override fun taskStart(task: DownloadTask) {}

                            override fun taskEnd(
                                task: DownloadTask, cause: EndCause, realCause: java.lang.Exception?
                            ) {
                                // taskEnd runs for every end cause. Success needs a completed
                                // cause and the saved file; any other end drops the partial file,
                                // unless a busy end leaves it to the task that is writing it.
                                if (cause == EndCause.COMPLETED && DataCacheUtil.isExist(saveName)) {
                                    // extractFile reports success or failure and calls complete
                                    // itself, so this branch does neither.
                                    if (fileType == "7Z") {
                                        extractFile(fileKey, call)
                                    } else {
                                        call.success(DataCacheUtil.getFilePath(saveName))
                                        call.complete()
                                    }
                                } else {
                                    if (cause != EndCause.SAME_TASK_BUSY && cause != EndCause.FILE_BUSY) {
                                        DataCacheUtil.clearCache(saveName)
                                    }
                                    call.failure(500, "save model failure")
                                    call.complete()
                                }
                            }
                        })
                }
            }
        }
    }

    /**
     * 解压单个文件
     * @param fileName 原始文件的名字，不含后缀名
     */
    private fun extractFile(fileName: String, call: HttpResCall<String>) {
        val filePath = DataCacheUtil.getFilePath("${fileName}.7Z")
        // The archive is unpacked into a folder named by the key under the cache root, apart from
        // where the final model file goes.
        val tempDirPath = "${DataCacheUtil.getRootFileDirPath()}/${fileName}"
        Z7Extractor.extractFile(filePath, tempDirPath, object : IExtractCallback {
            override fun onStart() {}
            override fun onGetFileNum(fileNum: Int) {}
            override fun onProgress(name: String?, size: Long) {}

            override fun onError(errorCode: Int, message: String?) {
                call.failure(1000, "解压错误")
                call.complete()
            }

            // The archive is deleted before the move, so if moveAndRename returns null, neither
            // the archive nor the model stays cached and the next request downloads again.
            override fun onSucceed() {
                // 删除源7z文件
                DataCacheUtil.clearCache("${fileName}.7Z")
                val data =
                    moveAndRename(tempDirPath, DataCacheUtil.getRootFileDirPath(), fileName) ?: let {
                        call.failure(1000, "解压错误")
                        call.complete()
                        return
                    }
                call.success(data)
                call.complete()
            }
        })
    }

    /**
     * @param sourceDirPath 源文件夹
     * @param destinationDirPath 目标文件夹
     * @param newFileName 重命名文件
     */
    fun moveAndRename(
        sourceDirPath: String,
        destinationDirPath: String,
        newFileName: String
    ): String? {
        // Returns the moved file's absolute path, or null when the folder is missing or
        // unreadable, holds no GLB or GLTF file, or the rename fails.
        val sourceDir = File(sourceDirPath)
        val destinationDir = File(destinationDirPath)

        // 判断传入的sourceDir是否是文件夹
        if (!sourceDir.exists() || !sourceDir.isDirectory) {
            return null
        }

        // 初始化要移动的文件为null
        var fileToMove: File? = null

        // 查找文件夹中的第一个glb或gltf文件
        for (file in sourceDir.listFiles() ?: return null) {
            // Only top-level files are checked, and the first match in listFiles order is taken;
            // that order is not defined, so with several models any one may be picked.
            val fileType = getFileType(file.name).uppercase()
            if (file.isFile && (fileType == "GLB" || fileType == "GLTF")) {
                fileToMove = file
                break
            }
        }

        // 如果没有找到符合条件的文件
        if (fileToMove == null) {
            return null
        }

        // 确保目标文件夹存在，如果不存在则创建它
        if (!destinationDir.exists()) {
            destinationDir.mkdirs()
        }
        // 构建新文件名
        val fileType = getFileType(fileToMove.name).uppercase()
        // Keeps the found file's extension; for example, scene.gltf in folder abc becomes abc.GLTF
        // in the root.
        val newFile = File(destinationDir, "$newFileName.$fileType")
        val pathStr = newFile.absolutePath
        // 删除已存在的同名模型文件
        if (newFile.exists()) {
            // An existing target is removed first because renameTo can fail when the target file
            // already exists.
            newFile.delete()
        }
        // 移动并重命名文件到目标文件夹
        val success = fileToMove.renameTo(newFile)

        // 如果移动并重命名文件失败
        if (!success) {
            // On this path the temporary folder is left in place.
            return null
        }

        // 删除解压用的临时文件夹
        if (sourceDir.exists()) {
            // Every other extracted file is deleted along with the folder, including any files
            // that sit beside the model.
            sourceDir.deleteRecursively()
        }
        return pathStr
    }
}
