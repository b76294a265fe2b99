/*
 * Shows each tag's title using the shared tag grid with the item_leibie layout; colours, click
 * handling and the isSelect flag all come from SelectTagAdapter.
 */
package com.dorrivik.hydriver.adapter;

import android.content.Context;

import com.dorrivik.hydriver.R;
import com.dorrivik.hydriver.bean.DataListBean;

import java.util.List;

/**
 * 类别标签（货物类别、搬运服务、到达原因）：显示 title。
 * 单选还是多选由页面决定。
 */
public class LeibieAdapter extends SelectTagAdapter {

    public LeibieAdapter(Context context, List<DataListBean> list) {
        super(context, list, R.layout.item_leibie);
    }

    @Override
    protected String text(DataListBean bean) {
        return bean.title;
    }
}
