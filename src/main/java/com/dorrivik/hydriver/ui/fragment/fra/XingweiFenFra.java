/*
 * Shows a score screen. Once the view is inflated and bound, initView wires a paged RecyclerView
 * to a SmartRefreshLayout and starts three independent POST requests: one for the score, which
 * also rotates the llzhizhen dial; one for the paged list; and one for the text shown in
 * tvXingwei. The page, totalPage and listBeans fields are shared between the refresh listener and
 * the list callback, and the adapter reads listBeans directly. Two tab headers switch between the
 * list and the text, and onRightClicked opens WebFra on Url.GZJX.
 */
package com.dorrivik.hydriver.ui.fragment.fra;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.hydriver.R;
import com.dorrivik.hydriver.actlink.NaviRightListener;
import com.dorrivik.hydriver.adapter.XingweiAdapter;
import com.dorrivik.hydriver.bean.DataListBean;
import com.dorrivik.hydriver.bean.ResultBean;
import com.dorrivik.hydriver.biz.ActivitySwitcher;
import com.dorrivik.hydriver.http.BaseCallback;
import com.dorrivik.hydriver.http.OkHttpHelper;
import com.dorrivik.hydriver.http.Url;
import com.dorrivik.hydriver.ui.fragment.TitleFragment;
import com.dorrivik.hydriver.ui.fragment.system.WebFra;
import com.dorrivik.hydriver.utils.StringUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 类的介绍:行为分
 */
public class XingweiFenFra extends TitleFragment implements View.OnClickListener, NaviRightListener {
    @BindView(R.id.ryJilu)
    RecyclerView ryJilu;
    /**
     * Set in onCreateView and released in onDestroyView; a second unbind throws, so the two calls
     * must stay paired one to one.
     */
    Unbinder unbinder;
    @BindView(R.id.tvXingwei)
    TextView tvXingwei;
    @BindView(R.id.tvJilu)
    TextView tvJilu;
    @BindView(R.id.viJilu)
    View viJilu;
    @BindView(R.id.llJilu)
    LinearLayout llJilu;
    @BindView(R.id.tvZhenduan)
    TextView tvZhenduan;
    @BindView(R.id.viZhenduan)
    View viZhenduan;
    @BindView(R.id.llZhenduan)
    LinearLayout llZhenduan;
    @BindView(R.id.tvFenshu)
    TextView tvFenshu;
    @BindView(R.id.smart)
    SmartRefreshLayout smart;
    @BindView(R.id.imZhizhen)
    ImageView imZhizhen;
    @BindView(R.id.llzhizhen)
    LinearLayout llzhizhen;
    private XingweiAdapter xingweiAdapter;
    /**
     * Handed to XingweiAdapter by reference; the list callback mutates it in place and then calls
     * notifyDataSetChanged, so it must never be reassigned or the adapter would keep showing the
     * old list.
     */
    private List<DataListBean> listBeans = new ArrayList<>();


    /**
     * 1-based page index sent as pageNo; load-more advances it, refresh resets it to 1, and a
     * failed later page steps it back.
     */
    private int page = 1;
    /**
     * Page count from the last successful list response; it starts at 1, so a load-more before any
     * response only reports no more data.
     */
    private int totalPage = 1;


    @Override
    public String getTitleName() {
        return "我的行为分";
    }

    @Override
    public String rightText() {
        return "规则解析";
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Pan mode is set on the hosting activity's window, so it applies to the whole window and
        // not only to this fragment.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        rootView = inflater.inflate(R.layout.fra_xingweifen, container, false);
        // Binding must come before initView, which touches the bound views; until this call those
        // fields are null.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    /*初始化*/
    public void initView() {
        // The adapter shares listBeans, so every later change to that list needs a
        // notifyDataSetChanged to reach the screen.
        xingweiAdapter = new XingweiAdapter(getContext(), listBeans);
        ryJilu.setLayoutManager(new LinearLayoutManager(getContext()));
        ryJilu.setAdapter(xingweiAdapter);

        //点击事件
        xingweiAdapter.setOnItemClickListener(new XingweiAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {

            }
        });
        //刷新
        smart.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With page 3 of 3 loaded, a further pull stops at setNoMoreData instead of asking
                // for page 4; otherwise the index is bumped first, so the request sends the next
                // page.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                } else {
                    page += 1;
                    findXingInfoList();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes onSuccess clear the old rows before appending;
                // setNoMoreData(false) re-enables the load-more that an earlier end of list had
                // switched off.
                page = 1;
                findXingInfoList();
                refreshLayout.setNoMoreData(false);
            }
        });


        // The three requests may finish in any order; each callback writes only its own views and
        // fields, so no ordering between them is needed.
        getSijiInfo();
        findXingInfoList();
        getXingweiZHenInfo();

        llJilu.setOnClickListener(this);
        llZhenduan.setOnClickListener(this);

    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // The two cases mirror each other: the chosen header gets the accent color and a visible
        // indicator, while ryJilu and tvXingwei swap so that exactly one of them is shown.
        switch (v.getId()) {
            //记录
            case R.id.llJilu:
                tvJilu.setTextColor(Color.parseColor("#FE6601"));
                tvZhenduan.setTextColor(Color.parseColor("#333333"));
                viJilu.setVisibility(View.VISIBLE);
                // INVISIBLE rather than GONE keeps the indicator's space, so the header row does
                // not shift when the tab changes.
                viZhenduan.setVisibility(View.INVISIBLE);
                ryJilu.setVisibility(View.VISIBLE);
                tvXingwei.setVisibility(View.GONE);
                break;
            //诊断
            case R.id.llZhenduan:
                tvJilu.setTextColor(Color.parseColor("#333333"));
                tvZhenduan.setTextColor(Color.parseColor("#FE6601"));
                viJilu.setVisibility(View.INVISIBLE);
                viZhenduan.setVisibility(View.VISIBLE);
                ryJilu.setVisibility(View.GONE);
                tvXingwei.setVisibility(View.VISIBLE);
                break;

        }
    }

    /*行为信息列表*/
    private void findXingInfoList() {
        Map<String, Object> params = new HashMap<>();
        // Page number and size travel as strings; pageSize is fixed at 10 rows per request.
        params.put("pageNo", page + "");
        params.put("pageSize", "10");
        params.put("type", "1");
        mOkHttpHelper.post_json(getContext(), Url.findXingInfoList, params, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }
            @Override
            public void onFailure(Request request, Exception e) {

            }
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // totalPage keeps its previous value when the response leaves it out.
                if (resultBean.totalPage != null) {
                    totalPage = Integer.parseInt(resultBean.totalPage);
                }

                // Both spinners are closed because the same callback serves both refresh and
                // load-more.
                smart.finishLoadMore();
                smart.finishRefresh();

                // Page 1 replaces the list and later pages append to it; for example, a refresh
                // after three pages leaves only the rows of the new page 1.
                if (page == 1) {
                    listBeans.clear();
                }
                listBeans.addAll(resultBean.dataList);
                xingweiAdapter.notifyDataSetChanged();
            }
            @Override
            public void onError(Response response, int code, Exception e) {
                // Rolling the index back makes the next load-more retry the same page; page 1 is
                // never lowered.
                if (page > 1) page -= 1;
                smart.finishLoadMore();
                smart.finishRefresh();
            }
            @Override
            public void onResponse(Response response) {

            }
        });


    }


    /*行为诊断*/
    private void getXingweiZHenInfo() {
        HashMap<String, Object> params = new HashMap<>();
        mOkHttpHelper.post_json(getContext(), Url.getXingweiZHenInfo, params, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {

                // A blank or missing content value shows placeholder text instead of an empty
                // view.
                if (StringUtil.isEmpty(resultBean.content)) {
                    tvXingwei.setText("暂无诊断");
                } else {
                    tvXingwei.setText(resultBean.content);
                }


            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });


    }


    /*获取司机信息*/
    private void getSijiInfo() {
        HashMap<String, Object> params = new HashMap<>();
        OkHttpHelper.getInstance().post_json(getActivity(), Url.getSijiInfo, params, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {

                /*分数*/
                tvFenshu.setText(resultBean.result.xingScore);


                // 40 到 120 分映射到指针的 0 到 270 度
                float xing = Float.parseFloat(resultBean.result.xingScore);
                float xingjd = 0;
                // Only scores in (40, 120] are interpolated. The radian and degree conversions
                // cancel out, leaving (xing - 40) * 270 / 80, so a score of 80 gives 40 * 3.375 =
                // 135 degrees.
                if (xing > 40 && xing <= 120) {
                    xingjd = (float) (((xing - 40) * (270 * Math.PI / 180) / 80) / Math.PI * 180);
                } else if (xing > 120) {
                    // Scores above 120 pin the dial at its 270-degree end; 40 or below falls to
                    // the else branch and stays at 0.
                    xingjd = 270;
                } else {
                    xingjd = 0;
                }

                // The rotation is applied to the llzhizhen container, not to imZhizhen, and always
                // starts from 0, so each response replays the full sweep over one second.
                ObjectAnimator animator = ObjectAnimator.ofFloat(llzhizhen, "rotation", 0, xingjd);
                animator.setDuration(1000);
                animator.start();

            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields after the base class has torn the view down.
        unbinder.unbind();
    }


    /*跳转规则解析*/
    @Override
    public void onRightClicked(View v) {
        // Passes the page title and Url.GZJX to WebFra through the bundle.
        Bundle bundle = new Bundle();
        bundle.putString("title", "规则解析");
        bundle.putString("url", Url.GZJX);
        ActivitySwitcher.startFragment(getContext(), WebFra.class, bundle);
    }
}
