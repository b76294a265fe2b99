/*
 * Shows a bottom-anchored, full-width list of bank entries fetched from the server and reports the
 * tapped entry to a caller-supplied callback. The caller must call setData with the currently
 * selected id and the callback before showing, because both are read later. onCreateView binds
 * views, registers with EventBus, hands the shared listBeans to the adapter and starts the first
 * fetch. Each successful fetch rebuilds that same list in place, flags the entry whose id matches,
 * appends one blank bean and refreshes the adapter. A "添加银行卡" event triggers a refetch, and
 * onDestroyView undoes the EventBus registration and the view binding.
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

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.hydriver.R;
import com.dorrivik.hydriver.adapter.SelectBankAdapter;
import com.dorrivik.hydriver.bean.DataListBean;
import com.dorrivik.hydriver.bean.ResultBean;
import com.dorrivik.hydriver.bean.SendmessageBean;
import com.dorrivik.hydriver.http.OkHttpHelper;
import com.dorrivik.hydriver.http.SpotsCallBack;
import com.dorrivik.hydriver.http.Url;
import com.dorrivik.hydriver.utils.AppUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectBankDialogFra extends DialogFragment implements View.OnClickListener {

    Window window;
    View frView;
    Unbinder unbinder;
    @BindView(R.id.imDismiss)
    ImageView imDismiss;
    @BindView(R.id.ryBank)
    RecyclerView ryBank;
    private OnButtonClick onButtonClick;
    /**
     * The adapter holds this same list instance, so it is only ever cleared and refilled, never
     * reassigned.
     */
    private List<DataListBean> listBeans = new ArrayList<>();
    private SelectBankAdapter selectBankAdapter;
    /**
     * Id of the entry to mark as selected, matched against each fetched bean's id.
     */
    private String id;

    public static interface OnButtonClick {
        public void onClick(DataListBean dataListBean);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Inflated with no parent, so the dialog window supplies the layout params.
        frView = inflater.inflate(R.layout.dialog_select_bank, null);
        unbinder = ButterKnife.bind(this, frView);
        //注册事件集
        EventBus.getDefault().register(this);
        // The adapter is given listBeans itself, so later in-place changes show up after
        // notifyDataSetChanged.
        selectBankAdapter = new SelectBankAdapter(getContext(), listBeans);
        ryBank.setLayoutManager(new LinearLayoutManager(getContext()));
        ryBank.setAdapter(selectBankAdapter);
        selectBankAdapter.setOnItemClickListener(new SelectBankAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                // The position indexes listBeans directly, so the last row passes the blank bean
                // appended after each fetch; the callback runs before the dialog closes.
                onButtonClick.onClick(listBeans.get(position));
                dismiss();
            }
        });

        imDismiss.setOnClickListener(this);
        //查询银行卡列表
        getSijiBankInfoList();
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

    //添加银行卡后刷新列表
    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void senmessage(SendmessageBean message) {
        // Any other message type is ignored.
        boolean match = message.type.equals("添加银行卡");
        if (match) {
            //查询银行卡列表
            getSijiBankInfoList();
        }
    }

    /**
     * 查询银行卡列表
     */
    private void getSijiBankInfoList() {
        // The request carries no parameters.
        HashMap<String, Object> map = new HashMap<>();
        OkHttpHelper.getInstance().post_json(getActivity(), Url.getSijiBankInfoList, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Clearing and refilling in place keeps the adapter's reference valid.
                listBeans.clear();
                listBeans.addAll(resultBean.dataList);
                for (int i = 0; i < listBeans.size(); i++) {
                    // For example, with id "7" and fetched ids "3" and "7", only the second bean
                    // gets isSelect true and the first is reset to false.
                    if (listBeans.get(i).id.equals(id)) {
                        listBeans.get(i).isSelect = true;
                    } else {
                        listBeans.get(i).isSelect = false;
                    }
                }
                // Added after the loop, so the blank bean is never compared; two fetched entries
                // give three rows.
                DataListBean dataListBean = new DataListBean();
                listBeans.add(dataListBean);
                selectBankAdapter.notifyDataSetChanged();
            }

            // On failure the list and adapter keep whatever they showed before.
            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Returns this so it can be chained before show.
     */
    public SelectBankDialogFra setData(String id, OnButtonClick onButtonClick) {
        this.onButtonClick = onButtonClick;
        this.id = id;
        return this;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Window settings are reapplied on every resume: transparent background, bottom gravity
        // and full screen width.
        window = getDialog().getWindow();
        //view背景全透明
        window.setBackgroundDrawableResource(android.R.color.transparent);
        //进出场动画
        window.setWindowAnimations(R.style.ani_bottom);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = AppUtil.getScreenWidth(getContext());
        window.setAttributes(layoutParams);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onCreateView; without it, a recreated view would
        // register the same instance a second time, which EventBus rejects.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }
}
