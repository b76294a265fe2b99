/*
 * Collects a payment password in two passes and posts it to the server. The password widget
 * reports each change; the first complete entry is kept in password1, the widget is cleared and
 * the confirm button shown. A later complete entry is kept in password2 only if it equals
 * password1. Tapping confirm requires password2 to be non-empty, posts it as payPasswd and, on
 * success, shows a toast and calls act.finishSelf(). The isFirst flag and the two password fields
 * carry the state between these steps.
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

import com.dorrivik.hydriver.R;
import com.dorrivik.hydriver.bean.ResultBean;
import com.dorrivik.hydriver.http.OkHttpHelper;
import com.dorrivik.hydriver.http.SpotsCallBack;
import com.dorrivik.hydriver.http.Url;
import com.dorrivik.hydriver.ui.fragment.TitleFragment;
import com.dorrivik.hydriver.utils.StringUtil;
import com.dorrivik.hydriver.utils.ToastUtil;
import com.maning.pswedittextlibrary.MNPasswordEditText;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

public class SetPayPasswordFra extends TitleFragment implements View.OnClickListener {

    @BindView(R.id.tvHead)
    TextView tvHead;
    @BindView(R.id.tvHint)
    TextView tvHint;
    @BindView(R.id.pswEdit)
    MNPasswordEditText pswEdit;
    @BindView(R.id.tvEnter)
    TextView tvEnter;
    Unbinder unbinder;

    /**
     * Set false after the first complete entry and never set back, so every later complete entry
     * counts as a confirmation.
     */
    private boolean isFirst = true;
    private String password1 = "";
    /**
     * Stays empty until a confirmation matches; onClick uses that emptiness to block submitting.
     */
    private String password2 = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        rootView = inflater.inflate(R.layout.fra_set_pay_password, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    public void initView() {
        // Puts the screen in its first-entry state, with the confirm button hidden until one full
        // password has been entered.
        if (isFirst) {
            tvHead.setText("设置支付密码");
            tvHint.setText("请设置支付密码，用于验证");
            tvEnter.setVisibility(View.GONE);
        }
        //设置监听
        pswEdit.setOnTextChangeListener(new MNPasswordEditText.OnTextChangeListener() {
            @Override
            public void onTextChange(String textContent, boolean isComplete) {
                // Acts only when the widget reports a full entry; partial input is ignored.
                if (isComplete) {
                    if (isFirst) {
                        isFirst = false;
                        password1 = textContent;
                        // Clearing lets the same widget take the confirming entry.
                        pswEdit.setText("");
                        tvHint.setText("请再次输入支付密码");
                        tvEnter.setVisibility(View.VISIBLE);
                    } else {
                        // On a mismatch only a toast appears; password2 is left as it was and the
                        // user must type again.
                        if (!password1.equals(textContent)) {
                            ToastUtil.show("两次输入密码不一致");
                            return;
                        } else {
                            password2 = textContent;
                        }
                    }
                }
            }
        });
        tvEnter.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvEnter:
                // Empty means no confirmation has matched yet, for example after a first entry
                // followed by a different second one.
                if (StringUtil.isEmpty(password2)) {
                    ToastUtil.show("请确认密码");
                    return;
                }
                editSijiPayPasswd();
                break;
        }
    }

    private void editSijiPayPasswd() {
        Map<String, Object> params = new HashMap<>();
        // Only password2 is sent; the listener stores it only when it equals password1.
        params.put("payPasswd", password2);
        OkHttpHelper.getInstance().post_json(getActivity(), Url.editSijiPayPasswd, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean bean) {
                ToastUtil.show("已设置");
                act.finishSelf();
            }

            @Override
            public void onError(Response response, int errorId, Exception e) {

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
        // No bar title; the heading is written into tvHead instead.
        return "";
    }
}
