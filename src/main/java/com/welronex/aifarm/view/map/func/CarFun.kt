/*
 * Shows vehicles and devices as billboard markers on a Carto vector layer, with optional text tags
 * on a second layer that float a fixed pixel distance above each marker. setCars swaps in a new
 * list and redraws it on the IO coroutine. updatePosition, updateCarId and the tag methods then
 * change single entries in place. The lists cars, carMarks and tagMarks, and the two data sources,
 * are shared state guarded by lock. Because tags are placed in screen space, the map callbacks
 * (move, zoom, rotate) recompute their positions, and tag layer visibility depends on the zoom
 * level. init must run first, since the lazy sources and bitmaps read mapView.
 */
package com.welronex.aifarm.view.map.func

import android.graphics.Paint
import android.view.Gravity

import com.welronex.aifarm.R
import com.welronex.aifarm.view.map.CommonMapView
import com.welronex.aifarm.view.map.Constants
import com.welronex.aifarm.view.map.base.MapEnum
import com.welronex.aifarm.view.map.element.MarkerSR
import com.welronex.aifarm.view.map.element.MarkerTextSR
import com.blankj.utilcode.util.SizeUtils
import com.carto.core.MapPos
import com.carto.core.ScreenPos
import com.carto.datasources.LocalVectorDataSource
import com.carto.graphics.Bitmap
import com.carto.layers.Layer
import com.carto.layers.VectorElementEventListener
import com.carto.layers.VectorLayer
import com.carto.styles.BillboardOrientation
import com.carto.ui.VectorElementClickInfo
import com.carto.vectorelements.Marker
import com.dylanc.longan.logInfo

import java.util.LinkedList

class CarFun : BaseFun() {
    /**
     * Receives the marker's id, its vme id, and whether the id differs from TERMINAL_ID, that is,
     * car rather than device; it is posted to the view's thread from the click listener.
     */
    private var clickCall: ((Long, String, Boolean) -> Unit)? = null

    fun setClickCall(call: (Long, String, Boolean) -> Unit) {
        clickCall = call
    }

    /**
     * Whether the last selectMachine found the machine.
     */
    var isSelectMachine = false
        private set

    /**
     * The setter only stores the value; tags appear or hide on the next drawCars or updateTagPos
     * run.
     */
    var showTag: Boolean = false
        set(value) {
            field = value
        }
    /**
     * Set true by onZoomOrRotate and cleared by onMapStable.
     */
    private var zoomOrRotating: Boolean = false
    /**
     * Metadata keys written on each marker; click handling, tag matching and change detection read
     * them back.
     */
    val KEY_ID = "id"
    private val KEY_VME_ID = "vme_id"
    val KEY_ONLINE = "online"
    /**
     * The sources are built lazily from the map's base projection, so they must not be touched
     * before init supplies mapView.
     */
    private val carSource: LocalVectorDataSource by lazy { LocalVectorDataSource(mapView.map.options.baseProjection) }
    private val carLayer: VectorLayer by lazy { VectorLayer(carSource) }
    private val tagSource: LocalVectorDataSource by lazy { LocalVectorDataSource(mapView.map.options.baseProjection) }
    private val tagLayer: VectorLayer by lazy { VectorLayer(tagSource) }

    private val offLineCar: Bitmap by lazy { mapView.createBitmap(R.mipmap.map_car_off_line) }
    private val unDriverCar: Bitmap by lazy { mapView.createBitmap(R.mipmap.map_car_un_driver) }
    private val workingCar: Bitmap by lazy { mapView.createBitmap(R.mipmap.map_car_auto) }
    private val expiredCar: Bitmap by lazy { mapView.createBitmap(R.mipmap.map_car_expired) }

    private val offLineDevice: Bitmap by lazy { mapView.createBitmap(R.mipmap.map_device_off_line) }
    private val unDriverDevice: Bitmap by lazy { mapView.createBitmap(R.mipmap.map_device_un_driver) }
    private val workingDevice: Bitmap by lazy { mapView.createBitmap(R.mipmap.map_device_auto) }
    private val expiredDevice: Bitmap by lazy { mapView.createBitmap(R.mipmap.map_device_expired) }

    private val tagBg: Bitmap by lazy { mapView.createBitmap(R.mipmap.map_bg_tag) }

    /**
     * Guards cars, carMarks and tagMarks; most writers take it on the IO coroutine.
     */
    private val lock = Any()
    /**
     * Index i here matches index i in carMarks, because drawCar runs in list order and each call
     * takes or appends one marker; updatePosition and updateCarId rely on this.
     */
    private val cars = arrayListOf<Info>()
    private val carMarks = arrayListOf<MarkerSR>()
    /**
     * Holds entries only for cars that pass canShowTag, so it is not index-aligned with cars and
     * is searched by metadata instead.
     */
    private val tagMarks = arrayListOf<MarkerTextSR>()
    var showTagInfoFromSetting: Boolean = true
        set(value) {
            field = value
        }

    private val textSize = 11f;
    private val textPaint = Paint().apply {
        textSize = SizeUtils.dp2px(this@CarFun.textSize).toFloat()
    }
    var markSize = 25f
    /**
     * Computed once at construction from the initial markSize; at density 3, 25dp is 75px and
     * times 1.3 gives 97.5px. Later changes to markSize do not move tags.
     */
    private val tagYOff = SizeUtils.dp2px(markSize) * 1.3f

    /**
     * A real change reruns onZoom so tag layer visibility is reevaluated at once.
     */
    var showTagWithoutZoom: Boolean = false
        set(value) {
            if (value != field) {
                field = value
                onZoom()
            }
        }

    override fun init(mapView: CommonMapView) {
        super.init(mapView)

        // Only the car layer listens, so clicks on tags are not reported; returning true consumes
        // the click for markers.
        carLayer.setVectorElementEventListener(object : VectorElementEventListener() {
            override fun onVectorElementClicked(clickInfo: VectorElementClickInfo?): Boolean {
                clickInfo?.vectorElement?.let {
                    if (it is Marker) {
                        val id = it.getMetaDataElement(KEY_ID).long
                        val vmeId = it.getMetaDataElement(KEY_VME_ID).string
                        mapView.post {
                            clickCall?.invoke(id, vmeId, id != Info.TERMINAL_ID)
                        }
                        return true
                    }
                }
                return false
            }
        })
    }

    override fun layers(): List<Layer> {
        return arrayListOf(carLayer, tagLayer)
    }

    /**
     * The clearing runs later on the IO coroutine, after super.reset has already returned.
     */
    override fun reset() {
        super.reset()
        mapView.launchOnIo {
            synchronized(lock) {
                resetNotSync()
            }
        }
    }

    private fun resetNotSync() {
        cars.clear()
        carMarks.clear()
        tagMarks.clear()
        carSource.clear()
        tagSource.clear()
    }

    /**
     * resetNotSync empties carMarks and both sources first, so drawCars has no markers to reuse
     * and creates every marker anew.
     */
    fun setCars(cars: List<Info>, movePos: Boolean = true) {
        mapView.launchOnIo {
            synchronized(lock) {
                resetNotSync()
                this@CarFun.cars.clear()
                this@CarFun.cars.addAll(cars)
                drawCars()
                if (movePos) {
                    moveLayerScreen()
                }
            }
        }
    }

    /**
     * The car entry is updated under the lock. The marker is only looked up under the lock; it is
     * modified afterwards on the IO coroutine without it. The bitmap is swapped only when the
     * stored online value changes, so a changed expired alone does not redraw the icon.
     */
    fun updatePosition(
        index: Int,
        online: Int,
        expired: Int,
        lat: Double,
        lon: Double,
        movePos: Boolean = true
    ) {
        logInfo("updatePosition $index $online $expired")
        synchronized(lock) {
            cars.getOrNull(index)?.let {
                it.online = online
                it.lat = lat
                it.lng = lon
            }
        }
        // coordinateConvert takes longitude before latitude.
        val pos = mapView.coordinateConvert(doubleArrayOf(lon, lat)).run {
            // The marker sits on the ground, so the z component is zero.
            MapPos(x, y, 0.0)
        }
        // With no marker at this index the method returns here, though the car entry above has
        // already been changed.
        val mark = synchronized(lock) { carMarks.getOrNull(index) } ?: return
        mapView.launchOnIo {
            mark.apply {
                markerPosition = pos
                val oldOnline = markerSR.getMetaDataElement(KEY_ONLINE).long
                val id = markerSR.getMetaDataElement(KEY_ID).long
                // Example: stored online 0, new online 1 with expired 0 switches to the working
                // bitmap and stores 1.
                if (oldOnline != online.toLong()) {
                    getCarBitmap(expired, id, online, this)
                    setMarkerData(KEY_ONLINE, online.toLong())
                    markerSR.notifyElementChanged()
                }
            }
            val screenPos = mapView.map.mapToScreen(pos)
            // The map is recentred only when the new position projects outside the view bounds in
            // pixels.
            if (movePos && (screenPos.x < 0 || screenPos.x > mapView.width || screenPos.y < 0 || screenPos.y > mapView.height)) {
                mapView.setFocusPos(doubleArrayOf(lon, lat))
            }
        }
    }

    /**
     * Example: workStatus 9 maps to online 0 (not-driving icon), workStatus 3 to online 1 (working
     * icon); expired is always passed as 0.
     */
    fun updatePosition(index: Int, workStatus: Int, lat: Double, lon: Double, movePos: Boolean = true) {
        // Work status 0 and 9 count as not driving, everything else as online
        val workOnline = if (workStatus != 0 && workStatus != 9) 1 else 0
        updatePosition(index, workOnline, 0, lat, lon, movePos)
    }

    fun moveCar(index: Int) {
        val car = synchronized(lock) { cars.getOrNull(index) } ?: return
        mapView.setFocusPos(doubleArrayOf(car.lng, car.lat))
    }

    /**
     * Reads the list size without taking the lock.
     */
    fun count(): Int {
        return cars.size
    }

    /**
     * 选中指定id的车辆（搜索结果）：找到则聚焦到车辆位置，并记录在 isSelectMachine
     */
    fun selectMachine(id: Long) {
        // Because all devices share id TERMINAL_ID, selecting by that id finds the first device in
        // the list.
        val car = synchronized(lock) { cars.firstOrNull { it.id == id } }
        isSelectMachine = car != null
        if (car == null) return
        mapView.setFocusPos(mapView.coordinateConvert(car.lng, car.lat))
        mapView.map.setZoom(Constants.markMaxZoom, 0.1f)
    }

    /**
     * A single car is centred and zoomed to markMaxZoom. Otherwise the view is fitted to all car
     * markers, and a posted step then caps the zoom at maxZoom once the fit has been applied.
     */
    fun moveLayerScreen() {
        if (count() == 1) {
            mapView.setFocusPos(mapView.coordinateConvert(cars[0].lng, cars[0].lat))
            mapView.map.setZoom(Constants.markMaxZoom, 0.1f)
        } else {
            mapView.setLayerInTheScreen(carSource)
            mapView.post {
                if (mapView.map.zoom > Constants.maxZoom) {
                    mapView.map.setZoom(Constants.maxZoom, 0f)
                }
            }
        }
    }

    /**
     * The caller must hold lock. Existing markers are reused in order, and any left unused
     * afterwards are removed from both the source and the list.
     */
    private fun drawCars() {
        val oldCarMarks = LinkedList<MarkerSR>(carMarks)
        val oldMarkers = LinkedList<MarkerTextSR>(tagMarks)
        cars.forEach {
            drawCar(it, oldCarMarks)
            if (canShowTag(it)) {
                drawTag(it, oldMarkers)
            }
        }
        oldCarMarks.forEach {
            carSource.remove(it.markerSR)
            carMarks.remove(it)
        }
        oldMarkers.forEach {
            tagSource.remove(it.markerSR)
            tagSource.remove(it.markerText)
            tagMarks.remove(it)
        }
        // Only the car source is notified here; the tag elements are updated through their own
        // setters.
        carSource.notifyElementsChanged()
    }

    private fun canShowTag(car: Info): Boolean {
        return showTag && car.title.isNotEmpty()
    }

    /**
     * A null vmeId is stored as an empty string so the metadata read in the click handler always
     * finds a string.
     */
    private fun drawCar(car: Info, oldMarkers: LinkedList<MarkerSR>) {
        val mark = getCarElement(oldMarkers)
        mark.markerPosition = mapView.coordinateConvert(car.lng, car.lat)
        mark.setMarkerData(KEY_ID, car.id)
        mark.setMarkerData(KEY_VME_ID, car.vmeId ?: "")
        mark.setMarkerData(KEY_ONLINE, car.online.toLong())
        getCarBitmap(car.expired, car.id, car.online, mark)
    }

    /**
     * Only assigns the bitmap; callers that change an existing marker call notifyElementChanged
     * themselves.
     */
    fun getCarBitmap(
        expired: Int,
        id: Long,
        online: Int,
        marker: MarkerSR
    ) {
        // Expired outranks online state. Online 1 means working, 0 means not driving, and any
        // other value means offline. Id 0 (TERMINAL_ID) selects the device bitmaps instead of the
        // car ones.
        if (expired == 1) {
            if (id != Info.TERMINAL_ID) marker.setBitmap(expiredCar)
            else marker.setBitmap(expiredDevice)
        } else if (online == 1) {
            if (id != Info.TERMINAL_ID) marker.setBitmap(workingCar)
            else marker.setBitmap(workingDevice)
        } else if (online == 0) {
            if (id != Info.TERMINAL_ID) marker.setBitmap(unDriverCar)
            else marker.setBitmap(unDriverDevice)
        } else {
            if (id != Info.TERMINAL_ID) marker.setBitmap(offLineCar)
            else marker.setBitmap(offLineDevice)
        }
    }

    /**
     * The flags change at once on the calling thread, while the tag removal runs later on the IO
     * coroutine.
     */
    fun clearTags() {
        showTag = false
        showTagInfoFromSetting = true
        mapView.launchOnIo {
            synchronized(lock) {
                tagMarks.forEach {
                    tagSource.remove(it.markerSR)
                    tagSource.remove(it.markerText)
                }
                tagMarks.clear()
            }
        }
    }

    /**
     * The tag is placed above the car by getTagPos rather than through the anchor, so its position
     * has to be recomputed whenever the map view changes.
     */
    private fun drawTag(car: Info, oldMarkers: LinkedList<MarkerTextSR>) {
        val tag = getMarkElement(oldMarkers)
        tag.run {
            textColor = R.color.Color333333
            textSize = this@CarFun.textSize
            textGravity = Gravity.CENTER
            setMarkerData(KEY_ID, car.id)
            setMarkerData(KEY_VME_ID, car.vmeId ?: "")
            bitmapPosition = MapEnum.MarkerPosition.BOTTOM
            scalingModel = MapEnum.MarkerScalingModel.FIX_SIZE
            setTextAnchorPoint(0f, -0.4f)
            setMarkerPosition(getTagPos(mapView.coordinateConvert(car.lng, car.lat)))
        }
        setTagText(car.title, tag)
    }

    /**
     * Example: for "A12\nfield 3" only "A12" is measured, and the background size is that width
     * plus 8dp of padding; an empty title hides the marker.
     */
    private fun setTagText(title: String, markerTextSR: MarkerTextSR) {
        // Width follows the first line only
        val end = title.indexOf("\n")
        val width = if (end < 0) textPaint.measureText(title)
        else textPaint.measureText(title.subSequence(0, end).toString())
        markerTextSR.run {
            setText(title)
            size = width + SizeUtils.dp2px(8f)
            markerSR.isVisible = title.isNotEmpty()
        }
    }

    /**
     * Reused markers keep the styling set when they were created. Only newly created ones are
     * configured here and appended to carMarks.
     */
    private fun getCarElement(oldMarkers: LinkedList<MarkerSR>): MarkerSR {
        var re = oldMarkers.poll()
        if (re == null) {
            re = mapView.createMarkerToSource(carSource)
            re.bitmapPosition = MapEnum.MarkerPosition.BOTTOM
            re.setAnchorPoint(0f, -0.8f)
            re.orientationMode = BillboardOrientation.BILLBOARD_ORIENTATION_FACE_CAMERA
            re.size = markSize
            re.setClickSize(markSize)
            carMarks.add(re)
        }
        return re
    }

    /**
     * Same pooling as getCarElement: new tag markers get the background bitmap once and are added
     * to tagMarks.
     */
    private fun getMarkElement(oldMarkers: LinkedList<MarkerTextSR>): MarkerTextSR {
        var res = oldMarkers.poll()
        if (res == null) {
            res = mapView.createMarkerTextToSource(tagSource)
            res.orientationMode = BillboardOrientation.BILLBOARD_ORIENTATION_FACE_CAMERA
            res.setBitmap(tagBg)
            tagMarks.add(res)
        }
        return res
    }

    /**
     * Tags are offset in screen pixels, so their map positions must be recomputed while zooming or
     * rotating.
     */
    override fun onZoomOrRotate() {
        super.onZoomOrRotate()
        updateTagPos()
        zoomOrRotating = true
    }

    override fun show() {
        super.show()
        // Tags are shown above zoom 16.5 unless showTagWithoutZoom forces them on, and only while
        // this function is shown.
        tagLayer.isVisible = isShow && (showTagWithoutZoom || map.zoom > 16.5)
    }

    override fun onZoom() {
        super.onZoom()
        tagLayer.isVisible = isShow && (showTagWithoutZoom || map.zoom > 16.5)
    }

    override fun onMoved() {
        super.onMoved()
        updateTagPos()
    }

    override fun onMapStable() {
        super.onMapStable()
        zoomOrRotating = false
    }

    /**
     * Runs on the IO coroutine under the lock and scans tagMarks for each car, so the cost grows
     * with cars times tags.
     */
    fun updateTagPos() {
        mapView.launchOnIo {
            synchronized(lock) {
                cars.forEach { car ->
                    // Tags are matched by id when it is set, otherwise by vme id
                    val tag = tagMarks.firstOrNull {
                        val id = it.markerSR.getMetaDataElement(KEY_ID).long
                        val vmeId = it.markerSR.getMetaDataElement(KEY_VME_ID).string
                        // Example: a car with id 42 matches the tag whose stored id is 42; a
                        // device with id 0 and vme id "X" matches the tag with id 0 and vme id
                        // "X".
                        return@firstOrNull (id != Info.TERMINAL_ID && id == car.id) || (id == Info.TERMINAL_ID && vmeId == car.vmeId)
                    }
                    tag?.run {
                        setMarkerPosition(
                            getTagPos(
                                mapView.coordinateConvert(
                                    car.lng,
                                    car.lat
                                )
                            )
                        )
                        if (canShowTag(car)) {
                            markerSR.isVisible = true
                            markerSR.notifyElementChanged()
                        } else {
                            markerSR.isVisible = false
                        }
                    }
                }
            }
        }
    }

    /**
     * Screen y grows downward, so subtracting tagYOff lifts the tag: screen point (200, 500) with
     * a 97.5px offset becomes (200, 402.5), which is then turned back into map coordinates.
     */
    private fun getTagPos(pos: MapPos): MapPos {
        val tagPos = map.mapToScreen(pos)
        val newX = tagPos.x
        val newY = tagPos.y - tagYOff
        return map.screenToMap(ScreenPos(newX, newY))
    }

    /**
     * The bitmap is recomputed when the id changes, because crossing TERMINAL_ID switches between
     * the car and device icon sets.
     */
    fun updateCarId(index: Int, id: Long) {
        mapView.launchOnIo {
            synchronized(lock) {
                val car = cars.getOrNull(index) ?: return@launchOnIo
                car.id = id
                val carMarker = carMarks.getOrNull(index) ?: return@launchOnIo
                val oldId = carMarker.markerSR.getMetaDataElement(KEY_ID).long
                if (oldId != id) {
                    getCarBitmap(car.expired, id, car.online, carMarker)
                    carMarker.setMarkerData(KEY_ID, id)
                    carMarker.markerSR.notifyElementChanged()
                }
            }
        }
    }

    /**
     * Mutable record per vehicle or device; online and expired use the codes read by getCarBitmap,
     * and id TERMINAL_ID marks a device identified by vmeId.
     */
    data class Info(
        var online: Int = 0, var lat: Double = 0.0, var lng: Double = 0.0,
        var expired: Int = 0, var vmeId: String? = "", var id: Long = 0, var title: String = ""
    ) {
        companion object {
            val TERMINAL_ID = 0L
        }
    }

}
