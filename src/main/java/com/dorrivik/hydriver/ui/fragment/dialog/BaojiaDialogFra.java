/*
 * Dialog pinned to the bottom of the screen for entering a money amount on an order, configured
 * through setData before it is shown. onCreateView shows the given price, sets up tvLianxi and the
 * amount field from isbaojia and chumoney, and asks the server for preset amounts that fill a
 * four-column grid. Grid taps and typing in etMoeny keep each other in step through the isSelect
 * flags in zhuijiaList. Confirming posts the amount, and a successful reply enables tvLianxi;
 * tapping tvLianxi runs the caller's callback and closes the dialog.
 */
package com.dorrivik.hydriver.ui.fragment.dialog;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.hydriver.R;
import com.dorrivik.hydriver.adapter.ChujiaAdapter;
import com.dorrivik.hydriver.adapter.ZhuijiaAdapter;
import com.dorrivik.hydriver.bean.DataListBean;
import com.dorrivik.hydriver.bean.HomeBannerBean;
import com.dorrivik.hydriver.bean.ResultBean;
import com.dorrivik.hydriver.http.BaseCallback;
import com.dorrivik.hydriver.http.OkHttpHelper;
import com.dorrivik.hydriver.http.Url;
import com.dorrivik.hydriver.utils.AppUtil;
import com.dorrivik.hydriver.utils.ListUtil;
import com.dorrivik.hydriver.utils.StringUtil;
import com.dorrivik.hydriver.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class BaojiaDialogFra extends DialogFragment implements View.OnClickListener {


    View frView;


    /**
     * Released in onDestroyView, after which ButterKnife has set the bound view fields to null.
     */
    Unbinder unbinder;
    @BindView(R.id.tvHuozhuChujia)
    TextView tvHuozhuChujia;
    @BindView(R.id.tvLianxi)
    TextView tvLianxi;
    @BindView(R.id.ryZhuijia)
    RecyclerView ryZhuijia;
    @BindView(R.id.ryChujia)
    RecyclerView ryChujia;
    @BindView(R.id.imDismiss)
    ImageView imDismiss;
    @BindView(R.id.tvEnter)
    TextView tvEnter;
    @BindView(R.id.etMoeny)
    EditText etMoeny;
    @BindView(R.id.tvChujia)
    TextView tvChujia;
    @BindView(R.id.tvQueren)
    TextView tvQueren;
    @BindView(R.id.tvHuozhuZhuijia)
    TextView tvHuozhuZhuijia;
    private String price, orderId,chumoney;
    private OnButtonClick onButtonClick;
    private List<DataListBean> listBeans = new ArrayList<>();
    /**
     * Any value other than "0" enables tvLianxi and pre-fills the amount with chumoney.
     */
    private String isbaojia = "0"; //是否报价
    Window window;
    private ChujiaAdapter chujiaAdapter;
    /**
     * Preset amounts from getChumoneyLabelList, shown in the grid; isSelect marks each entry whose
     * title equals the text in etMoeny.
     */
    private List<DataListBean> zhuijiaList = new ArrayList<>();
    private ZhuijiaAdapter zhuijiaAdapter;
    private boolean isShow = true;
    /**
     * onCreateView reads these fields, so this must run before the dialog is shown. When
     * StringUtil.isEmpty reports isbaojias empty, "0" is stored. Returns this for chaining.
     */
    public BaojiaDialogFra setData(String price, String orderId, String isbaojias,   String chumoney,OnButtonClick onButtonClick) {
        this.onButtonClick = onButtonClick;

        this.price = price;
        this.orderId = orderId;
        if (StringUtil.isEmpty(isbaojias)) {
            this.isbaojia = "0";
        } else {
            this.isbaojia = isbaojias;
        }
        this.chumoney = chumoney;
        return BaojiaDialogFra.this;
    }

    public interface OnButtonClick {
        void onClick();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //无标题
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Inflated without a parent, then bound, with the root kept in frView in one step.
        unbinder = ButterKnife.bind(this, frView = inflater.inflate(R.layout.dialog_baojia, null));

        tvHuozhuChujia.setText(price);
        // With "0" tvLianxi is greyed out and disabled and the amount starts empty; otherwise
        // tvLianxi is enabled and the amount starts as chumoney. The text watcher is added further
        // down, so setting text here triggers no reselection.
        if (isbaojia.equals("0")) {
            tvLianxi.setBackgroundResource(R.drawable.bg__rect_999999_25dp);
            tvLianxi.setEnabled(false);
            etMoeny.setText("");
        } else {
            tvLianxi.setBackgroundResource(R.drawable.bg_rect_fe9c01_25dp);
            tvLianxi.setEnabled(true);
            etMoeny.setText( chumoney);
        }
        zhuijiaAdapter = new ZhuijiaAdapter(getContext(), zhuijiaList);
        ryZhuijia.setLayoutManager(new GridLayoutManager(getContext(), 4));
        ryZhuijia.setAdapter(zhuijiaAdapter);
        // A tap clears every flag, selects the tapped entry and copies its title into etMoeny. The
        // watcher then reselects by equality, so with presets 50, 50, 100 tapping the first 50
        // ends with both 50 entries selected.
        zhuijiaAdapter.setOnItemClickListener(new ZhuijiaAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                for (int j = 0; j < zhuijiaList.size(); j++) {
                    zhuijiaList.get(j).isSelect = false;
                }
                zhuijiaList.get(position).isSelect = true;
                zhuijiaAdapter.notifyDataSetChanged();
                etMoeny.setText(zhuijiaList.get(position).title);

            }
        });
        // listBeans is filled by getOrderChuList; taps on its rows do nothing.
        chujiaAdapter = new ChujiaAdapter(getContext(), listBeans);
        ryChujia.setLayoutManager(new LinearLayoutManager(getContext()));
        ryChujia.setAdapter(chujiaAdapter);
        chujiaAdapter.setOnItemClickListener(new ChujiaAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
            }
        });
        etMoeny.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An empty field leaves the flags unchanged. Otherwise each preset whose title
                // equals the text is selected and the rest are cleared; with presets 20, 50 and
                // 100, typing 50 selects just the 50 entry.
                if(!StringUtil.isEmpty(etMoeny.getText().toString())){
                for(int i=0;i<zhuijiaList.size();i++){
                    if(zhuijiaList.get(i).title.equals(etMoeny.getText().toString())){
                        zhuijiaList.get(i).isSelect=true;
                    }else{
                        zhuijiaList.get(i).isSelect=false;
                    }
                }
                zhuijiaAdapter.notifyDataSetChanged();
                }

            }
        });

        imDismiss.setOnClickListener(this);
        tvEnter.setOnClickListener(this);
        tvLianxi.setOnClickListener(this);
        // Requested on each view creation; the grid stays empty until the reply arrives and
        // nothing changes on failure.
        getChumoneyLabelList();
        return frView;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imDismiss:
                dismiss();
                break;
            case R.id.tvEnter:
                // The amount must be non-empty and parse to a positive integer; an amount of 0 or
                // below shows the same toast and sends nothing.
                if(StringUtil.isEmpty(etMoeny.getText().toString())){
                    ToastUtil.show("请确认您的出价");
                    return;
                }
                if(Integer.parseInt(etMoeny.getText().toString())<=0){
                    ToastUtil.show("请确认您的出价");
                    return;
                }
                saveOrderBaojia();
                break;
            case R.id.tvLianxi:
                // Runs the caller's callback before closing the dialog.
                onButtonClick.onClick();
                dismiss();
                break;
        }
    }

    private void saveOrderBaojia() {
        // Sends the order id, a fixed type of "2" and the typed amount; failure and error
        // callbacks do nothing.
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        map.put("type", "2");
        map.put("money", etMoeny.getText().toString());
        OkHttpHelper.getInstance().post_json(getActivity(), Url.saveOrderBaojia, map, new BaseCallback<HomeBannerBean>() {


            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, HomeBannerBean resultBean) {
                // The server message is shown even if the dialog has already closed.
                ToastUtil.show(resultBean.msg);
                // tvLianxi is null once onDestroyView has unbound the views, so a reply that
                // arrives after closing stops after the toast.
                if (tvLianxi == null) {
                    return;
                }
                tvLianxi.setBackgroundResource(R.drawable.bg_rect_fe9c01_25dp);
                tvLianxi.setEnabled(true);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }


    private void getChumoneyLabelList() {
        // The request carries no parameters.
        HashMap<String, Object> map = new HashMap<>();
        OkHttpHelper.getInstance().post_json(getActivity(), Url.getChumoneyLabelList, map, new BaseCallback<HomeBannerBean>() {


            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, HomeBannerBean resultBean) {
                // The list is replaced, not appended: each string in dataList becomes an
                // unselected DataListBean with that string as its title.
                zhuijiaList.clear();
                for (int i = 0; i < resultBean.dataList.size(); i++) {
                    DataListBean bean = new DataListBean();
                    bean.title = resultBean.dataList.get(i);
                    bean.isSelect = false;
                    zhuijiaList.add(bean);
                }
                // Re-applies selection against text already in the field, such as a prefilled
                // chumoney, so a matching preset shows as selected. etMoeny is checked because the
                // reply may arrive after unbinding.
                if(etMoeny != null && !StringUtil.isEmpty(etMoeny.getText().toString())){
                    for(int i=0;i<zhuijiaList.size();i++){
                        if(zhuijiaList.get(i).title.equals(etMoeny.getText().toString())){
                            zhuijiaList.get(i).isSelect=true;
                        }else{
                            zhuijiaList.get(i).isSelect=false;
                        }
                    }
                }
                zhuijiaAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }


    private void getOrderChuList() {
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        OkHttpHelper.getInstance().post_json(getActivity(), Url.getOrderChuList, map, new BaseCallback<ResultBean>() {

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Replaces listBeans with the reply and shows the first entry's money in
                // tvHuozhuZhuijia, or "0" when the list is empty.
                listBeans.clear();
                listBeans.addAll(resultBean.dataList);
                chujiaAdapter.notifyDataSetChanged();
                if (!ListUtil.isEmpty(listBeans)) {
                    tvHuozhuZhuijia.setText(listBeans.get(0).money);
                }else{
                    tvHuozhuZhuijia.setText("0");
                }

            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }

            @Override
            public void onBeforeRequest(Request request) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets every bound view field back to null, which the network callbacks above check for.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on each resume: the window gets a transparent background, the bottom animation,
        // bottom gravity and the full screen width.
        window = getDialog().getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.ani_bottom);// 添加动画
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = AppUtil.getScreenWidth(getContext());
        window.setAttributes(lp);
    }

}
