/*
 * Extensions on any object that pass JSON conversion to GsonUtil, and field reads, field writes
 * and method calls to ReflectionUtils.
 */
package com.welronex.common.ex

import com.welronex.common.utils.GsonUtil
import com.welronex.common.utils.ReflectionUtils

fun Any.toJsonStr(): String = GsonUtil.toJson(this)

fun <T> Any.getFieldValue(fieldName: String): T? {
    // The cast to T is unchecked, so a wrong T fails only where the result is used.
    return ReflectionUtils.getFieldValue(this, fieldName) as T?
}

fun Any.setFieldValue(fieldName: String, value: Any) {
    ReflectionUtils.setFieldValue(this, fieldName, value)
}

fun Any.invokeMethod(methodName: String, vararg args: Any) {
    ReflectionUtils.invokeMethod(this, methodName, args)
}
