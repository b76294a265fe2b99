/*
 * Shows a centered, title-less dialog with two text values: yuanyin as given, and xuanxiang with
 * its last character removed. The caller supplies both through setData before showing it.
 * onSaveInstanceState stores them in the bundle, so onCreateView can restore them when the
 * fragment is recreated. The single tvEnter button only dismisses, and onDestroyView releases the
 * ButterKnife binding made in onCreateView.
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

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.hydriver.R;
import com.dorrivik.hydriver.utils.AppUtil;

public class BurenkeDialogFra extends DialogFragment implements View.OnClickListener{
    Unbinder unbinder;
    @BindView(R.id.tvEnter)
    TextView tvEnter;
    View frView;
    Window window;
    @BindView(R.id.tvXuanxiang)
    TextView tvXuanxiang;
    @BindView(R.id.tvYuanyin)
    TextView tvYuanyin;
    private OnButtonClick onButtonClick;
    private String yuanyin;
    private String xuanxiang;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // This must come before the dialog's content is set, which DialogFragment does after
        // onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        frView = inflater.inflate(R.layout.dialog_burenke,null,false);
        unbinder = ButterKnife.bind(this, frView);
        // Values from setData are lost when the system recreates the fragment; this restores the
        // copies saved in onSaveInstanceState.
        if (savedInstanceState != null) {
            yuanyin = savedInstanceState.getString("yuanyin");
            xuanxiang = savedInstanceState.getString("xuanxiang");
        }
        tvYuanyin.setText(yuanyin);
        // xuanxiang must be non-null and non-empty here; its last character is dropped, so "A,B,"
        // displays as "A,B".
        tvXuanxiang.setText(xuanxiang.substring(0,xuanxiang.length()-1));
        tvEnter.setOnClickListener(this);
        return frView;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.tvEnter:
                dismiss();
                break;
        }
    }

    /**
     * Returns this so the call can be chained before show().
     */
    public BurenkeDialogFra setData(String yuanyin,String xuanxiang){
        this.yuanyin=yuanyin;
        this.xuanxiang=xuanxiang;
        return this;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("yuanyin", yuanyin);
        outState.putString("xuanxiang", xuanxiang);
    }

    @Override
    public void onResume() {
        super.onResume();
        //获取window
        window = getDialog().getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.ani_bottom);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        //设置居中
        layoutParams.gravity = Gravity.CENTER;
        // The layout was inflated without a parent, so its width comes from here: the full screen
        // width, applied each time the fragment resumes.
        layoutParams.width = AppUtil.getScreenWidth(getContext());

        window.setAttributes(layoutParams);
    }
    /**
     * 接口回调
     */
    public interface OnButtonClick {
        void onClick(String s);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
