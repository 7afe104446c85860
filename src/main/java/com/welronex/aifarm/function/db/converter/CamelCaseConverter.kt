/*
 * Room converters between camelCase and snake_case strings. Each makes one left-to-right pass over
 * the characters into a StringBuilder.
 */
package com.welronex.aifarm.function.db.converter

import androidx.room.TypeConverter

object CamelCaseConverter {
    @TypeConverter
    fun fromCamelCase(camelCase: String): String {
        // 将驼峰命名转换为下划线命名
        return camelCaseToSnakeCase(camelCase)
    }

    @TypeConverter
    fun toCamelCase(snakeCase: String): String {
        // 将下划线命名转换为驼峰命名
        return snakeCaseToCamelCase(snakeCase)
    }

    /**
     * Example: "userName" gives "user_name" and "Name" gives "name", with no leading underscore.
     * Runs of capitals are split per letter, so "URLId" gives "u_r_l_id".
     */
    private fun camelCaseToSnakeCase(input: String): String {
        val stringBuilder = StringBuilder()
        for (i in input.indices) {
            val currentChar = input[i]

            if (currentChar.isUpperCase()) {
                // 在大写字母前添加下划线，除非是第一个字符
                if (i > 0) {
                    stringBuilder.append('_')
                }
                // 将大写字母转换为小写
                stringBuilder.append(currentChar.lowercaseChar())
            } else {
                // 直接追加其他字符
                stringBuilder.append(currentChar)
            }
        }

        return stringBuilder.toString()
    }

    /**
     * Example: "user_name" gives "userName". A leading underscore capitalises the next letter, so
     * "_id" gives "Id". Repeated underscores act as one, and a trailing underscore is dropped. The
     * round trip is not exact, since "Name" becomes "name".
     */
    private fun snakeCaseToCamelCase(input: String): String {
        val stringBuilder = StringBuilder()
        var nextUpper = false

        for (i in input.indices) {
            val currentChar = input[i]

            if (currentChar == '_') {
                // 标记下一个字符应该是大写字母
                nextUpper = true
            } else {
                // 如果下一个字符应该是大写字母，则将当前字符转换为大写字母
                if (nextUpper) {
                    stringBuilder.append(currentChar.uppercaseChar())
                    nextUpper = false
                } else {
                    // 直接追加其他字符
                    stringBuilder.append(currentChar)
                }
            }
        }

        return stringBuilder.toString()
    }
}
