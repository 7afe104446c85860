// Stand-in for the CARTO Mobile SDK's MapPosVectorVector (the SDK is native and not served
// here): a plain list of position lists (polygon holes), written from the app's callers.
package com.carto.core;

import java.util.ArrayList;
import java.util.List;

public class MapPosVectorVector {
    private final List<MapPosVector> list = new ArrayList<>();

    public MapPosVectorVector() {
    }

    public MapPosVectorVector(MapPosVectorVector other) {
        for (MapPosVector v : other.list) list.add(new MapPosVector(v));
    }

    public long size() {
        return list.size();
    }

    public void add(MapPosVector poses) {
        list.add(poses);
    }

    public MapPosVector get(int i) {
        return list.get(i);
    }
}
