/*
 * Loads one order by id from the server and fills this screen with its amounts, service tags,
 * payment, invoice and receipt state, then lets the user act on it: rate, blacklist, call, chat,
 * send the bill, upload and send receipt images, or open the track and declaration screens. Each
 * action posts a request and, on success, calls getOrderInfoById again, so the screen is redrawn
 * from the server's state. The fields bean, orderId and images are shared across the handlers.
 * bean stays null until the first fetch succeeds. images backs both image adapters. The upload
 * path runs in order: add click, permission request, pmsSuccessImage, onActivityResult with code
 * 188, uploadFiles, and finally send on tvSendHuidan. Incoming chat events from EventBus refresh
 * the unread badge through the Tencent IM conversation list.
 */
package com.dorrivik.hydriver.ui.fragment.fra;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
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
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.dorrivik.hydriver.R;
import com.dorrivik.hydriver.adapter.ImageAdapter;
import com.dorrivik.hydriver.adapter.OrderDetailJingAdapter;
import com.dorrivik.hydriver.adapter.UpLoadImageAdapter;
import com.dorrivik.hydriver.bean.DataListBean;
import com.dorrivik.hydriver.bean.ResultBean;
import com.dorrivik.hydriver.bean.SendmessageBean;
import com.dorrivik.hydriver.biz.ActivitySwitcher;
import com.dorrivik.hydriver.http.OkHttpHelper;
import com.dorrivik.hydriver.http.SpotsCallBack;
import com.dorrivik.hydriver.http.Url;
import com.dorrivik.hydriver.imageloader.GlideEngine;
import com.dorrivik.hydriver.ui.activity.C2CChatActivity;
import com.dorrivik.hydriver.ui.fragment.TitleFragment;
import com.dorrivik.hydriver.ui.fragment.dialog.CallPhoneDialogFra;
import com.dorrivik.hydriver.ui.fragment.dialog.PingjiaDialogFra;
import com.dorrivik.hydriver.utils.GlideUtil;
import com.dorrivik.hydriver.utils.ListUtil;
import com.dorrivik.hydriver.utils.StringUtil;
import com.dorrivik.hydriver.utils.TellUtil;
import com.dorrivik.hydriver.utils.ToastUtil;
import com.dorrivik.hydriver.view.NormalDialog;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.imsdk.v2.V2TIMConversation;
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

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.zibin.luban.Luban;

/**
 * 完结订单详情
 */
public class OrderDetailOkFra extends TitleFragment implements View.OnClickListener {
    /**
     * Holds the ButterKnife bindings made in onCreateView; onDestroyView releases them so the
     * views are not kept after the view is destroyed.
     */
    Unbinder unbinder;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.tvGuiji)
    TextView tvGuiji;
    @BindView(R.id.ryJing)
    RecyclerView ryJing;
    @BindView(R.id.ryImage)
    RecyclerView ryImage;
    @BindView(R.id.tvSendZhangdan)
    TextView tvSendZhangdan;
    @BindView(R.id.tvSendHuidan)
    TextView tvSendHuidan;
    @BindView(R.id.tvOrderNum)
    TextView tvOrderNum;
    @BindView(R.id.tvOrderTime)
    TextView tvOrderTime;
    @BindView(R.id.tvChexing)
    TextView tvChexing;

    @BindView(R.id.tvYufu)
    TextView tvYufu;
    @BindView(R.id.tvFapiao)
    TextView tvFapiao;
    @BindView(R.id.tvCall)
    TextView tvCall;
    @BindView(R.id.imCopy)
    ImageView imCopy;
    @BindView(R.id.riIcon)
    RoundedImageView riIcon;
    /**
     * Badge for unread chat messages from the order's user; only setUnread changes it, and it is
     * never set during the initial load.
     */
    @BindView(R.id.tvUnread)
    UnreadCountTextView tvUnread;
    /**
     * Backing list handed to orderDetailJingAdapter; each fetch clears and refills this same
     * instance, because the adapter keeps a reference to it.
     */
    private List<DataListBean> list = new ArrayList<>();
    private OrderDetailJingAdapter orderDetailJingAdapter;
    private ImageAdapter imageAdapter;
    private UpLoadImageAdapter upLoadImageAdapter;
    /**
     * Shared by upLoadImageAdapter, imageAdapter and the preview, so edits made here show in
     * whichever adapter is attached. It holds either URLs returned by uploadFiles or the server's
     * stored receipt images. Its size also caps how many more images the picker allows.
     */
    private List<String> images = new ArrayList<>();
    @BindView(R.id.tvBeizhu)
    TextView tvBeizhu;
    @BindView(R.id.tvUserNum)
    TextView tvUserNum;
    @BindView(R.id.tvCar)
    TextView tvCar;
    @BindView(R.id.tvDengdaiTime)
    TextView tvDengdaiTime;
    @BindView(R.id.tvGaosu)
    TextView tvGaosu;
    @BindView(R.id.tvFuwu)
    TextView tvFuwu;

    @BindView(R.id.llButie)
    LinearLayout llButie;
    @BindView(R.id.llBanyun)
    LinearLayout llBanyun;
    @BindView(R.id.llEwai)
    LinearLayout llEwai;
    @BindView(R.id.llGaofeng)
    LinearLayout llGaofeng;
    @BindView(R.id.llXinxi)
    LinearLayout llXinxi;
    @BindView(R.id.tvYouhui)
    TextView tvYouhui;
    @BindView(R.id.tvWeicaozuo)
    TextView tvWeicaozuo;
    @BindView(R.id.llFancheng)
    LinearLayout llFancheng;
    @BindView(R.id.llTujing)
    LinearLayout llTujing;
    @BindView(R.id.tvTujing)
    TextView tvTujing;
    @BindView(R.id.tvFacheng)
    TextView tvFacheng;
    @BindView(R.id.llDengdai)
    LinearLayout llDengdai;
    @BindView(R.id.tvDengdaiPrice)
    TextView tvDengdaiPrice;
    @BindView(R.id.tvGaofeng)
    TextView tvGaofeng;
    @BindView(R.id.tvXingxi)
    TextView tvXingxi;
    @BindView(R.id.tvBanyun)
    TextView tvBanyun;
    @BindView(R.id.tvEwai)
    TextView tvEwai;
    @BindView(R.id.tvButie)
    TextView tvButie;
    @BindView(R.id.tvGaofengName)
    TextView tvGaofengName;
    @BindView(R.id.tvLufei)
    TextView tvLufei;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvYizhifu)
    TextView tvYizhifu;
    @BindView(R.id.llDenghou)
    LinearLayout llDenghou;
    @BindView(R.id.tvDenghou)
    TextView tvDenghou;
    @BindView(R.id.tvJine)
    TextView tvJine;
    @BindView(R.id.tvJianmian)
    TextView tvJianmian;
    @BindView(R.id.tvDistance)
    TextView tvDistance;
    @BindView(R.id.tvPingjia)
    TextView tvPingjia;
    @BindView(R.id.tvLahei)
    TextView tvLahei;
    @BindView(R.id.tvHujiao)
    TextView tvHujiao;
    @BindView(R.id.llNoYikou)
    LinearLayout llNoYikou;
    @BindView(R.id.llZhuijia)
    LinearLayout llZhuijia;
    @BindView(R.id.tvZhuijia)
    TextView tvZhuijia;
    @BindView(R.id.tvBurnetong)
    TextView tvBurnetong;
    @BindView(R.id.tvShenbao)
    TextView tvShenbao;
    @BindView(R.id.llHuidan)
    LinearLayout llHuidan;
    @BindView(R.id.tvPayTitle)
    TextView tvPayTitle;
    /**
     * Last successful getOrderInfoById response, or null before the first one arrives; the chat,
     * blacklist and unread paths check it for null before reading result.huoInfo.
     */
    private ResultBean bean;
    /**
     * Read from the fragment arguments in initView and sent as the key in every order request here
     * and to the track and declaration screens.
     */
    private String orderId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Pan mode keeps the focused view visible by shifting the window when the keyboard opens,
        // instead of resizing the layout.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        rootView = inflater.inflate(R.layout.fra_order_detail_ok, container, false);
        // Binding has to happen before initView, which reads the bound views right away.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    @Override
    public String getTitleName() {
        return "订单详情";
    }

    public void initView() {
        // Precondition: the fragment must be created with arguments that carry "orderId";
        // getArguments() is read with no null check.
        orderId = getArguments().getString("orderId");
        // EventBus throws if the same subscriber registers twice, so registration is guarded;
        // onDestroyView unregisters, which pairs registration with the view's lifetime.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        orderDetailJingAdapter = new OrderDetailJingAdapter(getContext(), list);
        ryJing.setLayoutManager(new LinearLayoutManager(getContext()));
        ryJing.setAdapter(orderDetailJingAdapter);

        orderDetailJingAdapter.setOnItemClickListener(new OrderDetailJingAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
            }
        });

        // Shares the images list, so a delete or an upload is visible as soon as
        // notifyDataSetChanged runs.
        upLoadImageAdapter = new UpLoadImageAdapter(mContext, images, 5, 72);
        ryImage.setLayoutManager(new GridLayoutManager(mContext, 3));
        upLoadImageAdapter.setOnItemClickListener(new UpLoadImageAdapter.OnItemClickListener() {
            @Override
            public void OnDeleteClick(int position) {
                // Removes by adapter position straight from the shared list; positions match
                // because the adapter is built on this same list.
                images.remove(position);
                upLoadImageAdapter.notifyDataSetChanged();
            }

            @Override
            public void OnAddClick() {
                // The image read permission is requested before the gallery opens; only a grant
                // leads to pmsSuccessImage.
                String[] permissions = new String[]{
                        Permission.READ_MEDIA_IMAGES,
                };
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

        // Both adapters are built here, but neither is attached yet: getOrderInfoById attaches one
        // once the server says whether receipt images exist. Each call to setLayoutManager on
        // ryImage replaces the previous layout manager.
        imageAdapter = new ImageAdapter(getContext(), images, 72);
        ryImage.setLayoutManager(new GridLayoutManager(getContext(), 3));
        imageAdapter.setOnItemClickListener(new ImageAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                // Preview opens the same shared list at the tapped index, so it always shows what
                // the grid shows.
                ImagePreview.getInstance().setContext(getContext()).setIndex(position).setImageList(images).start();
            }
        });


        // The fetch is asynchronous, so the click listeners below are in place before its result
        // arrives; that is why the handlers that read bean check it for null.
        getOrderInfoById();

        tvGuiji.setOnClickListener(this);
        tvPingjia.setOnClickListener(this);
        tvLahei.setOnClickListener(this);
        tvHujiao.setOnClickListener(this);
        imCopy.setOnClickListener(this);
        tvSendHuidan.setOnClickListener(this);
        tvSendZhangdan.setOnClickListener(this);
        tvShenbao.setOnClickListener(this);
        tvCall.setOnClickListener(this);
    }

    /**
     * Runs on the main thread because it may touch tvUnread. It only acts on new-message events
     * once bean is loaded and the sender's id equals the order user's uid.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    public void senmessage(SendmessageBean eventBusCons) {
        if (eventBusCons.type.equals("收到新消息")) {
            if (bean != null) {
                if (eventBusCons.fromUserId.equals(bean.result.huoInfo.uid)) {
                    setUnread(bean);
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        // A fresh bundle on each click; only the navigation and chat branches put anything in it.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            //轨迹
            case R.id.tvGuiji:
                bundle.putString("orderId", orderId);
                ActivitySwitcher.startFragment(getActivity(), GuijiFra.class, bundle);
                break;
            //拉黑
            case R.id.tvLahei:
                // The same request is sent whether the label reads blacklist or undo; the label
                // follows result.custhei after the refetch that saveCustBalack triggers.
                saveCustBalack();
                break;
            //评价
            case R.id.tvPingjia:
                // The dialog returns three strings (message, score and a flag), which
                // saveEvaluateHuozhu sends unchanged as content, score and info.
                new PingjiaDialogFra()
                        .setData(new PingjiaDialogFra.OnButtonClick() {
                            @Override
                            public void onClick(String messageStr, String scoreStr, String trueStr) {
                                saveEvaluateHuozhu(messageStr, scoreStr, trueStr);
                            }
                        }).show(getFragmentManager(), "");
                break;
            //呼叫
            case R.id.tvHujiao:
                String[] permissions = new String[]{
                        Permission.CALL_PHONE,
                };
                // If the call permission is already granted, the explanation dialog is skipped and
                // the phone dialog opens directly.
                if (XXPermissions.isGranted(getContext(), permissions)) {
                    pmsSuccess();
                } else {

                    // Explains why the phone permission is needed; the permission is only
                    // requested from the right button, and the left button does nothing.
                    new NormalDialog(getContext(), "使用拨打电话功能需要电话权限，是否请求权限？", "取消", "确定", true)
                            .setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                                @Override
                                public void OnRightClick() {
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
            //发送回单
            case R.id.tvSendHuidan:
                // Joins the image URLs with "|": ["a","b"] gives "a|b|". With no images the string
                // stays empty, and the return leaves onClick entirely after the toast.
                String imgs = "";
                for (int i = 0; i < images.size(); i++) {
                    imgs += images.get(i) + "|";
                }
                if (StringUtil.isEmpty(imgs)) {
                    ToastUtil.show("请上传回单");
                    return;
                }
                // Drops the trailing "|", so "a|b|" becomes "a|b". This is the same format
                // getOrderInfoById splits on "\\|" when it reads huiImg back.
                imgs = imgs.substring(0, imgs.length() - 1);
                saveOrderHuiImg(imgs);

                break;
            //发送账单
            case R.id.tvSendZhangdan:
                saveOrderFeiInfo();
                break;
            // 申报
            case R.id.tvShenbao:
                bundle.putString("orderId", orderId);
                ActivitySwitcher.startFragment(getActivity(), ShenbaoFra.class, bundle);
                break;
            //复制
            case R.id.imCopy:
                // Copies the order number as it is currently shown in tvOrderNum, so before the
                // first fetch it copies whatever text the layout holds.
                ClipboardManager clipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                clipboardManager.setText(tvOrderNum.getText().toString());
                ToastUtil.show("已复制到剪切板");
                break;

            case R.id.tvCall:
                // Chat needs the order user's uid and nickname from bean, so the tap is ignored
                // until the first fetch succeeds.
                if (bean == null) {
                    break;
                }
                // chatType, chatId and chatName are the extras C2CChatActivity is started with;
                // chatId is the same uid that senmessage and setUnread compare against.
                bundle.putInt("chatType", 1);
                bundle.putString("chatId", bean.result.huoInfo.uid);
                bundle.putString("chatName", bean.result.huoInfo.nickname);
                ActivitySwitcher.start(getContext(), C2CChatActivity.class, bundle);
                break;
        }
    }

    /**
     * Posts orderId to Url.getOrderInfoById and, on success, redraws every value on the screen
     * from the response. Every action handler here calls it again after a successful request.
     */
    private void getOrderInfoById() {
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        OkHttpHelper.getInstance().post_json(getActivity(), Url.getOrderInfoById, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean bean) {
                // Stored before any view is filled, so click handlers and senmessage see the
                // newest response even if a later step in this callback throws.
                OrderDetailOkFra.this.bean = bean;

                // Empty amounts become "0" because new BigDecimal("") throws
                // NumberFormatException. Only the eight fields used in the sums or badges below
                // are defaulted; the others are checked for emptiness where they are shown.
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
                // Paid amount is dactMoney plus couponMoney, e.g. "80" and "20" give "100".
                // BigDecimal keeps the larger scale, so "80.00" plus "20" gives "100.00".
                String yizhifu = new BigDecimal(bean.result.dactMoney).add(new BigDecimal(bean.result.couponMoney)).toString();
                tvYizhifu.setText("" + yizhifu);
                // Total is dactMoney + couponMoney + jiaMoney + chumoney + bumoney − ptcmoney,
                // e.g. 80 + 20 + 10 + 0 + 5 − 15 = 100. The same string is written to tvPrice and
                // tvJine.
                String price = new BigDecimal(bean.result.dactMoney)
                        .add(new BigDecimal(bean.result.couponMoney))
                        .add(new BigDecimal(bean.result.jiaMoney))
                        .add(new BigDecimal(bean.result.chumoney))
                        .add(new BigDecimal(bean.result.bumoney))
                        .subtract(new BigDecimal(bean.result.ptcmoney))
                        .toString();
                tvPrice.setText("" + price);
                tvJine.setText("" + price);
                tvLufei.setText(bean.result.luMoney);

                // couponMoney is shown with a leading minus, e.g. "20" becomes "-20". After the
                // defaulting above, an empty value shows as "-0".
                if (StringUtil.isEmpty(bean.result.couponMoney)) {
                    tvYouhui.setText("-0.00");
                } else {
                    tvYouhui.setText("-" + bean.result.couponMoney);
                }

                tvDistance.setText("共" + bean.result.allDistance + "公里，含起步里程" + bean.result.qiDistance + "公里");

                if (StringUtil.isEmpty(bean.result.gfname)) {
                    tvGaofengName.setText("高峰费用");
                } else {
                    tvGaofengName.setText(bean.result.gfname);
                }

                // Each fee row follows this rule: it is hidden when the value is empty or exactly
                // the string "0". A value like "0.00" is not equal to "0", so its row stays
                // visible.
                if (StringUtil.isEmpty(bean.result.gfmoney) || bean.result.gfmoney.equals("0")) {
                    tvGaofeng.setText("0.00");
                    llGaofeng.setVisibility(View.GONE);
                } else {
                    tvGaofeng.setText(bean.result.gfmoney);
                    llGaofeng.setVisibility(View.VISIBLE);

                }

                if (StringUtil.isEmpty(bean.result.ptcmoney) || bean.result.ptcmoney.equals("0")) {
                    tvXingxi.setText("0.00");
                    llXinxi.setVisibility(View.GONE);
                } else {
                    tvXingxi.setText(bean.result.ptcmoney);
                    llXinxi.setVisibility(View.VISIBLE);

                }

                // The discount line uses the same rule, but hides the text view itself instead of
                // a row.
                if (StringUtil.isEmpty(bean.result.jimmoney) || bean.result.jimmoney.equals("0")) {
                    tvJianmian.setText("活动已减免0.00元");
                    tvJianmian.setVisibility(View.GONE);
                } else {
                    tvJianmian.setText("活动已减免" + bean.result.jimmoney + "元");
                    tvJianmian.setVisibility(View.VISIBLE);
                }


                tvCar.setText(bean.result.carCateName2);
                GlideUtil.setImag(getContext(), bean.result.huoInfo.headImg, riIcon);
                tvUserName.setText(bean.result.huoInfo.nickname);
                // Cleared and refilled rather than replaced, so orderDetailJingAdapter keeps
                // pointing at the list it was built with.
                list.clear();
                list.addAll(bean.result.subs);
                orderDetailJingAdapter.notifyDataSetChanged();

                //回单
                if (StringUtil.isEmpty(bean.result.huiImg)) {
                    // Without stored receipt images, the editable upload adapter is attached, and
                    // images keeps whatever the user has added so far.
                    ryImage.setAdapter(upLoadImageAdapter);
                } else {
                    // Stored receipts are "|"-joined URLs, e.g. "a|b" gives ["a","b"], the reverse
                    // of the join in onClick.
                    String[] split = bean.result.huiImg.split("\\|");
                    // Clearing the shared list means any locally added images are replaced by the
                    // server's list, and the grid becomes the read-only preview adapter.
                    images.clear();
                    for (int i = 0; i < split.length; i++) {
                        images.add(split[i]);
                    }
                    ryImage.setAdapter(imageAdapter);
                    imageAdapter.notifyDataSetChanged();
                }

                tvOrderNum.setText(bean.result.orderNo);
                tvOrderTime.setText(bean.result.createDate);
                tvChexing.setText(bean.result.carCateName2);
                tvPhone.setText(bean.result.huoInfo.phone);

                if (StringUtil.isEmpty(bean.result.hzNum)) {
                    tvUserNum.setText("使用0次");
                } else {
                    tvUserNum.setText("使用" + bean.result.hzNum + "次");
                }
                if (StringUtil.isEmpty(bean.result.dengSecond) || bean.result.dengSecond.equals("0")) {
                    llDengdai.setVisibility(View.GONE);
                } else {
                    llDengdai.setVisibility(View.VISIBLE);
                    // dengSecond must be an integer string here, or Integer.parseInt throws. It is
                    // shown as minutes and seconds, with hours from one hour on.
                    tvDengdaiTime.setText(secondsToHMS(Integer.parseInt(bean.result.dengSecond)));
                }
                // dengMian and chaoDmoney are inserted as sent, with no defaulting, into the
                // free-minutes and per-minute text.
                tvDengdaiPrice.setText("前" + bean.result.dengMian + "分钟免费，后" + bean.result.chaoDmoney + "元/分钟（不足一分钟按照分钟计算）");

                // Only isGaosu equal to "1" shows the highway label; an empty value or any other
                // value shows the no-highway text.
                if (StringUtil.isEmpty(bean.result.isGaosu)) {
                    tvGaosu.setText("不走高速");

                } else {
                    if (bean.result.isGaosu.equals("1")) {
                        tvGaosu.setText("需走高速");
                    } else {
                        tvGaosu.setText("不走高速");
                    }
                }

                // This local list shadows the field list and gathers service tags from huiType
                // ("1" or "2"), banyunType ("1" to "3"), genType ("1" or "2") and isFan ("1");
                // unmatched codes add nothing.
                List<String> list = new ArrayList<>();
                if (!StringUtil.isEmpty(bean.result.huiType)) {
                    switch (bean.result.huiType) {
                        case "1":
                            list.add("纸质回单");
                            break;
                        case "2":
                            list.add("拍照回单");
                            break;
                    }
                }


                switch (bean.result.banyunType) {
                    case "1":
                        list.add("无需搬运");

                        break;
                    case "2":
                        list.add("需要搬运");
                        break;
                    case "3":
                        list.add("需要搭把手");
                        break;
                }
                switch (bean.result.genType) {
                    case "1":
                        list.add("无人跟车");
                        break;
                    case "2":
                        list.add("一人跟车");
                        break;
                }

                if (bean.result.isFan.equals("1")) {
                    list.add("返程");
                }

                // Joins the tags with commas and then cuts the last character, e.g. two tags give
                // "A,B," and then "A,B".
                String fuwu = "";
                for (int i = 0; i < list.size(); i++) {
                    fuwu += list.get(i) + ",";
                }
                tvFuwu.setText(fuwu.substring(0, fuwu.length() - 1));

                // payCate values other than "1", "2" and "3" leave tvYufu with its previous text.
                switch (bean.result.payCate) {
                    case "1":
                        tvYufu.setText("下单人预付");
                        break;
                    case "2":
                        tvYufu.setText("朋友代付");
                        break;
                    case "3":
                        tvYufu.setText("到付");
                        break;
                }

                // Unlike payCate, any piaoType other than "1" or "2" falls to the default
                // no-invoice text.
                switch (bean.result.piaoType) {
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


                if (StringUtil.isEmpty(bean.result.remark)) {
                    tvBeizhu.setText("暂无备注");
                } else {
                    tvBeizhu.setText(bean.result.remark);
                }

                // Rating is enabled only while isPingCust is "0", so after a successful rating the
                // refetch disables the button.
                if (bean.result.isPingCust.equals("0")) {
                    tvPingjia.setText("评价用户");
                    tvPingjia.setEnabled(true);
                } else {
                    tvPingjia.setText("已评价");
                    tvPingjia.setEnabled(false);
                }
                if (bean.result.custhei.equals("0")) {
                    tvLahei.setText("拉黑货主");
                } else {
                    tvLahei.setText("取消拉黑");
                }

                // huiType "1" hides the receipt section; any other value shows it.
                if (bean.result.huiType.equals("1")) {
                    llHuidan.setVisibility(View.GONE);
                } else {
                    llHuidan.setVisibility(View.VISIBLE);
                }

                // isFeiInfo "0" means the bill can still be sent; after saveOrderFeiInfo succeeds,
                // the refetch greys out and disables the button.
                if (bean.result.isFeiInfo.equals("0")) {
                    tvSendZhangdan.setText("发送账单");
                    tvSendZhangdan.setBackgroundResource(R.drawable.bg_button);
                    tvSendZhangdan.setEnabled(true);
                } else {
                    tvSendZhangdan.setText("已发送");
                    tvSendZhangdan.setBackgroundResource(R.drawable.bg__rect_999999_25dp);
                    tvSendZhangdan.setEnabled(false);
                }


                // sjIsh "0" allows sending receipts. Otherwise the button is disabled, and
                // yhIsHuid decides between the sent text and the confirmed-by-the-other-side text.
                if (bean.result.sjIsh.equals("0")) {
                    tvSendHuidan.setText("发送");
                    tvSendHuidan.setBackgroundResource(R.drawable.bg_button);
                    tvSendHuidan.setEnabled(true);
                } else {
                    tvSendHuidan.setEnabled(false);
                    if (bean.result.yhIsHuid.equals("0")) {
                        tvSendHuidan.setText("已发送");
                        tvSendHuidan.setBackgroundResource(R.drawable.bg__rect_999999_25dp);
                    } else {
                        tvSendHuidan.setText("货主已确认");
                        tvSendHuidan.setBackgroundResource(R.drawable.bg__rect_999999_25dp);
                    }
                }

                if (StringUtil.isEmpty(bean.result.shenMoney) || bean.result.shenMoney.equals("0")) {
                    tvEwai.setText("0.00");
                    llEwai.setVisibility(View.GONE);
                } else {
                    tvEwai.setText(bean.result.shenMoney);
                    llEwai.setVisibility(View.VISIBLE);
                }

                if (StringUtil.isEmpty(bean.result.dengMoney) || bean.result.dengMoney.equals("0")) {
                    tvDenghou.setText("0.00");
                    llDenghou.setVisibility(View.GONE);
                } else {
                    tvDenghou.setText(bean.result.dengMoney);
                    llDenghou.setVisibility(View.VISIBLE);
                }

                if (StringUtil.isEmpty(bean.result.fanmoney) || bean.result.fanmoney.equals("0")) {
                    tvFacheng.setText("0.00");
                    llFancheng.setVisibility(View.GONE);
                } else {
                    tvFacheng.setText(bean.result.fanmoney);
                    llFancheng.setVisibility(View.VISIBLE);
                }

                if (StringUtil.isEmpty(bean.result.tujMoney) || bean.result.tujMoney.equals("0")) {
                    tvTujing.setText("0.00");
                    llTujing.setVisibility(View.GONE);
                } else {
                    tvTujing.setText(bean.result.tujMoney);
                    llTujing.setVisibility(View.VISIBLE);
                }

                if (StringUtil.isEmpty(bean.result.bumoney) || bean.result.bumoney.equals("0")) {
                    tvButie.setText("0.00");
                    llButie.setVisibility(View.GONE);
                } else {
                    tvButie.setText(bean.result.bumoney);
                    llButie.setVisibility(View.VISIBLE);
                }

                if (StringUtil.isEmpty(bean.result.banMoney) || bean.result.banMoney.equals("0")) {
                    tvBanyun.setText("0.00");
                    llBanyun.setVisibility(View.GONE);
                } else {
                    tvBanyun.setText(bean.result.banMoney);
                    llBanyun.setVisibility(View.VISIBLE);
                }

                // The extra label tvBurnetong is shown only when isShen is "2".
                if (bean.result.isShen.equals("2")) {
                    tvBurnetong.setVisibility(View.VISIBLE);
                } else {
                    tvBurnetong.setVisibility(View.GONE);
                }
                if (StringUtil.isEmpty(bean.result.jiaMoney) || bean.result.jiaMoney.equals("0")) {
                    tvZhuijia.setText("0.00");
                    llZhuijia.setVisibility(View.GONE);
                } else {
                    tvZhuijia.setText(bean.result.jiaMoney);
                    llZhuijia.setVisibility(View.VISIBLE);
                }
            }

            // A failed fetch changes nothing: the views and bean keep their previous values.
            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }


    /**
     * Finds the conversation whose user id matches the order user's uid and shows its unread count
     * on tvUnread. Only conversations that have unread messages are requested, so when no
     * conversation matches, the badge keeps its current state.
     */
    private void setUnread(ResultBean orderInfoByIdBean) {


        V2TIMConversationListFilter filter = new V2TIMConversationListFilter();
        filter.setHasUnreadCount(true);
        // Sequence 0 with Integer.MAX_VALUE as the count asks for every matching conversation in
        // one page instead of paging through them.
        V2TIMManager.getConversationManager().getConversationListByFilter(filter, 0, Integer.MAX_VALUE, new V2TIMValueCallback<V2TIMConversationResult>() {
            @Override
            public void onSuccess(V2TIMConversationResult v2TIMConversationResult) {

                for (int i = 0; i < v2TIMConversationResult.getConversationList().size(); i++) {
                    if (v2TIMConversationResult.getConversationList().get(i).getUserID().equals(orderInfoByIdBean.result.huoInfo.uid)) {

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
     * 评价货主
     *
     * @param messageStr
     * @param scoreStr
     * @param trueStr
     */
    private void saveEvaluateHuozhu(String messageStr, String scoreStr, String trueStr) {
        // Sends the rating for this order. isNi is always "1" here. On success the refetch
        // switches tvPingjia to its rated, disabled state.
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("content", messageStr);
        params.put("score", scoreStr);
        params.put("info", trueStr);
        params.put("isNi", "1");
        OkHttpHelper.getInstance().post_json(getActivity(), Url.saveEvaluateHuozhu, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean be) {
                getOrderInfoById();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });

    }

    /**
     * 拉黑
     */
    private void saveCustBalack() {
        // The blacklist call needs the order user's uid from bean, so it is skipped until the
        // first fetch succeeds.
        if (bean == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("uid", bean.result.huoInfo.uid);
        OkHttpHelper.getInstance().post_json(getActivity(), Url.saveCustBalack, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean be) {

                getOrderInfoById();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });

    }

    /**
     * 保存回单
     */
    private void saveOrderHuiImg(String imgs) {
        // Sends the "|"-joined receipt URLs. On success the refetch reads huiImg back, which swaps
        // the grid to the read-only adapter and updates the send button.
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("img", imgs);
        OkHttpHelper.getInstance().post_json(getActivity(), Url.saveOrderHuiImg, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean be) {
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
        // Asks the server to send this order's bill; only orderId is posted, and the refetch then
        // greys out tvSendZhangdan.
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        OkHttpHelper.getInstance().post_json(getActivity(), Url.saveOrderFeiInfo, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean bean) {


                getOrderInfoById();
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 188 is the request code pmsSuccessImage passes to forResult, so only gallery results are
        // handled here.
        if (requestCode == 188) {
            if (resultCode == Activity.RESULT_OK) {
                // This local list shadows the images field; it holds the picked file paths, not
                // uploaded URLs.
                List<String> images = new ArrayList<>();
                List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
                // For each pick, the first non-empty path is used, in this order: real path, then
                // sandbox path, then plain path. A pick with none of them is skipped.
                for (int i = 0; i < selectList.size(); i++) {
                    if (!StringUtil.isEmpty(selectList.get(i).getRealPath())) {
                        images.add(selectList.get(i).getRealPath());
                    } else if (!StringUtil.isEmpty(selectList.get(i).getSandboxPath())) {
                        images.add(selectList.get(i).getSandboxPath());
                    } else if (!StringUtil.isEmpty(selectList.get(i).getPath())) {
                        images.add(selectList.get(i).getPath());
                    }
                }
                // Only the first path is checked for existence before the whole list is uploaded.
                if (!images.isEmpty() && new File(images.get(0)).exists()) {

                    uploadFiles(images);
                }
            }
        }


    }

    /**
     * 上传图片
     *
     * @param images
     */
    private void uploadFiles(List<String> images) {
        // Copies the paths into a new list that is handed to Luban.
        List<String> strings = new ArrayList<>();
        List<File> files = new ArrayList<>();
        strings.addAll(images);
        // Luban's get compresses on the calling thread. If it throws, the user is told and nothing
        // is uploaded.
        try {
            files.addAll(Luban.with(getContext()).load(strings).get());
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtil.show("图片压缩失败");
            return;
        }
        // The "files" key is added only when compression returned at least one file.
        Map<String, List<File>> params = new HashMap<>();
        if (!ListUtil.isEmpty(files)) {
            params.put("files", files);
        }
        OkHttpHelper.getInstance().post_file(getContext(), Url.uploadFiles, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean bean) {
                // Appends the returned URLs to the shared images list, so the upload grid shows
                // them and a later send includes them.
                OrderDetailOkFra.this.images.addAll(bean.urls);
                upLoadImageAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    /**
     * Hours are shown from one hour on, as in the other order screens. For example, 125 s gives
     * "02:05", and 3725 s is 1 h, then 125 s, then 2 min 5 s, which gives "01:02:05".
     */
    public static String secondsToHMS(int seconds) {
        int hours = (int) TimeUnit.SECONDS.toHours(seconds);
        // Each unit is subtracted before the next one is taken, so the minutes and seconds stay
        // below 60.
        seconds -= TimeUnit.HOURS.toSeconds(hours);
        int minutes = (int) TimeUnit.SECONDS.toMinutes(seconds);
        seconds -= TimeUnit.MINUTES.toSeconds(minutes);
        if (hours > 0) {
            return String.format("%02d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format("%02d:%02d", minutes, seconds);
    }


    /**
     * Opens the gallery for images only, with one column count of three and the camera entry
     * shown. The maximum is 5 minus the images already added: with 2 added, up to 3 more can be
     * picked. The result comes back in onActivityResult.
     */
    public void pmsSuccessImage() {
        PictureSelector.create(getActivity())
                .openGallery(SelectMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .setImageEngine(GlideEngine.createGlideEngine())//外部传入图片加载引擎，必传项
                .setMaxSelectNum((5 - images.size()))// 最大图片选择数量 int
                .setMinSelectNum(1)// 最小选择数量 int
                .setImageSpanCount(3)// 每行显示个数 int
                .isDisplayCamera(true)
                .forResult(188);
    }

    /**
     * Shows the phone dialog built from bean; the number the user chooses there is dialled through
     * TellUtil.
     */
    public void pmsSuccess() {
        new CallPhoneDialogFra()
                .setData(bean, new CallPhoneDialogFra.OnButtonClick() {
                    @Override
                    public void onClick(String phone) {
                        TellUtil.tell(mContext, phone);
                    }
                }).show(getChildFragmentManager(), "");
    }
    /**
     * Undoes the registration made in initView and releases the bindings, so a recreated view can
     * register and bind again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }
}
