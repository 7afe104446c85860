// Stand-in for the CARTO Mobile SDK's Bitmap (the SDK is native and not served here): keeps the
// size of the Android bitmap it was made from, which the map view uses to size marker click
// areas. Written from the app's callers.
package com.carto.graphics;

public class Bitmap {
    private final long width;
    private final long height;

    public Bitmap(long width, long height) {
        this.width = width;
        this.height = height;
    }

    public long getWidth() {
        return width;
    }

    public long getHeight() {
        return height;
    }
}
