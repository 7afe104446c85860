// Stand-in for the CARTO Mobile SDK's BillboardScaling (the SDK is native and not served here):
// whether a marker or text keeps its screen size or scales with the map; kept in the style.
// Written from the app's callers.
package com.carto.styles;

public enum BillboardScaling {
    BILLBOARD_SCALING_WORLD_SIZE,
    BILLBOARD_SCALING_CONST_SCREEN_SIZE
}
