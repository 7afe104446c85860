/*
 * Maps each MapEnum.TileSource to the factory that builds its layers. Paired street and satellite
 * sources share one factory class, which branches on the value it is given.
 */
package com.welronex.aifarm.view.map.base.tile

import com.welronex.aifarm.view.map.base.MapEnum

/**
 * 图源工厂
 */
object TileSourceFactory {
    fun create(tileSource: MapEnum.TileSource): ITileSourceFactory {
        // The when has no else branch, so a new TileSource constant will not compile until it is
        // mapped here.
        return when (tileSource) {
            MapEnum.TileSource.GOOGLE_STREETS,
            MapEnum.TileSource.GOOGLE_SATELLITE -> GoogleTileSourceFactory(tileSource)
            MapEnum.TileSource.TIAN_DI_TU_STREETS,
            MapEnum.TileSource.TIAN_DI_TU_SATELLITE -> TianDiTuTileSourceFactory(tileSource)
            MapEnum.TileSource.OPEN_STREET -> OpenStreetTileSourceFactory(tileSource)
            MapEnum.TileSource.MAPBOX_STREETS,
            MapEnum.TileSource.MAPBOX_SATELLITE -> MapBoxTileSourceFactory(tileSource)
            MapEnum.TileSource.YANDEX_STREETS -> YandexTileSourceFactory(tileSource)
        }
    }
}
