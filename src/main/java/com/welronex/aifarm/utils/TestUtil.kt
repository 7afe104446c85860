/*
 * Debug helpers that print a TypedArray's recycled flag and log the current call stack.
 */
package com.welronex.aifarm.utils

import android.content.res.TypedArray
import android.util.Log

object TestUtil {

    // 使用反射访问 mRecycled 字段
    fun printTypedArrayRecycledField(typedArray: TypedArray) {
        try {
            // Reads the private mRecycled field by reflection. Failures only print a stack trace.
            val field = typedArray.javaClass.getDeclaredField("mRecycled")
            field.isAccessible = true // 允许访问私有字段
            val mRecycled = field.getBoolean(typedArray)
            println("mRecycled: $mRecycled")
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
    }

    fun logStack() {
        // The exception is never thrown. It only captures the stack.
        Log.e("StackTrace", Log.getStackTraceString(Exception("Stack trace")))
    }
}
