/*
 * Shows a full-width dialog with no title, anchored at the bottom of the screen. Its single
 * action, tvKaishi, calls the listener given to setData with an empty string and then closes.
 * setData must be called before the tap can happen. ButterKnife binds tvKaishi in onCreateView and
 * unbinds it in onDestroyView, and onResume applies the transparent background, animation, bottom
 * gravity and width each time.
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
import com.dorrivik.hydriver.utils.AppUtil;

/**
 * Description:
 * 回单
 */
public class HuidanDialogFra extends DialogFragment implements View.OnClickListener {
    View frView;
    Unbinder unbinder;
    @BindView(R.id.tvKaishi)
    TextView tvKaishi;

    Window window;

    private OnButtonClick onButtonClick;


    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        frView = inflater.inflate(R.layout.dialog_huidan, null);
        unbinder = ButterKnife.bind(this, frView);
        tvKaishi.setOnClickListener(this);
        return frView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvKaishi:
                // The empty string is the only value passed, so a caller cannot tell taps apart by
                // the argument.
                onButtonClick.onClick("");
                dismiss();
                break;
        }
    }

    /**
     * Returns this so the call can be chained with showing the dialog.
     */
    public HuidanDialogFra setData(OnButtonClick onButtonClick) {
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
        lp.gravity = Gravity.BOTTOM;                     //显示在底部
        lp.width = AppUtil.getScreenWidth(getContext()) * 1; //设置宽度
        window.setAttributes(lp);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super, leaving tvKaishi null until the next onCreateView binds it again.
        unbinder.unbind();
    }
}
