package com.welronex.netlib.net.utils

import org.junit.Assert.assertEquals
import org.junit.Test

class LocationUtilsTest {

    private fun dms(d: Int, m: Int, s: Double) = Math.signum(d.toDouble()) * (Math.abs(d) + m / 60.0 + s / 3600.0)

    @Test
    fun knownDistancesOnTheWgs84Ellipsoid() {
        // one degree of longitude on the equator: a * pi / 180
        assertEquals(111319.491, LocationUtils.distance(0.0, 0.0, 0.0, 1.0), 0.001)
        // equator to pole along a meridian
        assertEquals(10001965.729, LocationUtils.distance(0.0, 0.0, 90.0, 0.0), 0.001)
        // Vincenty's worked example: Flinders Peak to Buninyong
        val d = LocationUtils.distance(dms(-37, 57, 3.72030), dms(144, 25, 29.52440), dms(-37, 39, 10.15610), dms(143, 55, 35.38390))
        assertEquals(54972.271, d, 0.001)
        assertEquals(0.0, LocationUtils.distance(31.2, 121.5, 31.2, 121.5), 0.0)
    }
}
