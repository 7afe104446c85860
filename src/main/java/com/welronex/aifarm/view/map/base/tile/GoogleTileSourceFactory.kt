/*
 * Builds the raster tile layer for the Google sources. getLayer picks a road or satellite URL
 * template from the tile source and fills in the language. It then wraps an HTTP tile source in a
 * persistent cache, so fetched tiles are kept on disk, and returns it as a one-element list; no
 * logo or link is supplied.
 */
package com.welronex.aifarm.view.map.base.tile

import com.welronex.aifarm.view.map.base.Config
import com.welronex.aifarm.view.map.base.MapEnum
import com.carto.datasources.HTTPTileDataSource
import com.carto.datasources.PersistentCacheTileDataSource
import com.carto.layers.RasterTileLayer

//google map
class GoogleTileSourceFactory(private val tileSource: MapEnum.TileSource) : ITileSourceFactory {

    private val TILE_ROAD_BG =
        "https://mt1.google.com/vt/lyrs=m&hl=%s&gl=US&src=app&x={x}&y={y}&z={z}&s=G"  //google map
    private val TILE_SATELLITE_BG =
        "https://mt1.google.com/vt/lyrs=y&hl=%s&gl=US&src=app&x={x}&y={y}&z={z}&s=G"  //google map
    private val TILE_MARK_BG = "https://mt1.google.com/vt/lyrs=h&hl=%s&gl=US&src=app&x={x}&y={y}&z={z}&s=G"  //google map

    override fun getLayer(): List<RasterTileLayer?>? {
        // GOOGLE_SATELLITE gets the satellite template, and every other value, including
        // GOOGLE_STREETS, falls back to the road template.
        val tile_bg =
            if (MapEnum.TileSource.GOOGLE_SATELLITE == tileSource) TILE_SATELLITE_BG else TILE_ROAD_BG
        // The template's only %s takes Config.language(), so "en" yields hl=en; the {x}/{y}/{z}
        // braces are not format specifiers and survive for the tile source to fill.
        val tile_mark_bg = String.format(tile_bg, Config.language())
        val rasterDatasource = HTTPTileDataSource(
            Config.minZoom.toInt(),
            tileSource.maxZoom,
            tile_mark_bg
        )
        return listOf(
            RasterTileLayer(
                PersistentCacheTileDataSource(
                    rasterDatasource,
                    Config.getDbNameAndCreatePath(tileSource)
                )
            )
        )
    }

    override fun getIcon(): Int? {
        return null
    }

    override fun getIconLink(): String? {
        return null
    }
}
