// Stand-in for the CARTO Mobile SDK's Options (the SDK is native and not served here): the map
// view's settings, kept as plain values and read by the stand-in MapView (zoom and tilt ranges,
// gestures). Written from the app's callers, which use both isZoomGestures and zoomGestures.
package com.carto.components;

import com.carto.core.MapRange;
import com.carto.projections.EPSG3857;
import com.carto.projections.Projection;

public class Options {
    private final Projection baseProjection = new EPSG3857();
    private volatile MapRange zoomRange = new MapRange(0, 24);
    private volatile MapRange tiltRange = new MapRange(30, 90);
    private volatile int tileDrawSize = 256;
    private volatile float watermarkScale = 1;
    private volatile boolean rotatable = true;
    private volatile boolean zoomGestures = true;

    public Projection getBaseProjection() {
        return baseProjection;
    }

    public MapRange getZoomRange() {
        return zoomRange;
    }

    public void setZoomRange(MapRange zoomRange) {
        this.zoomRange = zoomRange;
    }

    public MapRange getTiltRange() {
        return tiltRange;
    }

    public void setTiltRange(MapRange tiltRange) {
        this.tiltRange = tiltRange;
    }

    public int getTileDrawSize() {
        return tileDrawSize;
    }

    public void setTileDrawSize(int tileDrawSize) {
        this.tileDrawSize = tileDrawSize;
    }

    public float getWatermarkScale() {
        return watermarkScale;
    }

    public void setWatermarkScale(float watermarkScale) {
        this.watermarkScale = watermarkScale;
    }

    public boolean isRotatable() {
        return rotatable;
    }

    public void setRotatable(boolean rotatable) {
        this.rotatable = rotatable;
    }

    public boolean isZoomGestures() {
        return zoomGestures;
    }

    public boolean getZoomGestures() {
        return zoomGestures;
    }

    public void setZoomGestures(boolean zoomGestures) {
        this.zoomGestures = zoomGestures;
    }
}
