/*
 * Replays a recorded list of track points on a Carto map as an animated car drawing coloured lines
 * behind it. The periodic playTask calls drawTrace, which draws the point at playIndex, moves the
 * car marker, reports progress through playTraceCall and advances the index. drawTo instead
 * fast-forwards on an IO coroutine to a percentage of the list. The traceStatusList, traceLineList
 * and traceLineDataList lists grow together, one entry per line element. Call setPlayTraceData
 * before start, and reset clears drawn lines, photos and position but keeps the data.
 */
package com.welronex.aifarm.view.map

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.util.TypedValue
import androidx.lifecycle.LifecycleOwner
import com.welronex.aifarm.R
import com.welronex.aifarm.bean.vo.TrackVO
import com.welronex.aifarm.view.map.base.BaseMapView
import com.welronex.aifarm.view.map.base.MapEnum
import com.welronex.aifarm.view.map.element.LineSR
import com.welronex.aifarm.view.map.element.MarkerSR
import com.welronex.common.utils.IntervalTask
import com.welronex.netlib.net.utils.LocationUtils
import com.carto.core.MapPos
import com.carto.core.MapPosVector
import com.carto.core.MapRange
import com.carto.datasources.LocalVectorDataSource
import com.carto.graphics.Bitmap
import com.carto.layers.EditableVectorLayer
import com.carto.layers.VectorElementEventListener
import com.carto.layers.VectorLayer
import com.carto.ui.VectorElementClickInfo
import com.carto.vectorelements.Marker
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.Job

class PlayTraceMapView(context: Context, attributeSet: AttributeSet) :
    BaseMapView(context, attributeSet) {

    override val defZoom = 18f
    /**
     * Base tick interval in ms, divided by playRate in calculationRate.
     */
    private val defPlayIntervalTime = 100L

    protected val carSource: LocalVectorDataSource by lazy {
        LocalVectorDataSource(mapView.options.baseProjection)
    }
    protected val carLayer: VectorLayer by lazy {
        VectorLayer(carSource)
    }
    protected val pictureSource: LocalVectorDataSource by lazy {
        LocalVectorDataSource(mapView.options.baseProjection)
    }
    protected val pictureLayer: VectorLayer by lazy {
        VectorLayer(pictureSource)
    }
    protected val locationSource: LocalVectorDataSource by lazy {
        LocalVectorDataSource(mapView.options.baseProjection)
    }
    protected val locationLayer: VectorLayer by lazy {
        VectorLayer(locationSource)
    }

    protected val traceSource: LocalVectorDataSource by lazy {
        LocalVectorDataSource(mapView.options.baseProjection)
    }
    protected val traceLayer: EditableVectorLayer by lazy {
        EditableVectorLayer(traceSource)
    }

    /**
     * Created on first access from updateLocation or moveLocation; anchored at the bitmap's bottom
     * so the pin tip marks the point.
     */
    private val locationMarker: MarkerSR by lazy {
        createMarkerToSource(locationSource).apply {
            bitmapPosition = MapEnum.MarkerPosition.BOTTOM
            setBitmap(createBitmap(R.mipmap.map_location))
            size = 30f
        }
    }

    private val picture: Bitmap by lazy {
        createBitmap(R.mipmap.map_photo)
    }
    private val redCar: Bitmap by lazy {
        createBitmap(R.mipmap.map_car_un_driver)
    }
    private val greenCar: Bitmap by lazy {
        createBitmap(R.mipmap.map_green_car)
    }
    private val yellowCar: Bitmap by lazy {
        createBitmap(R.mipmap.map_yellow_car)
    }

    /**
     * Gets no bitmap here; updateCarPos sets the green or yellow bitmap on its first call because
     * lastWorkStatus starts at -1.
     */
    private val carMarker: MarkerSR by lazy {
        createMarkerToSource(carSource).apply {
            bitmapPosition = MapEnum.MarkerPosition.BOTTOM
            size = 30f
        }
    }

    /**
     * Written by the public controls and read inside playTask's callback and drawTo's coroutine,
     * so writes must be visible across threads.
     */
    @Volatile
    private var isStart = false
    private var traceList = listOf<TrackVO>()
    private var lastTracePoint: TrackVO? = null
    /**
     * Index i of this list, traceLineList and traceLineDataList describe the same line: its work
     * status, its map element and its points.
     */
    private val traceStatusList = mutableListOf<Int>()
    private val traceLineList = CopyOnWriteArrayList<LineSR>()
    private val traceLineDataList = mutableListOf<MapPosVector>()
    /**
     * Index of the next point drawTrace will draw; zero-coordinate points are skipped past, not
     * drawn.
     */
    private var playIndex = 0
    /**
     * Total point count used as the denominator of the progress fraction.
     */
    private var maxCount = 0

    private var loadJob: Job? = null
    private var isShowTrace = true
    private var isShowPicture = true
    private var playRate = 1f
    /**
     * Kept within -50..50 by speedUp and speedDown; calculationRate maps it to playRate.
     */
    private var playRateTag = 0

    var playStateCall: ((Boolean) -> Unit)? = null
    var pictureShowCall: ((String) -> Unit)? = null
    var playTraceCall: ((Double, TrackVO) -> Unit)? = null

    /**
     * Ticks start 100 ms apart, at playRate 1f; calculationRate sets the interval of each new rate.
     */
    private val playTask = IntervalTask((defPlayIntervalTime / playRate).toLong()) {
        // Draws one point per tick while playing; once playIndex reaches the end, stop ends
        // playback and cleans the task.
        if (isStart && traceList.isNotEmpty()) {
            drawTrace()
        }
        if (playIndex < traceList.size) {
            if (isStart) {
                nextTrace()
            }
        } else {
            stop()
        }
    }

    /**
     * Every change, including the automatic stop at the end of the list, is reported to
     * playStateCall.
     */
    private fun setStart(value: Boolean) {
        isStart = value
        playStateCall?.invoke(value)
    }

    companion object {
        const val TRACK_PICTURES = "track_picture"
    }

    /**
     * Locks rotation, fixes tilt at 90 and disables zoom gestures, so the user can only pan during
     * playback.
     */
    override fun init() {
        super.init()
        mapView.options.isRotatable = false
        mapView.options.tiltRange = MapRange(90f, 90f)
        mapView.options.isZoomGestures = false
        // Only markers carrying a non-blank TRACK_PICTURES value consume the click; others return
        // false so the click passes on.
        pictureLayer.vectorElementEventListener = object : VectorElementEventListener() {
            override fun onVectorElementClicked(clickInfo: VectorElementClickInfo?): Boolean {
                run {
                    val element = clickInfo?.vectorElement
                    if (element is Marker) {
                        val metaData = element.getMetaDataElement(TRACK_PICTURES)
                        val path = metaData.string
                        if (path.isNullOrBlank()) {
                            return false
                        }
                        // The path is handed over via mapView.post so pictureShowCall runs on the
                        // view's thread, not the map's event thread.
                        mapView.post {
                            pictureShowCall?.invoke(path)
                        }
                        return true
                    }
                }
                return false
            }
        }
        // Layers are added in this order: trace, location, photo, then car.
        mapView.layers.add(traceLayer)
        mapView.layers.add(locationLayer)
        mapView.layers.add(pictureLayer)
        mapView.layers.add(carLayer)
        mapView.setZoom(defZoom, 0f)
    }

    fun showCar(isShow: Boolean) {
        carLayer.isVisible = isShow
    }

    /**
     * Resets first so the previous track's lines and photos are cleared, then centres on the first
     * point whose lon and lat are both non-zero; an empty list reports progress 0 through
     * resetCall.
     */
    fun setPlayTraceData(list: MutableList<TrackVO>) {
        reset()
        traceList = list
        maxCount = traceList.size
        if (traceList.isNotEmpty()) {
            traceList.firstOrNull { it.lon != 0.0 && it.lat != 0.0 }?.let {
                mapView.setFocusPos(coordinateConvert(doubleArrayOf(it.lon, it.lat)), 0f)
            }
        } else {
            resetCall()
        }
    }

    /**
     * Sets the flag before running the task so the first tick already sees playback as on.
     */
    fun start() {
        setStart(true)
        nextTrace()
    }

    /**
     * Does nothing when already stopped; otherwise also cancels a running drawTo job.
     */
    fun stop() {
        if (isStart) {
            setStart(false)
            loadJob?.cancel()
            playTask.clean()
        }
    }

    /**
     * Example: tag 4 gives playRate 4 and an interval of 100 / 4 = 25 ms.
     */
    fun speedUp() {
        playRateTag = min(50, ++playRateTag)
        calculationRate()
    }

    /**
     * Example: tag -2 gives playRate 0.5 and an interval of 200 ms; at -50 the interval is 5000
     * ms.
     */
    fun speedDown() {
        playRateTag = max(-50, --playRateTag)
        calculationRate()
    }

    /**
     * Leaves traceList, the car and the location marker in place, so playback can restart from the
     * first point.
     */
    fun reset() {
        stop()
        playIndex = 0
        lastTracePoint = null
        pictureSource.clear()
        traceSource.clear()
        traceStatusList.clear()
        traceLineList.clear()
        traceLineDataList.clear()
    }

    fun resetCall() {
        // Reports zero progress with an empty TrackVO so listeners can clear their display.
        playTraceCall?.invoke(0.0, TrackVO())
    }

    /**
     * Expects the point in the same lon, lat order drawTrace passes to coordinateConvert.
     */
    fun updateLocation(point: DoubleArray) {
        launchOnIo {
            locationMarker.markerPosition = coordinateConvert(point)
        }
    }

    /**
     * Stops playback first so the car's auto-follow in updateCarPos does not pull the view back; a
     * position with x or y at 0 is treated as unset.
     */
    fun moveLocation() {
        stop()
        locationMarker.markerPosition.apply {
            if (x != 0.0 && y != 0.0) {
                mapView.setFocusPos(this, 0f)
            }
        }
    }

    fun moveCar() {
        carMarker.markerPosition.apply {
            if (x != 0.0 && y != 0.0) {
                mapView.setFocusPos(this, 0f)
            }
        }
    }

    /**
     * Returns the new playing state.
     */
    fun changePlay(): Boolean {
        val play = !isStart
        if (play) {
            start()
        } else {
            stop()
        }
        return isStart
    }

    fun changeTraceShow() {
        isShowTrace = !isShowTrace
        traceLayer.isVisible = isShowTrace
    }

    fun changePictureShow(): Boolean {
        isShowPicture = !isShowPicture
        pictureLayer.isVisible = isShowPicture
        return isShowPicture
    }

    /**
     * Target index is (size - 1) * progress / 100 in integer maths: 101 points at 50 gives 50. A
     * target behind playIndex forces a reset and redraw from the start, under the same monitor
     * that drawTrace uses.
     */
    fun drawTo(progress: Int, call: () -> Unit) {
        loadJob = launchOnIo {
            val to = (traceList.size - 1) * progress / 100
            traceLayer.isVisible = false
            synchronized(this@PlayTraceMapView) {
                if (playIndex > to) {
                    reset()
                }
            }
            //速度太快 使用背景先全部画到图层上
            while (playIndex <= to && playIndex < traceList.size) {
                // Passing the target makes drawTrace skip moving the car and reporting for every
                // point except the target one.
                drawTrace(to)
            }
            traceSource.notifyElementsChanged()
            traceLayer.isVisible = true
            post {
                call.invoke()
                // Example with 101 points at 50 and no zero points skipped: the loop leaves
                // playIndex at 51, so point 50 is reported with fraction 52 / 101.
                traceList.getOrNull(playIndex - 1)?.let {
                    playTraceCall?.invoke(
                        min((playIndex + 1.0) / maxCount, 1.0),
                        it
                    )
                }
            }
        }
    }

    /**
     * Drops the callbacks so no posted progress or click reaches a destroyed screen.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        reset()
        playTraceCall = null
        pictureShowCall = null
    }

    private fun nextTrace() {
        playTask.runTask()
    }

    /**
     * Status 1 gets one colour and every other status the second; width is 0.8 dp converted with
     * the system display metrics.
     */
    private fun getLineElement(workStatus: Int): LineSR {
        return createLineToSource(traceSource).apply {
            if (workStatus == 1) {
                setColor(R.color.Color00FF35)
            } else {
                setColor(R.color.ColorFFBB00)
            }
            setWidth(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                0.8f,
                Resources.getSystem().displayMetrics
            ))
        }
    }

    /**
     * Stores the url under TRACK_PICTURES so the click listener in init can read it back.
     */
    private fun buildTrackPicture(url: String, pos: MapPos): MarkerSR {
        return createMarkerToSource(pictureSource).apply {
            bitmapPosition = MapEnum.MarkerPosition.BOTTOM
            setBitmap(picture)
            size = 30f
            setClickSize(30f)
            setMarkerData(TRACK_PICTURES, url)
            markerPosition = pos
        }
    }

    /**
     * Starts at -1 so the first updateCarPos call always sets a bitmap; later calls swap it only
     * when the status changes.
     */
    private var lastWorkStatus = -1
    /**
     * If the car's screen position falls outside the view bounds, the map recentres on it with a
     * short animation.
     */
    private fun updateCarPos(pos: MapPos, workStatus: Int) {
        launchOnIo {
            carMarker.markerPosition = pos
            if (lastWorkStatus != workStatus) {
                if (workStatus == 1) {
                    carMarker.setBitmap(greenCar)
                } else {
                    carMarker.setBitmap(yellowCar)
                }
                lastWorkStatus = workStatus
            }
            carMarker.markerSR.notifyElementChanged()
            mapView.mapToScreen(pos).apply {
                if (x < 0f || x > width || y < 0f || y > height) {
                    mapView.setFocusPos(pos, 0.1f)
                }
            }
        }
    }

    /**
     * Synchronized so tick drawing and a drawTo fast-forward never work on the shared lists at the
     * same time.
     */
    @Synchronized
    private fun drawTrace(isDrawTo: Int = -1) {
        if (traceList.size <= playIndex) {
            return
        }
        var trackPoint = traceList[playIndex]
        // Points with both lat and lon at 0 are skipped as having no fix; running off the end
        // returns without drawing.
        while (trackPoint.lat == 0.0 && trackPoint.lon == 0.0) {
            playIndex += 1
            if (traceList.size <= playIndex) {
                return
            }
            trackPoint = traceList[playIndex]
        }
        // With no previous point the status is -1 and the distance is measured to (0,0), which
        // normally opens a new line.
        val workStatus = lastTracePoint?.workStatus ?: -1
        val pos = coordinateConvert(doubleArrayOf(trackPoint.lon, trackPoint.lat))
        if (!trackPoint.image.isBlank()) {
            buildTrackPicture(trackPoint.image, pos)
        }
        var distance = LocationUtils.distance(
            trackPoint.lat,
            trackPoint.lon,
            lastTracePoint?.lat ?: 0.0,
            lastTracePoint?.lon ?: 0.0
        )
        // Points more than 30 apart are not joined to the previous line
        var isNo = false
        if (distance > 30) {
            isNo = true
        }
        if (trackPoint.workStatus == workStatus && !isNo) {
            traceLineDataList.last().add(pos)
        } else {
            if (!isNo && traceLineDataList.isNotEmpty()) {
                traceLineDataList.lastOrNull()?.add(pos)
            }
            refreshLastLine()
            traceStatusList.add(trackPoint.workStatus)
            traceLineList.add(getLineElement(trackPoint.workStatus))
            traceLineDataList.add(MapPosVector())
            traceLineDataList.last().add(pos)
        }
        // In normal play isDrawTo is -1, so every point moves the car and reports progress.
        if (isDrawTo == -1 || isDrawTo == playIndex) {
            updateCarPos(pos, trackPoint.workStatus)
            refreshLastLine()
            post {
                playTraceCall?.invoke(
                    min((playIndex + 1.0) / maxCount, 1.0),
                    trackPoint
                )
            }
        }
        lastTracePoint = trackPoint
        playIndex++
    }

    /**
     * Pushes points to the element only if the line has more than two points, or two distinct
     * ones; a single point or a repeated pair leaves it unchanged.
     */
    private fun refreshLastLine() {
        val pos = traceLineDataList.lastOrNull() ?: return
        val ls = traceStatusList.lastOrNull() ?: return
        if ((pos.size() > 2L || (pos.size() == 2L && pos[0] != pos[1]))) {
            traceLineList.lastOrNull()?.run {
                setLineSRPoints(pos)
            }
        }

    }

    /**
     * Positive tags multiply the speed, negative ones divide it; the new interval applies to the
     * running task.
     */
    private fun calculationRate() {
        when {
            playRateTag > 0 -> playRate = 1f * playRateTag
            playRateTag == 0 -> playRate = 1f
            playRateTag < 0 -> playRate = 1f / -playRateTag
        }
        playTask.runInterval = (defPlayIntervalTime / playRate).toLong()
    }
}
