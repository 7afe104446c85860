/*
 * Lets the user outline a plot by tapping points on the map, then draws a filled polygon, a closed
 * outline, vertex markers and edge-length labels, and reports the area and summed edge lengths. A
 * single tap (one finger, no movement beyond touch slop) becomes a map position that addPlotPoint
 * queues; the queued task appends it under lock to two index-aligned lists, the map-projection
 * positions and their converted form from coordinateMapToLonLat. Every change, whether adding,
 * loading, undoing or clearing, ends in updatePlotLine, which redraws the whole shape from those
 * lists. Marker and label elements are pooled and reused across redraws, and the results reach
 * plotInfoCall on the UI thread.
 */
package com.welronex.aifarm.view.map

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import com.welronex.aifarm.R
import com.welronex.aifarm.utils.Calculation
import com.welronex.aifarm.view.map.base.BaseMapView
import com.welronex.aifarm.view.map.base.MapEnum
import com.welronex.aifarm.view.map.element.PointSR
import com.welronex.aifarm.view.map.element.TextSR
import com.welronex.algorithm.Calculate
import com.welronex.common.ex.round
import com.welronex.common.utils.QueueCoroutine
import com.welronex.netlib.net.utils.LocationUtils
import com.blankj.utilcode.util.NumberUtils
import com.carto.core.MapPos
import com.carto.core.MapPosVector
import com.carto.core.MapRange
import com.carto.core.ScreenPos
import com.carto.datasources.LocalVectorDataSource
import com.carto.layers.EditableVectorLayer
import java.util.LinkedList
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.abs

class AreaMeasureMapView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet
) : BaseMapView(context, attrs) {

    companion object {
        /**
         * updatePlotLine divides the countArea result by this value, then rounds it to two
         * decimals before showing it with the R.string.mu suffix.
         */
        const val YFMU = 666.66667
    }


    /**
     * Set by updatePlotLine to whether at least one point exists, and reset to false by
     * cleanPlotPoint.
     */
    var isAddData: Boolean = false

    /**
     * Holds only the fill polygon. Its layer is added to the map before plotLayer, which holds the
     * outline, markers and labels.
     */
    protected val polygonSource by lazy {
        LocalVectorDataSource(
            mapView.options.baseProjection
        )
    }

    protected val polygonLayer by lazy {
        EditableVectorLayer(polygonSource)
    }


    /**
     * Receives the rounded area, the sum of consecutive edge lengths (the closing edge is not
     * included) and the live position list itself, not a snapshot.
     */
    var plotInfoCall: ((area: Double, float: Double, areaList: List<DoubleArray>) -> Unit)? = null


    protected val plotSource by lazy {
        LocalVectorDataSource(
            mapView.options.baseProjection
        )
    }

    protected val plotLayer by lazy {
        EditableVectorLayer(plotSource)
    }

    /**
     * Created lazily in polygonSource, taking its fill from plotColorStr at first access.
     */
    private val plotPolygon by lazy {
        createPolygonToSource(polygonSource).apply {
            borderWidth = 0f
            polygonColorStr = plotColorStr
            setBorderColor(R.color.ColorFFFFFF)
        }
    }
    private val plotLine by lazy {
        createLineToSource(plotSource).apply {
            setColor(R.color.ColorFFFFFF)
            setWidth(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 1f,
                Resources.getSystem().displayMetrics
            ))
        }
    }
    /**
     * Point and text elements currently in plotSource. updatePlotLine reuses them in order and
     * deletes any that are left over.
     */
    private val plotPointList = CopyOnWriteArrayList<PointSR>()

    private val plotTextList = CopyOnWriteArrayList<TextSR>()

    /**
     * The queue runs taps one after another. Each task appends to both lists inside one lock, so
     * index i always refers to the same vertex in both.
     */
    private val addPlotPointQueue = QueueCoroutine<MapPos, Any>()
    private val addPlotPointRun: suspend (MapPos) -> Unit = {
        synchronized(lock) {
            plotLineList.add(it)
            plotLineOriList.add(coordinateMapToLonLat(it))
        }
        updatePlotLine()
    }

    // 当前选中点的索引, 小于0表示没有选中
    @Volatile
    private var cursorSelectIndex = -1
    private val lock = Any()
    /**
     * Map-projection positions used for drawing. plotLineOriList holds the matching converted
     * coordinates used for area, distance and label centres.
     */
    private var plotLineList = CopyOnWriteArrayList<MapPos>()
    private var plotLineOriList = CopyOnWriteArrayList<DoubleArray>()


    var plotColorStr = "#6600FF91"

    override fun init() {
        super.init()
        mapView.options.isRotatable = false
        // A single-value tilt range stops tilting gestures from changing the view angle.
        mapView.options.tiltRange = MapRange(90f, 90f)
        mapView.options.zoomGestures=true//控制放大缩小
        //地块点添加监听
        mapView.setOnTouchListener(object : View.OnTouchListener {
            private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
            private var downX = 0f
            private var downY = 0f
            private var isGesture = false
            // A touch counts as a gesture once a second finger lands or the pointer moves past
            // touchSlop from where it went down. Only an ACTION_UP with no gesture adds a point.
            // Returning false lets the map still pan and zoom.
            override fun onTouch(v: View?, event: MotionEvent): Boolean {
                when (event.actionMasked) {
                    MotionEvent.ACTION_DOWN -> { downX = event.x; downY = event.y; isGesture = false }
                    MotionEvent.ACTION_POINTER_DOWN -> isGesture = true
                    MotionEvent.ACTION_MOVE -> if (abs(event.x - downX) > touchSlop || abs(event.y - downY) > touchSlop) isGesture = true
                }
                // Taps are ignored while cursorSelectIndex is 0 or greater.
                if (cursorSelectIndex < 0) { //没有选中的, 抬起时添加地块点
                    if (event.actionMasked == MotionEvent.ACTION_UP && !isGesture) {
                        val mapPos = mapView.screenToMap(ScreenPos(event.x, event.y))
                        addPlotPoint(mapPos)
                    }
                }
                return false
            }
        })
        mapView.layers.add(polygonLayer)
        mapView.layers.add(plotLayer)
        // The second argument is the animation duration, so the zoom jumps at once.
        mapView.setZoom(18f,0f)

    }

    /**
     * 设置显示编辑面积的多边形颜色
     * @param color String
     */
    fun setPlotPolygonColor(color: String) {
        // Blank strings are ignored. The change is pushed to the existing polygon element so it
        // redraws.
        if (color.isNotBlank()) {
            plotColorStr = color
            plotPolygon.polygonColorStr = plotColorStr
            plotPolygon.polygonSR.notifyElementChanged()
        }
    }

    @Synchronized
    fun addPlotPoint(point: MapPos) {
        // Returns at once. The point is appended later by addPlotPointRun on the queue.
        addPlotPointQueue.addTask(point, addPlotPointRun, null)
    }

    /**
     * 添加地块点列表(经纬度)
     * @param list List<DoubleArray>
     */
    fun setPlotLineList(list: List<DoubleArray>) {
        // Appends to any existing points rather than replacing them. After redrawing, it moves the
        // camera so plotSource fits the screen.
        if (list.isNotEmpty()) {
            launchOnIo {
                synchronized(lock) {
                    plotLineList.addAll(list.map {
                        coordinateConvert(it)
                    })
                    plotLineOriList.addAll(list)
                }
                updatePlotLine()
                setLayerInTheScreen(plotSource)
            }
        }
    }


    fun removePlotLastPoint() {
        synchronized(lock) {
            // Removes only when both lists have the same size. Otherwise nothing is removed, but
            // the shape is still redrawn.
            if (plotLineList.isNotEmpty() && (plotLineList.size == plotLineOriList.size)) {
                plotLineList.removeAt(plotLineList.size - 1)
                plotLineOriList.removeAt(plotLineOriList.size - 1)
            }
        }
        updatePlotLine()
    }

    fun cleanPlotPoint() {
        synchronized(lock) {
            // isAddData is reset only when the lists were actually cleared.
            if (plotLineList.isNotEmpty() && (plotLineList.size == plotLineOriList.size)) {
                plotLineList.clear()
                plotLineOriList.clear()
                isAddData=false
            }
        }
        updatePlotLine()
    }


    @Synchronized
    private fun updatePlotLine() {
        synchronized(lock) {
            var area = 0.0
            var distance = 0.0
            val pointList = LinkedList(plotPointList)
            val textList = LinkedList(plotTextList)

            //绘制面积区域
            val p = MapPosVector()
            plotLineList.forEach {
                p.add(it)
            }
            // A fill and an area need at least 3 vertices. The area label takes the first text
            // element from the pool.
            if (p.size() > 2) {
                plotPolygon.polygonSR.setVisible(true)
                plotPolygon.setPolygonSRPoints(p)
                area = countArea(plotLineOriList).div(YFMU).round(2)
                val b = NumberUtils.format(area, 2) + context.getString(R.string.mu)
                val text = getTextElement(textList)
                // Swaps the two coordinate indices into the order getCenterPoint takes, the same
                // swap drawPlotLineText makes.
                val ploList = plotLineOriList.map {
                    Pair(it[1],it[0])
                }
                val centerPoint = Calculate.getCenterPoint(ploList)
                text.setText(b)
                text.textColor = R.color.ColorFFFFFF
                text.textSize = 5f
                text.scalingModel = MapEnum.MarkerScalingModel.FIX_SIZE
                text.textGravity = Gravity.CENTER
                text.textPosition = coordinateConvert(centerPoint)
                text.setRotation(0f)

            } else {
                this.plotPolygon.polygonSR.setVisible(false)
            }
            // 绘制边界
            if (p.size() > 2) {
                plotLine.lineSR.setVisible(true)
                // Appends the first vertex so the outline closes. With exactly 2 points, a single
                // open segment is drawn instead.
                p.add(p.get(0))
                plotLine.setLineSRPoints(p)
            }else if(p.size()>1){
                plotLine.lineSR.setVisible(true)
                plotLine.setLineSRPoints(p)
            }else{
                plotLine.lineSR.setVisible(false)
            }
            //绘制点
            var i = 0
            var poi : DoubleArray? = null

            // The last vertex gets ColorFFB100 and the others white. With one point, i stays 0, so
            // that point is highlighted. For points A, B and C, labels AB and BC are drawn and
            // added to the distance.
            plotLineList.forEach {
                val point = getPointElement(pointList)
                point.size = 10f
                if (i == plotLineList.size - 1) {
                    point.setColor(R.color.ColorFFB100)
                } else {
                    point.setColor(R.color.ColorFFFFFF)
                }
                point.setPointSRPoints(it)
                if (plotLineList.size > 1) {
                    val poi2 = plotLineOriList[i]
                    poi?.apply {
                        val f = drawPlotLineText(getTextElement(textList), this, poi2)
                        distance += f
                    }
                    i++
                    poi = poi2
                }
            }

            // The closing edge (C back to A in the example) gets a label but is not added to the
            // distance.
            if (plotLineList.size > 2) {
                val lastPoi = plotLineOriList.last()
                val firstPoi = plotLineOriList.first()

                poi?.apply {
                    drawPlotLineText(getTextElement(textList), lastPoi, firstPoi)
                }
            }
            pointList.forEach {
                plotSource.remove(it.pointSR)
                plotPointList.remove(it)
            }

            textList.forEach {
                plotSource.remove(it.textSR)
                plotTextList.remove(it)
            }
            plotSource.notifyElementsChanged()
            isAddData= plotLineOriList.size>0

            // Posted so the callback runs on the UI thread after the redraw.
            post {
                plotInfoCall?.invoke(area, distance, plotLineOriList)
            }
        }
    }

    /**
     * Reuses the next pooled text or creates one in plotSource and registers it in plotTextList,
     * so later redraws can reuse it.
     */
    private fun getTextElement(list: LinkedList<TextSR>): TextSR {
        var text = list.poll()
        if (text == null) {
            text = createTextToSource(plotSource)
            plotTextList.add(text)
        }
        return text
    }

    //取对象
    private fun getPointElement(list: LinkedList<PointSR>): PointSR {
        var point = list.poll()
        if (point == null) {
            point = createPointToSource(plotSource)
            plotPointList.add(point)
        }
        return point
    }

    /**
     * 画线上的文字 ,返回 距离
     * @param text TextSR
     * @param poi3 DoubleArray
     * @param poi4 DoubleArray
     * @return Double
     */
    private fun drawPlotLineText(text: TextSR, poi3: DoubleArray, poi4: DoubleArray): Double {
        // Length of the edge, labeled with an m suffix. It is rounded here, so the rounding in the
        // return value changes nothing.
        val valueMaxD = LocationUtils
            .distance(poi3[1], poi3[0], poi4[1], poi4[0]).round(2)
        val centerPoint = Calculate
            .getCenterPoint(listOf(Pair(poi3[1], poi3[0]), Pair(poi4[1], poi4[0])))
        val rotation = Calculation
            .getTwoPointLineAngle(doubleArrayOf(poi3[0], poi3[1]), doubleArrayOf(poi4[0], poi4[1]))
            .round(2).run {
                // Keeps the label angle within [0, 180). For example, 200 becomes 20 and -30
                // becomes 150.
                var r = this % 180
                if (r < 0) {
                    r += 180
                }
                r
            }
        text.setText("${valueMaxD}m")
        text.textColor = R.color.ColorFFFFFF
        text.textSize = 5f
        text.scalingModel = MapEnum.MarkerScalingModel.FIX_SIZE
        // The label is anchored at the edge midpoint with TOP gravity and rotated by the
        // normalised angle to follow the edge.
        text.textGravity = Gravity.TOP
        text.setRotation(rotation.toFloat())
        text.textPosition = coordinateConvert(centerPoint)
        return valueMaxD.round(2)
    }


}
