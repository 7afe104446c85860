// Stand-in for the CARTO Mobile SDK's Color (the SDK is native and not served here): an RGBA
// colour with 0-255 channels, written from the app's callers.
package com.carto.graphics;

public class Color {
    private final short r;
    private final short g;
    private final short b;
    private final short a;

    public Color(short r, short g, short b, short a) {
        this.r = r;
        this.g = g;
        this.b = b;
        this.a = a;
    }

    public short getR() {
        return r;
    }

    public short getG() {
        return g;
    }

    public short getB() {
        return b;
    }

    public short getA() {
        return a;
    }
}
