/*
 * Zoom limits for the map; maxZoom is recomputed from Config on each read.
 */
package com.welronex.aifarm.view.map

import com.welronex.aifarm.view.map.base.Config
import com.welronex.aifarm.view.map.base.MapEnum

object Constants {
    val maxZoom: Float
        get() {
            val sourceTileId = Config.sourceTileId
            // Unknown tile ids fall back by language: "zh" uses TIAN_DI_TU_SATELLITE and anything
            // else uses GOOGLE_SATELLITE.
            return (MapEnum.TileSource.values().find { it.id == sourceTileId } ?: let {
                if (Config.language() == "zh") {
                    MapEnum.TileSource.TIAN_DI_TU_SATELLITE
                } else {
                    MapEnum.TileSource.GOOGLE_SATELLITE
                }
            }).maxZoom.toFloat()
        }

    val markMaxZoom: Float = 18f
}
