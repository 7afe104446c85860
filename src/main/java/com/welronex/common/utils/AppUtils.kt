/*
 * Launches another installed app through an ActivityResultLauncher. The Intent is built from an
 * explicit activity component, from a package plus an action, or from the package's launch intent.
 * Each method first checks installation with getPackageInfo and silently returns if the package is
 * not found, so the caller gets no result or signal in that case.
 */
package com.welronex.common.utils

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultLauncher

object AppUtils {

    fun openAppWithActivityName(
        launcher: ActivityResultLauncher<Intent?>,
        context: Context,
        packageName: String, targetActivityClassName: String, hashMap: Map<String, String>,
    ) {
        // 1. 判断目标 App 是否已安装
        if (!isAppInstalled(context, packageName)) {
            // 目标 App 未安装，处理未安装情况
            return
        }

        // 2. 获取目标 App 的启动 Intent
        val intent = Intent()
        intent.component = ComponentName(packageName, targetActivityClassName)
        // Every map entry becomes a String extra under the same key; an empty map adds no extras.
        for (entry in hashMap.entries) {
            intent.putExtra(entry.key, entry.value)
        }
        launcher.launch(intent)
    }

    /**
     * 跳转业务方app，需要业务方强行配置action
     * @param packageName
     * @param action
     * @param hashMap
     */
    fun openAppWithAction(
        launcher: ActivityResultLauncher<Intent?>,
        context: Context,
        packageName: String, action: String, hashMap: Map<String, String>,
    ) {
        if (!isAppInstalled(context, packageName)) {
            return
        }

        // 2. 获取目标 App 的启动 Intent
        val intent = Intent()
        // Setting the package limits resolution to that app, so the action must be one that this
        // app declares.
        intent.setPackage(packageName)
        intent.action = action
        // 添加额外数据
        for (entry in hashMap.entries) {
            intent.putExtra(entry.key, entry.value)
        }
        launcher.launch(intent)
    }

    fun openAppWithPackageName(
        launcher: ActivityResultLauncher<Intent?>,
        context: Context,
        packageName: String,
    ) {
        // 打开目标 App
        if (!isAppInstalled(context, packageName)) {
            return
        }

        // This is null when the app has no launcher activity, and the null is passed to launch
        // unchanged.
        val intent = context.packageManager.getLaunchIntentForPackage(packageName)
        launcher.launch(intent)
    }

    fun isAppInstalled(context: Context, packageName: String): Boolean {
        val pm = context.packageManager
        try {
            // Only whether the lookup succeeds matters; the returned info is discarded.
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
            return true
        } catch (e: PackageManager.NameNotFoundException) {
            return false
        }
    }
}
