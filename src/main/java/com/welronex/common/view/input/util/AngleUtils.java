/*
 * Converts angle text and packed decimal numbers to radians or degrees and back, using the Angle
 * class for the unit math. The colon and symbol parsers first run cutSuffix, then strip one
 * leading sign and pass the direction to Angle as a boolean. Each of these two parsers has a
 * throwing variant that raises ParseAngleException and a lenient wrapper that returns 0 instead,
 * so a result of 0 cannot be told apart from bad input. The packed ddd.mmss helpers split the
 * fraction into two-digit minute and second fields, using BigDecimal rounding to absorb binary
 * floating-point error.
 */
package com.welronex.common.view.input.util;

import android.text.TextUtils;

import com.welronex.common.view.input.data.Angle;
import com.welronex.common.view.input.data.AngleSetting;
import com.welronex.common.view.input.exception.ParseAngleException;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class AngleUtils {
    /**
     * The decimal point marks fractional seconds, and the colon is the field separator in
     * colon-form text.
     */
    public static final String P = ".";
    public static final String M = ":";
    public static final String st_suffixE = "E";
    public static final String st_suffixW = "W";
    public static final String st_suffixN = "N";
    public static final String st_suffixS = "S";

    /**
     * These symbol lookups feed dmsToRadianWithException, which finds each field by the first
     * index of these characters.
     */
    private static String getStandardDegreeChar() {
        return AngleSetting.getDegreeChar(Angle.DmsSpliter.DS_STANDARD);
    }

    private static String getStandardMinuteChar() {
        return AngleSetting.getMinuteChar(Angle.DmsSpliter.DS_STANDARD);
    }

    private static String getStandardSecondChar() {
        return AngleSetting.getSecondChar(Angle.DmsSpliter.DS_STANDARD);
    }




    /**
     * Returns 0 when parsing fails; only ParseAngleException is caught here.
     */
    public static double ewnsToRadian(String ewns) {
        double result = 0;
        try {
            result = ewnsToRadianWithException(ewns);
        } catch (ParseAngleException e) {
        }
        return result;
    }

    /**
     * Reads sign, degrees, minutes and seconds from colon-separated text. For example,
     * "12:30:15.5W" becomes "-12:30:15.5" after cutSuffix, giving direction -1, d 12, m 30 and s
     * 15.5. The argument must be non-null, because trim runs before the try block and its
     * NullPointerException is not converted.
     */
    public static double ewnsToRadianWithException(String ewns) throws ParseAngleException {
        // Trimmed first so that trailing spaces do not hide a direction letter from cutSuffix.
        ewns = ewns.trim();
        String valueStr = ewns;
        Double result = 0.0;
        Double s = 0.0;
        int d = 0;
        int m = 0;
        try {
            valueStr = cutSuffix(valueStr);
            int direction = 1;
            if (valueStr.startsWith("-")) {
                valueStr = valueStr.substring(1);
                direction = -1;
            } else if (valueStr.startsWith("+")) {
                valueStr = valueStr.substring(1);
            }

            // String.split drops trailing empty fields. So "12:30:" yields two parts and is
            // rejected, while "::5" yields three parts and parses as 0 degrees, 0 minutes and 5
            // seconds.
            String[] cacheArr = valueStr.split(M);

            if (cacheArr.length != 3) {
                throw new ParseAngleException();
            }

            // Empty fields stay 0. Non-numeric fields also become 0, because string2int swallows
            // its parse error.
            if (!cacheArr[0].equals("")) {
                d = StringUtils.string2int(cacheArr[0]);
            }

            if (!cacheArr[1].equals("")) {
                m = StringUtils.string2int(cacheArr[1]);
            }

            if (!TextUtils.isEmpty(cacheArr[2])) {
                // Wraps the field in zeros before parsing, so ".5" is read as "0.50"; the padding
                // does not change the value.
                s = cacheArr[2].contains(P) ?
                        StringUtils.string2double('0' + cacheArr[2] + '0') :
                        StringUtils.string2double(cacheArr[2]);
            }
            result = new Angle(d, m, s, direction >= 0).getRadian();
        } catch (Exception e) {
            // Any failure inside, including one from Angle, is printed and then rethrown as a bare
            // ParseAngleException without its cause.
            e.printStackTrace();
            throw new ParseAngleException();
        }

        return result;
    }

    /**
     * Lenient form: null or malformed text gives 0. Even a NullPointerException from cutSuffix is
     * caught and converted inside the throwing variant.
     */
    public static Double dmsToRadian(String dms) {
        double result = 0;
        try {
            result =dmsToRadianWithException(dms);
        } catch (ParseAngleException e) {

        }
        return result;
    }

    /**
     * Needs the degree, minute and second symbols in that order. Each field is the text between
     * consecutive symbols, each symbol found by its first occurrence.
     */
    public static Double dmsToRadianWithException(String dms) throws ParseAngleException {
        double result = 0;
        try {
            dms = cutSuffix(dms);
            int direction = 1;
            if (dms.startsWith("-")) {
                dms = dms.substring(1);
                direction = -1;

            } else if (dms.startsWith("+")) {
                dms = dms.substring(1);
            }

            //ddd
            int d;
            // If the degree symbol is missing, indexOf returns -1, subString yields an empty
            // string, and the parse fails here.
            String ddd = subString(dms, 0, dms.indexOf(getStandardDegreeChar()));

            if (ddd==null||ddd.trim().isEmpty()||ddd.length() <= 0) {
                throw new ParseAngleException();
            } else {
                d = StringUtils.string2int(ddd);
            }

            //mmm
            int m;
            String mmm = subString(dms, dms.indexOf(getStandardDegreeChar()) + 1,
                    dms.indexOf(getStandardMinuteChar()));
            // Empty or whitespace-only fields throw, but non-numeric text parses as 0 through
            // StringUtils instead of failing.
            if (mmm==null||mmm.trim().isEmpty()||mmm.length() <= 0) {


                throw new ParseAngleException();
            } else {
                m = StringUtils.string2int(mmm);

            }

            //sss.ss
            double s;
            // Seconds end at the second symbol, so any text after it is ignored, apart from a
            // direction letter that cutSuffix has already removed.
            String sss = subString(dms, dms.indexOf(getStandardMinuteChar()) + 1,
                    dms.indexOf(getStandardSecondChar()));
            if (sss==null||sss.trim().isEmpty()||sss.length() <= 0) {
                throw new ParseAngleException();
            } else {
                s = StringUtils.string2double(sss);
            }

            Angle angle = new Angle(d, m, s, direction >= 0);
            result = angle.getRadian();

        } catch (Exception e) {
            e.printStackTrace();
            throw new ParseAngleException();
        }

        return result;


    }

    /**
     * Null or empty text gives 0. A trailing "Gon" is removed (replace drops every occurrence),
     * and unparsable text also falls back to 0. For example, "100 Gon" is read as 100 gon.
     */
    public static double gonToRadian(String gon) {
        double result = 0.0;
        try {
            if (gon != null && !gon.isEmpty()) {
                String valueStr = gon.endsWith("Gon") ? gon.replace("Gon", "").trim() : gon;

                result = new Angle(StringUtils.string2double(valueStr, 0), Angle.AngleUnit.AU_GON).getRadian();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 截取两个索引中间节点的字符串
     *
     * 当字符串不合法的时候，直接返回空
     */
    private static String subString(String dms, int index1, int index2) {
        // Returns an empty string, not an exception, when either index is negative or the indexes
        // are not strictly ascending. A missing or misplaced separator therefore shows up as an
        // empty field.
        if (index1 < index2 && index1 >= 0 && index2 >= 0) {
            return dms.substring(index1, index2);
        }
        return "";
    }

    /**
     * 截取尾部状态标识,方向字符
     *
     */
    public static String cutSuffix(String valueStr) {

        // Strips one trailing E or N in either case. Then, if the text ends in S or W, strips that
        // too and forces a negative sign: "12W" becomes "-12", and "-12W" stays "-12". Empty text
        // is returned unchanged; null throws NullPointerException.
        if (valueStr.endsWith(st_suffixE) || valueStr.endsWith(st_suffixE.toLowerCase()) ||
                valueStr.endsWith(st_suffixN) || valueStr.endsWith(st_suffixN.toLowerCase())) {
            valueStr = valueStr.substring(0, valueStr.length() - 1);
        }
        if (valueStr.endsWith(st_suffixS) || valueStr.endsWith(st_suffixS.toLowerCase()) ||
                valueStr.endsWith(st_suffixW) || valueStr.endsWith(st_suffixW.toLowerCase())) {
            return valueStr.startsWith("-") ? valueStr.substring(0, valueStr.length() - 1)
                    : "-" + valueStr.substring(0, valueStr.length() - 1);
        }

        return valueStr;
    }

    /**
     * 负角度不可用ddmmss格式转成 ddmm.mmsssss ，一般只是正角度
     *
     * @param ddmmss ：valueStr格式：dd.mmssss
     */
    public static double ddmmssToDegree(String ddmmss) {
        // NaN is the failure value, returned when the text is not a plain decimal number.
        double result = Double.NaN;
        try {
            double second1;
            double second;
            // Trace for "12.3015": dd is 12. The fraction 0.3015 times 100 is 30.15, so mm is 30.
            // Its fraction 0.15 times 100 rounds to 15.0 seconds. The result is 12 + 30/60 +
            // 15/3600, about 12.504167 degrees.
            BigDecimal beSec = new BigDecimal(cutSuffix(ddmmss));
            double ddmm = beSec.doubleValue();
            int dd = beSec.intValue();
            // Rounding to 9 places removes residue from the multiplication by 100 before the int
            // cast truncates the minutes.
            second1 = BigDecimal.valueOf(getDecimal(ddmm) * 100).setScale(9, RoundingMode.HALF_UP).doubleValue();

            BigDecimal mmdd = BigDecimal.valueOf(second1);
            int mm = mmdd.intValue();
            second = getDecimal(mmdd.doubleValue()) * 100;
            second = BigDecimal.valueOf(second).setScale(7, RoundingMode.HALF_UP).doubleValue();
            result = dd + mm / 60.0 + second / 3600;
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * 获取小数位
     */
    private static double getDecimal(double num) {
        // Builds the BigDecimal from Double.toString, so the subtraction works on the shortest
        // decimal form: 12.3015 minus 12 gives exactly 0.3015. The int cast truncates toward zero,
        // so -1.25 gives -0.25.
        BigDecimal beNum = new BigDecimal(Double.toString(num));
        BigDecimal beInt = new BigDecimal(Integer.toString((int) num));
        return beNum.subtract(beInt).doubleValue();
    }

    /**
     * ddmmssToRadian
     * double格式的角度xxx.xxxxx 转换成弧度
     */
    public static double dDMMSSToRadian(double ddmmss) {
        // Uses the same dd.mmss split as ddmmssToDegree, but on the absolute value, with the sign
        // put back on the radian result. For example, -12.3015 becomes minus the radians of 12
        // degrees, 30 minutes, 15 seconds.
        double second;
        double second1;

        double value = Math.abs(ddmmss);
        int direction = ddmmss < 0 ? -1 : 1;
        // new BigDecimal(double) keeps the exact binary value, but only its integer part is used;
        // the fraction comes from getDecimal's decimal-string path.
        BigDecimal beSec = new BigDecimal(value);
        int dd = beSec.intValue();
        second1 = BigDecimal.valueOf(getDecimal(beSec.doubleValue()) * 100).setScale(9, RoundingMode.HALF_UP).doubleValue();
        BigDecimal mmdd = BigDecimal.valueOf(second1);
        int mm = mmdd.intValue();
        second = getDecimal(mmdd.doubleValue()) * 100;
        second = BigDecimal.valueOf(second).setScale(7, RoundingMode.HALF_UP).doubleValue();
        Angle angle = new Angle(dd, mm, second);
        return direction * angle.getRadian();
    }

    /**
     * radianToDDMMSS
     * 弧度转换成double 格式的角度xxx.xxxxx
     */
    public static double radianToDDMMSS(double radian) {
        // Inverse packing: the Dms fields of the absolute angle are combined as d + m/100 +
        // s/10000, so 12°30'15" gives 12.3015; then the sign is put back.
        double value = Math.abs(radian);
        int direction = radian >= 0 ? 1 : -1;
        Angle angle = new Angle(value, Angle.AngleUnit.AU_RADIAN);
        Angle.Dms dms = angle.getDms();

        return direction * (dms.d + dms.m * 0.01 + dms.s * 0.0001);

    }

    /**
     * @param ddDotMmSss :小数点格式如：dddDotmmssssssss
     * @return 描述: 把ddd.mmssssss 格式的角度转换成 sss：秒
     */
    public static double ddDotMmSssToSecond(String ddDotMmSss) {
        // Trace for "12.301525": degrees 12, minutes "30", seconds "15" with fraction "25", giving
        // 12*3600 + 30*60 + 15.25 = 45015.25. No dot, or fewer than four digits after it, raises
        // an index error and returns NaN. Exactly four digits give "15.", which parses as 15.
        double result = Double.NaN;
        try {
            String[] str = ddDotMmSss.split("\\.");
            double dd = (double) Integer.parseInt(str[0]);
            double mm = (double) Integer.parseInt(str[1].substring(0, 2));
            //取秒的格式
            String first = str[1].substring(2);
            String ss = first.substring(0, 2);
            String decss = first.substring(2);

            double mmssMm = dd * 3600 + mm * 60;
            result = mmssMm + Double.parseDouble(ss + "." + decss);

        } catch (Exception e) {
        }
        return result;
    }


}
