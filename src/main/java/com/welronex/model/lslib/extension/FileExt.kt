package com.welronex.model.lslib.extension

import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.FileUtils

/**
 * Creates the folder (and its parents) when missing and returns the path unchanged.
 */
fun getFilePathWithCreate(path: String): String {
    FileUtils.createOrExistsDir(path)
    return path
}

/**
 * Extension of a file name, path or URL without the dot, as written ("a/b.7z?x=1" gives "7z");
 * "" when there is none.
 */
fun getFileType(name: String): String = FileUtils.getFileExtension(name.substringBefore('?'))

/**
 * Upper-case hex MD5 of the string.
 */
fun String.getMd5String(): String = EncryptUtils.encryptMD5ToString(this)

/**
 * File name for a download: the MD5 of the URL plus the URL's extension, so one URL always maps to
 * one file.
 */
fun getFileMd5Name(url: String): String {
    val type = getFileType(url)
    return if (type.isEmpty()) url.getMd5String() else "${url.getMd5String()}.$type"
}
