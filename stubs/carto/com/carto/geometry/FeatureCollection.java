// Stand-in for the CARTO Mobile SDK's FeatureCollection (the SDK is native and not served here):
// only the feature count of a data source is read by the app. Written from the app's callers.
package com.carto.geometry;

public class FeatureCollection {
    private final int featureCount;

    public FeatureCollection(int featureCount) {
        this.featureCount = featureCount;
    }

    public int getFeatureCount() {
        return featureCount;
    }
}
