// Stand-in for the CARTO Mobile SDK's StyleBuilder (the SDK is native and not served here): the
// base of the style builders, keeping the colour (white by default). Written from the app's
// callers.
package com.carto.styles;

import com.carto.graphics.Color;

public abstract class StyleBuilder {
    private Color color = new Color((short) 255, (short) 255, (short) 255, (short) 255);

    public Color getColor() {
        return color;
    }

    public void setColor(Color color) {
        this.color = color;
    }
}
