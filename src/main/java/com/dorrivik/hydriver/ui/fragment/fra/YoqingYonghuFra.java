/*
 * Loads rows of type 1 from Url.findSijiShareuList ten at a time into a pull-to-refresh
 * RecyclerView, and shows an empty panel when no rows exist. onCreateView inflates and binds the
 * layout, then initView sets up the adapter and listener and starts the first request. The refresh
 * listener and the request callbacks share page and totalPage. Each request sends the current
 * page, so page must be set before findSijiShareuList is called. listBeans is the adapter's own
 * backing list.
 */
package com.dorrivik.hydriver.ui.fragment.fra;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.hydriver.R;
import com.dorrivik.hydriver.adapter.YaoqingYonghuAdapter;
import com.dorrivik.hydriver.bean.DataListBean;
import com.dorrivik.hydriver.bean.ResultBean;
import com.dorrivik.hydriver.http.BaseCallback;
import com.dorrivik.hydriver.http.Url;
import com.dorrivik.hydriver.ui.fragment.TitleFragment;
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
 * 邀请用户好友
 */
public class YoqingYonghuFra extends TitleFragment implements View.OnClickListener {
    /**
     * Returned by ButterKnife.bind and released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @BindView(R.id.ryYaoqing)
    RecyclerView ryYaoqing;
    @BindView(R.id.fr)
    FrameLayout fr;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private YaoqingYonghuAdapter yaoqingYonghuAdapter;
    /**
     * Shared with the adapter by reference; it is cleared and appended to, never swapped for a new
     * list.
     */
    private List<DataListBean> listBeans = new ArrayList<>();
    /**
     * The 1-based page that was last requested.
     */
    private int page = 1;
    /**
     * The last page count the server reported; it stays 1 until a reply says otherwise.
     */
    private int totalPage = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        rootView = inflater.inflate(R.layout.fra_yaoqing_yonghu, container, false);
        // initView below reads the bound views, so binding goes first.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    /**
     * 初始化view
     */
    public void initView() {
        yaoqingYonghuAdapter = new YaoqingYonghuAdapter(getContext(), listBeans);
        ryYaoqing.setLayoutManager(new LinearLayoutManager(getContext()));
        ryYaoqing.setAdapter(yaoqingYonghuAdapter);
        yaoqingYonghuAdapter.setOnItemClickListener(new YaoqingYonghuAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {

            }
        });

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Once page reaches totalPage, the layout is told that nothing more exists. For
                // example, page 2 of 2 stops, while page 1 of 2 fetches page 2.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                } else {
                    page++;
                    findSijiShareuList();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes the reply replace the list. Resetting the flag re-enables
                // load-more if an earlier load hit the last page.
                page = 1;
                findSijiShareuList();
                refreshLayout.setNoMoreData(false);
            }
        });
        // First fetch, page 1.
        findSijiShareuList();
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    private void findSijiShareuList() {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNo", "" + page);
        params.put("pageSize", "10");
        params.put("type", "1");
        mOkHttpHelper.post_json(getContext(), Url.findSijiShareuList, params, new BaseCallback<ResultBean>() {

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
            public void onSuccess(Response response, ResultBean resultBean) {
                // A reply without totalPage keeps the old value.
                if (resultBean.totalPage != null) {
                    totalPage = Integer.parseInt(resultBean.totalPage);
                }
                // refreshLayout is null once onDestroyView has unbound the views, so late replies
                // stop here without touching the UI.
                if (refreshLayout == null) {
                    return;
                }
                // Either gesture may be in progress, so both are finished.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // Page 1 drops earlier rows before the new ones are added.
                if (page == 1) {
                    listBeans.clear();
                }
                listBeans.addAll(resultBean.dataList);
                yaoqingYonghuAdapter.notifyDataSetChanged();
                // Visibility follows the total row count after merging.
                if (listBeans.size() == 0) {
                    llNoData.setVisibility(View.VISIBLE);
                } else {
                    llNoData.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                // Reverts the increment from onLoadMore so the failed page is retried next time;
                // page 1 stays 1.
                if (page > 1) {
                    page--;
                }
                if (refreshLayout == null) {
                    return;
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound views to null, which the refreshLayout checks in the callbacks rely on.
        unbinder.unbind();
    }
}
