// Stand-in for the CARTO Mobile SDK's MarkerStyleBuilder (the SDK is native and not served here):
// keeps a marker's bitmap, size and click size and builds a MarkerStyle. Written from the app's
// callers.
package com.carto.styles;

import com.carto.graphics.Bitmap;

public class MarkerStyleBuilder extends BillboardStyleBuilder {
    private Bitmap bitmap;
    private float size = 20;
    private float clickSize = -1;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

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

    public MarkerStyle buildStyle() {
        return new MarkerStyle(this);
    }
}
