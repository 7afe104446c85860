/*
 * Converts measurements held in base units (square metres, metres, km/h, degrees Celsius) and date
 * strings or millis into the unit and date pattern the user picked, mostly returning text with the
 * unit symbol appended. Each choice is persisted in BusConfigStore as an enum constant name and
 * cached in a current* property that is loaded when the object is first touched and written back
 * through its setter. The conversion methods re-read the stored name on every call to choose a
 * branch, but take the appended symbol from the cached property, so number and symbol agree only
 * while changes go through those setters. The nested enums supply symbols and display names
 * through UnitBase.
 */
package com.welronex.aifarm.utils

import com.welronex.aifarm.utils.mmkv.BusConfigStore
import com.welronex.common.R
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.TimeUtils
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Arrays
import java.util.Locale

object UnitUtil {
    val double2Format = DecimalFormat(
        "#.##",
        DecimalFormatSymbols.getInstance(
            Locale.ENGLISH
        )
    )
    /**
     * valueOf throws IllegalArgumentException if the stored text is not a constant name. The
     * setter persists the choice before updating the cached field.
     */
    var currentArea = UnitUtil.UnitArea.valueOf(BusConfigStore.areUnit)
        set(value) {
            BusConfigStore.areUnit = value.name
            field = value
        }
    var currentDistance = UnitUtil.UnitDistance.valueOf(BusConfigStore.distanceUnit)
        set(value) {
            BusConfigStore.distanceUnit = value.name
            field = value
        }
    var currentSpeed = UnitUtil.UnitSpeed.valueOf(BusConfigStore.speedUnit)
        set(value) {
            BusConfigStore.speedUnit = value.name
            field = value
        }
    var currentTemperature = UnitUtil.UnitTemperature.valueOf(BusConfigStore.temperatureUnit)
        set(value) {
            BusConfigStore.temperatureUnit = value.name
            field = value
        }
    var currentDateFormat = UnitUtil.DateFormat.valueOf(BusConfigStore.dateFormat)
        set(value) {
            BusConfigStore.dateFormat = value.name
            field = value
        }

    /**
     * Example with HA selected: 25000.0 m² gives 2.5, formatted "2.5", result "2.5ha". M2 or any
     * unrecognised stored name falls through to the raw square-metre value.
     */
    fun getAreaM2ToSelect(value: Double): String {
        val areUnit = BusConfigStore.areUnit
        var converted: String
        if (areUnit == UnitUtil.UnitArea.KM2.name) {
            converted = m2ToKM2(value).toString()
        } else if (areUnit == UnitUtil.UnitArea.HA.name) {
            converted = m2ToHa(value).toString()
        } else if (areUnit == UnitUtil.UnitArea.FT2.name) {
            converted = m2ToFt2(value).toString()
        } else {
            converted = value.toString()
        }

        // The Double is turned into text and parsed back before rounding, so rounding happens only
        // here.
        converted = double2Format.format(converted.toDouble())
        // Arrays.copyOf with length 2 just copies the two-element array, so this is plain
        // concatenation of number and symbol with no separator.
        val result = java.lang.String.format("%s%s", *Arrays.copyOf(arrayOf<Any>(converted, currentArea.getSymbol()), 2))

        return result
    }

    /**
     * Same branch choice as getAreaM2ToSelect but returns the unrounded Double and no symbol.
     */
    fun getAreaM2ToSelectValue(value: Double): Double {
        val areUnit = BusConfigStore.areUnit
        if (areUnit == UnitUtil.UnitArea.KM2.name) {
            return m2ToKM2(value)
        } else if (areUnit == UnitUtil.UnitArea.HA.name) {
            return m2ToHa(value)
        } else {
            return if (areUnit == UnitUtil.UnitArea.FT2.name) m2ToFt2(value) else value
        }
    }

    /**
     * Example with MI selected: 1609.344 m divides to 1.0, formatted "1", result "1mi". M or an
     * unknown name keeps metres.
     */
    fun getDistanceMToSelect(value: Double): String {
        val distanceUnit = BusConfigStore.distanceUnit
        var converted: String
        if (distanceUnit == UnitUtil.UnitDistance.KM.name) {
            converted = mToKm(value).toString()
        } else if (distanceUnit == UnitUtil.UnitDistance.MI.name) {
            converted = mToMi(value).toString()
        } else if (distanceUnit == UnitUtil.UnitDistance.FT.name) {
            converted = mToFt(value).toString()
        } else {
            converted = value.toString()
        }

        converted = double2Format.format(converted.toDouble())
        val result = java.lang.String.format("%s%s", *Arrays.copyOf(arrayOf<Any>(converted, currentDistance.getSymbol()), 2))

        return result
    }

    /**
     * Input is km/h. Example with MS selected: 36.0 becomes 10.0, giving "10m/s"; KMH or an
     * unknown name keeps the input.
     */
    fun getSpeedKmhToSelect(value: Double): String {
        val speedUnit = BusConfigStore.speedUnit
        var converted: String
        if (speedUnit == UnitUtil.UnitSpeed.MS.name) {
            converted = kmhToMs(value).toString()
        } else if (speedUnit == UnitUtil.UnitSpeed.MPH.name) {
            converted = kmhToMph(value).toString()
        } else {
            converted = value.toString()
        }

        converted = double2Format.format(converted.toDouble())
        val result = java.lang.String.format("%s%s", *Arrays.copyOf(arrayOf<Any>(converted, currentSpeed.getSymbol()), 2))

        return result
    }

    /**
     * Unlike getAreaM2ToSelectValue this rounds: 100 km/h with MPH gives 62.137..., formatted
     * "62.14" and parsed back to 62.14.
     */
    fun getSpeedKmhToSelectValue(value: Double): Double {
        val speedUnit = BusConfigStore.speedUnit
        var converted: String
        if (speedUnit == UnitUtil.UnitSpeed.MS.name) {
            converted = kmhToMs(value).toString()
        } else if (speedUnit == UnitUtil.UnitSpeed.MPH.name) {
            converted = kmhToMph(value).toString()
        } else {
            converted = value.toString()
        }

        return double2Format.format(converted.toDouble()).toDouble()
    }

    /**
     * toInt truncates toward zero after converting, so 21.7 °C with F gives 71.06 and then "71℉",
     * while -0.5 °C with C gives "0℃".
     */
    fun getTemperatureCtoSelect(value: Double): String {
        val temperatureUnit = BusConfigStore.temperatureUnit
        var converted: Int
        if (temperatureUnit == UnitUtil.UnitTemperature.F.name) {
            converted = cToF(value).toInt()
        } else if (temperatureUnit == UnitUtil.UnitTemperature.K.name) {
            converted = cToK(value).toInt()
        } else {
            converted = value.toInt()
        }

        return java.lang.String.format("%d%s", *Arrays.copyOf(arrayOf<Any>(converted, currentTemperature.getSymbol()), 2))
    }

    /**
     * Same truncated conversion as getTemperatureCtoSelect, returned as digits without a symbol.
     */
    fun getTemperatureCtoSelectFormat(value: Double): String {
        val temperatureUnit = BusConfigStore.temperatureUnit
        var converted: Int
        if (temperatureUnit == UnitUtil.UnitTemperature.F.name) {
            converted = cToF(value).toInt()
        } else if (temperatureUnit == UnitUtil.UnitTemperature.K.name) {
            converted = cToK(value).toInt()
        } else {
            converted = value.toInt()
        }

        return converted.toString()
    }

    /**
     * Empty input comes back unchanged. If the selected pattern equals fromFormat the text is also
     * returned as is, even when addHmsFormat is given. Otherwise the text is parsed to millis and
     * re-rendered with the selected pattern, plus a space and addHmsFormat when present, so a
     * ten-character "yyyy-MM-dd" value becomes "dd-MM-yyyy" text under ddMMyyyy.
     */
    fun getDateFormatSelect(value: String, fromFormat: String? = null, addHmsFormat: String? = null): String {
        return if (value.length == 0)
            value
        else
            if (currentDateFormat.formatValue == fromFormat)
                value
            else
                TimeUtils.millis2String(
                    getMilliseconds(value, fromFormat), if (addHmsFormat != null) currentDateFormat.formatValue + " " + addHmsFormat else currentDateFormat.formatValue
                )

    }

    /**
     * Formats millis with the selected day pattern, e.g. ddMMyyyy with addHmsFormat "HH:mm" uses
     * "dd-MM-yyyy HH:mm".
     */
    fun getDateFormatSelect(millis: Long, addHmsFormat: String? = null): String {
        return TimeUtils.millis2String(millis, if (addHmsFormat != null) currentDateFormat.formatValue + " " + addHmsFormat else currentDateFormat.formatValue)
    }

    /**
     * Same as getDateFormatSelect(millis) but uses the month-day pattern of the selection, such as
     * "dd-MM" or "d-M".
     */
    fun getMDFormatSelect(millis: Long, addHmsFormat: String? = null): String {
        return TimeUtils.millis2String(millis, if (addHmsFormat != null) currentDateFormat.mdFormatValue + " " + addHmsFormat else currentDateFormat.mdFormatValue)
    }

    /**
     * With no format given, the pattern is guessed from length: exactly ten characters is treated
     * as a date only, anything else as date plus time with seconds.
     */
    private fun getMilliseconds(value: String, format: String? = null): Long {
        return if (format != null) {
            TimeUtils.string2Millis(value, format)
        } else {
            if (value.length == 10)
                TimeUtils.string2Millis(value, "yyyy-MM-dd")
            else
                TimeUtils.string2Millis(value, "yyyy-MM-dd HH:mm:ss")
        }
    }

    /**
     * Square feet per square metre.
     */
    private fun m2ToFt2(value: Double): Double {
        return value * 10.7639
    }

    private fun m2ToKM2(value: Double): Double {
        return value / 1000000.0
    }

    private fun m2ToHa(value: Double): Double {
        return value / 10000.0
    }

    /**
     * Public, unlike the other converters, so callers can get feet without the stored selection.
     */
    fun mToFt(value: Double): Double {
        return value * 3.28084
    }

    private fun mToKm(value: Double): Double {
        return value / 1000.0
    }

    private fun mToMi(value: Double): Double {
        return value / 1609.344
    }

    /**
     * Example: 100 °C gives 1.8 × 100 + 32 = 212 °F.
     */
    private fun cToF(value: Double): Double {
        return 1.8 * value + 32
    }

    private fun cToK(value: Double): Double {
        return value + 273.15
    }

    /**
     * Dividing by kilometres per mile turns km/h into mph.
     */
    private fun kmhToMph(value: Double): Double {
        return value / 1.609344
    }

    /**
     * 1 m/s equals 3.6 km/h.
     */
    private fun kmhToMs(value: Double): Double {
        return value / 3.6
    }

    /**
     * Constant names are what BusConfigStore persists, so renaming a constant makes valueOf fail
     * for stored choices. unitName is read from string resources once, when the enum class is
     * initialised, and does not follow a later locale change.
     */
    enum class UnitArea constructor
    (val unitSymbol: String, val unitName: String) : UnitUtil.UnitBase {
        M2("m²", StringUtils.getString(R.string.area_unit_m2)),
        KM2("km²", StringUtils.getString(R.string.area_unit_km2)),
        HA("ha", StringUtils.getString(R.string.area_unit_ha)),
        FT2("ft²", StringUtils.getString(R.string.area_unit_ft2));

        override fun getSymbol(): String {
            return this.unitSymbol
        }

        override fun toTextString(): String {
            return this.unitSymbol
        }
    }

    /**
     * Same persistence and resource rules as UnitArea; getSymbol supplies the suffix used by
     * getDistanceMToSelect.
     */
    enum class UnitDistance constructor
    (val unitSymbol: String, val unitName: String) : UnitUtil.UnitBase {
        M("m", StringUtils.getString(R.string.distance_unit_m)),
        KM("km", StringUtils.getString(R.string.distance_unit_km)),
        MI("mi", StringUtils.getString(R.string.distance_unit_mi)),
        FT("ft", StringUtils.getString(R.string.distance_unit_ft));

        override fun getSymbol(): String {
            return this.unitSymbol
        }

        override fun toTextString(): String {
            return this.unitSymbol
        }
    }

    /**
     * Only three choices, so getSpeedKmhToSelect has no fourth branch; KMH means no conversion.
     */
    enum class UnitSpeed constructor
    (val unitSymbol: String, val unitName: String) : UnitUtil.UnitBase {
        KMH("km/h", StringUtils.getString(R.string.speed_unit_kmh)),
        MS("m/s", StringUtils.getString(R.string.speed_unit_ms)),
        MPH("mph", StringUtils.getString(R.string.speed_unit_mph));

        override fun getSymbol(): String {
            return this.unitSymbol
        }

        override fun toTextString(): String {
            return this.unitSymbol
        }
    }

    /**
     * The Celsius and Fahrenheit symbols are single combined characters, not a degree sign plus a
     * letter, while Kelvin is a plain "K".
     */
    enum class UnitTemperature constructor
    (val unitSymbol: String, val unitName: String) : UnitUtil.UnitBase {
        C("℃", StringUtils.getString(R.string.temperature_unit_c)),
        F("℉", StringUtils.getString(R.string.temperature_unit_f)),
        K("K", StringUtils.getString(R.string.temperature_unit_k));

        override fun getSymbol(): String {
            return this.unitSymbol
        }

        override fun toTextString(): String {
            return this.unitSymbol
        }
    }

    /**
     * formatValue feeds both rendering and the equality test against fromFormat in
     * getDateFormatSelect; mdFormatValue feeds getMDFormatSelect. getSymbol and toTextString
     * return formatName as a sample label rather than a pattern.
     */
    enum class DateFormat constructor(val formatValue: String, val mdFormatValue: String, val ymFormatValue: String, val formatName: String) : UnitUtil.UnitBase {
        yyyyMMdd("yyyy-MM-dd", "MM-dd", "yyyy-MM", "YYYY-MM-DD(2019-03-14)"),
        ddMMyyyy("dd-MM-yyyy", "dd-MM", "MM-yyyy", "DD-MM-YYYY(14-03-2019)"),
        dMyy("d-M-yy", "d-M", "M-yy", "D-M-YY(14-3-19)");

        override fun getSymbol(): String {
            return formatName
        }

        override fun toTextString(): String {
            return formatName
        }
    }

    /**
     * Lets the five enums be handled alike, for example to list choices by name and symbol.
     */
    interface UnitBase {
        // Satisfied by the enum's own name
        val name: String
        fun getSymbol(): String
        fun toTextString(): String
    }
}
