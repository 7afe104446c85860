// Stand-in for the CARTO Mobile SDK's MapView (the SDK is a native renderer and is not served
// here): a plain view that draws only its background. It keeps the layers, options, focus
// position, zoom, rotation and tilt, converts between map (EPSG:3857 metres) and screen positions,
// and turns touches into the SDK's events: a drag pans, two fingers zoom (and rotate when
// rotatable), and a tap goes first to the vector element listeners of the layers it falls on (top
// layer first: inside a polygon or near its border, near a line, point or marker) and, unless one
// of them returns true, to MapEventListener.onMapClicked. Changes of the view are reported with
// onMapMoved, onMapIdle and onMapStable, posted to the UI thread. Written from the app's callers.
package com.carto.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.carto.components.Layers;
import com.carto.components.Options;
import com.carto.core.MapBounds;
import com.carto.core.MapPos;
import com.carto.core.MapPosVector;
import com.carto.core.MapPosVectorVector;
import com.carto.core.MapRange;
import com.carto.core.ScreenBounds;
import com.carto.core.ScreenPos;
import com.carto.graphics.Bitmap;
import com.carto.layers.Layer;
import com.carto.layers.VectorElementEventListener;
import com.carto.layers.VectorLayer;
import com.carto.renderers.MapRenderer;
import com.carto.styles.LineStyle;
import com.carto.styles.MarkerStyle;
import com.carto.styles.PointStyle;
import com.carto.vectorelements.Line;
import com.carto.vectorelements.Marker;
import com.carto.vectorelements.Point;
import com.carto.vectorelements.Polygon;
import com.carto.vectorelements.VectorElement;
import com.carto.vectorelements.VectorElementVector;

import java.util.concurrent.atomic.AtomicBoolean;

public class MapView extends View {
    // Width of the web mercator world in metres; at zoom 0 it spans one 256 dp tile.
    private static final double WORLD_SIZE = 2 * Math.PI * 6378137.0;
    private static final double TILE_SIZE_DP = 256;

    private final Options options = new Options();
    private final Layers layers = new Layers();
    private final MapRenderer mapRenderer = new MapRenderer(this);
    private final AtomicBoolean movedPosted = new AtomicBoolean();
    private final int touchSlop;
    private volatile MapEventListener mapEventListener;
    private volatile MapPos focusPos = new MapPos();
    private volatile float zoom;
    private volatile float rotation;
    private volatile float tilt = 90;

    private float downX, downY, lastX, lastY;
    private double lastSpan, lastAngle;
    private boolean dragging, multiTouch;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        if (getBackground() == null) setBackgroundColor(0xFFE5E3DF);
    }

    public Options getOptions() {
        return options;
    }

    public Layers getLayers() {
        return layers;
    }

    public MapRenderer getMapRenderer() {
        return mapRenderer;
    }

    public MapEventListener getMapEventListener() {
        return mapEventListener;
    }

    public void setMapEventListener(MapEventListener mapEventListener) {
        this.mapEventListener = mapEventListener;
    }

    public MapPos getFocusPos() {
        return focusPos;
    }

    /**
     * Moves at once; the stand-in does not animate, so the duration is not used.
     */
    public void setFocusPos(MapPos pos, float durationSeconds) {
        if (pos == null) return;
        focusPos = pos;
        mapChanged();
    }

    public float getZoom() {
        return zoom;
    }

    /**
     * The duration is ignored: the zoom changes at once, where the SDK animates the change over
     * durationSeconds; setMapRotation, setTilt and moveToFitBounds also ignore their durations.
     */
    public void setZoom(float zoom, float durationSeconds) {
        this.zoom = clamp(zoom, options.getZoomRange());
        mapChanged();
    }

    public float getMapRotation() {
        return rotation;
    }

    /**
     * Degrees, counter-clockwise, kept in (-180, 180].
     */
    public void setMapRotation(float rotation, float durationSeconds) {
        float r = rotation % 360;
        if (r > 180) r -= 360;
        if (r <= -180) r += 360;
        this.rotation = r;
        mapChanged();
    }

    public float getTilt() {
        return tilt;
    }

    /**
     * Tilt is only stored and clamped: mapToScreen, screenToMap, hit tests and moveToFitBounds all
     * ignore it, so a tilted map converts positions as if seen from straight above, unlike the
     * SDK's perspective view.
     */
    public void setTilt(float tilt, float durationSeconds) {
        this.tilt = clamp(tilt, options.getTiltRange());
        mapChanged();
    }

    /**
     * Sets the zoom at which mapBounds fits into screenBounds and centres mapBounds there.
     */
    public void moveToFitBounds(MapBounds mapBounds, ScreenBounds screenBounds, boolean integerZoom, float durationSeconds) {
        double mapW = mapBounds.getMax().getX() - mapBounds.getMin().getX();
        double mapH = mapBounds.getMax().getY() - mapBounds.getMin().getY();
        float screenW = screenBounds.getMax().getX() - screenBounds.getMin().getX();
        float screenH = screenBounds.getMax().getY() - screenBounds.getMin().getY();
        if (screenW > 0 && screenH > 0) {
            double base = TILE_SIZE_DP * density() / WORLD_SIZE;
            double zx = mapW > 0 ? log2(screenW / (mapW * base)) : Double.MAX_VALUE;
            double zy = mapH > 0 ? log2(screenH / (mapH * base)) : Double.MAX_VALUE;
            double z = Math.min(zx, zy);
            if (integerZoom) z = Math.floor(z);
            zoom = clamp((float) Math.min(z, Float.MAX_VALUE), options.getZoomRange());
        }
        MapPos center = mapBounds.getCenter();
        focusPos = center;
        MapPos at = screenToMap(new ScreenPos(
                (screenBounds.getMin().getX() + screenBounds.getMax().getX()) / 2,
                (screenBounds.getMin().getY() + screenBounds.getMax().getY()) / 2));
        focusPos = new MapPos(2 * center.getX() - at.getX(), 2 * center.getY() - at.getY());
        mapChanged();
    }

    public ScreenPos mapToScreen(MapPos pos) {
        double scale = scale();
        double vx = pos.getX() - focusPos.getX();
        double vy = pos.getY() - focusPos.getY();
        double r = Math.toRadians(rotation);
        double rx = vx * Math.cos(r) - vy * Math.sin(r);
        double ry = vx * Math.sin(r) + vy * Math.cos(r);
        return new ScreenPos((float) (getWidth() / 2.0 + rx * scale), (float) (getHeight() / 2.0 - ry * scale));
    }

    public MapPos screenToMap(ScreenPos pos) {
        double scale = scale();
        double rx = (pos.getX() - getWidth() / 2.0) / scale;
        double ry = -(pos.getY() - getHeight() / 2.0) / scale;
        double r = Math.toRadians(-rotation);
        MapPos focus = focusPos;
        return new MapPos(focus.getX() + rx * Math.cos(r) - ry * Math.sin(r),
                focus.getY() + rx * Math.sin(r) + ry * Math.cos(r));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a one-finger drag and a two-finger pinch or twist are recognised. There is no
        // double-tap zoom, fling or tilt gesture as in the SDK, and a tap of any length reaches
        // onMapClicked the same way, where the SDK tells single, long and double clicks apart.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                dragging = false;
                multiTouch = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                multiTouch = true;
                lastSpan = span(event);
                lastAngle = angle(event);
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() >= 2) {
                    pinch(event);
                } else if (!multiTouch) {
                    pan(event.getX(), event.getY());
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!dragging && !multiTouch) click(event.getX(), event.getY());
                break;
            default:
                break;
        }
        return true;
    }

    private void pan(float x, float y) {
        if (!dragging && Math.hypot(x - downX, y - downY) < touchSlop) return;
        dragging = true;
        MapPos from = screenToMap(new ScreenPos(lastX, lastY));
        MapPos to = screenToMap(new ScreenPos(x, y));
        MapPos focus = focusPos;
        focusPos = new MapPos(focus.getX() + from.getX() - to.getX(), focus.getY() + from.getY() - to.getY());
        lastX = x;
        lastY = y;
        interaction(true, false, false);
        mapChanged();
    }

    private void pinch(MotionEvent event) {
        double span = span(event);
        double angle = angle(event);
        boolean zoomed = false;
        boolean rotated = false;
        if (lastSpan > 0 && span > 0 && span != lastSpan) {
            // The zoom changes about the focus position at the screen centre, not about the point
            // between the fingers as in the SDK, so the map under the fingers shifts while
            // pinching.
            zoom = clamp((float) (zoom + log2(span / lastSpan)), options.getZoomRange());
            zoomed = true;
        }
        if (options.isRotatable() && angle != lastAngle) {
            setMapRotation((float) (rotation + Math.toDegrees(lastAngle - angle)), 0);
            rotated = true;
        }
        lastSpan = span;
        lastAngle = angle;
        if (zoomed || rotated) {
            interaction(false, zoomed, rotated);
            mapChanged();
        }
    }

    private void click(float x, float y) {
        MapPos mapPos = screenToMap(new ScreenPos(x, y));
        for (int i = layers.count() - 1; i >= 0; i--) {
            if (i >= layers.count()) continue;
            Layer layer = layers.get(i);
            if (!(layer instanceof VectorLayer) || !layer.isVisible()) continue;
            VectorElementEventListener listener = ((VectorLayer) layer).getVectorElementEventListener();
            if (listener == null) continue;
            VectorElementVector elements = ((VectorLayer) layer).getDataSource().getAll();
            for (int j = (int) elements.size() - 1; j >= 0; j--) {
                VectorElement element = elements.get(j);
                if (element.isVisible() && hits(element, x, y)
                        && listener.onVectorElementClicked(new VectorElementClickInfo(element, mapPos))) {
                    return;
                }
            }
        }
        MapEventListener listener = mapEventListener;
        if (listener != null) listener.onMapClicked(new MapClickInfo(mapPos));
    }

    /**
     * Texts are not hit: without a renderer their extent is unknown.
     */
    private boolean hits(VectorElement element, float x, float y) {
        float d = density();
        if (element instanceof Marker) {
            MarkerStyle style = ((Marker) element).getStyle();
            if (style == null) return false;
            ScreenPos p = mapToScreen(((Marker) element).getPos());
            float scale = style.isScaleWithDPI() ? d : 1;
            float w = style.getSize() * scale;
            Bitmap bitmap = style.getBitmap();
            float h = bitmap != null && bitmap.getWidth() > 0 ? w * bitmap.getHeight() / bitmap.getWidth() : w;
            float cx = p.getX() - style.getAnchorPointX() * w / 2;
            float cy = p.getY() + style.getAnchorPointY() * h / 2;
            float click = style.getClickSize() * scale;
            return Math.abs(x - cx) <= Math.max(w, click) / 2 && Math.abs(y - cy) <= Math.max(h, click) / 2;
        }
        if (element instanceof Point) {
            PointStyle style = ((Point) element).getStyle();
            if (style == null) return false;
            ScreenPos p = mapToScreen(((Point) element).getPos());
            return Math.hypot(x - p.getX(), y - p.getY()) <= Math.max(style.getSize(), style.getClickSize()) * d / 2;
        }
        if (element instanceof Line) {
            LineStyle style = ((Line) element).getStyle();
            if (style == null) return false;
            float[] line = toScreen(((Line) element).getPoses());
            return distance(line, false, x, y) <= Math.max(style.getWidth(), style.getClickWidth()) * d / 2;
        }
        if (element instanceof Polygon) {
            Polygon polygon = (Polygon) element;
            float[] ring = toScreen(polygon.getPoses());
            if (ring.length >= 6 && inside(ring, x, y)) {
                MapPosVectorVector holes = polygon.getHoles();
                boolean inHole = false;
                for (int i = 0; i < holes.size() && !inHole; i++) inHole = inside(toScreen(holes.get(i)), x, y);
                if (!inHole) return true;
            }
            LineStyle border = polygon.getStyle() != null ? polygon.getStyle().getLineStyle() : null;
            return border != null && distance(ring, true, x, y) <= Math.max(border.getWidth(), border.getClickWidth()) * d / 2;
        }
        return false;
    }

    private float[] toScreen(MapPosVector poses) {
        float[] xy = new float[(int) poses.size() * 2];
        for (int i = 0; i < poses.size(); i++) {
            ScreenPos p = mapToScreen(poses.get(i));
            xy[2 * i] = p.getX();
            xy[2 * i + 1] = p.getY();
        }
        return xy;
    }

    // Even-odd rule.
    private static boolean inside(float[] ring, float x, float y) {
        boolean in = false;
        int n = ring.length / 2;
        for (int i = 0, j = n - 1; i < n; j = i++) {
            float xi = ring[2 * i], yi = ring[2 * i + 1], xj = ring[2 * j], yj = ring[2 * j + 1];
            if ((yi > y) != (yj > y) && x < (xj - xi) * (y - yi) / (yj - yi) + xi) in = !in;
        }
        return in;
    }

    private static double distance(float[] xy, boolean closed, float x, float y) {
        int n = xy.length / 2;
        if (n == 0) return Double.MAX_VALUE;
        if (n == 1) return Math.hypot(x - xy[0], y - xy[1]);
        double min = Double.MAX_VALUE;
        for (int i = 0; i < (closed ? n : n - 1); i++) {
            int j = (i + 1) % n;
            min = Math.min(min, segmentDistance(x, y, xy[2 * i], xy[2 * i + 1], xy[2 * j], xy[2 * j + 1]));
        }
        return min;
    }

    private static double segmentDistance(float px, float py, float ax, float ay, float bx, float by) {
        double dx = bx - ax, dy = by - ay;
        double len = dx * dx + dy * dy;
        double t = len == 0 ? 0 : Math.max(0, Math.min(1, ((px - ax) * dx + (py - ay) * dy) / len));
        return Math.hypot(px - (ax + t * dx), py - (ay + t * dy));
    }

    private void interaction(boolean pan, boolean zoomed, boolean rotated) {
        MapEventListener listener = mapEventListener;
        if (listener != null) listener.onMapInteraction(new MapInteractionInfo(pan, zoomed, rotated));
    }

    // Redraws and reports the change once per UI-thread turn, however many changes were made.
    private void mapChanged() {
        postInvalidate();
        // Each posted turn calls onMapMoved, onMapIdle and onMapStable together, with no rendering
        // or tile loading to wait for, whereas the SDK reports idle and stable only once drawing
        // and loading have settled.
        if (!movedPosted.compareAndSet(false, true)) return;
        post(() -> {
            movedPosted.set(false);
            MapEventListener listener = mapEventListener;
            if (listener == null) return;
            listener.onMapMoved();
            listener.onMapIdle();
            listener.onMapStable();
        });
    }

    private double scale() {
        return TILE_SIZE_DP * density() * Math.pow(2, zoom) / WORLD_SIZE;
    }

    private float density() {
        return getResources().getDisplayMetrics().density;
    }

    private static float clamp(float value, MapRange range) {
        return Math.max(range.getMin(), Math.min(range.getMax(), value));
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2);
    }

    private static double span(MotionEvent event) {
        return Math.hypot(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0));
    }

    private static double angle(MotionEvent event) {
        return Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0));
    }
}
