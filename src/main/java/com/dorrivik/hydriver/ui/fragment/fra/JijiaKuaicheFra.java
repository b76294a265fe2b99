/*
 * Shows pricing rules in two tab panels, one with a RecyclerView of fee rows and one with labels
 * for waiting time, return-trip and service charges. Nothing loads when the view is created. Data
 * is fetched only after an EventBus event of type "计价规则" arrives with province, city and cateId,
 * which are posted to Url.getShoufeiInfo. The response fills the shared list for the adapter and
 * sets the label texts. EventBus registration in initView is paired with unregistration in
 * onDestroyView, so events are handled only while the view exists.
 */
package com.dorrivik.hydriver.ui.fragment.fra;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.hydriver.R;
import com.dorrivik.hydriver.adapter.JijiaAdapter;
import com.dorrivik.hydriver.bean.DataListBean;
import com.dorrivik.hydriver.bean.ResultBean;
import com.dorrivik.hydriver.bean.SendmessageBean;
import com.dorrivik.hydriver.biz.ActivitySwitcher;
import com.dorrivik.hydriver.http.BaseCallback;
import com.dorrivik.hydriver.http.OkHttpHelper;
import com.dorrivik.hydriver.http.Url;
import com.dorrivik.hydriver.ui.fragment.TitleFragment;
import com.dorrivik.hydriver.utils.ListUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能：计价规则
 */
public class JijiaKuaicheFra extends TitleFragment implements View.OnClickListener {


    @BindView(R.id.tvLicheng)
    TextView tvLicheng;
    @BindView(R.id.tvYinsu)
    TextView tvYinsu;
    @BindView(R.id.ryJifei)
    RecyclerView ryJifei;
    @BindView(R.id.llLicheng)
    LinearLayout llLicheng;
    @BindView(R.id.llYinsu)
    LinearLayout llYinsu;
    @BindView(R.id.tvDenghou)
    TextView tvDenghou;
    @BindView(R.id.tvChaoguo)
    TextView tvChaoguo;
    @BindView(R.id.tvYifenzhong)
    TextView tvYifenzhong;
    @BindView(R.id.tvFancheng)
    TextView tvFancheng;
    @BindView(R.id.tvFuwufei)
    TextView tvFuwufei;
    @BindView(R.id.tvBangwo)
    TextView tvBangwo;
    Unbinder unbinder;
    @BindView(R.id.tvShangxian)
    TextView tvShangxian;
    private JijiaAdapter jijiaAdapter;

    /**
     * Shared by reference with jijiaAdapter, so it is cleared and refilled in place rather than
     * replaced.
     */
    private List<DataListBean> listBeans = new ArrayList<>();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        rootView = inflater.inflate(R.layout.fra_jijia_kuaiche, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    public void initView() {
        // Registering happens once per created view. EventBus throws if the same subscriber
        // registers twice without unregistering first.
        EventBus.getDefault().register(this);
        jijiaAdapter = new JijiaAdapter(getContext(), listBeans);
        ryJifei.setLayoutManager(new LinearLayoutManager(getContext()));
        ryJifei.setAdapter(jijiaAdapter);
        jijiaAdapter.setOnItemClickListener(new JijiaAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {

            }
        });
        tvLicheng.setOnClickListener(this);
        tvYinsu.setOnClickListener(this);
        tvBangwo.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The two tabs are exclusive: the selected one gets the bg_licheng background, the
            // other loses its background, and their panels swap visibility.
            case R.id.tvLicheng:
                tvLicheng.setBackgroundResource(R.drawable.bg_licheng);
                tvYinsu.setBackground(null);
                llLicheng.setVisibility(View.VISIBLE);
                llYinsu.setVisibility(View.GONE);
                break;
            case R.id.tvYinsu:
                tvYinsu.setBackgroundResource(R.drawable.bg_licheng);
                tvLicheng.setBackground(null);
                llLicheng.setVisibility(View.GONE);
                llYinsu.setVisibility(View.VISIBLE);
                break;
            case R.id.tvBangwo:
                // Opens HelpCountFra through ActivitySwitcher.
                ActivitySwitcher.startFragment(getActivity(), HelpCountFra.class);
                break;
        }
    }

    /**
     * MAIN delivery lets the handler update views directly. Because it is not sticky, an event
     * posted before registration is not received.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    public void senmessage(SendmessageBean messageBean) {
        // type must be non-null. Events with any other type are ignored.
        if (messageBean.type.equals("计价规则")) {
            getShoufeiInfo(messageBean.sprovince, messageBean.scity, messageBean.cateId);
        }
    }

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
            public void onSuccess(Response response, ResultBean t) {
                // Rows are replaced only when ListUtil.isEmpty reports subs as non-empty.
                // Otherwise the rows already shown stay in place.
                if (!ListUtil.isEmpty(t.result.subs)) {
                    listBeans.clear();
                    listBeans.addAll(t.result.subs);
                    jijiaAdapter.notifyDataSetChanged();
                }
                // Unbinding nulls all bound views together, so tvDenghou being null means the view
                // is gone and no label may be set.
                if (tvDenghou == null) {
                    return;
                }
                // Labels are built from result fields. Example: with dengMinute 5 and dengPrice 1,
                // the texts become "不超过5分钟", "超过5分钟" and "每1分钟1元".
                tvDenghou.setText("不超过" + t.result.dengMinute + "分钟");
                tvChaoguo.setText("超过" + t.result.dengMinute + "分钟");
                tvYifenzhong.setText("每1分钟" + t.result.dengPrice + "元");
                tvShangxian.setText(t.result.maxDengmoney + "元");
                tvFancheng.setText("附加" + t.result.fanScore + "%路费");
                tvFuwufei.setText("另收" + t.result.zhuanScore + "%服务费");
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
        // Unregistering before unbinding stops events from reaching handlers that would use views
        // about to be nulled.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }
}
