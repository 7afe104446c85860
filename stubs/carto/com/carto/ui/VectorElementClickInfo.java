// Stand-in for the CARTO Mobile SDK's VectorElementClickInfo (the SDK is native and not served
// here): a tap on a vector element, with the tap's map position. Written from the app's callers.
package com.carto.ui;

import com.carto.core.MapPos;
import com.carto.vectorelements.VectorElement;

public class VectorElementClickInfo {
    private final VectorElement vectorElement;
    private final MapPos clickPos;

    public VectorElementClickInfo(VectorElement vectorElement, MapPos clickPos) {
        this.vectorElement = vectorElement;
        this.clickPos = clickPos;
    }

    public VectorElement getVectorElement() {
        return vectorElement;
    }

    public MapPos getClickPos() {
        return clickPos;
    }
}
