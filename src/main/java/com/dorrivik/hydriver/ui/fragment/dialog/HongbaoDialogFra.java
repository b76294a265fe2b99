/*
 * Shows a centered, full-width dialog with no title that puts the text from setData into tvMoeny.
 * It reacts to two taps: tvYaoqing calls the caller's OnButtonClick with an empty string and then
 * closes, while imDismiss only closes. setData must run before the view is created so the text and
 * listener are in place. ButterKnife binds the views in onCreateView, and onDestroyView unbinds
 * them.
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
import com.dorrivik.hydriver.utils.AppUtil;

public class HongbaoDialogFra extends DialogFragment implements View.OnClickListener {
    View frView;
    Unbinder unbinder;
    @BindView(R.id.tvMoeny)
    TextView tvMoeny;
    @BindView(R.id.tvYaoqing)
    TextView tvYaoqing;
    @BindView(R.id.imDismiss)
    ImageView imDismiss;
    Window window;

    private OnButtonClick onButtonClick;

    private String yuanyin;



    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        frView = inflater.inflate(R.layout.dialog_hongbao, null);
        unbinder = ButterKnife.bind(this, frView);
        // yuanyin is read only here, so calling setData again later does not change a view that is
        // already showing.
        tvMoeny.setText(yuanyin);
        tvYaoqing.setOnClickListener(this);
        imDismiss.setOnClickListener(this);
        return frView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvYaoqing:
                // The callback runs before dismiss, so the caller handles the tap while the dialog
                // is still attached. A null listener throws here and the dialog stays open.
                onButtonClick.onClick("");
                dismiss();
                break;
            case R.id.imDismiss:
                dismiss();
                break;
        }
    }

    public HongbaoDialogFra setData(String yuanyin,OnButtonClick onButtonClick) {
        this.yuanyin=yuanyin;
        this.onButtonClick=onButtonClick;
        return this;
    }

    public interface OnButtonClick {
        void onClick(String state);
    }



    @Override
    public void onResume() {
        super.onResume();
        //此处可以设置dialog显示的位置
        window = getDialog().getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent); //设置窗口背景为透明
        window.setWindowAnimations(R.style.ani_bottom);  //设置窗口动画

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;                     //居中显示
        // Centered gravity plus full screen width places the dialog across the middle of the
        // screen.
        lp.width = AppUtil.getScreenWidth(getContext()) * 1; //设置宽度
        window.setAttributes(lp);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the three bound views, and onCreateView binds them again if the view is
        // recreated.
        unbinder.unbind();
    }
}
