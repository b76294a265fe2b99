/*
 * Shows and saves two daily targets, an order count and an income amount. When the view is built
 * it binds the fields, hooks the save button and posts an empty request whose reply fills both
 * fields. Tapping save checks that both fields are non-empty, posts their text as dayOrNum and
 * dayOrMoney, and on success calls act.finishSelf(). Views bound in onCreateView are released in
 * onDestroyView, and the load callback checks for that.
 */
package com.dorrivik.hydriver.ui.fragment.fra;

import android.os.Bundle;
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
import com.dorrivik.hydriver.http.BaseCallback;
import com.dorrivik.hydriver.http.OkHttpHelper;
import com.dorrivik.hydriver.http.SpotsCallBack;
import com.dorrivik.hydriver.http.Url;
import com.dorrivik.hydriver.ui.fragment.TitleFragment;
import com.dorrivik.hydriver.utils.StringUtil;
import com.dorrivik.hydriver.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class SetMubiaoFra extends TitleFragment implements View.OnClickListener {

    @BindView(R.id.etMeiri)
    EditText etMeiri;
    @BindView(R.id.etMubiao)
    EditText etMubiao;
    @BindView(R.id.tvSave)
    TextView tvSave;
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Pan mode keeps the focused field visible above the soft keyboard by shifting the window
        // rather than resizing the layout.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        rootView = inflater.inflate(R.layout.fra_set_mubiao, container, false);
        // Binding must come before initView, which uses tvSave and, through the load reply, both
        // edit fields.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    public void initView() {
        tvSave.setOnClickListener(this);
        // Starts the load as soon as the view exists, so the fields may show empty until the reply
        // arrives.
        getSijiMubInfo();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvSave:
                // Only emptiness is checked; the text is sent as typed, with no number parsing
                // here.
                if (StringUtil.isEmpty(etMeiri.getText().toString())) {
                    ToastUtil.show("请输入每日订单目标");
                    return;
                }
                if (StringUtil.isEmpty(etMubiao.getText().toString())) {
                    ToastUtil.show("请输入每日收入目标");
                    return;
                }
                saveSijiMubiao();
                break;
        }
    }

    private void saveSijiMubiao() {
        Map<String, Object> params = new HashMap<>();
        params.put("dayOrNum", etMeiri.getText().toString());
        params.put("dayOrMoney", etMubiao.getText().toString());
        // Only onSuccess ends the screen; the empty onError override leaves the user on the form
        // with their input intact.
        OkHttpHelper.getInstance().post_json(getActivity(), Url.saveSijiMubiao, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean bean) {
                act.finishSelf();
            }

            @Override
            public void onError(Response response, int errorId, Exception e) {

            }
        });
    }

    private void getSijiMubInfo() {
        HashMap<String, Object> params = new HashMap<>();
        // Every hook except onSuccess is empty, so a failed load simply leaves the fields blank
        // for manual entry.
        OkHttpHelper.getInstance().post_json(getActivity(), Url.getSijiMubInfo, params, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }

            @Override
            public void onSuccess(Response response, ResultBean bean) {
                // The reply can arrive after onDestroyView, whose unbind sets these fields to
                // null; writing to them then would throw.
                if (etMeiri == null || etMubiao == null) {
                    return;
                }
                etMeiri.setText(bean.result.dayOrNum);
                etMubiao.setText(bean.result.dayOrMoney);
            }

            @Override
            public void onError(Response response, int errorId, Exception e) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views, which is what the null check in the load callback relies on.
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "设置我的目标";
    }
}
