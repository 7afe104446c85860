// Stand-in for the CARTO Mobile SDK's VectorElementVector (the SDK is native and not served
// here): a plain list of vector elements. Written from the app's callers.
package com.carto.vectorelements;

import java.util.ArrayList;
import java.util.List;

public class VectorElementVector {
    private final List<VectorElement> list = new ArrayList<>();

    public long size() {
        return list.size();
    }

    public void add(VectorElement element) {
        list.add(element);
    }

    public VectorElement get(int i) {
        return list.get(i);
    }
}
