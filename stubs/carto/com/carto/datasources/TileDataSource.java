// Stand-in for the CARTO Mobile SDK's TileDataSource (the SDK is native and not served here): the
// base of the raster tile sources. The stand-in map fetches no tiles. Written from the app's
// callers.
package com.carto.datasources;

public abstract class TileDataSource {
}
