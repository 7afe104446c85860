/*
 * Builds non-cancelable alert dialogs over the top activity for permission prompts. The rationale
 * dialog hands the user's choice back to the pending permission request. The settings dialog sends
 * the user to the app's details screen, or runs an optional callback on cancel. Both dialogs wrap
 * show() in the same DialogShowUtils focus and navigation-bar calls.
 */
package com.welronex.model.lslib.permission

import androidx.appcompat.app.AlertDialog
import com.welronex.model.lslib.R
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.PermissionUtils
import com.kaopiz.kprogresshud.DialogShowUtils

object PermissionDialogHelper {


    /**
     * OK resumes the pending request with again(true), and Cancel aborts it with again(false);
     * setCancelable(false) means one of the two buttons must settle the request.
     */
    fun showRationaleDialog(shouldRequest: PermissionUtils.OnRationaleListener.ShouldRequest, msg: Int = R.string.permission_rationale_app_message) {
        val alertDialog = AlertDialog.Builder(ActivityUtils.getTopActivity())
            .setTitle(android.R.string.dialog_alert_title)
            .setMessage(msg)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                shouldRequest.again(true)
            }
            .setNegativeButton(android.R.string.cancel) { _, _ ->
                shouldRequest.again(false)
            }
            .setCancelable(false)
            .create()
        // The window calls run in a fixed order: focusNotAle before show(), then hideNavigationBar
        // and clearFocusNotAle once the window is showing.
        DialogShowUtils.focusNotAle(alertDialog.window)
        alertDialog.show()
        DialogShowUtils.hideNavigationBar(alertDialog.window)
        DialogShowUtils.clearFocusNotAle(alertDialog.window)
    }


    /**
     * cancel defaults to null, so Cancel simply closes the dialog unless a callback is supplied.
     */
    fun showOpenAppSettingDialog(cancel: (() -> Unit)? = null, msg: Int = R.string.permission_denied_forever_app_message) {
        val alertDialog = AlertDialog.Builder(ActivityUtils.getTopActivity())
            .setTitle(android.R.string.dialog_alert_title)
            .setMessage(msg)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                PermissionUtils.launchAppDetailsSettings()
            }
            .setNegativeButton(android.R.string.cancel) { _, _ ->
                cancel?.invoke()
            }
            .setCancelable(false)
            .create()
        DialogShowUtils.focusNotAle(alertDialog.window)
        alertDialog.show()
        DialogShowUtils.hideNavigationBar(alertDialog.window)
        DialogShowUtils.clearFocusNotAle(alertDialog.window)
    }
}
