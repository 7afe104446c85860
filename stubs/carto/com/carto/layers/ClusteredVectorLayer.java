// Stand-in for the CARTO Mobile SDK's ClusteredVectorLayer (the SDK is native and not served
// here): keeps its cluster builder and distance; clustering is a drawing matter, so the stand-in
// map shows and picks the single elements. Written from the app's callers.
package com.carto.layers;

import com.carto.datasources.LocalVectorDataSource;

public class ClusteredVectorLayer extends VectorLayer {
    private final ClusterElementBuilder clusterElementBuilder;
    private volatile float minimumClusterDistance = 100;

    public ClusteredVectorLayer(LocalVectorDataSource dataSource, ClusterElementBuilder clusterElementBuilder) {
        super(dataSource);
        this.clusterElementBuilder = clusterElementBuilder;
    }

    public float getMinimumClusterDistance() {
        return minimumClusterDistance;
    }

    public void setMinimumClusterDistance(float minimumClusterDistance) {
        this.minimumClusterDistance = minimumClusterDistance;
    }
}
