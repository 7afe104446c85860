/*
 * Extracts a zip archive into a directory, replacing whatever that directory held. Entries are
 * read in stream order: files are written out, directories created, and any entry resolving
 * outside the target is skipped.
 */
package com.welronex.aifarm.utils

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.zip.ZipInputStream

object ZipUtils {

    /**
     * Read or write errors propagate; the target has already been wiped, so partial output may
     * remain.
     */
    @Throws(IOException::class)
    fun unzip(zipFile: File, targetDir: File) {
        // 如果目录存在，先删除
        if (targetDir.exists()) {
            targetDir.deleteRecursively()
        }
        targetDir.mkdirs()
        // The trailing separator stops a sibling such as "/data/out2" passing the prefix check for
        // "/data/out".
        val targetPath = targetDir.canonicalPath + File.separator

        ZipInputStream(FileInputStream(zipFile)).use { zipInputStream ->
            var zipEntry = zipInputStream.nextEntry
            while (zipEntry != null) {
                // A name like "../x.txt" canonicalises outside targetPath and is skipped.
                val newFile = File(targetDir, zipEntry.name)

                // 跳过解压后位于目标目录之外的条目
                if (newFile.canonicalPath.startsWith(targetPath)) {
                    // 如果是文件，直接解压
                    if (!zipEntry.isDirectory) {
                        // Parents are created here because a file's directory entry may be missing
                        // or come later.
                        newFile.parentFile?.mkdirs()
                        FileOutputStream(newFile).use { fileOutputStream ->
                            zipInputStream.copyTo(fileOutputStream)
                        }
                    } else {
                        // 如果是目录，创建目录
                        newFile.mkdirs()
                    }
                }

                zipInputStream.closeEntry()
                zipEntry = zipInputStream.nextEntry
            }
        }
    }
}
