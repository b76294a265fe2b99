/*
 * Drives the driver home screen: it loads the driver's account state, gates order listening on
 * that state, and lists nearby and in-progress orders with paging. getSijiInfo stores the account
 * result in bean and status, then shows or hides the list, refresh and auth controls to match.
 * findkejOrderList fills two lists from one response, using page and totalPage, which the refresh
 * layout, EventBus events and onResume all reset or advance. Taps on orders, popups and the
 * listening button act only when status is "2". Order taps go through checkOrderjie before the
 * detail screen opens.
 */
package com.dorrivik.hydriver.ui.fragment.main;

import android.Manifest;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hjq.permissions.XXPermissions;
import com.dorrivik.hydriver.R;
import com.dorrivik.hydriver.adapter.HomeOrderAdapter;
import com.dorrivik.hydriver.adapter.JinxingOrderAdapter;
import com.dorrivik.hydriver.bean.DataListBean;
import com.dorrivik.hydriver.bean.HomeBannerBean;
import com.dorrivik.hydriver.bean.ResultBean;
import com.dorrivik.hydriver.bean.SendmessageBean;
import com.dorrivik.hydriver.biz.ActivitySwitcher;
import com.dorrivik.hydriver.http.BaseCallback;
import com.dorrivik.hydriver.http.OkHttpHelper;
import com.dorrivik.hydriver.http.SpotsCallBack;
import com.dorrivik.hydriver.http.Url;
import com.dorrivik.hydriver.jpush.CommentUtil;
import com.dorrivik.hydriver.ui.fragment.CachableFrg;
import com.dorrivik.hydriver.ui.fragment.dialog.HongbaoDialogFra;
import com.dorrivik.hydriver.ui.fragment.dialog.JiedanDialogFra;
import com.dorrivik.hydriver.ui.fragment.dialog.OrderDialogFra;
import com.dorrivik.hydriver.ui.fragment.fra.ApplyVipFra;
import com.dorrivik.hydriver.ui.fragment.fra.ApplyVipResultFra;
import com.dorrivik.hydriver.ui.fragment.fra.JiamengFra;
import com.dorrivik.hydriver.ui.fragment.fra.OrderDetailFra;
import com.dorrivik.hydriver.ui.fragment.fra.TongzhiFra;
import com.dorrivik.hydriver.utils.ListUtil;
import com.dorrivik.hydriver.utils.SharePrefUtil;
import com.dorrivik.hydriver.utils.StringUtil;
import com.dorrivik.hydriver.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.sunfusheng.marqueeview.MarqueeView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Handles clicks for the listening label, voice icon, VIP row and auth card in one switch keyed by
 * view id, and receives SendmessageBean events from EventBus on the main thread.
 */
public class HomeFra extends CachableFrg implements View.OnClickListener {


    @BindView(R.id.vitool)
    View vitool;
    @BindView(R.id.tvOpen)
    TextView tvOpen;
    @BindView(R.id.imVoice)
    ImageView imVoice;

    @BindView(R.id.marqueeView)
    MarqueeView marqueeView;

    @BindView(R.id.marqueeGonggao)
    MarqueeView marqueeGonggao;

    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;

    @BindView(R.id.llHint)
    LinearLayout llHint;

    @BindView(R.id.rlVip)
    RelativeLayout rlVip;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ryJinxing)
    RecyclerView ryJinxing;

    @BindView(R.id.ryQita)
    RecyclerView ryQita;

    @BindView(R.id.tvQita)
    TextView tvQita;
    @BindView(R.id.cvAuth)
    CardView cvAuth;

    @BindView(R.id.tvAuth)
    TextView tvAuth;

    @BindView(R.id.llBanner)
    LinearLayout llBanner;

    private List<DataListBean> jinxingList = new ArrayList<>();
    private JinxingOrderAdapter jinxingOrderAdapter;
    private HomeOrderAdapter orderAdapter;
    private List<DataListBean> orderList = new ArrayList<>();
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    /**
     * Account review state from the last getSijiInfo success; it starts as "0" so order taps do
     * nothing until the server reports "2".
     */
    private String status = "0";

    @Override
    protected int rootLayout() {
        return R.layout.fra_home;
    }


    @Override
    protected void initView() {
        // FLAG_SECURE is set on the activity's window, not on this fragment's view, so it keeps
        // screenshots and non-secure displays out for the whole activity.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        // Sizes the vitool spacer to the system status bar height; if the platform dimen is not
        // found, resourceId is 0 and the spacer gets height 0.
        int statesBar = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statesBar = getResources().getDimensionPixelSize(resourceId);
        }
        // 获取布局高
        LinearLayout.LayoutParams llParams = (LinearLayout.LayoutParams) vitool.getLayoutParams();
        //改变高度
        llParams.height = statesBar;
        //设置改变后的高度
        vitool.setLayoutParams(llParams);


        // EventBus throws if the same subscriber registers twice, so this check keeps a repeated
        // initView from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // The adapter is given the same jinxingList instance that findkejOrderList fills, so the
        // click position indexes straight into that list.
        jinxingOrderAdapter = new JinxingOrderAdapter(getContext(), jinxingList);
        ryJinxing.setLayoutManager(new LinearLayoutManager(getContext()));
        ryJinxing.setAdapter(jinxingOrderAdapter);
        jinxingOrderAdapter.setOnItemClickListener(new JinxingOrderAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                // Only an approved driver (status "2") may try to take an order; for other states
                // the tap is ignored.
                if (status.equals("2")) {
                    checkOrderjie(jinxingList.get(position).id);
                }
            }
        });
        // Same pattern as the in-progress list: orderList is shared with HomeOrderAdapter, and
        // positions map one-to-one.
        orderAdapter = new HomeOrderAdapter(getContext(), orderList);
        ryQita.setLayoutManager(new LinearLayoutManager(getContext()));
        ryQita.setAdapter(orderAdapter);
        orderAdapter.setOnItemClickListener(new HomeOrderAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                if (status.equals("2")) {
                    checkOrderjie(orderList.get(position).id);
                }
            }
        });


        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Worked case: with totalPage 3, two load-more pulls move page 1→2→3; the third
                // pull sees 3 >= 3 and only marks no more data, sending no request.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                } else {
                    page++;
                    findkejOrderList();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh starts again at page 1 and clears the no-more-data flag that an
                // earlier pull to the last page may have set.
                page = 1;
                findkejOrderList();
                refreshLayout.setNoMoreData(false);

            }
        });
        cvAuth.setOnClickListener(this);
        tvOpen.setOnClickListener(this);
        imVoice.setOnClickListener(this);
        rlVip.setOnClickListener(this);
        // The two marquee texts are fetched once per initView, not on every resume.
        getSijiShareInfoList();
        getjiedanNoticeList();
        // The date key is built as year-month-day with no zero padding and a 1-based month, so
        // month index 0 and day 5 give "…-1-5"; the same format is written in getParam, so the
        // strings compare equal on the same day.
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1; //月从0开始计算
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // getParam runs when no date has been stored yet, or when the stored date is not today, so
        // its popup shows at most once per day once a date is saved.
        if (StringUtil.isEmpty(SharePrefUtil.getString(getContext(), "time", ""))) {
            getParam();
        } else {
            if (!SharePrefUtil.getString(getContext(), "time", "").equals(year + "-" + month + "-" + day)) {
                getParam();
            }
        }


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvOpen:
                // The action is chosen by the label's current text, which getSijiInfo sets; the
                // request sends no parameters, so the new listening state comes from the server
                // and is read back by getSijiInfo on success.
                String text = tvOpen.getText().toString();
                switch (text) {
                    case "听单中":
                        saveOpenOrderStatus();
                        break;
                    case "开启听单":
                        String[] permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION
                                , Manifest.permission.ACCESS_COARSE_LOCATION};
                        // Turning listening on needs both location permissions; without them an
                        // "开启定位" event is posted for another subscriber to handle, and no request
                        // is sent.
                        if (XXPermissions.isGranted(getContext(), permissions)) {
                            saveOpenOrderStatus();
                        } else {
                            SendmessageBean bean = new SendmessageBean();
                            bean.type = "开启定位";
                            EventBus.getDefault().post(bean);
                        }
                        break;


                }

                break;
            case R.id.imVoice:
                new JiedanDialogFra().setData(new JiedanDialogFra.OnButtonClick() {
                    @Override
                    public void onClick(String tag) {
                        ActivitySwitcher.startFragment(getActivity(), TongzhiFra.class);
                    }
                }).show(getChildFragmentManager(), "");
                break;
            case R.id.rlVip:
                // Not logged in ends the click with return; a null bean means getSijiInfo has not
                // succeeded yet, so nothing opens.
                if (!CommentUtil.isLogin(getContext(), getActivity())) {
                    return;
                }
                if (bean == null) {
                    break;
                }
                // An empty mianVipStatus or "0" opens the VIP application; any other value opens
                // the result screen with the whole account result passed as "bean".
                if (!StringUtil.isEmpty(bean.result.mianVipStatus)) {
                    switch (bean.result.mianVipStatus) {
                        // 0 可以申请vip
                        case "0":
                            ActivitySwitcher.startFragment(getActivity(), ApplyVipFra.class);
                            break;
                        default:
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("bean", bean);
                            ActivitySwitcher.startFragment(getActivity(), ApplyVipResultFra.class, bundle);
                            break;
                    }
                } else {
                    ActivitySwitcher.startFragment(getActivity(), ApplyVipFra.class);

                }
                break;
            case R.id.cvAuth:
                ActivitySwitcher.startFragment(getActivity(), JiamengFra.class);
                break;
        }
    }


    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void senmessage(SendmessageBean bean) {
        switch (bean.type) {
            case "认证成功":
                break;
            case "定位成功":
                // lng doubles as a once-only gate: the first location success copies the stored
                // coordinates and loads orders. If no longitude was stored, lng stays empty and
                // the next success tries again.
                if (StringUtil.isEmpty(lng)) {
                    lng = SharePrefUtil.getString(getContext(), "lng", "");
                    lat = SharePrefUtil.getString(getContext(), "lat", "");
                    findkejOrderList();
                }
                break;
            case "定位失败":
                ToastUtil.show("定位失败，请检查定位权限");
                // On a location failure while the label shows listening, the same no-argument
                // request as the listening click is sent and getSijiInfo refreshes the label; with
                // listening off nothing else happens.
                String text = tvOpen.getText().toString();
                switch (text) {
                    case "听单中":
                        saveOpenOrderStatus();
                        break;
                    case "开启听单":

                        break;

                }
                break;
            // Reloads the first page and replaces the list. A new order's id in content shows the
            // offer popup; taking it goes the way a tap on the order does.
            case "刷新订单":
                page = 1;
                findkejOrderList();
                if (!StringUtil.isEmpty(bean.content)) {
                    new OrderDialogFra().setData(bean.content, new OrderDialogFra.OnButtonClick() {
                        @Override
                        public void onClick(String orderId) {
                            if (status.equals("2")) {
                                checkOrderjie(orderId);
                            }
                        }
                    }).showAllowingStateLoss(getChildFragmentManager(), "");
                }
                break;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Account state is reloaded on every resume, so status, the label and the auth card follow
        // review changes made elsewhere.
        getSijiInfo();
        // Orders load here only once a longitude has been stored; before that the "定位成功" event
        // starts the first load.
        if (!StringUtil.isEmpty(SharePrefUtil.getString(getContext(), "lng", ""))) {
            page = 1;
            findkejOrderList();
        }
    }

    /**
     * Asks the server whether the order can still be taken before showing its details.
     */
    private void checkOrderjie(String orderId) {
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        OkHttpHelper.getInstance().post_json(getActivity(), Url.checkOrderjie, map, new SpotsCallBack<ResultBean>(getContext()) {

            @Override
            public void onSuccess(Response response, ResultBean bean) {

                // isOk "0" means the order is gone: a toast shows and page 1 is reloaded so it
                // drops off the list; any other value opens OrderDetailFra with the orderId. A
                // failed request does nothing.
                if (bean.isOk.equals("0")) {
                    ToastUtil.show("该订单已被抢走");
                    page = 1;
                    findkejOrderList();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("orderId", orderId);
                    ActivitySwitcher.startFragment(getActivity(), OrderDetailFra.class, bundle);
                }
            }


            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    private void saveOpenOrderStatus() {
        HashMap<String, Object> params = new HashMap<>();
        OkHttpHelper.getInstance().post_json(getActivity(), Url.saveOpenOrderStatus, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean bean) {
                getSijiInfo();

            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Last account result from getSijiInfo, read by the VIP click; it stays null until the first
     * success.
     */
    private ResultBean bean;

    /**
     * Reads server parameters and looks for the entry with id "57"; for each match it stores
     * today's date key and shows HongbaoDialogFra with that entry's value.
     */
    private void getParam() {

        HashMap<String, Object> params = new HashMap<>();
        OkHttpHelper.getInstance().post_json(getActivity(), Url.getParam, params, new BaseCallback<ResultBean>() {


            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean bean) {
                // The date is saved only when a matching entry is found, so a response without id
                // "57" leaves the key unchanged and getParam runs again on the next initView.
                for (int i = 0; i < bean.dataList.size(); i++) {
                    if (bean.dataList.get(i).id.equals("57")) {
                        Calendar calendar = Calendar.getInstance(Locale.CHINA);
                        int year = calendar.get(Calendar.YEAR);
                        int month = calendar.get(Calendar.MONTH) + 1; //月从0开始计算
                        int day = calendar.get(Calendar.DAY_OF_MONTH);
                        SharePrefUtil.saveString(getContext(), "time", year + "-" + month + "-" + day);
                        new HongbaoDialogFra().setData(bean.dataList.get(i).value, new HongbaoDialogFra.OnButtonClick() {
                            @Override
                            public void onClick(String tag) {
                                // The dialog button posts an "邀请" event; this class has no case
                                // for it, so handling it is left to other subscribers.
                                SendmessageBean bean = new SendmessageBean();
                                bean.type = "邀请";
                                EventBus.getDefault().post(bean);
                            }
                        }).show(getChildFragmentManager(), "");
                    }
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {


            }

            @Override
            public void onResponse(Response response) {


            }
        });
    }

    /**
     * These fields are only read by the "定位成功" case; findkejOrderList reads coordinates from
     * shared preferences instead.
     */
    private String lng = "";
    private String lat = "";

    /**
     * Fetches the driver's account and applies it to the screen; it runs on resume and after each
     * listening change.
     */
    private void getSijiInfo() {
        HashMap<String, Object> params = new HashMap<>();
        OkHttpHelper.getInstance().post_json(getActivity(), Url.getSijiInfo, params, new BaseCallback<ResultBean>() {


            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean bean) {
                // The callback parameter shadows the field of the same name, so HomeFra.this is
                // needed to store it.
                HomeFra.this.bean = bean;
                status = bean.result.status;
                switch (bean.result.status) {
                    // 1待审核 2已通过 3已驳回，其余为未认证
                    case "1":
                        tvOpen.setText("开启听单");
                        tvOpen.setEnabled(false);
                        tvOpen.setTextColor(Color.parseColor("#333333"));
                        tvAuth.setText("认证中");
                        cvAuth.setVisibility(View.VISIBLE);
                        llHint.setVisibility(View.GONE);
                        ryJinxing.setVisibility(View.GONE);
                        tvQita.setVisibility(View.GONE);
                        refreshLayout.setEnableRefresh(false);
                        refreshLayout.setEnableLoadMore(false);
                        break;
                    case "2":
                        // 是否开启了接单 ,0 未开启
                        if (bean.result.isOpenOrder.equals("0")) {
                            tvOpen.setText("开启听单");
                            tvOpen.setTextColor(Color.parseColor("#333333"));
                        } else {

                            String[] permissions = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION
                                    , Manifest.permission.ACCESS_FINE_LOCATION};
                            if (!EasyPermissions.hasPermissions(getContext(), permissions)) {
                                saveOpenOrderStatus();
                            } else {
                                tvOpen.setText("听单中");
                                tvOpen.setTextColor(Color.parseColor("#FE6601"));
                            }
                        }


                        // tvQita is not shown here; findkejOrderList sets it from whether the
                        // in-progress list has items.
                        tvOpen.setEnabled(true);
                        cvAuth.setVisibility(View.GONE);
                        llHint.setVisibility(View.VISIBLE);
                        ryJinxing.setVisibility(View.VISIBLE);
                        refreshLayout.setEnableRefresh(true);
                        refreshLayout.setEnableLoadMore(true);
                        // The notice popup appears on every getSijiInfo success while isNew is
                        // "1", which includes each resume.
                        if (bean.result.isNew.equals("1")) {
                            new JiedanDialogFra().setData(new JiedanDialogFra.OnButtonClick() {
                                @Override
                                public void onClick(String tag) {
                                    ActivitySwitcher.startFragment(getActivity(), TongzhiFra.class);
                                }
                            }).show(getChildFragmentManager(), "");
                        }
                        // Sent with type "2" on every approved result; its response is not used.
                        editUserOne();
                        break;
                    case "3":
                        tvOpen.setText("开启听单");
                        tvOpen.setEnabled(false);
                        tvOpen.setTextColor(Color.parseColor("#333333"));
                        tvAuth.setText("已驳回");
                        cvAuth.setVisibility(View.VISIBLE);
                        llHint.setVisibility(View.GONE);
                        ryJinxing.setVisibility(View.GONE);
                        tvQita.setVisibility(View.GONE);
                        refreshLayout.setEnableRefresh(false);
                        refreshLayout.setEnableLoadMore(false);
                        break;
                    default:
                        tvOpen.setText("开启听单");
                        tvOpen.setEnabled(false);
                        tvOpen.setTextColor(Color.parseColor("#333333"));
                        tvAuth.setText("去认证");
                        cvAuth.setVisibility(View.VISIBLE);
                        llHint.setVisibility(View.GONE);
                        ryJinxing.setVisibility(View.GONE);
                        tvQita.setVisibility(View.GONE);
                        refreshLayout.setEnableRefresh(false);
                        refreshLayout.setEnableLoadMore(false);
                        break;
                }


                // The region is uploaded only when the server has none and a province is stored
                // locally.
                if (StringUtil.isEmpty(bean.result.sprovince)) {
                    if (!StringUtil.isEmpty(SharePrefUtil.getString(getContext(), "province", ""))) {
                        saveSijiSprovinces();
                    }
                }

            }

            @Override
            public void onError(Response response, int code, Exception e) {


            }

            @Override
            public void onResponse(Response response) {


            }
        });
    }

    /**
     * Sends the province and city saved in shared preferences; the city may be empty, and the
     * response is ignored.
     */
    private void saveSijiSprovinces() {
        Map<String, Object> map = new HashMap<>();
        map.put("sprovince", SharePrefUtil.getString(getContext(), "province", ""));
        map.put("scity", SharePrefUtil.getString(getContext(), "city", ""));
        OkHttpHelper.getInstance().post_json(getActivity(), Url.saveSijiSprovinces, map, new BaseCallback<ResultBean>() {


            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean bean) {

            }

            @Override
            public void onError(Response response, int code, Exception e) {


            }

            @Override
            public void onResponse(Response response) {


            }
        });
    }

    /**
     * Fire-and-forget request; every callback is empty, so a failure is not retried or shown.
     */
    private void editUserOne() {
        Map<String, Object> map = new HashMap<>();
        map.put("type", "2");
        OkHttpHelper.getInstance().post_json(getActivity(), Url.editUserOne, map, new BaseCallback<ResultBean>() {


            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean bean) {

            }

            @Override
            public void onError(Response response, int code, Exception e) {


            }

            @Override
            public void onResponse(Response response) {


            }
        });
    }

    /**
     * page is the last page asked for and totalPage the count from the last response; both start
     * at 1, so load-more stops at once until a response reports more pages.
     */
    private int page = 1;
    private int totalPage = 1;

    /**
     * Requests one page of 10 orders around the stored coordinates. The response carries the
     * in-progress list in dataList1 and the nearby orders in dataList.
     */
    private void findkejOrderList() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("pageNo", page + "");
        map.put("pageSize", "10");
        map.put("lng", SharePrefUtil.getString(getContext(), "lng", ""));
        map.put("lat", SharePrefUtil.getString(getContext(), "lat", ""));
        mOkHttpHelper.post_json(getContext(), Url.findkejOrderList, map, new BaseCallback<ResultBean>() {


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
            public void onSuccess(Response response, ResultBean bean) {

                // A missing totalPage keeps the previous count, so the paging limit from an
                // earlier page still applies.
                if (bean.totalPage != null) {
                    totalPage = Integer.parseInt(bean.totalPage);
                }
                // Both finish calls run whatever the pull type was, so the spinner stops after a
                // refresh or a load-more alike.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();

                // jinxingList is replaced on page 1 or when dataList1 has items. On later pages an
                // empty or missing dataList1 leaves the previous items shown.
                if (page == 1 || !ListUtil.isEmpty(bean.dataList1)) {
                    jinxingList.clear();
                    if (!ListUtil.isEmpty(bean.dataList1)) {
                        jinxingList.addAll(bean.dataList1);
                    }
                    jinxingOrderAdapter.notifyDataSetChanged();

                }
                if (jinxingList.size() == 0) {
                    tvQita.setVisibility(View.GONE);
                } else {
                    tvQita.setVisibility(View.VISIBLE);
                }
                // Page 1 replaces the nearby orders and later pages append. For example, page 1
                // with 10 items and then page 2 with 4 gives 14 rows.
                if (page == 1) {
                    orderList.clear();
                }
                orderList.addAll(bean.dataList);
                orderAdapter.notifyDataSetChanged();

                // The empty view follows the whole accumulated list, not just the last page.
                if (orderList.size() == 0) {
                    llNoData.setVisibility(View.VISIBLE);
                } else {
                    llNoData.setVisibility(View.GONE);
                }

            }

            @Override
            public void onError(Response response, int code, Exception e) {
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // A failed page is given back, so the next load-more asks for the same page again;
                // page 1 is never lowered.
                if (page > 1) {
                    page--;
                }
            }
        });
    }

    /**
     * Fills the first marquee with the list returned for type "2"; a failure leaves it empty.
     */
    private void getSijiShareInfoList() {
        Map<String, Object> map = new HashMap<>();
        map.put("type", "2");
        OkHttpHelper.getInstance().post_json(getActivity(), Url.getSijiShareInfoList, map, new BaseCallback<HomeBannerBean>() {


            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, HomeBannerBean bean) {
                marqueeView.startWithList(bean.dataList);

            }

            @Override
            public void onError(Response response, int code, Exception e) {


            }

            @Override
            public void onResponse(Response response) {


            }
        });
    }

    /**
     * Fills the notice marquee; unlike the share list, this request sends no parameters.
     */
    private void getjiedanNoticeList() {
        HashMap<String, Object> params = new HashMap<>();
        OkHttpHelper.getInstance().post_json(getActivity(), Url.getjiedanNoticeList, params, new BaseCallback<HomeBannerBean>() {


            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, HomeBannerBean bean) {
                // startWithList takes the whole list at once, so each call replaces the scrolling
                // items instead of adding to them.
                marqueeGonggao.startWithList(bean.dataList);
            }

            @Override
            public void onError(Response response, int code, Exception e) {


            }

            @Override
            public void onResponse(Response response) {


            }
        });
    }

}
