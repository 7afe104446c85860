// Stand-in for the CARTO Mobile SDK's Polygon (the SDK is native and not served here): an outer
// ring with optional holes and a PolygonStyle. Like the SDK, the getters and setters copy the
// positions. Written from the app's callers.
package com.carto.vectorelements;

import com.carto.core.MapBounds;
import com.carto.core.MapPosVector;
import com.carto.core.MapPosVectorVector;
import com.carto.styles.PolygonStyle;

public class Polygon extends VectorElement {
    private volatile MapPosVector poses;
    private volatile MapPosVectorVector holes = new MapPosVectorVector();
    private volatile PolygonStyle style;

    public Polygon(MapPosVector poses, PolygonStyle style) {
        setPoses(poses);
        this.style = style;
    }

    public MapPosVector getPoses() {
        return new MapPosVector(poses);
    }

    public void setPoses(MapPosVector poses) {
        this.poses = poses != null ? new MapPosVector(poses) : new MapPosVector();
    }

    public MapPosVectorVector getHoles() {
        return new MapPosVectorVector(holes);
    }

    public void setHoles(MapPosVectorVector holes) {
        this.holes = holes != null ? new MapPosVectorVector(holes) : new MapPosVectorVector();
    }

    public PolygonStyle getStyle() {
        return style;
    }

    public void setStyle(PolygonStyle style) {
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
