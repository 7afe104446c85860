/*
 * Builds two cached raster layers for the TianDiTu sources: a base layer, road or satellite by
 * tile source, and a second layer from TILE_MARK_BG. Both share the same zoom range. Both also use
 * the subdomains "0" to "6" for the {s} in t{s}. Each layer gets its own persistent cache, and the
 * returned list puts the base layer before the mark layer.
 */
package com.welronex.aifarm.view.map.base.tile

import com.welronex.aifarm.view.map.base.Config
import com.welronex.aifarm.view.map.base.MapEnum
import com.carto.core.StringVector
import com.carto.datasources.HTTPTileDataSource
import com.carto.datasources.PersistentCacheTileDataSource
import com.carto.layers.RasterTileLayer

//天地图
class TianDiTuTileSourceFactory(private val tileSource: MapEnum.TileSource) : ITileSourceFactory {

    private val TILE_ROAD_BG =
        "https://t{s}.tianditu.gov.cn/DataServer?T=vec_w&X={x}&Y={y}&L={z}&tk=YOUR_TIANDITU_KEY"  //天地图
    private val TILE_SATELLITE_BG =
        "https://t{s}.tianditu.gov.cn/DataServer?T=img_w&X={x}&Y={y}&L={z}&tk=YOUR_TIANDITU_KEY"  //天地图
    private val TILE_MARK_BG =
        "https://t{s}.tianditu.gov.cn/DataServer?T=cva_w&X={x}&Y={y}&L={z}&tk=YOUR_TIANDITU_KEY"  //天地图

    override fun getLayer(): List<RasterTileLayer?>? {
        // Only TIAN_DI_TU_SATELLITE picks the satellite template; all other values, including
        // TIAN_DI_TU_STREETS, get the road one.
        var bg = if (MapEnum.TileSource.TIAN_DI_TU_SATELLITE == tileSource) TILE_SATELLITE_BG else TILE_ROAD_BG
        val tileLayerRoadZh = RasterTileLayer(
            PersistentCacheTileDataSource(
                HTTPTileDataSource(
                    Config.minZoom.toInt(),
                    tileSource.maxZoom,
                    bg
                ).also { it.setSubdomains(StringVector().apply {
                    // These seven values fill {s}, so a request may go to any host from t0 through
                    // t6.
                    add("0")
                    add("1")
                    add("2")
                    add("3")
                    add("4")
                    add("5")
                    add("6")
                }) },
                Config.getDbNameAndCreatePath(tileSource, "zh")
            )
        )
        // Built like the base layer, but with TILE_MARK_BG whatever the tile source. Its cache
        // call adds "mark", the only argument that differs from the base layer's call.
        val tileLayerMarkZh = RasterTileLayer(
            PersistentCacheTileDataSource(
                HTTPTileDataSource(
                    Config.minZoom.toInt(),
                    tileSource.maxZoom,
                    TILE_MARK_BG
                ).also { it.setSubdomains(StringVector().apply {
                    add("0")
                    add("1")
                    add("2")
                    add("3")
                    add("4")
                    add("5")
                    add("6")
                }) },
                Config.getDbNameAndCreatePath(tileSource, "zh", "mark")
            )
        )
        return listOf(tileLayerRoadZh, tileLayerMarkZh)
    }

    /**
     * No logo or link for TianDiTu; both getters return null.
     */
    override fun getIcon(): Int? {
        return null
    }

    override fun getIconLink(): String? {
        return null
    }
}
