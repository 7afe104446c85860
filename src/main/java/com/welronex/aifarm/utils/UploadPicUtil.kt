/*
 * Lets a fragment pick an image from the gallery, crop it, and upload an image file. selectPic
 * asks for the image-read permission that fits the SDK level. Only when every requested permission
 * is granted does it open the gallery picker. The picked Uri goes to crop, and the cropped Uri
 * goes to the callback set through setImageUriCallback. upload sends a file-scheme Uri's file
 * directly if it exists; any other Uri is first copied into a cache subfolder. All three launchers
 * are registered when the object is built, so it must be constructed while the fragment is still
 * being initialised.
 */
package com.welronex.aifarm.utils

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.provider.OpenableColumns
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.welronex.aifarm.R
import com.welronex.aifarm.bean.vo.UploadFileVO
import com.welronex.aifarm.component.open.api.UploadApiService
import com.welronex.common.base.BaseComponent
import com.welronex.common.interface_.HttpResCall
import com.dylanc.longan.activityresult.registerForRequestMultiplePermissionsResult
import com.dylanc.longan.logI
import com.theartofdev.edmodo.cropper.CropImage
import java.io.File
import java.util.Locale
import org.koin.core.component.inject

class UploadPicUtil(val fragment: Fragment) : BaseComponent() {

    /**
     * Resolved lazily through Koin injection the first time upload uses it.
     */
    private val uploadApiService: UploadApiService by inject()

    // 资源启动器
    private val resultLauncher = fragment.registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            //处理返回数据,获取uri,并裁剪
            result.data?.data?.let { crop(it) }
        }
    }

    // 权限请求启动器
    private val permissionLauncher =
        fragment.registerForRequestMultiplePermissionsResult(onAllGranted = {
            // 只有全部权限都允许,才打开相册
            openAlbum()
        }, onNeverAskAgain = { deniedList ->

        }, onDenied = { deniedList ->

        })

    // 启动裁剪,通过回调函数返回裁剪后的Uri
    private var imageUriCallback: ((Uri) -> Unit)? = null

    /**
     * Each call replaces the previous callback, so only the latest one gets cropped Uris; if none
     * is set, crop results are dropped.
     */
    fun setImageUriCallback(call: (Uri) -> Unit) {
        imageUriCallback = call
    }
    private val cropLauncher = fragment.registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // CropImage.getActivityResult reads the crop outcome from the returned Intent, and its
            // uri points at the cropped output image.
            val rs = CropImage.getActivityResult(result.data)
            imageUriCallback?.invoke(rs.uri)
        }
    }

    /**
     * 选择图片
     */
    fun selectPic() {
        // 请求权限
        val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // On API 33 and above, READ_MEDIA_IMAGES is the permission for reading images instead
            // of READ_EXTERNAL_STORAGE.
            arrayOf(
                Manifest.permission.READ_MEDIA_IMAGES,
            )
        } else {
            // Android 12 及以下使用旧权限
            arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
        }
        // The album opens only from the all-granted callback; the denial callbacks do nothing, so
        // a refusal ends the flow silently.
        permissionLauncher.launch(permissions)
    }

    /**
     * 打开相册
     */
    private fun openAlbum() {
        // ACTION_PICK on the external images collection returns the chosen item's Uri in the
        // result Intent's data.
        val pickImageIntent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        resultLauncher.launch(pickImageIntent)
    }

    /**
     * 裁剪
     */
    fun crop(uri: Uri) {
        // Clears earlier crop outputs from the cache root before a new crop. "cropped_1.PNG" is
        // deleted, while "cropped.txt" and directories are kept.
        context().cacheDir.listFiles()?.forEach { file ->
            if (file.isFile && file.name.startsWith("cropped") && (file.name.endsWith(".jpg", ignoreCase = true) || file.name.endsWith(
                    ".png",
                    ignoreCase = true
                ))
            ) {
                file.delete()
            }
        }
        // Flipping and rotation are disabled, output is PNG, and the crop button label comes from
        // a string resource.
        val cropIntent = CropImage.activity(uri)
            .setAllowFlipping(false)
            .setAllowRotation(false)
            .setOutputCompressFormat(Bitmap.CompressFormat.PNG)
            .setCropMenuCropButtonTitle(fragment.getString(R.string.crop_pic))
            .getIntent(context())
        cropLauncher.launch(cropIntent)
    }

    /**
     * 根据URI和类型上传文件
     *
     * @param uri 文件的URI
     * @param type 文件类型，来自FilePathType枚举
     *
     */
    fun upload(uri: Uri, type: FilePathType, call: HttpResCall<UploadFileVO>) {
        // Captured by the success callback, so whichever file is finally uploaded is deleted when
        // that callback runs.
        var file: File? = null
        call.setSuccessCall {
            file?.delete()
            false
        }
        call.setSuccessCall {
            file?.delete()
            false
        }

        // 检查URI是否为文件类型
        if (uri.scheme == "file") {
            // For a file-scheme Uri the existing file itself is uploaded with no copy, so the
            // success callback deletes that original file.
            file = File(uri.path ?: "")
            if (file.exists()) {
                // 如果是文件类型URI，直接上传该文件
                uploadApiService.upload(fragment.viewLifecycleOwner.lifecycleScope, type.name.lowercase(Locale.ROOT), file, call)
                return
            }
        }
        // 获取文件名
        val fileName = getFileName(uri)
        // Reached for content Uris or a missing file; "tmp_pic" is used when no display name can
        // be read.
        file = createTempFileFromUri(uri, fileName ?: "tmp_pic")
        logI("update load pic type:${type.name.lowercase()} name:$fileName")
        // 通过调用server方法，将文件上传到服务器
        uploadApiService.upload(fragment.viewLifecycleOwner.lifecycleScope, type.name.lowercase(Locale.ROOT), file, call)
    }

    /**
     * 获取文件名
     *
     * @param uri 文件的URI
     * @return 文件名，如果无法获取则返回null
     */
    private fun getFileName(uri: Uri): String? {
        // 使用ContentResolver查询文件名
        return context().contentResolver.query(uri, null, null, null, null)?.use {
            // 从查询结果中获取文件名的列索引
            val displayName = OpenableColumns.DISPLAY_NAME
            // getColumnIndex returns -1 when the column is absent, so both that and an empty
            // cursor lead to null.
            val nameIndex = it.getColumnIndex(displayName)
            // 移动到第一条结果
            if (it.moveToFirst() && nameIndex != -1) {
                // 获取文件名并返回
                it.getString(nameIndex)
            } else {
                // 如果无法获取文件名，则返回null
                null
            }
        }
    }

    /**
     * 从给定的Uri创建临时文件
     *
     * @param uri 文件的Uri
     * @param fileName 文件名
     * @return 创建的临时文件
     */
    private fun createTempFileFromUri(uri: Uri, fileName: String): File {
        // 获取输入流
        val inputStream = context().contentResolver.openInputStream(uri)
        // 获取应用程序的缓存目录
        val tempDir = File(context().cacheDir.absolutePath + File.separator + "tempUpload")
        // The folder is wiped on every call, so only the newest copy is kept there.
        if (tempDir.exists()) tempDir.deleteRecursively()
        tempDir.mkdirs()
        // Keeps only the last path segment, e.g. "a/b.jpg" becomes "b.jpg"; empty, "." or ".."
        // fall back to "tmp_pic".
        val baseName = File(fileName).name.takeUnless { it.isEmpty() || it == "." || it == ".." } ?: "tmp_pic"
        val tempFile = File(tempDir, baseName)
        // If the resolver returns no input stream, nothing is copied and the returned file is
        // empty.
        val outputStream = tempFile.outputStream()
        // 使用use函数确保流在使用完毕后被关闭
        inputStream?.use { input ->
            outputStream.use { output ->
                // 复制输入流到输出流
                input.copyTo(output)
            }
        }
        // 返回创建的临时文件
        return tempFile
    }

    /**
     * requireContext throws when the fragment is not attached, so every method that needs a
     * context must run while it is attached.
     */
    private fun context() = fragment.requireContext()

    /**
     * 文件路径类型
     */
    enum class FilePathType {
        // The constant's name lowercased with Locale.ROOT is sent as the upload type, e.g. MACHINE
        // becomes "machine".
        MACHINE,
        TERMINAL,
        TOOL,
        AVATAR,
        FEEDBACK
    }
}
