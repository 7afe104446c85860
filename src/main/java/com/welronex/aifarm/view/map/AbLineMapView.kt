/*
 * Shows one A–B line with its two labels on a map that stays straight down and cannot be rotated
 * or zoomed by gestures. init locks the camera, adds the lazily built layer and sets zoom 18.
 * addAbLine runs its work through launchOnIo: it empties the shared source, draws the line and
 * labels, then fits the layer on screen. init must run before addAbLine, since init is what adds
 * the layer to the map.
 */
package com.welronex.aifarm.view.map

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity

import com.welronex.aifarm.R
import com.welronex.aifarm.bean.vo.AbLineVO
import com.welronex.aifarm.view.map.base.BaseMapView
import com.welronex.aifarm.view.map.base.MapEnum
import com.welronex.aifarm.view.map.element.LineSR
import com.welronex.aifarm.view.map.element.TextSR
import com.carto.core.MapPosVector
import com.carto.core.MapRange
import com.carto.datasources.LocalVectorDataSource
import com.carto.layers.VectorLayer

class AbLineMapView : BaseMapView {
    /**
     * Created on first use in the map's base projection, and shared by the line and both labels.
     */
    protected val abLineSource by lazy { LocalVectorDataSource(mapView.options.baseProjection) }
    protected val abLineLayer by lazy { VectorLayer(abLineSource) }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun init() {
        super.init()
        mapView.options.isRotatable = false
        // A range of 90 to 90 pins the tilt, so the camera always looks straight down.
        mapView.options.tiltRange = MapRange(90f, 90f)
        mapView.options.zoomGestures = false
        mapView.layers.add(abLineLayer)
        mapView.setZoom(18f, 0f)
    }

    fun addAbLine(item: AbLineVO) {
        launchOnIo {
            try {
                // Clearing first makes each call replace the earlier line and labels instead of
                // adding to them.
                abLineSource.clear()
                element.run {
                    setLineSRPoints(MapPosVector().apply {
                        item.run {
                            // Each point goes to coordinateConvert as y first, then x.
                            val ap = coordinateConvert(doubleArrayOf(ay, ax))
                            val bp = coordinateConvert(doubleArrayOf(by, bx))

                            text.run {
                                setText("A")
                                textColor = R.color.ColorFFFFFF
                                textSize = 5.0f
                                scalingModel = MapEnum.MarkerScalingModel.FIX_SIZE
                                textGravity = Gravity.CENTER
                                textPosition = ap
                            }
                            add(ap)
                            text.run {
                                setText("B")
                                textColor = R.color.ColorFFFFFF
                                textSize = 5.0f
                                scalingModel = MapEnum.MarkerScalingModel.FIX_SIZE
                                textGravity = Gravity.CENTER
                                textPosition = bp
                            }
                            add(bp)
                        }
                    })
                }
                // Once the layer is fitted on screen, the zoom is set back to 18 with no
                // animation.
                setLayerInTheScreen(abLineSource)
                mapView.setZoom(18f, 0f)
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Each read makes a new green line in abLineSource, 0.8 dp wide in pixels, so the code reads
     * it only once per call.
     */
    private val element: LineSR
        get() = createLineToSource(abLineSource).apply {
            setColor(R.color.Color00FF35)
            setWidth(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                0.8f, Resources.getSystem().displayMetrics
            ))
        }
    /**
     * Each read makes a new label in abLineSource, which is how A and B become two separate
     * labels.
     */
    private val text: TextSR
        get() = createTextToSource(abLineSource)

    companion object
}
