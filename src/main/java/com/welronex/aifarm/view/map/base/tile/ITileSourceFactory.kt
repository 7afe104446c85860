/*
 * Contract every tile source implements: its raster layers plus an optional logo and link.
 */
package com.welronex.aifarm.view.map.base.tile

import com.carto.layers.RasterTileLayer

interface ITileSourceFactory {
    fun getLayer(): List<RasterTileLayer?>?

    fun getIcon(): Int?

    fun getIconLink(): String?
}
