/*
 * Gives SelectTagAdapter the item_zhujia layout and, through text, takes each cell's label from
 * the bean's title.
 */
package com.dorrivik.hydriver.adapter;

import android.content.Context;

import com.dorrivik.hydriver.R;
import com.dorrivik.hydriver.bean.DataListBean;

import java.util.List;

/**
 * 报价弹窗的快捷金额（getChumoneyLabelList）单选格：显示 title。
 */
public class ZhuijiaAdapter extends SelectTagAdapter {

    public ZhuijiaAdapter(Context context, List<DataListBean> list) {
        super(context, list, R.layout.item_zhujia);
    }

    @Override
    protected String text(DataListBean bean) {
        return bean.title;
    }
}
