/*
 * Lets a driver set a new password after confirming an SMS code sent to the phone number passed in
 * the fragment's arguments. initView reads that number, shows it partly masked, and routes the
 * three clickable views to onClick. onClick dispatches to sendCode, to the show/hide toggle, or to
 * the submit checks. sendCode posts the stored number and, on success, starts a TimerUtil on the
 * get-code button. sijiresetPassword posts the number, the code and the encoded password, then
 * shows a dialog whose button closes the screen; the number must be read in initView first, since
 * both requests send it.
 */
package com.dorrivik.hydriver.ui.fragment.fra;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.dorrivik.hydriver.utils.Md5;
import com.dorrivik.hydriver.utils.PhoneAndPwdUtil;
import com.dorrivik.hydriver.utils.StringUtil;
import com.dorrivik.hydriver.utils.TimerUtil;
import com.dorrivik.hydriver.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

/**
 * 修改密码
 */
public class EditPasswordFra extends TitleFragment implements View.OnClickListener {
    @BindView(R.id.tvEnter)
    TextView tvEnter;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.etCode)
    EditText etCode;
    @BindView(R.id.tvGetCode)
    TextView tvGetCode;
    /**
     * Holds the ButterKnife binding made in onCreateView; onDestroyView unbinds it, after which
     * the bound view fields are null.
     */
    Unbinder unbinder;
    @BindView(R.id.etPassword)
    EditText etPassword;
    @BindView(R.id.imEyes)
    ImageView imEyes;
    /**
     * True while the password is shown as plain text; each tap on imEyes flips it and swaps the
     * icon and input type together.
     */
    private boolean isShowPassword = false;
    /**
     * Raw, unmasked number from the arguments; both requests send it as-is while only the masked
     * form is displayed.
     */
    private String phone;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ADJUST_PAN pans the window so the focused field stays visible above the soft keyboard
        // instead of resizing the layout.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        rootView = inflater.inflate(R.layout.fra_edit_password, container, false);
        // Binding must happen before initView, which uses the bound views.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    public void initView() {
        phone = getArguments().getString("phone");
        // Empty or null numbers, or those of eight characters or fewer, are shown unmasked; longer
        // ones have indices 3 to 6 replaced, so 12345678901 displays as 123****8901.
        if (TextUtils.isEmpty(phone) || phone.length() <= 8) {
            tvPhone.setText(phone);
        } else {
            StringBuilder s = new StringBuilder(phone);
            s.replace(3, 7, "****");
            tvPhone.setText(s);

        }
        tvEnter.setOnClickListener(this);
        tvGetCode.setOnClickListener(this);
        imEyes.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvGetCode://获取验证码
                sendCode();
                break;
            case R.id.imEyes://显示/隐藏密码
                if (isShowPassword) {
                    isShowPassword = false;
                    imEyes.setImageResource(R.mipmap.ic_biyan);
                    etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    // Changing the input type can move the cursor, so it is put back at the end of
                    // the typed text.
                    etPassword.setSelection(etPassword.getText().length());
                } else {
                    isShowPassword = true;
                    imEyes.setImageResource(R.mipmap.ic_zhengyan);
                    etPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    etPassword.setSelection(etPassword.getText().length());
                }

                break;
            case R.id.tvEnter://完成
                // Checks run in order: code present, password present, then format via
                // PhoneAndPwdUtil.isPwd; the first failure shows a toast and returns without any
                // request.
                if (StringUtil.isEmpty(etCode.getText().toString())) {
                    ToastUtil.show("请输入短信验证码");
                    return;
                }

                if (StringUtil.isEmpty(etPassword.getText().toString())) {
                    ToastUtil.show("请输入6-8位数字和字母组成的密码");
                    return;
                }

                if (!PhoneAndPwdUtil.isPwd(etPassword.getText().toString())) {
                    ToastUtil.show("密码格式不正确");
                    return;
                }

                sijiresetPassword();
                break;

        }
    }

    /**
     * 司机端修改密码
     */
    private void sijiresetPassword() {
        // phone is the unmasked argument value, and the password goes through Md5.encode before it
        // is sent.
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("code", etCode.getText().toString());
        params.put("newPasswd", Md5.encode(etPassword.getText().toString()));

        mOkHttpHelper.post_json(mContext, Url.sijiresetPassword, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean ResultBean) {
                // On success a dialog reports the change, and only its button closes the hosting
                // screen through act.finishSelf.
                new EditPhoneOkDialogFra().setData("密码修改成功", new EditPhoneOkDialogFra.OnButtonClick() {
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
     */
    private void sendCode() {
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);

        mOkHttpHelper.post_json(mContext, Url.sendCode, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean ResultBean) {
                // The response can arrive after onDestroyView has unbound the views, leaving
                // tvGetCode null; the countdown is then skipped but the toast still shows.
                if (tvGetCode != null) {
                    new TimerUtil(tvGetCode).timers();
                }
                ToastUtil.show("验证码已发送，请注意查收");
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
        return "请设置新密码";
    }
}
