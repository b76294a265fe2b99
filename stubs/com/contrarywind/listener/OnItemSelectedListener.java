package com.contrarywind.listener;

/**
 * Small replacement for OnItemSelectedListener of Android-PickerView 4.x (not served here):
 * called when the chosen row of a WheelView changes.
 */
public interface OnItemSelectedListener {

    void onItemSelected(int index);
}
