/*
 * Shows DataListBean items as tags in the item_jijiarule layout, labelled with each bean's name;
 * all other behaviour comes from SelectTagAdapter.
 */
package com.dorrivik.hydriver.adapter;

import android.content.Context;

import com.dorrivik.hydriver.R;
import com.dorrivik.hydriver.bean.DataListBean;

import java.util.List;

/**
 * 计价规则页横排的车型分类（一级、二级共用）：显示 name。
 */
public class JijiaRuleAdapter extends SelectTagAdapter {

    public JijiaRuleAdapter(Context context, List<DataListBean> list) {
        // This adapter differs from GencheAdapter only in this layout and in the field text()
        // reads.
        super(context, list, R.layout.item_jijiarule);
    }

    @Override
    protected String text(DataListBean bean) {
        return bean.name;
    }
}
