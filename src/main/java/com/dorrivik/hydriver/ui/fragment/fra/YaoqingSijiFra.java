/*
 * Shows a pull-to-refresh list of records that it fetches page by page from Url.findSijiShareuList
 * with type 2. onCreateView binds the views and calls initView, which attaches the adapter and the
 * refresh listener and then requests page 1. The listener and the request callbacks share page and
 * totalPage: load-more raises page before it requests, a failed request lowers it again, and a
 * refresh resets it to 1. Replies land in listBeans, the list the adapter was built with, so each
 * change is followed by notifyDataSetChanged.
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
import com.dorrivik.hydriver.adapter.YaoqingSijiAdapter;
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
 * 邀请司机好友
 */
public class YaoqingSijiFra extends TitleFragment implements View.OnClickListener {
    /**
     * Kept so onDestroyView can release the view bindings.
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
    private YaoqingSijiAdapter yaoqingSijiAdapter;
    /**
     * Handed to the adapter in initView and only changed in place, so the adapter always sees the
     * current rows.
     */
    private List<DataListBean> listBeans = new ArrayList<>();
    private int page = 1;
    /**
     * Page count from the latest reply. Starting at 1 means a load-more before any reply reports
     * that there is no more data.
     */
    private int totalPage = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        rootView = inflater.inflate(R.layout.fra_yaoqing_siji, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    /**
     * 初始化view
     */
    public void initView() {
        yaoqingSijiAdapter = new YaoqingSijiAdapter(getContext(), listBeans);
        ryYaoqing.setLayoutManager(new LinearLayoutManager(getContext()));
        ryYaoqing.setAdapter(yaoqingSijiAdapter);
        yaoqingSijiAdapter.setOnItemClickListener(new YaoqingSijiAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
            }
        });

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With totalPage 3, page 3 marks the list as ended, while page 2 moves to 3 and
                // fetches it.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                } else {
                    page++;
                    findSijiShareuList();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Page 1 makes onSuccess clear the old rows. Clearing the no-more-data flag lets
                // load-more work again after the end was reached.
                page = 1;
                findSijiShareuList();
                refreshLayout.setNoMoreData(false);
            }
        });
        findSijiShareuList();
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    private void findSijiShareuList() {
        Map<String, Object> params = new HashMap<>();
        // The page number is sent as a string, and the page size is fixed at 10 rows.
        params.put("pageNo", "" + page);
        params.put("pageSize", "10");
        params.put("type", "2");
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
                // When the reply has no totalPage, the previous count is kept.
                if (resultBean.totalPage != null) {
                    totalPage = Integer.parseInt(resultBean.totalPage);
                }
                // The binding nulls refreshLayout in onDestroyView, so a reply that arrives after
                // that is dropped here, after totalPage was already updated.
                if (refreshLayout == null) {
                    return;
                }
                // Both finish calls run on every reply while the view exists, because either a
                // refresh or a load-more may be pending.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // The first page replaces the rows; later pages append.
                if (page == 1) {
                    listBeans.clear();
                }
                listBeans.addAll(resultBean.dataList);
                yaoqingSijiAdapter.notifyDataSetChanged();
                // The empty panel depends on the whole list, not on the rows of this page.
                if (listBeans.size() == 0) {
                    llNoData.setVisibility(View.VISIBLE);
                } else {
                    llNoData.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                // Undo the increment from onLoadMore so the next load-more asks for the same page
                // again. For example, a failed page 3 leaves page at 2, and page 1 is never
                // lowered.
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
        // The callbacks check refreshLayout for null, and that check relies on this step nulling
        // the bound views.
        unbinder.unbind();
    }
}
