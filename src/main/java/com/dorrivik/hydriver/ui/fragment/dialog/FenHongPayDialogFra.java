/*
 * Shows a bottom payment sheet with the price, three selectable pay methods and a pay button, and
 * reports the chosen method to the caller. All the rows share onClick: each writes its code into
 * payType and swaps the three check images so that only its own shows the selected icon. Pressing
 * pay passes the current payType to onButtonClick and dismisses. setData must supply price and the
 * listener before the sheet is shown.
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

public class FenHongPayDialogFra extends DialogFragment implements View.OnClickListener{
    Unbinder unbinder;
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
    @BindView(R.id.imYue)
    ImageView imYue;
    @BindView(R.id.llYue)
    LinearLayout llYue;
    @BindView(R.id.tvPay)
    TextView tvPay;
    View frView;
    Window window;



    private OnButtonClick onButtonClick;
    private List<DataListBean> listBeans=new ArrayList<>();
    /**
     * Defaults to "1", the code the wechat row also sets, so paying without touching a row sends
     * "1".
     */
    private String payType="1";
    private String price;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        frView = inflater.inflate(R.layout.dialog_pay_fenhong,null,false);
        unbinder = ButterKnife.bind(this, frView);
        tvPrice.setText(price);
        llWechat.setOnClickListener(this);
        llAlipay.setOnClickListener(this);
        llYue.setOnClickListener(this);
        tvPay.setOnClickListener(this);
        imDismiss.setOnClickListener(this);
        return frView;
    }

    @Override
    public void onClick(View view) {
        // The codes are strings: wechat "1", alipay "2", yue "3". Tapping alipay and then yue
        // leaves payType at "3" with only imYue selected.
        switch (view.getId()) {
            case R.id.imDismiss:
                dismiss();
                break;

            case R.id.llAlipay:
                payType="2";
                imWechat.setImageResource(R.mipmap.ic_quxiao_false);
                imYue.setImageResource(R.mipmap.ic_quxiao_false);
                imAlipay.setImageResource(R.mipmap.ic_qixiao_true);
                break;
            case R.id.llWechat:
                payType="1";
                imWechat.setImageResource(R.mipmap.ic_qixiao_true);
                imAlipay.setImageResource(R.mipmap.ic_quxiao_false);
                imYue.setImageResource(R.mipmap.ic_quxiao_false);
                break;

            case R.id.llYue:
                payType="3";
                imWechat.setImageResource(R.mipmap.ic_quxiao_false);
                imAlipay.setImageResource(R.mipmap.ic_quxiao_false);
                imYue.setImageResource(R.mipmap.ic_qixiao_true);
                break;

            case R.id.tvPay:
                // onButtonClick must be non-null; it is set only by setData.
                onButtonClick.onClick(payType);
                dismiss();
                break;
        }
    }

    /**
     * Returns this so it can be chained before show(); price is shown as given and is not saved in
     * the bundle.
     */
    public FenHongPayDialogFra setData(String price,OnButtonClick onButtonClick){
        this.onButtonClick=onButtonClick;
       this.price=price;
        return this;
    }


    @Override
    public void onResume() {
        super.onResume();
        //获取window
        window=  getDialog().getWindow();

        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.ani_bottom);

        WindowManager.LayoutParams layoutParams= window.getAttributes();
        // The sheet is anchored to the bottom at full screen width, applied on every resume once
        // the dialog window exists.
        layoutParams.gravity= Gravity.BOTTOM;
        layoutParams.width= AppUtil.getScreenWidth(getContext());

        window.setAttributes(layoutParams);
    }

    /**
     * 接口回调
     */
    public interface OnButtonClick{
        void onClick(String s);
    }


    @Override
    public void onDestroyView() {
        // Releases the views bound in onCreateView; the binding throws if it is unbound twice.
        super.onDestroyView();
        unbinder.unbind();
    }
}
