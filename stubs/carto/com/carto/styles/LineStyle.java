// Stand-in for the CARTO Mobile SDK's LineStyle (the SDK is native and not served here): a built
// line style; its width and click width give the line's click distance. Written from the app's
// callers.
package com.carto.styles;

public class LineStyle extends Style {
    private final float width;
    private final float clickWidth;

    LineStyle(LineStyleBuilder builder) {
        super(builder);
        width = builder.getWidth();
        clickWidth = builder.getClickWidth();
    }

    public float getWidth() {
        return width;
    }

    public float getClickWidth() {
        return clickWidth;
    }
}
