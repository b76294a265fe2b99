/*
 * Shows a full-width dialog with no title, anchored at the bottom, that turns three values from
 * resultBean.result (dengMian, chaoDmoney and dengMaxMoney) into minute and price texts. Tapping
 * tvKaishi passes 开始计费 to the listener and closes the dialog, and tvShaodeng only closes it.
 * setData supplies the bean and listener. onCreateView binds and fills the views, onDestroyView
 * unbinds them, and onResume sets the window's look, bottom gravity and full width.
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
import com.dorrivik.hydriver.bean.ResultBean;
import com.dorrivik.hydriver.utils.AppUtil;

public class JifeiDialogFra extends DialogFragment implements View.OnClickListener {
    View frView;
    Unbinder unbinder;
    @BindView(R.id.tvShangxian)
    TextView tvShangxian;
    @BindView(R.id.tvYinei)
    TextView tvYinei;
    @BindView(R.id.tvYishang)
    TextView tvYishang;
    @BindView(R.id.tvKaishi)
    TextView tvKaishi;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvShaodeng)
    TextView tvShaodeng;

    Window window;

    private OnButtonClick onButtonClick;
    private ResultBean resultBean;


    /**
     * resultBean and its result must be set through setData before show. A dialog that the system
     * recreates has neither them nor the listener, so it closes, and the order screen opens it again.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        frView = inflater.inflate(R.layout.dialog_jifei, null);
        unbinder = ButterKnife.bind(this, frView);
        // Binding happens before this check, so onDestroyView can still unbind when the dialog
        // closes at once.
        if (resultBean == null) {
            dismiss();
            return frView;
        }
        // dengMian fills both threshold texts: for 10 they read 10分钟内 and 10分钟以上.
        // resultBean.result must also be non-null, or these lines throw.
        tvYinei.setText(resultBean.result.dengMian+"分钟内");
        tvYishang.setText(resultBean.result.dengMian+"分钟以上");
        // Concatenation prints each field in its string form with no rounding or formatting added.
        tvPrice.setText("每一分钟"+resultBean.result.chaoDmoney+"元（不足一分钟按照分钟计算）");
        tvShangxian.setText(resultBean.result.dengMaxMoney+"元");
        tvShaodeng.setOnClickListener(this);
        tvKaishi.setOnClickListener(this);
        return frView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvShaodeng:
                dismiss();
                break;
            case R.id.tvKaishi:
                // The callback runs before dismiss, so the caller acts while the dialog is still
                // attached. A null listener throws and the dialog stays open.
                onButtonClick.onClick("开始计费");
                dismiss();
                break;
        }
    }

    /**
     * Keeps references to the bean and the listener and returns this so showing can be chained.
     */
    public JifeiDialogFra setData(ResultBean listBeans,OnButtonClick onButtonClick) {
        this.onButtonClick=onButtonClick;
        this.resultBean=listBeans;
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
        lp.width = AppUtil.getScreenWidth(getContext()) * 1; //设置宽度
        window.setAttributes(lp);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinds the six views, including on the path where the dialog dismissed itself for lack
        // of data.
        unbinder.unbind();
    }
}
