// Stand-in for the CARTO Mobile SDK's VectorElementEventListener (the SDK is native and not
// served here): told by the stand-in MapView when a tap falls on an element of its layer; return
// true to stop the tap there. Written from the app's callers.
package com.carto.layers;

import com.carto.ui.VectorElementClickInfo;

public abstract class VectorElementEventListener {
    public boolean onVectorElementClicked(VectorElementClickInfo clickInfo) {
        return false;
    }
}
