// Stand-in for the CARTO Mobile SDK's MarkerStyle (the SDK is native and not served here): a
// built marker style; its bitmap, size and click size size the marker's click area. Written from
// the app's callers.
package com.carto.styles;

import com.carto.graphics.Bitmap;

public class MarkerStyle extends BillboardStyle {
    private final Bitmap bitmap;
    private final float size;
    private final float clickSize;

    MarkerStyle(MarkerStyleBuilder builder) {
        super(builder);
        bitmap = builder.getBitmap();
        size = builder.getSize();
        clickSize = builder.getClickSize();
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public float getSize() {
        return size;
    }

    public float getClickSize() {
        return clickSize;
    }
}
