/*
 * Shows the service-fee line of a pricing page. The fragment registers on the default EventBus
 * when its view is built and unregisters when the view is destroyed. For each SendmessageBean
 * whose type matches the pricing title, it posts the province, city and category to the fee
 * endpoint and writes the returned zhuanScore into tvFuwufei as a percentage.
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
import com.dorrivik.hydriver.bean.SendmessageBean;
import com.dorrivik.hydriver.http.BaseCallback;
import com.dorrivik.hydriver.http.OkHttpHelper;
import com.dorrivik.hydriver.http.Url;
import com.dorrivik.hydriver.ui.fragment.TitleFragment;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class JijiaYijiaFra extends TitleFragment implements View.OnClickListener {

    /**
     * Kept so onDestroyView can release the binding made in onCreateView.
     */
    Unbinder unbinder;
    @BindView(R.id.tvFuwufei)
    TextView tvFuwufei;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        rootView = inflater.inflate(R.layout.fra_jijia_yijia, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    public void initView() {
        // Registration happens on every view creation and pairs with the unregister in
        // onDestroyView, so the view is rebuilt without a second registration.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onClick(View view) {
        // The switch has no cases, so clicks change nothing.
        switch (view.getId()) {
        }
    }

    /**
     * MAIN delivers the event on the main thread. Because sticky is false, an event posted before
     * registration is not replayed, so this page waits for the next post.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    public void senmessage(SendmessageBean sendmessageBean) {
        // Events of other types are ignored; only this type starts a fee request.
        if (sendmessageBean.type.equals("计价规则")) {
            getShoufeiInfo(sendmessageBean.sprovince, sendmessageBean.scity, sendmessageBean.cateId);
        }
    }


    /**
     * 获取费用设置
     */
    private void getShoufeiInfo(String sprovince, String scity, String cateId) {
        Map<String, Object> map = new HashMap<>();
        map.put("sprovince", sprovince);
        map.put("scity", scity);
        map.put("cateId", cateId);
        OkHttpHelper.getInstance().post_json(getActivity(), Url.getShoufeiInfo, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Example: a zhuanScore of 10 puts 10 followed by % inside the fixed wording;
                // failure and error callbacks leave the earlier text unchanged.
                tvFuwufei.setText("另收" + resultBean.result.zhuanScore + "%服务费");
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters before unbinding, so no event reaches the handler after tvFuwufei is
        // cleared.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }
}
