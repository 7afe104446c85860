/*
 * Checks AngleUtils on degree-minute-second strings in colon and symbol forms, where a leading
 * minus or a W or S suffix gives a negative radian value. It also checks the conversions to and
 * from packed dd.mmss numbers.
 */
package com.welronex.common.view.input.util

import com.welronex.common.view.input.exception.ParseAngleException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class AngleUtilsTest {

    /**
     * Reference value: degrees + minutes/60 + seconds/3600, converted to radians.
     */
    private fun rad(d: Double, m: Double, s: Double) = Math.toRadians(d + m / 60 + s / 3600)

    @Test
    fun colonSeparatedAnglesKeepSignAndDirection() {
        assertEquals(-rad(120.0, 30.0, 15.5), AngleUtils.ewnsToRadianWithException("-120:30:15.5"), 1e-12)
        assertEquals(rad(10.0, 5.0, 0.0), AngleUtils.ewnsToRadianWithException("10:5:0E"), 1e-12)
        assertEquals(-rad(10.0, 5.0, 0.0), AngleUtils.ewnsToRadianWithException("10:5:0W"), 1e-12)
        // The seconds field may start with its decimal point, so .5 reads as half a second.
        assertEquals(rad(0.0, 0.0, 0.5), AngleUtils.ewnsToRadianWithException("0:0:.5"), 1e-12)
    }

    @Test
    fun malformedAnglesFailOrReadAsZero() {
        assertThrows(ParseAngleException::class.java) { AngleUtils.ewnsToRadianWithException("120:30") }
        // The plain ewnsToRadian gives 0.0 for this empty seconds field instead of throwing.
        assertEquals(0.0, AngleUtils.ewnsToRadian("120:30:"), 0.0)
        assertThrows(ParseAngleException::class.java) { AngleUtils.dmsToRadianWithException("12°30″") }
    }

    @Test
    fun standardSymbolsAndPackedDegrees() {
        assertEquals(-rad(12.0, 30.0, 45.0), AngleUtils.dmsToRadianWithException("12°30′45″S"), 1e-12)
        // Packed 12.3045 means 12°30′45″, i.e. 12 + 30/60 + 45/3600 = 12.5125 degrees.
        assertEquals(12.5125, AngleUtils.ddmmssToDegree("12.3045"), 1e-12)
        assertEquals(12.3045, AngleUtils.radianToDDMMSS(rad(12.0, 30.0, 45.0)), 1e-9)
        // 12.304512 is 12°30′45.12″, so 12*3600 + 30*60 + 45.12 = 45045.12 seconds.
        assertEquals(45045.12, AngleUtils.ddDotMmSssToSecond("12.304512"), 1e-9)
    }
}
