// Stand-in for the CARTO Mobile SDK's MapPosVector (the SDK is native and not served here): a
// plain list of map positions with the SDK's long size(), written from the app's callers.
package com.carto.core;

import java.util.ArrayList;
import java.util.List;

public class MapPosVector {
    private final List<MapPos> list = new ArrayList<>();

    public MapPosVector() {
    }

    public MapPosVector(MapPosVector other) {
        list.addAll(other.list);
    }

    public long size() {
        return list.size();
    }

    public void add(MapPos pos) {
        list.add(pos);
    }

    public MapPos get(int i) {
        return list.get(i);
    }

    public void set(int i, MapPos pos) {
        list.set(i, pos);
    }
}
