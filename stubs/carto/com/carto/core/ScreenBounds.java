// Stand-in for the CARTO Mobile SDK's ScreenBounds (the SDK is native and not served here): a
// rectangle in view pixels, written from the app's callers.
package com.carto.core;

public class ScreenBounds {
    private final ScreenPos min;
    private final ScreenPos max;

    public ScreenBounds(ScreenPos min, ScreenPos max) {
        this.min = min;
        this.max = max;
    }

    public ScreenPos getMin() {
        return min;
    }

    public ScreenPos getMax() {
        return max;
    }
}
