// Stand-in for the CARTO Mobile SDK's ClusterElementBuilder (the SDK is native and not served
// here): the app's builder of one element for a cluster of elements. Written from the app's
// callers.
package com.carto.layers;

import com.carto.core.MapPos;
import com.carto.vectorelements.VectorElement;
import com.carto.vectorelements.VectorElementVector;

public abstract class ClusterElementBuilder {
    public abstract VectorElement buildClusterElement(MapPos mapPos, VectorElementVector elements);
}
