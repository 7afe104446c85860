// Stand-in for the CARTO Mobile SDK's VectorLayer (the SDK is native and not served here): shows
// the elements of a local data source and hands taps on them to its click listener (called by the
// stand-in MapView). Written from the app's callers.
package com.carto.layers;

import com.carto.datasources.LocalVectorDataSource;

public class VectorLayer extends Layer {
    private final LocalVectorDataSource dataSource;
    private volatile VectorElementEventListener vectorElementEventListener;

    public VectorLayer(LocalVectorDataSource dataSource) {
        this.dataSource = dataSource;
    }

    public LocalVectorDataSource getDataSource() {
        return dataSource;
    }

    public VectorElementEventListener getVectorElementEventListener() {
        return vectorElementEventListener;
    }

    public void setVectorElementEventListener(VectorElementEventListener listener) {
        this.vectorElementEventListener = listener;
    }
}
