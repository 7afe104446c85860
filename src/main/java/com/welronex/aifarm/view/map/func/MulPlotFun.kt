/*
 * Draws a set of farm plots on a CARTO map as filled polygons, with optional area labels, name
 * tags and small center markers, and reports taps by plot id. The public mutators
 * (setPlotPointList, add, update, remove) run on the map view's IO launcher under one lock, change
 * plotList and then call updatePlot, which rebuilds every map element by reusing the existing ones
 * as pools before creating new ones. Selection is held in ids and applied as a highlight color,
 * either during a rebuild or by setSelectIds recoloring polygons in place. Zoom changes toggle the
 * tag layer and, when useSmallPlot is on, swap each polygon for its center marker once it gets too
 * small on screen.
 */
package com.welronex.aifarm.view.map.func

import android.graphics.Paint
import android.util.ArraySet
import android.view.Gravity
import com.welronex.aifarm.R
import com.welronex.aifarm.bean.vo.PlotVO
import com.welronex.aifarm.bean.vo.PolygonVO
import com.welronex.aifarm.utils.UnitUtil
import com.welronex.aifarm.utils.mmkv.BusConfigStore
import com.welronex.aifarm.view.map.CommonMapView
import com.welronex.aifarm.view.map.Constants
import com.welronex.aifarm.view.map.base.MapEnum
import com.welronex.aifarm.view.map.element.MarkerSR
import com.welronex.aifarm.view.map.element.MarkerTextSR
import com.welronex.aifarm.view.map.element.PolygonSR
import com.welronex.aifarm.view.map.element.TextSR
import com.blankj.utilcode.util.SizeUtils
import com.carto.core.MapPos
import com.carto.core.MapPosVector
import com.carto.core.MapPosVectorVector
import com.carto.core.ScreenPos
import com.carto.datasources.LocalVectorDataSource
import com.carto.layers.EditableVectorLayer
import com.carto.layers.Layer
import com.carto.layers.VectorElementEventListener
import com.carto.styles.BillboardOrientation
import com.carto.ui.VectorElementClickInfo
import com.carto.vectorelements.Marker
import com.carto.vectorelements.Polygon
import java.util.LinkedList
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CopyOnWriteArraySet
import kotlin.math.abs

/**
 * 多个地块绘制
 */

class MulPlotFun : BaseFun() {
    /**
     * Metadata key under which every polygon and small marker stores its plot id; the click
     * listener and setSelectIds read the id back from it as a long.
     */
    private val KEY_ID = "id"

    /**
     * One plot to draw: each entry in points is one outer boundary with optional holes and becomes
     * its own polygon, while vo supplies the color, name and area shown for it.
     */
    class Plot(
        val id: Long,
        val pointsOri: List<PolygonVO>,
        val points: List<PlotFun.PolygonMapPos>,
        val vo: PlotVO,
    )

    /**
     * Shared monitor for plotList, ids and the element lists; updatePlot takes it again while its
     * callers already hold it, which works because JVM monitors are reentrant.
     */
    private val lock = Any()

    /**
     * 地块图形生成资源
     */
    protected val polygonSource by lazy {
        LocalVectorDataSource(
            map.options.baseProjection
        )
    }

    /**
     * 地块图层
     */
    protected val polygonLayer: EditableVectorLayer by lazy {
        // Holds the polygons and also the small center markers, so the click listener installed in
        // init fires for both kinds of element.
        EditableVectorLayer(
            polygonSource
        )
    }
    /**
     * 标签资源
     */
    protected val tagSource by lazy {
        LocalVectorDataSource(
            map.options.baseProjection
        )
    }

    /**
     * 标签图层
     */
    protected val tagLayer: EditableVectorLayer by lazy {
        EditableVectorLayer(
            tagSource
        )
    }

    /**
     * 地块文字资源
     */
    protected val textSource by lazy {
        LocalVectorDataSource(
            map.options.baseProjection
        )
    }

    /**
     * 地块文字图层
     */
    protected val textLayer: EditableVectorLayer by lazy {
        EditableVectorLayer(
            textSource
        )
    }

    override fun layers(): List<Layer> {
        return arrayListOf(polygonLayer, tagLayer, textLayer)
    }


    /**
     * 地块面积的加载
     */
    private val plotTextList = CopyOnWriteArrayList<TextSR>()

    /**
     * 地块多边形加载
     */
    private val polygonList = CopyOnWriteArrayList<PolygonSR>()

    /**
     * 地块标签加载
     */

    private val tagMarksList = CopyOnWriteArrayList<MarkerTextSR>()
    /**
     * 简化地块渲染
     */
    private val polygonSmallList = CopyOnWriteArrayList<MarkerSR>()


    /**
     * Current plots in drawing order; copy-on-write so count and findPlot can read it without
     * taking the lock.
     */
    private var plotList = CopyOnWriteArrayList<Plot>()

    /**
     * Ids of selected plots; polygons whose plot id is in this set get colorPlotSelect instead of
     * their own color.
     */
    private var ids = CopyOnWriteArraySet<Long>()

    override fun init(mapView: CommonMapView) {
        super.init(mapView)
        // Only the polygon layer gets a listener, so taps on tags or area text are not reported.
        polygonLayer.vectorElementEventListener = object : VectorElementEventListener() {
            override fun onVectorElementClicked(clickInfo: VectorElementClickInfo?): Boolean {
                clickInfo?.let {
                    val vectorElement = it.vectorElement
                    if (vectorElement is Polygon || vectorElement is Marker) {
                        // Valid because updatePlot writes this key on every polygon and small
                        // marker it places in this source.
                        val id = vectorElement.getMetaDataElement(KEY_ID).long
                        // The listener may run off the main thread, so the callback is posted to
                        // the view's thread.
                        mapView.post {
                            clickCall?.invoke(id)
                        }
                        // Returning true marks the click as handled; any other element falls
                        // through to false.
                        return true
                    }
                }
                return false
            }
        }
    }

    var clickCall: ((id: Long) -> Unit)? = null

    override fun onPan() {
        super.onPan()
        // 暂无处理
    }

    override fun show() {
        super.show()
        // Tags show at zoom 17 but not at 16.5, since the test is strictly greater than 16.5,
        // unless showTagWithoutZoom is set.
        tagLayer.isVisible = isShow && (showTagWithoutZoom || map.zoom > 16.5)
    }

    override fun onZoom() {
        super.onZoom()
        tagLayer.isVisible = isShow && (showTagWithoutZoom || map.zoom > 16.5)
        // Re-checks which plots should be drawn as full polygons for the new zoom.
        refreshPlotVisible()
    }


    @Synchronized
    private fun updatePlot() {
        // Current elements are copied into queues used as pools; each ring polls one element to
        // reuse, and whatever is still queued at the end is removed from its source.
        synchronized(lock) {
            // Without area text no text pool is built, so the existing text elements are neither
            // reused nor removed here.
            val oldTextList = if (showAreaText) {
                LinkedList(plotTextList)
            } else null
            // Elements created during this pass are appended to the live lists but not to these
            // queues, so they can never be released by the cleanup below.
            val oldPolygonList = LinkedList(polygonList)

            val oldTagMarks = LinkedList(tagMarksList)
            val oldMarksList = LinkedList(polygonSmallList)

            // A plot with three boundaries in points yields three polygons, each carrying the same
            // plot id.
            plotList.forEach { plot ->
                plot.points.forEach {
                    // Rings with an empty boundary get no polygon, marker, tag or text.
                    if (it.boundary.isNotEmpty()) {
                        // 设置外边框和内部镂空区域坐标集合
                        val baseMapPosVector = MapPosVector()
                        val mapPosVectors = MapPosVectorVector()
                        it.boundary.forEach { pos ->
                            baseMapPosVector.add(pos)
                        }
                        // 镂空区域
                        val holes = it.holes
                        if (holes != null) {
                            // Holes with fewer than three points cannot enclose an area and are
                            // skipped.
                            holes.forEach { boundaryList ->
                                if (boundaryList.size > 2) {
                                    val posVector = MapPosVector()
                                    boundaryList.forEach { pos ->
                                        posVector.add(pos)
                                    }
                                    mapPosVectors.add(posVector)
                                }
                            }
                        }
                        // Color precedence: selected ids first, then the forced default color,
                        // then the plot's own blockColor, falling back to defColor if that throws.
                        val polygon = getPolygonElement(oldPolygonList)
                        if (ids.contains(plot.id)) {
                            polygon.polygonColor = colorPlotSelect
                        } else {
                            if (focusDefaultColor) {
                                polygon.polygonColorStr = defColor
                            } else {
                                try {
                                    polygon.polygonColorStr = plot.vo.blockColor()
                                } catch (e: Exception) {
                                    polygon.polygonColorStr = defColor
                                }
                            }
                        }
                        // Reused polygons may have been hidden by refreshPlotVisible, so
                        // visibility is reset here.
                        polygon.polygonSR.isVisible = true

                        // 设置自定义数据
                        polygon.setPolygonData(KEY_ID, plot.id)

                        // 设置多边形
                        polygon.setPolygonSRPoints(baseMapPosVector, mapPosVectors)
                        // The bounds center of the new points anchors the small marker, the tag
                        // and the area text.
                        val centerPos = polygon.polygonSR.bounds.center
                        // Small markers start hidden; refreshPlotVisible shows them only when
                        // their polygon gets too small on screen.
                        if (useSmallPlot) {
                            val polygonSmall = getSmallPolygonElement(oldMarksList)
                            polygonSmall.setMarkerData(KEY_ID, plot.id)
                            polygonSmall.markerSR.setPos(centerPos)
                            polygonSmall.markerSR.isVisible = false
                            polygonSmall.markerSR.notifyElementChanged()
                        }
                        // 显示地块标签
                        if (showTag && (!showTagInfoFromSetting ||
                                    (BusConfigStore.farmMapShowPlotName || BusConfigStore.farmMapShowPlotArea))
                        ) {
                            // Reached when tags are on and either settings are ignored or at least
                            // one of the name and area settings is enabled.
                            drawTag(plot, oldTagMarks, centerPos)
                        }
                        if (showAreaText) {
                            val areaStr = UnitUtil.getAreaM2ToSelect(plot.vo.area)
                            // Non-null here because the text pool is created whenever showAreaText
                            // is true.
                            val plotText = getTextElement(oldTextList!!)
                            plotText.setText(areaStr)
                            plotText.textColor = R.color.ColorFFFFFF
                            plotText.backgroundColor = R.color.Color80000000
                            plotText.textSize = 5f
                            plotText.scalingModel =
                                MapEnum.MarkerScalingModel.FIX_SIZE
                            plotText.textGravity = Gravity.CENTER
                            plotText.setRotation(0f)
                            plotText.textPosition = centerPos
                        }
                    }
                }
            }

            // 释放面积文字
            oldTextList?.forEach { text ->
                textSource.remove(text.textSR)
                plotTextList.remove(text)
            }
            // 释放多边形
            oldPolygonList.forEach {
                // Leftover pooled polygons belong to rings that no longer exist, so they leave
                // both the data source and the tracking list.
                polygonSource.remove(it.polygonSR)
                polygonList.remove(it)
            }
            // 释放小型地块标签
            if (useSmallPlot) {
                oldMarksList.forEach {
                    polygonSource.remove(it.markerSR)
                    polygonSmallList.remove(it)
                }
            }

            // 释放标签
            oldTagMarks.forEach {
                tagSource.remove(it.markerSR)
                tagSource.remove(it.markerText)
                tagMarksList.remove(it)
            }

            // Only the text source is notified as a whole; polygons and markers rely on the
            // per-element calls made on them.
            textSource.notifyElementsChanged()
        }
    }

    /**
     * Takes a pooled text if one is left, otherwise creates one in textSource and starts tracking
     * it.
     */
    private fun getTextElement(oldTextList: LinkedList<TextSR>): TextSR {
        return oldTextList.poll() ?: mapView.createTextToSource(textSource).apply {
            plotTextList.add(this)
        }
    }

    var focusDefaultColor = false

    /**
     * Border width and color are only set when a polygon is first created, so later changes to
     * showBorder or borderSize reach new polygons only.
     */
    private fun getPolygonElement(oldPolygonList: LinkedList<PolygonSR>): PolygonSR {
        return oldPolygonList.poll() ?: mapView.createPolygonToSource(polygonSource).apply {
            if (showBorder) {
                borderWidth = this@MulPlotFun.borderSize
            } else {
                borderWidth = 0f
            }
            setBorderColor(colorBoundary)
            polygonList.add(this)
        }
    }

    /**
     * New small markers share polygonSource with the polygons, so the same click listener reports
     * their plot id.
     */
    private fun getSmallPolygonElement(oldPolygonList: LinkedList<MarkerSR>): MarkerSR {
        return oldPolygonList.poll() ?: mapView.createMarkerToSource(polygonSource).apply {
            orientationMode = BillboardOrientation.BILLBOARD_ORIENTATION_FACE_CAMERA
            setBitmap(smallIcon)
            size = markSize
            setClickSize(markSize)
            bitmapPosition =
                MapEnum.MarkerPosition.BOTTOM
            polygonSmallList.add(this)
        }
    }


    /**
     * Replaces every plot at once; pass movePos = false to keep the current camera instead of
     * fitting it to the plots.
     */
    fun setPlotPointList(
        plots: List<Plot>, movePos: Boolean = true
    ) {
        mapView.launchOnIo {
            synchronized(lock) {
                plotList.clear()
                plotList.addAll(plots)
                updatePlot()
                if (movePos) {
                    moveLayerScreen()
                }
            }
        }
    }

    /**
     * Appends without checking for an existing id, so adding the same id twice draws the plot
     * twice.
     */
    fun add(plot: Plot) {
        mapView.launchOnIo {
            synchronized(lock) {
                plotList.add(plot)
                updatePlot()
                moveLayerScreen()
            }
        }

    }

    /**
     * Replaces the first plot with a matching id, or simply appends if none matches.
     */
    fun update(plot: Plot) {
        mapView.launchOnIo {
            synchronized(lock) {
                for (index in 0 until plotList.size) {
                    if (plotList[index].id == plot.id) {
                        plotList.removeAt(index)
                        break
                    }
                }
                // The replacement goes to the end of the list, so the plot's elements move after
                // all the others in the rebuild.
                plotList.add(plot)
                updatePlot()
                moveLayerScreen()
            }
        }

    }

    /**
     * Removes only the first plot with this id; the rebuild and camera fit run even when nothing
     * matched.
     */
    fun remove(id: Long) {
        mapView.launchOnIo {
            synchronized(lock) {
                for (index in 0 until plotList.size) {
                    if (plotList[index].id == id) {
                        plotList.removeAt(index)
                        break
                    }
                }
                updatePlot()
                moveLayerScreen()
            }
        }

    }

    /**
     * Recolors the existing polygons in place without a rebuild; null clears the selection.
     */
    fun setSelectIds(ids: ArraySet<Long>?) {
        mapView.launchOnIo {
            synchronized(lock) {
                this@MulPlotFun.ids.clear()
                if (ids != null)
                    this@MulPlotFun.ids.addAll(ids)
                // The plot id is read back from each polygon's metadata, so this only covers
                // polygons already built by updatePlot.
                polygonList.forEach {
                    val plotId = it.polygonSR.getMetaDataElement(KEY_ID).long
                    if (this@MulPlotFun.ids.contains(plotId)) {
                        it.polygonColor = colorPlotSelect
                    } else {
                        if (!focusDefaultColor) {
                            val plotColor =
                                plotList.firstOrNull { pl -> pl.id == plotId }?.vo?.blockColor()
                                    ?: defColor
                            it.polygonColorStr = plotColor
                        } else {
                            it.polygonColorStr = defColor
                        }
                    }
                    it.polygonSR.notifyElementChanged()
                }
                polygonSource.notifyElementsChanged()
            }

        }
    }

    /**
     * 移动图层到范围内
     */
    /**
     * Whether the last selectPlot found the plot.
     */
    var isSelectPlot = false
        private set

    /**
     * 选中指定id的地块（搜索结果）：高亮并把地块移到屏幕内，找到与否记录在 isSelectPlot
     */
    fun selectPlot(id: Long) {
        // Runs on the caller's thread; isSelectPlot is updated before returning, while the
        // highlight is applied later on the IO launcher.
        val plot = plotList.firstOrNull { it.id == id }
        isSelectPlot = plot != null
        if (plot == null) return
        setSelectIds(ArraySet<Long>().apply { add(id) })
        // Fits the camera to the outer boundary points of every ring of the plot, ignoring holes.
        mapView.setLayerInTheScreen(plot.points.flatMap { it.boundary })
    }

    /**
     * Fits the camera to everything in polygonSource, then clamps the zoom to Constants.maxZoom on
     * the view thread with no animation.
     */
    fun moveLayerScreen() {
        mapView.setLayerInTheScreen(polygonSource)
        mapView.post {
            if (mapView.map.zoom > Constants.maxZoom) {
                mapView.map.setZoom(Constants.maxZoom, 0f)
            }
        }
    }


    /**
     * Unlike the other mutators this runs synchronously on the caller's thread, and it skips the
     * rebuild when there is nothing to clear.
     */
    fun cleanPlotPoint() {
        synchronized(lock) {
            if (plotList.isNotEmpty()) {
                plotList.clear()
                updatePlot()
            }
        }
    }


    /**
     * Read without the lock, so a pending IO update may not be counted yet.
     */
    fun count(): Int {
        return plotList.size
    }

    fun findPlot(id: Long): Plot? {
        return plotList.firstOrNull { it.id == id }
    }


    /**
     * New tag markers get the tag background and face the camera; pooled ones keep whatever they
     * had.
     */
    private fun getMarkElement(oldMarks: LinkedList<MarkerTextSR>?): MarkerTextSR {
        return oldMarks?.poll() ?: mapView.createMarkerTextToSource(tagSource).apply {
            this.orientationMode =
                BillboardOrientation.BILLBOARD_ORIENTATION_FACE_CAMERA
            this.setBitmap(tagBg)
            tagMarksList.add(this)
        }
    }


    /**
     * The flags change at once, so rebuilds draw no tags, while the tag elements already drawn are
     * removed later on the IO launcher.
     */
    fun clearTags() {
        showTag = false
        showTagInfoFromSetting = true
        mapView.launchOnIo {
            synchronized(lock) {
                tagMarksList.forEach {
                    tagSource.remove(it.markerSR)
                    tagSource.remove(it.markerText)
                }
                tagMarksList.clear()
            }
        }

    }

    /**
     * Builds one tag at the ring's center; the text follows the name and area settings or falls
     * back to a combined name(area) label.
     */
    private fun drawTag(
        plot: Plot,
        oldMarks: LinkedList<MarkerTextSR>? = null,
        centerPos: MapPos
    ) {
        val tagElement = getMarkElement(oldMarks)
        tagElement.textColor = R.color.Color333333
        tagElement.textSize = textSize
        tagElement.textGravity = Gravity.CENTER
        tagElement.bitmapPosition = MapEnum.MarkerPosition.BOTTOM
        tagElement.scalingModel = MapEnum.MarkerScalingModel.FIX_SIZE
        tagElement.setTextAnchorPoint(0f, -0.4f)

        tagElement.setMarkerPosition(centerPos)
        var text: String
        // When settings drive the label and only one of name or area is enabled, the tag shows
        // just that value.
        if (showTagInfoFromSetting && (!(BusConfigStore.farmMapShowPlotName && BusConfigStore.farmMapShowPlotArea))) {
            text = if (BusConfigStore.farmMapShowPlotName) plot.vo.blockName
            else
                UnitUtil.getAreaM2ToSelect(plot.vo.area)
        } else {
            var area = UnitUtil.getAreaM2ToSelect(plot.vo.area)
            // Space left for the name once the area and its two brackets are counted; with an
            // 8-character area string that is 40 - 8 - 2 = 30.
            var lastNameLength = maxTagTextLength - area.length - 2
            if (lastNameLength <= 0) {
                // Only when the area alone fills the limit: a 38-character area keeps its
                // characters from index 20 on, giving 21 characters and 17 left for the name.
                area = "..." + area.substring(maxTagTextLength / 2)
                lastNameLength = maxTagTextLength - area.length - 2
            }
            // With 30 characters left, a longer name is cut to 27 and followed by "...(area)",
            // giving 27 + 3 + 1 + 8 + 1 = 40 characters.
            text = if (plot.vo.blockName.length > lastNameLength) {
                plot.vo.blockName.substring(0, lastNameLength - 3) + "...($area)"
            } else {
                "${plot.vo.blockName}($area)"
            }
        }
        setTagText(text, tagElement)

    }
    /**
     * Splits the text at half the maximum length and sizes the marker to fit the first line.
     */
    private fun setTagText(text: String, markerTextSR: MarkerTextSR) {
        var showText = text
        // Texts over 20 characters are broken after the 20th, so a 40-character tag becomes two
        // lines of 20.
        if (text.length > maxTagTextLength / 2) {
            val text1st = text.substring(0, maxTagTextLength / 2)
            val text2nd = text.substring(maxTagTextLength / 2)
            showText = "$text1st\n$text2nd"
        }
        val firstLineIndex = showText.indexOf("\n")

        // Only the first line is measured, which matches the longer line whenever the text was
        // split at index 20.
        val size = if (firstLineIndex < 0) {
            textPaint.measureText(showText)
        } else {
            textPaint.measureText(showText.subSequence(0, firstLineIndex).toString())
        }


        markerTextSR.setText(showText)
        // Adds 16dp to the measured width so the background image extends past the text.
        markerTextSR.size = size + SizeUtils.dp2px(16f)


    }

    /**
     * Judges whether a polygon is large enough on screen to be drawn in full.
     */
    private fun isVisiblePlot(plot: PolygonSR): Boolean {
        // Above zoom 18 every polygon counts as visible without measuring.
        if (map.zoom > 18) {
            return true
        }
        val pStart = map.mapToScreen(
            plot.polygonSR.bounds.min
        )

        val pEnd = map.mapToScreen(
            plot.polygonSR.bounds.max
        )
        // The polygon counts as visible if the projected bounding box spans more than 20 pixels in
        // either direction.
        val visble =
            (abs(pEnd.x - pStart.x) > 20f) || (abs(pEnd.y - pStart.y) > 20f)
        return visble

    }

    /**
     * Does nothing unless small markers are in use, since it pairs each polygon with a small
     * marker.
     */
    private fun refreshPlotVisible() {
        if (!useSmallPlot) {
            return
        }
        mapView.launchOnIo {
            synchronized(lock) {
                // Polygons, small markers and tags are matched purely by list index, and element
                // flags are only changed and notified when they differ.
                polygonList.forEachIndexed { index, polygon ->
                    val small = polygonSmallList[index]
                    if (isVisiblePlot(polygon)) {
                        if (!polygon.polygonSR.isVisible) {
                            polygon.polygonSR.isVisible = true
                            polygon.polygonSR.notifyElementChanged()
                        }
                        if (small.markerSR.isVisible) {
                            small.markerSR.isVisible = false
                            small.markerSR.notifyElementChanged()
                        }
                        if (showTag) {
                            // Tags sit at the polygon center while the polygon is shown, and are
                            // lifted above the small marker otherwise.
                            tagMarksList.getOrNull(index)
                                ?.setMarkerPosition(polygon.polygonSR.bounds.center)
                        }
                    } else {
                        if (polygon.polygonSR.isVisible) {
                            polygon.polygonSR.isVisible = false
                            polygon.polygonSR.notifyElementChanged()
                        }
                        if (!small.markerSR.isVisible) {
                            small.markerSR.isVisible = true
                            small.markerSR.notifyElementChanged()
                        }
                        if (showTag) {
                            tagMarksList.getOrNull(index)
                                ?.setMarkerPosition(getTagPos(polygon.polygonSR.bounds.center))
                        }
                    }
                }
            }
        }
    }

    /**
     * Converts to screen space, moves the point up by tagYOff pixels and converts back, so the tag
     * clears the small marker icon.
     */
    private fun getTagPos(pos: MapPos): MapPos {
        val screen = map.mapToScreen(pos)
        val x = screen.x
        val y = screen.y - tagYOff
        return map.screenToMap(ScreenPos(x, y))
    }

    private val tagBg by lazy {
        mapView.createBitmap(R.mipmap.map_bg_tag)
    }

    private val smallIcon by lazy {
        mapView.createBitmap(R.mipmap.map_plot_base)
    }

    var showBorder = true
    var borderSize = 1f

    var showAreaText = true
    var showTagWithoutZoom = false
        set(value) {
            // Skips the refresh when the value does not change.
            if (value == field) {
                return
            }
            field = value
            // Runs the zoom handling again so tag visibility and plot swapping follow the new
            // setting immediately.
            onZoom()
        }

    var showTagInfoFromSetting = true

    private val maxTagTextLength = 40
    private val textSize = 11f

    // 按画笔自身的默认字号换算
    private val textPaint = Paint().apply {
        textSize = SizeUtils.dp2px(this.textSize).toFloat()
    }
    private val markSize = 25f
    /**
     * Vertical tag offset in pixels: 1.3 times the small marker size of 25dp.
     */
    private val tagYOff = SizeUtils.dp2px(markSize) * 1.3f
    /**
     * Only read while building or refreshing elements, so changing it takes effect on the next
     * rebuild or zoom.
     */
    var useSmallPlot = false

    /**
     * Enables tags at the next rebuild; clearTags turns it off again.
     */
    var showTag = false

    private val colorPlotSelect = R.color.countAccent
    private val defColor = com.welronex.model.lslib.constants.Constants.DEFAULT_PLOT_COLOR
    private val colorBoundary = R.color.color56EEAA
}
