/*
 * Builds one cached OpenStreetMap raster layer. Its HTTP tile source spreads requests over three
 * subdomains and sends a fixed user-agent header. The source is wrapped in a persistent cache
 * whose path call gets the tile source plus "default".
 */
package com.welronex.aifarm.view.map.base.tile

import com.welronex.aifarm.view.map.base.Config
import com.welronex.aifarm.view.map.base.MapEnum
import com.carto.core.StringMap
import com.carto.core.StringVector
import com.carto.datasources.HTTPTileDataSource
import com.carto.datasources.PersistentCacheTileDataSource
import com.carto.layers.RasterTileLayer

//OpenStreetMap
class OpenStreetTileSourceFactory(private val tileSource: MapEnum.TileSource) : ITileSourceFactory {
    private val TILE_BG = "https://{s}.tile.openstreetmap.org/{z}/{x}/{y}.png"  //OpenStreetMap


    override fun getLayer(): List<RasterTileLayer?>? {
        // The top zoom is fixed at 22 here rather than read from tileSource.maxZoom as the other
        // sources do.
        val rasterTileDataSource = HTTPTileDataSource(
            Config.minZoom.toInt(), 22,
            TILE_BG
        )
        // Each value replaces {s} in TILE_BG, so a request goes to the a, b or c host.
        val subdomainsArray = StringVector() //设置域名
        subdomainsArray.add("a")
        subdomainsArray.add("b")
        subdomainsArray.add("c")
        rasterTileDataSource.setSubdomains(subdomainsArray)
        // This header is attached to every tile request this source makes.
        val header = StringMap() //设置header
        header["user-agent"] = "aifarm"
        rasterTileDataSource.setHTTPHeaders(header)
        return listOf(
            RasterTileLayer(
                PersistentCacheTileDataSource(
                    rasterTileDataSource,
                    Config.getDbNameAndCreatePath(tileSource, "default")
                )
            )
        )
    }

    /**
     * No logo or link for OpenStreetMap; both getters return null.
     */
    override fun getIcon(): Int? {
        return null
    }

    override fun getIconLink(): String? {
        return null
    }
}
