// Stand-in for the CARTO Mobile SDK's PolygonStyle (the SDK is native and not served here): a
// built polygon style with its border line style (which gives the border's click distance).
// Written from the app's callers.
package com.carto.styles;

public class PolygonStyle extends Style {
    private final LineStyle lineStyle;

    PolygonStyle(PolygonStyleBuilder builder) {
        super(builder);
        lineStyle = builder.getLineStyle();
    }

    public LineStyle getLineStyle() {
        return lineStyle;
    }
}
