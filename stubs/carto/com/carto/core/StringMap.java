// Stand-in for the CARTO Mobile SDK's StringMap (the SDK is native and not served here): a plain
// string-to-string map, written from the app's callers.
package com.carto.core;

import java.util.LinkedHashMap;
import java.util.Map;

public class StringMap {
    private final Map<String, String> map = new LinkedHashMap<>();

    public long size() {
        return map.size();
    }

    public String get(String key) {
        return map.get(key);
    }

    public void set(String key, String value) {
        map.put(key, value);
    }
}
