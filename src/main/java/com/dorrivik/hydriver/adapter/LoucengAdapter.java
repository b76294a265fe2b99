/*
 * Floor picker on the shared tag grid, reusing the item_leibie layout; each cell shows louNum with
 * 楼 appended, so a louNum of "3" reads 3楼.
 */
package com.dorrivik.hydriver.adapter;

import android.content.Context;

import com.dorrivik.hydriver.R;
import com.dorrivik.hydriver.bean.DataListBean;

import java.util.List;

/**
 * 搬家计价的楼层单选格（getLoucList）：显示 louNum + "楼"。
 * R.java 没有楼层自己的 item 布局，借用同样是标签格的 item_leibie。
 */
public class LoucengAdapter extends SelectTagAdapter {

    public LoucengAdapter(Context context, List<DataListBean> list) {
        super(context, list, R.layout.item_leibie);
    }

    @Override
    protected String text(DataListBean bean) {
        return bean.louNum + "楼";
    }
}
