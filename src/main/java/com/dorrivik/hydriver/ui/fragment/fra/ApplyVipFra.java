/*
 * Loads the driver's info to prefill the name and phone fields. On submit it checks that the name
 * is not empty and that the phone passes StringUtils.isMobile, then posts both to
 * saveSijiVipApply. Success shows a notice and closes the host screen.
 */
package com.dorrivik.hydriver.ui.fragment.fra;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;

import com.dorrivik.hydriver.R;
import com.dorrivik.hydriver.bean.ResultBean;
import com.dorrivik.hydriver.http.SpotsCallBack;
import com.dorrivik.hydriver.http.Url;
import com.dorrivik.hydriver.ui.fragment.TitleFragment;
import com.dorrivik.hydriver.utils.StringUtil;
import com.dorrivik.hydriver.utils.StringUtils;
import com.dorrivik.hydriver.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

/**
 * 会员申请：姓名、手机号（取司机信息预填）
 */
public class ApplyVipFra extends TitleFragment implements View.OnClickListener {

    EditText etName, etPhone;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ADJUST_PAN keeps the layout size and pans the window, so the focused field stays above
        // the keyboard.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        rootView = inflater.inflate(R.layout.fra_apply_vip, container, false);
        etName = rootView.findViewById(R.id.etName);
        etPhone = rootView.findViewById(R.id.etPhone);
        rootView.findViewById(R.id.tvSubmit).setOnClickListener(this);
        getSijiInfo();
        return rootView;
    }

    private void getSijiInfo() {
        // This request sends no parameters.
        Map<String, Object> params = new HashMap<>();
        mOkHttpHelper.post_json(getContext(), Url.getSijiInfo, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // The response can arrive after the fragment has gone, and its views must not be
                // touched then.
                if (!isAlive()) {
                    return;
                }
                etName.setText(resultBean.result.uname);
                etPhone.setText(resultBean.result.phone);
            }

            // On failure the fields stay empty for the driver to fill in by hand.
            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvSubmit:
                // Because of trim, input made only of spaces counts as empty.
                String name = etName.getText().toString().trim();
                String phone = etPhone.getText().toString().trim();
                if (StringUtil.isEmpty(name)) {
                    ToastUtil.show("请输入姓名");
                    return;
                }
                if (!StringUtils.isMobile(phone)) {
                    ToastUtil.show("请输入正确的手机号");
                    return;
                }
                saveSijiVipApply(name, phone);
                break;
        }
    }

    private void saveSijiVipApply(String name, String phone) {
        Map<String, Object> params = new HashMap<>();
        params.put("name", name);
        params.put("phone", phone);
        mOkHttpHelper.post_json(getContext(), Url.saveSijiVipApply, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                ToastUtil.show("申请已提交，请等待审核");
                // The notice is shown in every case, but the host is finished only while the
                // fragment is still alive.
                if (isAlive()) {
                    act.finishSelf();
                }
            }

            // On failure the form stays open with what was typed, so it can be sent again.
            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    @Override
    public String getTitleName() {
        return "会员申请";
    }
}
