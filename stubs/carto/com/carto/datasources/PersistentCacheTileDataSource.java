// Stand-in for the CARTO Mobile SDK's PersistentCacheTileDataSource (the SDK is native and not
// served here): keeps the wrapped source and the cache database path; with no tiles fetched,
// nothing is cached. Written from the app's callers.
package com.carto.datasources;

public class PersistentCacheTileDataSource extends TileDataSource {
    private final TileDataSource dataSource;
    private final String databasePath;

    public PersistentCacheTileDataSource(TileDataSource dataSource, String databasePath) {
        this.dataSource = dataSource;
        this.databasePath = databasePath;
    }
}
