/*
 * Fetches update info for a supported language and downloads an update APK, showing progress in a
 * notification and then opening the system installer. getInfo narrows the language and hands the
 * request to UpdateApiService. download refuses to run while isUpdating is set, then prepares the
 * notification channel and builder and passes a listener to DownloadUtil. The listener posts
 * notification changes through the main-thread handler. On finish or error it cancels the
 * notification and clears isUpdating. The class also works out whether a chessboard square is
 * white from its coordinates.
 */
package com.welronex.aifarm.component.open

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper

import androidx.core.app.NotificationCompat
import androidx.core.content.FileProvider

import com.welronex.aifarm.bean.vo.UpdateVO
import com.welronex.aifarm.component.open.api.UpdateApiService
import com.welronex.common.R
import com.welronex.common.base.BaseComponent
import com.welronex.common.interface_.HttpResCall
import com.welronex.common.utils.DownloadUtil
import com.blankj.utilcode.util.PathUtils
import com.liulishuo.okdownload.OkDownloadProvider

import java.io.File

import kotlinx.coroutines.CoroutineScope

import org.koin.core.annotation.Single

@Single
class UpdateComponent(
    val updateApiService: UpdateApiService,
    val configComponent: ConfigComponent
) : BaseComponent() {

    /**
     * Set before a download starts and cleared only in the listener's finish and error callbacks,
     * so a second download call in between just shows a toast.
     */
    private var isUpdating = false // 添加状态锁
    private var notificationManager: NotificationManager? = null
    private var notificationBuilder: NotificationCompat.Builder? = null
    private val channelId = "download_channel"
    /**
     * The same id is used by notify and cancel, so progress updates replace one notification and
     * the final cancel removes it.
     */
    private val notificationId = 101123
    /**
     * Notification updates and cancels go through this handler, so they run on the main thread
     * whatever thread DownloadUtil calls the listener from.
     */
    private val handler = Handler(Looper.getMainLooper())

    fun getInfo(
        viewModelScope: CoroutineScope,
        call: HttpResCall<UpdateVO>
    ) {
        var curLanguage = configComponent.getCurLanguage()
        // Any other language falls back to zh; for example "de" is sent as "zh".
        if (!arrayOf("zh", "ru", "en").contains(curLanguage)) {
            curLanguage = "zh"
        }
        updateApiService.getInfo(viewModelScope, curLanguage, call)
    }

    fun download(context: Context, vo: UpdateVO, icon: Int) {
        if (isUpdating) {
            showToast(R.string.updating)
            return
        }

        isUpdating = true

        // 获取通知管理器
        notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?


        // 创建通知渠道 (Android 8.0+)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                channelId,
                "update_app",
                NotificationManager.IMPORTANCE_LOW
            ).apply {
                description = "update_app"
            }
            notificationManager?.createNotificationChannel(channel)
        }

        // 初始化通知构建器
        notificationBuilder = NotificationCompat.Builder(OkDownloadProvider.context, channelId)
            .setSmallIcon(icon)
            .setContentTitle(context.getString(R.string.apk_download))
            .setContentText(String.format(context.getString(R.string.apk_downloading_format), 0))
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .setAutoCancel(true)

        showToast(R.string.start_update)
        DownloadUtil.download(
            context,
            vo.downloadUrl,
            PathUtils.getInternalAppFilesPath() + File.separator + "apk",
            "update.apk",
            object : DownloadUtil.DownloadListener {
                override fun onStart() {

                }

                // Progress is drawn against a maximum of 100, so it is treated as a percentage; 42
                // gives a bar at 42/100 and the text formatted with 42.
                override fun onProgress(progress: Int) {
                    handler.post {
                        notificationBuilder?.setProgress(
                            100,
                            progress,
                            false
                        )
                            ?.setContentText(
                                String.format(
                                    context.getString(R.string.apk_downloading_format),
                                    progress
                                )
                            )

                        // 更新通知
                        notificationManager?.notify(notificationId, notificationBuilder?.build())
                    }
                }

                // The installer is launched from the listener's thread before the cancel is
                // posted, and the lock is released last.
                override fun onFinish(file: File) {
                    installApk(context, file)
                    handler.post { notificationManager?.cancel(notificationId) }
                    isUpdating = false // 释放锁
                }

                override fun onError(errorMsg: String) {
                    showToast(errorMsg)
                    handler.post { notificationManager?.cancel(notificationId) }
                    isUpdating = false // 释放锁
                }
            })
    }

    /**
     * Opens the APK with ACTION_VIEW, and the new-task flag lets a non-activity context start it.
     */
    private fun installApk(context: Context, file: File) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val contentUri = FileProvider.getUriForFile(
                OkDownloadProvider.context,
                OkDownloadProvider.context.packageName + ".fileprovider",
                file
            )
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive")
        } else {
            intent.setDataAndType(
                Uri.fromFile(file),
                "application/vnd.android.package-archive"
            )
        }
        context.startActivity(intent)
    }


    // 判断当前方格是否为白色
    fun squareIsWhite(coordinates: String): Boolean {
        // a1为黑色，棋盘编号如下：
        // a1,b1,c1,d1...
        // a2,b2,c2,d2...
        val col = coordinates[0].code % 2
        // Compares the parity of the character codes and needs at least two characters. For a1,
        // 'a' is 97 and '1' is 49, both odd, so the result is false (black). For b1, 98 is even,
        // so the result is true (white).
        val row = coordinates[1].code % 2
        return col != row
    }
}
