/*
 * Shows a screen with a single tvHome button that finishes the host activity through act.
 * onCreateView inflates fra_daiban_detail_ok, binds tvHome, and wires the click. onDestroyView
 * releases the binding again.
 */
package com.dorrivik.hydriver.ui.fragment.fra;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.hydriver.R;
import com.dorrivik.hydriver.ui.fragment.TitleFragment;

/**
 * 补充过期证件
 */
public class DaibanDetailOkFra extends TitleFragment implements View.OnClickListener {
    @BindView(R.id.tvHome)
    TextView tvHome;
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // In pan mode the window shifts instead of resizing when the soft keyboard opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        rootView = inflater.inflate(R.layout.fra_daiban_detail_ok, container, false);
        // Binding has to happen before initView, because tvHome stays null until ButterKnife fills
        // it.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    public void initView() {
        tvHome.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // tvHome is the only view registered with this listener, so it is the only case handled.
        switch (v.getId()) {
            case R.id.tvHome:
                act.finishSelf();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after the view is destroyed nulls tvHome, so the fragment does not keep the
        // old view alive.
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "补充过期证件";
    }
}
