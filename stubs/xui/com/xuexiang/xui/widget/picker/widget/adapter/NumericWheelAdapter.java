// Stand-in for the XUI library's NumericWheelAdapter (not served here): the whole numbers from min to max for a
// WheelView, written from its callers.
package com.xuexiang.xui.widget.picker.widget.adapter;

import com.xuexiang.xui.widget.picker.wheelview.adapter.WheelAdapter;

public class NumericWheelAdapter implements WheelAdapter<Integer> {

    private final int mMinValue;
    private final int mMaxValue;

    public NumericWheelAdapter(int minValue, int maxValue) {
        mMinValue = minValue;
        mMaxValue = maxValue;
    }

    @Override
    public int getItemsCount() {
        return mMaxValue - mMinValue + 1;
    }

    @Override
    public Integer getItem(int index) {
        if (index >= 0 && index < getItemsCount()) {
            return mMinValue + index;
        }
        return 0;
    }

    @Override
    public int indexOf(Integer item) {
        if (item == null || item < mMinValue || item > mMaxValue) {
            return -1;
        }
        return item - mMinValue;
    }
}
