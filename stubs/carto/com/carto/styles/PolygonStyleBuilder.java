// Stand-in for the CARTO Mobile SDK's PolygonStyleBuilder (the SDK is native and not served
// here): keeps a polygon's fill colour and border line style and builds a PolygonStyle. Written
// from the app's callers.
package com.carto.styles;

public class PolygonStyleBuilder extends StyleBuilder {
    private LineStyle lineStyle;

    public LineStyle getLineStyle() {
        return lineStyle;
    }

    public void setLineStyle(LineStyle lineStyle) {
        this.lineStyle = lineStyle;
    }

    public PolygonStyle buildStyle() {
        return new PolygonStyle(this);
    }
}
