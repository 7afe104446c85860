/*
 * Bit and byte helpers for reading and writing integers, ASCII text and bit fields in byte arrays.
 * Bytes pass through getInt, which yields the unsigned value 0 to 255, so shifts and masks never
 * see sign-extended bits. byte2Int and int2Byte convert between an Int and four bytes, with
 * isFromLow choosing least-significant byte first; byte2IntFromIndex and the two-byte byte2Int
 * always read low byte first. The bit-field helpers build their masks from powers of two.
 */
package com.welronex.model.lslib.utils

import kotlin.math.pow

object SysConvert {

  /**
   * Reads the byte as sign and magnitude: the top bit gives the sign and the low seven bits the
   * value, so 0x85 gives -5 and 0x80 gives 0.
   */
  fun getSigNumInt(b: Byte): Int {
    //符号位
    val flag: Int = (getInt(b) shr 7)
    val result: Int = (getInt(b) and ((0xff shr 1)))
    return if (flag == 1) {
      -result
    } else result
  }

    /**
     * Shifts right by start and keeps the low distance bits: 0xB4 with start 2 and distance 3
     * gives 0x2D masked with 7, which is 5.
     */
    fun getLowPos(b: Byte, start: Int, distance: Int): Int {
        return (getInt(b) shr start) and (2.0.pow(distance.toDouble())
            .toFloat().toInt() - 1)
    }

    /**
     * The mask 2^max minus 2^(max-distance) keeps the top distance bits of a max-bit field. With
     * max 8 and distance 3 the mask is 0xE0, so 0x05 shifted left by 5 gives 0xA0.
     */
    @JvmOverloads
    fun getHighPos(b: Byte, start: Int, distance: Int, max: Int = 8): Int {
        return getInt(b) shl start and (2.0.pow(max.toDouble()).toFloat()
            .toInt() - (2.0.pow((max - distance).toDouble()).toFloat().toInt()))
    }

    fun getLowPos(value: Int, start: Int, distance: Int): Int {
        return (value shr start) and (2.0.pow(distance.toDouble())
            .toFloat().toInt() - 1)
    }

    @JvmOverloads
    fun getHighPos(value: Int, start: Int, distance: Int, max: Int = 8): Int {
        return value shl start and (2.0.pow(max.toDouble()).toFloat()
            .toInt() - (2.0.pow((max - distance).toDouble()).toFloat().toInt()))
    }

    /**
     * Each byte becomes the character with code 0 to 255.
     */
    fun asciiToStr(data: ByteArray): String {
        val strBuilder = StringBuffer()
        for (byte: Byte in data) {
            val int = getInt(byte)
            strBuilder.append(int.toChar())
        }
        return strBuilder.toString()
    }

    /**
     * Only the low eight bits of each character code are kept, so characters above 255 lose their
     * high bits.
     */
    fun strToAscii(string: String): ByteArray {

        val byteArray = ByteArray(string.toCharArray().size)
        string.toCharArray().forEachIndexed { index, char ->
            byteArray[index] = char.toInt().toByte()
        }
        return byteArray
    }

    /**
     * Reads the first four bytes, so at least four are needed. For [01,02,03,04], low-first gives
     * 0x04030201 and otherwise 0x01020304.
     */
    fun byte2Int(data: ByteArray, isFromLow: Boolean): Int {

        return if (isFromLow) {
            getInt(data[0]) and 0xFF or (getInt(data[1]) shl 8 and 0xFF00) or (getInt(data[2]) shl 16 and 0xFF0000) or (getInt(data[3]) shl 24 and 0xFF000000.toInt())
        } else {
            getInt(data[3]) and 0xFF or (getInt(data[2]) shl 8 and 0xFF00) or (getInt(data[1]) shl 16 and 0xFF0000) or (getInt(data[0]) shl 24 and 0xFF000000.toInt())
        }

    }

    /**
     * Reads four bytes starting at index, low byte first, so index+3 must be within the array.
     */
    fun byte2IntFromIndex(data: ByteArray, index: Int): Int {

        return getInt(data[index]) or (getInt(data[index + 1]) shl 8 and 0xFF00) or (getInt(data[index + 2]) shl 16 and 0xFF0000) or (getInt(data[index + 3]) shl 24 and 0xFF000000.toInt())

    }

    /**
     * Two bytes, low first, giving 0 to 65535.
     */
    fun byte2Int(data: ByteArray, index: Int): Int {

        return getInt(data[index]) and 0xFF or (getInt(data[index + 1]) shl 8 and 0xFF00)

    }


    /**
     * A plain arithmetic shift with no mask, so negative values stay negative.
     */
    fun getHighValue(value: Int, startPos: Int): Int {
        return value shr startPos
    }

    fun getInt(b: Byte): Int {
        return b.toInt() and 0xFF
    }

    fun getLowValue(value: Int, startPos: Int): Int {
        return value shl startPos
    }

    /**
     * For 0x12345678, low-first gives [78,56,34,12] and otherwise [12,34,56,78].
     */
    fun int2Byte(num: Int, isFromLow: Boolean): ByteArray {
        val result = ByteArray(4)
        if (isFromLow) {
            result[0] = (num and 0xFF).toShort().toByte()//最低位
            result[1] = (num and 0xFF00 shr 8).toShort().toByte() //次低位
            result[2] = (num and 0xFF0000 shr 16).toShort().toByte() //次高位
            // shr on the masked value can keep the sign, but toByte keeps only the low eight bits,
            // so the byte is still correct.
            result[3] = (num and 0xFF000000.toInt() shr 24).toShort().toByte() //最高位
        } else {
            result[3] = (num and 0xFF).toShort().toByte()//最低位
            result[2] = (num and 0xFF00 shr 8).toShort().toByte() //次低位
            result[1] = (num and 0xFF0000 shr 16).toShort().toByte() //次高位
            result[0] = (num and 0xFF000000.toInt() shr 24).toShort().toByte() //最高位
        }
        return result
    }


}
