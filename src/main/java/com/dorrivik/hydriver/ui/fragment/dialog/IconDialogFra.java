/*
 * Shows a full-width dialog with no title, anchored at the bottom, offering two choices. Tapping
 * tvXiangce passes an empty string to the listener from setData and closes the dialog, while
 * tvCanel only closes it. ButterKnife binds both views in onCreateView and releases them in
 * onDestroyView. Each time the dialog resumes, onResume sets the window's transparent background,
 * animation, bottom gravity and full screen width.
 */
package com.dorrivik.hydriver.ui.fragment.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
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

/**
 * Description:
 * 头像
 */
public class IconDialogFra extends DialogFragment implements View.OnClickListener {
    View frView;
    Unbinder unbinder;

    @BindView(R.id.tvXiangce)
    TextView tvXiangce;
    @BindView(R.id.tvCanel)
    TextView tvCanel;



    Window window;

    private OnButtonClick onButtonClick;
    private List<DataListBean> listBeans = new ArrayList<>();

    private String price;


    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        frView = inflater.inflate(R.layout.dialog_icon, null);
        unbinder = ButterKnife.bind(this, frView);
        // Both choices share this fragment as their listener, and onClick tells them apart by view
        // id.
        tvCanel.setOnClickListener(this);
        tvXiangce.setOnClickListener(this);
        return frView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvCanel:
                dismiss();
                break;
            case R.id.tvXiangce:
                // The callback runs first and dismiss second, so the caller reacts while the
                // dialog is still showing. A null listener throws before the dialog closes.
                onButtonClick.onClick("");
                dismiss();
                break;
        }
    }

    /**
     * Stores the listener and price and returns this, so setData can be chained before showing the
     * dialog.
     */
    public IconDialogFra setData(String price,OnButtonClick onButtonClick) {
        this.onButtonClick=onButtonClick;
        this.price=price;
        return this;
    }

    public interface OnButtonClick {
        void onClick(String duanxinin);
    }



    @Override
    public void onResume() {
        super.onResume();
        //此处可以设置dialog显示的位置
        window = getDialog().getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent); //设置窗口背景为透明
        window.setWindowAnimations(R.style.ani_bottom);  //设置窗口动画

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;                     //显示在底部
        // Bottom gravity with the full screen width makes the dialog span the bottom edge of the
        // screen.
        lp.width = AppUtil.getScreenWidth(getContext()) * 1; //设置宽度
        window.setAttributes(lp);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls tvXiangce and tvCanel after the view is destroyed. A new onCreateView binds them
        // again.
        unbinder.unbind();
    }
}
