// Stand-in for the CARTO Mobile SDK's VariantVector (the SDK is native and not served here): a
// plain list of Variant values, written from the app's callers.
package com.carto.core;

import java.util.ArrayList;
import java.util.List;

public class VariantVector {
    private final List<Variant> list = new ArrayList<>();

    public long size() {
        return list.size();
    }

    public void add(Variant value) {
        list.add(value);
    }

    public Variant get(int i) {
        return list.get(i);
    }

    @Override
    public String toString() {
        return list.toString();
    }
}
