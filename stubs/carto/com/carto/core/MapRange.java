// Stand-in for the CARTO Mobile SDK's MapRange (the SDK is native and not served here): a
// min/max pair (zoom or tilt range), written from the app's callers.
package com.carto.core;

public class MapRange {
    private final float min;
    private final float max;

    public MapRange(float min, float max) {
        this.min = min;
        this.max = max;
    }

    public float getMin() {
        return min;
    }

    public float getMax() {
        return max;
    }
}
