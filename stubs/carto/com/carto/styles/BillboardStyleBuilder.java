// Stand-in for the CARTO Mobile SDK's billboard (marker and text) style builder (the SDK is
// native and not served here): keeps placement, anchor, orientation and scaling settings.
// Anchors run from -1 to 1 on each axis with (0, 0) the centre. Written from the app's callers.
package com.carto.styles;

public abstract class BillboardStyleBuilder extends StyleBuilder {
    private int placementPriority;
    private boolean scaleWithDPI = true;
    private boolean hideIfOverlapped = true;
    private float attachAnchorPointX;
    private float attachAnchorPointY;
    private float anchorPointX;
    private float anchorPointY;
    private BillboardOrientation orientationMode = BillboardOrientation.BILLBOARD_ORIENTATION_FACE_CAMERA;
    private BillboardScaling scalingMode = BillboardScaling.BILLBOARD_SCALING_CONST_SCREEN_SIZE;

    public int getPlacementPriority() {
        return placementPriority;
    }

    public void setPlacementPriority(int placementPriority) {
        this.placementPriority = placementPriority;
    }

    public boolean isScaleWithDPI() {
        return scaleWithDPI;
    }

    public void setScaleWithDPI(boolean scaleWithDPI) {
        this.scaleWithDPI = scaleWithDPI;
    }

    public boolean isHideIfOverlapped() {
        return hideIfOverlapped;
    }

    public void setHideIfOverlapped(boolean hideIfOverlapped) {
        this.hideIfOverlapped = hideIfOverlapped;
    }

    public void setAttachAnchorPoint(float x, float y) {
        attachAnchorPointX = x;
        attachAnchorPointY = y;
    }

    public float getAnchorPointX() {
        return anchorPointX;
    }

    public float getAnchorPointY() {
        return anchorPointY;
    }

    public void setAnchorPoint(float x, float y) {
        anchorPointX = x;
        anchorPointY = y;
    }

    public BillboardOrientation getOrientationMode() {
        return orientationMode;
    }

    public void setOrientationMode(BillboardOrientation orientationMode) {
        this.orientationMode = orientationMode;
    }

    public BillboardScaling getScalingMode() {
        return scalingMode;
    }

    public void setScalingMode(BillboardScaling scalingMode) {
        this.scalingMode = scalingMode;
    }
}
