/*
 * Gives SelectTagAdapter the item_chechang layout and the text for each tag, which is the entry's
 * name field.
 */
package com.dorrivik.hydriver.adapter;

import android.content.Context;

import com.dorrivik.hydriver.R;
import com.dorrivik.hydriver.bean.DataListBean;

import java.util.List;

/**
 * 编辑车辆页的车长（一级车型分类，getCarCate1List）单选格：显示 name。
 */
public class CheChangAdapter extends SelectTagAdapter {

    public CheChangAdapter(Context context, List<DataListBean> list) {
        super(context, list, R.layout.item_chechang);
    }

    @Override
    protected String text(DataListBean bean) {
        return bean.name;
    }
}
