// Stand-in for the CARTO Mobile SDK's MapBounds (the SDK is native and not served here): an
// axis-aligned box in map coordinates, written from the app's callers. An empty box has
// min = +MAX and max = -MAX, so its center is (0, 0).
package com.carto.core;

public class MapBounds {
    private MapPos min;
    private MapPos max;

    public MapBounds() {
        this(new MapPos(Double.MAX_VALUE, Double.MAX_VALUE), new MapPos(-Double.MAX_VALUE, -Double.MAX_VALUE));
    }

    public MapBounds(MapPos min, MapPos max) {
        this.min = min;
        this.max = max;
    }

    public MapPos getMin() {
        return min;
    }

    public MapPos getMax() {
        return max;
    }

    public MapPos getCenter() {
        return new MapPos((min.getX() + max.getX()) / 2, (min.getY() + max.getY()) / 2);
    }

    public void expandToContain(MapPos pos) {
        min = new MapPos(Math.min(min.getX(), pos.getX()), Math.min(min.getY(), pos.getY()));
        max = new MapPos(Math.max(max.getX(), pos.getX()), Math.max(max.getY(), pos.getY()));
    }

    public void expandToContain(MapBounds bounds) {
        if (bounds.min.getX() > bounds.max.getX()) return;
        expandToContain(bounds.min);
        expandToContain(bounds.max);
    }

    @Override
    public String toString() {
        return "MapBounds [min=" + min + ", max=" + max + "]";
    }
}
