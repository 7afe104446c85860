// Stand-in for Longan's activity-result helpers (Longan is not served here): launchers registered
// through the AndroidX Activity Result API, written from the app's callers.
package com.dylanc.longan.activityresult

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment

fun ActivityResultCaller.registerForStartActivityResult(
    callback: ActivityResultCallback<ActivityResult>
): ActivityResultLauncher<Intent> =
    registerForActivityResult(ActivityResultContracts.StartActivityForResult(), callback)

/**
 * onAllGranted runs when every permission is granted. Otherwise the denied permissions go to
 * onNeverAskAgain when the system will no longer ask for any of them, else to onDenied.
 */
fun Fragment.registerForRequestMultiplePermissionsResult(
    onAllGranted: () -> Unit,
    onNeverAskAgain: (List<String>) -> Unit,
    onDenied: (List<String>) -> Unit
): ActivityResultLauncher<Array<String>> =
    registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
        dispatchPermissions(result, { shouldShowRequestPermissionRationale(it) }, onAllGranted, onNeverAskAgain, onDenied)
    }

fun ComponentActivity.registerForRequestMultiplePermissionsResult(
    onAllGranted: () -> Unit,
    onNeverAskAgain: (List<String>) -> Unit,
    onDenied: (List<String>) -> Unit
): ActivityResultLauncher<Array<String>> =
    registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
        dispatchPermissions(result, { ActivityCompat.shouldShowRequestPermissionRationale(this, it) }, onAllGranted, onNeverAskAgain, onDenied)
    }

private fun dispatchPermissions(
    result: Map<String, Boolean>,
    showRationale: (String) -> Boolean,
    onAllGranted: () -> Unit,
    onNeverAskAgain: (List<String>) -> Unit,
    onDenied: (List<String>) -> Unit
) {
    val deniedList = result.filterValues { !it }.keys.toList()
    when {
        deniedList.isEmpty() -> onAllGranted()
        deniedList.none(showRationale) -> onNeverAskAgain(deniedList)
        else -> onDenied(deniedList)
    }
}
