// Stand-in for the CARTO Mobile SDK's Layers (the SDK is native and not served here): the map's
// ordered layer list, bottom first; safe to change from any thread. Written from the app's callers.
package com.carto.components;

import com.carto.layers.Layer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Layers {
    private final List<Layer> list = new CopyOnWriteArrayList<>();

    public int count() {
        return list.size();
    }

    public Layer get(int index) {
        return list.get(index);
    }

    public void add(Layer layer) {
        list.add(layer);
    }

    public boolean remove(Layer layer) {
        return list.remove(layer);
    }

    public void clear() {
        list.clear();
    }
}
