// Stand-in for the XUI library's WheelView (not served here): a scroll wheel over a WheelAdapter, shown with
// the platform NumberPicker, written from its callers.
package com.xuexiang.xui.widget.picker.wheelview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.NumberPicker;

import com.xuexiang.xui.widget.picker.wheelview.adapter.WheelAdapter;

public class WheelView extends FrameLayout {

    private final NumberPicker mPicker;
    private WheelAdapter mAdapter;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The items are drawn by the platform NumberPicker, not by the library's own drawn wheel,
        // so the library's wheel styling has no effect. The wheel never wraps around here.
        mPicker = new NumberPicker(context);
        mPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        mPicker.setWrapSelectorWheel(false);
        addView(mPicker, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public WheelAdapter getAdapter() {
        return mAdapter;
    }

    /** Shows the adapter's items and selects the first one. */
    public void setAdapter(WheelAdapter adapter) {
        mAdapter = adapter;
        int count = adapter == null ? 0 : adapter.getItemsCount();
        mPicker.setDisplayedValues(null);
        mPicker.setMinValue(0);
        mPicker.setMaxValue(Math.max(0, count - 1));
        if (count > 0) {
            String[] labels = new String[count];
            for (int i = 0; i < count; i++) {
                labels[i] = String.valueOf(adapter.getItem(i));
            }
            mPicker.setDisplayedValues(labels);
        }
        mPicker.setValue(0);
        mPicker.setWrapSelectorWheel(false);
    }

    public int getItemsCount() {
        return mAdapter == null ? 0 : mAdapter.getItemsCount();
    }

    public int getCurrentItem() {
        return mPicker.getValue();
    }

    public void setCurrentItem(int index) {
        mPicker.setValue(Math.max(0, Math.min(index, mPicker.getMaxValue())));
    }
}
