// Stand-in for the XUI library's XGridLayoutManager (not served here): a GridLayoutManager that survives the
// RecyclerView "inconsistency detected" crash when data changes during layout, written from its callers.
package com.xuexiang.xui.adapter.recyclerview;

import android.content.Context;
import android.util.Log;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class XGridLayoutManager extends GridLayoutManager {

    public XGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.w("XGridLayoutManager", "layout skipped while the data changed", e);
        }
    }
}
