/*
 * Names each angle input format with a numeric code and converts values both ways by switching on
 * that code. getFormatString turns a degree value into display text, and getRealValue reads
 * display text back into degrees through AngleUtils. Among codes 1-8, each longitude and latitude
 * pair differs at most in the BlFormat passed to Angle. Unknown codes passed to valueOf(int) map
 * to Normal.
 */
package com.welronex.common.view.input.util;

import com.welronex.common.view.input.data.Angle;
import com.welronex.common.view.input.data.BlFormat;

public enum FormatInput {
    Longitude_EW(1),
    Latitude_NS(2),
    Longitude_DMS(3),
    Latitude_DMS(4),
    Longitude_D(5),
    Latitude_D(6),
    Longitude_S(7),
    Latitude_S(8),
    Geometry_Angle(9),
    Geometry_Gon(10),
    Normal(11),
    HeightAngle(12),
    Geometry_Angle_Two(13),//geometry format with two digits
    Geometry_Gon_Two(14),//gon format with two digits;
    AngleDMS(15)
    ;

    /**
     * Numeric code used by every switch in this enum and in AngleTextInputProxy; the codes run
     * from 1 to 15 with no gaps or duplicates.
     */
    private final int mValue;

    FormatInput(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }

    /**
     * Overloads the generated valueOf(String) with a linear scan over the constants, returning
     * Normal for any unmatched code such as 0 or 16.
     */
    public static FormatInput valueOf(int value) {
        for (FormatInput item : FormatInput.values()) {
            if (item.getValue() == value) {
                return item;
            }
        }
        return Normal;
    }

    public static String getFormatString(FormatInput format, double value) {

        // Uses Angle.SEC_LEN as the default decimal count.
        return getFormatString(format, value, Angle.SEC_LEN);
    }

    public static String getFormatString(FormatInput format, double value, int dec) {
        // Codes 11 and 12 pass degrees straight to degreeToGon, while the colon and geometry codes
        // convert to radians first. Code 14 truncates toward zero through the int cast, so 12.9
        // shows as "12".
        switch (format.getValue()) {
            case 1:
                return Angle.degreeToColon(Math.toRadians(value), BlFormat.LONGITUDE, dec);
            case 2:
                return Angle.degreeToColon(Math.toRadians(value), BlFormat.LATITUDE, dec);
            case 3:
                return getDdMmSsString(value, BlFormat.LONGITUDE);
            case 4:
                return getDdMmSsString(value, BlFormat.LATITUDE);
            case 5:
                return value + "";
            case 6:
                return value + "";
            case 7:
                return (value * 3600) + "";
            case 8:
                return (value * 3600) + "";
            case 9:
            case 10:
                return Angle.degreeToGeo(Math.toRadians(value), dec);
            case 11:
            case 12:
                return Angle.degreeToGon(value, dec);
            case 13:
                return value + "";
            case 14:
                return (int) value + "";
            case 15:
                return Angle.degreeToGeo(Math.toRadians(value), dec);
            default:
                break;
        }
        return null;
    }

    private static String getDdMmSsString(double value, BlFormat lon) {
        // Repacks colon text into dd.mmss form: every dot is removed, the first colon becomes the
        // dot, and later colons vanish. For example, "12:30:15.5" becomes "12.30155".
        String formatString = Angle.degreeToColon(Math.toRadians(value), lon);
        if (formatString.contains(".")) {
            formatString = formatString.replace(".", "");
        }
        return formatString.replaceFirst(":", ".").replace(":", "");
    }


    /**
     * Any exception, such as a NumberFormatException on a plain numeric code or null text, is
     * printed and yields 0. The AngleUtils text parsers already return 0 on bad input, so 0 is the
     * common failure value.
     */
    public double getRealValue(String text) {
        try {
            switch (getValue()) {
                case 1:
                    return Math.toDegrees(AngleUtils.ewnsToRadian(text));
                case 2:
                    return Math.toDegrees(AngleUtils.ewnsToRadian(text));
                case 3:
                    // Packed ddd.mmss text is parsed as a double first, so "12.3015" reads as
                    // 12°30'15", about 12.504167 degrees.
                    return Math.toDegrees(AngleUtils.dDMMSSToRadian(Double.valueOf(text)));
                case 4:
                    return Math.toDegrees(AngleUtils.dDMMSSToRadian(Double.valueOf(text)));
                case 5:
                    return Double.parseDouble(text);
                case 6:
                    return Double.parseDouble(text);
                case 7:
                    return Angle.secondToDegree(Double.parseDouble(text));
                case 8:
                    return Angle.secondToDegree(Double.parseDouble(text));
                case 9:
                case 10:
                    return Math.toDegrees(AngleUtils.ewnsToRadian(text));
                case 11:
                case 12:
                    return Math.toDegrees(AngleUtils.gonToRadian(text));
                case 13:
                    return Double.valueOf(text);
                case 14:
                    return Double.valueOf(text);
                case 15:
                    return Math.toDegrees(AngleUtils.ewnsToRadian(text));
                default:
                    return Double.valueOf(text);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Instance shortcuts for the static overloads, using this constant as the format.
     */
    public String getFormatString(double value) {
        return getFormatString(this, value);
    }

    public String getFormatString(double value, int dec) {
        return getFormatString(this, value, dec);
    }


}
