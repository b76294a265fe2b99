/*
 * Shows a bottom-anchored payment sheet that displays a price, lets the user switch between two
 * payment option rows, and reports the chosen option through a callback. Callers configure it with
 * setData before showing it. onCreateView reads the stored price, and the pay button calls the
 * stored callback. Each tap on an option row updates payType and swaps the two check icons so the
 * tapped row shows the selected icon and the other row shows the unselected one. The pay button
 * hands payType to the callback and closes the dialog, onResume restyles the dialog window, and
 * onDestroyView releases the view bindings made in onCreateView.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.hydriver.R;
import com.dorrivik.hydriver.bean.DataListBean;
import com.dorrivik.hydriver.utils.AppUtil;

import java.util.ArrayList;
import java.util.List;

public class PayDialogFra extends DialogFragment implements View.OnClickListener {
    @BindView(R.id.imDismiss)
    ImageView imDismiss;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.imWechat)
    ImageView imWechat;
    @BindView(R.id.llWechat)
    LinearLayout llWechat;
    @BindView(R.id.imAlipay)
    ImageView imAlipay;
    @BindView(R.id.llAlipay)
    LinearLayout llAlipay;
    @BindView(R.id.tvPay)
    TextView tvPay;
    /**
     * Holds the binding made in onCreateView; unbinding it in onDestroyView nulls the view fields
     * above.
     */
    Unbinder unbinder;

    View frView;
    Window window;
    private OnButtonClick onButtonClick;
    private List<DataListBean> listBeans = new ArrayList<>();
    /**
     * Starts as "1", so pressing pay without touching either row reports "1".
     */
    private String payType = "1";//1微信 2支付宝
    private String price;

    public interface OnButtonClick {
        void onClick(String payType);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The title feature is requested here, before the dialog receives its content view,
        // because Android rejects this request once content has been set.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        frView = inflater.inflate(R.layout.dialog_pay, null);
        unbinder = ButterKnife.bind(this, frView);

        // price is whatever setData stored before the view was created; calling setData afterwards
        // does not refresh this text.
        tvPrice.setText(price);

        llWechat.setOnClickListener(this);
        llAlipay.setOnClickListener(this);
        tvPay.setOnClickListener(this);
        imDismiss.setOnClickListener(this);

        return frView;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imDismiss:
                dismiss();
                break;
            case R.id.llWechat:
                payType = "1";
                imWechat.setImageResource(R.mipmap.ic_qixiao_true);
                imAlipay.setImageResource(R.mipmap.ic_quxiao_false);
                break;
            case R.id.llAlipay:
                payType = "2";
                imWechat.setImageResource(R.mipmap.ic_quxiao_false);
                imAlipay.setImageResource(R.mipmap.ic_qixiao_true);
                break;
            case R.id.tvPay://去支付
                // The callback receives payType before dismiss runs, so the caller sees the last
                // row tapped; for example, tapping the Alipay row and then pay passes "2".
                onButtonClick.onClick(payType);
                dismiss();
                break;
        }
    }

    /**
     * Stores the price and callback and returns this so the call can be chained before showing the
     * dialog.
     */
    public PayDialogFra setData(String price, OnButtonClick onButtonClick) {
        this.onButtonClick = onButtonClick;
        this.price = price;
        return this;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, once the dialog window exists. The transparent background lets the
        // layout's own shape show, gravity pins the sheet to the bottom, and the width is set to
        // the full screen width because the view was inflated without a parent.
        window = getDialog().getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.ani_bottom);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = AppUtil.getScreenWidth(getContext());
        window.setAttributes(params);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views; the unbinder throws if it is unbound twice, and each
        // onCreateView creates a new one.
        unbinder.unbind();
    }

}
