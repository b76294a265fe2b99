package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;

/**
 * Small replacement for TimePickerBuilder of Android-PickerView 4.x (not served here): collects
 * the options the app sets and builds a {@link TimePickerView}. isCenterLabel only styles and is
 * ignored (each row shows its own label).
 */
public class TimePickerBuilder {

    private final Context context;
    private final OnTimeSelectListener listener;
    private boolean[] type = {true, true, true, true, true, true};
    private Calendar startDate;
    private Calendar endDate;
    private Calendar date;
    private String cancelText;
    private String submitText;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** 年、月、日、时、分、秒 是否显示 */
    public TimePickerBuilder setType(boolean[] type) {
        this.type = type;
        return this;
    }

    /** null 表示不限 */
    public TimePickerBuilder setRangDate(Calendar startDate, Calendar endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
        return this;
    }

    public TimePickerBuilder setDate(Calendar date) {
        this.date = date;
        return this;
    }

    public TimePickerBuilder setCancelText(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public TimePickerBuilder setSubmitText(String submitText) {
        this.submitText = submitText;
        return this;
    }

    public TimePickerBuilder isCenterLabel(boolean centerLabel) {
        return this;
    }

    public TimePickerView build() {
        return new TimePickerView(context, listener, type, startDate, endDate, date, cancelText, submitText);
    }
}
