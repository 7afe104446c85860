/*
 * Checks that TimeZoneUtil formats and parses server times in GMT+8 whatever the JVM default zone
 * is, by moving the default to New York before each test and restoring it after.
 */
package com.welronex.aifarm.utils

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import java.util.TimeZone

/** Server times are GMT+8 whatever zone the device is in. */
class TimeZoneUtilTest {

    /**
     * Read when the test instance is built, before setUp changes the default, so tearDown can put
     * the runner's own zone back for later tests.
     */
    private val deviceZone = TimeZone.getDefault()

    @Before
    fun setUp() = TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"))

    @After
    fun tearDown() = TimeZone.setDefault(deviceZone)

    @Test
    fun millisFormatInGmt8() {
        assertEquals("1970-01-01 08:00:00", TimeZoneUtil.millis2StringByGMT8(0L))
        // 1709224200000 ms is 2024-02-29 16:30 UTC, which at GMT+8 is 00:30 the next day. A
        // formatter that used the New York default would give a different string.
        assertEquals("2024-03-01 00:30", TimeZoneUtil.millis2StringByGMT8(1709224200000L, TimeZoneUtil.yyMMddHHmmFormat))
    }

    @Test
    fun stringsParseAsGmt8() {
        assertEquals(0L, TimeZoneUtil.string2MillisByGMT8("1970-01-01 08:00:00"))
        assertEquals(1709224200000L, TimeZoneUtil.string2MillisByGMT8("2024-03-01 00:30", TimeZoneUtil.yyMMddHHmmFormat))
        // 1709222400000 is 1800 s less than the value above, which puts it at 00:00 in GMT+8.
        assertEquals(1709222400000L, TimeZoneUtil.string2MillisByGMT8("2024-03-01 00", TimeZoneUtil.yyMMddHHFormat))
    }

    @Test
    fun unparsableStringGivesMinusOne() {
        assertEquals(-1L, TimeZoneUtil.string2MillisByGMT8("yesterday"))
    }
}
