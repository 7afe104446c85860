// Stand-in for the CARTO Mobile SDK's VectorElement (the SDK is native and not served here): the
// base of the map's elements, keeping visibility and Variant metadata (safe to use from any
// thread). Written from the app's callers.
package com.carto.vectorelements;

import com.carto.core.MapBounds;
import com.carto.core.Variant;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class VectorElement {
    private final Map<String, Variant> metaData = new ConcurrentHashMap<>();
    private volatile boolean visible = true;

    /**
     * A key that was never set gives an empty (null) Variant.
     */
    public Variant getMetaDataElement(String key) {
        Variant value = metaData.get(key);
        return value != null ? value : new Variant();
    }

    public void setMetaDataElement(String key, Variant value) {
        metaData.put(key, value);
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public abstract MapBounds getBounds();

    /**
     * The stand-in renders nothing, so there is nothing to refresh.
     */
    public void notifyElementChanged() {
    }
}
