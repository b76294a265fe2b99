/*
 * Identity verification screen. Tapping the capture button sends the name and ID number from the
 * ResultBean passed as argument "bean" to the server, which returns a certify id. That id goes to
 * the verification SDK service with bizCode LIVINGNESS_SDK, and the SDK's resultStatus decides the
 * outcome. On success a SendmessageBean is posted on EventBus, AuthOkFra is opened and the host
 * activity finishes; the listed failure codes only show a toast.
 */
package com.dorrivik.hydriver.ui.fragment.fra;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alipay.mobile.android.verify.sdk.MPVerifyService;
import com.alipay.mobile.android.verify.sdk.ServiceFactory;
import com.alipay.mobile.android.verify.sdk.interfaces.ICallback;
import com.alipay.mobile.android.verify.sdk.interfaces.IService;
import com.dorrivik.hydriver.R;
import com.dorrivik.hydriver.bean.ResultBean;
import com.dorrivik.hydriver.bean.SendmessageBean;
import com.dorrivik.hydriver.biz.ActivitySwitcher;
import com.dorrivik.hydriver.http.SpotsCallBack;
import com.dorrivik.hydriver.http.Url;
import com.dorrivik.hydriver.ui.fragment.TitleFragment;
import com.dorrivik.hydriver.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class IdenAuthFra extends TitleFragment implements View.OnClickListener {
    Unbinder unbinder;
    @BindView(R.id.tvCaiji)
    TextView tvCaiji;
    /**
     * Built once in initView, after the privacy-policy mark, and reused on every capture tap.
     */
    private IService mService;
    /**
     * Read from the "bean" argument in initView; onClick takes uname and idcard from it.
     */
    private ResultBean resultBean;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        rootView = inflater.inflate(R.layout.fra_iden_auth, parent, false);
        unbinder = ButterKnife.bind(this, rootView);

        initView();

        return rootView;
    }

    public void initView() {
        resultBean = (ResultBean) getArguments().getSerializable("bean");
        // Runs before the service is built, so the SDK is created only after the agreement flag is
        // set.
        MPVerifyService.markUserAgreedPrivacyPolicy(getActivity());
        mService = ServiceFactory.create(getActivity()).build();
        tvCaiji.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvCaiji://点击采集
                getCertifyId(resultBean.uname,resultBean.idcard,resultBean);
                break;
        }
    }
    private void getCertifyId(String name,String idcard,ResultBean resultBean) {
        Map<String,Object> map = new HashMap<>();
        map.put("name",name);
        map.put("idcard",idcard);

        mOkHttpHelper.post_json(mContext, Url.getCertifyId, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                Map<String, Object> params = new HashMap<String, Object>();
                params.put("bizCode", "LIVINGNESS_SDK");
                params.put("certifyId", resultBean.certifyId);
                mService.startService(params, true, new ICallback() {
                    @Override
                    public void onResponse(Map<String, String> data) {

                        // 9000 leads to the success handling; 6002, 6003 and 4000 each show their
                        // own toast; any other status is ignored with no feedback.
                        switch (data.get("resultStatus")) {
                            case "9000":
                                SendmessageBean sendmessageBean = new SendmessageBean();
                                sendmessageBean.type = "认证成功";
                                // Posted before navigating, so subscribers hear of the success
                                // even though this screen's activity finishes right after.
                                EventBus.getDefault().post(sendmessageBean);
                                ActivitySwitcher.startFragment(getActivity(), AuthOkFra.class);
                                act.finish();
                                break;
                            case "6002":
                                ToastUtil.show("网络异常,请稍后重试");
                                break;
                            case "6003":
                                ToastUtil.show("认证失败");
                                break;
                            case "4000":
                                ToastUtil.show("系统异常,请稍后重试");
                                break;
                            default:
                                break;
                        }
                    }
                });
            }

            // A failed certify-id request has no handling here, so the SDK is not started.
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
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "身份验证";
    }
}
