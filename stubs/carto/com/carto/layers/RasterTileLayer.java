// Stand-in for the CARTO Mobile SDK's RasterTileLayer (the SDK is native and not served here): a
// base-map layer over a tile source; the stand-in map draws no tiles. Written from the app's
// callers.
package com.carto.layers;

import com.carto.datasources.TileDataSource;

public class RasterTileLayer extends Layer {
    private final TileDataSource dataSource;

    public RasterTileLayer(TileDataSource dataSource) {
        this.dataSource = dataSource;
    }

    public TileDataSource getDataSource() {
        return dataSource;
    }
}
