/*
 * Shows one freight order to the driver and moves it through its states. getOrderInfoById loads
 * the order by id into bean, and from that reply it lays out buttons, map markers, price lines and
 * a waiting-fee timer according to the order status. The labels it writes on tvSv and tvLeft
 * decide which server request the next slide or tap sends, and most of those requests end by
 * calling getOrderInfoById again to redraw. Map location fixes feed the order-confirm request and
 * an async distance query whose callback fills the map banner. EventBus messages close the screen,
 * refresh it or update the chat unread badge.
 */
package com.dorrivik.hydriver.ui.fragment.fra;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.iwgang.countdownview.CountdownView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DistanceResult;
import com.amap.api.services.route.DistanceSearch;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.dorrivik.hydriver.AppConsts;
import com.dorrivik.hydriver.R;
import com.dorrivik.hydriver.actlink.NaviRightListener;
import com.dorrivik.hydriver.adapter.OrderDetailJingAdapter;
import com.dorrivik.hydriver.bean.DataListBean;
import com.dorrivik.hydriver.bean.ResultBean;
import com.dorrivik.hydriver.bean.SendmessageBean;
import com.dorrivik.hydriver.biz.ActivitySwitcher;
import com.dorrivik.hydriver.http.BaseCallback;
import com.dorrivik.hydriver.http.OkHttpHelper;
import com.dorrivik.hydriver.http.SpotsCallBack;
import com.dorrivik.hydriver.http.Url;
import com.dorrivik.hydriver.map.AMapUtil;
import com.dorrivik.hydriver.map.DrivingRouteOverlay;
import com.dorrivik.hydriver.ui.activity.C2CChatActivity;
import com.dorrivik.hydriver.ui.fragment.TitleFragment;
import com.dorrivik.hydriver.ui.fragment.dialog.BaojiaDialogFra;
import com.dorrivik.hydriver.ui.fragment.dialog.CallPhoneDialogFra;
import com.dorrivik.hydriver.ui.fragment.dialog.HuidanDialogFra;
import com.dorrivik.hydriver.ui.fragment.dialog.JifeiDialogFra;
import com.dorrivik.hydriver.utils.GlideUtil;
import com.dorrivik.hydriver.utils.LngLonUtil;
import com.dorrivik.hydriver.utils.NavigationUtil;
import com.dorrivik.hydriver.utils.SharePrefUtil;
import com.dorrivik.hydriver.utils.StringUtil;
import com.dorrivik.hydriver.utils.StringUtils;
import com.dorrivik.hydriver.utils.TellUtil;
import com.dorrivik.hydriver.utils.ToastUtil;
import com.dorrivik.hydriver.view.NormalDialog;
import com.dorrivik.hydriver.view.SlideRightViewDragHelper;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.imsdk.v2.V2TIMConversationListFilter;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuikit.timcommon.component.UnreadCountTextView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own listener for view clicks, the title-bar right button, drive-route and distance
 * searches and map location changes, so every result lands on the fields of this one instance and
 * updates its views.
 */
public class OrderDetailFra extends TitleFragment implements View.OnClickListener, NaviRightListener, RouteSearch.OnRouteSearchListener, AMap.OnMyLocationChangeListener, DistanceSearch.OnDistanceSearchListener {

    private static final String TAG = "orderdetail";
    @BindView(R.id.llRight)
    RelativeLayout llRight;

    /**
     * Read from the arguments in initView and sent as "orderId" by the order requests below.
     */
    private String orderId;
    /**
     * Latest order reply. It is replaced by getOrderInfoById and getRefreshOrderInfoById and read
     * by the click handlers, the waiting ticker and the distance callback, which expect it to be
     * loaded already.
     */
    private ResultBean bean;
    Unbinder unbinder;
    @BindView(R.id.mMapView)
    MapView mMapView;
    @BindView(R.id.tvTimeState)
    TextView tvTimeState;
    @BindView(R.id.tvTime)
    TextView tvTime;
    private String yuDate;
    @BindView(R.id.tvMapMessage)
    TextView tvMapMessage;
    /**
     * Backs orderDetailJingAdapter. Each refresh clears and refills it in place, so the adapter
     * keeps the same list object and positions from item clicks index straight into it.
     */
    private List<DataListBean> list = new ArrayList<>();
    @BindView(R.id.tvLuxian)
    TextView tvLuxian;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.ryJing)
    RecyclerView ryJing;
    @BindView(R.id.tvHujiao)
    TextView tvHujiao;
    @BindView(R.id.tvLianxi)
    TextView tvLianxi;
    @BindView(R.id.tvCall)
    TextView tvCall;
    @BindView(R.id.riUserIcon)
    RoundedImageView riUserIcon;
    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.tvJiedan)
    TextView tvJiedan;
    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.tvBianhao)
    TextView tvBianhao;
    @BindView(R.id.imCopy)
    ImageView imCopy;
    /**
     * Optional argument. When it equals "同意报价", initView starts the bond check and confirm flow at
     * once.
     */
    private String type;
    @BindView(R.id.tvGaosu)
    TextView tvGaosu;
    @BindView(R.id.tvEwai)
    TextView tvEwai;
    @BindView(R.id.tvFapiao)
    TextView tvFapiao;
    @BindView(R.id.tvPayType)
    TextView tvPayType;
    @BindView(R.id.tvChexing)
    TextView tvChexing;
    @BindView(R.id.tvUserPhone)
    TextView tvUserPhone;
    @BindView(R.id.tvUserNum)
    TextView tvUserNum;
    @BindView(R.id.tvMingxi)
    TextView tvMingxi;
    @BindView(R.id.tvHuozhuChujia)
    TextView tvHuozhuChujia;
    @BindView(R.id.tvBaojia)
    TextView tvBaojia;
    @BindView(R.id.llLuxian)
    LinearLayout llLuxian;
    @BindView(R.id.llUser)
    LinearLayout llUser;
    @BindView(R.id.tvBao)
    TextView tvBao;
    @BindView(R.id.tvRemark)
    TextView tvRemark;
    @BindView(R.id.tvPayState)
    TextView tvPayState;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvQuancheng)
    TextView tvQuancheng;
    @BindView(R.id.tvQuxiao)
    TextView tvQuxiao;
    @BindView(R.id.cdvTime)
    CountdownView cdvTime;
    @BindView(R.id.llXinxi)
    LinearLayout llXinxi;
    @BindView(R.id.tvQingPrice)
    TextView tvQingPrice;
    @BindView(R.id.tvQingXinxi)
    TextView tvQingXinxi;
    @BindView(R.id.tvQingZong)
    TextView tvQingZong;
    @BindView(R.id.tvUnread)
    UnreadCountTextView tvUnread;
    @BindView(R.id.llShouruqingdan)
    LinearLayout llShouruqingdan;
    @BindView(R.id.svBt)
    SlideRightViewDragHelper svBt;
    @BindView(R.id.llDaijiedan)
    LinearLayout llDaijiedan;
    @BindView(R.id.tvSv)
    TextView tvSv;
    @BindView(R.id.llBottom)
    LinearLayout llBottom;
    @BindView(R.id.llJinkuai)
    LinearLayout llJinkuai;
    @BindView(R.id.llGaosu)
    LinearLayout llGaosu;
    @BindView(R.id.llJiedanTime)
    LinearLayout llJiedanTime;
    /**
     * Taken from mMapView once in initView. Markers, the route overlay and camera moves all go
     * through it.
     */
    private AMap aMap;
    /**
     * Created once in initView and refilled by setDistance on each location fix, so each search
     * carries only the latest origin and destination.
     */
    private DistanceSearch.DistanceQuery distanceQuery;
    private DistanceSearch distanceSearch;
    @BindView(R.id.tvDengdaiTime)
    TextView tvDengdaiTime;
    private OrderDetailJingAdapter orderDetailJingAdapter;
    @BindView(R.id.llDengdai)
    LinearLayout llDengdai;
    @BindView(R.id.tvDengdaiMoney)
    TextView tvDengdaiMoney;
    @BindView(R.id.tvDengdaiPrice)
    TextView tvDengdaiPrice;

    /**
     * Binds views, then passes the saved state to MapView.onCreate before initView touches the
     * map, because the map must be created first. An exception from initView is printed and the
     * inflated view is still returned.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        rootView = inflater.inflate(R.layout.fra_order_detail, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        //在activity执行onCreate时执行mMapView.onCreate(savedInstanceState)，实现地图生命周期管理
        mMapView.onCreate(savedInstanceState);
        try {
            initView();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rootView;
    }

    /**
     * Reads the arguments, configures the map and search helpers, wires every click target and
     * builds the waiting-fee runnable. It does not load the order; onResume does that.
     */
    public void initView() throws Exception {
        // Set back to "0" in onDestroyView, so it reads "1" only while a view of this fragment
        // exists.
        AppConsts.isOrder = "1";
        // The guard avoids a second register call when the view is recreated for the same
        // instance. onDestroyView unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {//加上判断
            EventBus.getDefault().register(this);
        }

        orderId = getArguments().getString("orderId");
        type = getArguments().getString("type");

        if (aMap == null) {
            aMap = mMapView.getMap();
        }

        //设置定位蓝点样式
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // A location is requested every 2000 ms, and each fix calls onMyLocationChange.
        myLocationStyle.interval(2000L);
        // Colours with zero alpha hide the accuracy circle and its outline, so only the car icon
        // shows.
        myLocationStyle.strokeColor(Color.parseColor("#00000000"));
        myLocationStyle.radiusFillColor(Color.parseColor("#00000000"));

        myLocationStyle.myLocationType(5);
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_car)));// 设置自定义小蓝点
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationEnabled(true);
        UiSettings settings = aMap.getUiSettings();
        settings.setZoomControlsEnabled(false);  // 隐藏缩放按钮
        // This listener is the only source of mStartPointTime, which confirmOrderById needs before
        // it will send a request.
        aMap.setOnMyLocationChangeListener(this);


        //初始化路线查询模块
        mRouteSearch = new RouteSearch(getContext());
        //设置搜索监听
        mRouteSearch.setRouteSearchListener(this);

        //两点测距
        distanceSearch = new DistanceSearch(getContext());
        distanceSearch.setDistanceSearchListener(this);
        // A single query object is reused for every distance search.
        distanceQuery = new DistanceSearch.DistanceQuery();


        orderDetailJingAdapter = new OrderDetailJingAdapter(getContext(), list);
        ryJing.setLayoutManager(new LinearLayoutManager(getContext()));
        ryJing.setAdapter(orderDetailJingAdapter);
        // Tapping a stop opens OrderMapFra with that stop's DataListBean, looked up by position in
        // list.
        orderDetailJingAdapter.setOnItemClickListener(new OrderDetailJingAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int postion) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("bean", list.get(postion));
                ActivitySwitcher.startFragment(getActivity(), OrderMapFra.class, bundle);
            }
        });


        tvBaojia.setOnClickListener(this);
        tvLeft.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        tvQuxiao.setOnClickListener(this);
        imCopy.setOnClickListener(this);
        tvHujiao.setOnClickListener(this);
        tvLuxian.setOnClickListener(this);
        tvLianxi.setOnClickListener(this);
        tvJiedan.setOnClickListener(this);
        tvBao.setOnClickListener(this);
        tvCall.setOnClickListener(this);
        tvMingxi.setOnClickListener(this);
        // The slide action is chosen by the current text of tvSv, which getOrderInfoById sets from
        // the order status. A label that matches no case does nothing. Example: status "13" sets
        // "到达装货地", so releasing the slide calls saveOrderDaoZhuangdi.
        svBt.setOnReleasedListener(new SlideRightViewDragHelper.OnReleasedListener() {
            @Override
            public void onReleased(View view) {
                Bundle bundle = new Bundle();
                switch (tvSv.getText().toString()) {
                    case "确认接单":
                        // Checks the bond first and confirms the order only when the bond is
                        // positive.
                        getSijiInfo();
                        break;
                    // Both arrival slides go through checkSijiXieh. Argument "0" continues to the
                    // unload-arrival chain after a passed check, and "1" continues to the
                    // waypoint-arrival request.
                    case "到达卸货地":
                        //司机到达卸货地
                        checkSijiXieh("0");
                        break;
                    case "到达途经点":
                        //司机到达途经点
                        checkSijiXieh("1");
                        break;
                    case "开始装/卸货":
                        zhuangTujinOrderByid();
                        break;
                    case "填写装/卸货信息":
                        bundle.putString("orderId", orderId);
                        ActivitySwitcher.startFragment(getActivity(), ZhuangXieOrderFra.class, bundle);
                        break;
                    case "到达装货地":
                        /*到达装货地*/
                        saveOrderDaoZhuangdi();
                        break;
                    case "开始卸货":
                        /*开始卸货*/
                        saveOrderStartXiehuo();
                        break;
                    case "开始装货":
                        /*开始装货*/
                        saveOrderKaizhuang();
                        break;
                    case "填写卸货信息":
                        // The dialog callback copies the carrying, payment and receipt fields from
                        // bean at tap time into the bundle for XiehuoFra.
                        new HuidanDialogFra().setData(new HuidanDialogFra.OnButtonClick() {
                            @Override
                            public void onClick(String str) {
                                /**回单dialog*/
                                bundle.putString("orderId", orderId);

                                bundle.putString("banyunType", bean.result.banyunType);/*搬运类型*/
                                bundle.putString("payStatus", bean.result.payStatus);

                                bundle.putString("huiType", bean.result.huiType);/*回单类型1、纸质回单，2、拍照回单*/

                                bundle.putString("banyuncate", bean.result.banyuncate);

                                ActivitySwitcher.startFragment(getActivity(), XiehuoFra.class, bundle);
                            }
                        }).show(getChildFragmentManager(), "");

                        break;
                }
            }
        });


        // Ticks once per second while waiting is charged. Each tick adds one second, redraws the
        // elapsed time and the fee, and posts itself again. It reads bean, so it is only posted
        // after getOrderInfoById has stored a reply.
        runnable = new Runnable() {
            @Override
            public void run() {
                //司机点击开始计时后等候费用运行
                //等待秒数
                timeMills++;
                if (tvDengdaiTime != null) {
                    tvDengdaiTime.setText(secondsToHMS(timeMills));
                }
                //当前等候费用
                int times = (int) Math.ceil(timeMills / 60.0);
                // dengMian and chaoDmoney must parse as numbers. They come from the order loaded
                // most recently.
                int mianfeiTime = Integer.parseInt(bean.result.dengMian);
                double dengmoney = Double.parseDouble(bean.result.chaoDmoney);

                // Partial minutes round up, and the free minutes are subtracted with a floor of
                // zero. Example: 125 s gives ceil(2.08) = 3 minutes. With dengMian "2" and
                // chaoDmoney "1.5", that leaves 1 billed minute at 1.50.
                int outTime = Math.max(times - mianfeiTime, 0);
                currentAmount = dengmoney * outTime;
                if (tvDengdaiMoney != null) {
                    tvDengdaiMoney.setText(String.format("费用：%.2f元", currentAmount));
                }
                // The null checks above stop a tick that fires after unbinding from writing to
                // views. onDestroyView also removes the callback.
                handler.postDelayed(this, 1000);
            }
        };


        if (!StringUtil.isEmpty(type)) {
            if (type.equals("同意报价")) {
                /*司机同意报价*/
                getSijiInfo();
            }
        }
    }

    /**
     * Handles app-wide SendmessageBean events on the main thread, switching on their type string.
     * Types that match no branch are ignored.
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void senmessage(SendmessageBean sendmessageBean) {
        if (sendmessageBean.type.equals("订单关闭")) {
            // Finishes the hosting activity, not only this fragment.
            act.finish();
        } else if (sendmessageBean.type.equals("收到新消息")) {
            if (bean != null) {
                // Only messages from this order's shipper touch the badge. setUnread reloads the
                // count rather than incrementing it.
                if (sendmessageBean.fromUserId.equals(bean.result.huoInfo.uid)) {//消息来自本单货主时刷新未读数
                    setUnread(bean);
                }
            }
        } else if (sendmessageBean.type.equals("情况属实")) {
            // Re-fetches the order so the layout follows its new status.
            getOrderInfoById();
        } else if (sendmessageBean.type.equals("同意报价")) {
            getSijiInfo();
        }
    }


    /**
     * Routes every registered view. A fresh bundle is built per click and filled only by the
     * branches that open another screen.
     */
    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.tvLianxi://联系发货人
            case R.id.tvHujiao:
                // The dial picker opens through pmsSuccess only once CALL_PHONE is granted.
                // Otherwise an explanatory dialog comes first, and the runtime request starts only
                // from its right button. A denial shows a toast and nothing else.
                String[] permissions = {Manifest.permission.CALL_PHONE};
                if (XXPermissions.isGranted(getContext(), permissions)) {//已获得权限
                    pmsSuccess();
                } else {
                    new NormalDialog(getContext(), "使用拨打电话功能需要电话权限，是否请求权限？", "取消", "确定", true)
                            .setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                                @Override
                                public void OnRightClick() {
                                    // 申请权限
                                    XXPermissions.with(getContext())
                                            .permission(permissions)
                                            .request(new OnPermissionCallback() {
                                                @Override
                                                public void onGranted(List<String> permissions, boolean all) {
                                                    pmsSuccess();
                                                }

                                                @Override
                                                public void onDenied(List<String> permissions, boolean never) {
                                                    OnPermissionCallback.super.onDenied(permissions, never);
                                                    ToastUtil.show("权限被拒绝");
                                                }
                                            });
                                }


                                @Override
                                public void OnLeftClick() {

                                }
                            }).show();
                }

                break;
            case R.id.tvLuxian://路线
                String lat = "";
                String lng = "";
                String latS = "";
                String lngS = "";
                String siteE = "";
                String siteS = "";
                // Scans all stops, and when several share a type the last one wins. Type "2" gives
                // the destination and type "1" gives the loading point.
                for (int i = 0; i < bean.result.subs.size(); i++) {
                    if (bean.result.subs.get(i).type.equals("2")) {//到目的地
                        siteE = bean.result.subs.get(i).sprovinces + bean.result.subs.get(i).saddress;
                        lng = bean.result.subs.get(i).lng;
                        lat = bean.result.subs.get(i).lat;
                    } else if (bean.result.subs.get(i).type.equals("1")) {//到装货
                        siteS = bean.result.subs.get(i).sprovinces + bean.result.subs.get(i).saddress;
                        lngS = bean.result.subs.get(i).lng;
                        latS = bean.result.subs.get(i).lat;
                    }
                }
                String[] arr = {"高德地图", "百度地图", "腾讯地图"};
                String finalLat = lat;
                String finalLng = lng;
                String finalSiteE = siteE;
                String finalLngS = lngS;
                String finalLatS = latS;
                String finalSiteS = siteS;
                new XPopup.Builder(getContext()).asBottomList("请选择", arr,
                        new OnSelectListener() {
                            @Override
                            public void onSelect(int position, String text) {

                                // Only the destination coordinates are checked here. Empty start
                                // coordinates are still passed on.
                                if (StringUtil.isEmpty(finalLat) || StringUtil.isEmpty(finalLng)) {
                                    ToastUtil.show("暂无详细位置，无法发起导航");
                                    return;
                                }

                                // The choice is matched on the item text, so the strings in arr
                                // and the case labels must stay identical.
                                switch (text) {
                                    case "高德地图":
                                        NavigationUtil.gaoDe(getActivity(), finalLng, finalLat, finalSiteE, finalLngS, finalLatS, finalSiteS);
                                        break;
                                    case "腾讯地图":
                                        NavigationUtil.gotoTengxun(getActivity(), finalSiteE, finalLat, finalLng, finalSiteS, finalLngS, finalLatS);
                                        break;
                                    case "百度地图":
                                        //先转百度坐标
                                        double[] ds = LngLonUtil.gcj02_To_Bd09(Double.parseDouble(finalLat), Double.parseDouble(finalLng));
                                        // The destination coordinates are converted before Baidu
                                        // is launched. The start is passed by name only, with
                                        // empty coordinates.
                                        NavigationUtil.goToBaiduActivity(getActivity(), finalSiteE, String.valueOf(ds[0]), String.valueOf(ds[1]), finalSiteS, "", "");
                                        break;
                                }

                            }
                        })
                        .show();

                break;
            case R.id.tvMingxi:
                bundle.putString("orderId", orderId);
                ActivitySwitcher.startFragment(getActivity(), OrderMingxiFra.class, bundle);
                break;
            case R.id.tvCall://聊天
                bundle.putInt("chatType", 1);
                bundle.putString("chatId", bean.result.huoInfo.uid);
                bundle.putString("chatName", bean.result.huoInfo.nickname);
                ActivitySwitcher.start(getContext(), C2CChatActivity.class, bundle);
                break;
            // Copies the order number as it is currently shown in tvBianhao.
            case R.id.imCopy://复制
                ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText(tvBianhao.getText().toString());
                ToastUtil.show("已复制到剪切板");
                break;
            case R.id.tvLeft://导航
                // tvLeft has several roles, chosen by its text. getOrderInfoById sets that text
                // per status and per isOpenDeng. A text that matches no case does nothing.
                switch (tvLeft.getText().toString()) {
                    case "开始等候计时":
                        // Waiting charges start only after the driver confirms JifeiDialogFra.
                        // startOrderDengMoney then refreshes the order, and the refresh starts the
                        // ticker.
                        new JifeiDialogFra().setData(bean, new JifeiDialogFra.OnButtonClick() {
                            @Override
                            public void onClick(String str) {
                                /**确认等候计费dialog*/
                                startOrderDengMoney();
                            }
                        }).show(getFragmentManager(), "");
                        break;
                    case "结束等候计时":
                        // The local ticker stops inside endOrderDengMoney, after the server
                        // accepts the end.
                        endOrderDengMoney();
                        break;
                    case "导航到装货地":
                        //语音提示 6
                        SendmessageBean sendmessageBean = new SendmessageBean();
                        // Posts a voice prompt event with content "6". The navigation chooser
                        // opens right after, whatever handles the event.
                        sendmessageBean.type = "语音提示";
                        sendmessageBean.content = "6";
                        EventBus.getDefault().post(sendmessageBean);
                        String lat1 = "";
                        String lng1 = "";
                        String site = "";
                        // Takes the last type "1" stop as the loading point.
                        for (int i = 0; i < bean.result.subs.size(); i++) {
                            if (bean.result.subs.get(i).type.equals("1")) {
                                site = bean.result.subs.get(i).sprovinces + bean.result.subs.get(i).saddress;
                                lng1 = bean.result.subs.get(i).lng;
                                lat1 = bean.result.subs.get(i).lat;
                            }
                        }

                        String[] arr1 = {"高德地图", "百度地图", "腾讯地图"};
                        String finalLat1 = lat1;
                        String finalLng2 = lng1;
                        String finalsite = site;
                        new XPopup.Builder(getContext()).asBottomList("请选择", arr1,
                                new OnSelectListener() {
                                    @Override
                                    public void onSelect(int position, String text) {
                                        if (StringUtil.isEmpty(finalLat1) || StringUtil.isEmpty(finalLng2)) {
                                            ToastUtil.show("暂无详细位置，无法发起导航");
                                            return;
                                        }
                                        switch (text) {
                                            case "高德地图":
                                                NavigationUtil.gaoDe(getActivity(), finalLng2, finalLat1, finalsite);
                                                break;
                                            case "腾讯地图":
                                                NavigationUtil.gotoTengxun(getActivity(), finalsite, finalLat1, finalLng2);
                                                break;
                                            case "百度地图":
                                                //先转百度坐标
                                                double[] ds = LngLonUtil.gcj02_To_Bd09(Double.parseDouble(finalLat1), Double.parseDouble(finalLng2));
                                                NavigationUtil.goToBaiduActivity(getActivity(), finalsite, String.valueOf(ds[0]), String.valueOf(ds[1]));
                                                break;
                                        }
                                    }
                                })
                                .show();


                        break;
                    case "导航到卸货地":
                        String lat2 = "";
                        String lng2 = "";
                        String site2 = "";
                        for (int i = 0; i < bean.result.subs.size(); i++) {
                            if (bean.result.subs.get(i).type.equals("2")) {//到目的地
                                site2 = bean.result.subs.get(i).sprovinces + bean.result.subs.get(i).saddress;
                                lng2 = bean.result.subs.get(i).lng;
                                lat2 = bean.result.subs.get(i).lat;
                            }
                        }
                        String[] arr2 = {"高德地图", "百度地图", "腾讯地图"};
                        String finalLat12 = lat2;
                        String finalLng23 = lng2;
                        String finalsite2 = site2;
                        new XPopup.Builder(getContext()).asBottomList("请选择", arr2,
                                new OnSelectListener() {
                                    @Override
                                    public void onSelect(int position, String text) {
                                        if (StringUtil.isEmpty(finalLat12) || StringUtil.isEmpty(finalLng23)) {
                                            ToastUtil.show("暂无详细位置，无法发起导航");
                                            return;
                                        }
                                        // Reports the start of navigation with cate "2" before the
                                        // map app is launched. Its reply is ignored.
                                        addOrderZongji("2");//开始导航

                                        switch (text) {
                                            case "高德地图":
                                                NavigationUtil.gaoDe(getActivity(), finalLng23, finalLat12, finalsite2);
                                                break;
                                            case "腾讯地图":
                                                NavigationUtil.gotoTengxun(getActivity(), finalsite2, finalLat12, finalLng23);
                                                break;
                                            case "百度地图":
                                                //先转百度坐标
                                                double[] ds = LngLonUtil.gcj02_To_Bd09(Double.parseDouble(finalLat12), Double.parseDouble(finalLng23));
                                                NavigationUtil.goToBaiduActivity(getActivity(), finalsite2, String.valueOf(ds[0]), String.valueOf(ds[1]));
                                                break;
                                        }
                                    }
                                })
                                .show();
                        break;
                    case "导航到途经点":
                        //这里是途径点没达到的状态
                        String lat3 = "";
                        String lng3 = "";
                        String site3 = "";
                        // Picks the first waypoint whose isd is "0", the same waypoint that makes
                        // getOrderInfoById show "导航到途经点".
                        for (int i = 0; i < bean.result.subs.size(); i++) {
                            if (bean.result.subs.get(i).type.equals("3")) {
                                if (bean.result.subs.get(i).isd.equals("0")) {
                                    site3 = bean.result.subs.get(i).sprovinces + bean.result.subs.get(i).saddress;
                                    lng3 = bean.result.subs.get(i).lng;
                                    lat3 = bean.result.subs.get(i).lat;
                                    break;
                                }
                            }
                        }
                        String[] arr3 = {"高德地图", "百度地图", "腾讯地图"};
                        String finalLat13 = lat3;
                        String finalLng24 = lng3;
                        String finalsite3 = site3;
                        new XPopup.Builder(getContext()).asBottomList("请选择", arr3,
                                new OnSelectListener() {
                                    @Override
                                    public void onSelect(int position, String text) {
                                        if (StringUtil.isEmpty(finalLat13) || StringUtil.isEmpty(finalLng24)) {
                                            ToastUtil.show("暂无详细位置，无法发起导航");
                                            return;
                                        }
                                        // The waypoint variant reports cate "1" instead of "2".
                                        addOrderZongji("1");//开始导航
                                        switch (text) {
                                            case "高德地图":
                                                NavigationUtil.gaoDe(getActivity(), finalLng24, finalLat13, finalsite3);
                                                break;
                                            case "腾讯地图":
                                                NavigationUtil.gotoTengxun(getActivity(), finalsite3, finalLat13, finalLng24);
                                                break;
                                            case "百度地图":
                                                //先转百度坐标
                                                double[] ds = LngLonUtil.gcj02_To_Bd09(Double.parseDouble(finalLat13), Double.parseDouble(finalLng24));
                                                NavigationUtil.goToBaiduActivity(getActivity(), finalsite3, String.valueOf(ds[0]), String.valueOf(ds[1]));
                                                break;
                                        }
                                    }
                                })
                                .show();

                        break;

                }
                break;
            case R.id.tvRight://司机填写装货信息
                bundle.putString("orderId", orderId);
                String tv = tvRight.getText().toString();
                switch (tv) {
                    case "填写装货信息":
                        // Sends type "1" when the order has at least one type "3" stop and "0"
                        // otherwise, so ZhuanghuoFra knows whether waypoints exist.
                        boolean isNeedUploadImg = false;
                        for (int i = 0; i < bean.result.subs.size(); i++) {
                            if (bean.result.subs.get(i).type.equals("3")) {
                                isNeedUploadImg = true;//是否有途经点
                            }
                        }
                        bundle.putString("type", isNeedUploadImg ? "1" : "0");
                        ActivitySwitcher.startFragment(getActivity(), ZhuanghuoFra.class, bundle);

                        break;
                }
                break;
            case R.id.tvQuxiao://取消订单
                // The cancel request is not sent here. Confirming only opens CancelOrderFra with
                // the order id.
                new NormalDialog(getContext(), "取消订单可能会给用户带来不便，也可能判定您违规导致处罚，确定取消订单?", "想想", "确认", false)
                        .setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                            @Override
                            public void OnRightClick() {
                                bundle.putString("orderId", orderId);
                                ActivitySwitcher.startFragment(getActivity(), CancelOrderFra.class, bundle);
                            }

                            @Override
                            public void OnLeftClick() {

                            }
                        }).show();
                break;
            case R.id.tvBao://报价
            case R.id.tvBaojia://报价
                // Both price buttons open the same dialog with the actual price, the quote flag
                // and the offered price. Its confirm callback calls saveNoChuoMoney, which
                // refreshes afterwards.
                new BaojiaDialogFra().setData(bean.result.dactMoney, orderId, bean.result.isbaojia, bean.result.chumoney, new BaojiaDialogFra.OnButtonClick() {
                    @Override
                    public void onClick() {
                        saveNoChuoMoney();
                    }
                }).show(getFragmentManager(), "");
                break;
        }
    }
    /**
     * Starts an async driving-route search from start to end through points, and the result
     * arrives in onDriveRouteSearched. A null start shows a toast and stops here.
     */
    private void initMapView(LatLonPoint start, LatLonPoint end, ArrayList<LatLonPoint> points) {
        if (mRouteSearch == null) return;

        if (start == null) {
            ToastUtil.show("起点未设置");
            return;
        }
        if (end == null) {
            ToastUtil.show("终点未设置");
        }
        RouteSearch.FromAndTo fromAndTo = null;
        // When the driver has a plate number, its first character is sent as the plate province
        // and the rest as the number. Example: "A12345" gives province "A" and number "12345".
        if (bean.result.sijiInfo != null && !StringUtil.isEmpty(bean.result.sijiInfo.plateNo)) {
            fromAndTo = new RouteSearch.FromAndTo(start, end);
            String plateNo = bean.result.sijiInfo.plateNo;
            fromAndTo.setPlateProvince(plateNo.substring(0, 1));
            fromAndTo.setPlateNumber(plateNo.substring(1, plateNo.length()));
        } else {
            fromAndTo = new RouteSearch.FromAndTo(start, end);
        }

        // Strategy 0 is used when isGaosu is "1" and 8 otherwise. Waypoints are passed,
        // avoid-areas are null and the avoid-road text is empty.
        RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, TextUtils.equals("1", bean.result.isGaosu) ? 0 : 8, points, null, "");

        mRouteSearch.calculateDriveRouteAsyn(query);
    }


    /**
     * Tells the server which navigation started. Callers pass "1" for a waypoint and "2" for the
     * unloading point, and both outcomes are ignored.
     */
    private void addOrderZongji(String type) {
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        map.put("cate", type);
        OkHttpHelper.getInstance().post_json(getActivity(), Url.addOrderZongji, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {

            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }

    /**
     * Checks the driver's position against the order before an arrival is recorded. It sends the
     * lat and lng that getOrderInfoById last copied from shared preferences. A reply with isok "0"
     * opens OrderAbnormalFra; any other reply continues according to type.
     */
    private void checkSijiXieh(String type) {
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        map.put("lng", lng);
        map.put("lat", lat);
        OkHttpHelper.getInstance().post_json(getActivity(), Url.checkSijiXieh, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                if (resultBean.isok.equals("0")) {
                    Bundle bundle = new Bundle();
                    // The order id is written into the reply so OrderAbnormalFra receives it
                    // inside the serialized bean.
                    resultBean.result.orderId = orderId;
                    bundle.putSerializable("bean", resultBean);
                    ActivitySwitcher.startFragment(getActivity(), OrderAbnormalFra.class, bundle);
                } else {
                    Bundle bundle = new Bundle();
                    switch (type) {
                        case "0":
                            //到达卸货地
                            getRefreshOrderInfoById();
                            break;
                        case "1":
                            daodaTujinOrderByid();
                            break;
                    }

                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }

    /**
     * Central refresh. It stores the reply in bean and redraws the whole screen from it:
     * visibility by status, waiting ticker, tracking event, route and markers, time badge, extras
     * and price lines. Most action requests in this class end by calling it.
     */
    private void getOrderInfoById() {
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        OkHttpHelper.getInstance().post_json(getActivity(), Url.getOrderInfoById, map, new SpotsCallBack<ResultBean>(getContext()) {

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                bean = resultBean;
                // Every status-dependent view is first reset to a common baseline. The status
                // switch below then sets only what differs, so views from a previous status do not
                // linger.
                act.right.setVisibility(View.GONE);
                llShouruqingdan.setVisibility(View.VISIBLE);

                svBt.invalidate();
                llLuxian.setVisibility(View.GONE);
                llUser.setVisibility(View.GONE);
                tvLeft.setVisibility(View.GONE);
                llRight.setVisibility(View.GONE);
                llDaijiedan.setVisibility(View.GONE);
                llBottom.setVisibility(View.VISIBLE);
                tvMapMessage.setVisibility(View.VISIBLE);
                llJinkuai.setVisibility(View.VISIBLE);
                tvQuxiao.setVisibility(View.VISIBLE);
                // Refreshes the lat and lng fields that checkSijiXieh sends.
                lat = SharePrefUtil.getString(getContext(), "lat", "");
                lng = SharePrefUtil.getString(getContext(), "lng", "");
                // Status codes not listed here keep the baseline layout.
                switch (resultBean.result.status) {
                    case "12"://待接单
                        act.right.setVisibility(View.VISIBLE);
                        tvMapMessage.setVisibility(View.GONE);
                        llBottom.setVisibility(View.GONE);
                        // Under status "12", moneyCate "2" or "3" shows the pending panel, while
                        // "1" or "4" shows the slide reading "确认接单". Any other value leaves both
                        // hidden.
                        switch (resultBean.result.moneyCate) {
                            case "2"://货主期望价
                            case "3"://拼车
                                llDaijiedan.setVisibility(View.VISIBLE);
                                break;
                            case "1"://快车
                            case "4"://普快
                                llBottom.setVisibility(View.VISIBLE);
                                llRight.setVisibility(View.VISIBLE);
                                svBt.setVisibility(View.VISIBLE);
                                tvRight.setVisibility(View.GONE);

                                tvSv.setText("确认接单");


                                break;
                        }


                        break;
                    case "13"://司机接单后刷新
                        llLuxian.setVisibility(View.VISIBLE);
                        llUser.setVisibility(View.VISIBLE);
                        tvLeft.setVisibility(View.VISIBLE);
                        llRight.setVisibility(View.VISIBLE);
                        svBt.setVisibility(View.VISIBLE);
                        tvRight.setVisibility(View.GONE);
                        tvLeft.setText("导航到装货地");
                        tvSv.setText("到达装货地");

                        break;
                    // Statuses "14" and "15" share one layout with the "开始装货" slide. The
                    // waiting-timer button appears only when moneyCate is neither "2" nor "3". It
                    // reads "开始等候计时" when isOpenDeng is "0" and "结束等候计时" otherwise.
                    case "14"://司机到达后刷新
                    case "15":
                        llLuxian.setVisibility(View.VISIBLE);
                        llJinkuai.setVisibility(View.INVISIBLE);
                        llUser.setVisibility(View.VISIBLE);
                        llRight.setVisibility(View.VISIBLE);
                        svBt.setVisibility(View.VISIBLE);
                        tvRight.setVisibility(View.GONE);
                        tvSv.setText("开始装货");
                        if (resultBean.result.moneyCate.equals("2") || resultBean.result.moneyCate.equals("3")) {
                            tvLeft.setVisibility(View.GONE);
                        } else {
                            tvLeft.setVisibility(View.VISIBLE);
                            if (resultBean.result.isOpenDeng.equals("0")) {
                                tvLeft.setText("开始等候计时");
                            } else {
                                tvLeft.setText("结束等候计时");
                            }
                        }
                        break;
                    case "16"://装货完成刷新
                        llLuxian.setVisibility(View.VISIBLE);
                        llJinkuai.setVisibility(View.INVISIBLE);
                        llUser.setVisibility(View.VISIBLE);
                        tvLeft.setVisibility(View.GONE);
                        llRight.setVisibility(View.VISIBLE);
                        // The slide is hidden in this state, so tvRight is the only forward
                        // action.
                        svBt.setVisibility(View.GONE);
                        tvQuxiao.setVisibility(View.GONE);
                        tvRight.setVisibility(View.VISIBLE);
                        tvRight.setText("填写装货信息");
                        break;
                    case "17"://点击完成后刷新
                        llLuxian.setVisibility(View.VISIBLE);
                        llUser.setVisibility(View.VISIBLE);
                        tvLeft.setVisibility(View.VISIBLE);
                        llRight.setVisibility(View.VISIBLE);
                        svBt.setVisibility(View.VISIBLE);
                        tvQuxiao.setVisibility(View.GONE);
                        tvRight.setVisibility(View.GONE);
                        tvLeft.setText("导航到卸货地");
                        tvSv.setText("到达卸货地");
                        // Starts from the unload labels and scans type "3" stops in order. The
                        // first waypoint not yet reached (isd "0") switches to waypoint
                        // navigation. A reached one (isd "1") with ist "0" shows "开始装/卸货" when isz
                        // is "0" or "填写装/卸货信息" when isz is "1", and ends the scan. Reached
                        // waypoints with any other ist are passed over.
                        for (int i = 0; i < resultBean.result.subs.size(); i++) {
                            if (resultBean.result.subs.get(i).type.equals("3")) {
                                if (resultBean.result.subs.get(i).isd.equals("0")) {
                                    tvLeft.setText("导航到途经点");
                                    tvSv.setText("到达途经点");
                                    break;
                                } else if (resultBean.result.subs.get(i).isd.equals("1")) {
                                    /**是否是到达状态*/
                                    if (resultBean.result.subs.get(i).ist.equals("0") && resultBean.result.subs.get(i).isz.equals("0")) {
                                        tvSv.setText("开始装/卸货");

                                        if (resultBean.result.moneyCate.equals("2") || resultBean.result.moneyCate.equals("3")) {
                                            tvLeft.setVisibility(View.GONE);
                                        } else {
                                            tvLeft.setVisibility(View.VISIBLE);
                                            if (resultBean.result.isOpenDeng.equals("0")) {
                                                tvLeft.setText("开始等候计时");
                                            } else {
                                                tvLeft.setText("结束等候计时");
                                            }
                                        }
                                        break;
                                    } else if (resultBean.result.subs.get(i).ist.equals("0") && resultBean.result.subs.get(i).isz.equals("1")) {
                                        tvSv.setText("填写装/卸货信息");
                                        if (resultBean.result.moneyCate.equals("2") || resultBean.result.moneyCate.equals("3")) {
                                            tvLeft.setVisibility(View.GONE);
                                        } else {
                                            tvLeft.setVisibility(View.VISIBLE);
                                            if (resultBean.result.isOpenDeng.equals("0")) {
                                                tvLeft.setText("开始等候计时");
                                            } else {
                                                tvLeft.setText("结束等候计时");
                                            }
                                        }
                                        break;
                                    }
                                }
                            }
                        }
                        break;
                    case "18":
                        llLuxian.setVisibility(View.VISIBLE);
                        llJinkuai.setVisibility(View.VISIBLE);
                        llUser.setVisibility(View.VISIBLE);
                        tvLeft.setVisibility(View.VISIBLE);
                        llRight.setVisibility(View.VISIBLE);
                        svBt.setVisibility(View.VISIBLE);
                        tvQuxiao.setVisibility(View.GONE);
                        tvRight.setVisibility(View.GONE);
                        tvSv.setText("开始卸货");


                        if (resultBean.result.moneyCate.equals("2") || resultBean.result.moneyCate.equals("3")) {
                            tvLeft.setVisibility(View.GONE);
                        } else {
                            tvLeft.setVisibility(View.VISIBLE);
                            if (resultBean.result.isOpenDeng.equals("0")) {
                                tvLeft.setText("开始等候计时");
                            } else {
                                tvLeft.setText("结束等候计时");
                            }
                        }


                        break;
                    case "19":
                        llLuxian.setVisibility(View.VISIBLE);
                        llJinkuai.setVisibility(View.INVISIBLE);
                        llUser.setVisibility(View.VISIBLE);
                        tvLeft.setVisibility(View.GONE);
                        llRight.setVisibility(View.VISIBLE);
                        svBt.setVisibility(View.VISIBLE);
                        tvQuxiao.setVisibility(View.GONE);
                        tvRight.setVisibility(View.GONE);
                        tvSv.setText("填写卸货信息");
                        break;
                }
                // Posted so the width is read after layout has measured llRight. Read
                // synchronously, the width can still be zero.
                llRight.post(new Runnable() {
                    @Override
                    public void run() {
                        svBt.setWidth(llRight.getWidth());
                    }
                });


                // dengSecond is the waiting time the server has already counted. When it is
                // non-zero the display resumes from it: with waiting off the fee is drawn once and
                // the ticker stays stopped, otherwise the ticker restarts. When it is empty or
                // "0", the panel shows only if waiting is on.
                if (!StringUtil.isEmpty(resultBean.result.dengSecond) && !resultBean.result.dengSecond.equals("0")) {
                    llDengdai.setVisibility(View.VISIBLE);
                    tvDengdaiTime.setText(secondsToHMS(Integer.parseInt(resultBean.result.dengSecond)));
                    timeMills = Integer.parseInt(resultBean.result.dengSecond);
                    if (StringUtil.isEmpty(resultBean.result.isOpenDeng) || resultBean.result.isOpenDeng.equals("0")) {
                        //未开始
                        handler.removeCallbacks(runnable);
                        //当前等候费用
                        int times = (int) Math.ceil(timeMills / 60.0);
                        int mianfeiTime = Integer.parseInt(bean.result.dengMian);
                        double dengmoney = Double.parseDouble(bean.result.chaoDmoney);
                        int outTime = Math.max(times - mianfeiTime, 0);
                        currentAmount = dengmoney * outTime;
                        if (tvDengdaiMoney != null) {
                            tvDengdaiMoney.setText(String.format("费用：%.2f元", currentAmount));
                        }
                    } else {
                        //已开始
                        handler.removeCallbacks(runnable);
                        // Removing first keeps a single chain of posts. Two chains would advance
                        // the count by two seconds every second.
                        handler.post(runnable);
                    }
                } else {
                    llDengdai.setVisibility(View.GONE);
                    if (StringUtil.isEmpty(resultBean.result.isOpenDeng) || resultBean.result.isOpenDeng.equals("0")) {
                        handler.removeCallbacks(runnable);
                        llDengdai.setVisibility(View.GONE);
                    } else {
                        // Waiting is on but no seconds are reported yet, so counting starts from
                        // zero.
                        llDengdai.setVisibility(View.VISIBLE);
                        timeMills = 0;
                        tvDengdaiTime.setText(secondsToHMS(timeMills));

                        handler.removeCallbacks(runnable);
                        handler.post(runnable);
                    }
                }
                // Built from the same two fields that the ticker's fee formula uses, so the rule
                // shown matches the amount charged.
                tvDengdaiPrice.setText("前" + resultBean.result.dengMian + "分钟免费，后" + resultBean.result.chaoDmoney + "元/分钟（不足一分钟按照分钟计算）");
                /** 显示司机到达状态的标记和地图位置******************************************************/
                points.clear();
                // Rebuilds the route points from the stops. The last type "1" and type "2" stops
                // become start and end, and every type "3" stop becomes a waypoint in list order.
                // When no such stop exists, mStartPoint or mEndPoint keeps its previous value.
                for (DataListBean item : resultBean.result.subs) {
                    if (TextUtils.equals("1", item.type)) {
                        mStartPoint = new LatLonPoint(Double.parseDouble(item.lat), Double.parseDouble(item.lng));
                    } else if (TextUtils.equals("2", item.type)) {
                        mEndPoint = new LatLonPoint(Double.parseDouble(item.lat), Double.parseDouble(item.lng));
                    } else if (TextUtils.equals("3", item.type)) {
                        LatLonPoint pick = new LatLonPoint(Double.parseDouble(item.lat), Double.parseDouble(item.lng));
                        points.add(pick);
                    }
                }
                // For statuses "10", "11", "20" and "21", an event asks for position reporting to
                // stop and no route is planned. Any other status asks for reporting to start and
                // plans the route. Either event is posted only when both sid and tid are present,
                // and both must parse as long.
                if (resultBean.result.status.equals("10") || resultBean.result.status.equals("11") || resultBean.result.status.equals("20") || resultBean.result.status.equals("21")) {
                    if (StringUtils.isNotEmpty(resultBean.result.sid) && StringUtils.isNotEmpty(resultBean.result.tid)) {
                        long serviceId = Long.parseLong(resultBean.result.sid);
                        long terminalId = Long.parseLong(resultBean.result.tid);
                        SendmessageBean sendmessageBean = new SendmessageBean();
                        sendmessageBean.type = "断开上报";
                        sendmessageBean.serviceId = serviceId;
                        sendmessageBean.terminalId = terminalId;
                        sendmessageBean.trid = resultBean.result.trid;
                        EventBus.getDefault().post(sendmessageBean);
                    }
                } else {
                    if (StringUtils.isNotEmpty(resultBean.result.sid) && StringUtils.isNotEmpty(resultBean.result.tid)) {
                        long serviceId = Long.parseLong(resultBean.result.sid);
                        long terminalId = Long.parseLong(resultBean.result.tid);
                        SendmessageBean sendmessageBean = new SendmessageBean();
                        sendmessageBean.type = "开始上报";
                        sendmessageBean.serviceId = serviceId;
                        sendmessageBean.terminalId = terminalId;
                        sendmessageBean.trid = resultBean.result.trid;
                        EventBus.getDefault().post(sendmessageBean);
                    }
                    initMapView(mStartPoint, mEndPoint, points);
                }

                // Markers are redrawn from scratch on each refresh. The route search started above
                // answers later, in onDriveRouteSearched.
                aMap.clear();
                //装货地、卸货地、途经点标记
                for (int i = 0; i < resultBean.result.subs.size(); i++) {
                    //自定义标记覆盖物
                    MarkerOptions markerOptionsSZ = new MarkerOptions();
                    markerOptionsSZ.position(new LatLng(Double.parseDouble(resultBean.result.subs.get(i).lat), Double.parseDouble(resultBean.result.subs.get(i).lng)));
                    markerOptionsSZ.title(resultBean.result.subs.get(i).sprovinces).snippet(resultBean.result.subs.get(i).saddress);
                    markerOptionsSZ.draggable(false);
                    // The icon depends on the stop type. Any other type keeps the default marker.
                    switch (resultBean.result.subs.get(i).type) {
                        case "1":
                            markerOptionsSZ.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_map_zhuang)));
                            break;
                        case "2":
                            markerOptionsSZ.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_map_xie)));
                            break;
                        case "3":
                            markerOptionsSZ.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_map_jing)));
                            break;
                    }
                    markerOptionsSZ.setFlat(true);


                    aMap.addMarker(markerOptionsSZ);
                }
                // An empty yueDate1 marks an immediate order. Otherwise it is parsed as a long
                // timestamp. When the day text is "今天" or "明天", the part after the space in the
                // formatted date is appended; any other day text is shown alone.
                if (StringUtil.isEmpty(bean.result.yueDate1)) {
                    tvTimeState.setText("即时");
                    tvTimeState.setTextColor(Color.parseColor("#FE6601"));
                    tvTimeState.setBackgroundResource(R.drawable.bg_border_fe6601_6dp);
                    tvTime.setText("");
                } else {
                    tvTimeState.setText("预约");
                    tvTimeState.setTextColor(Color.parseColor("#FFFFFF"));
                    tvTimeState.setBackgroundResource(R.drawable.bg_border_0190fc_6dp);
                    String[] date = StringUtils.getFormatDate(Long.parseLong(bean.result.yueDate1)).split(" ");
                    if (!StringUtils.getTodayOrYesterday(Long.parseLong(bean.result.yueDate1)).equals("明天") && !StringUtils.getTodayOrYesterday(Long.parseLong(bean.result.yueDate1)).equals("今天")) {
                        tvTime.setText(StringUtils.getTodayOrYesterday(Long.parseLong(bean.result.yueDate1)));
                    } else {
                        tvTime.setText(StringUtils.getTodayOrYesterday(Long.parseLong(bean.result.yueDate1)) + date[1]);
                    }

                }
                switch (resultBean.result.moneyCate) {
                    case "1":
                        tvHuozhuChujia.setText("快车");
                        break;
                    case "2":
                        tvHuozhuChujia.setText("货主期望价");
                        break;
                    case "3":
                        tvHuozhuChujia.setText("拼车");
                        break;
                    case "4":
                        tvHuozhuChujia.setText("普快");
                        break;
                }
                list.clear();
                list.addAll(resultBean.result.subs);
                orderDetailJingAdapter.notifyDataSetChanged();
                // new BigDecimal rejects an empty string, so the actual price and the coupon
                // amount default to "0" before they are summed.
                if (StringUtil.isEmpty(bean.result.couponMoney)) {
                    bean.result.couponMoney = "0";//现金券
                }
                if (StringUtil.isEmpty(bean.result.dactMoney)) {
                    bean.result.dactMoney = "0";
                }
                // Example: dactMoney "88.50" plus couponMoney "10" shows 98.50, because BigDecimal
                // keeps the two decimals.
                BigDecimal totalQ = new BigDecimal(bean.result.dactMoney).add(new BigDecimal(bean.result.couponMoney));
                String price = totalQ.toString();
                tvPrice.setText(price);

                /**
                 * 是否到付：isDao 1：到付
                 */
                if (bean.result.isDao.equals("1")) {
                    tvPayState.setText("到付");
                    tvPayState.setTextColor(Color.parseColor("#FFFFFF"));
                    tvPayState.setBackgroundResource(R.drawable.bg_rect_fe6601_6dp);
                } else {
                    tvPayState.setText("已支付");
                    tvPayState.setTextColor(Color.parseColor("#FE6601"));
                    tvPayState.setBackgroundResource(R.drawable.bg_border_fe6601_6dp);
                }

                tvBianhao.setText(bean.result.orderNo);

                tvChexing.setText(resultBean.result.carCateName2);
                tvUserPhone.setText(resultBean.result.huoInfo.phone);
                if (StringUtil.isEmpty(bean.result.hzNum)) {
                    tvUserNum.setText("使用0次");
                }else {
                    tvUserNum.setText("使用" + bean.result.hzNum + "次");
                }
                // Only isGaosu "1" shows the highway row; an empty or any other value hides it.
                if (StringUtil.isEmpty(resultBean.result.isGaosu)) {//是否需要高速公路
                    tvGaosu.setText("不走高速");
                    llGaosu.setVisibility(View.GONE);
                } else if (resultBean.result.isGaosu.equals("1")) {
                    tvGaosu.setText("需走高速");
                    llGaosu.setVisibility(View.VISIBLE);
                } else {
                    tvGaosu.setText("不走高速");
                    llGaosu.setVisibility(View.GONE);
                }
                //回单类型
                List<String> list1 = new ArrayList<>();
                // Extras are gathered in display order: receipt type, carrying type, escort type,
                // then return trip. Codes that match no case add nothing.
                if (!StringUtil.isEmpty(resultBean.result.huiType)) {
                    switch (resultBean.result.huiType) {
                        case "1":
                            list1.add("纸质回单");
                            break;
                        case "2":
                            list1.add("拍照回单");
                            break;
                    }
                }
                //搬运类型
                switch (resultBean.result.banyunType) {
                    case "1":
                        list1.add("无需搬运");
                        break;
                    case "2":
                        list1.add("需要搬运");
                        break;
                    case "3":
                        list1.add("需要搭把手");
                        break;
                }
                //跟车类型
                switch (resultBean.result.genType) {
                    case "1":
                        list1.add("无人跟车");
                        break;
                    case "2":
                        list1.add("一人跟车");
                        break;

                }
                // Runs after the time badge is set, so a return trip replaces "即时" or "预约" and
                // clears tvTime.
                if (bean.result.isFan.equals("1")) {
                    list1.add("返程");
                    tvTimeState.setText("返程");
                    tvTimeState.setTextColor(Color.parseColor("#FFFFFF"));
                    tvTimeState.setBackgroundResource(R.drawable.bg_border_9456ee_6dp);
                    tvTime.setText("");
                }


                // Joins the extras with commas and trims the last one. Example: ["纸质回单", "无需搬运"]
                // gives "纸质回单,无需搬运", and an empty list gives an empty string.
                String ewai = "";
                for (int i = 0; i < list1.size(); i++) {
                    ewai += list1.get(i) + ",";
                }
                tvEwai.setText(ewai.isEmpty() ? "" : ewai.substring(0, ewai.length() - 1));

                switch (resultBean.result.payCate) {
                    case "1":
                        tvPayType.setText("下单人预付");
                        break;
                    case "2":
                        tvPayType.setText("朋友代付");
                        break;
                    case "3":
                        tvPayType.setText("到付");
                        break;
                }
                // Any piaoType other than "1" or "2" shows "无需发票".
                switch (resultBean.result.piaoType) {
                    case "1":
                        tvFapiao.setText("普通发票");
                        break;
                    case "2":
                        tvFapiao.setText("增值税专用发票");
                        break;
                    default:
                        tvFapiao.setText("无需发票");
                        break;
                }

                if (StringUtil.isEmpty(resultBean.result.remark)) {
                    tvRemark.setText("暂无备注");
                } else {
                    tvRemark.setText(resultBean.result.remark);
                }

                GlideUtil.setImag(getContext(), resultBean.result.huoInfo.headImg, riUserIcon);
                tvUserName.setText(resultBean.result.huoInfo.nickname);
                // Reloads the unread count for this shipper's chat on every refresh.
                setUnread(bean);
                // Missing money fields are set to "0" so the BigDecimal sums below can parse them.
                // These writes change bean itself.
                if (StringUtil.isEmpty(bean.result.couponMoney)) {
                    bean.result.couponMoney = "0";
                }
                if (StringUtil.isEmpty(bean.result.dactMoney)) {
                    bean.result.dactMoney = "0";
                }
                if (StringUtil.isEmpty(bean.result.luMoney)) {
                    bean.result.luMoney = "0";
                }
                if (StringUtil.isEmpty(bean.result.jiaMoney)) {
                    bean.result.jiaMoney = "0";
                }

                if (StringUtil.isEmpty(bean.result.gfmoney)) {
                    bean.result.gfmoney = "0";
                }
                if (StringUtil.isEmpty(bean.result.ptcmoney)) {
                    bean.result.ptcmoney = "0";
                }
                if (StringUtil.isEmpty(bean.result.chumoney)) {
                    bean.result.chumoney = "0";
                }
                if (StringUtil.isEmpty(bean.result.bumoney)) {
                    bean.result.bumoney = "0";
                }

                BigDecimal price1 = new BigDecimal(bean.result.dactMoney).add(new BigDecimal(bean.result.couponMoney));
                String price2 = price1.toString();
                tvQingPrice.setText(price2 + "元");
                // The deduction row is shown only when ptcmoney is not the text "0".
                if (StringUtil.isEmpty(bean.result.ptcmoney) || bean.result.ptcmoney.equals("0")) {
                    tvQingXinxi.setText("-0.00元");
                    llXinxi.setVisibility(View.GONE);
                } else {
                    tvQingXinxi.setText("-" + bean.result.ptcmoney + "元");
                    llXinxi.setVisibility(View.VISIBLE);
                }

                // The income total is actual price plus coupon plus bumoney minus ptcmoney.
                // Example: 100 + 10 + 5 − 3 = 112.
                BigDecimal all1 = new BigDecimal(bean.result.dactMoney).add(new BigDecimal(bean.result.couponMoney)).add(new BigDecimal(bean.result.bumoney)).subtract(new BigDecimal(bean.result.ptcmoney));
                String all2 = all1.toString();
                tvQingZong.setText("" + all2);


            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }

    /**
     * Asks the IM SDK for every conversation with unread messages and updates tvUnread from the
     * one whose user id equals the shipper's uid. When none matches, the badge keeps its current
     * state. Errors are ignored.
     */
    private void setUnread(ResultBean resultBean) {
        V2TIMConversationListFilter v2TIMConversationListFilter = new V2TIMConversationListFilter();
        v2TIMConversationListFilter.setHasUnreadCount(true);
        V2TIMManager.getConversationManager().getConversationListByFilter(v2TIMConversationListFilter, 0, Integer.MAX_VALUE, new V2TIMValueCallback<V2TIMConversationResult>() {
            @Override
            public void onSuccess(V2TIMConversationResult v2TIMConversationResult) {
                for (int i = 0; i < v2TIMConversationResult.getConversationList().size(); i++) {
                    if (v2TIMConversationResult.getConversationList().get(i).getUserID().equals(resultBean.result.huoInfo.uid)) {
                        if (v2TIMConversationResult.getConversationList().get(i).getUnreadCount() == 0) {
                            tvUnread.setVisibility(View.GONE);
                        } else {
                            tvUnread.setVisibility(View.VISIBLE);
                            tvUnread.setText(String.valueOf(v2TIMConversationResult.getConversationList().get(i).getUnreadCount()));
                        }
                    }
                }

            }

            @Override
            public void onError(int i, String s) {

            }
        });
    }

    /**
     * Bound to the looper of the thread that creates the fragment, and used only to schedule
     * runnable.
     */
    private Handler handler = new Handler();
    private Runnable runnable;
    /**
     * Elapsed waiting time in whole seconds. It is set from dengSecond on refresh and raised by
     * one on each tick.
     */
    private int timeMills = 0;
    /**
     * Last waiting fee computed, in the unit shown as 元.
     */
    private double currentAmount = 0;

    /**
     * Splits seconds into hours, minutes and seconds, and drops the hour field when it is zero.
     * Example: 3725 gives "01:02:05" and 125 gives "02:05".
     */
    public static String secondsToHMS(int seconds) {
        int hours = (int) TimeUnit.SECONDS.toHours(seconds);
        seconds -= TimeUnit.HOURS.toSeconds(hours);
        int minutes = (int) TimeUnit.SECONDS.toMinutes(seconds);
        seconds -= TimeUnit.MINUTES.toSeconds(minutes);
        if (hours > 0) {
            return String.format("%02d:%02d:%02d", hours, minutes, seconds);
        } else {
            return String.format("%02d:%02d", minutes, seconds);
        }
    }

    /**
     * Reloads the order only to decide the unload-arrival step. eaddnum "0" records the arrival
     * through saveOrderDaoxiehuo; any other value opens OrderChangeFra instead. The screen is not
     * redrawn here.
     */
    private void getRefreshOrderInfoById() {
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        OkHttpHelper.getInstance().post_json(getActivity(), Url.getOrderInfoById, map, new SpotsCallBack<ResultBean>(getContext()) {

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                bean = resultBean;
                if (resultBean.result.eaddnum.equals("0")) {
                    saveOrderDaoxiehuo();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("orderId", orderId);
                    ActivitySwitcher.startFragment(getActivity(), OrderChangeFra.class, bundle);


                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }

    /**
     * Loads the driver profile and gates order confirmation on bondMoney. An empty value, or one
     * not above zero, shows a dialog leading to BaozhengFra; a positive value calls
     * confirmOrderById. Example: "0.00" parses to 0 and shows the dialog.
     */
    private void getSijiInfo() {
        HashMap<String, Object> map = new HashMap<>();
        OkHttpHelper.getInstance().post_json(getActivity(), Url.getSijiInfo, map, new BaseCallback<ResultBean>() {

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                if (StringUtil.isEmpty(resultBean.result.bondMoney)) {
                    new NormalDialog(getContext(), "请先缴纳保证金", "取消", "去缴纳", false)
                            .setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                                @Override
                                public void OnRightClick() {
                                    //跳转保证金页面
                                    ActivitySwitcher.startFragment(getActivity(), BaozhengFra.class);
                                }


                                @Override
                                public void OnLeftClick() {

                                }
                            }).show();
                    return;
                }
                if (Double.parseDouble(resultBean.result.bondMoney) > 0) {
                    confirmOrderById();
                } else {//没有可用保证金，缴纳保证金
                    new NormalDialog(getContext(), "请先缴纳保证金", "取消", "去缴纳", false)
                            .setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                                @Override
                                public void OnRightClick() {
                                    //跳转保证金页面
                                    ActivitySwitcher.startFragment(getActivity(), BaozhengFra.class);
                                }


                                @Override
                                public void OnLeftClick() {

                                }
                            }).show();

                }

            }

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
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }

    private void confirmOrderById() {
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        // mStartPointTime is set by the first location fix. Until then no request is sent and the
        // driver is asked to try again.
        if (mStartPointTime == null) {
            ToastUtil.show("正在定位，请稍后再试");
            return;
        }
        map.put("lng", mStartPointTime.getLongitude() + "");
        map.put("lat", mStartPointTime.getLatitude() + "");
        OkHttpHelper.getInstance().post_json(getActivity(), Url.confirmOrderById, map, new SpotsCallBack<ResultBean>(getContext()) {

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // After a successful confirm, a voice prompt event with content "1" is posted and
                // the screen refreshes into the accepted state.
                ToastUtil.show("抢单成功");
                SendmessageBean sendmessageBean = new SendmessageBean();
                sendmessageBean.type = "语音提示";
                sendmessageBean.content = "1";
                EventBus.getDefault().post(sendmessageBean);
                getOrderInfoById();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }

    /**
     * Records arrival at the loading point, posts voice prompt "8" and refreshes the order.
     */
    private void saveOrderDaoZhuangdi() {
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        OkHttpHelper.getInstance().post_json(getActivity(), Url.saveOrderDaoZhuangdi, map, new SpotsCallBack<ResultBean>(getContext()) {

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                SendmessageBean sendmessageBean = new SendmessageBean();
                sendmessageBean.type = "语音提示";
                sendmessageBean.content = "8";
                EventBus.getDefault().post(sendmessageBean);

                getOrderInfoById();//到达装货地刷新

            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }

    /**
     * Records the start of loading. The refresh then moves the screen on to the next status.
     */
    private void saveOrderKaizhuang() {
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        OkHttpHelper.getInstance().post_json(getActivity(), Url.saveOrderKaizhuang, map, new SpotsCallBack<ResultBean>(getContext()) {

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                getOrderInfoById();//开始装货刷新
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }

    /**
     * Sends the quote decision with type fixed at "2", then refreshes the order.
     */
    private void saveNoChuoMoney() {
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        map.put("type", "2");
        OkHttpHelper.getInstance().post_json(getActivity(), Url.saveNoChuoMoney, map, new SpotsCallBack<ResultBean>(getContext()) {

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                getOrderInfoById();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }

    /**
     * Asks the server to start waiting charges. The ticker itself starts in the refresh, once
     * isOpenDeng comes back as something other than "0".
     */
    private void startOrderDengMoney() {
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        OkHttpHelper.getInstance().post_json(getActivity(), Url.startOrderDengMoney, map, new SpotsCallBack<ResultBean>(getContext()) {

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                getOrderInfoById();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }

    /**
     * Stops the ticker only after the server accepts the end, then refreshes so the fee is redrawn
     * from the server's dengSecond.
     */
    private void endOrderDengMoney() {
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        OkHttpHelper.getInstance().post_json(getActivity(), Url.endOrderDengMoney, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                handler.removeCallbacks(runnable);
                getOrderInfoById();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }

    /**
     * Records arrival at the current waypoint. It is reached after checkSijiXieh passes with type
     * "1".
     */
    private void daodaTujinOrderByid() {
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        OkHttpHelper.getInstance().post_json(getActivity(), Url.daodaTujinOrderByid, map, new SpotsCallBack<ResultBean>(getContext()) {

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                getOrderInfoById();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }

    /**
     * Last step of the unload-arrival chain checkSijiXieh → getRefreshOrderInfoById → this method.
     * It posts voice prompt "7", then refreshes.
     */
    private void saveOrderDaoxiehuo() {
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        OkHttpHelper.getInstance().post_json(getActivity(), Url.saveOrderDaoxiehuo, map, new SpotsCallBack<ResultBean>(getContext()) {

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                SendmessageBean sendmessageBean = new SendmessageBean();
                sendmessageBean.type = "语音提示";
                sendmessageBean.content = "7";
                EventBus.getDefault().post(sendmessageBean);

                getOrderInfoById();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }

    /**
     * Records the start of unloading, then refreshes.
     */
    private void saveOrderStartXiehuo() {
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        OkHttpHelper.getInstance().post_json(getActivity(), Url.saveOrderStartXiehuo, map, new SpotsCallBack<ResultBean>(getContext()) {

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                getOrderInfoById();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }

    /**
     * Called by the "开始装/卸货" slide at a reached waypoint. The refresh then turns the label to the
     * info form.
     */
    private void zhuangTujinOrderByid() {
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        OkHttpHelper.getInstance().post_json(getActivity(), Url.zhuangTujinOrderByid, map, new SpotsCallBack<ResultBean>(getContext()) {

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                getOrderInfoById();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }

    /**
     * Fills the shared query with one origin and one destination and starts an async search with
     * mode 1. The answer arrives in onDistanceSearched.
     */
    private void setDistance(LatLonPoint mStartPoint, LatLonPoint mEndPoint) {
        //设置起点
        List<LatLonPoint> startPoints = new ArrayList<>();
        startPoints.add(mStartPoint);
        distanceQuery.setOrigins(startPoints);
        //设置终点
        distanceQuery.setDestination(mEndPoint);
        //设置测量方式
        distanceQuery.setType(1);
        //异步测距
        distanceSearch.calculateRouteDistanceAsyn(distanceQuery);
    }

    //已有电话权限，弹出拨号选择框
    public void pmsSuccess() {
        // Shows the phone picker built from bean and dials the number it returns through TellUtil.
        new CallPhoneDialogFra().setData(bean, new CallPhoneDialogFra.OnButtonClick() {
            @Override
            public void onClick(String str) {
                TellUtil.tell(mContext, str);
            }
        }).show(getChildFragmentManager(), "");
    }

    /**
     * Refreshes on every resume, so returning from the forms and dialogs opened here redraws the
     * new status.
     */
    @Override
    public void onResume() {
        super.onResume();

        getOrderInfoById();

    }

    /**
     * Forwards the state to the MapView, as its lifecycle requires.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //在activity执行onSaveInstanceState时执行mMapView.onSaveInstanceState (outState)，实现地图生命周期管理
        mMapView.onSaveInstanceState(outState);
    }


    /**
     * Stops the waiting ticker before the views go away, destroys the map, unregisters from
     * EventBus and unbinds. The register guard in initView pairs with this unregister.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        //在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
        AppConsts.isOrder = "0";
        handler.removeCallbacks(runnable);
        mMapView.onDestroy();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "订单详情";
    }


    @Override
    public String rightText() {
        return "反馈";
    }

    /**
     * Opens FankuiFra for this order.
     */
    @Override
    public void onRightClicked(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("orderId", orderId);
        ActivitySwitcher.startFragment(getActivity(), FankuiFra.class, bundle);
    }


    RouteSearch mRouteSearch;

    @Override
    public void onBusRouteSearched(BusRouteResult result, int errorCode) {
    }

    /**
     * On success, draws the first returned path with traffic-coloured lines and no node icons,
     * then zooms the camera to fit it. The map is cleared before the error code is checked.
     */
    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
        aMap.clear();
        if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getPaths() != null) {
                if (result.getPaths().size() > 0) {
                    final DrivePath drivePath = result.getPaths().get(0);
                    DrivingRouteOverlay drivingRouteOverlay = new DrivingRouteOverlay(
                            mContext, mMapView.getMap(), drivePath,
                            result.getStartPos(),
                            result.getTargetPos(), points);
                    drivingRouteOverlay.setNodeIconVisibility(false);//是否展示节点
                    drivingRouteOverlay.setIsColorfulline(true);//是否用颜色展示交通拥堵情况
                    drivingRouteOverlay.removeFromMap();
                    drivingRouteOverlay.addToMap();
                    drivingRouteOverlay.zoomToSpan();

                }
            }
        }
    }

    @Override
    public void onRideRouteSearched(RideRouteResult result, int errorCode) {
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult result, int errorCode) {
    }


    /**
     * Counts camera moves, so only the first location fix recentres the map at zoom 13 and later
     * fixes leave the view where the driver put it.
     */
    private int localIndex = 0;

    private LatLonPoint mStartPoint = null;
    /**
     * Latest device position. It is updated on each fix and sent by confirmOrderById.
     */
    private LatLonPoint mStartPointTime = null;
    private LatLonPoint mEndPoint = null;
    private LatLonPoint mSjPoint = null;
    private ArrayList<LatLonPoint> points = new ArrayList<>();//途径点list

    /**
     * Records the current position, centres the camera once, then measures to the next target
     * chosen by status. The target is the loading point for "12" and "13"; for "17" it is the
     * first unreached waypoint, or else the unloading point; for every other status it is the
     * unloading point.
     */
    @Override
    public void onMyLocationChange(Location location) {
        // 定位发生改变时调用，记录当前位置并测算到目标点的距离

        mStartPointTime = new LatLonPoint(location.getLatitude(), location.getLongitude());
        if (localIndex <= 0) {
            localIndex++;
            LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 13f));//13这个数字可以控制地图放大的程度
        }
        if (bean == null) {
            return;
        }
        if (bean.result.status.equals("13") || bean.result.status.equals("12")) {//到装货地
            // Despite its name, this local holds the current position, which setDistance uses as
            // the origin.
            LatLonPoint mEndPoint = new LatLonPoint(location.getLatitude(), location.getLongitude());//当前位置
            LatLonPoint latLonPoint = null;
            for (int i = 0; i < bean.result.subs.size(); i++) {
                if (bean.result.subs.get(i).type.equals("1")) {
                    latLonPoint = new LatLonPoint(Double.parseDouble(bean.result.subs.get(i).lat), Double.parseDouble(bean.result.subs.get(i).lng));
                }

            }
            setDistance(mEndPoint, latLonPoint);
        } else if (bean.result.status.equals("17")) {//到途经点
            LatLonPoint mEndPoint = new LatLonPoint(location.getLatitude(), location.getLongitude());//当前位置
            LatLonPoint latLonPoint = null;
            //判断途经点
            boolean isTuJingPoin = false;
            for (int i = 0; i < bean.result.subs.size(); i++) {
                if (bean.result.subs.get(i).type.equals("3")) {
                    if (bean.result.subs.get(i).isd.equals("0")) {

                        isTuJingPoin = true;
                        latLonPoint = new LatLonPoint(Double.parseDouble(bean.result.subs.get(i).lat), Double.parseDouble(bean.result.subs.get(i).lng));
                        break;
                    }
                }
            }
            if (!isTuJingPoin) {
                for (int i = 0; i < bean.result.subs.size(); i++) {
                    if (bean.result.subs.get(i).type.equals("2")) {
                        latLonPoint = new LatLonPoint(Double.parseDouble(bean.result.subs.get(i).lat), Double.parseDouble(bean.result.subs.get(i).lng));
                    }
                }
                setDistance(mEndPoint, latLonPoint);
            } else {
                setDistance(mEndPoint, latLonPoint);
            }
        } else {//到卸货地
            LatLonPoint mEndPoint = new LatLonPoint(location.getLatitude(), location.getLongitude());//当前位置
            LatLonPoint latLonPoint = null;
            for (int i = 0; i < bean.result.subs.size(); i++) {
                if (bean.result.subs.get(i).type.equals("2")) {
                    latLonPoint = new LatLonPoint(Double.parseDouble(bean.result.subs.get(i).lat), Double.parseDouble(bean.result.subs.get(i).lng));
                }

            }
            setDistance(mEndPoint, latLonPoint);
        }
    }

    /**
     * Returns true when any type "3" stop still has isd "0". An empty stop list gives false.
     */
    private boolean hasDaoTuJing() {
        for (int i = 0; i < bean.result.subs.size(); i++) {
            if (bean.result.subs.get(i).type.equals("3") && bean.result.subs.get(i).isd.equals("0")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds the banner "距…<distance> 预计<time>到达" from the first result, with both values
     * highlighted, and copies the distance into tvQuancheng.
     */
    @Override
    public void onDistanceSearched(final DistanceResult result, int errorCode) {
        if (result.getDistanceResults().size() == 0) {
            return;
        } else {
            // Distance and duration are truncated to int before AMapUtil formats them.
            int distance = (int) result.getDistanceResults().get(0).getDistance();
            int duration = (int) result.getDistanceResults().get(0).getDuration();
            String distancestring = AMapUtil.getFriendlyLength(distance);
            String durationString = AMapUtil.getFriendlyTime(duration);

            SpannableStringBuilder builder = new SpannableStringBuilder();
            // haveNum holds the kilometre value when the text is in "公里", "1" when it is in "米",
            // and "2" otherwise, so only the last case can never pass the one-kilometre test
            // below. Example: "0.8公里" gives 0.8.
            String haveNum = "";
            if (distancestring.contains("公里")) {
                haveNum = distancestring.replaceAll("公里", "");
            } else if (distancestring.contains("米")) {
                haveNum = "1";
            } else {
                haveNum = "2";
            }
            // The three branches mirror the targets onMyLocationChange measured to, so the label
            // names the same place as the distance.
            if (bean.result.status.equals("13") || bean.result.status.equals("12")) {//到装货地
                builder.append("距装货地");
                builder.append(distancestring);
                // The span starts at index 4, right after the four-character prefix, and covers
                // exactly the distance text.
                builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FE6601")), 4, 4 + distancestring.length(), 0);
            } else if (bean.result.status.equals("17") && hasDaoTuJing()) {//到途经点
                boolean isTuJingPoin = false;
                for (int i = 0; i < bean.result.subs.size(); i++) {
                    if (bean.result.subs.get(i).type.equals("3")) {
                        isTuJingPoin = true;
                    }
                }
                // Any type "3" sub switches the label to the waypoint wording. Once every waypoint
                // is reached, the unloading branch below is used instead.
                if (isTuJingPoin) {
                    builder.append("距途径地");
                } else {
                    builder.append("距卸货地");
                }

                builder.append(distancestring);
                builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FE6601")), 4, 4 + distancestring.length(), 0);
            } else {//到卸货地
                builder.append("距卸货地");
                builder.append(distancestring);
                builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FE6601")), 4, 4 + distancestring.length(), 0);

                // Within one kilometre while the status is "17", voice prompt "5" is posted once
                // per order. The "voice5" preference stores orderId + "5", and the prompt fires
                // only when the stored value differs. Example: order "A1" stores "A15", so later
                // fixes for that order stay silent until another order overwrites the value.
                if (Double.parseDouble(haveNum) <= 1 && bean.result.status.equals("17")) {//小于1公里
                    String voice5 = SharePrefUtil.getString(getContext(), "voice5", "");
                    if (StringUtil.isEmpty(voice5)) {
                        SharePrefUtil.saveString(getContext(), "voice5", orderId + "5");
                        SendmessageBean sendmessageBean = new SendmessageBean();
                        sendmessageBean.type = "语音提示";
                        sendmessageBean.content = "5";
                        EventBus.getDefault().post(sendmessageBean);
                    } else {
                        if (!voice5.equals(orderId + "5")) {
                            SharePrefUtil.saveString(getContext(), "voice5", orderId + "5");
                            SendmessageBean sendmessageBean = new SendmessageBean();
                            sendmessageBean.type = "语音提示";
                            sendmessageBean.content = "5";
                            EventBus.getDefault().post(sendmessageBean);
                        }
                    }
                }
            }
            builder.append(" ");
            builder.append("预计");
            builder.append(durationString);
            builder.append("到达");
            // Highlights only the duration, ending the span before the two-character "到达" suffix.
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FE6601")), builder.length() - 2 - durationString.length(), builder.length() - 2, 0);

            tvMapMessage.setText(builder);
            tvQuancheng.setText("距我" + distancestring);//路线页面的
        }

    }
}
