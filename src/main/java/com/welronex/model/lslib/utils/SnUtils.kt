/*
 * Derives digit strings and registration codes from device identifiers through an MD5 hex digest.
 * getSnId reverses the Android ID, hashes it and keeps the first seven decimal digits.
 * createRegisterCode builds two kinds of code: undated, which takes the first nine digits of the
 * hash of the reversed serial plus a suffix, and dated, which takes six characters cut from the
 * reversed hash of prefix, date, serial and suffix. checkReg and regCodeIsSameWithDate recompute
 * these codes to compare them, and getExpiredDate searches day by day for the date whose code
 * matches.
 */
package com.welronex.model.lslib.utils

import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.PhoneUtils
import java.security.MessageDigest
import java.util.Calendar
import java.util.Date

object SnUtils {
    fun getSnId(): String {
        val id = DeviceUtils.getAndroidID()
        return decode(id)
    }

    fun getDeviceId(): String {
        return PhoneUtils.getDeviceId()
    }

    private fun decode(str: String): String {
        return try {
            val md5 = getMD5(reverse(str))

            // Throws when the digest holds fewer than seven digits, which the catch turns into an
            // empty result.
            getNum(md5).substring(0, 7)
        } catch (e: Exception) {
            ""
        }
    }

    private fun reverse(s: String): String {
        return StringBuffer(s).reverse().toString()
    }

    private fun getMD5(str: String): String {
        var str1 = ""
        val hexDigits =
            charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f')
        try {
            val btInput: ByteArray = str.toByteArray()
            val mdInst: MessageDigest = MessageDigest.getInstance("MD5")
            mdInst.update(btInput)
            val md: ByteArray = mdInst.digest()
            val j = md.size
            val str2 = CharArray(j * 2)
            var k = 0
            for (i in 0 until j) {
                val byte0 = md[i]
                // Each byte becomes two hex characters, high nibble first. ushr and the 0xf mask
                // remove sign extension: byte -1 gives 0x0FFFFFFF after ushr 4, then 15 after the
                // mask, so it writes "ff".
                str2[k++] = hexDigits[byte0.toInt() ushr 4 and 0xf]
                str2[k++] = hexDigits[byte0.toInt() and 0xf]
            }
            str1 = String(str2)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        // If hashing throws, the initial empty string is returned.
        return str1
    }

    private fun getNum(str: String): String {
        return Regex("[^0-9]").replace(str, "")
    }

    /**
     * Compares the first nine digits of the recomputed hash; a digest with fewer than nine digits
     * throws and gives false.
     */
    fun checkReg(sn: String, regCode: String, endStr: String = "000"): Boolean {
        return try {
            val str = getNum(getMD5(reverse(sn) + endStr)).substring(0, 9)
            str == regCode
        } catch (e: Exception) {
            false
        }
    }

    /**
     * The six characters at indexes 2 to 7 of the reversed hex digest must end with regCode.
     */
    fun regCodeIsSameWithDate(date: String, sn: String, regCode: String, frontString: String = "plane", endString: String = "lianshi") =
        reverse(getMD5(frontString + date + sn + endString)).substring(2, 8).endsWith(regCode)

    fun createRegisterCode(sn: String, frontString: String = "plane", endString: String = "lianshi", endStr: String = "000", date: String = ""): String =
        if (date.isEmpty()) getNum(getMD5(reverse(sn) + endStr)).substring(0, 9) else reverse(getMD5(frontString + date + sn + endString)).substring(2, 8)


    /**
     * Six-character codes are treated as dated. Starting at date, each day formatted as yyyy-MM-dd
     * is tested, for at most 370 days, and the matching date is returned. Any other length goes to
     * checkReg, and a pass reports the fixed date "2999-12-12".
     */
    fun getExpiredDate(date: Date, regCode: String, sn: String, frontString: String = "plane", endString: String = "lianshi"): Pair<Boolean, String> =
        if (regCode.length == 6) {
            val calendar = Calendar.getInstance()
            calendar.time = date
            var i = 0

            while (i < 370) {
                if (regCodeIsSameWithDate(DateUtils.date2String(calendar.time, "yyyy-MM-dd"), sn, regCode, frontString, endString)) {
                    break
                }
                calendar.add(Calendar.DAY_OF_YEAR, 1)
                i++
            }
            // A match on the third day tested leaves i at 2 and returns date plus two days. Only i
            // up to 366 counts as found; beyond that the result is false with an empty date.
            if (i > 366) {
                false to ""
            } else DateUtils.date2String(calendar.time, "yyyy-MM-dd").let { true to it }
        } else checkReg(sn, regCode).let { if (it) it to "2999-12-12" else it to "" }
}
