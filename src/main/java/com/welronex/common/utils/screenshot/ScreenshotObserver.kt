/*
 * Watches MediaStore image changes on the main thread and calls showPop when the changed image's
 * display name contains "screenshot" in any case. A Uri equal to ScreenshotUtil.newUri is skipped,
 * so repeated notifications for one image prompt once, and any exception from the query is only
 * printed.
 */
package com.welronex.common.utils.screenshot

import android.content.Context
import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import com.dylanc.longan.logI
import org.koin.core.component.KoinComponent

class ScreenshotObserver(
  private val context: Context,
  private val showPop: () -> Unit
) : ContentObserver(Handler(Looper.getMainLooper())),KoinComponent{

  override fun onChange(selfChange: Boolean, uri: Uri?) {
    super.onChange(selfChange, uri)

    logI("uri: $uri $selfChange")
    try {
      uri?.let {
        if (isScreenshotUri(it) && it != ScreenshotUtil.newUri) {
          ScreenshotUtil.newUri = it
          showPop.invoke()
        }
      }
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }

  private fun isScreenshotUri(uri: Uri): Boolean {
    val projection = arrayOf(
      MediaStore.Images.Media.DISPLAY_NAME,
      MediaStore.Images.Media.RELATIVE_PATH,
      MediaStore.Images.Media.DATA
    )
    // Only the first row is read; a null cursor or no rows counts as not a screenshot.
    context.contentResolver.query(uri, projection, null, null, null)?.use { cursor ->
      if (cursor.moveToFirst()) {
        val displayName: String =
          cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME))
        return displayName.contains("screenshot", true)
      }
    }
    return false
  }
}
