/*
 * Builds the marker shown for a group of clustered map elements. It draws the group's child count
 * in bold white text centred on a copy of a drawable bitmap. Each child's "deviceId" metadata is
 * gathered into the marker's "includeId" metadata. One shared style builder is reused, and every
 * call overwrites its bitmap and priority.
 */
package com.welronex.aifarm.view.map.base

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint

import androidx.annotation.DrawableRes

import com.welronex.aifarm.R
import com.blankj.utilcode.util.SizeUtils
import com.carto.core.MapPos
import com.carto.core.Variant
import com.carto.core.VariantVector
import com.carto.layers.ClusterElementBuilder
import com.carto.styles.MarkerStyleBuilder
import com.carto.utils.BitmapUtils
import com.carto.vectorelements.Marker
import com.carto.vectorelements.VectorElement
import com.carto.vectorelements.VectorElementVector

class ClusterBuilder(context: Context, @DrawableRes res: Int = R.drawable.map_poly, val textSize: Float = 48f) :
    ClusterElementBuilder() {
    private val clusterBitmap: Bitmap by lazy {
        BitmapFactory.decodeResource(context.resources, res)
    }
    private val styleBuilder: MarkerStyleBuilder by lazy {
        MarkerStyleBuilder().apply {
            size = 40f
        }
    }

    /**
     * Example of the text baseline: if the bitmap is 100 px tall, ascent is -40 and descent is 10,
     * the text is 50 tall, so y = (100 - 50) / 2 + 40 = 65. When elements is null, no text is
     * drawn and the style keeps the bitmap and priority set by the previous call.
     */
    override fun buildClusterElement(mapPos: MapPos?, elements: VectorElementVector?): VectorElement {
        val variantVector = VariantVector()
        //复制新图片，避免公用
        val copyBitmap = clusterBitmap.copy(Bitmap.Config.ARGB_8888, true)
        val canvas = Canvas(copyBitmap)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            textAlign = Paint.Align.CENTER
            textSize = SizeUtils.dp2px(this@ClusterBuilder.textSize).toFloat()
            isFakeBoldText = true
            color = Color.argb(255, 255, 255, 255)
        }
        val x: Float = (clusterBitmap.width / 2).toFloat()
        val y: Float = ((clusterBitmap.height - (paint.descent() - paint.ascent())) / 2 - paint.ascent())
        elements?.let { list ->
            for (i in 0 until list.size().toInt()) {
                variantVector.add(Variant(list[i].getMetaDataElement("deviceId").string))
            }
            canvas.drawText(list.size().toString(), x, y, paint)
            styleBuilder.bitmap = BitmapUtils.createBitmapFromAndroidBitmap(copyBitmap)
            // The priority equals the child count, so a cluster of 7 gets priority 7.
            styleBuilder.placementPriority = list.size().toInt()
        }
        val marker = Marker(mapPos, styleBuilder.buildStyle())
        marker.setMetaDataElement("includeId", Variant(variantVector))
        return marker
    }
}
