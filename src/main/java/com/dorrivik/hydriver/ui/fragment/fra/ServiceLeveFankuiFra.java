/*
 * Collects free-text feedback and sends it to the server. On a tap of tvSubmit, empty input is
 * rejected with a toast and no request is made. Otherwise the text is posted as JSON under the key
 * "info" to Url.saveSijiWenjuan, and a toast confirms success. The view fields are usable only
 * between ButterKnife.bind in onCreateView and unbind in onDestroyView.
 */
package com.dorrivik.hydriver.ui.fragment.fra;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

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

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

/**
 * 指标 -- 问卷调查
 */
public class ServiceLeveFankuiFra extends TitleFragment implements View.OnClickListener {


    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;

    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ADJUST_PAN pans the window instead of resizing it when the keyboard opens, so the
        // focused text box stays visible.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        rootView = inflater.inflate(R.layout.fra_service_leve_fankui, container, false);
        // Binding has to happen before initView, because initView dereferences tvSubmit; the
        // returned Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    public void initView() {
        // A method reference to this fragment's onClick, so every click goes through the same id
        // switch.
        tvSubmit.setOnClickListener(this::onClick);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvSubmit:
                // An empty box ends the handler here with a prompt, so no request is sent.
                if (StringUtil.isEmpty(etContent.getText().toString())){
                    ToastUtil.show("请输入您对服务水平周报的建议或意见！");
                    return;
                }

                saveSijiWenjuan();
                break;
        }
    }

    private void saveSijiWenjuan() {
        Map<String, Object> map = new HashMap<>();
        map.put("info", etContent.getText().toString());
        // Only the success path acts, and it only shows a toast. The text box is not cleared, so
        // another tap posts the same text again.
        OkHttpHelper.getInstance().post_json(getActivity(), Url.saveSijiWenjuan, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                ToastUtil.show("已提交");
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views once the view tree is gone; the binding class throws if this
        // runs a second time for the same binding.
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "问卷调查";
    }
}
