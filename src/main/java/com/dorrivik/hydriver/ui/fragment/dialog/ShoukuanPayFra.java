/*
 * Bottom-anchored, full-width dialog with a transparent background that offers two payment rows.
 * Tapping llWechat sends "微信" to the callback and tapping llAlipay sends "支付宝"; the dialog then
 * closes. The dismiss icon only closes it. setData must supply the callback before either row is
 * tapped.
 */
package com.dorrivik.hydriver.ui.fragment.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.hydriver.R;
import com.dorrivik.hydriver.utils.AppUtil;

public class ShoukuanPayFra extends DialogFragment implements View.OnClickListener {

    Window window;
    View frView;
    Unbinder unbinder;
    @BindView(R.id.imDismiss)
    ImageView imDismiss;
    @BindView(R.id.llWechat)
    LinearLayout llWechat;
    @BindView(R.id.llAlipay)
    LinearLayout llAlipay;

    private OnButtonClick onButtonClick;



    public static interface OnButtonClick {
        /**
         * Receives the literal label of the chosen row.
         */
        public void onClick(String payType);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        frView = inflater.inflate(R.layout.dialog_shoukuan_pay, null);
        unbinder = ButterKnife.bind(this, frView);

        llWechat.setOnClickListener(this);
        llAlipay.setOnClickListener(this);
        imDismiss.setOnClickListener(this);

        return frView;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llWechat:
                //微信支付
                onButtonClick.onClick("微信");
                dismiss();
                break;
            case R.id.llAlipay:
                //支付宝支付
                onButtonClick.onClick("支付宝");
                dismiss();
                break;
            case R.id.imDismiss:
                dismiss();
                break;
        }
    }


    /**
     * Returns this so it can be chained before show.
     */
    public ShoukuanPayFra setData(OnButtonClick onButtonClick) {
        this.onButtonClick = onButtonClick;
        return this;
    }

    @Override
    public void onResume() {
        super.onResume();
        window = getDialog().getWindow();
        //view背景全透明
        window.setBackgroundDrawableResource(android.R.color.transparent);
        //进出场动画
        window.setWindowAnimations(R.style.ani_bottom);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        // Full screen width, so the layout spans the bottom edge.
        layoutParams.width = AppUtil.getScreenWidth(getContext());
        window.setAttributes(layoutParams);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
