/*
 * Centered, full-width dialog with a transparent background that offers two choices. Tapping
 * tvPingtai passes "平台收款" to the callback and tapping tvSixia passes "私下收款"; the dialog then
 * closes. The dismiss icon only closes it. setData supplies the callback and a price and must be
 * called before a choice is tapped.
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
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.hydriver.R;
import com.dorrivik.hydriver.bean.DataListBean;
import com.dorrivik.hydriver.utils.AppUtil;

import java.util.ArrayList;
import java.util.List;

public class ShoukuanDialogFra extends DialogFragment implements View.OnClickListener {

    Window window;
    View frView;
    Unbinder unbinder;
    @BindView(R.id.imDismiss)
    ImageView imDismiss;
    @BindView(R.id.tvPingtai)
    TextView tvPingtai;
    @BindView(R.id.tvSixia)
    TextView tvSixia;
    private OnButtonClick onButtonClick;
    private List<DataListBean> listBeans = new ArrayList<>();
    private String price;


    public static interface OnButtonClick {
        /**
         * Receives the literal label of the chosen option.
         */
        public void onClick(String type);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        frView = inflater.inflate(R.layout.dialog_shoukuan, null);
        unbinder = ButterKnife.bind(this, frView);

        imDismiss.setOnClickListener(this);
        tvPingtai.setOnClickListener(this);
        tvSixia.setOnClickListener(this);
        return frView;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imDismiss:
                dismiss();
                break;
            case R.id.tvPingtai:
                //平台收款
                onButtonClick.onClick("平台收款");
                dismiss();
                break;
            case R.id.tvSixia:
                //私下收款
                onButtonClick.onClick("私下收款");
                dismiss();
                break;

        }
    }

    /**
     * Returns this so it can be chained before show.
     */
    public ShoukuanDialogFra setData(String price, OnButtonClick onButtonClick) {
        this.onButtonClick = onButtonClick;
        this.price = price;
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
        // Centered, unlike the bottom-anchored sibling dialogs, though it uses the same animation
        // style.
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = AppUtil.getScreenWidth(getContext());
        window.setAttributes(layoutParams);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in onCreateView.
        unbinder.unbind();
    }
}
