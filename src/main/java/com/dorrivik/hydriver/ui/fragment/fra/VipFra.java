/*
 * Lists membership plans from the server and pays for a tapped plan through WeChat or Alipay.
 * Tapping a row opens PayDialogFra with the plan price, and the chosen pay type posts the plan id
 * to one payment endpoint with payType "1" or "2". WeChat payment goes to the WeChat SDK, and its
 * outcome comes back as a "WxPaySuccess" event on EventBus. Alipay runs PayTask on a worker thread
 * and posts its result map to mHandler on the main thread. On success either path shows a toast
 * and closes the page.
 */
package com.dorrivik.hydriver.ui.fragment.fra;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.dorrivik.hydriver.R;
import com.dorrivik.hydriver.adapter.VipListAdapter;
import com.dorrivik.hydriver.bean.DataListBean;
import com.dorrivik.hydriver.bean.PayBean;
import com.dorrivik.hydriver.bean.PayResult;
import com.dorrivik.hydriver.bean.ResultBean;
import com.dorrivik.hydriver.bean.SendmessageBean;
import com.dorrivik.hydriver.http.SpotsCallBack;
import com.dorrivik.hydriver.http.Url;
import com.dorrivik.hydriver.ui.fragment.TitleFragment;
import com.dorrivik.hydriver.ui.fragment.dialog.PayDialogFra;
import com.dorrivik.hydriver.utils.ToastUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 会员：会员价格列表，选一个用微信/支付宝支付（支付方式同 BaozhengFra）
 */
public class VipFra extends TitleFragment {

    RecyclerView ryVip;

    private List<DataListBean> list = new ArrayList<>();
    private VipListAdapter vipListAdapter;
    /**
     * Shown only around the Alipay call. It is cancelable so the user can dismiss it, and onResume
     * or mHandler closes it, whichever comes first.
     */
    private ProgressDialog loadingDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_vip, container, false);
        ryVip = rootView.findViewById(R.id.ryVip);
        //注册event（微信支付结果）
        EventBus.getDefault().register(this);
        loadingDialog = new ProgressDialog(getContext());
        loadingDialog.setMessage("处理中，请稍候...");
        loadingDialog.setIndeterminate(true);
        loadingDialog.setCancelable(true);

        vipListAdapter = new VipListAdapter(getContext(), list);
        vipListAdapter.setOnItemClickListener(position -> {
            // The tapped plan is captured here, so the id paid for stays fixed even if the list
            // reloads while the dialog is open.
            DataListBean vip = list.get(position);
            // "1" 微信 "2" 支付宝
            new PayDialogFra().setData(vip.price, paytype -> {
                // Any other pay type string is ignored.
                switch (paytype) {
                    case "1":
                        wxPay(vip.id);
                        break;
                    case "2":
                        aliPay(vip.id);
                        break;
                }
            }).show(getFragmentManager(), "");
        });
        ryVip.setLayoutManager(new LinearLayoutManager(getContext()));
        ryVip.setAdapter(vipListAdapter);
        getSijiVipList();
        return rootView;
    }

    private void getSijiVipList() {
        Map<String, Object> params = new HashMap<>();
        mOkHttpHelper.post_json(getContext(), Url.getSijiVipList, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                if (!isAlive()) {
                    return;
                }
                // Each load replaces the whole list; a missing dataList leaves it empty.
                list.clear();
                if (resultBean.dataList != null) {
                    list.addAll(resultBean.dataList);
                }
                vipListAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    private void wxPay(String id) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("payType", "1");
        mOkHttpHelper.post_json(getContext(), Url.applySijiVipPay, params, new SpotsCallBack<PayBean>(mContext) {
            @Override
            public void onSuccess(Response response, PayBean payBean) {
                // No app id is given here; the request below carries the app id from the server's
                // prepay data.
                IWXAPI api = WXAPIFactory.createWXAPI(mContext, null);

                PayReq payReq = new PayReq();
                payReq.appId = payBean.prepayInfo.appid;
                payReq.partnerId = payBean.prepayInfo.partnerid;
                payReq.prepayId = payBean.prepayInfo.prepayid;
                // Fixed package value that the WeChat app payment request expects; every other
                // field is copied from the server's prepayInfo.
                payReq.packageValue = "Sign=WXPay";
                payReq.nonceStr = payBean.prepayInfo.noncestr;
                payReq.timeStamp = payBean.prepayInfo.timestamp;
                payReq.sign = payBean.prepayInfo.sign;
                // 结果由 "WxPaySuccess" 事件带回
                api.sendReq(payReq);
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Message code that marks an Alipay result in mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * Bound to the main looper, so a result posted from the worker thread can touch the dialog and
     * views.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        @SuppressWarnings("unchecked")
        public void handleMessage(Message msg) {
            if (msg.what == SDK_PAY_FLAG) {
                // 支付宝界面没有盖住本页时 onResume 不会来，这里也关掉
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                // msg.obj is the map returned by payV2 on the worker thread.
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                // 9000 支付成功（以服务端异步通知为准）
                if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                    ToastUtil.show("支付成功！");
                    // The toast works without the page, but closing needs it to still be alive.
                    if (isAlive()) {
                        act.finishSelf();
                    }
                } else {
                    ToastUtil.show("支付失败！");
                }
            }
        }
    };

    /**
     * 调起支付宝支付
     */
    private void aliPay(String id) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("payType", "2");
        // prepayInfo 为支付宝订单串
        mOkHttpHelper.post_json(getContext(), Url.applySijiVipPay, params, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean alipayBean) {
                // Shown before the worker thread starts, so it covers the whole Alipay round trip.
                loadingDialog.show();
                // 必须异步调用
                new Thread(() -> {
                    PayTask alipay = new PayTask(act);
                    // payV2 blocks until the Alipay flow ends, which is why it runs off the main
                    // thread; true asks it to show its own loading view.
                    Map<String, String> result = alipay.payV2(alipayBean.prepayInfo, true);
                    Message msg = new Message();
                    msg.obj = result;
                    msg.what = SDK_PAY_FLAG;
                    mHandler.sendMessage(msg);
                }).start();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPay(SendmessageBean event) {
        // Other SendmessageBean types reach this method too and are ignored.
        if ("WxPaySuccess".equals(event.type)) {
            ToastUtil.show("支付成功！");
            act.finishSelf();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // 从支付宝回来
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with the register in onCreateView; after this no payment events reach this page.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public String getTitleName() {
        return "会员中心";
    }
}
