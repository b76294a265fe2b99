/*
 * Shows a bottom sheet listing the phone numbers for an order and hands the one tapped back to the
 * caller. setData must supply the ResultBean and the OnButtonClick before the fragment is shown.
 * onCreateView then builds listBeans with the order placer's phone first and each entry of
 * result.subs after it, and gives that list to a CallPhoneAdapter. Tapping a row that has a phone
 * calls onButtonClick.onClick with that number and closes the sheet; the close icon just
 * dismisses.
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

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.hydriver.R;
import com.dorrivik.hydriver.adapter.CallPhoneAdapter;
import com.dorrivik.hydriver.bean.DataListBean;
import com.dorrivik.hydriver.bean.ResultBean;
import com.dorrivik.hydriver.utils.AppUtil;
import com.dorrivik.hydriver.utils.StringUtil;
import com.dorrivik.hydriver.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class CallPhoneDialogFra extends DialogFragment implements View.OnClickListener{
    Unbinder unbinder;
    @BindView(R.id.imDismiss)
    ImageView imDismiss;
    @BindView(R.id.ryPhoneList)
    RecyclerView ryPhoneList;
    View frView;
    Window window;



    private OnButtonClick onButtonClick;
    private CallPhoneAdapter callPhoneAdapter;
    private List<DataListBean> listBeans=new ArrayList<>();
    private ResultBean bean;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        frView = inflater.inflate(R.layout.dialog_callphone,null,false);
        unbinder = ButterKnife.bind(this, frView);
        // Recreated by the system, the sheet has no bean or listener: it closes, and the order
        // screen opens it again.
        if (bean == null) {
            dismiss();
            return frView;
        }
        // The first row is built here from huoInfo.phone, with a fixed title and type "5".
        DataListBean orderPhone=new DataListBean();
        orderPhone.phone=bean.result.huoInfo.phone;
        orderPhone.title="下单人";
        orderPhone.type="5";
        listBeans.add(orderPhone);
        // Titles are written onto the sub beans themselves, numbered from 1: with two subs the
        // list reads 下单人, 电话1, 电话2.
        for (int i = 0; i <bean.result.subs.size() ; i++) {
            DataListBean dataListBean =bean.result.subs.get(i);
            dataListBean.title="电话"+(i+1);
        }
        listBeans.addAll(bean.result.subs);
        callPhoneAdapter=new CallPhoneAdapter(getContext(),listBeans);
        ryPhoneList.setLayoutManager(new LinearLayoutManager(getContext()));
        ryPhoneList.setAdapter(callPhoneAdapter);
        callPhoneAdapter.setOnItemClickListener(new CallPhoneAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int postion) {
                // An empty phone shows a toast and keeps the sheet open; postion indexes
                // listBeans, the same list the adapter shows.
                if (StringUtil.isEmpty(listBeans.get(postion).phone)){
                    ToastUtil.show("此位置暂无联系方式");
                }else {
                    // onButtonClick must be non-null here; it is set only through setData.
                    onButtonClick.onClick(listBeans.get(postion).phone);
                    dismiss();
                }

            }
        });
        imDismiss.setOnClickListener(this);
        return frView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.imDismiss:
                dismiss();
                break;

        }

    }

    /**
     * Returns this so the call can be chained before show(); both values are held only in fields
     * and are not saved in the bundle.
     */
    public CallPhoneDialogFra setData(ResultBean bean, OnButtonClick onButtonClick){
        this.onButtonClick=onButtonClick;
        this.bean=bean;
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
        // The sheet is pinned to the bottom edge and stretched to the full screen width; this is
        // set on each resume, after the dialog window exists.
        layoutParams.gravity= Gravity.BOTTOM;
        layoutParams.width= AppUtil.getScreenWidth(getContext());

        window.setAttributes(layoutParams);
    }

    /**
     * 接口回调
     */
    public interface OnButtonClick{
        void onClick(String str);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
