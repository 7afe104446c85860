// Stand-in for the CARTO Mobile SDK's HTTPTileDataSource (the SDK is native and not served here):
// keeps the tile URL template, zoom range, subdomains and headers; the stand-in map fetches no
// tiles. Written from the app's callers.
package com.carto.datasources;

import com.carto.core.StringMap;
import com.carto.core.StringVector;

public class HTTPTileDataSource extends TileDataSource {
    private final int minZoom;
    private final int maxZoom;
    private final String baseURL;
    private StringVector subdomains = new StringVector();
    private StringMap headers = new StringMap();

    public HTTPTileDataSource(int minZoom, int maxZoom, String baseURL) {
        this.minZoom = minZoom;
        this.maxZoom = maxZoom;
        this.baseURL = baseURL;
    }

    public void setSubdomains(StringVector subdomains) {
        this.subdomains = subdomains;
    }

    public void setHTTPHeaders(StringMap headers) {
        this.headers = headers;
    }
}
