// Stand-in for the CARTO Mobile SDK's Projection (the SDK is native and not served here): converts
// between WGS84 (x = longitude, y = latitude) and a map projection, written from the app's callers.
package com.carto.projections;

import com.carto.core.MapPos;

public abstract class Projection {
    public abstract MapPos fromWgs84(MapPos wgs84);

    public abstract MapPos toWgs84(MapPos pos);

    public MapPos fromLatLong(double lat, double lng) {
        return fromWgs84(new MapPos(lng, lat));
    }
}
