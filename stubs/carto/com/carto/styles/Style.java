// Stand-in for the CARTO Mobile SDK's Style (the SDK is native and not served here): the base of
// the built styles, a snapshot of its builder. Written from the app's callers.
package com.carto.styles;

import com.carto.graphics.Color;

public abstract class Style {
    private final Color color;

    Style(StyleBuilder builder) {
        color = builder.getColor();
    }

    public Color getColor() {
        return color;
    }
}
