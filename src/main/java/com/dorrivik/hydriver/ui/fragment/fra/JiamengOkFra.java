/*
 * Confirmation shown after certification data has been submitted; the ButterKnife-bound tvLook
 * button closes the host activity.
 */
package com.dorrivik.hydriver.ui.fragment.fra;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.hydriver.R;
import com.dorrivik.hydriver.ui.fragment.TitleFragment;

/**
 * 认证资料已提交，等待审核
 */
public class JiamengOkFra extends TitleFragment implements View.OnClickListener {

    @BindView(R.id.tvLook)
    TextView tvLook;
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_jiameng_ok, container, false);
        // The returned Unbinder is kept because the bindings made here must be cleared in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        tvLook.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvLook:
                act.finishSelf();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears tvLook once the view is destroyed. bind runs again on the next onCreateView, so
        // each bind is matched by exactly one unbind.
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "提交成功";
    }
}
