/*
 * Checks strings in two ways. isMessyCode and checkXor work out their answers here, while the
 * phone, URL, Chinese, email, ID number and IP checks return RegexUtils' answer unchanged.
 * isMessyCode strips whitespace and punctuation, then tests each remaining char against the
 * private isChinese, isSymbol and isPunctuation helpers, which are built from CJK and ASCII range
 * tests. checkXor reads only the text before and after a single '*'.
 */
package com.welronex.model.lslib.utils

import com.blankj.utilcode.util.RegexUtils
import java.util.regex.Matcher
import java.util.regex.Pattern

object CheckUtils {
    /*
    * 判断字符串是否是乱码
    */
    fun isMessyCode(strName: String): Boolean { // 检测字符串是否有空白字符  换行  回车符 等 剔除
        // Every alternative can match empty, so replaceAll removes the whitespace runs and leaves
        // other text intact.
        val p: Pattern = Pattern.compile("\\s*|\t*|\r*|\n*")
        val m: Matcher = p.matcher(strName)
        var after: String = m.replaceAll("")
        // 清洗文字
        after = after.replace("\\p{P}".toRegex(), "")
        val charArray: CharArray = after.toCharArray()
        val charLength = charArray.size
        var count = 0f
        charArray.forEach {
            if (!Character.isLetterOrDigit(it) // 非数字和字母的过滤掉
                && !isChinese(it) // 非中文字的过滤掉
                && !isSymbol(it) // 非符号的过滤掉
                && !isPunctuation(it)) { // 非标点的过滤掉
                count++
            }
        }
        // True when more than 10% of the cleaned chars are messy: 2 of 10 gives 0.2 and returns
        // true, while 1 of 10 gives 0.1 and returns false. Empty or all-whitespace input gives
        // 0f/0, which is NaN, so the result is false.
        return count / charLength > 0.1
    }

    /**
     * xor 校验
     * 校验 '*' 之前除首字符外的所有字节
     */
    fun checkXor(msg: String): Boolean {
        var check = false
        // Exactly one '*' is needed; with none or several the size isn't 2 and the result is
        // false.
        val data = msg.split("\\*".toRegex()).toTypedArray()
        if (data.size == 2) {
            // The text after '*' is read as hex once CR and LF are dropped, so "3A\r\n" parses to
            // 58; text that isn't hex returns false.
            val strCheckXor = data[1].replace("\r", "").replace("\n", "")
            var checkXor: Int
            checkXor = try {
                Integer.parseInt(strCheckXor, 16)
            } catch (e: NumberFormatException) {
                return false
            }
            var result = 0
            val bytes = data[0].toByteArray()
            // The loop starts at index 1, so the first char is left out: for "$AB*..." only 'A'
            // and 'B' are folded, each through SysConvert.getInt.
            for (i in 1 until bytes.size) { result = result xor SysConvert.getInt(bytes[i]) }
            if (checkXor == result) {
                check = true
            }
        }
        return check
    }

    /*
    * 判断是否是中文字符
    */
    private fun isChinese(c: Char): Boolean {
        // General punctuation and full-width forms also count, so such chars are never messy even
        // when they aren't ideographs.
        val ub: Character.UnicodeBlock = Character.UnicodeBlock.of(c)
        return if (ub === Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS //
            || ub === Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS //
            || ub === Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A //
            || ub === Character.UnicodeBlock.GENERAL_PUNCTUATION //
            || ub === Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION //
            || ub === Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS) {
            true
        } else false
    }

    /*
    * 判断是否是符号
    */
    private fun isSymbol(ch: Char): Boolean {
        return isCnSymbol(ch) || isEnSymbol(ch) || '\u2010' <= ch && ch < '\u2018' || //
                '\u2020' <= ch && ch < '\u2028' || //
                '⬀' <= ch && ch < 'Ⰰ' || //
                '＃' <= ch && ch < '＇' || //
                '（' <= ch && ch < '，' || //
                ch == '－' || ch == '／' || //
                '＜' <= ch && ch < '？' || //
                ch == '＠' || ch == '･' || //
                '［' <= ch && ch < 'ａ' || //
                '｛' <= ch && ch < '\uff61' || //
                ch == '｢' || ch == '｣' || //
                ch == '2' || ch == '\u3000'
    }

    /*
    * 判断是否是标点
    */
    private fun isPunctuation(ch: Char): Boolean {
        return isCjkPunc(ch) || isEnPunc(ch) || '‘' <= ch && ch < '†' || //
                ch == '！' || ch == '＂' || ch == '＇' || //
                ch == '，' || ch == '：' || ch == '；' || //
                ch == '？' || ch == '｡' || ch == '．' || //
                ch == '･'
    }

    /*
    * CJK标点
    */
    private fun isCjkPunc(ch: Char): Boolean {
        return '、' <= ch && ch < '〄' || //
                '〝' <= ch && ch < '〠'
    }

    /**
     * 中文格式的符号
     */
    private fun isCnSymbol(ch: Char): Boolean {
        return '〄' <= ch && ch < '〝' || //
                '〠' <= ch && ch < '\u3040'
    }

    /**
     * 英文标点
     */
    private fun isEnPunc(ch: Char): Boolean {
        return '!' <= ch && ch < '#' || //
                ch == '\'' || ch == ',' || ch == '.' || ch == ':' || ch == ';' || ch == '?'
    }

    /**
     * 英文符号
     */
    private fun isEnSymbol(ch: Char): Boolean {
        return ch == '@' || ch == '-' || ch == '/' || //
                '#' <= ch && ch < '\'' || //
                '(' <= ch && ch < ',' || //
                '<' <= ch && ch < '?' || //
                '[' <= ch && ch < 'a' || //
                '{' <= ch && ch < '\u007F'
    }

    /**
     * 手机号
     * true : 格式正确
     * false :格式不正确
     */
    fun checkMobilePhone(phone: String): Boolean {
       return RegexUtils.isMobileSimple(phone)
    }

    fun checkFixPhone(phone: String): Boolean {
       return RegexUtils.isTel(phone)
    }

    /**
     * 验证url
     */
    fun checkUrl(url: String): Boolean {
       return RegexUtils.isURL(url)
    }

    /**
     * 汉字
     */
    fun checkChinese(chinese: String): Boolean {
       return RegexUtils.isZh(chinese)
    }

    /**
     * 电子邮箱
     */
    fun isEmail(email: String): Boolean {
        return RegexUtils.isEmail(email)
    }

    /**
     * 身份证号 验证
     */
    fun checkIdentityNo(idCardNumber: String): Boolean {
       // Accepts either the 15-character or the 18-character form; checkAccurateIdentityNo accepts
       // only the 18-character form.
       return RegexUtils.isIDCard15(idCardNumber) || RegexUtils.isIDCard18(idCardNumber)
    }

    /**
     * 身份证号 准确验证
     */
    fun checkAccurateIdentityNo(idCardNumber: String): Boolean {
       return RegexUtils.isIDCard18Exact(idCardNumber)
    }


    /**
     * 判断是否是IP
     */
    fun isIp(ipText: String): Boolean {
        return RegexUtils.isIP(ipText)
    }
}
