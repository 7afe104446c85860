// Stand-in for the CARTO Mobile SDK's EditableVectorLayer (the SDK is native and not served
// here): the app uses it as a plain vector layer and does its own editing. Written from the app's
// callers.
package com.carto.layers;

import com.carto.datasources.LocalVectorDataSource;

public class EditableVectorLayer extends VectorLayer {
    public EditableVectorLayer(LocalVectorDataSource dataSource) {
        super(dataSource);
    }
}
