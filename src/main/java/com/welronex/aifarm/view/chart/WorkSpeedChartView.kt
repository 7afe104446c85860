/*
 * Draws a speed-per-track-point line chart that can be dragged sideways and pinch-zoomed, with a
 * marker and a speed/time label at the current point. initData appends points on an IO thread
 * while holding lock and extends three Paths, one per workStatus, in unscaled units: x is the
 * point index and y is minus speed times oneSpeedHeight. onDraw holds the same lock, then
 * translates and scales the canvas so the paths fit. setProgress turns playback progress into an
 * index and scrolls offX so that point stays in view. Drags and pinches change offX and scaleX,
 * and fixOffsetX clamps offX after each change.
 */
package com.welronex.aifarm.view.chart

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.Region
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import com.welronex.aifarm.bean.vo.NewTrackVO
import com.welronex.aifarm.utils.UnitUtil
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.TimeUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WorkSpeedChartView : View {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context, attrs, defStyleAttr, defStyleRes
    )

    /**
     * Width of the paths in unscaled units, which is data.size; fixOffsetX uses it to limit
     * scrolling to the left.
     */
    private var maxPathX = 0f
    private val strokeBaseWidth = 5f
    /**
     * Recomputed in onDraw as strokeBaseWidth / scaleY, and it also shifts baselineX and
     * baselinePathY so the stroke clears the axes.
     */
    private var strokeWidth = strokeBaseWidth
    /**
     * Horizontal zoom applied to the paths and the marker position, kept between minScaleX and
     * maxScaleX.
     */
    private var scaleX = 1f
    private var scaleY = 1f
    private var pivotX = 0f
    /**
     * The zoom range is replaced by initViewParam once the data size is known.
     */
    private var minScaleX = 0.5f
    private var maxScaleX = 2f


    /**
     * Multiplies the zoom by each gesture step and clamps it, so with scaleX 1.5, factor 2 and
     * maxScaleX 2 the result is 2. offX is then clamped again because the content width has
     * changed.
     */
    private val scaleGestureDetector: ScaleGestureDetector=ScaleGestureDetector(context,object :ScaleGestureDetector.SimpleOnScaleGestureListener(){
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            scaleX *= detector.scaleFactor
            scaleX = Math.max(minScaleX, Math.min(scaleX, maxScaleX))
            pivotX = detector.focusX
            fixOffsetX()
            invalidate()
            return true
        }
    })

    /**视图宽度*/
    private val screenWidth: Float by lazy { ScreenUtils.getScreenWidth().toFloat() }

    /**视图高度*/
    private val mHeight = SizeUtils.dp2px(100f)

    /**一条Y轴每一速度值代表的px值*/
    private var oneSpeedHeight = mHeight / 50

    /**一个速度点占 多少 横向value值*/
    private var oneSpeedWidth = 1f

    /**坐标原点 X 值 */
    private var baselineX = 0f

    /**坐标原点路径 Y 轴值 */
    private var baselinePathY = 0f

    /***坐标原点 Y 值 */
    private var baselineY = 0f

    /***刻度盘 网格高度和坐标原点底座的线 线宽 */
    private val hLineHeight = SizeUtils.dp2px(1f).toFloat()

    /**纵坐标 数字 宽度 */
    private var vLineWidth = SizeUtils.dp2px(20f).toFloat()

    /**横轴 Y 轴最大值*/
    private var maxValue = 1

    /**x轴偏移量*/
    private var offX = 0f


    /**数据源*/
    private val data = arrayListOf<NewTrackVO>()

    /**速度数据转换后实际数据*/
    private val tmpSpeedList = arrayListOf<Float>()

    /**后台线程更新数据时使用的锁*/
    private val lock = Any()

    /**X轴内容宽度*/
    private var contentWidth: Float = 0f

    /**Y轴内容高度*/
    private var contentHeight: Float = 0f

    /**
     * Position in data of the highlighted point; fixIndex clamps it to the data range.
     */
    private var index = 0

    /**是否已初始化路径数据*/
    private var isInitData = false

    private val textPaint: Paint by lazy { Paint(Paint.ANTI_ALIAS_FLAG) }
    private val linePaint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    }
    private val dataManualWorkPaint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    }
    private val dataAutoWorkPaint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    }
    private val dataNoneWorkPaint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    }
    private val pointPaint: Paint by lazy { Paint(Paint.ANTI_ALIAS_FLAG) }
    private val speedTextBgPaint: Paint by lazy { Paint(Paint.ANTI_ALIAS_FLAG) }
    private val speedTextPaint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE
            textAlign = Paint.Align.CENTER
        }
    }

    /**
     * Full line height from the font metrics, used as the baseline of the top y-axis label so that
     * label sits inside the view.
     */
    private val textHeight: Float by lazy {
        textPaint.fontMetrics.descent - textPaint.fontMetrics.ascent
    }
    private val speedTextHeight: Float by lazy {
        speedTextPaint.fontMetrics.descent - speedTextPaint.fontMetrics.ascent
    }

    private val speedTextVPadding = SizeUtils.dp2px(3f).toFloat()

    /**
     * Leaves room for two text lines plus three paddings: above, between and below.
     */
    private val speedBgHeight: Float by lazy {
        speedTextVPadding * 3 + 2 * speedTextHeight
    }

    /**
     * Each path is built in unscaled chart units and only scaled when drawn.
     */
    private var pathManualWork = Path()
    private var pathAutoWork = Path()
    private var pathNoneWork = Path()

    /**
     * With a SupervisorJob a failure in one launch does not cancel the others, and cancelling it
     * on detach drops pending updates. The Main dispatcher lets invalidate run on the UI thread
     * after the IO work.
     */
    private val supervisorJob=SupervisorJob()
    private val scope= CoroutineScope(Dispatchers.Main+supervisorJob)

    /**
     * False until initViewParam has run. reset clears it so the layout values are computed again.
     */
    private var isInitParam=false

    private var speedTextBgRadius=SizeUtils.dp2px(4f).toFloat()

    private var pointRadius=SizeUtils.dp2px(3f).toFloat()

    init {
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }


    /**
     * Clears state off the main thread while holding lock, then redraws on the main thread.
     */
    fun resetSync(){
        scope.launch {
            withContext(Dispatchers.IO){
                synchronized(lock){
                    reset()
                }
            }
            invalidate()
        }
    }

    /**数据重置*/
    internal fun reset(){
        // Callers must hold lock, because onDraw reads these lists and paths under the same lock.
        tmpSpeedList.clear()
        data.clear()

        pathManualWork.reset()
        pathAutoWork.reset()
        pathNoneWork.reset()

        // 10 is the lowest y-axis top. initPathAndScale only raises it.
        maxValue=10
        vLineWidth = textPaint.measureText(maxValue.toString())+SizeUtils.dp2px(2f)
        offX=0f
        index=0
        scaleX=1f
        isInitParam=false
        isInitData=false
    }

    /**
     * Appends to the data already loaded, so each batch joins the existing line. An empty list is
     * ignored.
     */
    fun initData(tracks: List<NewTrackVO>){
        if(tracks.isEmpty()){
            return
        }

        scope.launch {
            withContext(Dispatchers.IO){
                synchronized(lock){
                    data.addAll(tracks)
                    initPathAndScale(tracks)
                }
            }
            invalidate()
        }
    }

    fun setProgress(progress:Double){
        scope.launch {
            withContext(Dispatchers.IO){
                synchronized(lock){
                    // A point's progress is its share of the track, (i + 1) / size, as TraceFun
                    // reports it while playing. If no point has reached this progress,
                    // indexOfFirst gives -1 and fixIndex turns that into 0.
                    setIndex(data.indices.indexOfFirst { progress <= (it + 1.0) / data.size })
                }
            }
            // Runs on Main after the IO block, so the redraw sees the new index.
            invalidate()
        }
    }

    /**
     * Does nothing on empty data. Before initViewParam has run, only the index is stored, and
     * onDraw's first pass does the scrolling.
     */
    internal fun setIndex(index:Int){
        if(data.isEmpty()){
            return
        }

        this@WorkSpeedChartView.index=index
        fixIndex()

        if(!isInitParam){
            return
        }

        refreshOffX()
    }

    private fun fixIndex(){
        if(this@WorkSpeedChartView.index < 0){
            this@WorkSpeedChartView.index=0
        }
        if(this@WorkSpeedChartView.index > data.size-1){
            this@WorkSpeedChartView.index=data.size-1
        }
    }


    /**
     * tmp is the point's x relative to the content start. If it falls outside, offX moves the
     * point to the middle. Example: contentWidth 1000, offX 0, baselineX 30, index 1200, scaleX 1
     * give tmp 1230. offX becomes -730, and the point lands at 500.
     */
    private fun refreshOffX(){
        val tmp=offX+baselineX+index*oneSpeedWidth*scaleX
        if(tmp>contentWidth){
            offX -= (tmp-contentWidth+contentWidth/2)
        }
        if(tmp<0f){
            offX += (-tmp+contentWidth/2)
        }
        fixOffsetX()
    }

    /**计算初始参数基本方法*/
    private fun initViewParam() {
        vLineWidth = textPaint.measureText(maxValue.toString())+SizeUtils.dp2px(2f)
        baselineX = vLineWidth + strokeWidth
        baselineY = mHeight - hLineHeight
        baselinePathY = baselineY-strokeWidth
        contentWidth = screenWidth - vLineWidth-strokeWidth
        contentHeight = baselineY
        maxPathX = data.size.toFloat()

        // When every point fits, zooming out below the current scale is blocked. Example: 400
        // points with contentWidth 1000 give maxScaleX min(1, 0.8) = 0.8. That is below minScaleX
        // 1, so both become 1. With 3000 points, minScaleX is 1000/3000, about 0.33, and maxScaleX
        // is 2.
        if(contentWidth>=data.size){
            minScaleX=scaleX
            maxScaleX= (1f).coerceAtMost((data.size/contentWidth*2))
        }else{
            minScaleX = contentWidth * 1f / data.size
            maxScaleX=2f
        }

        if(maxScaleX < minScaleX){
            maxScaleX=minScaleX
        }

        isInitParam=true
    }

    /**
     * Expects newList to be in data already, so initData adds it first, and lock must be held.
     * prevIndex is the last point before the batch: with 5 old and 3 new points, data.size is 8,
     * prevIndex is 4 and the new points get x 5, 6 and 7. The paths then continue from point 4.
     */
    internal fun initPathAndScale(newList:List<NewTrackVO>){
        initViewParam()

        var prevIndex = data.size - newList.size - 1
        var preType:Int?=if(prevIndex<0) null else data[prevIndex].workStatus
        var preX:Float?=if(prevIndex<0) null else prevIndex.toFloat()
        var preY:Float?=if(prevIndex<0) null else -tmpSpeedList[prevIndex]*oneSpeedHeight

        var startIndex=if(prevIndex<0) 0 else prevIndex + 1
        var maxSpeed=0f

        newList.forEachIndexed { index, vo ->
            val speed= UnitUtil.getSpeedKmhToSelectValue(vo.speed).toFloat()
            val x= (startIndex + index)*oneSpeedWidth
            val y=-speed*oneSpeedHeight
            setPath(
                preType,
                workStatus = vo.workStatus,
                x,
                y,
                preX,
                preY)
            preType=vo.workStatus
            preX=x
            preY=y
            tmpSpeedList.add(speed)
            maxSpeed=Math.max(maxSpeed,speed)
        }
        // Example: a top speed of 23.4 gives (24.4).toInt() = 24, which replaces 10.
        maxValue= maxValue.coerceAtLeast((maxSpeed+1).toInt())
        isInitData=true
    }

    /**
     * workStatus 0 goes to the none path, 1 to the auto path and any other value to the manual
     * path. A status change starts the new path at the previous point, so the connecting segment
     * takes the new status's colour. The first point only moves the pen.
     */
    private fun setPath(preType:Int?,workStatus:Int,x:Float,y:Float,preX:Float?,preY:Float?){
        val statusPath= when(workStatus){
            0-> pathNoneWork
            1-> pathAutoWork
            else-> pathManualWork
        }

        if (preType != null && preX != null && preY != null) {
            if (preType == workStatus) {
                statusPath.lineTo(x, y)
            } else {
                statusPath.moveTo(preX, preY)
                statusPath.lineTo(x, y)
            }

        } else {
            statusPath.moveTo(x, y)
        }
    }

    /**
     * Holding lock keeps drawing from reading the lists while a background update changes them.
     */
    override fun onDraw(canvas: Canvas): Unit = synchronized(lock) {
        super.onDraw(canvas)
        if(width<=0){
            return
        }

        // Covers the case where the view draws before any data or index call has set up the
        // layout.
        if(!isInitParam){
            initViewParam()
            refreshOffX()
        }

        fixIndex()

        /**Y轴缩放比例*/
        scaleY=contentHeight/(maxValue*oneSpeedHeight)
        //路径线宽抵消Y轴缩放
        val newStrokeWidth=strokeBaseWidth/scaleY

        // Example: oneSpeedHeight 6, maxValue 10 and contentHeight 297 give scaleY 4.95, so a
        // stroke of about 1.01 is drawn as 5 px on screen.
        if(strokeWidth!=newStrokeWidth){
            strokeWidth=newStrokeWidth
            baselinePathY=baselineY-strokeWidth
            baselineX=vLineWidth+newStrokeWidth
            contentWidth = width - vLineWidth-strokeWidth
            dataAutoWorkPaint.strokeWidth=strokeWidth
            dataManualWorkPaint.strokeWidth=strokeWidth
            dataNoneWorkPaint.strokeWidth=strokeWidth
        }

        //绘制路径
        var saveCount = canvas.save()
        // Keeps the paths out of the y-label column and below the x-axis.
        canvas.clipRect(Rect(vLineWidth.toInt(), 0, width, baselineY.toInt()), Region.Op.INTERSECT)
        // Path x 0 lands at baselineX + offX and y 0 lands at baselinePathY. The path y values are
        // negative, so the line rises upward.
        canvas.translate(offX + baselineX, baselinePathY )
        canvas.scale(scaleX,scaleY,0f,0f)
        canvas.drawPath(pathManualWork, dataManualWorkPaint)
        canvas.drawPath(pathAutoWork, dataAutoWorkPaint)
        canvas.drawPath(pathNoneWork, dataNoneWorkPaint)
        canvas.restoreToCount(saveCount)

        if (isInitData) {
            saveCount = canvas.save()
            canvas.clipRect(Rect(vLineWidth.toInt(), 0, width, baselineY.toInt()), Region.Op.INTERSECT)

            // The marker applies the same transform by hand in unscaled canvas space, so the
            // circle is not stretched by scaleY.
            val cx = offX + baselineX + index * oneSpeedWidth*scaleX
            val cy =baselinePathY - tmpSpeedList[index] * oneSpeedHeight*scaleY
            canvas.drawCircle(
                cx,
                cy,
                pointRadius,
                pointPaint
            )

            val tmpSpeed = tmpSpeedList[index]
            val unit = UnitUtil.currentSpeed.getSymbol()
            val tmpSpeedText = "$tmpSpeed$unit"
            val tmpSpeedTimeText = getSpeedTime(data[index])

            var speedTextBgWidth = speedTextPaint.measureText(tmpSpeedText)
                .coerceAtLeast(speedTextPaint.measureText(tmpSpeedTimeText)) + this@WorkSpeedChartView.speedTextBgRadius


            // The label box is centred on the point, then clamped to the content's left edge and
            // the view's right edge.
            var speedTextBgX = cx - speedTextBgWidth / 2
            if (speedTextBgX < (offX + baselineX)) {
                speedTextBgX = offX + baselineX
            }
            if (speedTextBgX > width - speedTextBgWidth) {
                speedTextBgX = width - speedTextBgWidth
            }

            // If the box would pass the top edge, it is drawn below the point instead.
            val speedTextBgY = cy - speedBgHeight-pointRadius-2f

            canvas.drawRoundRect(
                speedTextBgX,
                if(speedTextBgY<0) cy+pointRadius+2f else speedTextBgY,
                speedTextBgX + speedTextBgWidth,
                if(speedTextBgY<0) cy+speedBgHeight+pointRadius+2f else speedTextBgY + speedBgHeight,
                this@WorkSpeedChartView.speedTextBgRadius,
                this@WorkSpeedChartView.speedTextBgRadius,
                speedTextBgPaint
            )

            // Speed goes on the lower line: its baseline is half the box height plus one text
            // height down.
            canvas.drawText(

                tmpSpeedText ,
                speedTextBgX + speedTextBgWidth / 2,
                if(speedTextBgY<0) cy+speedBgHeight/2+speedTextHeight+pointRadius+2f+speedTextVPadding/2 else speedTextBgY +speedBgHeight/2 + speedTextHeight+speedTextVPadding/2,
                speedTextPaint
            )

            // The time goes on the upper line, just above the box's middle.
            canvas.drawText(
                getSpeedTime(data[index]) ,
                speedTextBgX + speedTextBgWidth / 2,
                if(speedTextBgY<0) cy+speedBgHeight/2-speedTextVPadding/2+pointRadius+2f else speedTextBgY +speedBgHeight/2-speedTextVPadding/2,
                speedTextPaint
            )

            canvas.restoreToCount(saveCount)
        }

        //绘制x轴和y轴
        canvas.drawLine(vLineWidth, 0f, vLineWidth, baselineY, linePaint)
        // "0" sits on the axis line and the max value on the first line at the top.
        canvas.drawText("0", 0f, baselineY , textPaint)
        canvas.drawText(maxValue.toString(), 0f, textHeight, textPaint)
        canvas.drawLine(vLineWidth, baselineY, width.toFloat(), baselineY, linePaint)
    }

    private var lastTouchX:Float = 0f
    /**
     * One finger drags offX. With more fingers the scale detector runs, and when one finger lifts,
     * lastTouchX moves to the other finger so the next drag does not jump.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {

        if (event.pointerCount ==1) {
            when(event.action){
                MotionEvent.ACTION_DOWN->{
                    lastTouchX = event.x
                }
                MotionEvent.ACTION_MOVE->{
                    val dx = event.x - lastTouchX
                    offX+=dx
                    fixOffsetX()
                    lastTouchX = event.x
                    invalidate()
                }
            }
        } else {
            scaleGestureDetector.onTouchEvent(event)
            if (event.actionMasked == MotionEvent.ACTION_POINTER_UP) {
                lastTouchX = event.getX(if (event.actionIndex == 0) 1 else 0)
            }
        }
        return true
    }


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        supervisorJob.cancel()
    }


    private fun getSpeedTime(track: NewTrackVO):String{
        return TimeUtils.millis2String(track.msgTime, "HH:mm:ss")
    }

    /**
     * Keeps offX between contentWidth - maxPathX * scaleX and 0. The 0 check runs last, so a chart
     * narrower than the view stays left-aligned. Example: 3000 points, scaleX 1 and contentWidth
     * 1000 give a range of -2000 to 0.
     */
    private fun fixOffsetX(){
        if(offX < -maxPathX*scaleX+contentWidth){
            offX=-maxPathX*scaleX+contentWidth
        }
        if(offX> 0f){
            offX=0f
        }
    }
}
