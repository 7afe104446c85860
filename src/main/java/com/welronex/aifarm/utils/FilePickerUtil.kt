/*
 * Wraps one OpenDocument launcher registered on the fragment. openPicker starts it with a MIME
 * filter matching every type.
 */
package com.welronex.aifarm.utils

import android.net.Uri
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment

/**
 * 系统文件选择：须在 fragment 创建时构造（注册结果回调），选中文件后把 Uri 交给 onPicked，取消则不回调。
 */
class FilePickerUtil(fragment: Fragment, onPicked: (Uri) -> Unit) {

    private val launcher = fragment.registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
        uri?.let(onPicked)
    }

    /**
     * 打开选择器，不限类型，由调用方检查所选文件
     */
    fun openPicker() {
        launcher.launch(arrayOf("*/*"))
    }
}
