/*
 * Shows a paged list of records fetched from Url.findSijiShareInfoList, ten rows per page, in a
 * RecyclerView wrapped by a SmartRefreshLayout. The fields page and totalPage are shared by the
 * refresh and load-more listeners and by the network callback. Pull-to-refresh resets page to 1,
 * and load-more advances it until it reaches totalPage. A successful response replaces the list on
 * page 1 and appends on later pages, then toggles the empty-state view. An error steps page back
 * so that the failed page is requested again.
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
import com.dorrivik.hydriver.adapter.JiangliAdapter;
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
 * 功能：奖励记录
 */
public class JiangliFra extends TitleFragment implements View.OnClickListener {


    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @BindView(R.id.xRecyclerView)
    RecyclerView xRecyclerView;
    @BindView(R.id.fr)
    FrameLayout fr;
    Unbinder unbinder;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private JiangliAdapter jiangliAdapter;
    /**
     * This same list instance is handed to the adapter, so it must be mutated in place and never
     * reassigned, or the adapter would keep showing stale rows.
     */
    private List<DataListBean> jiangliList = new ArrayList<>();
    /**
     * page is 1-based. totalPage starts at 1, so load-more reports no more data until the first
     * response supplies the real count.
     */
    private int page = 1, totalPage = 1;

    @Override
    public String getTitleName() {
        return "奖励记录";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        rootView = inflater.inflate(R.layout.fra_jiangli, container, false);
        // Binding must happen before initView, because initView dereferences the bound views.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    public void initView() {
        jiangliAdapter = new JiangliAdapter(getContext(), jiangliList);
        xRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        xRecyclerView.setAdapter(jiangliAdapter);
        jiangliAdapter.setOnItemClickListener(new JiangliAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {

            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with totalPage 3, page 3 marks no more data, while page 2 becomes 3 and
                // fetches.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                } else {
                    page++;
                    findSijiShareInfoList();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                findSijiShareInfoList();
                // Clears any earlier no-more-data flag so that load-more works again after a
                // refresh.
                refreshLayout.setNoMoreData(false);
            }
        });
        // Initial load of page 1 when the view is created.
        findSijiShareInfoList();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }


    private void findSijiShareInfoList() {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNo", page + "");
        // The page size is fixed at 10 and sent as a string, as is the page number.
        map.put("pageSize", "10");
        mOkHttpHelper.post_json(getContext(), Url.findSijiShareInfoList, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // totalPage arrives as a string. When it is absent, the previous value is kept.
                if (resultBean.totalPage != null) {
                    totalPage = Integer.parseInt(resultBean.totalPage);
                }
                // The view fields are null after onDestroyView unbinds them, so a late response
                // must not touch them.
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                }
                // Page 1 replaces the contents (refresh or first load). Later pages append to what
                // is already shown.
                if(page==1){
                    jiangliList.clear();
                }
                jiangliList.addAll(resultBean.dataList);
                jiangliAdapter.notifyDataSetChanged();
                // Returns after the list and adapter are updated but before the empty-state view,
                // which no longer exists once the view is unbound.
                if (llNoData == null) {
                    return;
                }
                if (jiangliList.size() == 0) {
                    llNoData.setVisibility(View.VISIBLE);
                } else {
                    llNoData.setVisibility(View.GONE);
                }

            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                // Undoes the increment from onLoadMore. Example: page 2 advanced to 3 and failed,
                // so it goes back to 2 and the next load-more requests page 3 again.
                if (page > 1) {
                    page--;
                }
                if (refreshLayout == null) {
                    return;
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound view fields, which is why the callbacks check for null.
        unbinder.unbind();
    }
}
