// Stand-in for the CARTO Mobile SDK's Point (the SDK is native and not served here): a point at a
// position with a PointStyle. Written from the app's callers.
package com.carto.vectorelements;

import com.carto.core.MapBounds;
import com.carto.core.MapPos;
import com.carto.styles.PointStyle;

public class Point extends VectorElement {
    private volatile MapPos pos;
    private volatile PointStyle style;

    public Point(MapPos pos, PointStyle style) {
        this.pos = pos;
        this.style = style;
    }

    public MapPos getPos() {
        return pos;
    }

    public void setPos(MapPos pos) {
        if (pos != null) this.pos = pos;
    }

    public PointStyle getStyle() {
        return style;
    }

    public void setStyle(PointStyle style) {
        this.style = style;
    }

    @Override
    public MapBounds getBounds() {
        return new MapBounds(pos, pos);
    }
}
