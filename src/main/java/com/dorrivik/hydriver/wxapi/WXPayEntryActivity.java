/*
 * Receives WeChat SDK results. onCreate passes its launching intent to the SDK, which calls onReq
 * or onResp, and the activity then finishes without showing anything. A response is turned into an
 * EventBus event only when it is of the pay type and carries ERR_OK; every other response is
 * dropped without notice.
 */
package com.dorrivik.hydriver.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.dorrivik.hydriver.bean.SendmessageBean;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付结果: 微信 SDK 把支付结果交给这里；支付成功 (errCode 0) 时发出 "WxPaySuccess"，
 * 由等待结果的页面（保证金、分红会员、VIP）处理，其他结果不算支付。
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, null).handleIntent(getIntent(), this);
        // Finishes straight after the dispatch, so the activity never stays on screen.
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // The type check stops other SDK responses that carry ERR_OK from counting as a payment.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            SendmessageBean bean = new SendmessageBean();
            bean.type = "WxPaySuccess";
            EventBus.getDefault().post(bean);
        }
    }
}
