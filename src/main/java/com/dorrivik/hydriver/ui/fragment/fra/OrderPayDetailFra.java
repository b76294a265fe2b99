/*
 * Shows the fee breakdown of one order that is waiting for payment and lets the driver act on it:
 * send the bill, upload or view receipt images, chat with or call the cargo owner, urge payment,
 * confirm completion and show a payment QR code. getOrderInfoById fills every view from one
 * ResultBean and stores it in bean, which onClick, pmsSuccess and the unread-count handler read
 * later. Images uploaded or returned by the server go into the images list, which both receipt
 * adapters share. After saveSijiDaoinPay shows a QR code, handler and runnable poll the order
 * every 5 seconds until payStatus is "1", then open OrderDetailOkFra and finish. initView must run
 * after ButterKnife binding, and onDestroyView stops the poll, unregisters from EventBus and
 * unbinds the views.
 */
package com.dorrivik.hydriver.ui.fragment.fra;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cc.shinichi.library.ImagePreview;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.dorrivik.hydriver.R;
import com.dorrivik.hydriver.adapter.ImageAdapter;
import com.dorrivik.hydriver.adapter.ToubaoAdapter;
import com.dorrivik.hydriver.adapter.UpLoadImageAdapter;
import com.dorrivik.hydriver.bean.HuowuClassBean;
import com.dorrivik.hydriver.bean.ResultBean;
import com.dorrivik.hydriver.bean.SendmessageBean;
import com.dorrivik.hydriver.biz.ActivitySwitcher;
import com.dorrivik.hydriver.http.BaseCallback;
import com.dorrivik.hydriver.http.OkHttpHelper;
import com.dorrivik.hydriver.http.SpotsCallBack;
import com.dorrivik.hydriver.http.Url;
import com.dorrivik.hydriver.imageloader.GlideEngine;
import com.dorrivik.hydriver.ui.activity.C2CChatActivity;
import com.dorrivik.hydriver.ui.fragment.TitleFragment;
import com.dorrivik.hydriver.ui.fragment.dialog.CallPhoneDialogFra;
import com.dorrivik.hydriver.ui.fragment.dialog.PayCodeDialogFra;
import com.dorrivik.hydriver.ui.fragment.dialog.ShoukuanPayFra;
import com.dorrivik.hydriver.utils.GlideUtil;
import com.dorrivik.hydriver.utils.ListUtil;
import com.dorrivik.hydriver.utils.StringUtil;
import com.dorrivik.hydriver.utils.TellUtil;
import com.dorrivik.hydriver.utils.ToastUtil;
import com.dorrivik.hydriver.view.NormalDialog;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.imsdk.v2.V2TIMConversationListFilter;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuikit.timcommon.component.UnreadCountTextView;

import java.io.File;
import java.io.IOException;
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

import top.zibin.luban.Luban;

public class  OrderPayDetailFra extends TitleFragment implements View.OnClickListener{

    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    @BindView(R.id.tvCall)
    TextView tvCall;
    @BindView(R.id.tvShenbao)
    TextView tvShenbao;
    @BindView(R.id.tvHujiao)
    TextView tvHujiao;
    @BindView(R.id.tvCui)
    TextView tvCui;
    @BindView(R.id.tvPayTitle)
    TextView tvPayTitle;
    @BindView(R.id.tvXingxi)
    TextView tvXingxi;
    @BindView(R.id.tvEwai)
    TextView tvEwai;
    @BindView(R.id.llEwai)
    LinearLayout llEwai;
    @BindView(R.id.llDenghou)
    LinearLayout llDenghou;
    @BindView(R.id.tvDenghou)
    TextView tvDenghou;
    @BindView(R.id.tvGaofeng)
    TextView tvGaofeng;
    @BindView(R.id.tvJianmian)
    TextView tvJianmian;
    @BindView(R.id.tvBurnetong)
    TextView tvBurnetong;
    @BindView(R.id.tvGaofengName)
    TextView tvGaofengName;
    @BindView(R.id.llGaofeng)
    LinearLayout llGaofeng;
    @BindView(R.id.tvShoukuanma)
    TextView tvShoukuanma;
    @BindView(R.id.tvYizhifu)
    TextView tvYizhifu;
    @BindView(R.id.tvYouhui)
    TextView tvYouhui;
    @BindView(R.id.tvPrice)
    TextView tvPrice;

    @BindView(R.id.tvDistance)
    TextView tvDistance;
    @BindView(R.id.tvYiwancheng)
    TextView tvYiwancheng;
    @BindView(R.id.llXinxi)
    LinearLayout llXinxi;
    @BindView(R.id.llHuidan)
    LinearLayout llHuidan;

    @BindView(R.id.ryImage)
    RecyclerView ryImage;
    @BindView(R.id.ryToubao)
    RecyclerView ryToubao;
    @BindView(R.id.llFancheng)
    LinearLayout llFancheng;
    @BindView(R.id.llTujing)
    LinearLayout llTujing;
    @BindView(R.id.llPingtai)
    LinearLayout llPingtai;
    @BindView(R.id.llBanyun)
    LinearLayout llBanyun;
    @BindView(R.id.llZhuijia)
    LinearLayout llZhuijia;
    @BindView(R.id.tvFacheng)
    TextView tvFacheng;
    @BindView(R.id.tvTujing)
    TextView tvTujing;
    @BindView(R.id.tvButie)
    TextView tvButie;
    @BindView(R.id.tvBanyun)
    TextView tvBanyun;
    @BindView(R.id.tvZhuijia)
    TextView tvZhuijia;
    /**
     * Read-only grid over images, used once the order already has receipt images; tapping an item
     * opens a full-screen preview.
     */
    private ImageAdapter imageAdapter;
    /**
     * Taken from the fragment arguments in initView and sent as "orderId" with every order request
     * here.
     */
    private String orderId;
    @BindView(R.id.tvLufei)
    TextView tvLufei;
    /**
     * Last order loaded by getOrderInfoById, null until the first success. onClick, senmessage and
     * pmsSuccess read it. The 5-second poll never writes to it.
     */
    private ResultBean bean;
    @BindView(R.id.tvUserNum)
    TextView tvUserNum;
    @BindView(R.id.tvDengdaiMoney)
    TextView tvDengdaiMoney;
    @BindView(R.id.llDengdai)
    LinearLayout llDengdai;
    @BindView(R.id.riIcon)
    RoundedImageView riIcon;
    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.tvDengdaiTime)
    TextView tvDengdaiTime;
    @BindView(R.id.llNoYikou)
    LinearLayout llNoYikou;
    @BindView(R.id.tvDengdaiPrice)
    TextView tvDengdaiPrice;
    @BindView(R.id.tvCar)
    TextView tvCar;
    @BindView(R.id.tvWeicaozuo)
    TextView tvWeicaozuo;
    @BindView(R.id.tvSendZhangdan)
    TextView tvSendZhangdan;
    @BindView(R.id.tvSendHuidan)
    TextView tvSendHuidan;
    /**
     * Items for ryToubao, replaced as a whole by getGenbaozhangList.
     */
    private List<String> listBeans = new ArrayList<>();
    private ToubaoAdapter toubaoAdapter;
    /**
     * Poll task built in initView. It is posted by saveSijiDaoinPay and removed when the order is
     * paid or the view is destroyed.
     */
    private Runnable runnable;
    /**
     * Created on the main thread in initView, so runnable and its reposts run on the main thread.
     */
    private Handler handler;
    @BindView(R.id.tvUnread)
    UnreadCountTextView tvUnread;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The window pans instead of resizing when the keyboard opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        rootView = inflater.inflate(R.layout.fra_order_pay_detail, container, false);
        // Binding must come before initView, because initView touches the bound views right away.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    /**
     * Receipt image paths or URLs shared by upLoadImageAdapter, imageAdapter and the preview.
     * Sending the receipt joins them with "|", and loading an order with huiImg replaces them.
     */
    private List<String> images = new ArrayList<>();

    /**
     * Editable grid used while the order has no receipt images. It was built with a limit of 5,
     * which pmsSuccessImage also uses to size the gallery pick.
     */
    private UpLoadImageAdapter upLoadImageAdapter;
    public void initView() {
        handler = new Handler();
        // polls the order until it is paid
        runnable = new Runnable() {
            @Override
            public void run() {
                getShuaxinOrderInfoById();
                // Each run reschedules itself for 5000 ms later, so the loop keeps going until
                // handler.removeCallbacks(runnable) is called.
                handler.postDelayed(this,5000);
            }
        };
        // EventBus throws if the same subscriber registers twice, so registration is skipped when
        // the fragment is already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The fragment must be started with arguments holding "orderId"; every request in this
        // class depends on it.
        orderId = getArguments().getString("orderId");

        // Both adapters wrap the same images list, so either one shows whatever has been uploaded
        // or loaded.
        upLoadImageAdapter = new UpLoadImageAdapter(mContext, images, 5, 72);
        ryImage.setLayoutManager(new GridLayoutManager(mContext, 3));
        upLoadImageAdapter.setOnItemClickListener(new UpLoadImageAdapter.OnItemClickListener() {
            @Override
            public void OnDeleteClick(int position) {
                // Removes the image by adapter position and redraws the whole grid. The removed
                // image leaves only the local list; the server is not told.
                images.remove(position);
                upLoadImageAdapter.notifyDataSetChanged();
            }

            @Override
            public void OnAddClick() {
                // Asks for READ_MEDIA_IMAGES before opening the gallery. On grant, pmsSuccessImage
                // starts PictureSelector, which answers in onActivityResult with request code 188.
                String[] permissions = new String[]{Manifest.permission.READ_MEDIA_IMAGES};
                XXPermissions.with(getContext())
                        .permission(permissions)
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                pmsSuccessImage();
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                OnPermissionCallback.super.onDenied(permissions, never);
                                ToastUtil.show("权限被拒绝");
                            }
                        });
            }

        });

        // Which adapter ryImage uses is decided later in getOrderInfoById, based on whether the
        // order already has huiImg.
        imageAdapter = new ImageAdapter(getContext(), images, 72);
        ryImage.setLayoutManager(new GridLayoutManager(getContext(), 3));

        imageAdapter.setOnItemClickListener(new ImageAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                // Opens the full-screen preview over the whole list, starting at the tapped index.
                ImagePreview.getInstance().setContext(getContext()).setIndex(position).setImageList(images).start();
            }
        });

        
        // Filled asynchronously by getGenbaozhangList; the item click listener below does nothing.
        toubaoAdapter = new ToubaoAdapter(getContext(), listBeans);
        ryToubao.setLayoutManager(new LinearLayoutManager(getContext()));

        ryToubao.setAdapter(toubaoAdapter);
        toubaoAdapter.setOnItemClickListener(new ToubaoAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int posstion) {

            }
        });

        // Both requests start at once and may finish in either order; each one only touches its
        // own views.
        getOrderInfoById();
        getGenbaozhangList();
        // All clicks go to onClick below, which switches on the view id.
        tvCui.setOnClickListener(this);
        tvHujiao.setOnClickListener(this);
        tvSendHuidan.setOnClickListener(this);
        tvSendZhangdan.setOnClickListener(this);
        tvYiwancheng.setOnClickListener(this);
        tvShenbao.setOnClickListener(this);
        tvShoukuanma.setOnClickListener(this);
        tvCall.setOnClickListener(this);
    }

    /**
     * Delivered on the main thread. It refreshes the unread badge only after an order has loaded
     * and only when the new message comes from the order's cargo owner uid.
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void senmessage(SendmessageBean bean) {
        if (bean.type.equals("收到新消息")) {
            if (this.bean != null) {
                if (bean.fromUserId.equals(this.bean.result.huoInfo.uid)) {
                    setUnread(this.bean);
                }
            }
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        // One bundle is shared by the cases that open another screen; each case fills only the
        // keys its target reads.
        Bundle bundle = new Bundle();
        // The chat, phone call and completion cases read bean. If the order has not loaded yet,
        // the tap only retries the load and returns, so the user has to tap again.
        if (bean == null && (view.getId() == R.id.tvCall || view.getId() == R.id.tvHujiao || view.getId() == R.id.tvYiwancheng)) {
            getOrderInfoById();
            return;
        }
        switch (view.getId()) {
            case R.id.tvSendZhangdan:
                saveOrderFeiInfo();
                break;
            case R.id.tvSendHuidan:
                // Joins the images with a trailing separator and then drops the last character.
                // For example, ["a","b"] becomes "a|b|" and then "a|b". An empty list gives "",
                // which shows the upload-receipt toast instead.
                String img = "";
                for (int i = 0; i < images.size(); i++) {
                    img += images.get(i) + "|";
                }
                if (StringUtil.isEmpty(img)) {
                    ToastUtil.show("请上传回单");
                    return;
                }
                saveOrderHuiImg(img.substring(0, img.length() - 1));
                break;
            case R.id.tvCall:
                // Opens a one-to-one chat (chatType 1) with the cargo owner, using the uid and
                // nickname from the loaded order.
                bundle.putInt("chatType", 1);
                bundle.putString("chatId", bean.result.huoInfo.uid);
                bundle.putString("chatName", bean.result.huoInfo.nickname);
                ActivitySwitcher.start(getContext(), C2CChatActivity.class, bundle);
                break;
            case R.id.tvCui:
                saveOrderCui();
                break;
            case R.id.tvHujiao:
                String[] permissions = new String[]{Manifest.permission.CALL_PHONE};
                // When the phone permission is already granted, the explanation dialog is skipped
                // and the number picker opens directly.
                if (XXPermissions.isGranted(getContext(), permissions)) {
                    pmsSuccess();
                } else {
                    new NormalDialog(getContext(), "使用拨打电话功能需要电话权限，是否请求权限？", "取消", "确定", true).setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                        @Override
                        public void OnLeftClick() {

                        }

                        @Override
                        public void OnRightClick() {
                            // The system request runs only after the user confirms in the
                            // explanation dialog; the left button does nothing.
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
                    }).show();
                }
                break;
            case R.id.tvYiwancheng:
                // A non-"0" isFan first shows a confirmation dialog. Both paths end in the same
                // method picker, which calls saveSijiDaoinPay with "1" for the first option and
                // "2" for the second. Any other type string does nothing.
                if (bean.result.isFan.equals("0")) {//不是返程
                    new ShoukuanPayFra().setData(new ShoukuanPayFra.OnButtonClick() {
                        @Override
                        public void onClick(String type) {
                            switch (type) {
                                case "微信":
                                    saveSijiDaoinPay("1");//peyType=2支付宝  1微信
                                    break;
                                case "支付宝":
                                    saveSijiDaoinPay("2");//peyType=2支付宝  1微信

                                    break;
                            }
                        }
                    }).show(getChildFragmentManager(), "");
                } else {
                    new NormalDialog(getContext(), "此单为返程订单！\n请注意与客户确认返程时间！", "暂未完成", "我已确认完成", false).setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                        @Override
                        public void OnLeftClick() {

                        }

                        @Override
                        public void OnRightClick() {
                            new ShoukuanPayFra().setData(new ShoukuanPayFra.OnButtonClick() {
                                @Override
                                public void onClick(String type) {
                                    switch (type) {
                                        case "微信":
                                            saveSijiDaoinPay("1");//peyType=2支付宝  1微信
                                            break;
                                        case "支付宝":
                                            saveSijiDaoinPay("2");//peyType=2支付宝  1微信

                                            break;
                                    }
                                }
                            }).show(getChildFragmentManager(), "");
                        }
                    }).show();

                }
                break;
            case R.id.tvShenbao:
                // Passes only the order id; ShenbaoFra opens in its own host via
                // ActivitySwitcher.startFragment.
                bundle.putString("orderId", orderId);
                ActivitySwitcher.startFragment(getActivity(), ShenbaoFra.class, bundle);
                break;
            case R.id.tvShoukuanma:
                // Shows a payment QR code for the chosen method through getShenbPayImg. Unlike
                // completion, this path does not start the payment poll.
                new ShoukuanPayFra().setData(new ShoukuanPayFra.OnButtonClick() {
                    @Override
                    public void onClick(String type) {
                        switch (type) {
                            case "微信":
                                getShenbPayImg("1");//peyType=2支付宝  1微信
                                break;
                            case "支付宝":
                                getShenbPayImg("2");//peyType=2支付宝  1微信
                                break;
                        }
                    }
                }).show(getChildFragmentManager(), "");
                break;
        }
    }


    /**
     * Loads the order and redraws every fee row, label and button from it. It is called at start,
     * on a guarded tap, and after sending the bill or the receipt, so the buttons reflect the
     * server state.
     */
    private void getOrderInfoById() {

        Map<String, Object> params = new HashMap<>();

        params.put("orderId", orderId);

        OkHttpHelper.getInstance().post_json(getActivity(), Url.getOrderInfoById, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Stored before the defaults below are applied, so bean carries the filled-in "0"
                // values too.
                bean = resultBean;
                // Empty amounts become "0" because new BigDecimal("") throws
                // NumberFormatException, which would break the sums below.
                if (StringUtil.isEmpty(resultBean.result.couponMoney)) {
                    resultBean.result.couponMoney = "0";
                }
                if (StringUtil.isEmpty(resultBean.result.dactMoney)) {
                    resultBean.result.dactMoney = "0";
                }
                if (StringUtil.isEmpty(resultBean.result.luMoney)) {
                    resultBean.result.luMoney = "0";
                }//路费
                if (StringUtil.isEmpty(resultBean.result.jiaMoney)) {
                    resultBean.result.jiaMoney = "0";//加价
                }
                if (StringUtil.isEmpty(resultBean.result.gfmoney)) {
                    resultBean.result.gfmoney = "0";
                }
                if (StringUtil.isEmpty(resultBean.result.ptcmoney)) {
                    resultBean.result.ptcmoney = "0";
                }
                if (StringUtil.isEmpty(resultBean.result.chumoney)) {
                    resultBean.result.chumoney = "0";
                }
                if (StringUtil.isEmpty(resultBean.result.bumoney)) {
                    resultBean.result.bumoney = "0";
                }
                // Paid amount plus coupon. For example, dactMoney "50.5" and couponMoney "10" give
                // "60.5". BigDecimal keeps the larger scale, so "50.00" plus "10" gives "60.00".
                String youhui = new BigDecimal(resultBean.result.dactMoney).add(new BigDecimal(resultBean.result.couponMoney)).toString();
                tvYizhifu.setText("" + youhui);
                tvLufei.setText(resultBean.result.luMoney);
                // Total = dactMoney + couponMoney + jiaMoney + chumoney + bumoney − ptcmoney. For
                // example, 50 + 10 + 5 + 0 + 3 − 2 gives "66".
                String price = new BigDecimal(resultBean.result.dactMoney).add(new BigDecimal(resultBean.result.couponMoney)).add(new BigDecimal(resultBean.result.jiaMoney)).add(new BigDecimal(resultBean.result.chumoney)).add(new BigDecimal(resultBean.result.bumoney)).subtract(new BigDecimal(resultBean.result.ptcmoney)).toString();
                tvPrice.setText("" + price);

               tvDistance. setText("共" + resultBean.result.allDistance + "公里，含起步里程" + resultBean.result.qiDistance + "公里");
                if (StringUtil.isEmpty(resultBean.result.hzNum)) {
                    tvUserNum.setText("使用0次");
                } else {
                    tvUserNum.setText("使用" + resultBean.result.hzNum + "次");
                }
                if (StringUtil.isEmpty(resultBean.result.couponMoney)) {
                    tvYouhui.setText("-0.00");
                } else {

                    // couponMoney has already been defaulted, so a missing coupon shows as "-0".
                    tvYouhui.setText("-" + resultBean.result.couponMoney);
                }

                if (StringUtil.isEmpty(resultBean.result.gfname)) {
                    tvGaofengName.setText("高峰费用");
                } else {
                    tvGaofengName.setText(resultBean.result.gfname);
                }

                // Each optional fee row below follows the same rule: an empty value or the exact
                // string "0" hides the row. The test is a string comparison, so a value such as
                // "0.00" keeps the row visible.
                if (StringUtil.isEmpty(resultBean.result.gfmoney) || resultBean.result.gfmoney.equals("0")) {
                    tvGaofeng.setText("0.00");

                    llGaofeng.setVisibility(View.GONE);
                } else {
                    tvGaofeng.setText(resultBean.result.gfmoney);
                    llGaofeng.setVisibility(View.VISIBLE);
                }
                if (StringUtil.isEmpty(resultBean.result.ptcmoney) || resultBean.result.ptcmoney.equals("0")) {
                    tvXingxi.setText("0.00");
                    llXinxi.setVisibility(View.GONE);
                } else {
                    tvXingxi.setText(resultBean.result.ptcmoney);
                    llXinxi.setVisibility(View.VISIBLE);
                }

                if (StringUtil.isEmpty(resultBean.result.jimmoney) || resultBean.result.jimmoney.equals("0")) {
                    tvJianmian.setText("活动已减免0.00元");
                    tvJianmian.setVisibility(View.GONE);
                } else {
                    tvJianmian.setText("活动已减免" + resultBean.result.jimmoney + "元");
                    tvJianmian.setVisibility(View.VISIBLE);
                }


                if (StringUtil.isEmpty(resultBean.result.dengMoney) || resultBean.result.dengMoney.equals("0")) {
                    tvDengdaiMoney.setText("费用：0.0元");
                } else {
                    tvDengdaiMoney.setText("费用：" + resultBean.result.dengMoney + "元");

                }

                tvCar.setText(resultBean.result.carCateName2);

                GlideUtil.setImag(getContext(), resultBean.result.huoInfo.headImg, riIcon);
                tvUserName.setText(resultBean.result.huoInfo.nickname);
                // dengSecond is parsed as whole seconds. For example, "3725" shows as 01:02:05 and
                // "125" as 02:05. A non-numeric value would make Integer.parseInt throw.
                if (StringUtil.isEmpty(resultBean.result.dengSecond) || resultBean.result.dengSecond.equals("0")) {
                    llDengdai.setVisibility(View.GONE);
                } else {
                    llDengdai.setVisibility(View.VISIBLE);
                    tvDengdaiTime.setText(secondsToHMS(Integer.parseInt(resultBean.result.dengSecond)));
                }

                // Built from dengMian and chaoDmoney as sent by the server, with no default; empty
                // values appear as blank text.
                tvDengdaiPrice.setText("前" + resultBean.result.dengMian + "分钟免费，后" + resultBean.result.chaoDmoney + "元/分钟（不足一分钟按照分钟计算）");
                // With no receipt on the server, the editable upload grid is shown over the
                // current local images. Otherwise the "|"-separated huiImg replaces images and the
                // read-only grid is shown. For example, "a|b" becomes ["a","b"]. The pipe is
                // escaped because split takes a regex, where "|" means alternation.
                if (StringUtil.isEmpty(resultBean.result.huiImg)) {
                    ryImage.setAdapter(upLoadImageAdapter);
                } else {
                    String[] split = resultBean.result.huiImg.split("\\|");
                    images.clear();
                    for (int i = 0; i < split.length; i++) {
                        images.add(split[i]);
                    }
                    ryImage.setAdapter(imageAdapter);
                    imageAdapter.notifyDataSetChanged();
                }

                // huiType "1" hides the whole receipt section. Any other value shows it.
                if (resultBean.result.huiType.equals("1")) {//不用回单
                    llHuidan.setVisibility(View.GONE);
                } else {
                    llHuidan.setVisibility(View.VISIBLE);
                }

                // After the bill is sent (isFeiInfo not "0"), the button is greyed out and
                // disabled, so the bill cannot be sent twice.
                if (resultBean.result.isFeiInfo.equals("0")) {//是否费用 0没发  1 已发
                    tvSendZhangdan.setText("发送账单");
                    tvSendZhangdan.setBackgroundResource(R.drawable.bg_button);
                    tvSendZhangdan.setEnabled(true);
                } else {
                    tvSendZhangdan.setText("已发送");
                    tvSendZhangdan.setBackgroundResource(R.drawable.bg__rect_999999_25dp);
                    tvSendZhangdan.setEnabled(false);
                }

                // Once the receipt is sent, the button stays disabled. Its text depends only on
                // whether the owner has confirmed it (yhIsHuid).
                if (resultBean.result.sjIsh.equals("0")) {//是否回单 0没发  1 已发
                    tvSendHuidan.setText("发送");
                    tvSendHuidan.setBackgroundResource(R.drawable.bg_button);
                    tvSendHuidan.setEnabled(true);
                } else {
                    tvSendHuidan.setEnabled(false);
                    if (resultBean.result.yhIsHuid.equals("0")) {//是否回单 0不是  1 是
                        tvSendHuidan.setText("已发送");
                        tvSendHuidan.setBackgroundResource(R.drawable.bg__rect_999999_25dp);

                    } else {

                        tvSendHuidan.setText("货主已确认");
                        tvSendHuidan.setBackgroundResource(R.drawable.bg__rect_999999_25dp);
                    }
                }
                if (StringUtil.isEmpty(resultBean.result.shenMoney) || resultBean.result.shenMoney.equals("0")) {
                    tvEwai.setText("0.00");
                    llEwai.setVisibility(View.GONE);
                } else {
                    tvEwai.setText(resultBean.result.shenMoney);
                    llEwai.setVisibility(View.VISIBLE);
                }
                if (StringUtil.isEmpty(resultBean.result.dengMoney) || resultBean.result.dengMoney.equals("0")) {
                    tvDenghou.setText("0.00");
                    llDenghou.setVisibility(View.GONE);
                } else {
                    tvDenghou.setText(resultBean.result.dengMoney);
                    llDenghou.setVisibility(View.VISIBLE);
                }


                if (StringUtil.isEmpty(resultBean.result.fanmoney) || resultBean.result.fanmoney.equals("0")) {
                    tvFacheng.setText("0.00");
                    llFancheng.setVisibility(View.GONE);
                } else {
                    tvFacheng.setText(resultBean.result.fanmoney);
                    llFancheng.setVisibility(View.VISIBLE);
                }


                if (StringUtil.isEmpty(resultBean.result.tujMoney) || resultBean.result.tujMoney.equals("0")) {
                    tvTujing.setText("0.00");
                    llTujing.setVisibility(View.GONE);
                } else {
                    tvTujing.setText(resultBean.result.tujMoney);
                    llTujing.setVisibility(View.VISIBLE);
                }


                if (StringUtil.isEmpty(resultBean.result.bumoney) || resultBean.result.bumoney.equals("0")) {
                    tvButie.setText("0.00");
                    llPingtai.setVisibility(View.GONE);
                } else {
                    tvButie.setText(resultBean.result.bumoney);
                    llPingtai.setVisibility(View.VISIBLE);
                }


                if (StringUtil.isEmpty(resultBean.result.banMoney) || resultBean.result.banMoney.equals("0")) {
                    tvBanyun.setText("0.00");
                    llBanyun.setVisibility(View.GONE);
                } else {
                    tvBanyun.setText(resultBean.result.banMoney);
                    llBanyun.setVisibility(View.VISIBLE);
                }

                // The tvBurnetong label is shown only when isShen is exactly "2".
                if (resultBean.result.isShen.equals("2")) {
                    tvBurnetong.setVisibility(View.VISIBLE);
                } else {
                    tvBurnetong.setVisibility(View.GONE);
                }


                //                加价
                if (StringUtil.isEmpty(resultBean.result.jiaMoney) || resultBean.result.jiaMoney.equals("0")) {
                    tvZhuijia.setText("0.00");
                    llZhuijia.setVisibility(View.GONE);
                } else {
                    tvZhuijia.setText(resultBean.result.jiaMoney);
                    llZhuijia.setVisibility(View.VISIBLE);
                }

            }


            // Failures are ignored here, so bean and the views keep their previous contents.
            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }


    /**
     * Reads the unread conversations from the IM SDK in one page (offset 0, count
     * Integer.MAX_VALUE). It then finds the one whose user id is the cargo owner's uid, and shows
     * its unread count on tvUnread or hides the badge when the count is 0.
     */
    private void setUnread(ResultBean resultBean) {
        V2TIMConversationListFilter filter = new V2TIMConversationListFilter();
        filter.setHasUnreadCount(true);//筛选会话列表给未读的会话列表
        V2TIMManager.getConversationManager().getConversationListByFilter(filter, 0, Integer.MAX_VALUE, new V2TIMValueCallback<V2TIMConversationResult>() {
            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onSuccess(V2TIMConversationResult v2TIMConversationResult) {
                for (int i = 0; i < v2TIMConversationResult.getConversationList().size(); i++) {//查询
                    if (v2TIMConversationResult.getConversationList().get(i).getUserID().equals(resultBean.result.huoInfo.uid)) {//是该会话
                        if (v2TIMConversationResult.getConversationList().get(i).getUnreadCount() == 0) {
                            tvUnread.setVisibility(View.GONE);
                        } else {
                            tvUnread.setVisibility(View.VISIBLE);
                            tvUnread.setText(String.valueOf(v2TIMConversationResult.getConversationList().get(i).getUnreadCount()));

                        }
                    }
                }
            }
        });

    }


    /**
     * 催款
     */
    private void saveOrderCui() {

        // Sends only the order id. On success, a toast and a one-button info dialog are shown; the
        // dialog buttons do nothing.
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        OkHttpHelper.getInstance().post_json(getActivity(), Url.saveOrderCui, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                ToastUtil.show("已催款");

                new NormalDialog(getContext(), "已收到您的催付申请，平台将会发起\n催收\n90%的订单用户会在2小时内完成\n支付，请耐心等待", "", "我知道了", false).setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                    @Override
                    public void OnLeftClick() {

                    }

                    @Override
                    public void OnRightClick() {

                    }
                }).show();

            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });


    }

    /**
     * Reports the payment method for the order. For "3", success opens OrderDetailOkFra and calls
     * act.finish(). For the other values, the returned img is shown as a payment QR code and the
     * 5-second poll starts.
     */
    private void saveSijiDaoinPay(String peyType) {//peyType=1线上微信到账  ,2线上支付宝到账 3线下已收款人工到账
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("payType", peyType);
        OkHttpHelper.getInstance().post_json(getActivity(), Url.saveSijiDaoinPay, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                if (peyType.equals("3")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("orderId", orderId);
                    ActivitySwitcher.startFragment(getActivity(), OrderDetailOkFra.class, bundle);
                    act.finish();
                } else {
                    // resultBean.img is passed straight to the dialog with no check for empty.
                    PayCodeDialogFra errorAllDialogFra = new PayCodeDialogFra(getContext(), resultBean.img, true);
                    errorAllDialogFra.show();
                    // Starts the payment poll only after the QR code is shown. Any earlier poll is
                    // cleared first, so only one poll loop runs at a time.
                    handler.removeCallbacks(runnable);
                    handler.postDelayed(runnable, 5000);
                }

            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });


    }


    /**
     * 调取上拉付款码
     */
    private void getShenbPayImg(String peyType) {//peyType=1微信 2支付宝

        // Sends the order id and payment type. The response image is only shown in
        // PayCodeDialogFra; no poll starts and no state changes here.
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("payType", peyType);
        OkHttpHelper.getInstance().post_json(getActivity(), Url.getShenbPayImg, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {

                PayCodeDialogFra errorAllDialogFra = new PayCodeDialogFra(getContext(), resultBean.img, true);
                errorAllDialogFra.show();

            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });


    }


    /**
     * 查询状态
     */
    private void getShuaxinOrderInfoById() {
        // Poll request. It reuses getOrderInfoById's endpoint, but through a BaseCallback whose
        // hooks are all empty, so this code shows no dialog, toast or error while polling.
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        OkHttpHelper.getInstance().post_json(getActivity(), Url.getOrderInfoById, params, new BaseCallback<ResultBean>() {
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
                // Only payStatus "1" ends the poll. Any other status leaves the queued repost in
                // place, so the next check follows 5 seconds later.
                if (resultBean.result.payStatus.equals("1")) {
                    // runnable has already reposted itself before this response arrived, so this
                    // removes that pending run and stops the loop.
                    handler.removeCallbacks(runnable);

                    Bundle bundle = new Bundle();
                    bundle.putString("orderId", orderId);
                    ActivitySwitcher.startFragment(getActivity(), OrderDetailOkFra.class, bundle);

                    act.finish();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }


    /**
     * 上传回单
     */
    private void saveOrderHuiImg(String img) {

        // img is the "|"-joined list built in onClick. On success, the order reloads so the send
        // button disables and ryImage switches to the read-only grid.
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("img", img);
        OkHttpHelper.getInstance().post_json(getActivity(), Url.saveOrderHuiImg, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                getOrderInfoById();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });


    }



    /**
     * 发送账单
     */
    private void saveOrderFeiInfo() {

        // On success, the order reloads, which greys out and disables the send-bill button.
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        OkHttpHelper.getInstance().post_json(getActivity(), Url.saveOrderFeiInfo, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                getOrderInfoById();

            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });


    }



    /**
     * 工单list
     */

    private void getGenbaozhangList() {
        // Posts an empty parameter map. The returned dataList replaces listBeans as a whole, and
        // errors leave the list as it was.
        HashMap<String, Object> params = new HashMap<>();
        OkHttpHelper.getInstance().post_json(getActivity(), Url.getGenbaozhangList, params, new BaseCallback<HuowuClassBean>() {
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
            public void onSuccess(Response response, HuowuClassBean resultBean) {
                listBeans.clear();
                listBeans.addAll(resultBean.dataList);
                toubaoAdapter.notifyDataSetChanged();

            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });


    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Request code 188 matches the forResult call in pmsSuccessImage. Each selected item takes its
     * real path first, then its sandbox path, then its plain path, and is skipped if all three are
     * empty.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 188) {
            List<String> files = new ArrayList<>();
            List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
            for (int i = 0; i < selectList.size(); i++) {
                if (!StringUtil.isEmpty(selectList.get(i).getRealPath())) {
                    files.add(selectList.get(i).getRealPath());
                } else if (!StringUtil.isEmpty(selectList.get(i).getSandboxPath())) {
                    files.add(selectList.get(i).getSandboxPath());
                } else {
                    if (!StringUtil.isEmpty(selectList.get(i).getPath())) {
                        files.add(selectList.get(i).getPath());
                    }
                }
            }
            // Only the first path is checked for an existing file before the whole list is
            // compressed and uploaded.
            if (!files.isEmpty() && new File(files.get(0)).exists()) {
                uploadFiles(files);
            }
        }
    }

    private void uploadFiles(List<String> files) {

        List<String> path = new ArrayList<>();
        List<File> files1 = new ArrayList<>();
        // Luban receives a separate list, so the caller's list is not handed on.
        path.addAll(files);

        try {
            // Luban.get() compresses synchronously on the calling thread. On IOException the user
            // is told and nothing is uploaded.
            files1.addAll(Luban.with(getContext()).load(path).get());
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtil.show("图片压缩失败");
            return;
        }

        Map<String, List<File>> fmap = new HashMap<>();
        // If compression returns nothing, the "files" part is left out and an empty map is still
        // posted.
        if (!ListUtil.isEmpty(files1)) {
            fmap.put("files", files1);
        }

        OkHttpHelper.getInstance().post_file(getContext(), Url.uploadFiles, fmap, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // The returned URLs are appended to images, so the grid shows local picks and
                // server URLs together until the receipt is sent.
                images.addAll(resultBean.urls);
                upLoadImageAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });

    }


    /**
     * Lets the user pick 1 to (5 − images.size()) images, with a camera tile in a 3-column
     * gallery. For example, with 2 already uploaded, up to 3 more can be picked. The result
     * arrives in onActivityResult as code 188.
     */
    public void pmsSuccessImage() {
        PictureSelector.create(getActivity())
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setMaxSelectNum(5 - images.size())
                .setMinSelectNum(1)
                .setImageSpanCount(3)
                .isDisplayCamera(true)
                .forResult(188);
    }

    public void pmsSuccess() {

        // Passes the loaded order to CallPhoneDialogFra and dials whichever number it returns
        // through TellUtil. onClick makes sure bean is not null before this runs.
        new CallPhoneDialogFra().setData(bean, new CallPhoneDialogFra.OnButtonClick() {
            @Override
            public void onClick(String call_phone) {

                TellUtil.tell(mContext, call_phone);


            }
        }).show(getChildFragmentManager(), "");
    }


    /**
     * Splits whole seconds into hours, minutes and seconds, and omits hours when they are zero.
     * For example, 3725 gives h=1, m=2, s=5, so "01:02:05"; 125 gives "02:05". Hours above 99
     * print with more digits.
     */
    public static String secondsToHMS(int totalSeconds) {
        int hours = (int) TimeUnit.SECONDS.toHours(totalSeconds);
        int minutes = (int) TimeUnit.SECONDS.toMinutes((totalSeconds - TimeUnit.HOURS.toSeconds(hours)));
        int seconds = (int) (totalSeconds - TimeUnit.HOURS.toSeconds(hours) - TimeUnit.MINUTES.toSeconds(minutes));
        if (hours > 0) {
            return String.format("%02d:%02d:%02d", hours, minutes, seconds);
        } else {
            return String.format("%02d:%02d", minutes, seconds);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes any pending poll so the runnable stops firing after the views are gone. Then it
        // unregisters from EventBus and unbinds the views.
        handler.removeCallbacks(runnable);
        EventBus.getDefault().unregister(this);
        unbinder.unbind();

    }


    @Override
    public String getTitleName() {
        // Fixed title string for this screen.
        return "待付款";
    }
}
