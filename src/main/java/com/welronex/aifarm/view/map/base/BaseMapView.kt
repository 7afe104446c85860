/*
 * A reusable map view built on the Carto MapView: it stacks a local vector background layer,
 * raster tile layers and any layers added later, and converts between lon/lat arrays and projected
 * MapPos values. `init()` must run before the map is used: it registers for lifecycle callbacks,
 * adds the provider logo, builds the layers, then applies the zoom range, event listener, default
 * zoom and default focus. Map events reach two places: the optional `mapEventCall`, and protected
 * hooks that subclasses override. Coroutines launched here share one Job, which is cancelled when
 * the hosting activity is destroyed.
 */
package com.welronex.aifarm.view.map.base

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.welronex.aifarm.databinding.ViewMapBinding
import com.welronex.aifarm.utils.JTSUtil
import com.welronex.aifarm.view.map.base.tile.TileSourceFactory
import com.welronex.aifarm.view.map.element.BaseElement
import com.welronex.aifarm.view.map.element.LineSR
import com.welronex.aifarm.view.map.element.MarkerSR
import com.welronex.aifarm.view.map.element.MarkerTextSR
import com.welronex.aifarm.view.map.element.PointSR
import com.welronex.aifarm.view.map.element.PolygonSR
import com.welronex.aifarm.view.map.element.TextSR
import com.welronex.model.lslib.base.BaseView
import com.welronex.model.lslib.binding.viewbind.ViewGroupViewBinding
import com.welronex.model.lslib.utils.CoordinateUtils
import com.welronex.netlib.net.utils.LocationUtils
import com.carto.core.MapBounds
import com.carto.core.MapPos
import com.carto.core.MapRange
import com.carto.core.ScreenBounds
import com.carto.core.ScreenPos
import com.carto.datasources.LocalVectorDataSource
import com.carto.graphics.Bitmap
import com.carto.layers.Layer
import com.carto.layers.RasterTileLayer
import com.carto.layers.VectorLayer
import com.carto.ui.MapClickInfo
import com.carto.ui.MapEventListener
import com.carto.ui.MapInteractionInfo
import com.carto.ui.MapView
import com.carto.utils.BitmapUtils
import com.dylanc.longan.logI

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import org.locationtech.jts.geom.Coordinate

/**
 * 项目地图基类，基于Carto封装API
 */
open class BaseMapView(context: Context, attributeSet: AttributeSet?) :
    BaseView(context, attributeSet), DefaultLifecycleObserver {

    /**
     * Optional external receiver for map clicks and moves; it is read on every event, so it can be
     * set or replaced at any time after `init()`.
     */
    var mapEventCall: MapEventCall? = null

    /**
     * When true, `setLogoView` hides the provider icon even if the tile source supplies one; it
     * only takes effect on the next `setLogoView` call.
     */
    var smallIconMode = false

    /**
     * Parent job of `scope`; cancelling it stops every coroutine started through `launchOnMain` or
     * `launchOnIo`, and coroutines launched afterwards are cancelled at once.
     */
    private val job = Job()
    protected val scope = CoroutineScope(Dispatchers.Main + job)

    /**
     * 视图绑定
     */
    protected override val binding: ViewMapBinding by ViewGroupViewBinding(
        ViewMapBinding::class.java,
        LayoutInflater.from(context)
    )

    /**
     * 地图视图对象
     */
    protected val mapView: MapView by lazy { binding.mapView }

    /**
     * 地图Logo展示
     */
    private val ivLogo by lazy { ImageView(context) }

    /**
     * 地图投影系统、坐标系
     */
    protected val mapProjection by lazy { mapView.options.baseProjection }

    /**
     * 地图默认中心位置
     */
    protected var defCenterPos: MapPos = coordinateConvert(121.2818330829, 31.1369346311)

    /**
     * 缩放等级范围
     */
    var minZoom: Float = 1f
    /**
     * `minZoom` is copied into `zoomRange` only inside `initMapParams`, so a subclass or caller
     * must change it before `init()` for it to apply.
     */
    val maxZoom: Float = 25f

    /**
     * 默认地图缩放等级
     */
    protected open val defZoom: Float = 8f

    /**
     * 默认矢量层，添加其他图层在这之上，其他图层与该图层为替代关系
     */
    protected val defBgSource: LocalVectorDataSource by lazy { LocalVectorDataSource(mapView.options.baseProjection) }
    /**
     * Added first in `initLayer` and re-added first in `changeTileBg`, so it always stays the
     * bottom layer, under the tile layers.
     */
    protected val defBgLayer: VectorLayer by lazy { VectorLayer(defBgSource) }

    /**
     * Raster layers from the current tile factory, kept so that `changeTileBg` can remove exactly
     * these layers and leave the others in place.
     */
    private val tileLayers = arrayListOf<RasterTileLayer>()


    protected open fun onMapIdle() {}

    protected open fun onMapStable() {}

    protected open fun onMoved() {}

    protected open fun onPan() {}

    protected open fun onRotate() {}

    protected open fun onZoom() {}

    protected open fun onZoomOrRotate() {}

    override fun initView() {}

    fun launchOnMain(
        context: CoroutineContext = EmptyCoroutineContext,
        block: suspend CoroutineScope.() -> Unit
    ) {
        // `Dispatchers.Main` is added last, so it replaces any dispatcher in `context` while its
        // other elements, such as a name or job, are kept.
        scope.launch(context + Dispatchers.Main) { block() }
    }

    /**
     * Unlike `launchOnMain`, this returns the launched Job, so a caller can cancel or join just
     * this task.
     */
    fun launchOnIo(
        context: CoroutineContext = EmptyCoroutineContext,
        block: suspend CoroutineScope.() -> Unit
    ) =
        scope.launch(context + Dispatchers.IO) { block() }

    /**
     * Cancelling the shared Job is final: this view cannot launch new coroutines afterwards.
     */
    fun cancelAll() {
        job.cancel()
    }

    /**
     * The lifecycle observer, and so the automatic cancel in `onDestroy`, is only registered when
     * the view's context is an AppCompatActivity. The logo must be added before `initLayer`,
     * because that method sets the logo's image.
     */
    open fun init() {
        (context as? AppCompatActivity)?.lifecycle?.addObserver(this)
        initLogoView()
        initLayer()
        initMapParams()
    }

    /**
     * 初始化各种地图参数
     */
    private fun initMapParams() {
        mapView.options.zoomRange = MapRange(minZoom, maxZoom)
        mapView.options.tileDrawSize = 128
        // Clicks go only to `mapEventCall`. A move first notifies `mapEventCall`, then the
        // `onMoved` hook. All other events go only to the protected hooks.
        mapView.mapEventListener = object : MapEventListener() {

            override fun onMapClicked(mapClickInfo: MapClickInfo) {
                mapEventCall?.onSingleClick()
            }

            override fun onMapMoved() {
                mapEventCall?.moveEvent()
                onMoved()
            }

            override fun onMapInteraction(mapInteractionInfo: MapInteractionInfo) {
                super.onMapInteraction(mapInteractionInfo)
                // One interaction can carry more than one flag. A pinch that both zooms and
                // rotates calls `onZoom`, `onRotate`, and `onZoomOrRotate` once.
                if (mapInteractionInfo.isPanAction) {
                    onPan()
                }
                if (mapInteractionInfo.isZoomAction) {
                    onZoom()
                }
                if (mapInteractionInfo.isRotateAction) {
                    onRotate()
                }
                if (mapInteractionInfo.isZoomAction || mapInteractionInfo.isRotateAction) {
                    onZoomOrRotate()
                }
            }

            override fun onMapIdle() {
                super.onMapIdle()
                this@BaseMapView.onMapIdle()
            }

            override fun onMapStable() {
                super.onMapStable()
                this@BaseMapView.onMapStable()
            }
        }
        // With a scale of 0 the built-in watermark is not drawn, and `ivLogo` shows the tile
        // provider's icon instead.
        mapView.options.watermarkScale = 0f

        //设置缩放等级
        mapView.setZoom(defZoom, 0f)
        //设置地图焦点位置
        mapView.setFocusPos(defCenterPos, 0f)
    }

    /**
     * Expects `[lon, lat]`. It projects the point through `coordinateConvert` and jumps there with
     * no animation.
     */
    fun setFocusPos(lonLat: DoubleArray) {
        val mapPos = coordinateConvert(lonLat)
        mapView.setFocusPos(mapPos, 0f)
        mapView.focusPos
    }

    /**
     * 重载设置地图位置
     * @param durationSeconds 动画时长，默认0无动画
     */
    fun setFocusPos(pos: MapPos, durationSeconds: Float = 0f) {
        mapView.setFocusPos(pos, durationSeconds)
    }

    /**
     * 初始化图层
     */
    private fun initLayer() {
        // Order matters: the background vector layer goes in first so that the tile layers draw
        // above it.
        mapView.layers.add(defBgLayer)
        val tileId = Config.sourceTileId
        val tileSource = Config.getTileSourceFromId(tileId)
        val tileFactory = TileSourceFactory.create(tileSource)

        // A factory may return null or null entries; both are turned into an empty or shorter list
        // rather than failing.
        val tileLayers = tileFactory.getLayer().orEmpty().filterNotNull()
        this.tileLayers.addAll(tileLayers)
        this.tileLayers.forEach {
            mapView.layers.add(it)
        }
        //展示地图logo，和watermarkScale是一块的
        setLogoView(tileFactory.getIcon(), tileFactory.getIconLink())

        logI("mapview initEnd, layer size:${mapView.layers.count()}")
    }

    /**
     * 已初始化后，将所给数据源的图层缩放到可视区域，没有元素的数据源不参与计算
     */
    fun setLayerInTheScreen(vararg sources: LocalVectorDataSource) {
        // Posted so that the view's width and height are known. Before layout they would be 0 and
        // the fit box would collapse.
        mapView.post {
            // 获取当前可见的屏幕边界
            val screenBounds = ScreenBounds(
                ScreenPos((mapView.width / 10f), (mapView.height / 10f)),
                ScreenPos(
                    (mapView.width * 9f / 10f),
                    (mapView.height * 9f / 10f)
                )
            )
            val elementSources = mutableListOf<LocalVectorDataSource>()
            // Empty sources are skipped so that their extent cannot stretch the union box.
            sources.forEach {
                if (it.featureCollection.featureCount > 0) {
                    elementSources.add(it)
                }
            }

            // 获取所有图层的元素范围
            val bounds = elementSources.map { it.dataExtent }

            // 如果有数据，计算包含所有图层的最小和最大范围
            if (bounds.isNotEmpty()) {
                var minX = bounds[0].min.x
                var minY = bounds[0].min.y
                var maxX = bounds[0].max.x
                var maxY = bounds[0].max.y

                for (bound in bounds) {
                    minX = minOf(minX, bound.min.x)
                    minY = minOf(minY, bound.min.y)
                    maxX = maxOf(maxX, bound.max.x)
                    maxY = maxOf(maxY, bound.max.y)
                }

                // 创建一个覆盖所有数据的最小范围
                val targetBounds =
                    MapBounds(MapPos(minX, minY), MapPos(maxX, maxY))

                // 将地图缩放到这个范围
                mapView.moveToFitBounds(
                    targetBounds,
                    screenBounds,
                    false,
                    0f
                )
            }
            // Called even when no source has features and the map did not move.
            onZoom()
        }
    }

    /**
     * 适应区域，长宽四个位置
     */
    fun setLayerInTheScreen(poses: List<MapPos>) {
        // Uses the central 75% of the view. For an 800-wide view, x runs from 100 to 700. Unlike
        // the vararg version this is not posted, so it relies on the view already having a size.
        val screenBounds = ScreenBounds(
            ScreenPos((mapView.width / 8f), (mapView.height / 8f)),
            ScreenPos(
                (mapView.width * 7f / 8f),
                (mapView.height * 7f / 8f)
            )
        )
        // An empty `poses` list throws IndexOutOfBoundsException here. A single point gives a
        // zero-size box.
        var minX = poses[0].x
        var minY = poses[0].y
        var maxX = poses[0].x
        var maxY = poses[0].y

        for (bound in poses) {
            minX = minOf(minX, bound.x)
            minY = minOf(minY, bound.y)
            maxX = maxOf(maxX, bound.x)
            maxY = maxOf(maxY, bound.y)
        }

        // 创建一个覆盖所有数据的最小范围
        val targetBounds =
            MapBounds(MapPos(minX, minY), MapPos(maxX, maxY))

        // 将地图缩放到这个范围
        mapView.moveToFitBounds(
            targetBounds,
            screenBounds,
            false,
            0f
        )
        onZoom()
    }

    /**
     * 更新、或者切换底图
     */
    fun changeTileBg() {
        // Reads the current tile source id again, so it picks up any change made to `Config` since
        // the last build.
        val tileId = Config.sourceTileId
        val tileSource = Config.getTileSourceFromId(tileId)
        val tileFactory = TileSourceFactory.create(tileSource)
        //展示地图logo，和watermarkScale是一块的
        setLogoView(tileFactory.getIcon(), tileFactory.getIconLink())
        logI("mapview change source, new:${tileSource} layer size:${mapView.layers.count()}")
        //删除其他底图
        if (tileLayers.isNotEmpty()) {
            tileLayers.forEach {
                mapView.layers.remove(it)
            }
        }
        tileLayers.clear()
        tileLayers.addAll(tileFactory.getLayer().orEmpty().filterNotNull())

        //获取图层
        val layers = arrayListOf<Layer>()
        // Collects every overlay except the background, keeping their relative order.
        for (i in 0 until mapView.layers.count()) {
            if (mapView.layers.get(i) != defBgLayer) {
                layers.add(mapView.layers.get(i))
            }
        }
        //清除原始图层
        mapView.layers.clear()
        //把所有图层按顺序添加回去
        mapView.layers.add(defBgLayer)
        tileLayers.forEach {
            mapView.layers.add(it)
        }
        layers.forEach {
            mapView.layers.add(it)
        }
        //刷新地图，再放大缩小回去
        mapView.mapRenderer.requestRedraw()
        logI("mapview change source over, layer size:${mapView.layers.count()}")
        // A tiny zoom in and back out; the net zoom does not change.
        mapView.setZoom(mapView.zoom + 0.1f, 0f)
        mapView.setZoom(mapView.zoom - 0.1f, 0f)
    }

    /**
     * 地图放大
     */
    open fun zoomPlus(value: Float = 0.5f) {
        // Not clamped here. The map's `zoomRange` set in `initMapParams` limits the result.
        mapView.setZoom(mapView.zoom + value, 0f)
    }

    /**
     * 地图缩小
     */
    open fun zoomMinus(value: Float = 0.5f) {
        mapView.setZoom(mapView.zoom - value, 0f)
    }

    /**
     * 先移除，再重新添加
     */
    fun removeAndAddElement(
        element: BaseElement,
        source: LocalVectorDataSource
    ) {
        // An element not yet in the source is simply added. One already present ends up in the
        // source once.
        element.getVectorElements().forEach {
            source.remove(it)
            source.add(it)
        }
    }

    fun clearLayer(vararg sources: LocalVectorDataSource) {
        sources.forEach {
            it.clear()
        }
    }

    /**
     * 多边形
     */
    fun createPolygonToSource(
        source: LocalVectorDataSource
    ): PolygonSR {
        val element = PolygonSR()
        source.add(element.polygonSR)
        return element
    }

    /**
     * 线图层
     */
    fun createLineToSource(
        source: LocalVectorDataSource
    ): LineSR {
        val element = LineSR()
        source.add(element.lineSR)
        return element
    }

    /**
     * 点图层
     */
    fun createPointToSource(
        source: LocalVectorDataSource
    ): PointSR {
        val element = PointSR()
        source.add(element.pointSR)
        return element
    }

    fun createTextToSource(
        source: LocalVectorDataSource
    ): TextSR {
        val element = TextSR()
        source.add(element.textSR)
        return element
    }

    fun createMarkerToSource(
        source: LocalVectorDataSource
    ): MarkerSR {
        val element = MarkerSR()
        source.add(element.markerSR)
        return element
    }

    fun createMarkerTextToSource(
        source: LocalVectorDataSource
    ): MarkerTextSR {
        val element = MarkerTextSR()
        // Adds two elements, the marker and its text, so clearing or removing this entry means
        // handling both.
        source.add(element.markerSR)
        source.add(element.markerText)
        return element
    }

    fun createBitmap(resId: Int): Bitmap {
        return createBitmap(createAndroidBitmap(resId))
    }

    fun createBitmap(bitmap: android.graphics.Bitmap): Bitmap {
        return BitmapUtils.createBitmapFromAndroidBitmap(bitmap)
    }

    fun createAndroidBitmap(resId: Int): android.graphics.Bitmap {
        return BitmapFactory.decodeResource(context.resources, resId)
    }

    /**
     * Scales the longest side to 1.2×`size` and keeps the aspect ratio. For `size` 40 and a 100×50
     * image, scale = 48/100 = 0.48, which gives 48×24.
     */
    fun createAndroidBitmap(resId: Int, size: Int): android.graphics.Bitmap {
        val bm = BitmapFactory.decodeResource(context.resources, resId)
        val width = bm.width
        val height = bm.height
        val scale: Float = ((size * 1.2) / height.coerceAtLeast(width)).toFloat()
        val matrix = Matrix()
        matrix.postScale(scale, scale)
        return android.graphics.Bitmap.createBitmap(
            bm, 0, 0, width, height,
            matrix, true
        )
    }

    /**
     * Pair order is (lon, lat), the same as the array overload.
     */
    fun coordinateConvert(mapPos: Pair<Double, Double>): MapPos {
        return coordinateConvert(mapPos.first, mapPos.second)
    }

    fun coordinateConvert(point: DoubleArray): MapPos {
        return coordinateConvert(point[0], point[1])
    }

    /**
     * 将所给经纬度转换为矢量坐标
     */
    fun coordinateConvert(
        lon: Double,
        lat: Double
    ): MapPos {
        CoordinateUtils.wgs84ToGcj02(lon, lat)
        // The projection's `fromLatLong` takes latitude first, so `lon` and `lat` are passed in
        // reverse order of this method's parameters.
        return mapView.options.baseProjection.fromLatLong(
            lat, lon
        )
    }

    /**
     * 将所给MapPos转为wgs84经纬度
     */
    fun coordinateMapToLonLat(mapPos: MapPos): DoubleArray {
        // `toWgs84` returns x = longitude and y = latitude. The result is therefore `[lon, lat]`,
        // the order the `DoubleArray` overload of `coordinateConvert` expects.
        val lonLatWgs84 = binding.mapView.options.baseProjection.toWgs84(mapPos)
        return doubleArrayOf(lonLatWgs84.x, lonLatWgs84.y)
    }

    /**
     * 获取最小比例尺距离
     */
    fun getMinScreenDistance(): Double {
        // Measures the ground distance along the top edge of the view, from screen x 0 to x =
        // width. The result gets larger as the map zooms out.
        val width = mapView.width.toFloat()
        val startScreenPos = ScreenPos(0f, 0f)
        val endScreenPos = ScreenPos(width, 0f)
        val startMapPos = mapView.screenToMap(startScreenPos)
        val startLonLat = coordinateMapToLonLat(startMapPos)
        val endMapPos = mapView.screenToMap(endScreenPos)
        val endLonLat = coordinateMapToLonLat(endMapPos)
        // `LocationUtils.distance` is given latitude before longitude for each end. That is why
        // the arrays are read at index 1 and then 0.
        return LocationUtils.distance(
            startLonLat[1],
            startLonLat[0],
            endLonLat[1],
            endLonLat[0]
        )
    }

    /**
     * 计算区域占地大小
     * @param pointList 点集合
     */
    fun countArea(
        pointList: List<DoubleArray>
    ): Double {
        // Each point is `[lon, lat]`. The ring is closed if it isn't already: 3 distinct points
        // give an array of 4, while 4 points whose last equals the first stay at 4. An empty list
        // throws at `first()`.
        val coordinateArray = arrayOfNulls<Coordinate>(
            if (pointList.first()[0] == pointList.last()[0] && pointList.first()[1] == pointList.last()[1]) {
                pointList.size
            } else {
                pointList.size + 1
            }
        )

        var index = 0
        for (point in pointList) {
            coordinateArray[index] = latLon2XY(point[1], point[0])
            index++
        }

        if (!(pointList.first()[0] == pointList.last()[0] && pointList.first()[1] == pointList.last()[1])) {
            // `index` now equals `pointList.size`, the extra slot reserved above, which receives a
            // copy of the first point.
            coordinateArray[index] = latLon2XY(pointList.first()[1], pointList.first()[0])
        }

        return JTSUtil.createPolygon(coordinateArray.requireNoNulls()).area
    }

    private fun latLon2XY(lat: Double, lon: Double): Coordinate {
        return JTSUtil.latLon2XY(lat, lon)
    }

    /**
     * Only called when `init()` managed to register this view with an AppCompatActivity lifecycle.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        cancelAll()
    }

    /**
     * 卡特底图服务商图标
     */
    private fun initLogoView() {
        // Prevents adding the logo twice if `init()` runs again.
        if (indexOfChild(ivLogo) == -1) {
            // The logo is one eighth of this view's width, so an 800 px wide view gives 100 px.
            // Before layout, width is 0, so the listener below sets the width once layout
            // completes.
            val params = RelativeLayout.LayoutParams(width / 8, RelativeLayout.LayoutParams.WRAP_CONTENT).apply {
                addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                addRule(RelativeLayout.ALIGN_PARENT_LEFT)
            }
            removeView(ivLogo)
            addView(ivLogo, params)
            if (width == 0) {
                //注册 视图树观察者 监听视图树的改变
                viewTreeObserver.addOnGlobalLayoutListener(object :
                    ViewTreeObserver.OnGlobalLayoutListener {
                    // Removed on the first callback, so the width is fixed once and is not updated
                    // on later resizes.
                    override fun onGlobalLayout() {
                        //当视图的布局完成后，移除他视图树观察者
                        viewTreeObserver.removeOnGlobalLayoutListener(this)
                        ivLogo.apply {
                            layoutParams = layoutParams.apply {
                                width = this@BaseMapView.width / 8
                            }
                        }
                    }
                })
            }
        }
    }

    private fun setLogoView(icon: Int?, link: String?) {
        if (icon != null && !smallIconMode) {
            ivLogo.setImageResource(icon)
            ivLogo.visibility = View.VISIBLE
        } else {
            ivLogo.visibility = View.GONE
        }
        // The click listener is replaced on every call. A null link leaves the logo visible but
        // makes clicks do nothing.
        ivLogo.setOnClickListener {
            if (link != null) {
                // An implicit VIEW intent started from the view's context. If no app can handle
                // the URI, `startActivity` throws ActivityNotFoundException.
                val intent = Intent("android.intent.action.VIEW")
                //设置跳转的网站
                intent.data = Uri.parse(link)

                context.startActivity(intent)
            }
        }
    }
}
