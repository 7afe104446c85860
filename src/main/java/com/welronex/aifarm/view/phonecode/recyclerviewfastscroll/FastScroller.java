package com.welronex.aifarm.view.phonecode.recyclerviewfastscroll;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The fast scroller of the country picker dialog (layout_picker_dialog). It is the
 * com.futuremind.recyclerviewfastscroll.FastScroller that com.hbb20:ccp brings in, under the class
 * name the layout and its binding use; that class drags the list through setRecyclerView.
 */
public class FastScroller extends com.futuremind.recyclerviewfastscroll.FastScroller {

    public FastScroller(Context context) {
        super(context);
    }

    public FastScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FastScroller(Context context, AttributeSet attrs, int style) {
        super(context, attrs, style);
    }
}
