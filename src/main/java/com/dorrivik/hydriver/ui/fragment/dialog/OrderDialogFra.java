/*
 * Shows an incoming order as a full-width dialog and lets the driver accept it or close it. When
 * the view is created, it binds the views with ButterKnife and attaches two lists to their
 * adapters. It then starts two network requests: one fills in the order details for the id given
 * to setData, and the other reads a configured stay time and starts a countdown that closes the
 * dialog when it ends. setData must therefore run before the dialog is shown. Accepting hands the
 * order id to the caller's callback and then closes the dialog.
 */
package com.dorrivik.hydriver.ui.fragment.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.iwgang.countdownview.CountdownView;

import com.dorrivik.hydriver.R;
import com.dorrivik.hydriver.adapter.OrderJingAdapter;
import com.dorrivik.hydriver.adapter.OrderRemarkAdapter;
import com.dorrivik.hydriver.bean.DataListBean;
import com.dorrivik.hydriver.bean.ResultBean;
import com.dorrivik.hydriver.http.BaseCallback;
import com.dorrivik.hydriver.http.OkHttpHelper;
import com.dorrivik.hydriver.http.SpotsCallBack;
import com.dorrivik.hydriver.http.Url;
import com.dorrivik.hydriver.utils.AppUtil;
import com.dorrivik.hydriver.utils.StringUtil;
import com.dorrivik.hydriver.utils.StringUtils;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class OrderDialogFra extends DialogFragment implements View.OnClickListener {
    @BindView(R.id.tvTimeState)
    TextView tvTimeState;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvDistance)
    TextView tvDistance;
    @BindView(R.id.tvTekuai)
    TextView tvTekuai;
    @BindView(R.id.tvGaosu)
    TextView tvGaosu;
    @BindView(R.id.tvYusuan)
    TextView tvYusuan;
    @BindView(R.id.tvQuancheng)
    TextView tvQuancheng;
    @BindView(R.id.ryJing)
    RecyclerView ryJing;
    @BindView(R.id.tvChexing)
    TextView tvChexing;
    @BindView(R.id.ryRemark)
    RecyclerView ryRemark;
    @BindView(R.id.tvRemark)
    TextView tvRemark;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvPayState)
    TextView tvPayState;
    @BindView(R.id.cdvTime)
    CountdownView cdvTime;
    @BindView(R.id.tvBujie)
    TextView tvBujie;
    @BindView(R.id.llJiedan)
    LinearLayout llJiedan;

    Window window;
    View frView;
    /**
     * Kept so that onDestroyView can null the bound views; responses that arrive later check a
     * view for null to detect this.
     */
    Unbinder unbinder;
    private OnButtonClick onButtonClick;
    private OrderJingAdapter orderJingAdapter;
    private OrderRemarkAdapter orderRemarkAdapter;
    /**
     * xuqiuList and subs are the lists the two adapters hold. They are cleared and refilled in
     * place, and notifyDataSetChanged redraws them. Replacing either list object would leave its
     * adapter showing the old list.
     */
    private List<String> xuqiuList = new ArrayList<>();
    /**
     * Sent as orderId in the details request and passed to the accept callback; it stays null
     * until setData runs.
     */
    private String id;
    private List<DataListBean.Subs> subs=new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Removes the title bar; a window feature has to be requested before any content is added
        // to the dialog.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        frView = inflater.inflate(R.layout.dialog_order, null);
        unbinder = ButterKnife.bind(this, frView);
        orderJingAdapter = new OrderJingAdapter(getContext(), subs);
        ryJing.setLayoutManager(new LinearLayoutManager(getContext()));
        ryJing.setAdapter(orderJingAdapter);
        orderJingAdapter.setOnItemClickListener(new OrderJingAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {

            }
        });
        orderRemarkAdapter=new OrderRemarkAdapter(getContext(),xuqiuList);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getContext());
        // Remark tags are laid out in a single horizontal row.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        ryRemark.setLayoutManager(linearLayoutManager);
        ryRemark.setAdapter(orderRemarkAdapter);
        orderRemarkAdapter.setOnItemClickListener(new OrderRemarkAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {

            }
        });

        // Runs when the countdown started by getParam reaches zero. The isShowing check dismisses
        // only a dialog that is still on screen.
        cdvTime.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {
                    if (getDialog().isShowing()){
                        dismiss();
                    }
            }
        });
        tvBujie.setOnClickListener(this);
        llJiedan.setOnClickListener(this);
        // Both requests are asynchronous and may finish in either order; each callback checks one
        // of its views for null before touching the layout.
        getOrderInfoById();
        getParam();
        return frView;
    }

    @Override
    public void onClick(View v) {
        // tvBujie only closes the dialog. llJiedan passes the order id to the callback first and
        // then closes, so onButtonClick must have been set through setData.
        switch (v.getId()){
            case R.id.tvBujie:
                dismiss();
                break;
            case R.id.llJiedan:
                onButtonClick.onClick(id);
                dismiss();
                break;
        }
    }
    /**
     * Posts an empty body and looks for the parameter with id 54, whose value is treated as
     * seconds. For example, "90" starts the countdown at 90 * 1000 = 90000 ms. Entries with other
     * ids are ignored, and a value that is not a number makes parseLong throw.
     */
    private void getParam() {
        Map<String, Object> map = new HashMap<>();
        OkHttpHelper.getInstance().post_json(getActivity(), Url.getParam, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // cdvTime is null once onDestroyView has unbound the views, so a response that
                // arrives after the dialog has closed is ignored.
                if (cdvTime == null) {
                    return;
                }
                for(int i=0;i<resultBean.dataList.size();i++){
                    switch (resultBean.dataList.get(i).id){
                        case "54"://停留倒计时
                            long lingtime=Long.parseLong(resultBean.dataList.get(i).value);
                            cdvTime.start(lingtime*1000);
                            break;
                    }
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Posts the order id, then maps the returned order onto the layout: time label, distance,
     * vehicle type, remark, waypoints, requirement tags, price, payment state, pricing mode and
     * highway choice.
     */
    private void getOrderInfoById() {
        Map<String, Object> map = new HashMap<>();
        map.put("orderId",id);
        OkHttpHelper.getInstance().post_json(getActivity(), Url.getOrderInfoById, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Same guard as in getParam: the views are gone once the dialog's view has been
                // destroyed.
                if (tvTime == null) {
                    return;
                }
                // An empty reservation date marks an immediate order. Otherwise yueDate is parsed
                // as a long and shown with the reserved badge.
                if (StringUtil.isEmpty(resultBean.result.yueDate)) {// 为空 是即时订单
                    tvTime.setText("");
                    tvTimeState.setText("即时");
                    tvTimeState.setTextColor(Color.parseColor("#FE6601"));
                    tvTimeState.setBackgroundResource(R.mipmap.ic_jishi);
                } else {
                    tvTimeState.setText("预约");
                    tvTimeState.setTextColor(Color.parseColor("#FFFFFF"));
                    tvTimeState.setBackgroundResource(R.mipmap.ic_yuyue);
                    String time = StringUtils.getFormatDate(Long.parseLong(resultBean.result.yueDate));
                    // strings[1] is the text after the first space of the formatted date. It is
                    // appended only when the day label is today or tomorrow; otherwise the day
                    // label is shown on its own.
                    String[] strings = time.split(" ");
                    if (StringUtils.getTodayOrYesterday(Long.parseLong(resultBean.result.yueDate)).equals("明天") || StringUtils.getTodayOrYesterday(Long.parseLong(resultBean.result.yueDate)).equals("今天")) {
                        tvTime.setText(StringUtils.getTodayOrYesterday(Long.parseLong(resultBean.result.yueDate)) + strings[1]);
                    } else {
                        tvTime.setText(StringUtils.getTodayOrYesterday(Long.parseLong(resultBean.result.yueDate)));
                    }
                }
                // allDistance is divided by 1000 and rounded half-up to two places, so "12345"
                // becomes 12.35. A value that is not a decimal number makes the BigDecimal
                // constructor throw.
                BigDecimal distanceb = new BigDecimal(resultBean.result.allDistance);
                BigDecimal datab = new BigDecimal(1000);
                BigDecimal tishi = distanceb.divide(datab, 2, BigDecimal.ROUND_HALF_UP);
                tvDistance.setText("距我" + tishi.toString() + "公里");
                tvQuancheng.setText("全程" + resultBean.result.allDistance + "公里");
                tvChexing.setText("需要车型：" + resultBean.result.carCateName2);
                if (StringUtil.isEmpty(resultBean.result.remark)) {
                    tvRemark.setText("订单备注：暂无备注");
                } else {
                    tvRemark.setText("订单备注：" + resultBean.result.remark);
                }
                // Waypoints are copied field by field (province, address, type) into the list the
                // adapter already holds, replacing what was there before.
                subs.clear();
                DataListBean dataListBean=new DataListBean();
                dataListBean.subs=new ArrayList<>();
                for(int i=0;i<resultBean.result.subs.size();i++){
                    DataListBean.Subs dataListBean2 =new DataListBean.Subs();
                    dataListBean2.sprovinces=resultBean.result.subs.get(i).sprovinces;
                    dataListBean2.saddress=resultBean.result.subs.get(i).saddress;
                    dataListBean2.type=resultBean.result.subs.get(i).type;
                    subs.add(dataListBean2);
                }
                orderJingAdapter.notifyDataSetChanged();
                //回单需求
                xuqiuList.clear();
                // Each code field adds at most one tag, and a code with no matching case adds
                // nothing. huiType may be empty, but banyunType, genType and isFan must be
                // non-null, because switching on null or calling equals on null throws.
                if(!StringUtil.isEmpty(resultBean.result.huiType)){
                    switch (resultBean.result.huiType){
                        case "1":
                            xuqiuList.add("纸质回单");
                            break;
                        case "2":
                            xuqiuList.add("拍照回单");
                            break;
                    }
                }
                switch (resultBean.result.banyunType){
                    case "1":
                        xuqiuList.add("无需搬运");
                        break;
                    case "2":
                        xuqiuList.add("需要搬运");
                        break;
                    case "3":
                        xuqiuList.add("需要搭把手");
                        break;
                }
                switch (resultBean.result.genType){
                    case "1":
                        xuqiuList.add("无人跟车");
                        break;
                    case "2":
                        xuqiuList.add("一人跟车");
                        break;
                }
                if(resultBean.result.isFan.equals("1")){
                    xuqiuList.add("返程");
                }
                orderRemarkAdapter.notifyDataSetChanged();
                tvPrice.setText(resultBean.result.dactMoney);
                // isDao "0" shows paid in orange and "1" shows pay on delivery in white; any other
                // value leaves the label as the layout set it.
                switch (resultBean.result.isDao){
                    case "0"://已支付
                        tvPayState.setText("已支付");
                        tvPayState.setTextColor(Color.parseColor("#FE6601"));
                        tvPayState.setBackgroundResource(R.drawable.bg_border_fe6601_6dp);
                        break;
                    case "1"://到付
                        tvPayState.setText("到付");
                        tvPayState.setTextColor(Color.parseColor("#FFFFFF"));
                        tvPayState.setBackgroundResource(R.drawable.bg_rect_3f3939_6dp);
                        break;
                }
                // moneyCate picks the pricing label. tvYusuan is shown only for codes 2 and 3;
                // code 3 shows pinScore as a percentage, so pinScore 60 gives "用车60%".
                switch (resultBean.result.moneyCate) {
                    case "1"://快车
                        tvYusuan.setVisibility(View.GONE);
                        tvTekuai.setText("快车");
                        break;
                    case "2":
                        tvYusuan.setVisibility(View.VISIBLE);
                        tvTekuai.setText("货主期望价");
                        tvYusuan.setText("可报价");
                        break;
                    case "3":// 拼车
                        tvYusuan.setVisibility(View.VISIBLE);
                        tvTekuai.setText("拼车");
                        tvYusuan.setText("用车" + resultBean.result.pinScore + "%");
                        break;
                    case "4":// 普快
                        tvYusuan.setVisibility(View.GONE);
                        tvTekuai.setText("普快");
                        break;
                }
                // Only a non-empty value other than "0" shows that the highway is required; an
                // empty value or "0" shows no highway.
                if(!StringUtil.isEmpty(resultBean.result.isGaosu)){
                  if(resultBean.result.isGaosu.equals("0")){
                      tvGaosu.setText("不走高速");
                  }else {
                      tvGaosu.setText("需走高速");
                  }
                }else {
                    tvGaosu.setText("不走高速");
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Must be called before the dialog is shown, because onCreateView sends id straight away.
     * Returns this for chaining.
     */
    public OrderDialogFra setData(String id, OnButtonClick onButtonClick) {
        this.onButtonClick = onButtonClick;
        this.id = id;
        return this;
    }

    /**
     * Use this instead of show() when the host may already have saved its state:
     * commitAllowingStateLoss does not throw after onSaveInstanceState, but the dialog is then not
     * kept in the saved state. If a field lookup fails, the error is printed and the dialog is
     * still added.
     */
    public void showAllowingStateLoss(FragmentManager manager, String tag) {
        // set DialogFragment's private show flags, then add without a state check
        try {
            Field dismissed = DialogFragment.class.getDeclaredField("mDismissed");
            dismissed.setAccessible(true);
            dismissed.set(this, false);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        try {
            Field shown = DialogFragment.class.getDeclaredField("mShownByMe");
            shown.setAccessible(true);
            shown.set(this, true);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the transparent background, animation style, centered gravity
        // and full screen width are applied again each time.
        window = getDialog().getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.ani_bottom);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = AppUtil.getScreenWidth(getContext());
        window.setAttributes(params);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, the view fields are null, which the network callbacks check for.
        unbinder.unbind();
    }

    /**
     * Receives the id that was passed to setData when the accept area is tapped.
     */
    public interface OnButtonClick {
        void onClick(String orderId);
    }
}
