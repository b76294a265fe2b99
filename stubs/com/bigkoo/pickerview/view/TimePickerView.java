package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Small replacement for TimePickerView of Android-PickerView 4.x (not served here): wheels for
 * the fields switched on by type (year, month, day, hour, minute, second); confirm gives the
 * chosen date to the OnTimeSelectListener. Fields without a wheel keep the value of the start
 * date; the result is kept inside the range. The wheels keep their place between shows.
 */
public class TimePickerView extends BasePickerView {

    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final OnTimeSelectListener listener;
    private final Calendar start;
    private final Calendar end;
    private final WheelView[] wheels = new WheelView[6];
    /** 当前的年、月(1-12)、日、时、分、秒 */
    private final int[] values = new int[6];

    public TimePickerView(Context context, OnTimeSelectListener listener, boolean[] type,
                          Calendar startDate, Calendar endDate, Calendar date,
                          String cancelText, String submitText) {
        super(context, "", cancelText, submitText);
        this.listener = listener;
        start = startDate != null ? (Calendar) startDate.clone() : yearStart(1900);
        end = endDate != null ? (Calendar) endDate.clone() : yearEnd(2100);
        Calendar c = date != null ? (Calendar) date.clone() : Calendar.getInstance();
        c = limit(c);
        values[0] = c.get(Calendar.YEAR);
        values[1] = c.get(Calendar.MONTH) + 1;
        for (int f = 2; f < 6; f++) {
            values[f] = c.get(FIELDS[f]);
        }
        for (int f = 0; f < 6; f++) {
            if (type == null || (f < type.length && type[f])) {
                final int field = f;
                wheels[f] = addWheel();
                wheels[f].setOnItemSelectedListener(index -> {
                    values[field] = min(field) + index;
                    if (field < 2) {
                        // 年、月变了，日的范围跟着变
                        values[2] = Math.min(values[2], max(2));
                        fill(2);
                    }
                });
                fill(f);
            }
        }
    }

    /**
     * Only the year wheel follows the range: the month, day and time wheels always run over their
     * full span, even in the first and last year. The library narrows them in those years. Here a
     * date outside the range is only pulled back by limit when confirm is pressed.
     */
    private int min(int f) {
        if (f == 0) {
            return start.get(Calendar.YEAR);
        }
        return f < 3 ? 1 : 0;
    }

    private int max(int f) {
        switch (f) {
            case 0:
                return end.get(Calendar.YEAR);
            case 1:
                return 12;
            case 2:
                Calendar c = Calendar.getInstance();
                c.clear();
                c.set(values[0], values[1] - 1, 1);
                return c.getActualMaximum(Calendar.DAY_OF_MONTH);
            case 3:
                return 23;
            default:
                return 59;
        }
    }

    private void fill(int f) {
        if (wheels[f] == null) {
            return;
        }
        List<String> items = new ArrayList<>();
        for (int v = min(f); v <= max(f); v++) {
            items.add(v + LABELS[f]);
        }
        wheels[f].setAdapter(new ArrayWheelAdapter<>(items));
        wheels[f].setCurrentItem(values[f] - min(f));
    }

    @Override
    protected void onSubmit(View v) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(values[0], values[1] - 1, Math.min(values[2], max(2)), values[3], values[4], values[5]);
        if (listener != null) {
            listener.onTimeSelect(limit(c).getTime(), v);
        }
    }

    private Calendar limit(Calendar c) {
        if (c.before(start)) {
            return (Calendar) start.clone();
        }
        if (c.after(end)) {
            return (Calendar) end.clone();
        }
        return c;
    }

    private static Calendar yearStart(int year) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, Calendar.JANUARY, 1);
        return c;
    }

    private static Calendar yearEnd(int year) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, Calendar.DECEMBER, 31, 23, 59, 59);
        return c;
    }
}
