// Stand-in for the CARTO Mobile SDK's Line (the SDK is native and not served here): a polyline
// with a LineStyle. Like the SDK, getPoses and setPoses copy the positions. Written from the
// app's callers.
package com.carto.vectorelements;

import com.carto.core.MapBounds;
import com.carto.core.MapPosVector;
import com.carto.styles.LineStyle;

public class Line extends VectorElement {
    private volatile MapPosVector poses;
    private volatile LineStyle style;

    public Line(MapPosVector poses, LineStyle style) {
        setPoses(poses);
        this.style = style;
    }

    public MapPosVector getPoses() {
        return new MapPosVector(poses);
    }

    public void setPoses(MapPosVector poses) {
        this.poses = poses != null ? new MapPosVector(poses) : new MapPosVector();
    }

    public LineStyle getStyle() {
        return style;
    }

    public void setStyle(LineStyle style) {
        this.style = style;
    }

    @Override
    public MapBounds getBounds() {
        MapPosVector p = poses;
        MapBounds bounds = new MapBounds();
        for (int i = 0; i < p.size(); i++) bounds.expandToContain(p.get(i));
        return bounds;
    }
}
