/*
 * Shows a centered, title-less dialog whose hint text is the price string given to setData, and
 * reports each close back through OnButtonClick. setData must run before show, so that price is
 * set when onCreateView fills tvHint and onDismiss has a listener to call. The window styling is
 * applied in onResume, and onDestroyView releases the binding created in onCreateView.
 */
package com.dorrivik.hydriver.ui.fragment.dialog;

import android.content.DialogInterface;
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
import com.dorrivik.hydriver.bean.DataListBean;
import com.dorrivik.hydriver.utils.AppUtil;

import java.util.ArrayList;
import java.util.List;

public class EditPhoneOkDialogFra extends DialogFragment implements View.OnClickListener{
    Unbinder unbinder;
    @BindView(R.id.tvHint)
    TextView tvHint;
    View frView;
    Window window;



    private OnButtonClick onButtonClick;
    private List<DataListBean> listBeans=new ArrayList<>();
    private String price;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        frView = inflater.inflate(R.layout.dialog_edit_phone_ok,null,false);
        unbinder = ButterKnife.bind(this, frView);
        // price is read only from the field and is not saved in the bundle, so after the system
        // recreates the fragment it is null.
        tvHint.setText(price);
        return frView;
    }

    /**
     * Runs on every dismissal, so the caller gets one onClick("") per close. onButtonClick must be
     * non-null. (A listener set on the dialog here would be replaced by DialogFragment's own.)
     */
    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        onButtonClick.onClick("");
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Returns this for chaining; the listener argument becomes the target of the onClick("") call
     * in onDismiss.
     */
    public EditPhoneOkDialogFra setData(String price, OnButtonClick onButtonClick){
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
        layoutParams.gravity= Gravity.CENTER;
        // The width is the full screen width because the layout was inflated without a parent,
        // which drops its own layout width.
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
        super.onDestroyView();
        unbinder.unbind();
    }
}
