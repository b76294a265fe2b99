/*
 * Shows each tag's title in the item_pingjia layout, while selection colours and click forwarding
 * come from the shared SelectTagAdapter.
 */
package com.dorrivik.hydriver.adapter;

import android.content.Context;

import com.dorrivik.hydriver.R;
import com.dorrivik.hydriver.bean.DataListBean;

import java.util.List;

/**
 * 评价货主弹窗的标签单选格：显示 title。
 */
public class PingjiaAdapter extends SelectTagAdapter {

    public PingjiaAdapter(Context context, List<DataListBean> list) {
        super(context, list, R.layout.item_pingjia);
    }

    @Override
    protected String text(DataListBean bean) {
        return bean.title;
    }
}
