// Stand-in for the CARTO Mobile SDK's MapEventListener (the SDK is native and not served here):
// the stand-in MapView calls it on the UI thread for taps, gestures and view changes. Written from
// the app's callers.
package com.carto.ui;

public abstract class MapEventListener {
    public void onMapMoved() {
    }

    public void onMapClicked(MapClickInfo mapClickInfo) {
    }

    public void onMapInteraction(MapInteractionInfo mapInteractionInfo) {
    }

    public void onMapIdle() {
    }

    public void onMapStable() {
    }
}
