/*
 * Wraps one OkDownload task in a process-wide singleton that holds one url, directory and file
 * name at a time, along with optional progress, success and failure callbacks. initDownLoad must
 * run first. It stores those values, builds the task, and at once reports a file that is already
 * complete or any saved partial progress. startDownload then enqueues that task, records the total
 * length when the breakpoint info is ready, and forwards progress offsets. At the end it turns the
 * library's end cause into either the success callback or a failure callback with a DownloadState.
 * cancelDownLoad stops that same task.
 */
package com.welronex.model.lslib.helper

import com.welronex.model.lslib.extension.getFileMd5Name
import com.blankj.utilcode.util.LogUtils
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.SpeedCalculator
import com.liulishuo.okdownload.StatusUtil
import com.liulishuo.okdownload.core.breakpoint.BlockInfo
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo
import com.liulishuo.okdownload.core.cause.EndCause
import com.liulishuo.okdownload.core.listener.DownloadListener4WithSpeed
import com.liulishuo.okdownload.core.listener.assist.Listener4SpeedAssistExtend
import java.io.File

class DownLoadHelper private constructor() {

    /**
     * Matches the EndCause values handled in taskEnd one to one; COMPLETED goes to the success
     * callback, so only the other constants ever reach the failure callback.
     */
    enum class DownloadState {
        COMPLETED,
        ERROR,
        CANCELED,
        FILE_BUSY,
        SAME_TASK_BUSY,
        PRE_ALLOCATE_FAILED
    }

    companion object {
        /**
         * Every caller gets the same helper, so a second initDownLoad replaces the task, the
         * stored values and the callbacks of the first.
         */
        val instance: DownLoadHelper by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            DownLoadHelper()
        }
    }

    private val TAG: String = javaClass.simpleName

    /**
     * Until initDownLoad has built a task from non-empty arguments, startDownload and
     * cancelDownLoad throw UninitializedPropertyAccessException when they read this.
     */
    private lateinit var task: DownloadTask

    private var mUrl: String? = null
    /**
     * Stored without a trailing separator, so the callbacks can build the full path as path,
     * File.separator, file name.
     */
    private var mPath: String? = null
    private var mFileName: String? = null

    private var mProgressListener: ((currentSize: Long, totalSize: Long) -> Unit)? = null

    private var mSuccessListener: ((downPath: String, downUrl: String) -> Unit)? = null

    private var mFailureListener: ((downPath: String, downUrl: String, downloadState: DownloadState) -> Unit)? =
        null

    /**
     * Returns early for a file already on disk, which initDownLoad has already reported. Once an
     * earlier run has ended with anything but SAME_TASK_BUSY, the three values are null and
     * nothing is enqueued, so initDownLoad must run again before a restart.
     */
    fun startDownload() {
        if (StatusUtil.getStatus(task) == StatusUtil.Status.COMPLETED) return
        // The listener captures this, and it stays 0 until infoReady runs, so progress reported
        // before then has a total of 0.
        var totalSize = 0L
        if (!mUrl.isNullOrEmpty() && !mPath.isNullOrEmpty() && !mFileName.isNullOrEmpty()) {
            task.enqueue(object : DownloadListener4WithSpeed() {

                override fun blockEnd(
                    task: DownloadTask,
                    blockIndex: Int,
                    info: BlockInfo?,
                    blockSpeed: SpeedCalculator
                ) {
                }

                override fun connectEnd(
                    task: DownloadTask,
                    blockIndex: Int,
                    responseCode: Int,
                    responseHeaderFields: MutableMap<String, MutableList<String>>
                ) {
                }

                override fun connectStart(
                    task: DownloadTask,
                    blockIndex: Int,
                    requestHeaderFields: MutableMap<String, MutableList<String>>
                ) {
                }

                override fun infoReady(
                    task: DownloadTask,
                    info: BreakpointInfo,
                    fromBreakpoint: Boolean,
                    model: Listener4SpeedAssistExtend.Listener4SpeedModel
                ) {
                    // On a resumed download this length comes from the saved breakpoint info
                    // rather than a fresh response.
                    totalSize = info.totalLength
                }

                override fun progressBlock(
                    task: DownloadTask,
                    blockIndex: Int,
                    currentBlockOffset: Long,
                    blockSpeed: SpeedCalculator
                ) {
                }

                override fun taskEnd(
                    task: DownloadTask,
                    cause: EndCause,
                    realCause: Exception?,
                    taskSpeed: SpeedCalculator
                ) {
                    // Any end cause not listed here calls no callback, but it still clears the
                    // stored values below.
                    when (cause) {
                        EndCause.COMPLETED -> {
                            mSuccessListener?.invoke(
                                "$mPath${File.separator}$mFileName",
                                mUrl!!
                            )
                        }
                        EndCause.ERROR -> {
                            mFailureListener?.invoke(
                                "$mPath${File.separator}$mFileName",
                                mUrl!!,
                                DownloadState.ERROR
                            )
                        }
                        EndCause.FILE_BUSY -> {
                            mFailureListener?.invoke(
                                "$mPath${File.separator}$mFileName",
                                mUrl!!, DownloadState.FILE_BUSY
                            )
                        }
                        EndCause.CANCELED -> {
                            mFailureListener?.invoke(
                                "$mPath${File.separator}$mFileName",
                                mUrl!!, DownloadState.CANCELED
                            )
                        }
                        EndCause.SAME_TASK_BUSY -> {
                            mFailureListener?.invoke(
                                "$mPath${File.separator}$mFileName",
                                mUrl!!, DownloadState.SAME_TASK_BUSY
                            )
                        }
                        EndCause.PRE_ALLOCATE_FAILED -> {
                            mFailureListener?.invoke(
                                "$mPath${File.separator}$mFileName",
                                mUrl!!,
                                DownloadState.PRE_ALLOCATE_FAILED
                            )
                        }
                        else -> {}
                    }
                    realCause?.printStackTrace()
                    // Cleared only after the callbacks above, which still read these fields;
                    // mUrl!! would throw if they were cleared first. A SAME_TASK_BUSY end leaves
                    // them for the task that is still running.
                    if (cause != EndCause.SAME_TASK_BUSY) {
                        mUrl = null
                        mPath = null
                        mFileName = null
                    }
                }

                override fun taskStart(task: DownloadTask) {
                }

                override fun progress(
                    task: DownloadTask,
                    currentOffset: Long,
                    taskSpeed: SpeedCalculator
                ) {
                    LogUtils.aTag(
                        TAG,
                        "$currentOffset+++++++++$totalSize"
                    )
                    // Offsets count the whole file. For example, 5242880 after infoReady has set
                    // 10485760 reports half of the file.
                    mProgressListener?.invoke(currentOffset, totalSize)
                }
            })
        }
    }

    fun cancelDownLoad() {
        task.cancel()
    }

    /**
     * The default file name comes from getFileMd5Name(url), so one url always maps to the same
     * file and its breakpoint can be found again.
     */
    fun initDownLoad(
        url: String,
        path: String,
        fileName: String = getFileMd5Name(url),
        progressListener: ((currentSize: Long, totalSize: Long) -> Unit)? = null,
        successListener: ((downPath: String, downUrl: String) -> Unit)? = null,
        failureListener: ((downPath: String, downUrl: String, downloadState: DownloadState) -> Unit)? = null
    ) {
        if (url.isNotEmpty() && path.isNotEmpty() && fileName.isNotEmpty()) {
            mUrl = url
            // Removes one trailing separator only, so "/sdcard/dl/" becomes "/sdcard/dl".
            mPath = if (path.endsWith(File.separator)) {
                path.substring(0, path.lastIndex)
            } else {
                path
            }
            mFileName = fileName
            mProgressListener = progressListener
            mSuccessListener = successListener
            mFailureListener = failureListener
            // Callbacks are delivered on the UI thread, with progress calls at least 30 ms apart.
            // The task itself is built from the path as passed, not the trimmed copy.
            task = DownloadTask.Builder(url, File(path))
                .setFilename(fileName)
                .setMinIntervalMillisCallbackProcess(30)
                .setAutoCallbackToUIThread(true)
                .setPassIfAlreadyCompleted(false)
                .build()
            // Reports the completed file right away, before startDownload is ever called.
            if (StatusUtil.getStatus(task) == StatusUtil.Status.COMPLETED) {
                mSuccessListener?.invoke("$mPath${File.separator}$fileName", url)
            }
            // Saved breakpoint info lets the caller show partial progress at once, for example
            // 4096 of 10240 bytes.
            StatusUtil.getCurrentInfo(task)?.let {
                mProgressListener?.invoke(it.totalOffset, it.totalLength)
            }
        } else {
            // Empty arguments leave the previous task, values and callbacks as they were.
            LogUtils.eTag(TAG, "请确定 url? path? fileName? 不为空")
        }
    }
}
