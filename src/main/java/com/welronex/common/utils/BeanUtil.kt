package com.welronex.common.utils

import kotlin.reflect.KMutableProperty
import kotlin.reflect.KProperty1
import kotlin.reflect.KType
import kotlin.reflect.KVisibility
import kotlin.reflect.full.isSubtypeOf
import kotlin.reflect.full.memberProperties

object BeanUtil {
    val TAG: String = BeanUtil::class.java.simpleName

    // 按属性名把 source 的公开属性值复制到 destination 的同名可写属性上，类型不兼容或出错时跳过
    inline fun <reified T : Any, reified R : Any> copyProperties(
        source: T,
        destination: R,
        vararg ignoreProps: KProperty1<T, *>,
    ): R {
        val sourceClass = T::class
        val destinationClass = R::class

        val sourceProperties = sourceClass.memberProperties
            .associateBy { it.name }
            .toMutableMap()

        val destinationProperties = destinationClass.memberProperties
            .associateBy { it.name }
        val ignorePropertyNames = ignoreProps.map { it.name }

        sourceProperties.values.forEach { sourceProp ->

            if (sourceProp.visibility == KVisibility.PUBLIC) {
                if (sourceProp.name in ignorePropertyNames) {
                    return@forEach
                }
                val destProp = destinationProperties[sourceProp.name]
                if (destProp != null) {
                    if (isAssignable(destProp.returnType, sourceProp.returnType)) {
                        try {
                            val sourceValue = sourceProp.getter.call(source)
                            if (destProp is KMutableProperty<*>) {
                                destProp.setter.call(destination, sourceValue)
                            }
                        } catch (_: Exception) {
                        }
                    }
                }
            }
        }

        return destination
    }

    fun isAssignable(destinationType: KType, sourceType: KType): Boolean {
        return destinationType.isSubtypeOf(sourceType)
    }
}
