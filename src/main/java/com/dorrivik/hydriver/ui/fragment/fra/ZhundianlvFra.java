/*
 * Shows the driver's on-time rate. One driver-info request, made when the view is created, reads
 * zhunScore and writes it into a single text view with a percent sign.
 */
package com.dorrivik.hydriver.ui.fragment.fra;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrivik.hydriver.R;
import com.dorrivik.hydriver.bean.ResultBean;
import com.dorrivik.hydriver.http.SpotsCallBack;
import com.dorrivik.hydriver.http.Url;
import com.dorrivik.hydriver.ui.fragment.TitleFragment;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

/**
 * 准点率（守约分）
 */
public class ZhundianlvFra extends TitleFragment {

    TextView tvZhundian;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_zhundianlv, container, false);
        tvZhundian = rootView.findViewById(R.id.tvZhundian);
        // Fetched once per view creation, not on resume, so the value stays as loaded until the
        // view is rebuilt.
        getSijiInfo();
        return rootView;
    }

    private void getSijiInfo() {
        Map<String, Object> params = new HashMap<>();
        mOkHttpHelper.post_json(getContext(), Url.getSijiInfo, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Stops if the view is gone, since tvZhundian would no longer be shown.
                if (!isAlive()) {
                    return;
                }
                // 和"我的"页一样以百分比显示
                tvZhundian.setText(resultBean.result.zhunScore + "%");
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    @Override
    public String getTitleName() {
        return "准点率";
    }
}
