// Stand-in for the CARTO Mobile SDK's LineStyleBuilder (the SDK is native and not served here):
// keeps a line's width, click width, end type and bitmap and builds a LineStyle. Written from the
// app's callers.
package com.carto.styles;

import com.carto.graphics.Bitmap;

public class LineStyleBuilder extends StyleBuilder {
    private float width = 12;
    private float clickWidth = -1;
    private LineEndType lineEndType = LineEndType.LINE_END_TYPE_ROUND;
    private Bitmap bitmap;

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public float getClickWidth() {
        return clickWidth;
    }

    public void setClickWidth(float clickWidth) {
        this.clickWidth = clickWidth;
    }

    public LineEndType getLineEndType() {
        return lineEndType;
    }

    public void setLineEndType(LineEndType lineEndType) {
        this.lineEndType = lineEndType;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public LineStyle buildStyle() {
        return new LineStyle(this);
    }
}
