/*
 * Wraps blankj PermissionUtils so callers request a permission and get back either a granted or a
 * denied callback. Each request attaches a rationale hook, which shows PermissionDialogHelper's
 * rationale dialog, and a FullCallback. On denial, a permanent refusal also shows the
 * open-settings dialog before the denied listener runs. The single-permission path differs from
 * request only in that it uses permission-specific message resources.
 */
package com.welronex.model.lslib.permission

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import com.welronex.model.lslib.R
import com.blankj.utilcode.util.PermissionUtils

object PermissionHelper {


    interface OnPermissionDeniedListener {
        fun onPermissionDenied()
    }

    interface OnPermissionGrantedListener {
        fun onPermissionGranted()
    }

    fun requestRecordAudio(
        listener: OnPermissionGrantedListener,
        deniedListener: OnPermissionDeniedListener,
    ) {
        // Goes through request rather than requestSingle, so the microphone prompt uses the
        // generic default rationale and denied-forever messages.
        request(
            listener, deniedListener, "MICROPHONE"
        )
    }

    fun requestNotification(context: Context) {
        NotificationManagerCompat.from(context).areNotificationsEnabled()
    }

    fun requestCamera(
        listener: OnPermissionGrantedListener,
        deniedListener: OnPermissionDeniedListener,
    ) {
        // The two resources are the rationale text and the text shown after a permanent refusal,
        // in that order.
        requestSingle(
            listener, deniedListener, "CAMERA", R.string.permission_camera_rationale_message, R.string.permission_camera_denied_forever_message
        )
    }

    fun requestStorage(
        listener: OnPermissionGrantedListener,
        deniedListener: OnPermissionDeniedListener,
    ) {
        requestSingle(
            listener, deniedListener, "STORAGE", R.string.permission_storage_rationale_message, R.string.permission_storage_denied_forever_message
        )
    }

    fun requestPhone(
        listener: OnPermissionGrantedListener,
        deniedListener: OnPermissionDeniedListener,
    ) {
        requestSingle(
            listener, deniedListener, "PHONE",
            R.string.permission_phone_rationale_message,
            R.string.permission_phone_denied_forever_message
        )
    }

    fun requestLocation(
        listener: OnPermissionGrantedListener,
        deniedListener: OnPermissionDeniedListener,
    ) {
        requestSingle(
            listener, deniedListener, "LOCATION",
            R.string.permission_location_rationale_message,
            R.string.permission_location_denied_forever_message
        )
    }


    /**
     * Any number of permission names go into one PermissionUtils request. grantedListener fires
     * only from onGranted, and deniedListener only from onDenied.
     */
    fun request(
        grantedListener: OnPermissionGrantedListener,
        deniedListener: OnPermissionDeniedListener,
        vararg permissions: String?,
    ) {
        PermissionUtils.permission(*permissions).rationale { _, shouldRequest ->
            PermissionDialogHelper.showRationaleDialog(shouldRequest)
        }.callback(object : PermissionUtils.FullCallback {
            override fun onGranted(granted: List<String>) {
                grantedListener.onPermissionGranted()
            }

            // If even one permission is in deniedForever, the settings dialog appears.
            // deniedListener is then called on every denial, whether temporary or permanent, and
            // without waiting for that dialog's result.
            override fun onDenied(deniedForever: List<String>, denied: List<String>) {
                if (deniedForever.isNotEmpty()) {
                    PermissionDialogHelper.showOpenAppSettingDialog()
                }
                deniedListener.onPermissionDenied()
            }
        }).request()
    }

    /**
     * Same flow as request, but for one permission name. shouldMsg replaces the rationale text and
     * deniedMsg replaces the settings-dialog text.
     */
    private fun requestSingle(
        grantedListener: OnPermissionGrantedListener,
        deniedListener: OnPermissionDeniedListener,
        permissions: String?,
        shouldMsg: Int,
        deniedMsg: Int,
    ) {
        PermissionUtils.permission(permissions
        ).rationale { _, shouldRequest ->
            PermissionDialogHelper.showRationaleDialog(shouldRequest, shouldMsg)
        }.callback(
            object : PermissionUtils.FullCallback {
                override fun onGranted(granted: List<String>) {
                    grantedListener.onPermissionGranted()
                }

                override fun onDenied(deniedForever: List<String>, denied: List<String>) {
                    if (deniedForever.isNotEmpty()) {
                        PermissionDialogHelper.showOpenAppSettingDialog(msg = deniedMsg)
                    }
                    deniedListener.onPermissionDenied()
                }
            }
        ).request()
    }


    /**
     * Passes the name straight to PermissionUtils.isGranted and returns its answer without
     * prompting.
     */
    fun hasPermission(permissions: String): Boolean {
        return PermissionUtils.isGranted(permissions)
    }
}
