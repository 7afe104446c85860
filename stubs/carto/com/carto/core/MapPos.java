// Stand-in for the CARTO Mobile SDK's MapPos (the SDK is native and not served here): a plain
// position in map (base projection) coordinates, written from the app's callers.
package com.carto.core;

public class MapPos {
    private final double x;
    private final double y;
    private final double z;

    public MapPos() {
        this(0, 0, 0);
    }

    public MapPos(double x, double y) {
        this(x, y, 0);
    }

    public MapPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof MapPos)) return false;
        MapPos p = (MapPos) o;
        return p.x == x && p.y == y && p.z == z;
    }

    @Override
    public int hashCode() {
        return Double.hashCode(x) * 31 * 31 + Double.hashCode(y) * 31 + Double.hashCode(z);
    }

    @Override
    public String toString() {
        return "MapPos [x=" + x + ", y=" + y + ", z=" + z + "]";
    }
}
