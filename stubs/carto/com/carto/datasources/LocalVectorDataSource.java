// Stand-in for the CARTO Mobile SDK's LocalVectorDataSource (the SDK is native and not served
// here): keeps the vector elements put in it, in order, so the app can find, update and remove
// them and the stand-in MapView can pick them on a tap; safe to use from any thread. Written from
// the app's callers.
package com.carto.datasources;

import com.carto.core.MapBounds;
import com.carto.geometry.FeatureCollection;
import com.carto.projections.Projection;
import com.carto.vectorelements.VectorElement;
import com.carto.vectorelements.VectorElementVector;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocalVectorDataSource {
    private final Projection projection;
    private final List<VectorElement> elements = new CopyOnWriteArrayList<>();

    public LocalVectorDataSource(Projection projection) {
        this.projection = projection;
    }

    public Projection getProjection() {
        return projection;
    }

    public void add(VectorElement element) {
        synchronized (elements) {
            if (!elements.contains(element)) elements.add(element);
        }
    }

    public boolean remove(VectorElement element) {
        return elements.remove(element);
    }

    public void clear() {
        elements.clear();
    }

    public VectorElementVector getAll() {
        VectorElementVector all = new VectorElementVector();
        for (VectorElement element : elements) all.add(element);
        return all;
    }

    public FeatureCollection getFeatureCollection() {
        return new FeatureCollection(elements.size());
    }

    public MapBounds getDataExtent() {
        MapBounds bounds = new MapBounds();
        for (VectorElement element : elements) bounds.expandToContain(element.getBounds());
        return bounds;
    }

    /**
     * The stand-in renders nothing, so there is nothing to refresh.
     */
    public void notifyElementsChanged() {
    }
}
