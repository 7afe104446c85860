// Stand-in for the XUI library's WheelAdapter (not served here): the items a WheelView shows, written from its
// callers.
package com.xuexiang.xui.widget.picker.wheelview.adapter;

public interface WheelAdapter<T> {

    int getItemsCount();

    T getItem(int index);

    int indexOf(T item);
}
