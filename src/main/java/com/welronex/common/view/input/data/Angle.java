/*
 * Keeps one angle as a signed total of arc-seconds in `_totalSec` and converts it to and from
 * radians, degrees, minutes, seconds and gon. Every setter turns its input into seconds, and every
 * getter or formatter derives its result from that one field, so a value keeps its precision until
 * output. String output goes through getDms or getDms360, which split the magnitude into degree,
 * minute and second. dmsString or dmsString360 then rounds and carries the seconds and pads each
 * part. The separator characters come from AngleSetting. The sign is added afterwards as a leading
 * "-" or as an N/S or E/W suffix.
 */
package com.welronex.common.view.input.data;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Locale;

/**
 * 角度内部以总秒保存
 * 对外提供多种角度format
 * 度分秒对照：1° ＝ 60′，1′ ＝ 60″
 * 百分度对照：1 gon = 0.9°
 */
public class Angle {
    /**默认分隔符*/
    public static final DmsSpliter DEFAULT_DMS_SPLITER = DmsSpliter.DS_COLON;

    /**秒的默认小数位数*/
    public static final int SEC_LEN = ErrorTolerance.LENGTH_SEC;

    /**
     * Half of the last printed second digit; dmsString carries into the minute once seconds reach
     * 60 minus this value scaled by the decimal count.
     */
    public static final double SEC_TOLERANCE = 0.5d;//秒，四舍五入的容错，大于0.5 秒则进位

    public static final String P = ".";
    public static final String M = ":";

    /**
     * Shared scratch instance for radToLatString and radToLonString, which set it and then format
     * it; callers must hold its lock so another thread cannot change the value between the two
     * steps.
     */
    private static final Angle TMP_ANGLE = new Angle(0);

    //---------------------------------------------------------
    public static class Dms {
        /**
         * Filled by getDms with the magnitude only: d and m are whole parts, s is the fractional
         * remainder below 60.
         */
        public int d;//度
        public int m;//分
        public double s;//秒
        /**
         * True for zero as well, because positive() tests _totalSec >= 0.
         */
        public boolean isPositive;

        public Dms() {
        }

        public Dms(int d, int m, double s, boolean f) {
            this.d = d;
            this.m = m;
            this.s = s;
            isPositive = f;
        }
    }

    /**
     * The unit text passed to the constructor is the lookup key for getAngleUnitByUnit.
     */
    public enum AngleUnit {
        /**
         * 以下不要添加补充说明，即单位（枚举实例就是单位名）
         */
        AU_RADIAN("rad"), AU_DEGREE("degree"), AU_SECOND("second"), AU_MINUTE("minute"), AU_GON("gon");

        /**
         * Held on an enum constant, so setDecimal changes this count for every user of that unit
         * in the process.
         */
        private int mDecimal = ErrorTolerance.LENGTH_SEC;
        private final String mUnit;

        /**
         * Exact, case-sensitive match on the unit text; an unknown text returns AU_DEGREE, and a
         * null argument throws NullPointerException because equals is called on it.
         */
        public static AngleUnit getAngleUnitByUnit(String unit) {
            for (final AngleUnit au : AngleUnit.values()) {
                if (unit.equals(au.mUnit)) {
                    return au;
                }
            }

            return AU_DEGREE;//默认为度
        }

        AngleUnit(String unit) {
            mUnit = unit;
        }

        public int getDecimal() {
            return mDecimal;
        }

        public String getUnit() {
            return mUnit;
        }

        /**
         * @param decimal 小数保留有效数字位数
         */
        public void setDecimal(int decimal) {
            mDecimal = decimal;
        }
    }

    /**
     * 度分秒的分隔方式
     */
    public enum DmsSpliter {
        DS_STANDARD,//正常 °′″
        DS_COLON//以':' 分隔
    }

    public Angle(double value, AngleUnit angleUnit) {
        setValue(value, angleUnit);
    }

    public Angle(int degree, int minute, double second, boolean flag) {
        setValue(degree, minute, second, flag);
    }

    /**
     * default positive
     */
    public Angle(int degree, int minute, double second) {
        setValue(degree, minute, second, true);
    }

    /**
     * default unit is radian
     */
    public Angle(double radian) {
        setValue(radian);
    }

    /**
     * Divides by 3600 and by 180 and multiplies by pi, each division at 30 BigDecimal digits; NaN
     * is returned early because the BigDecimal constructor rejects NaN with NumberFormatException,
     * and it does the same for infinities.
     */
    public static double secToRadian(double value) {
        if (Double.isNaN(value)) {
            return value;
        }
        final BigDecimal pi = new BigDecimal("3.141592653589793");
        final BigDecimal temp =
                new BigDecimal(value).divide(new BigDecimal(3600), 30, RoundingMode.UP)
                        .multiply(pi).divide(new BigDecimal("180.0"), 30, RoundingMode.UP);
        return temp.doubleValue();
    }

    /**
     * 默认分隔符DEFAULT_DMS_SPLITER
     */
    public static String radToLatString(double rad) {
        return radToLatString(rad, DEFAULT_DMS_SPLITER);
    }

    /**
     * 默认小数点后有效位数 SEC_LEN
     */
    public static String radToLatString(double rad, DmsSpliter spliter) {
        return radToLatString(rad, spliter, SEC_LEN);
    }

    public static String radToLatString(double rad, int decimal) {
        return radToLatString(rad, DEFAULT_DMS_SPLITER, decimal);
    }

    public static String radToLatString(double rad, DmsSpliter spliter, int decimal) {
        // Holds the lock across setValue and formatting so the pair acts as one step on the shared
        // instance.
        synchronized (TMP_ANGLE) {
            TMP_ANGLE.setValue(rad);
            return TMP_ANGLE.getLatString(spliter, decimal);
        }
    }

    /**
     * 默认分隔符DEFAULT_DMS_SPLITER
     */
    public static String radToLonString(double rad) {
        return radToLonString(rad, DEFAULT_DMS_SPLITER);
    }

    /**
     * 默认小数点后有效位数 SEC_LEN
     */
    public static String radToLonString(double rad, DmsSpliter spliter) {
        return radToLonString(rad, spliter, SEC_LEN);
    }

    public static String radToLonString(double rad, int decimal) {
        return radToLonString(rad, DEFAULT_DMS_SPLITER, decimal);
    }

    public static String radToLonString(double rad, DmsSpliter spliter, int decimal) {
        synchronized (TMP_ANGLE) {
            TMP_ANGLE.setValue(rad);
            return TMP_ANGLE.getLonString(spliter, decimal);
        }
    }

    /**
     * 根据DmsSpliter返回度的分隔符
     */
    private static String getDegreeChar(DmsSpliter ds) {
        return AngleSetting.getDegreeChar(ds);
    }

    private static String getMinuteChar(DmsSpliter ds) {
        return AngleSetting.getMinuteChar(ds);
    }

    private static String getSecondChar(DmsSpliter ds) {
        return AngleSetting.getSecondChar(ds);
    }

    /**
     * 默认小数点有效位数SEC_LEN
     */
    public static String radianToDMS(double rad, BlFormat format) {
        // Any format other than LONGITUDE, null included, takes the latitude path.
        final Angle a = new Angle(rad, AngleUnit.AU_RADIAN);
        if (format == BlFormat.LONGITUDE) {
            return a.getLonString(DmsSpliter.DS_STANDARD);
        } else {
            return a.getLatString(DmsSpliter.DS_STANDARD);
        }
    }

    /**
     * 指定小数点后有效数字位数
     */
    public static String radianToDMS(double rad, BlFormat format, int decimal) {
        final Angle a = new Angle(rad, AngleUnit.AU_RADIAN);
        if (format == BlFormat.LONGITUDE) {
            return a.getLonString(DmsSpliter.DS_STANDARD, decimal);
        } else {
            return a.getLatString(DmsSpliter.DS_STANDARD, decimal);
        }
    }

    /**
     * 默认小数点有效位数SEC_LEN
     */
    public static String radianToDMS(double rad) {
        // dmsString formats only the magnitude, so here rad and -rad give the same text.
        return radianToDMS(rad, DmsSpliter.DS_STANDARD, SEC_LEN);
    }

    /**
     * 默认DmsSpliter.DS_STANDARD
     */
    public static String radianToDMS(double rad, int decimal) {
        return radianToDMS(rad, DmsSpliter.DS_STANDARD, decimal);
    }

    public static String radianToDMS(double rad, DmsSpliter ds, int decimal) {
        return new Angle(rad, AngleUnit.AU_RADIAN).dmsString(ds, decimal);
    }

    /**
     * 指定小数点后有效数字位数
     */
    public static String radianToDMS360(double rad, int decimal) {
        return radianToDMS360(rad, DmsSpliter.DS_STANDARD, decimal);
    }

    /**
     * 360度
     */
    public static String radianToDMS360(double rad, DmsSpliter ds, int decimal) {
        // Unlike radianToDMS, a negative angle is first wrapped by one turn, so -1° prints as
        // 359°.
        return new Angle(rad, AngleUnit.AU_RADIAN).dmsString360(ds, decimal);
    }

    /**
     * 默认小数点有效位数SEC_LEN
     */
    public static String degreeToColon(double rad, BlFormat format) {
        // The argument is read as radians, the same as in radianToDMS.
        final Angle a = new Angle(rad, AngleUnit.AU_RADIAN);
        if (format == BlFormat.LONGITUDE) {
            return a.getLonString(DmsSpliter.DS_COLON);
        } else {
            return a.getLatString(DmsSpliter.DS_COLON);
        }
    }

    /**
     * 指定小数点后有效数字位数
     */
    public static String degreeToColon(double rad, BlFormat format, int decimal) {
        final Angle a = new Angle(rad, AngleUnit.AU_RADIAN);
        if (format == BlFormat.LONGITUDE) {
            return a.getLonString(DmsSpliter.DS_COLON, decimal);
        } else {
            return a.getLatString(DmsSpliter.DS_COLON, decimal);
        }
    }

    public static String degreeToGeo(double rad) {
        // The argument is read as radians; the result is colon separated with a leading "-" when
        // negative.
        return new Angle(rad, AngleUnit.AU_RADIAN).getStringWithSign();
    }

    public static String degreeToGeo(double rad, int decimal) {
        return new Angle(rad, AngleUnit.AU_RADIAN).getStringWithSign(decimal);
    }

    public static String radianToGon(double rad) {
        return new Angle(rad, AngleUnit.AU_RADIAN).getGonString();
    }

    public static String radianToGon(double rad, int decimal) {
        return new Angle(rad, AngleUnit.AU_RADIAN).getGonString(decimal);
    }

    public static String degreeToGon(double degree) {
        return new Angle(degree, AngleUnit.AU_DEGREE).getGonString();
    }

    public static String degreeToGon(double degree, int decimal) {
        return new Angle(degree, AngleUnit.AU_DEGREE).getGonString(decimal);
    }

    /**
     * default is radian
     */
    public void setValue(double value) {
        setValue(value, AngleUnit.AU_RADIAN);
    }

    public void setValue(double value, AngleUnit angleUnit) {
        // Each case turns the input into seconds; for example AU_MINUTE with 1.5 gives 90 seconds.
        switch (angleUnit) {
            case AU_DEGREE:
                _totalSec = degreeToSecond(value);
                break;
            case AU_MINUTE:
                _totalSec = 60 * value;
                break;
            case AU_SECOND:
                _totalSec = value;
                break;
            // Example: 100 gon gives 100 × 0.9 × 3600 = 324000 seconds, which is 90°.
            case AU_GON: //1 Gon=0.9 °=3240"
                _totalSec = value * 0.9 * 3600;
                break;
            // Covers AU_RADIAN, the last remaining constant.
            default:
                _totalSec = radianToSec(value);
                break;
        }
    }

    public double getRadian() {
        // Uses secToRadian's decimal arithmetic rather than the plain double formula in
        // radianToSec.
        return secToRadian(_totalSec);
    }

    /**
     * 按绝对值分解为度分秒，符号记录在isPositive中
     */
    public Dms getDms() {
        final Dms result = new Dms();
        result.isPositive = positive();
        double secValue = _totalSec;
        if (!result.isPositive) {
            secValue = -_totalSec;
        }
        // Example: -3723.5 seconds gives isPositive false and magnitude 3723.5, so d = 1, m =
        // (3723.5 − 3600) / 60 truncated = 2, s = 3.5.
        result.d = (int) (secValue / 3600);
        result.m = (int) ((secValue - result.d * 3600) / 60);
        result.s = (secValue - result.d * 3600 - result.m * 60);
        return result;
    }

    /**
     * 360度
     */
    public Dms getDms360() {

        final Dms result = new Dms();
        result.isPositive = positive();
        double secValue = _totalSec;
        if (!result.isPositive) {
            // 1296000 is 360 × 3600, so one turn is added: -3600 seconds becomes 1292400, giving d
            // = 359, m = 0, s = 0. isPositive still reports the original negative sign.
            secValue = 1296000 + _totalSec;
        }

        result.d = (int) (secValue / 3600);
        result.m = (int) ((secValue - result.d * 3600) / 60);
        result.s = (secValue - result.d * 3600 - result.m * 60);
        return result;
    }

    /**
     * 默认:，默认有效位数SEC_LEN
     */
    public String getStringWithSign() {
        return getStringWithSign(DmsSpliter.DS_COLON, SEC_LEN);
    }

    public String getStringWithSign(DmsSpliter spliter) {
        return getStringWithSign(spliter, SEC_LEN);
    }

    public String getStringWithSign(int decimal) {
        return getStringWithSign(DmsSpliter.DS_COLON, decimal);
    }

    public String getGonString() {
        // Converts degrees to gon by 10/9 with four decimals; for example 324000 seconds gives
        // "100.0000Gon".
        return String.format(Locale.ENGLISH, "%.4f", _totalSec / 3600.0 * (10.0 / 9)) + "Gon";
    }

    public String getGonString(int decimal) {
        return String.format(Locale.ENGLISH, "%." + decimal + "f", _totalSec / 3600.0 * (10.0 / 9)) + "Gon";
    }

    /**
     * 返回组合 角分秒的字符串 以及正负号
     */
    public String getStringWithSign(DmsSpliter ds, int decimal) {
        final String angle = dmsString(ds, decimal);
        // Zero counts as positive and gets no "-".
        if (positive()) {
            return angle;
        } else {
            return "-" + angle;
        }
    }

    /**
     * 获取纬度的字符串
     * 默认分隔符DEFAULT_DMS_SPLITER
     */
    public String getLatString() {
        return getLatString(DEFAULT_DMS_SPLITER);
    }

    /**
     * 默认小数点有效位数SEC_LEN
     */
    public String getLatString(DmsSpliter dms) {
        return getLatString(dms, SEC_LEN);
    }

    public String getLatString(DmsSpliter dms, int decimal) {
        // The hemisphere comes only from the suffix, because dmsString drops the sign; zero gives
        // N.
        return dmsString(dms, decimal) + latSuffix();
    }

    /**
     * 获取经度的字符串
     * 默认分隔符DEFAULT_DMS_SPLITER
     */
    public String getLonString() {
        return getLonString(DEFAULT_DMS_SPLITER);
    }

    /**
     * 默认小数点有效位数SEC_LEN
     */
    public String getLonString(DmsSpliter dms) {
        return getLonString(dms, SEC_LEN);
    }

    public String getLonString(DmsSpliter dms, int decimal) {
        return dmsString(dms, decimal) + lonSuffix();
    }

    //---------------------------------------------------------

    private double _totalSec;//总秒

    //---------------------------------------------------------
    private String latSuffix() {
        return positive() ? "N" : "S";
    }


    private String lonSuffix() {
        return positive() ? "E" : "W";
    }

    private String dmsString(DmsSpliter dms, int decimal) {
        // Works on the magnitude from getDms; the callers add any sign.
        final Dms d = getDms();
        int degree = d.d;
        int minute = d.m;
        double second = d.s;

        //如果秒大于59.5，秒需要进位，即有效数字之前位数是59时，如果数字大于59.5，有效位数字之前的也要进位而且从0开始，分钟也要进位
        if (second >= 60 - SEC_TOLERANCE / Math.pow(10, decimal)) {
            minute += 1;
            second = 0;
            if (60 == minute) {
                degree += 1;
                minute = 0;

                // Reached only through the carry, so 359°59′59.9999″ at two decimals prints as
                // 000°00′00.00″.
                if (360 == degree) {
                    degree = 0;
                    minute = 0;
                }
            }
        }

        // Degrees are padded to three digits and minutes to two; for example 1°2′3.5″ with
        // DS_COLON and decimal 2 gives "001:02:03.50".
        String format = "%03d" + getDegreeChar(dms) + "%02d" + getMinuteChar(dms);
        if (decimal > 0) {
            // 浮点数，例如 %05.2f表示总宽度为5位（其中整数占2位），小数保留2位
            format += ("%0" + (decimal + 3) + "." + decimal + "f");
            format += getSecondChar(dms);
            return String.format(Locale.ENGLISH, format, degree, minute, second);
        } else {
            format += ("%02d");
            format += getSecondChar(dms);
            // With no decimals, seconds are rounded to an integer after the roll-over check against
            // 59.5.
            return String.format(Locale.ENGLISH, format, degree, minute, (int) Math.round(second));
        }
    }

    private String dmsString360(DmsSpliter dms, int decimal) {
        // Same rounding, carry and padding as dmsString, but with the one-turn wrap of getDms360
        // applied to negative angles.
        final Dms d = getDms360();
        int degree = d.d;
        int minute = d.m;
        double second = d.s;

        //如果秒大于59.5，秒需要进位，即有效数字之前位数是59时，如果数字大于59.5，有效位数字之前的也要进位而且从0开始，分钟也要进位
        if (second >= 60 - SEC_TOLERANCE / Math.pow(10, decimal)) {
            minute += 1;
            second = 0;
            if (60 == minute) {
                degree += 1;
                minute = 0;

                if (360 == degree) {
                    degree = 0;
                    minute = 0;
                }
            }
        }

        String format = "%03d" + getDegreeChar(dms) + "%02d" + getMinuteChar(dms);
        if (decimal > 0) {
            // 浮点数，例如 %05.2f表示总宽度为5位（其中整数占2位），小数保留2位
            format += ("%0" + (decimal + 3) + "." + decimal + "f");
            format += getSecondChar(dms);
            return String.format(Locale.ENGLISH, format, degree, minute, second);
        } else {
            format += ("%02d");
            format += getSecondChar(dms);
            return String.format(Locale.ENGLISH, format, degree, minute, (int) Math.round(second));
        }
    }

    //---------------------------------------------------------
    public static double degreeToRad(double degree) {
        return degree * Math.PI / 180;
    }

    public static double degreeToSecond(double degree) {
        return degree * 3600;
    }

    public static double radianToSec(double rad) {
        return rad * 180 * 3600 / Math.PI;
    }

    public static double radToDegree(double rad) {
        return rad / Math.PI * 180;
    }

    public static double secondToDegree(double second) {
        return second / 3600;
    }

    private boolean positive() {
        // Zero is treated as positive, which decides the N/E suffix and the absence of "-".
        return _totalSec >= 0;
    }

    public double getDegree() {
        return _totalSec / 3600.0;
    }

    public double getGon() {
        return _totalSec / 3600.0 * (10.0 / 9);
    }

    public double getMinute() {
        return _totalSec / 60;
    }

    public double getSeconds() {
        return _totalSec;
    }

    public void setValue(int degree, int minute, double second, boolean positive) {
        // The parts are summed as magnitudes and the flag sets the sign; for example (1, 30, 0,
        // false) gives -5400 seconds.
        _totalSec = second + minute * 60 + degree * 3600;
        if (!positive) {
            _totalSec = -_totalSec;
        }
    }
}
