/*
 * Conversions between strings and numbers that fall back to defaults instead of throwing, plus
 * display constants and a format helper.
 */
package com.welronex.common.view.input.util;

import android.text.TextUtils;

import java.util.Locale;

public class StringUtils {
    private static final String DOUBLE_STATION_PREFIX = "0";
    
    private static final String CONSTANT_TRUE = "1";
    
    private static final String CONSTANT_FALSE = "0";
    
    /**
     * Pattern for a 14-digit yyyyMMddHHmmss timestamp: year 1000-9999, month 01-12, day up to 31,
     * hour up to 23, and minutes and seconds up to 59.
     */
    public static final String MATCHES_DATE_FORMAT = /*表示时间范围1000--9999*/"[1-9]\\d{3}" +
            /*表示01-09和10-12月*/"(0[1-9]|1[0-2])" +/*表示01-09和10-19和20-29和30-31*/
    "(0[1-9]|[1-2][0-9]|3[0-1])" +
            /*表示20-23和00-19小时*/"(20|21|22|23|[0-1]\\d)[0-5]\\d[0-5]\\d";
    
    public static final String INVALID_STRING_DISPLAY = "---";
    
    /**
     * double 转换string
     *
     */
    public static String double2String(double d, int dec) {
        // NaN, both infinities and any magnitude above 1e17 all return the text "NaN".
        if (Double.isNaN(d) || (Math.abs(d) > 100000000000000000.00)) {
            return "NaN";
        }
        String fromatExpr = "%." + dec + "f";
        // Locale.ENGLISH keeps '.' as the decimal separator whatever the device locale.
        String result = String.format(Locale.ENGLISH,fromatExpr, d);
        StringBuffer sb = new StringBuffer("-0.");
        StringBuffer sb1 = new StringBuffer("0.");
        //解决特殊值-0.0000显示问题
        for (int i = 0; i < dec; i++) {
            sb.append("0");
            sb1.append("0");
        }
        // Rewrites a negative-zero result: -0.0001 with dec 3 formats as "-0.000" and is returned
        // as "0.000".
        if (sb.toString().equals(result)) {
            return sb1.toString();
        }
        return result;
    }
    
    /**
     *
     * String 转换 double
     */
    public static double string2double(String s) {
        // Returns 0 for null or unparsable text, since every exception is swallowed.
        double result = 0;
        try {
            result = Double.valueOf(s);
        } catch (Exception e) {
        }
        return result;
    }
    
    public static double string2double(String s, double re) {
        double result = re;
        try {
            result = Double.valueOf(s);
        } catch (Exception e) {
        }
        return result;
    }
    
    /**
     * int 转换 string
     */
    public static String int2String(int i) {
        String result = String.valueOf(i);
        return result;
    }
    
    /**
     * String 转换 int
     */
    public static int string2int(String s) {
        // Returns 0 for null, decimal or out-of-range text; for example, "1.5" gives 0.
        int result = 0;
        try {
            result = Integer.valueOf(s);
        } catch (Exception e) {
        }
        return result;
    }
    
    public static boolean isEmpty(String text) {
        // Also treats text made only of a byte order mark (U+FEFF) as empty.
        return TextUtils.isEmpty(text) || (text.length() == 1 && text.charAt(0) == '\ufeff');
    }
    
}
