/*
 * Gives SelectTagAdapter the item_edit_chexing layout and the text for each tag, which is the
 * entry's title field.
 */
package com.dorrivik.hydriver.adapter;

import android.content.Context;

import com.dorrivik.hydriver.R;
import com.dorrivik.hydriver.bean.DataListBean;

import java.util.List;

/**
 * 编辑车辆页的车型多选格：显示 title（getXiangcChexList 的字符串）。
 */
public class ChexingAdapter extends SelectTagAdapter {

    public ChexingAdapter(Context context, List<DataListBean> list) {
        super(context, list, R.layout.item_edit_chexing);
    }

    @Override
    protected String text(DataListBean bean) {
        return bean.title;
    }
}
