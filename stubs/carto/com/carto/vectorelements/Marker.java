// Stand-in for the CARTO Mobile SDK's Marker (the SDK is native and not served here): a bitmap
// billboard with a MarkerStyle. Written from the app's callers.
package com.carto.vectorelements;

import com.carto.core.MapPos;
import com.carto.styles.MarkerStyle;

public class Marker extends Billboard {
    private volatile MarkerStyle style;

    public Marker(MapPos pos, MarkerStyle style) {
        super(pos);
        this.style = style;
    }

    public MarkerStyle getStyle() {
        return style;
    }

    public void setStyle(MarkerStyle style) {
        this.style = style;
    }
}
