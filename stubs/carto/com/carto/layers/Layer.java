// Stand-in for the CARTO Mobile SDK's Layer (the SDK is native and not served here): the base of
// the map's layers, keeping their visibility. Written from the app's callers.
package com.carto.layers;

public abstract class Layer {
    private volatile boolean visible = true;

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
