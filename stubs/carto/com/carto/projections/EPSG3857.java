// Stand-in for the CARTO Mobile SDK's EPSG3857 (the SDK is native and not served here): the
// spherical web mercator projection in metres, the map's base projection. Written from the app's
// callers.
package com.carto.projections;

import com.carto.core.MapPos;

public class EPSG3857 extends Projection {
    private static final double EARTH_RADIUS = 6378137.0;
    // Latitude where the square web mercator world ends.
    private static final double MAX_LAT = 85.0511287798066;

    @Override
    public MapPos fromWgs84(MapPos wgs84) {
        double lat = Math.max(-MAX_LAT, Math.min(MAX_LAT, wgs84.getY()));
        double x = Math.toRadians(wgs84.getX()) * EARTH_RADIUS;
        double y = Math.log(Math.tan(Math.PI / 4 + Math.toRadians(lat) / 2)) * EARTH_RADIUS;
        return new MapPos(x, y, wgs84.getZ());
    }

    @Override
    public MapPos toWgs84(MapPos pos) {
        double lng = Math.toDegrees(pos.getX() / EARTH_RADIUS);
        double lat = Math.toDegrees(2 * Math.atan(Math.exp(pos.getY() / EARTH_RADIUS)) - Math.PI / 2);
        return new MapPos(lng, lat, pos.getZ());
    }
}
