/*
 * Builds minimal shapefiles byte by byte in a temporary folder, passes them to
 * ShpParseUtil.getPlots and checks the plots or the error it hands back. A .prj with a Transverse
 * Mercator zone 50N system makes the parser turn metres into longitude and latitude, using the
 * scale factor from that file. A file with no .prj is read as degrees, and points outside the
 * degree range are dropped. The parse helper keeps whichever of the two callbacks fires and
 * returns straight after the call, so these tests rely on getPlots calling back before it returns.
 */
package com.welronex.aifarm.utils.shp

import org.junit.After
import com.welronex.aifarm.CoreTestApp
import com.welronex.aifarm.R
import com.welronex.aifarm.utils.shp.bean.Plot
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder

@RunWith(RobolectricTestRunner::class)
class ShpParseUtilTest {

    @After
    fun tearDown() = CoreTestApp.detach()

    @get:Rule
    val folder = TemporaryFolder()

    /**
     * Central meridian 117 with false easting 500000 puts longitude 117 at x = 500000 exactly, as
     * at the outline's first corner. The 1.0 scale factor is swapped for 0.9996 in the second
     * test.
     */
    private val prj = "PROJCS[\"WGS_1984_UTM_Zone_50N\",GEOGCS[\"GCS_WGS_1984\",DATUM[\"D_WGS_1984\"," +
            "SPHEROID[\"WGS_1984\",6378137.0,298.257223563]],PRIMEM[\"Greenwich\",0.0],UNIT[\"Degree\",0.0174532925199433]]," +
            "PROJECTION[\"Transverse_Mercator\"],PARAMETER[\"False_Easting\",500000.0],PARAMETER[\"False_Northing\",0.0]," +
            "PARAMETER[\"Central_Meridian\",117.0],PARAMETER[\"Scale_Factor\",1.0],PARAMETER[\"Latitude_Of_Origin\",0.0]," +
            "UNIT[\"Meter\",1.0]]"

    /** A .shp of one polygon record (shape type 5) whose rings are lists of {x, y}. */
    private fun writeShp(file: File, rings: List<List<DoubleArray>>) {
        val points = rings.flatten()
        // Record content is the shape type (4), bounding box (32), ring and point counts (8), one
        // start index per ring and 16 bytes per point. For example, a four-point outline plus a
        // three-point hole gives 4+32+8+8+112 = 164 bytes.
        val content = 4 + 32 + 8 + 4 * rings.size + 16 * points.size
        // The 100-byte file header, then the 8-byte record header (record number and length), then
        // the content.
        val bb = ByteBuffer.allocate(100 + 8 + content)
        // File code 9994 and file length are big-endian at offsets 0 and 24. The length is counted
        // in 16-bit words, hence capacity / 2.
        bb.order(ByteOrder.BIG_ENDIAN).putInt(0, 9994).putInt(24, bb.capacity() / 2)
        // Version 1000 and shape type 5 (polygon) are little-endian at offsets 28 and 32. The
        // header's bounding box is left as zeros.
        bb.order(ByteOrder.LITTLE_ENDIAN).putInt(28, 1000).putInt(32, 5)
        bb.position(100)
        // The record header is big-endian: record number 1, then the content length in 16-bit
        // words.
        bb.order(ByteOrder.BIG_ENDIAN).putInt(1).putInt(content / 2)
        bb.order(ByteOrder.LITTLE_ENDIAN).putInt(5)
        repeat(4) { bb.putDouble(0.0) }
        bb.putInt(rings.size).putInt(points.size)
        var start = 0
        // Each ring gets the index of its first point in the flattened list, e.g. 0 and 4 for the
        // outline and its hole.
        rings.forEach { bb.putInt(start); start += it.size }
        points.forEach { bb.putDouble(it[0]).putDouble(it[1]) }
        file.writeBytes(bb.array())
    }

    private fun parse(vararg files: File): Pair<List<Plot>?, String?> {
        var plots: List<Plot>? = null
        var error: String? = null
        ShpParseUtil.getPlots(files.toList(), { plots = it }, { error = it })
        return plots to error
    }

    @Test
    fun utmPolygonWithHoleBecomesLonLatPlot() {
        val corners = listOf(117.0 to 40.0, 117.01 to 40.0, 117.01 to 40.01, 117.0 to 40.01)
        // The same corners projected to zone 50N by the Krüger series.
        val outline = listOf(doubleArrayOf(500000.0, 4429529.0303), doubleArrayOf(500853.9386, 4429529.0782),
            doubleArrayOf(500853.8140, 4430639.4255), doubleArrayOf(500000.0, 4430639.3776))
        // The first three outline points shifted 10 m east and 10 m north give a three-point inner
        // ring.
        val hole = outline.take(3).map { doubleArrayOf(it[0] + 10, it[1] + 10) }
        writeShp(folder.newFile("field.shp"), listOf(outline, hole))
        folder.newFile("field.prj").writeText(prj)

        val (plots, error) = parse(File(folder.root, "field.shp"))

        assertNull(error)
        val plot = plots!!.single()
        assertEquals(4, plot.boundary.size)
        // Boundary points must come back in file order. A tolerance of 1e-6 degrees is about 0.1 m
        // on the ground.
        corners.zip(plot.boundary).forEach { (expected, point) ->
            assertEquals(expected.first, point.lon, 1e-6)
            assertEquals(expected.second, point.lat, 1e-6)
        }
        // The second ring becomes the plot's only hole and keeps all three of its points.
        assertEquals(3, plot.holes!!.single().size)
    }

    @Test
    fun utmPolygonIsReadWithTheScaleFactorOfItsPrj() {
        // The corners (117, 40) and (117.01, 40.01) in zone 50N with UTM's scale factor 0.9996.
        writeShp(folder.newFile("utm.shp"), listOf(listOf(doubleArrayOf(500000.0, 4427757.2187),
            doubleArrayOf(500853.4725, 4428867.1698), doubleArrayOf(500000.0, 4428867.1219))))
        // Only the scale factor differs from the first test. Northings about 0.9996 times those
        // above therefore read back as the same corners only if the parser takes the factor from
        // the .prj.
        folder.newFile("utm.prj").writeText(prj.replace("\"Scale_Factor\",1.0", "\"Scale_Factor\",0.9996"))

        val boundary = parse(File(folder.root, "utm.shp")).first!!.single().boundary

        // Each coordinate is rounded to six decimals (about 0.1 m) so that whole lists can be
        // compared exactly.
        assertEquals(listOf(117.0, 117.01, 117.0), boundary.map { it.lon }.map { Math.round(it * 1e6) / 1e6 })
        assertEquals(listOf(40.0, 40.01, 40.01), boundary.map { it.lat }.map { Math.round(it * 1e6) / 1e6 })
    }

    @Test
    fun lonLatFileWithoutPrjKeepsItsDegreesAndDropsOutOfRangePoints() {
        // The third point is in metres, far outside the degree range, so only three of the four
        // longitudes should remain.
        val ring = listOf(doubleArrayOf(116.0, 39.0), doubleArrayOf(116.1, 39.0), doubleArrayOf(500000.0, 4400000.0),
            doubleArrayOf(116.1, 39.1))
        writeShp(folder.newFile("geo.shp"), listOf(ring))

        val (plots, _) = parse(File(folder.root, "geo.shp"))

        assertEquals(listOf(116.0, 116.1, 116.1), plots!!.single().boundary.map { it.lon })
    }

    @Test
    fun unreadableFilesEndInTheError() {
        // Plain text is not a shapefile. The error callback should get the app's parsing_error
        // string while the plots callback never fires.
        folder.newFile("broken.shp").writeText("not a shapefile")

        val (plots, error) = parse(File(folder.root, "broken.shp"))

        assertNull(plots)
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.parsing_error), error)
    }
}
