/*
 * Plays back a recorded track of NewTrackVO points on the map. Points are drawn one at a time into
 * line segments coloured by work status, with start and end flags on a separate marker layer.
 * setPlayTraceData loads a whole track and places the flags, and addPlayTraceData appends points
 * and draws them. start and stop drive playTask, whose ticks each call drawTrace for the point at
 * playIndex. drawTo seeks by replaying points on an IO coroutine under the object lock.
 * playTraceCall reports progress to the caller.
 */
package com.welronex.aifarm.view.map.func

import android.content.res.Resources
import android.util.TypedValue
import android.view.MotionEvent
import com.welronex.aifarm.R
import com.welronex.aifarm.bean.vo.NewTrackVO
import com.welronex.aifarm.view.map.CommonMapView
import com.welronex.aifarm.view.map.Constants
import com.welronex.aifarm.view.map.base.MapEnum
import com.welronex.aifarm.view.map.element.LineSR
import com.welronex.common.utils.IntervalTask
import com.welronex.netlib.net.utils.LocationUtils
import com.carto.core.MapPos
import com.carto.core.MapPosVector
import com.carto.datasources.LocalVectorDataSource
import com.carto.layers.EditableVectorLayer
import com.carto.layers.Layer
import com.dylanc.longan.logI
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.min
import kotlinx.coroutines.Job

class TraceFun(val funName: String) : BaseFun() {
    /**
     * Invoked with the new value only when isStart actually changes.
     */
    var playStateCall: ((Boolean) -> Unit)? = null
    /**
     * Receives a progress fraction from 0.0 to 1.0 and the point just reached; resetCall sends 0.0
     * with an empty NewTrackVO.
     */
    var playTraceCall: ((Double, NewTrackVO) -> Unit)? = null

    //是否显示起始终点 标志
    var showSETag = false
        set(value) {
            // Repeated assignments are ignored, so the layer visibility and log only change on a
            // real toggle.
            if (field == value) {
                return
            }
            field = value
            logI("showSETag: $value $name")
            markLayer.setVisible(value && isPlayCompletedOrIdle())
        }

    fun refreshMarkView() {
        // The flags are hidden while playing and appear only before the first point or at the end
        // of the track.
        markLayer.setVisible(!isStart && showSETag && isPlayCompletedOrIdle())
    }

    private val traceSource by lazy { LocalVectorDataSource(mapView.map.options.baseProjection) }
    private val traceLayer by lazy { EditableVectorLayer(traceSource) }

    private val markSource by lazy { LocalVectorDataSource(mapView.map.options.baseProjection) }
    private val markLayer by lazy { EditableVectorLayer(markSource) }

    //播放间隔时间
    private val defPlayIntervalTime = 100L
    /**
     * Read once when playTask is built: 100 / 1f gives a 100 ms interval.
     */
    private var playRate = 1f

    //是否展示 轨迹线
    var isShowTrace = true
        private set
    /**
     * Set to traceList.size whenever data is loaded or appended; used as the denominator for
     * progress.
     */
    private var maxCount = 0 //轨迹数

    private var traceList = mutableListOf<NewTrackVO>()//轨迹数据

    //每段轨迹线的工作状态
    private val traceStatusList = mutableListOf<Int>()

    //轨迹线：工作状态变化时，上一状态的线结束，新状态的线开始。比如刚开始工作1，突然转10，这时，1的线结束，10的线开始
    private val traceLineList = CopyOnWriteArrayList<LineSR>()
    /**
     * Parallel to traceLineList: entry i holds the points of line i, and only the last entry is
     * ever extended.
     */
    private val traceLineDataList = mutableListOf<MapPosVector>()

    //整个轨迹点的列表 （包含各个工作状态一起）
    private val trackMapPos = CopyOnWriteArrayList<MapPos>()

    //上一个已绘制的轨迹点
    private var lastTracePoint: NewTrackVO? = null


    /**
     * 结尾地点
     */
    private val endMarker by lazy {
        // The anchor offsets put the flag bitmap beside the end point rather than centred on it.
        mapView.createMarkerToSource(markSource).apply {
            setAnchorPoint(-0.85f, -1.0f)
            setBitmap(mapView.createBitmap(R.mipmap.track_flag))
            size = 30f
        }
    }

    //开始地点
    private val startMarker by lazy {
        mapView.createMarkerToSource(markSource).apply {
            bitmapPosition = MapEnum.MarkerPosition.BOTTOM
            setAnchorPoint(0f, -0.917f)
            setBitmap(mapView.createBitmap(R.mipmap.track_start))
            size = 30f
        }
    }

    //轨迹播放任务（间隔时间 = defPlayIntervalTime / playRate， 速率为0.5时，间隔时间翻倍）
    private val playTask = IntervalTask((defPlayIntervalTime / playRate).toLong()) {
        if (isStart && traceList.isNotEmpty()) drawTrace()
        if (playIndex < traceList.size) {
            if (isStart) nextTrace()
        } else {
            stop()
        }
    }

    //不同工况的轨迹线颜色
    private val colorManualWork = R.color.machineManual
    private val colorAutoWork = R.color.machineWork
    private val colorNoneWork = R.color.machineDriver


    /**
     * Holds the latest drawTo coroutine so stop can cancel a seek in progress.
     */
    private var loadJob:Job? = null

    //是否自动移动地图
    var isPlayingAutoMoving = true

    /**
     * 设置当前播放状态
     */
    @Volatile
    private var isStart = false
        /**
         * Every real change refreshes flag visibility before notifying playStateCall, so listeners
         * see a consistent marker state.
         */
        private set(value) {
            if (field == value) return
            field = value
            refreshMarkView()
            playStateCall?.invoke(value)
            logI("isStart $name: $value ${markLayer.isVisible} $name")
        }

    override fun layers(): List<Layer> =
        arrayListOf(traceLayer, markLayer)

    override fun init(mapView: CommonMapView) {
        super.init(mapView)
        //数据未加载好前隐藏标志
        markLayer.setVisible(false)
    }

    /**
     * 停止播放并清空轨迹数据
     */
    @Synchronized
    override fun reset() {
        // Stopping first keeps a pending tick from drawing from the list while it is cleared.
        stop()  //暂停，并清除任务
        traceList.clear()
        resetWithoutData()
    }

    //清空已绘制的轨迹，保留轨迹数据
    @Synchronized
    private fun resetWithoutData() {
        // Clears drawn segments and the cursor but keeps traceList, so a seek or replay can redraw
        // from index 0.
        playIndex = 0
        lastTracePoint = null
        traceSource.clear()
        traceStatusList.clear()
        traceLineList.clear()
        traceLineDataList.clear()
        trackMapPos.clear()

        resetCall()
    }

    //拖动地图时 就 不再自动移动地图
    override fun touch(event: MotionEvent?): Boolean {
        // A drag stops auto-following; start sets it back to true.
        if (event?.action == MotionEvent.ACTION_MOVE) isPlayingAutoMoving = false
        return super.touch(event)
    }

    /**
     * 更换 开始/暂停  状态
     */
    fun changePlay(): Boolean {
        // Returns the state after the toggle, so true means playback is now running.
        if (isStart) stop() else start()
        return isStart
    }

    //展示或者隐藏轨迹
    fun changeTraceShow() {
        isShowTrace = !isShowTrace
        traceLayer.setVisible(isShowTrace)
    }

    fun showTrace() {
        if (isShowTrace) return
        isShowTrace = true
        traceLayer.setVisible(isShowTrace)
    }


    /**
     * 播放的开始与停止
     */
    fun start() {
        // A finished track is rewound before replaying; a paused one resumes from playIndex.
        if (isPlayCompleted())
            resetWithoutData()
        isPlayingAutoMoving = true
        isStart = true
        nextTrace()
    }

    fun stop() {
        if (isStart) {
            isStart = false
            // The job and task are only cancelled on a real running-to-stopped change.
            loadJob?.cancel()
            playTask.clean()
        }
    }

    //准备播放：一次加载好所有轨迹数据（list）
    @Synchronized
    fun setPlayTraceData(list: List<NewTrackVO>) {
        logI("setPlayTraceData ${list.size}")
        // reset clears the previous track and posts a progress reset before the new points are
        // added.
        reset()
        traceList.addAll(list)
        maxCount = traceList.size

        // The map focuses on the first point with nonzero lat and lon, and the start flag is
        // placed there; the end flag uses the last such point.
        if (traceList.isNotEmpty()) {
            if (showSETag) markLayer.setVisible(true)           //加载完后，若有轨迹点，则显示起点、终点标志
            //初始化开始位置

            traceList.find { it.lon != 0.0 && it.lat != 0.0 }?.let { vo ->
                mapView.setFocusPos(mapView.coordinateConvert(doubleArrayOf(vo.lon, vo.lat)), 0f)

                if (showSETag) {
                    startMarker.markerPosition =
                        mapView.coordinateConvert(
                            doubleArrayOf(vo.lon, vo.lat)
                        )
                    markSource.notifyElementsChanged()
                }
                // Reports progress 0.0 with the first valid point so the indicator starts at the
                // track's start.
                playTraceCall?.invoke(0.0, vo)
            }

            //初始化结束位置
            traceList.lastOrNull { it.lon != 0.0 && it.lat != 0.0 }?.let {
                if (showSETag) {
                    endMarker.markerPosition =
                        mapView.coordinateConvert(
                            doubleArrayOf(
                                it.lon,
                                it.lat
                            )
                        )
                    markSource.notifyElementsChanged()
                }
            }

        } else {
            // An empty list still posts a reset so listeners clear their indicator.
            resetCall()
        }
    }

    /**
     * 单次追加轨迹数据，并绘制到最后
     *
     * @call 绘制完成后在主线程回调
     */
    @Synchronized
    fun addPlayTraceData(list: List<NewTrackVO>, call: (() -> Unit)?) {
        logI("addPlayTraceData ${list.size}")
        // An empty batch changes nothing and call is never invoked.
        if (list.isEmpty()) return
        traceList.addAll(list)
        // drawTo(1000) maps to targetIndex = size - 1, so every appended point is drawn.
        maxCount = traceList.size
        //1000 即绘制到最后一个点
        drawTo(1000,call)
    }

    //重置指示点的播放进展
    fun resetCall() {
        mapView.post {
            // Posted through mapView, so the callback runs after the current work rather than
            // inside the caller.
            playTraceCall?.invoke(0.0, NewTrackVO())
        }
    }



    /**内部编辑****************************************************************************************************/

    /**
     * 绘制下一个轨迹点（播放时由 playTask 定时触发，drawTo 时循环调用）
     *
     * 这个方法的主要作用：
     *      * 工作状态相同且未断线时，把当前点加到最后一段轨迹线
     *      * 否则插入traceStatusList新段的状态、traceLineList新的轨迹线、traceLineDataList新的点列表
     *      * isDrawTo 为 -1 或等于当前下标时，刷新轨迹线并回调 playTraceCall
     */
    @Synchronized
    private fun drawTrace(
        isDrawTo: Int = -1,
        isPlay: Boolean = true
    ){
        // Nothing is drawn once the cursor has passed the end.
        if (traceList.size <= playIndex || traceList.isEmpty()) return
        var curLocation = traceList[playIndex]          //当前轨迹点

        // Points whose lat and lon are both 0.0 are skipped by advancing playIndex; if only such
        // points remain, the method returns without drawing.
        while (curLocation.lat == 0.0 && curLocation.lon == 0.0){
            playIndex++

            if (traceList.size <= playIndex) return
            curLocation = traceList[playIndex]
        }

        //上个点的工况信息
        val lastStatus = if (lastTracePoint != null) lastTracePoint!!.workStatus else -1

        //转换为地图坐标
        val mapPos = mapView.coordinateConvert(doubleArrayOf(curLocation.lon, curLocation.lat))


        //与上个点间隔超过2分钟则断线
        val isTooLong =
            curLocation.msgTime - (if (lastTracePoint == null) 0L else lastTracePoint!!.msgTime) > 120000L
        /**
         * 间距超过2000米也绘制另外一条线
         */
        val isSplit = isTooLong || LocationUtils.distance(
            curLocation.lat,
            curLocation.lon,
            if (lastTracePoint == null) 0.0 else lastTracePoint!!.lat,
            if (lastTracePoint == null) 0.0 else lastTracePoint!!.lon
        ) > 2000

        // 不同状态点 绘制不同轨迹线
        // 即使工作状态相同，仍需 断线处理
        if (curLocation.workStatus == lastStatus && !isSplit) {

            //加下当前点进轨迹线
            traceLineDataList.last().add(mapPos)

            //加进列表点（不同状态）
            trackMapPos.add(mapPos)
        } else {
            //未断线时，先把当前点加到上一段线，使前后两段相连
            if (!isSplit && traceLineDataList.isNotEmpty()) {
                traceLineDataList.last().add(mapPos)

                //加进列表点（不同状态）
                trackMapPos.add(mapPos)
            }

            // Reached when the status changed or the point is split off (more than 120000 ms or
            // more than 2000 by LocationUtils.distance from the previous point). On a status
            // change without a split, the point was already added to the old segment so the two
            // lines meet. The first point always lands here because lastStatus is -1.
            refreshLastLine(isPlay)  //刷新上一段轨迹线

            //开新状态的线
            traceStatusList.add(curLocation.workStatus) //更新段记录
            // Opens a new segment whose first point is the current one.
            traceLineList.add(getLineElement(curLocation.workStatus))   //新的轨迹线
            traceLineDataList.add(MapPosVector().apply {
                add(mapPos)
            })   //更新

            //加点进列表点
            trackMapPos.add(mapPos)
        }

        //没绘制完时，不刷新
        if (isDrawTo == -1 || isDrawTo == playIndex) {
            // During drawTo only the target index refreshes the line and reports progress, which
            // avoids a refresh and a post for every intermediate point.
            refreshLastLine(isPlay)  //追加轨迹线
            // Copied before posting because playIndex is incremented before the posted block runs.
            val progressIndex = playIndex
            mapView.post {
                // For example, index 9 of 20 points gives (9 + 1) / 20 = 0.5; the result is capped
                // at 1.0.
                playTraceCall?.invoke(min((progressIndex + 1.0) / maxCount, 1.0),curLocation)
            }
        }
        //赋值上个点的状态
        lastTracePoint = curLocation
        // The cursor moves past the point just drawn, so playIndex counts the points processed so
        // far.
        playIndex++
    }

    //绘制到指定进度（progress 取值 0~1000）
    fun drawTo(progress: Int,call: (() -> Unit)?) {
        loadJob = mapView.launchOnIo {
            synchronized(this@TraceFun) {
                logI("drawTo start $playIndex $progress")
                // Maps progress 0–1000 onto an index: with 501 points, progress 500 gives 500 *
                // 500 / 1000 = 250.
                val targetIndex = (traceList.size - 1) * progress / 1000

                // Skips the seek when the whole track is already drawn and the target is the last
                // point.
                if(playIndex == maxCount && targetIndex == maxCount-1)
                    return@launchOnIo

                // Seeking backwards cannot remove points from the lines, so everything is cleared
                // and redrawn from 0 up to the target.
                if (playIndex > targetIndex) resetWithoutData()
                // Each drawTrace call consumes at least one index, including skipped zero points,
                // so the loop always ends.
                while (playIndex <= targetIndex && playIndex < traceList.size) {
                    drawTrace(targetIndex, false)
                }
                // One notify after the batch, since the lines were updated with the non-play
                // option.
                traceSource.notifyElementsChanged()
                // Taken inside the lock so the posted callback reports the index reached by this
                // seek.
                val drawnCount = playIndex
                mapView.post {
                    call?.invoke()
                    // playIndex had already moved past the last drawn point, so drawnCount - 1 is
                    // that point.
                    traceList.getOrNull(drawnCount-1)?.let {
                        playTraceCall?.invoke(min(drawnCount.toDouble() / maxCount, 1.0),it)
                    }
                }
                logI("drawTo end $playIndex $targetIndex")
            }
        }
    }

    //准备下一个轨迹点
    private fun nextTrace() {
        playTask.runTask()
    }

    /**
     * 刷新最新的 轨迹线 显示效果
     * isPlay : true 时使用 setLineSRPoints 的默认参数，否则传 false
     */
    private fun refreshLastLine(isPlay: Boolean = true) {
        traceLineDataList.lastOrNull()?.let {
            // A line is only given points when it has at least two distinct positions; a single
            // point or two equal points are left undrawn.
            if (it.size() > 2L || it.size() == 2L && !it[0].equals(it[1])) {
                traceLineList.lastOrNull()?.let { line ->
                    if (isPlay) line.setLineSRPoints(it)
                    else line.setLineSRPoints(it, false)
                }
            }
        }
    }

    //根据工作状态获取轨迹线
    private fun getLineElement(status: Int) = mapView.createLineToSource(traceSource).apply {
        // Status 10 and 1 get their own colours; any other value, including unknown ones, uses the
        // driving colour.
        setColor(when (status) {
            10 -> colorManualWork      //其他作业
            1 -> colorAutoWork         //导航工作
            else -> colorNoneWork       //驾驶状态
        })
        // A 0.8 dp width converted to pixels with the system display metrics.
        setWidth(TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 0.8f,
            Resources.getSystem().displayMetrics
        ))
    }

    fun hadTrace() = traceList.isNotEmpty()

    //最后一个坐标有效的轨迹点
    fun getLastTrace() = traceList.findLast { it.lon != 0.0 && it.lat != 0.0 }
    /**
     * Returns the point at the cursor, or the last point (null when empty) once playback has
     * passed the end.
     */
    fun getIndexTrace() =
        if (playIndex < traceList.size)
            traceList[playIndex]
        else if (playIndex >= traceList.size)
            traceList.lastOrNull()
        else traceList.firstOrNull()

    /**
     * Clamped to the last index; with no data this gives -1.
     */
    fun getIndex() = playIndex.coerceAtMost(maxCount - 1)

    //移动到轨迹居中
    fun moveLayerScreen() {
        // Fitting needs at least two drawn points.
        if (trackMapPos.size > 1) {
            mapView.setLayerInTheScreen(trackMapPos)
            mapView.post {
                // Posted so the zoom is checked after the fit has been applied, and capped at
                // Constants.maxZoom.
                if (mapView.map.zoom > Constants.maxZoom)
                    mapView.map.setZoom(Constants.maxZoom, 0f)
            }
        }
    }

    /**
     * The setter ignores assignments, so name always equals funName.
     */
    override var name: String
        get() = funName
        set(value) {}

    fun getList(): List<NewTrackVO> = traceList

    fun getMax() = maxCount

    /**
     * Index of the next point to draw; 0 means nothing is drawn yet.
     */
    private var playIndex = 0  //已播放轨迹

    /**
     * An empty list gives maxCount = 0, so it counts as completed.
     */
    fun isPlayCompleted(): Boolean = playIndex >= maxCount

    /**
     * With an empty list, maxCount - 1 is -1, so this is true.
     */
    fun isPlayCompletedOrIdle(): Boolean = playIndex >= maxCount-1 || playIndex == 0

    fun isPlaying() = isStart
}
