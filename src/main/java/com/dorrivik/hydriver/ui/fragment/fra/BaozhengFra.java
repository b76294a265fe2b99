/*
 * Shows a driver's deposit screen: it loads the deposit currently held and the current and list
 * prices, lets the driver pay the deposit by WeChat or Alipay, and lets them ask for it back. Each
 * server call goes through OkHttpHelper.post_json with a small parameter map and a SpotsCallBack
 * whose onSuccess updates the views or starts the next step. Payment results come back two ways:
 * the Alipay result is posted to mHandler from a worker thread, while a WeChat result arrives as a
 * SendmessageBean on EventBus. Either success path refreshes the held deposit by calling
 * getSijiInfo again.
 */
package com.dorrivik.hydriver.ui.fragment.fra;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alipay.sdk.app.PayTask;
import com.dorrivik.hydriver.R;
import com.dorrivik.hydriver.bean.PayBean;
import com.dorrivik.hydriver.bean.PayResult;
import com.dorrivik.hydriver.bean.ResultBean;
import com.dorrivik.hydriver.bean.SendmessageBean;
import com.dorrivik.hydriver.http.OkHttpHelper;
import com.dorrivik.hydriver.http.SpotsCallBack;
import com.dorrivik.hydriver.http.Url;
import com.dorrivik.hydriver.ui.fragment.TitleFragment;
import com.dorrivik.hydriver.ui.fragment.dialog.PayDialogFra;
import com.dorrivik.hydriver.utils.ToastUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaozhengFra extends TitleFragment implements View.OnClickListener {

    @BindView(R.id.tvBaozheng)
    TextView tvBaozheng;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;
    @BindView(R.id.tvYuanjia)
    TextView tvYuanjia;
    @BindView(R.id.tvXianjia)
    TextView tvXianjia;
    @BindView(R.id.tvTui)
    TextView tvTui;
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        rootView = inflater.inflate(R.layout.fra_baozheng, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }


    private ProgressDialog loadingDialog;

    /**
     * Called once from onCreateView after ButterKnife binding, so the bound views are non-null
     * here. EventBus registration is paired with the unregister in onDestroyView; registering the
     * same subscriber again before that would make EventBus throw.
     */
    public void initView() {
        //注册event
        EventBus.getDefault().register(this);
        // The dialog is shown by aliPay just before the payment thread starts and is taken down in
        // onResume; setCancelable lets the user close it with back.
        loadingDialog = new ProgressDialog(getContext());
        loadingDialog.setMessage("处理中，请稍候...");
        loadingDialog.setIndeterminate(true);
        loadingDialog.setCancelable(true);

        // Both requests start together and their responses can arrive in either order, which is
        // fine because each one only sets its own views.
        getSijiInfo();
        getParam1();

        tvSubmit.setOnClickListener(this);
        tvTui.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvSubmit:
                getParam();
                break;
            case R.id.tvTui:
                tuiSijiBondInfo();
                break;
        }
    }

    /**
     * Asks the server to refund the deposit with no parameters, shows the server's message, then
     * re-reads the held deposit so tvBaozheng reflects the change. Errors are left to the callback
     * and nothing on screen changes.
     */
    private void tuiSijiBondInfo() {
        Map<String, Object> params = new HashMap<>();
        OkHttpHelper.getInstance().post_json(getActivity(), Url.tuiSijiBondInfo, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                ToastUtil.show(resultBean.msg);
                getSijiInfo();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Fetches the parameter list fresh on every tap, so the amount charged is the server's current
     * id "12" value rather than the text in tvXianjia. For each entry with id "12" a PayDialogFra
     * opens with that value; an empty list opens nothing, and duplicate entries would open one
     * dialog each.
     */
    private void getParam() {//获取保证金金额并选择支付方式
        Map<String, Object> params = new HashMap<>();
        OkHttpHelper.getInstance().post_json(getActivity(), Url.getParam, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                for (int i = 0; i < resultBean.dataList.size(); i++) {
                    switch (resultBean.dataList.get(i).id) {
                        case "12":
                            // Copies the loop index into an effectively final local so the
                            // anonymous listener can capture it.
                            int finalI = i;
                            new PayDialogFra().setData(resultBean.dataList.get(i).value, new PayDialogFra.OnButtonClick() {
                                @Override
                                public void onClick(String paytype) {
                                    // "1" goes to WeChat and "2" to Alipay, matching the payType
                                    // each of those methods sends; any other string does nothing.
                                    switch (paytype) {
                                        case "1":
                                            wxPay(resultBean.dataList.get(finalI).value);
                                            break;
                                        case "2":
                                            aliPay(resultBean.dataList.get(finalI).value);
                                            break;
                                    }
                                }
                            }).show(getFragmentManager(), "");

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
     * Uses the same endpoint as getParam but only fills the two price labels: the id "12" value
     * goes to tvXianjia and the id "20" value to tvYuanjia; other ids are ignored.
     */
    private void getParam1() {//获取保证金现价和原价
        Map<String, Object> params = new HashMap<>();
        OkHttpHelper.getInstance().post_json(getActivity(), Url.getParam, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                for (int i = 0; i < resultBean.dataList.size(); i++) {
                    switch (resultBean.dataList.get(i).id) {
                        case "12":
                            tvXianjia.setText(resultBean.dataList.get(i).value);
                            break;
                        case "20":
                            tvYuanjia.setText(resultBean.dataList.get(i).value);
                            break;
                    }
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    private void getSijiInfo() {
        Map<String, Object> params = new HashMap<>();
        OkHttpHelper.getInstance().post_json(getActivity(), Url.getSijiInfo, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {

                // The response can arrive after onDestroyView, whose unbind sets the bound views
                // to null, so the check avoids writing to a released view.
                if (tvBaozheng != null) {
                    tvBaozheng.setText(resultBean.result.bondMoney);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Creates a deposit order with payType "1" and the given amount, then builds a PayReq from the
     * server's prepayInfo and hands it to the WeChat app. The outcome is not returned to this
     * method; this fragment reacts to it only through onPay.
     */
    private void wxPay(String amount) {
        Map<String, Object> params = new HashMap<>();
        params.put("payType", "1");
        params.put("dactMoney", amount);
        mOkHttpHelper.post_json(getContext(), Url.saveSijiBondPay, params, new SpotsCallBack<PayBean>(mContext) {
            @Override
            public void onSuccess(Response response, PayBean payBean) {
                IWXAPI api = WXAPIFactory.createWXAPI(mContext, null);

                PayReq payReq = new PayReq();
                payReq.appId = payBean.prepayInfo.appid;
                payReq.partnerId = payBean.prepayInfo.partnerid;
                payReq.prepayId = payBean.prepayInfo.prepayid;
                payReq.packageValue = "Sign=WXPay";
                payReq.nonceStr = payBean.prepayInfo.noncestr;
                payReq.timeStamp = payBean.prepayInfo.timestamp;
                payReq.sign = payBean.prepayInfo.sign;
                api.sendReq(payReq);
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Tags the Alipay result message so handleMessage can recognise it; it is the only what value
     * acted on.
     */
    private static final int SDK_PAY_FLAG = 1;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            Log.e("handleMessage", msg.what + "");
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the Map returned by PayTask.payV2, wrapped so its status and
                    // result text can be read.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        ToastUtil.show("支付成功！");
                        getSijiInfo();
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        ToastUtil.show("支付失败！");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * 调起支付宝支付
     */
    private void aliPay(String amount) {
        // Creates the deposit order with payType "2"; the server's prepayInfo is the order string
        // later passed to PayTask.payV2.
        Map<String, Object> params = new HashMap<>();
        params.put("payType", "2");
        params.put("dactMoney", amount);
        mOkHttpHelper.post_json(getContext(), Url.saveSijiBondPay, params, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean alipayBean) {
                // Covers the gap until the Alipay screen appears; onResume dismisses it once the
                // fragment is resumed again.
                loadingDialog.show();
                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // payV2 blocks until the user leaves the Alipay flow, which is why it runs
                        // on payThread; the true argument asks it to show its own loading UI.
                        PayTask alipay = new PayTask(act);
                        Map<String, String> result = alipay.payV2(alipayBean.prepayInfo, true);
                        Message msg = new Message();
                        msg.obj = result;
                        msg.what = SDK_PAY_FLAG;

                        // The result goes back through mHandler because this worker thread may not
                        // touch views.
                        mHandler.sendMessage(msg);
                    }
                };
                // 必须异步调用
                Thread payThread = new Thread(payRunnable);
                payThread.start();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Runs on the main thread for any SendmessageBean posted while registered; only type
     * "WxPaySuccess" is acted on, and event.type must be non-null since equals is called on it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPay(SendmessageBean event) {
        if (event.type.equals("WxPaySuccess")) {
            ToastUtil.show("支付成功！");
            getSijiInfo();
            act.finishSelf();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // loadingDialog is built in initView, which runs before the first onResume, so it is
        // non-null here.
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public String getTitleName() {
        return "保证金";
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register in initView; the unbind that follows nulls the views, which the
        // check in getSijiInfo allows for.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }
}
