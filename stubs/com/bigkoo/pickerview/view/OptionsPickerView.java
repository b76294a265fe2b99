package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.view.WheelView;

import java.util.List;

/**
 * Small replacement for OptionsPickerView of Android-PickerView 4.x (not served here): up to three
 * linked wheels (the second lists options2Items.get(first), the third
 * options3Items.get(first).get(second)); confirm gives the chosen positions to the
 * OnOptionsSelectListener. Items that implement IPickerViewData show their own text.
 */
public class OptionsPickerView<T> extends BasePickerView {

    private final OnOptionsSelectListener listener;
    private final WheelView wheel1;
    private final WheelView wheel2;
    private final WheelView wheel3;
    private List<T> items1;
    private List<List<T>> items2;
    private List<List<List<T>>> items3;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, String title,
                             int dividerColor) {
        super(context, title, null, null);
        this.listener = listener;
        wheel1 = addWheel();
        wheel2 = addWheel();
        wheel3 = addWheel();
        for (WheelView wheel : new WheelView[]{wheel1, wheel2, wheel3}) {
            wheel.setDividerColor(dividerColor);
        }
        wheel1.setOnItemSelectedListener(index -> fill2());
        wheel2.setOnItemSelectedListener(index -> fill3());
    }

    /** Second and third levels may be null: the picker then has fewer wheels. */
    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        items1 = options1Items;
        items2 = options2Items;
        items3 = options3Items;
        wheel2.setVisibility(items2 == null ? View.GONE : View.VISIBLE);
        wheel3.setVisibility(items3 == null ? View.GONE : View.VISIBLE);
        wheel1.setAdapter(new ArrayWheelAdapter<>(items1));
        wheel1.setCurrentItem(0);
        fill2();
    }

    private void fill2() {
        if (items2 != null) {
            int i1 = wheel1.getCurrentItem();
            wheel2.setAdapter(new ArrayWheelAdapter<>(i1 < items2.size() ? items2.get(i1) : null));
            wheel2.setCurrentItem(0);
        }
        fill3();
    }

    private void fill3() {
        if (items3 != null) {
            int i1 = wheel1.getCurrentItem();
            int i2 = wheel2.getCurrentItem();
            List<T> list = null;
            if (i1 < items3.size() && i2 < items3.get(i1).size()) {
                list = items3.get(i1).get(i2);
            }
            wheel3.setAdapter(new ArrayWheelAdapter<>(list));
            wheel3.setCurrentItem(0);
        }
    }

    @Override
    protected void onSubmit(View v) {
        // 没有数据时没有可选的，不回调
        if (listener == null || items1 == null || items1.isEmpty()) {
            // Here a null or empty first level stops the callback, unlike Android-PickerView,
            // whose confirm calls any set listener with the current wheel positions regardless of
            // the data.
            return;
        }
        listener.onOptionsSelect(wheel1.getCurrentItem(),
                items2 == null ? 0 : wheel2.getCurrentItem(),
                items3 == null ? 0 : wheel3.getCurrentItem(), v);
    }
}
