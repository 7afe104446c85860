// Stand-in for the CARTO Mobile SDK's MapRenderer (the SDK is native and not served here): the
// stand-in draws no map, so a redraw request only invalidates the view. Written from the app's
// callers.
package com.carto.renderers;

import android.view.View;

public class MapRenderer {
    private final View view;

    public MapRenderer(View view) {
        this.view = view;
    }

    public void requestRedraw() {
        view.postInvalidate();
    }
}
