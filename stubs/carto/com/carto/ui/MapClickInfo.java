// Stand-in for the CARTO Mobile SDK's MapClickInfo (the SDK is native and not served here): a tap
// on the map with its position in map (base projection) coordinates. Written from the app's
// callers.
package com.carto.ui;

import com.carto.core.MapPos;

public class MapClickInfo {
    private final MapPos clickPos;

    public MapClickInfo(MapPos clickPos) {
        this.clickPos = clickPos;
    }

    public MapPos getClickPos() {
        return clickPos;
    }
}
