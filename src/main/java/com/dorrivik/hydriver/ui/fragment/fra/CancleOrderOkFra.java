/*
 * Confirmation shown once an order has been cancelled; its only action, tvHome, closes the host
 * activity.
 */
package com.dorrivik.hydriver.ui.fragment.fra;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorrivik.hydriver.R;
import com.dorrivik.hydriver.ui.fragment.TitleFragment;

/**
 * 订单已取消（BuChongFra 取消成功后打开，Bundle "orderId"）
 */
public class CancleOrderOkFra extends TitleFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_cancel_order_ok, container, false);
        // The orderId argument is not read here. finishSelf ends NaviActivity and returns to the
        // screen below.
        rootView.findViewById(R.id.tvHome).setOnClickListener(v -> act.finishSelf());
        return rootView;
    }

    @Override
    public String getTitleName() {
        return "取消订单";
    }
}
