/*
 * Confirmation screen shown after face authentication, titled "认证成功"; its tvHome button only
 * closes the host activity.
 */
package com.dorrivik.hydriver.ui.fragment.fra;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorrivik.hydriver.R;
import com.dorrivik.hydriver.ui.fragment.TitleFragment;

/**
 * 人脸认证成功
 */
public class AuthOkFra extends TitleFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_auth_ok, container, false);
        // finishSelf just finishes NaviActivity, which returns to whatever screen was below it.
        rootView.findViewById(R.id.tvHome).setOnClickListener(v -> act.finishSelf());
        return rootView;
    }

    @Override
    public String getTitleName() {
        return "认证成功";
    }
}
