// Stand-in for the CARTO Mobile SDK's MapInteractionInfo (the SDK is native and not served here):
// which gesture (pan, zoom, rotate) the user made. Written from the app's callers.
package com.carto.ui;

public class MapInteractionInfo {
    private final boolean panAction;
    private final boolean zoomAction;
    private final boolean rotateAction;

    public MapInteractionInfo(boolean panAction, boolean zoomAction, boolean rotateAction) {
        this.panAction = panAction;
        this.zoomAction = zoomAction;
        this.rotateAction = rotateAction;
    }

    public boolean isPanAction() {
        return panAction;
    }

    public boolean isZoomAction() {
        return zoomAction;
    }

    public boolean isRotateAction() {
        return rotateAction;
    }
}
