// Stand-in for the XUI library's XLinearLayoutManager (not served here): a LinearLayoutManager that survives the
// RecyclerView "inconsistency detected" crash when data changes during layout, written from its callers.
package com.xuexiang.xui.adapter.recyclerview;

import android.content.Context;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class XLinearLayoutManager extends LinearLayoutManager {

    public XLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.w("XLinearLayoutManager", "layout skipped while the data changed", e);
        }
    }
}
