// Stand-in for the CARTO Mobile SDK's Billboard (the SDK is native and not served here): the base
// of markers and texts, placed at a position or attached to another billboard (then it follows
// that billboard's position). Written from the app's callers.
package com.carto.vectorelements;

import com.carto.core.MapBounds;
import com.carto.core.MapPos;

public abstract class Billboard extends VectorElement {
    private final Billboard baseBillboard;
    private volatile MapPos pos;
    private volatile float rotation;

    Billboard(MapPos pos) {
        this.baseBillboard = null;
        this.pos = pos;
    }

    Billboard(Billboard baseBillboard) {
        this.baseBillboard = baseBillboard;
        this.pos = baseBillboard.getPos();
    }

    public Billboard getBaseBillboard() {
        return baseBillboard;
    }

    public MapPos getPos() {
        return baseBillboard != null ? baseBillboard.getPos() : pos;
    }

    public void setPos(MapPos pos) {
        if (pos != null) this.pos = pos;
    }

    public float getRotation() {
        return rotation;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    @Override
    public MapBounds getBounds() {
        MapPos p = getPos();
        return new MapBounds(p, p);
    }
}
