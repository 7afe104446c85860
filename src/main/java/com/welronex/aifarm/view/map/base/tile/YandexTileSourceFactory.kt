/*
 * Builds one cached Yandex raster layer and, unlike the other sources, supplies a logo and a link.
 * The language test used for the tile URL also picks the logo, so both switch to Russian together.
 */
package com.welronex.aifarm.view.map.base.tile

import com.welronex.aifarm.R
import com.welronex.aifarm.view.map.base.Config
import com.welronex.aifarm.view.map.base.MapEnum
import com.carto.datasources.HTTPTileDataSource
import com.carto.datasources.PersistentCacheTileDataSource
import com.carto.layers.RasterTileLayer

//yandex
class YandexTileSourceFactory(private val tileSource: MapEnum.TileSource) : ITileSourceFactory {

    private val TILE_ROAD_BG =
        "https://core-renderer-tiles.maps.yandex.net/tiles?l=map&v=22.10.1&x={x}&y={y}&z={z}&lang=%s&projection=web_mercator" //yandex


    override fun getLayer(): List<RasterTileLayer?>? {
        // A case-insensitive "ru" selects ru_RU and anything else en_US, so "RU" gives lang=ru_RU
        // and "zh" gives lang=en_US.
        val tile_bg =
            String.format(
                TILE_ROAD_BG,
                if (Config.language().equals("ru", true)) "ru_RU" else "en_US"
            )
        val rasterDatasource = HTTPTileDataSource(
            Config.minZoom.toInt(),
            tileSource.maxZoom,
            tile_bg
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
        // Same test as getLayer: "ru" in any case gives the Russian logo, anything else the
        // English one.
        return if (Config.language().equals("ru", true)) R.mipmap.yndex_logo_ru else R.mipmap.yndex_logo_en
    }

    override fun getIconLink(): String? {
        // The link is fixed and does not change with the language.
        return "https://yandex.com/maps/?ll=10.854186%2C49.182076&z=4"
    }
}
