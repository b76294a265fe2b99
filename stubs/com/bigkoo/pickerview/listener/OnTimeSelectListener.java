package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/**
 * Small replacement for OnTimeSelectListener of Android-PickerView 4.x (not served here): the
 * date chosen in a TimePickerView, with the confirm button as v.
 */
public interface OnTimeSelectListener {

    void onTimeSelect(Date date, View v);
}
