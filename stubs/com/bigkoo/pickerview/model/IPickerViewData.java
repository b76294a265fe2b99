package com.bigkoo.pickerview.model;

/**
 * Small replacement for IPickerViewData of Android-PickerView 4.x (not served here): an item that
 * gives its own text to a wheel.
 */
public interface IPickerViewData {

    String getPickerViewText();
}
