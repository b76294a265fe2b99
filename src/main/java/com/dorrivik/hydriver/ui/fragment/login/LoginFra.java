/*
 * Logs a driver in by phone number with either an SMS code or a password, chosen with a toggle.
 * One click handler reads and validates the phone for both the send-code and login buttons, and
 * the current mode picks the endpoint and the extra field. On success the tokens, uid and phone
 * are saved to shared preferences, an EVT_LOGIN event is sent, and MainActivity starts as a fresh
 * task.
 */
package com.dorrivik.hydriver.ui.fragment.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dorrivik.hydriver.R;
import com.dorrivik.hydriver.bean.ResultBean;
import com.dorrivik.hydriver.biz.EventCenter;
import com.dorrivik.hydriver.http.SpotsCallBack;
import com.dorrivik.hydriver.http.Url;
import com.dorrivik.hydriver.ui.activity.MainActivity;
import com.dorrivik.hydriver.ui.fragment.TitleFragment;
import com.dorrivik.hydriver.utils.Md5;
import com.dorrivik.hydriver.utils.SharePrefUtil;
import com.dorrivik.hydriver.utils.StringUtil;
import com.dorrivik.hydriver.utils.StringUtils;
import com.dorrivik.hydriver.utils.TimerUtil;
import com.dorrivik.hydriver.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

/**
 * 登录：手机号 + 短信验证码，或 手机号 + 密码
 */
public class LoginFra extends TitleFragment implements View.OnClickListener {

    EditText etPhone, etCode, etPassword;
    TextView tvGetCode, tvType;
    View llCode, llPassword;

    /**
     * Starts false, so SMS-code login is the default until tvType flips it.
     */
    private boolean passwordLogin;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_login, container, false);
        etPhone = rootView.findViewById(R.id.etPhone);
        etCode = rootView.findViewById(R.id.etCode);
        etPassword = rootView.findViewById(R.id.etPassword);
        tvGetCode = rootView.findViewById(R.id.tvGetCode);
        tvType = rootView.findViewById(R.id.tvType);
        llCode = rootView.findViewById(R.id.ll_code);
        llPassword = rootView.findViewById(R.id.llPassword);
        tvGetCode.setOnClickListener(this);
        tvType.setOnClickListener(this);
        rootView.findViewById(R.id.tvLogin).setOnClickListener(this);
        return rootView;
    }

    @Override
    public String getTitleName() {
        return "登录";
    }

    @Override
    public void onClick(View v) {
        // Read once for every button; only the send-code and login branches use it.
        String phone = etPhone.getText().toString().trim();
        switch (v.getId()) {
            case R.id.tvGetCode:
                if (!StringUtils.isMobile(phone)) {
                    ToastUtil.show("请输入正确的手机号");
                    return;
                }
                sendCode(phone);
                break;
            case R.id.tvType://切换 验证码/密码 登录
                passwordLogin = !passwordLogin;
                llCode.setVisibility(passwordLogin ? View.GONE : View.VISIBLE);
                llPassword.setVisibility(passwordLogin ? View.VISIBLE : View.GONE);
                // The toggle label names the mode the user can switch to, not the current one.
                tvType.setText(passwordLogin ? "验证码登录" : "密码登录");
                break;
            case R.id.tvLogin:
                if (!StringUtils.isMobile(phone)) {
                    ToastUtil.show("请输入正确的手机号");
                    return;
                }
                Map<String, Object> params = new HashMap<>();
                // Both modes send the same phone key; only the second field and the URL differ.
                params.put("phone", phone);
                if (passwordLogin) {
                    // The password is checked without trimming, so spaces count as content and are
                    // hashed as typed.
                    if (StringUtil.isEmpty(etPassword.getText().toString())) {
                        ToastUtil.show("请输入密码");
                        return;
                    }
                    // The typed password never goes into params; only the Md5.encode result does.
                    params.put("passwd", Md5.encode(etPassword.getText().toString()));
                    login(Url.sijiPasswdLogin, params, phone);
                } else {
                    if (StringUtil.isEmpty(etCode.getText().toString().trim())) {
                        ToastUtil.show("请输入短信验证码");
                        return;
                    }
                    params.put("code", etCode.getText().toString().trim());
                    login(Url.sijiMsgLogin, params, phone);
                }
                break;
        }
    }

    private void sendCode(String phone) {
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        mOkHttpHelper.post_json(getContext(), Url.sendCode, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                ToastUtil.show("验证码已发送");
                // TimerUtil starts on tvGetCode only after a successful send; a failed request
                // leaves the button as it was.
                new TimerUtil(tvGetCode).timers();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    private void login(String url, Map<String, Object> params, String phone) {
        mOkHttpHelper.post_json(getContext(), url, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // If the page is gone before the response arrives, nothing is saved and the login
                // is dropped.
                if (!isAlive()) {
                    return;
                }
                // Saved before EVT_LOGIN is sent and MainActivity starts, so listeners and the new
                // screen can read the new values.
                SharePrefUtil.saveString(mContext, "token", resultBean.apptoken);
                SharePrefUtil.saveString(mContext, "txtoken", resultBean.imtoken);
                SharePrefUtil.saveString(mContext, "uid", resultBean.uid);
                SharePrefUtil.saveString(mContext, "phone", phone);
                eventCenter.sendEvent(EventCenter.EventType.EVT_LOGIN, null);
                // The main tabs replace everything opened before the login.
                Intent intent = new Intent(mContext, MainActivity.class);
                // With these flags, Back from MainActivity cannot reach the login screen;
                // CLEAR_TASK takes effect only together with NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                act.finishSelf();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }
}
