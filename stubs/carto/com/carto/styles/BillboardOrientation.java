// Stand-in for the CARTO Mobile SDK's BillboardOrientation (the SDK is native and not served
// here): how a marker or text faces; kept in the style, nothing is drawn. Written from the app's
// callers.
package com.carto.styles;

public enum BillboardOrientation {
    BILLBOARD_ORIENTATION_FACE_CAMERA,
    BILLBOARD_ORIENTATION_GROUND
}
