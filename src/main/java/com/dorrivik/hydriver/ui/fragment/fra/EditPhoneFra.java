/*
 * Changes a driver's phone number after two SMS checks: one sent to the current number from the
 * arguments, one to the new number the user types. initView masks and shows the current number and
 * routes the three clickable views to onClick. Each get-code button calls sendCode with a type
 * string that picks both the number posted and the button that gets the TimerUtil countdown. The
 * finish button validates all four inputs before editSijiPhone posts both numbers with their
 * codes. On success it shows a dialog whose button closes the screen.
 */
package com.dorrivik.hydriver.ui.fragment.fra;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.hydriver.R;
import com.dorrivik.hydriver.bean.ResultBean;
import com.dorrivik.hydriver.http.SpotsCallBack;
import com.dorrivik.hydriver.http.Url;
import com.dorrivik.hydriver.ui.fragment.TitleFragment;
import com.dorrivik.hydriver.ui.fragment.dialog.EditPhoneOkDialogFra;
import com.dorrivik.hydriver.utils.StringUtil;
import com.dorrivik.hydriver.utils.StringUtils;
import com.dorrivik.hydriver.utils.TimerUtil;
import com.dorrivik.hydriver.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

/**
 * 更改手机号
 */
public class EditPhoneFra extends TitleFragment implements View.OnClickListener {
    @BindView(R.id.tvEnter)
    TextView tvEnter;
    @BindView(R.id.tvYuanPhone)
    TextView tvYuanPhone;
    @BindView(R.id.etYuanCode)
    EditText etYuanCode;
    @BindView(R.id.tvYuanGetCode)
    TextView tvYuanGetCode;
    @BindView(R.id.etNewPhone)
    EditText etNewPhone;
    @BindView(R.id.etNewCode)
    EditText etNewCode;
    @BindView(R.id.tvNewGetCode)
    TextView tvNewGetCode;
    Unbinder unbinder;

    /**
     * Unmasked current number, posted as phone in both requests, while tvYuanPhone shows the
     * masked form.
     */
    private String phone;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        rootView = inflater.inflate(R.layout.fra_edit_phone, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    public void initView() {
        phone = getArguments().getString("phone");

        // Numbers longer than eight characters are masked at indices 3 to 6, so 12345678901
        // becomes 123****8901; shorter, empty or null values show unchanged.
        if (TextUtils.isEmpty(phone) || phone.length() <= 8) {
            tvYuanPhone.setText(phone);
        } else {
            StringBuilder s = new StringBuilder(phone);
            s.replace(3, 7, "****");
            tvYuanPhone.setText(s);
        }
        tvEnter.setOnClickListener(this);
        tvYuanGetCode.setOnClickListener(this);
        tvNewGetCode.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // No input check here: type "1" posts the stored number rather than typed text.
            case R.id.tvYuanGetCode://获取验证码
                sendCode("1");
                break;
            case R.id.tvNewGetCode://获取验证码
                // The new number must be non-empty and pass StringUtils.isMobile before a code is
                // requested for it.
                if (StringUtil.isEmpty(etNewPhone.getText().toString())) {
                    ToastUtil.show("请输入新手机号码");
                    return;
                }

                if (!StringUtils.isMobile(etNewPhone.getText().toString())) {
                    ToastUtil.show("输入的新手机号格式不正确");
                    return;
                }

                sendCode("2");
                break;
            case R.id.tvEnter://完成
                // Checks run in order: old code, new number present, new number format, new code;
                // the first miss shows a toast and returns.
                if (StringUtil.isEmpty(etYuanCode.getText().toString())) {
                    ToastUtil.show("请输入旧手机号码验证码");
                    return;
                }
                if (StringUtil.isEmpty(etNewPhone.getText().toString())) {
                    ToastUtil.show("请输入新手机号码");
                    return;
                }

                if (!StringUtils.isMobile(etNewPhone.getText().toString())) {
                    ToastUtil.show("输入的新手机号格式不正确");
                    return;
                }

                if (StringUtil.isEmpty(etNewCode.getText().toString())) {
                    ToastUtil.show("请输入新手机号码验证码");
                    return;
                }


                editSijiPhone();
                break;
        }
    }

    /**
     * 司机修改手机号
     */
    private void editSijiPhone() {
        // phone and code carry the current number and its code; phone1 and code1 carry the new
        // number and its code.
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("code", etYuanCode.getText().toString());
        params.put("phone1", etNewPhone.getText().toString());
        params.put("code1", etNewCode.getText().toString());

        mOkHttpHelper.post_json(mContext, Url.editSijiPhone, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean ResultBean) {
                new EditPhoneOkDialogFra().setData("手机号修改成功", new EditPhoneOkDialogFra.OnButtonClick() {
                    @Override
                    public void onClick(String content) {
                        act.finishSelf();
                    }
                }).show(getFragmentManager(), "");
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * 发送验证码
     *
     * @param type 1 用原手机号，2 用新手机号
     */
    private void sendCode(final String type) {
        Map<String, Object> params = new HashMap<>();

        // Any type other than "1" posts the typed new number; onClick passes only "1" or "2".
        if (type.equals("1")) {
            params.put("phone", phone);
        } else {
            params.put("phone", etNewPhone.getText().toString());
        }

        mOkHttpHelper.post_json(mContext, Url.sendCode, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean ResultBean) {
                // type is captured as final so the callback starts the countdown on the same
                // button that was pressed.
                if (type.equals("1")) {
                    new TimerUtil(tvYuanGetCode).timers();
                    ToastUtil.show("验证码已发送，请注意查收");
                } else {
                    new TimerUtil(tvNewGetCode).timers();
                    ToastUtil.show("验证码已发送，请注意查收");
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "更改手机号";
    }
}
