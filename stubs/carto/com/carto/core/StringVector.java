// Stand-in for the CARTO Mobile SDK's StringVector (the SDK is native and not served here): a
// plain list of strings, written from the app's callers.
package com.carto.core;

import java.util.ArrayList;
import java.util.List;

public class StringVector {
    private final List<String> list = new ArrayList<>();

    public long size() {
        return list.size();
    }

    public void add(String value) {
        list.add(value);
    }

    public String get(int i) {
        return list.get(i);
    }
}
