/*
 * Makes Gson return an empty string, 0, 0.0, 0L or false, instead of null, when a value read for a
 * String or a primitive int, double, long or boolean comes back null. create wraps the next
 * adapter in Gson's chain, passes writes straight through, and on read swaps a null result for the
 * value from createDefaultInstance.
 */
package com.welronex.common.utils.gson

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

//空安全避免崩溃
class NullSafeTypeAdapterFactory : TypeAdapterFactory {
    override fun <T : Any> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T> {
        // getDelegateAdapter skips this factory, so the wrapper does not end up wrapping itself.
        val delegateAdapter = gson.getDelegateAdapter(this, type)

        return object : TypeAdapter<T>() {
            override fun write(outJR: JsonWriter, value: T?) {
                delegateAdapter.write(outJR, value)
            }

            override fun read(inJR: JsonReader): T {
                val result = delegateAdapter.read(inJR)
                if (result == null) {
                    // Matching uses the raw class, so a boxed Integer field is not int and its
                    // null stays null.
                    val defaultValue = createDefaultInstance(type.rawType)
                    @Suppress("UNCHECKED_CAST")
                    return (defaultValue ?: result) as T
                }
                return result
            }
        }
    }


    /**
     * 当反序列化的字段为 String、int、double、long、boolean 类型且值为 null 时返回默认值，
     * 其他类型仍返回 null
     */
    private fun createDefaultInstance(type: Class<*>): Any? {
        return when {
            type == String::class.java -> ""
            type == Int::class.javaPrimitiveType -> 0
            type == Double::class.javaPrimitiveType -> 0.0
            type == Long::class.javaPrimitiveType -> 0L
            type == Boolean::class.javaPrimitiveType -> false
            else -> null
        }
    }
}
