/*
 * Builds the single cached raster layer for the Mapbox sources, choosing a streets or
 * satellite-streets style URL by tile source. The URL is used as written, with no language
 * substitution, and the HTTP tile source is wrapped in a persistent cache.
 */
package com.welronex.aifarm.view.map.base.tile

import com.welronex.aifarm.view.map.base.Config
import com.welronex.aifarm.view.map.base.MapEnum
import com.carto.datasources.HTTPTileDataSource
import com.carto.datasources.PersistentCacheTileDataSource
import com.carto.layers.RasterTileLayer

//mapbox
class MapBoxTileSourceFactory(private val tileSource: MapEnum.TileSource) : ITileSourceFactory {

    private val TILE_ROAD_BG =
        "https://api.mapbox.com/styles/v1/mapbox/streets-v12/tiles/256/{z}/{x}/{y}?access_token=YOUR_MAPBOX_ACCESS_TOKEN"  //mapbox
    private val TILE_SATELLITE_BG =
        "https://api.mapbox.com/styles/v1/mapbox/satellite-streets-v12/tiles/256/{z}/{x}/{y}?access_token=YOUR_MAPBOX_ACCESS_TOKEN"  //mapbox

    override fun getLayer(): List<RasterTileLayer?>? {
        // Only MAPBOX_SATELLITE selects the satellite template; any other value, MAPBOX_STREETS
        // included, takes the streets one.
        val tile_bg =
            if (MapEnum.TileSource.MAPBOX_SATELLITE == tileSource) TILE_SATELLITE_BG else TILE_ROAD_BG
        // Config.minZoom.toInt() drops any fraction, so 2.7 would give zoom 2, while the top zoom
        // comes from the tile source itself.
        val rasterDatasource = HTTPTileDataSource(Config.minZoom.toInt(), tileSource.maxZoom, tile_bg)
        return listOf(
            RasterTileLayer(
                PersistentCacheTileDataSource(
                    rasterDatasource,
                    Config.getDbNameAndCreatePath(tileSource)
                )
            )
        )
    }

    /**
     * No logo for Mapbox, so callers get null here and from getIconLink.
     */
    override fun getIcon(): Int? {
        return null
    }

    override fun getIconLink(): String? {
        return null
    }
}
