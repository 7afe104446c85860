// Stand-in for the CARTO Mobile SDK's billboard (marker and text) style (the SDK is native and
// not served here): the built anchor and DPI scaling, which the stand-in MapView uses to place
// marker click areas. Written from the app's callers.
package com.carto.styles;

public abstract class BillboardStyle extends Style {
    private final float anchorPointX;
    private final float anchorPointY;
    private final boolean scaleWithDPI;

    BillboardStyle(BillboardStyleBuilder builder) {
        super(builder);
        anchorPointX = builder.getAnchorPointX();
        anchorPointY = builder.getAnchorPointY();
        scaleWithDPI = builder.isScaleWithDPI();
    }

    public float getAnchorPointX() {
        return anchorPointX;
    }

    public float getAnchorPointY() {
        return anchorPointY;
    }

    public boolean isScaleWithDPI() {
        return scaleWithDPI;
    }
}
