/*
 * Downloads a URL to a file on disk without blocking, using one shared OkHttp client that is
 * created on first use. It reports start, whole-percent progress, the finished file or an error
 * message to an optional listener. The call returns as soon as the request is enqueued, and every
 * listener callback except onStart runs on OkHttp's worker thread, so a listener that updates the
 * UI must switch threads itself. Unsuccessful or bodyless responses are passed back through
 * onFailure so they reach the same onError path as network errors.
 */
package com.welronex.common.utils

import android.content.Context
import com.welronex.common.R
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

object DownloadUtil {
    /**
     * Created on first use and then shared by every download, so all calls reuse the same
     * connection pool.
     */
    private val client by lazy { OkHttpClient() }

    /**
     * fileDir and fileName are joined with the platform separator, and any existing file at that
     * path is deleted before the request is sent.
     */
    fun download(context: Context, url: String, fileDir: String, fileName: String, listener: DownloadListener?) {
        val dir = File(fileDir)
        if (!dir.exists()) {
            // mkdir creates only the last path level, so the parent of fileDir must already exist.
            dir.mkdir()
        }
        val file = File(fileDir + File.separator + fileName)
        if (file.exists()) {
            file.delete()
        }
        listener?.onStart()
        val request = Request.Builder().url(url).build()
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                e.printStackTrace()
                // Falls back to a localized resource string when the exception has no message.
                listener?.onError(e.message ?: context.getString(R.string.download_failed))
            }

            override fun onResponse(call: Call, response: Response) {
                if (!response.isSuccessful || response.body == null) {
                    response.close()
                    // The response is closed first to release the connection; onFailure then turns
                    // this into the same onError callback used for network errors.
                    onFailure(call, IOException("Failed to download file: $response"))
                    return
                }

                var inputStream: InputStream? = null
                var fos: FileOutputStream? = null
                try {
                    inputStream = response.body!!.byteStream()
                    fos = FileOutputStream(file)
                    val buffer = ByteArray(2048)
                    var read: Int
                    var total = 0L
                    // contentLength is -1 when the server sends no length, which keeps fileSize
                    // non-positive and suppresses every progress report below.
                    val fileSize = response.body?.contentLength() ?: 0L
                    // When the size is known, starting at -1 makes the first chunk always report; after that a report
                    // fires only when the whole percent changes, e.g. 1024 of 4096 bytes gives 25.
                    var progress = -1
                    while (inputStream.read(buffer).also { read = it } != -1) {
                        fos.write(buffer, 0, read)
                        total += read
                        val progressTemp = (total * 100f / fileSize).toInt()
                        if (fileSize > 0 && progress != progressTemp) {
                            progress = progressTemp
                            listener?.onProgress(progress)
                        }
                    }
                    fos.flush()

                    if (file.exists()) {
                        listener?.onFinish(file)
                    } else {
                        onFailure(call, IOException("Failed to download file: $response"))
                    }
                } catch (e: Exception) {
                    // A read or write failure reports the response description rather than the
                    // exception text; the finally block still closes both streams.
                    listener?.onError("Failed to download file: $response")
                } finally {
                    inputStream?.close()
                    fos?.close()
                }
            }
        })
    }

    interface DownloadListener {
        fun onStart()
        fun onProgress(progress: Int)
        fun onFinish(file: File)
        fun onError(errorMsg: String)
    }
}
