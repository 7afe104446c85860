/*
 * Draws a list of baselines on a Carto map, each with an id, a name, projected points and original
 * lng/lat points, with optional text tags for name and/or length and optional small icons for
 * lines that look tiny on screen. setPlotLineList, add, update and remove run on an IO coroutine
 * through mapView.launchOnIo, edit lineList under lock and then call updatePlotLine.
 * updatePlotLine rebuilds the drawing by reusing existing line, tag and icon elements in list
 * order and deleting whatever is left over. Lines and icons live in pointSource, tags in
 * tagSource, and onZoom switches each tag layer and line/icon pair according to zoom. The flags
 * showTag, useSmallLine and showTagInfoFromSetting are only read during a rebuild or zoom refresh.
 */
package com.welronex.aifarm.view.map.func

import android.content.res.Resources
import android.graphics.Paint
import android.util.TypedValue
import android.view.Gravity
import com.welronex.aifarm.R
import com.welronex.aifarm.utils.UnitUtil
import com.welronex.aifarm.utils.mmkv.BusConfigStore
import com.welronex.aifarm.view.map.Constants
import com.welronex.aifarm.view.map.base.MapEnum
import com.welronex.aifarm.view.map.element.LineSR
import com.welronex.aifarm.view.map.element.MarkerSR
import com.welronex.aifarm.view.map.element.MarkerTextSR
import com.welronex.common.ex.round
import com.welronex.netlib.net.utils.LocationUtils
import com.blankj.utilcode.util.SizeUtils
import com.carto.core.MapPos
import com.carto.core.MapPosVector
import com.carto.core.ScreenPos
import com.carto.datasources.LocalVectorDataSource
import com.carto.layers.EditableVectorLayer
import com.carto.layers.Layer
import com.carto.styles.BillboardOrientation
import java.util.LinkedList
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.abs

class MulBaselineFun : BaseFun() {
    /**
     * Lazy, so the projection is read from mapView on first access; mapView must be set up before
     * any layer, reset or rebuild touches these sources.
     */
    private val pointSource by lazy { LocalVectorDataSource(mapView.map.options.baseProjection) }
    private val pointLayer by lazy { EditableVectorLayer(pointSource) }
    private val tagSource by lazy { LocalVectorDataSource(mapView.map.options.baseProjection) }
    private val tagLayer by lazy { EditableVectorLayer(tagSource) }
    /**
     * After a rebuild, entry i of lineSrList draws lineList[i], because elements are reused in
     * order; refreshPlotVisible pairs lineSrList, lineSmallList and tagMarksList by this same
     * index.
     */
    private val lineSrList = CopyOnWriteArrayList<LineSR>()
    private val tagMarksList = arrayListOf<MarkerTextSR>()
    private val lineSmallList = CopyOnWriteArrayList<MarkerSR>()
    /**
     * The data model of drawn lines; being copy-on-write lets count, hadLine and selectLine read
     * it without taking lock.
     */
    private var lineList = CopyOnWriteArrayList<Line>()
    /**
     * Guards lineList and the element lists against concurrent rebuilds from several IO
     * coroutines.
     */
    private val lock = Object()
    private val tagBg by lazy { mapView.createBitmap(R.mipmap.map_bg_tag) }
    private val smallIcon by lazy { mapView.createBitmap(R.mipmap.map_line_base) }
    /**
     * Only stored and reported here; changing it triggers a zoom refresh.
     */
    private var focusHideSmallLine = false
    private var showTag = false
    private var showTagWithoutZoom = false
    private var showTagInfoFromSetting = true
    private var useSmallLine = false
    /**
     * Tags longer than half this value, 20 characters, are wrapped onto a second line, and
     * combined name-and-length text is cut to fit it.
     */
    private val maxTagTextLength = 40

    private val textSize = 11.0f
    /**
     * Used only to measure tag text in pixels so the tag background can be sized to it.
     */
    private val textPaint = Paint().apply {
        this.textSize = SizeUtils.dp2px(this@MulBaselineFun.textSize).toFloat()
    }
    private val markSize = 25.0f
    /**
     * Upward pixel shift for tags placed over a small icon; at a density of 2 this is 50 px × 1.3
     * = 65 px.
     */
    private val tagYOff = SizeUtils.dp2px(markSize) * 1.3f


    override fun layers(): List<Layer> {
        return arrayListOf(pointLayer, tagLayer)
    }

    /**
     * Empties both sources and all lists, but keeps the display flags.
     */
    override fun reset() {
        super.reset()
        pointSource.clear()
        tagSource.clear()
        lineSrList.clear()
        tagMarksList.clear()
        lineSmallList.clear()
        lineList.clear()
    }

    /**
     * With movePos false the camera stays where it is after the rebuild.
     */
    fun setPlotLineList(lines: List<Line>, movePos: Boolean = true) {
        mapView.launchOnIo {
            synchronized(lock) {
                lineList.clear()
                lineList.addAll(lines)
            }
            updatePlotLine()
            if (movePos) moveLayerScreen()
        }
    }

    fun add(line: Line) {
        mapView.launchOnIo {
            synchronized(lock) {
                lineList.add(line)
            }
            updatePlotLine()
            moveLayerScreen()
        }
    }

    /**
     * Replaces the line with the same id, which moves it to the end of the list; with no match the
     * line is simply appended.
     */
    fun update(line: Line) {
        mapView.launchOnIo {
            synchronized(lock) {
                for (i in 0 until lineList.size) {
                    if (line.id == lineList[i].id) {
                        lineList.removeAt(i)
                        break
                    }
                }
                lineList.add(line)
            }
            updatePlotLine()
            moveLayerScreen()
        }
    }

    /**
     * An unknown id changes nothing in the list but still rebuilds and refits the camera.
     */
    fun remove(id: Long) {
        mapView.launchOnIo {
            synchronized(lock) {
                for (i in 0 until lineList.size) {
                    if (id == lineList[i].id) {
                        lineList.removeAt(i)
                        break
                    }
                }
                updatePlotLine()
                moveLayerScreen()
            }
        }
    }

    /**
     * Unlike the other mutators this runs synchronously on the calling thread.
     */
    fun cleanPlotPoint() {
        synchronized(lock) {
            if (lineList.isNotEmpty()) {
                lineList.clear()
                updatePlotLine()
            }
        }
    }

    /**
     * This holds lock. It is called from inside lock as well, which
     * works because monitors are reentrant.
     */
    private fun updatePlotLine() {
        synchronized(lock) {
            // These copies are reuse pools; each get…Element call polls from the head, so line i
            // takes the i-th existing element. For example, going from 5 drawn lines to 3 reuses
            // the first 3 and leaves 2 in the pool for removal below.
            val removeLine = LinkedList(lineSrList)
            val removeTag = LinkedList(tagMarksList)
            val removeSmallLine = LinkedList(lineSmallList)

            for (i in 0 until lineList.size) {
                val pos = lineList[i]
                val veList = MapPosVector()
                for (e in pos.points) {
                    veList.add(e)
                }
                //绘制线
                val lineE = getLineElement(removeLine)
                // A single point cannot form a polyline, so the element is hidden rather than
                // dropped, which keeps the indices aligned with lineList.
                if (veList.size() > 1L) {
                    lineE.lineSR.isVisible = true
                    lineE.setLineSRPoints(veList)
                } else {
                    lineE.lineSR.isVisible = false
                }
                //绘制标签
                if (showTag && (!showTagInfoFromSetting || BusConfigStore.farmMapShowBaselineName || BusConfigStore.farmMapShowBaselineLength)) {
                    val centerPos = lineE.lineSR.bounds.center
                    drawTag(pos, removeTag, centerPos)
                }
                //绘制小图标
                val centerPos = lineE.lineSR.bounds.center
                // Icons start hidden; refreshPlotVisible decides later whether the line or the
                // icon shows.
                if (useSmallLine) {
                    val lineSmallE = getSmallLineElement(removeSmallLine)
                    lineSmallE.markerSR.pos = centerPos
                    lineSmallE.markerSR.isVisible = false
                }
            }

            //移除未复用的元素
            for (ne in removeLine) {
                pointSource.remove(ne.lineSR)
                lineSrList.remove(ne)
            }

            for (ne in removeTag) {
                tagSource.remove(ne.markerSR)
                tagSource.remove(ne.markerText)
                tagMarksList.remove(ne)
            }

            // With useSmallLine off, the icon pool is neither used nor pruned, so icons from an
            // earlier rebuild remain in lineSmallList.
            if (useSmallLine) {
                for (ne in removeSmallLine) {
                    pointSource.remove(ne.markerSR)
                    lineSmallList.remove(ne)
                }
            }
            pointSource.notifyElementsChanged()
        }
    }

    override fun show() {
        super.show()
        // Tags appear only beyond zoom 16.5 unless showTagWithoutZoom forces them.
        tagLayer.isVisible = isShow && (showTagWithoutZoom || map.zoom > 16.5)
    }

    override fun onZoom() {
        super.onZoom()
        //放大显示Tag
        tagLayer.isVisible = isShow && (showTagWithoutZoom || map.zoom > 16.5)
        refreshPlotVisible()
    }

    /**
     * 刷新对短线是否显示，当放大到一定程度，显示线，缩小的时候，线小得只有点大小，则需要使用点的图标显示
     */
    private fun refreshPlotVisible() {
        // Only does work in small-line mode, since without it there are no icons to swap with
        // lines.
        if (!useSmallLine) return
        mapView.launchOnIo {
            synchronized(lock) {
                // Each line is paired by index with its icon and tag from the last rebuild.
                lineSrList.forEachIndexed { index, parkPlotSR ->
                    val markSR = lineSmallList[index]
                    if (isVisibleLine(parkPlotSR)) {
                        if (!parkPlotSR.lineSR.isVisible) {
                            parkPlotSR.lineSR.isVisible = true
                            parkPlotSR.lineSR.notifyElementChanged()
                        }
                        if (markSR.markerSR.isVisible) {
                            markSR.markerSR.isVisible = false
                            markSR.markerSR.notifyElementChanged()
                        }
                        //刷新标签位置
                        tagMarksList.getOrNull(index)?.setMarkerPosition(parkPlotSR.lineSR.bounds.center)
                    } else {
                        if (parkPlotSR.lineSR.isVisible) {
                            parkPlotSR.lineSR.isVisible = false
                            parkPlotSR.lineSR.notifyElementChanged()
                        }
                        if (!markSR.markerSR.isVisible) {
                            markSR.markerSR.isVisible = true
                            markSR.markerSR.notifyElementChanged()
                        }
                        //刷新标签位置
                        tagMarksList.getOrNull(index)?.setMarkerPosition(
                            getTagPos(parkPlotSR.lineSR.bounds.center))
                    }
                }
            }
        }
    }

    /**
     * 是否显示线，地图放大到一定程度显示线，否则显示点
     */
    private fun isVisibleLine(parkPlotSR: LineSR): Boolean {
        // Above zoom 18 the line always shows; below that, the line shows only if its bounding box
        // spans more than 20 px on screen in x or y. A 15×30 px box shows the line, while a 12×8
        // px box shows the icon instead.
        return if (map.zoom > 18.0f) true else {
            val p1 = map.mapToScreen(parkPlotSR.lineSR.bounds.min)
            val w = map.mapToScreen(parkPlotSR.lineSR.bounds.max)
            //如果线在屏幕上只有一点点大，这里设置点
            abs(w.x - p1.x) > 20.0f || abs(w.y - p1.y) > 20.0f
        }
    }

    /**
     * Takes the next pooled line, or creates a white 0.8 dp line in pointSource and registers it
     * in lineSrList.
     */
    private fun getLineElement(removeLine: LinkedList<LineSR>): LineSR {
        var lineE = removeLine.poll()
        if (lineE == null) {
            lineE = mapView.createLineToSource(pointSource)
            lineE.setColor(R.color.ColorFFFFFF)
            lineE.setWidth(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 0.8f,
                    Resources.getSystem().displayMetrics
                ))

            lineSrList.add(lineE)
        }
        return lineE
    }

    /**
     * Fits the camera to everything in pointSource, then on the UI thread clamps the zoom to
     * Constants.maxZoom without animation.
     */
    fun moveLayerScreen() {
        mapView.setLayerInTheScreen(pointSource)
        mapView.post {
            if (mapView.map.zoom > Constants.maxZoom) {
                (mapView.map).setZoom(Constants.maxZoom, 0f)
            }
        }
    }

    fun count(): Int {
        return lineList.size
    }

    /**
     * Whether the last selectLine found the line.
     */
    var isSelectLine = false
        private set

    /**
     * 选中指定id的预铺线（搜索结果）：把这条线移到屏幕内，找到与否记录在 isSelectLine
     */
    fun selectLine(id: Long) {
        val line = lineList.firstOrNull { it.id == id }
        isSelectLine = line != null
        if (line == null) return
        // Fits the camera to the projected points of this line only.
        mapView.setLayerInTheScreen(line.points)
    }

    fun hadLine(id: Long): Boolean {
        return lineList.any { it.id == id }
    }

    /**
     * With a null pool a new tag is always created; new tags are added to tagMarksList so they can
     * be reused by later rebuilds.
     */
    private fun getMarkElement(removeMarker: LinkedList<MarkerTextSR>?): MarkerTextSR {
        val markerE = removeMarker?.poll() ?: run {
            mapView.createMarkerTextToSource(tagSource).also {
                it.orientationMode = BillboardOrientation.BILLBOARD_ORIENTATION_FACE_CAMERA
                it.setBitmap(tagBg)
                tagMarksList.add(it)
            }
        }
        return markerE
    }

    /**
     * A change triggers onZoom before the new value is stored.
     */
    fun setFocusHideSmallLine(value: Boolean) {
        if (value != focusHideSmallLine) {
            onZoom()
        }
        focusHideSmallLine = value
    }

    fun getFocusHideSmallLine(): Boolean {
        return focusHideSmallLine
    }

    fun setShowTagWithoutZoom(b: Boolean) {
        if (b != showTagWithoutZoom) {
            showTagWithoutZoom = b
            onZoom()
        }
    }

    fun getShowTagWithoutZoom(): Boolean {
        return showTagWithoutZoom
    }

    /**
     * The flags reset at once, while the tag elements are removed later on the IO coroutine.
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

    private fun drawTag(pos: Line, removeMarker: LinkedList<MarkerTextSR>? = null, centerPos: MapPos) {
        val markerE = getMarkElement(removeMarker).apply {
            textColor = R.color.Color333333
            this.textSize = this@MulBaselineFun.textSize
            textGravity = Gravity.CENTER
            bitmapPosition = MapEnum.MarkerPosition.BOTTOM
            scalingModel = MapEnum.MarkerScalingModel.FIX_SIZE
            // A negative y anchor places the text above the anchor point, over the bottom-aligned
            // tag background.
            setTextAnchorPoint(0.0f, -0.4f)
            setMarkerPosition(centerPos)
        }
        val tagStr: String
        // When settings apply and at most one of name and length is enabled, the tag shows the
        // name if name is on, and the length otherwise, which includes the case where both are
        // off.
        tagStr = if (showTagInfoFromSetting && (!BusConfigStore.farmMapShowBaselineName || !BusConfigStore.farmMapShowBaselineLength)) {
            val tag = if (BusConfigStore.farmMapShowBaselineName) {
                pos.name
            } else {
                // Length is the straight-line distance between the first and last original points,
                // not the path length; each point array holds longitude at index 0 and latitude at
                // index 1.
                val distance =
                    LocationUtils.distance(
                        pos.oriPoints.first()[1], // lat
                        pos.oriPoints.first()[0], // lng
                        pos.oriPoints.last()[1], //lat
                        pos.oriPoints.last()[0] // lng
                    ).round(3)
                UnitUtil.getDistanceMToSelect(distance)
            }
            tag
        } else {
            var distance =
                LocationUtils.distance(
                    pos.oriPoints.first()[1], // lat
                    pos.oriPoints.first()[0], // lng
                    pos.oriPoints.last()[1], //lat
                    pos.oriPoints.last()[0] // lng
                ).round(3)
            var distanceStr = UnitUtil.getDistanceMToSelect(distance)
            // Subtracting 2 reserves room for the parentheses. For example, with "1.25km" (6
            // chars) the limit is 32, so a 40-char name becomes its first 29 chars plus
            // "...(1.25km)", 40 chars in total.
            var length = maxTagTextLength - distanceStr.length - 2
            // A distance string of 38 or more chars is replaced by "..." plus its characters from
            // index 20 onward.
            if (length <= 0) {
                distanceStr = "..." + distanceStr.substring(maxTagTextLength / 2)
                length = maxTagTextLength - distanceStr.length - 2
            }
            if (pos.name.length > length) {
                pos.name.subSequence(0, length - 3).toString() + "...(${distanceStr})"
            } else {
                pos.name + "(${distanceStr})"
            }
        }
        setTagText(tagStr, markerE)
    }

    /**
     * Takes the next pooled icon, or creates a 20-size camera-facing icon in pointSource and
     * registers it in lineSmallList.
     */
    private fun getSmallLineElement(removeLines: LinkedList<MarkerSR>): MarkerSR {
        val markerE = removeLines.poll() ?: run {
            mapView.createMarkerToSource(pointSource).apply {
                orientationMode = BillboardOrientation.BILLBOARD_ORIENTATION_FACE_CAMERA
                setBitmap(smallIcon)
                size = 20.0f
                bitmapPosition = MapEnum.MarkerPosition.BOTTOM
                lineSmallList.add(this)
            }
        }
        return markerE
    }


    public fun setShowTagInfoFromSetting(showTagInfo: Boolean) {
        showTagInfoFromSetting = showTagInfo
    }

    fun getShowTagInfoFromSetting(): Boolean {
        return showTagInfoFromSetting
    }

    public fun setShowTag(showTag: Boolean) {
        this.showTag = showTag
    }

    fun getShowTag(): Boolean {
        return showTag
    }

    public fun setUseSmallLine(useSmall: Boolean) {
        useSmallLine = useSmall
    }

    fun getUseSmallLine(): Boolean {
        return useSmallLine
    }

    private fun setTagText(text: String, markerTextSR: MarkerTextSR) {
        var text1 = text
        // For example, a 30-char tag becomes its first 20 chars, a newline, and the remaining 10.
        if (text1.length > maxTagTextLength / 2) {
            text1 = text1.substring(0, maxTagTextLength / 2) + "\n" + text1.substring(
                maxTagTextLength / 2
            )
        }
        val lineText = text1.indexOf("\n")
        markerTextSR.setText(text1)
        var size: Float
        size = if (lineText < 0) {
            // Only the first line is measured, which is the widest because wrapping happens at 20
            // chars; a 16 dp padding is then added to size the background.
            textPaint.measureText(text1)
        } else {
            textPaint.measureText(((text1.subSequence(0, lineText)).toString()))
        }
        markerTextSR.size = size + SizeUtils.dp2px(16f)
    }

    private fun getTagPos(
        pos: MapPos,
    ): MapPos {
        // Screen y grows downward, so subtracting tagYOff moves the tag above the point before it
        // is projected back to map coordinates.
        val screenPos = map.mapToScreen(pos)
        return map.screenToMap(ScreenPos(screenPos.x, screenPos.y - tagYOff))
    }

    /**
     * Drawing a tag calls first() on oriPoints, so a line whose tag is drawn must have at least
     * one original point, or first() throws.
     */
    class Line(
        val id: Long,
        val name: String,
        val points: List<MapPos>, //地图坐标系
        val oriPoints: List<DoubleArray>//原始点Longitude,Latitude
    )
}
