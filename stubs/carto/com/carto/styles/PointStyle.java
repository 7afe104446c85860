// Stand-in for the CARTO Mobile SDK's PointStyle (the SDK is native and not served here): a built
// point style; its size and click size give the point's click radius. Written from the app's
// callers.
package com.carto.styles;

public class PointStyle extends Style {
    private final float size;
    private final float clickSize;

    PointStyle(PointStyleBuilder builder) {
        super(builder);
        size = builder.getSize();
        clickSize = builder.getClickSize();
    }

    public float getSize() {
        return size;
    }

    public float getClickSize() {
        return clickSize;
    }
}
