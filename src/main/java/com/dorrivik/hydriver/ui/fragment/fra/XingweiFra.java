/*
 * Displays one message in detail. initView reads the id argument, sets up a RecyclerView over
 * list, and posts the id as msgId. The success callback fills the title from a type code, the text
 * fields, the sub-item list and a score line. Tapping llGuize opens WebFra on Url.GZZX.
 */
package com.dorrivik.hydriver.ui.fragment.fra;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.hydriver.R;
import com.dorrivik.hydriver.adapter.XingweiJingAdapter;
import com.dorrivik.hydriver.bean.DataListBean;
import com.dorrivik.hydriver.bean.ResultBean;
import com.dorrivik.hydriver.biz.ActivitySwitcher;
import com.dorrivik.hydriver.http.OkHttpHelper;
import com.dorrivik.hydriver.http.SpotsCallBack;
import com.dorrivik.hydriver.http.Url;
import com.dorrivik.hydriver.ui.fragment.TitleFragment;
import com.dorrivik.hydriver.ui.fragment.system.WebFra;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * 类的介绍:行为提醒
 */
public class XingweiFra extends TitleFragment implements View.OnClickListener {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvBianhao)
    TextView tvBianhao;
    @BindView(R.id.tvDingdan)
    TextView tvDingdan;
    @BindView(R.id.ryJing)
    RecyclerView ryJing;
    @BindView(R.id.cardView)
    CardView cardView;
    Unbinder unbinder;
    @BindView(R.id.llGuize)
    LinearLayout llGuize;
    @BindView(R.id.tvFenshu)
    TextView tvFenshu;

    private XingweiJingAdapter xingweiJingAdapter;
    private List<DataListBean> list = new ArrayList<>();

    /**
     * Message id taken from the fragment arguments and sent as msgId.
     */
    private String id;

    @Override
    public String getTitleName() {
        return "行为提醒";
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        rootView = inflater.inflate(R.layout.fra_xingwei, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    /*初始化*/
    public void initView() {
        // Requires arguments to be set before the view is created; a missing id key yields null,
        // which is then sent as msgId.
        id = getArguments().getString("id");
        // The adapter shares list, so the callback refills it in place and notifies the adapter.
        xingweiJingAdapter = new XingweiJingAdapter(getContext(), list);
        ryJing.setLayoutManager(new LinearLayoutManager(getContext()));
        ryJing.setAdapter(xingweiJingAdapter);

        xingweiJingAdapter.setOnItemClickListener(new XingweiJingAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int p) {

            }
        });

        llGuize.setOnClickListener(this);

        getXingweimsgInfo();
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // The bundle is built before the switch; only the llGuize case fills and uses it.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.llGuize:
                bundle.putString("title", "规则中心");
                bundle.putString("url", Url.GZZX);
                ActivitySwitcher.startFragment(mContext, WebFra.class, bundle);
                break;
        }
    }

    /*行为消息详情*/
    private void getXingweimsgInfo() {
        Map<String, Object> p = new HashMap<>();
        p.put("msgId", id);
        OkHttpHelper.getInstance().post_json(getActivity(), Url.getXingweimsgInfo, p, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean result) {

                // Only codes 10, 11 and 12 set a title; any other type leaves whatever text
                // tvTitle already had.
                switch (result.result.type) {
                    case "10":
                        tvTitle.setText("司机有责取消订单");
                        break;
                    case "11":
                        tvTitle.setText("收到用户差评");
                        break;
                    case "12":
                        tvTitle.setText("行为分申诉通过");
                        break;
                }

                tvContent.setText(result.result.content);
                tvTime.setText(result.result.date);
                tvBianhao.setText(result.result.no);
                tvDingdan.setText(result.result.orderNo);

                // Clearing and then adding replaces the rows instead of stacking them if the
                // details are loaded again.
                list.clear();
                list.addAll(result.result.subs);
                xingweiJingAdapter.notifyDataSetChanged();

                // An sz of "1" selects the add wording and any other value selects the deduct
                // wording; for example, sz "1" with score "5" shows the add line with 5 points.
                if (result.result.sz.equals("1")) {
                    tvFenshu.setText("*增加行为分 " + result.result.score + " 分");
                } else {
                    tvFenshu.setText("*扣除行为分 " + result.result.score + " 分");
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
        // Releases the bound fields after the base teardown, pairing this unbind with the bind in
        // onCreateView.
        unbinder.unbind();
    }
}
