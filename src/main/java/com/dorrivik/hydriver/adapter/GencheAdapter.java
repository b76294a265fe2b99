/*
 * Shows DataListBean items as tags in the item_genche layout, labelled with each bean's title; all
 * other behaviour comes from SelectTagAdapter, which gets each label through text().
 */
package com.dorrivik.hydriver.adapter;

import android.content.Context;

import com.dorrivik.hydriver.R;
import com.dorrivik.hydriver.bean.DataListBean;

import java.util.List;

/**
 * 横排的单选标签（跟车人数、装货地/卸货地）：显示 title。
 */
public class GencheAdapter extends SelectTagAdapter {

    public GencheAdapter(Context context, List<DataListBean> list) {
        super(context, list, R.layout.item_genche);
    }

    @Override
    protected String text(DataListBean bean) {
        // This reads title, whereas JijiaRuleAdapter labels the same bean type with name.
        return bean.title;
    }
}
