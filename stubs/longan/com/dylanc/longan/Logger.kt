// Stand-in for Longan's logger (Longan is not served here): android.util.Log output tagged with the
// simple class name of the calling stack frame, written from the app's callers.
package com.dylanc.longan

import android.util.Log

enum class LogLevel(val priority: Int) {
    INFO(Log.INFO)
}

/**
 * Frames of the stack walk itself and of this logger, which are skipped when looking for the
 * caller's class.
 */
val StackTraceElement.isIgnorable: Boolean
    get() = className.startsWith("dalvik.system.VMStack") ||
        className.startsWith("java.lang.Thread") ||
        className.startsWith("com.dylanc.longan.")

/**
 * The class name without package and without the suffix of nested, anonymous or lambda classes.
 */
val StackTraceElement.simpleClassName: String
    get() = className.substringAfterLast('.').substringBefore('$')

fun log(level: LogLevel, tag: String, message: Any?, thr: Throwable?) {
    val text = if (thr == null) message.toString() else "$message\n${Log.getStackTraceString(thr)}"
    Log.println(level.priority, tag, text)
}

private fun callerTag(): String =
    Thread.currentThread().stackTrace.find { !it.isIgnorable }?.simpleClassName.orEmpty()

fun logI(message: Any?) = log(LogLevel.INFO, callerTag(), message, null)

fun String.logI() = log(LogLevel.INFO, callerTag(), this, null)

fun logi(message: Any?) = log(LogLevel.INFO, callerTag(), message, null)

fun logInfo(message: Any?) = log(LogLevel.INFO, callerTag(), message, null)
