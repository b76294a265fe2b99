package com.contrarywind.adapter;

/**
 * Small replacement for WheelAdapter of Android-PickerView 4.x (not served here): the items a
 * {@link com.contrarywind.view.WheelView} shows.
 */
public interface WheelAdapter<T> {

    int getItemsCount();

    T getItem(int index);
}
