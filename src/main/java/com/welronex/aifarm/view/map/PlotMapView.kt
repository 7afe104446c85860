/*
 * Draws one land plot on a map: a filled polygon, a white outline closed back to its first vertex,
 * white vertex dots, a rotated length label on each edge, and the plot name and area at its
 * centre. setPlot builds these on an IO coroutine while holding lock, and reset clears every
 * source under the same lock. After each pan or zoom, refreshPlotLayer swaps the plot layer for a
 * single head marker at the plot's extent centre whenever the plot looks small on screen. Rotation
 * and zoom gestures are off and tilt is fixed at 90.
 */
package com.welronex.aifarm.view.map

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import androidx.lifecycle.LifecycleOwner
import com.welronex.aifarm.R
import com.welronex.aifarm.utils.BitmapComposer
import com.welronex.aifarm.utils.Calculation
import com.welronex.aifarm.view.map.base.BaseMapView
import com.welronex.aifarm.view.map.base.MapEnum.MarkerPosition
import com.welronex.aifarm.view.map.base.MapEnum.MarkerScalingModel
import com.welronex.aifarm.view.map.element.LineSR
import com.welronex.aifarm.view.map.element.MarkerSR
import com.welronex.aifarm.view.map.element.TextSR
import com.welronex.algorithm.Calculate
import com.welronex.common.ex.round
import com.welronex.netlib.net.utils.LocationUtils
import com.blankj.utilcode.util.NumberUtils
import com.carto.core.MapPosVector
import com.carto.core.MapRange
import com.carto.datasources.LocalVectorDataSource
import com.carto.layers.EditableVectorLayer
import com.carto.layers.VectorLayer
import kotlinx.coroutines.Job
import kotlin.math.abs

@SuppressLint("ClickableViewAccessibility")
class PlotMapView(
    context: Context,
    attrs: AttributeSet?
) : BaseMapView(context, attrs) {
    companion object

    /**
     * Set by setPlot and cleared by reset.
     */
    var isAddData = false

    /**
     * In simple mode only the polygon is drawn, with a green border and no labels, dots or
     * outline, and it is never swapped for the marker.
     */
    var isSimpleShow = false

    override val defZoom: Float = 18f

    /**
     * The polygon and all text labels live here, so hiding plotLayer hides them together.
     */
    protected val plotSource: LocalVectorDataSource by lazy { LocalVectorDataSource(mapView.options.baseProjection) }

    protected val plotLayer: EditableVectorLayer by lazy { EditableVectorLayer(plotSource) }

    /**
     * Holds the outline and vertex dots, which stay visible when plotLayer is hidden.
     */
    protected val lineSource: LocalVectorDataSource by lazy { LocalVectorDataSource(mapView.options.baseProjection) }

    protected val lineLayer: EditableVectorLayer by lazy { EditableVectorLayer(lineSource) }

    protected val markerSource: LocalVectorDataSource by lazy { LocalVectorDataSource(mapView.options.baseProjection) }

    protected val markerLayer: VectorLayer by lazy { VectorLayer(markerSource) }

    /**
     * Used only for the edge-length labels; the name and area labels use a fixed 4f.
     */
    var lineTextSize = 4

    /**
     * Width is 1 dp converted to pixels with the system display metrics.
     */
    private val plotLine: LineSR by lazy { createLineToSource(lineSource).apply { setColor(R.color.ColorFFFFFF) ; setWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, Resources.getSystem().displayMetrics)) } }

    /**
     * Built eagerly at construction: the avatar image is centred on the background and shifted by
     * -28 on the y axis.
     */
    private val userBitmap: Bitmap = BitmapComposer.Builder().apply {
        setBackground(createAndroidBitmap(R.mipmap.map_user_head_bg, 66))
    }
        .setForeground(createAndroidBitmap(R.mipmap.mine_default_user_image, 40), Gravity.CENTER, 0F, -28F)
        .composeBitmap()

    private val plotMarker: MarkerSR by lazy { createMarkerToSource(markerSource).apply {
        bitmapPosition = MarkerPosition.BOTTOM
        setBitmap(createBitmap(userBitmap))
        size = 30F
    } }

    /**
     * Serializes the background drawing in setPlot with the clearing in reset.
     */
    private val lock = Any()

    var id: String = ""
    /**
     * Holds only the most recent setPlot job, which reset cancels.
     */
    private var loadJob: Job? = null

    var isTouch = true

    override fun init() {
        super.init()
        with(mapView) {
            options.isRotatable = false
            options.tiltRange = MapRange(90F, 90F)
            options.isZoomGestures = false
            layers.add(plotLayer)
            layers.add(lineLayer)
            layers.add(markerLayer)
            // Returning true consumes the event, so with isTouch false the map receives no
            // touches.
            setOnTouchListener { v, event ->
                !isTouch
            }
            setZoom(18F, 0F)
        }
    }

    private var plotPointList: List<DoubleArray> = listOf()
    /**
     * Each call creates new polygon, text and point elements, so the previous ones remain unless
     * reset runs first. The layer is hidden while elements are added and is shown only after
     * notifyElementsChanged. The camera is then fitted to the plot.
     */
    fun setPlot(name: String, list: List<DoubleArray>,color: String) {
        isAddData = true
        loadJob = launchOnIo {
            synchronized(lock) {
                plotLayer.isVisible = false
                plotPointList = list
                drawPlotLine(name, list,color)
                plotSource.notifyElementsChanged()
                plotLayer.isVisible = true
                setLayerInTheScreen(plotSource)
            }
        }
    }

    fun reset() {
        id = ""
        loadJob?.cancel()
        isAddData = false
        // Reading the lazy line and marker creates them on first use. After the clear they are
        // re-added hidden, so later draws reuse the same objects.
        synchronized(lock) {
            val line = plotLine.lineSR
            val marker = plotMarker.markerSR
            plotSource.clear()
            lineSource.clear()
            line.isVisible = false
            lineSource.add(line)
            markerSource.clear()
            marker.isVisible = false
            markerSource.add(marker)
        }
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
     * 刷新地块图层
     */
    private fun refreshPlotLayer() {
        // Visibility changes only when the state flips, so repeated pans do not reset the marker
        // position each time.
        val isVisible = isVisiblePlot()
        if (isVisible && !plotLayer.isVisible) {
            plotLayer.isVisible = true
            plotMarker.markerSR.isVisible = false
        } else if (!isVisible && plotLayer.isVisible) {
            plotLayer.isVisible = false
            plotMarker.markerSR.isVisible = true
            plotMarker.markerPosition = plotSource.dataExtent.center
        }
    }

    /**
     * Returns true, meaning the full plot is shown, when zoom exceeds 21, in simple mode, with
     * fewer than 3 points, or when a corner of the extent maps to a non-positive screen
     * coordinate. Otherwise it is true when the plot spans more than 10% of the view. Example: 100
     * px of 1080 wide is 0.093, and 50 px of 1920 high is 0.026, so the result is false and the
     * marker shows.
     */
    private fun isVisiblePlot(): Boolean {
        if (mapView.zoom > 21 || isSimpleShow) return true
        val plotMin = mapView.mapToScreen(plotSource.dataExtent.min)
        val plotMax = mapView.mapToScreen(plotSource.dataExtent.max)
        return if (plotPointList.size <= 2 || plotMin.x <= 0 || plotMin.y <= 0 || plotMax.x <= 0 || plotMax.y <= 0)
            true
        else {
            val horizontalRatio = abs((plotMax.x - plotMin.x)) / mapView.width
            val verticalRatio = abs((plotMax.y - plotMin.y)) / mapView.height
            horizontalRatio > 0.1 || verticalRatio > 0.1
        }
    }

    /**
     * 绘制地块
     */
    private fun drawPlotLine(plotName: String, plotOriPoints: List<DoubleArray>,color: String) {
        // Original points keep their order; Calculate and LocationUtils receive index 1 first,
        // then index 0.
        val plotPoints = plotOriPoints.map { coordinateConvert(it) }
        val pointVector = MapPosVector().apply {
            plotPoints.forEach {
                add(it)
            }
        }
        //填充地块
        val plotPolygon = getPlotPolygonElement(color)
        // With fewer than 3 points a polygon element is still created but stays hidden, and
        // nothing else is drawn.
        if (pointVector.size() > 2) {
            plotPolygon.polygonSR.isVisible = true
            plotPolygon.setPolygonSRPointsNotRefresh(pointVector)
            if (!isSimpleShow) {
                // countArea of the raw points, divided by YFMU, is formatted to 2 decimals and
                // followed by the mu suffix.
                val mu = NumberUtils.format(countArea(plotOriPoints) / AreaMeasureMapView.YFMU, 2) + context.getString(R.string.mu)
                //地块标注
                getTextElement().apply {
                    setText(plotName)
                    textColor = R.color.ColorFFFFFF
                    textSize = 4f
                    scalingModel = MarkerScalingModel.FIX_SIZE
                    textGravity = Gravity.BOTTOM
                    textPosition = coordinateConvert(Calculate.getCenterPoint(plotOriPoints.map {
                        Pair(it[1],it[0])
                    }))
                    setRotation(0F)
                }
                //地块面积
                val areaLabelPos = Calculate.getCenterPoint(plotOriPoints.map {
                    Pair(it[1],it[0])
                })
                getTextElement().apply {
                    setText(mu)
                    textColor = R.color.ColorFFFFFF
                    textSize = 4f
                    scalingModel = MarkerScalingModel.FIX_SIZE
                    textGravity = Gravity.TOP
                    textPosition = coordinateConvert(areaLabelPos)
                    setRotation(0F)
                }
            }
            //绘制边线
            if (!isSimpleShow) {
                if (pointVector.size() > 2) {
                    plotLine.lineSR.isVisible = true
                    // Appending the first point closes the ring for the outline. This mutates
                    // pointVector after the polygon has been given it.
                    pointVector.add(pointVector.get(0))
                    plotLine.setLineSRPoints(pointVector)
                } else if (pointVector.size() > 1) {
                    plotLine.lineSR.isVisible = true
                    plotLine.setLineSRPoints(pointVector)
                } else {
                    plotLine.lineSR.isVisible = false
                }
            } else {
                // Simple mode marks the plot with a 2-width green border instead of an outline.
                plotPolygon.apply {
                    setBorderColor(R.color.Color15FF00)
                    borderWidth = 2F
                }
            }
            if (!isSimpleShow) {
                //绘制点标注
                var prePoint: DoubleArray? = null
                // prePoint trails one vertex behind, so from index 1 onward each edge is labelled.
                // With 4 points the loop labels edges 0-1, 1-2 and 2-3.
                plotPoints.forEachIndexed { index, mapPos ->
                    getPointElement().apply {
                        size = 10F
                        this.setColor(R.color.ColorFFFFFF)
                        setPointSRPoints(mapPos)
                    }
                    if (plotPoints.size > 1) {
                        val preOriPoint = prePoint
                        prePoint = plotOriPoints.getOrNull(index)
                        if (preOriPoint != null && prePoint != null) {
                            drawPlotLineText(getTextElement(), preOriPoint, prePoint!!)
                        }
                    }
                }
                //绘制线标注
                //线段首尾相连
                if (plotPoints.size > 2) {
                    val lastPoint = plotOriPoints[plotOriPoints.lastIndex]
                    val firstPoint = plotOriPoints[0]
                    prePoint?.let {
                        drawPlotLineText(
                            getTextElement(),
                            lastPoint,
                            firstPoint
                        )
                    }
                }
            }
        } else {
            plotPolygon.polygonSR.isVisible = false
        }
    }

    /**
     * 两点之间线段长度标注
     */
    private fun drawPlotLineText(text: TextSR, last: DoubleArray, first: DoubleArray): Double {
        // Distance is rounded to 2 decimals and shown with an "m" suffix.
        val lineRealLength = LocationUtils.distance(
            last[1],
            last[0],
            first[1],
            first[0]
        ).round(2)
        val centerPoint = Calculate.getCenterPoint(
            listOf(
                Pair(last[1], last[0]),
                Pair(first[1], first[0]),
            )
        )
        // The angle is folded into [0, 180) so text along an edge never renders upside down. For
        // example, -30 becomes 150 and 200 becomes 20.
        val rotateAngle = Calculation.getTwoPointLineAngle(
            doubleArrayOf(last[0], last[1]),
            doubleArrayOf(first[0], first[1])
        ).round(2).rem(180).let { if (it < 0) it + 180 else it }
        text.apply {
            this.setText("${lineRealLength}m")
            textColor = R.color.ColorFFFFFF
            textSize = lineTextSize.toFloat()
            scalingModel = MarkerScalingModel.FIX_SIZE
            textGravity = Gravity.TOP
            setRotation(rotateAngle.toFloat())
            textPosition = coordinateConvert(centerPoint)
        }
        // The return value is ignored by both callers.
        return lineRealLength.round(2)
    }

    /**
     * Vertex dots go into lineSource, not plotSource, so they remain visible when the marker
     * replaces the plot.
     */
    private fun getPointElement() = createPointToSource(lineSource)

    private fun getTextElement() = createTextToSource(plotSource)

    private fun getPlotPolygonElement(color: String) = createPolygonToSource(plotSource).apply {
        borderWidth = 0F
        // A blank colour uses the default fill. Otherwise "#" is added when missing, and if
        // assigning polygonColorStr throws, the default is used.
        if(color.isBlank()){
            polygonColor = R.color.Color6600FF91
        }else{
            try {
                if (color.startsWith("#")) {
                    polygonColorStr = color
                }else{
                    polygonColorStr = "#$color"
                }
            }catch (e:Exception){
                polygonColor = R.color.Color6600FF91
            }
        }
    }
}
