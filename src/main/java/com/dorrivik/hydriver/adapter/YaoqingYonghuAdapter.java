/*
 * Reuses YaoqingSijiAdapter's binding, holder and click handling unchanged and only swaps in the
 * item_yaoqing_yonghu row layout.
 */
package com.dorrivik.hydriver.adapter;

import android.content.Context;

import com.dorrivik.hydriver.R;
import com.dorrivik.hydriver.bean.DataListBean;

import java.util.List;

/**
 * 我邀请的用户（findSijiShareuList：headImg、nickname、phone、date）。
 */
public class YaoqingYonghuAdapter extends YaoqingSijiAdapter {

    public YaoqingYonghuAdapter(Context context, List<DataListBean> list) {
        super(context, list, R.layout.item_yaoqing_yonghu);
    }
}
