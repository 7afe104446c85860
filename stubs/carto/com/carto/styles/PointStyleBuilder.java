// Stand-in for the CARTO Mobile SDK's PointStyleBuilder (the SDK is native and not served here):
// keeps a point's size, click size and bitmap and builds a PointStyle. Written from the app's
// callers.
package com.carto.styles;

import com.carto.graphics.Bitmap;

public class PointStyleBuilder extends StyleBuilder {
    private float size = 20;
    private float clickSize = -1;
    private Bitmap bitmap;

    public float getSize() {
        return size;
    }

    public void setSize(float size) {
        this.size = size;
    }

    public float getClickSize() {
        return clickSize;
    }

    public void setClickSize(float clickSize) {
        this.clickSize = clickSize;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public PointStyle buildStyle() {
        return new PointStyle(this);
    }
}
