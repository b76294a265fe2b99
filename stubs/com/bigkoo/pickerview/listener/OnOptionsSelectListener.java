package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * Small replacement for OnOptionsSelectListener of Android-PickerView 4.x (not served here): the
 * positions chosen on the three wheels of an OptionsPickerView (0 for a wheel not shown).
 */
public interface OnOptionsSelectListener {

    void onOptionsSelect(int options1, int options2, int options3, View v);
}
