/*
 * Reads fields, writes fields and calls methods by name through Java reflection, including private
 * members, and silently swallows every failure.
 */
package com.welronex.common.utils

import java.lang.reflect.Field

object ReflectionUtils {
    /**
     * 反射获取对象的字段值
     */
    fun getFieldValue(obj: Any, fieldName: String): Any? {
        var value: Any? = null
        try {
            // Finds only fields declared on the object's runtime class, not inherited ones; a
            // lookup failure returns null, the same as a field holding null.
            val field: Field = obj.javaClass.getDeclaredField(fieldName)
            field.isAccessible = true
            value = field.get(obj)
        } catch (e: Exception) {
        }
        return value
    }

    /**
     * 反射设置对象的字段值
     */
    fun setFieldValue(obj: Any, fieldName: String, value: Any) {
        try {
            val field: Field = obj.javaClass.getDeclaredField(fieldName)
            field.isAccessible = true
            field.set(obj, value)
        } catch (e: Exception) {
        }
    }

    /**
     * 反射调用对象的方法
     */
    fun invokeMethod(obj: Any, methodName: String, vararg args: Any?): Any? {
        var result: Any? = null
        try {
            val clazz: Class<*> = obj.javaClass
            // Types come from the arguments' runtime classes, so an Int argument gives
            // java.lang.Integer and will not match a parameter declared as primitive int.
            val paramTypes = args.map { it?.javaClass  }.toTypedArray()
            val method = clazz.getDeclaredMethod(methodName, *paramTypes)
            method.isAccessible = true
            result = method.invoke(obj, *args)
        } catch (e: Exception) {
        }
        return result
    }
}
