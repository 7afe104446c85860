/*
 * Draws farm plots and cars on a map using three layers: plot polygons with name and area labels,
 * clustered plot markers, and clustered car markers whose bitmaps depend on work status.
 * addPlotListData and addListCar fill their data sources inside launchOnIo while holding a shared
 * lock, and hide each layer during the batch. Pan and zoom callbacks switch between showing the
 * plot polygons and the clustered plot markers. Clicking a car marker reads its car-info metadata
 * and posts it to carInfoShowCall. reset empties all three sources and also runs on lifecycle
 * destroy.
 */
package com.welronex.aifarm.view.map

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.Gravity
import androidx.lifecycle.LifecycleOwner
import com.welronex.aifarm.R
import com.welronex.aifarm.utils.BitmapComposer
import com.welronex.aifarm.view.map.base.BaseMapView
import com.welronex.aifarm.view.map.base.ClusterBuilder
import com.welronex.aifarm.view.map.base.MapEnum
import com.welronex.aifarm.view.map.element.MarkerSR
import com.welronex.algorithm.Calculate
import com.blankj.utilcode.util.NumberUtils
import com.carto.core.MapPosVector
import com.carto.core.MapRange
import com.carto.datasources.LocalVectorDataSource
import com.carto.layers.ClusteredVectorLayer
import com.carto.layers.EditableVectorLayer
import com.carto.layers.VectorElementEventListener
import com.carto.ui.VectorElementClickInfo
import com.carto.vectorelements.Marker

class PlotCarMapView constructor(context: Context, attrs: AttributeSet?) :
    BaseMapView(context, attrs) {

    /**
     * Set true by either add method and false by reset; nothing in this class reads it.
     */
    var isAddData = false

    companion object {
        const val CAR_INFO = "car_info"
    }

    override val defZoom = 18.0f

    /**
     * One builder instance is shared by both clustered layers, the plot markers and the cars.
     */
    private val clusterBuilder by lazy {
        ClusterBuilder(
            context,
            R.mipmap.map_car_cluster, 10.0f
        )
    }

    //地块
    protected val plotSource by lazy {
        LocalVectorDataSource(
            mapView.options.baseProjection
        )
    }
    protected val plotLayer by lazy {
        EditableVectorLayer(plotSource)
    }
    //地块标识点
    protected val plotMarkerSource by lazy {
        LocalVectorDataSource(
            mapView.options.baseProjection
        )
    }
    protected val plotMarkerLayer by lazy {
        ClusteredVectorLayer(
            plotMarkerSource,
            clusterBuilder
        )
    }

    //车
    protected val carSource by lazy {
        LocalVectorDataSource(
            mapView.options.baseProjection
        )
    }
    protected val carLayer by lazy {
        ClusteredVectorLayer(
            carSource,
            clusterBuilder
        )
    }

    /**
     * Chosen by drawCar: status 1 gives yellow, 2 gives green, and any other value gives red.
     */
    private val redCar by lazy { createBitmap(R.mipmap.map_car_un_driver) }
    private val greenCar by lazy { createBitmap(R.mipmap.map_green_car) }
    private val yellowCar by lazy { createBitmap(R.mipmap.map_yellow_car) }

    /**
     * Built when the view is constructed, not lazily like the car bitmaps; the foreground is
     * centred on the background and shifted by -25 on its second offset.
     */
    private val userBitmap: Bitmap = BitmapComposer.Builder()
        .apply { setBackground(createAndroidBitmap(R.mipmap.map_user_head_bg, 30)) }
        .setForeground(
            createAndroidBitmap(R.mipmap.mine_default_user_image, 15),
            Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL,
            0F, -25F
        )
        .composeBitmap()

    override fun init() {
        super.init()

        mapView.options.isRotatable = false
        // A tilt range of 90 to 90 keeps the camera at one fixed tilt, and rotation and zoom
        // gestures are disabled as well.
        mapView.options.tiltRange = MapRange(90.0f, 90.0f)
        mapView.options.zoomGestures = false

        carLayer.minimumClusterDistance = 30.0f

        // Cars are added last, so they draw above the plots and plot markers.
        mapView.layers.add(plotLayer)
        mapView.layers.add(plotMarkerLayer)
        mapView.layers.add(carLayer)

        // When isTouch is false the listener returns true and consumes every touch, so the map
        // cannot be panned; when true the map handles touches normally.
        mapView.setOnTouchListener { _, _ -> !isTouch }

        // Only the car layer gets a click listener, so plot markers and labels do not react to
        // taps.
        carLayer.vectorElementEventListener = object : VectorElementEventListener() {
            override fun onVectorElementClicked(clickInfo: VectorElementClickInfo?): Boolean {
                if (clickInfo != null) {
                    val it = clickInfo.vectorElement
                    if (it is Marker) {
                        return getMarkerInfo(it)
                    }
                }

                return false
            }
        }

        mapView.setZoom(defZoom, 0.0f)
    }

    /**
     * Returns true, which consumes the click, only when the marker has non-blank car info. The
     * callback is posted to the map view so that it runs on the view's thread.
     */
    private fun getMarkerInfo(marker: Marker): Boolean{
        val carInfo = marker.getMetaDataElement(CAR_INFO).string
        return when {
            carInfo.isNullOrBlank() -> {
                false
            }
            else -> {
                mapView.post {
                    carInfoShowCall?.invoke(carInfo)
                }

                true
            }
        }
    }


    var carInfoShowCall: ((String) ->  Unit)? = null
    var isShowPlotMarker = true

    /**
     * The three lists are indexed in parallel, so nameList and colorList need at least as many
     * entries as list. Elements are added to the sources without clearing them first, so call
     * reset before reloading.
     */
    fun addPlotListData(nameList: List<String>, list: List<List<DoubleArray>>, colorList: List<String>) {
        isAddData = true

        launchOnIo {
            // The same lock guards addListCar, so a plot batch and a car batch cannot interleave
            // their hide, draw and show steps.
            synchronized(lock) {
                plotLayer.isVisible = false
                list.forEachIndexed { index, points ->
                    drawPlotLine(nameList[index], points, colorList[index])
                }
                plotSource.notifyElementsChanged()
                plotLayer.isVisible = true
                setLayerInTheScreen(plotSource)
            }
        }
    }

    var isTouch = true


    fun addListCar(infoList: List<String>, list: List<DoubleArray>, workStatusList: List<Int>) {
        isAddData = true

        launchOnIo {
            synchronized(lock) {
                carLayer.isVisible = false

                list.forEachIndexed { index, points ->
                    drawCar(infoList[index], points, workStatusList[index])
                }

                carSource.notifyElementsChanged()
                carLayer.isVisible = true
                setLayerInTheScreen(carSource)

                // Caps the zoom at 10 after loading. That is below the threshold of 12 in
                // isVisiblePlot, so once refreshPlotLayer runs, plot markers are shown instead of
                // polygons.
                if (mapView.zoom > 10.0f) {
                    mapView.setZoom(10.0f, 0.0f)
                }
            }
        }
    }

    /**
     * Clears the sources but leaves the layers' visibility and the isTouch and isShowPlotMarker
     * flags unchanged.
     */
    fun reset() {
        isAddData = false
        plotSource.clear()
        plotMarkerSource.clear()
        carSource.clear()
    }

    override fun onPan() {
        super.onPan()
        refreshPlotLayer()
    }

    override fun onZoom() {
        super.onZoom()
        refreshPlotLayer()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        reset()
    }

    /**
     * When isShowPlotMarker is false the polygons always stay visible, whatever the zoom.
     * Otherwise zoom above 12 shows the polygons and zoom at or below 12 shows the clustered
     * markers.
     */
    private fun refreshPlotLayer() {
        when {
            !isShowPlotMarker -> {
                plotLayer.isVisible = true
                plotMarkerLayer.isVisible = false
            }
            isVisiblePlot() -> {
                plotLayer.isVisible = true
                plotMarkerLayer.isVisible = false
            }
            else -> {
                plotLayer.isVisible = false
                plotMarkerLayer.isVisible = true
            }
        }
    }

    /**
     * The comparison is strict, so at exactly 12.0 the plot markers are shown.
     */
    private fun isVisiblePlot() = mapView.zoom > 12.0f


    private fun drawCar(carInfo: String, carPoint: DoubleArray, carWorkStatus: Int) {
        getCarElement().also {
            it.markerPosition = coordinateConvert(carPoint)

            it.setMarkerData(CAR_INFO, carInfo)

            when (carWorkStatus) {
                1 -> {
                    it.setBitmap(yellowCar)
                }
                2 -> {
                    it.setBitmap(greenCar)
                }
                else -> {
                    it.setBitmap(redCar)
                }
            }
        }
    }

    /**
     * A polygon element is always added to plotSource. With fewer than three points it is hidden,
     * and no labels or plot marker are created. The area uses the raw input points, not the
     * converted ones.
     */
    private fun drawPlotLine(plotName: String, plotOriPoints: List<DoubleArray>, plotColor: String) {
        val plotPoints = plotOriPoints.map { coordinateConvert(it) }

        val pointList = MapPosVector()
        plotPoints.forEach { pointList.add(it) }

        val markerSR = getPlotPolygonElement(plotColor)
        if (pointList.size() > 2) {
            markerSR.polygonSR.isVisible = true
            markerSR.setPolygonSRPointsNotRefresh(pointList)

            // YFMU (666.66667) is the number of square metres in one mu, the unit appended from
            // R.string.mu. For example, a countArea result of 1333.33 is shown as "2.00" plus that
            // unit.
            val area = NumberUtils.format(
                countArea(plotOriPoints) / AreaMeasureMapView.YFMU,
                2
            ) + context.getString(R.string.mu)

            // Each point's two values are passed to getCenterPoint in swapped order, second value
            // first.
            Calculate.getCenterPoint(plotOriPoints.map { Pair(it[1], it[0]) })
                .run {
                    val centerPoint = coordinateConvert(this)

                    getTextElement().also {
                        it.setText(plotName)
                        // The resource id itself is assigned here, not a resolved colour value.
                        it.textColor = R.color.ColorFFFFFF
                        it.textSize = 5.0f
                        it.scalingModel = MapEnum.MarkerScalingModel.FIX_SIZE
                        // The name uses BOTTOM gravity and the area uses TOP at the same centre
                        // point, so the two labels sit on opposite sides of it.
                        it.textGravity = Gravity.BOTTOM
                        it.textPosition = centerPoint
                        it.setRotation(0.0f)
                    }

                    getTextElement().also {
                        it.setText(area)
                        it.textColor = R.color.ColorFFFFFF
                        it.textSize = 5.0f
                        it.scalingModel = MapEnum.MarkerScalingModel.FIX_SIZE
                        it.textGravity = Gravity.TOP
                        // Recomputes the same centre as centerPoint, so both labels share one
                        // position.
                        it.textPosition =
                            coordinateConvert(
                                Calculate.getCenterPoint(
                                    plotOriPoints.map { Pair(it[1], it[0]) })
                            )
                        it.setRotation(0.0f)
                    }

                    getPlotMarkerElement().also {
                        it.markerPosition = centerPoint
                    }
                }
        } else {
            markerSR.polygonSR.isVisible = false
        }
    }

    private fun getTextElement() = createTextToSource(plotSource)

    /**
     * The click size matches the drawn size of 30, so the tap target is the same size as the icon.
     */
    private fun getCarElement(): MarkerSR {
        return createMarkerToSource(carSource).also {
            it.bitmapPosition = MapEnum.MarkerPosition.BOTTOM
            it.size = 30.0f
            it.setClickSize(30.0f)
        }
    }

    /**
     * A colour given without a leading '#' gets one added, so "00FF91" becomes "#00FF91". A blank
     * colour, or one whose assignment throws, falls back to the default fill.
     */
    private fun getPlotPolygonElement(plotColor: String) = createPolygonToSource(plotSource).also {
        it.borderWidth = 2.0f
        if (plotColor.isNotBlank()) {
            try {
                if (plotColor.startsWith("#")) {
                    it.polygonColorStr = plotColor
                } else {
                    it.polygonColorStr = "#$plotColor"
                }
            } catch (e: Exception) {
                it.polygonColor = R.color.Color6600FF91
            }
        } else {
            it.polygonColor = R.color.Color6600FF91
        }

        it.setBorderColor(R.color.Color15FF00)
    }

    /**
     * Each plot marker creates its own bitmap from the shared userBitmap.
     */
    private fun getPlotMarkerElement() = createMarkerToSource(plotMarkerSource).also {
        it.bitmapPosition = MapEnum.MarkerPosition.BOTTOM
        it.setBitmap(createBitmap(userBitmap))
        it.size = 30.0f
    }

    /**
     * Shared by the two add methods; it is initialised when the view is constructed, so it exists
     * before either method can run.
     */
    private val lock = Any()

}
