package com.welronex.aifarm.view.phonecode.recyclerviewfastscroll;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The fast scroller of the country picker dialog (layout_picker_dialog). The copy that lived in this package is
 * gone; this joins the layout and its binding to the one served with com.hbb20:ccp
 * (com.futuremind.recyclerviewfastscroll), which drags the list through setRecyclerView.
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
