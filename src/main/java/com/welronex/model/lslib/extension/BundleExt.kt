/*
 * Reads extras from Bundle and Intent, and casts arbitrary values, returning a default instead of
 * throwing on a missing key. Missing strings become "", and missing or non-matching lists and
 * arrays become new empty containers. Most helpers compare the exact runtime class, so a subclass
 * does not match. For lists, only the outer class is compared, and isArrayList and asArrayList
 * look only at the first element.
 */
package com.welronex.model.lslib.extension

import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf

/**
 * Builds the extras of the start helpers; each value must be of a type a Bundle can hold
 * (bundleOf throws IllegalArgumentException otherwise).
 */
fun getBundle(params: Array<out Pair<String, Any?>>): Bundle = bundleOf(*params)

/**
 * An empty string is returned when the key is missing or maps to null.
 */
fun Bundle.getStringWithDefault(key: String) = getString(key) ?: ""
fun Intent.getStringWithDefault(key: String) = getStringExtra(key) ?: ""
/**
 * Only a plain ArrayList passes, so a LinkedList or an ArrayList subclass returns an empty list;
 * element types are not checked here.
 */
inline fun <reified T> Bundle.getArrayWithDefault(key: String): ArrayList<T> {
    getSerializable(key)
        ?.apply {
            return takeIf { it.javaClass == ArrayList::class.java }
                ?.let {
                    try {
                        it as ArrayList<T>
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                } ?: ArrayList<T>()
        }
    return ArrayList<T>()
}
/**
 * Same rules as the Bundle version, reading through getSerializableExtra.
 */
inline fun <reified T> Intent.getArrayWithDefault(key: String): ArrayList<T> {
    getSerializableExtra(key)
        ?.apply {
            return takeIf { it.javaClass == ArrayList::class.java }
                ?.let {
                    try {
                        it as ArrayList<T>
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                } ?: ArrayList<T>()
        }
    return ArrayList<T>()
}
/**
 * The result is null when the key is absent; because T is reified, a value of another class fails
 * the cast and also gives null.
 */
inline fun <reified T> Bundle.getModelWithDefault(key: String): T? {
    return getSerializable(key)
        ?.let {
            try {
                it as T
            } catch (e: Exception) {
                null
            }
        }
}
inline fun <reified T> Intent.getModelWithDefault(key: String): T? {
    return getSerializableExtra(key)
        ?.let {
            try {
                it as T
            } catch (e: Exception) {
                null
            }
        }
}

/**
 * The class must equal T exactly, so asking a String for Any? gives null even though the cast
 * would succeed.
 */
inline fun <reified T> Any.asAny(): T? {
    return if (javaClass == T::class.java) {
        try {
            this as T
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    } else null
}

/**
 * Unlike asAny, a mismatch throws ClassCastException.
 */
inline fun <reified T> Any.asModel(): T {
    return this as T
}

/**
 * The runtime array class must equal Array<T>'s; an Array<String> requested as Array<Any> returns
 * an empty array.
 */
inline fun <reified T> Any.asArray(): Array<T> {
    return if (this is Array<*>)
        this.takeIf { it.javaClass == Array<T>::class.java }?.let {
            try {
                it as Array<T>
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        } ?: arrayOf() else arrayOf()
}

/**
 * T is ignored, and primitive arrays such as IntArray are not Array<*>, so they give false.
 */
inline fun <reified T> Any.isArray(): Boolean = this is Array<*>

/**
 * The result is 1 when the first element is a T, 0 for an empty ArrayList, and -1 for a non-list
 * or a first element of another type.
 */
inline fun <reified T> Any.isArrayList(): Int = (this as? ArrayList<*>)?.let {
    if (it.size > 0) {
        if (it[0] is T) 1 else -1
    } else 0
} ?: -1

/**
 * An empty input list yields a new empty list, not the same instance.
 */
inline fun <reified T> Any.asArrayList(): ArrayList<T> {
    return (this as? ArrayList<*>)?.let {
        if (it.size > 0)
            if (it[0] is T)
                this.javaClass.takeIf { item -> item == ArrayList::class.java }?.let {
                    try {
                        this as ArrayList<T>
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                } ?: ArrayList<T>()
            else ArrayList<T>()
        else ArrayList<T>()
    } ?: ArrayList<T>()
}
