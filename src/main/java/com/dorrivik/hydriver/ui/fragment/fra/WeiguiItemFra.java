/*
 * Shows one paged list from Url.findXingInfoList, filtered by the "type" string passed in the
 * arguments, with pull-to-refresh, load-more and an empty-state panel. page and totalPage are the
 * shared state: onResume and onRefresh reset page to 1, onLoadMore advances it while it is below
 * totalPage, and findXingInfoList posts the current page with 10 rows per request. The success
 * callback replaces the list on page 1 and appends otherwise, while the error callback steps page
 * back. Tapping a row opens WeiguiDetailFra with that row's id.
 */
package com.dorrivik.hydriver.ui.fragment.fra;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.hydriver.R;
import com.dorrivik.hydriver.adapter.WeiguiAdapter;
import com.dorrivik.hydriver.bean.DataListBean;
import com.dorrivik.hydriver.bean.ResultBean;
import com.dorrivik.hydriver.biz.ActivitySwitcher;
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

public class WeiguiItemFra extends TitleFragment implements View.OnClickListener {

    Unbinder unbinder;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @BindView(R.id.ryPingjia)
    RecyclerView ryPingjia;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;


    private String type;
    private WeiguiAdapter weiguiAdapter;
    /**
     * Passed by reference to WeiguiAdapter, so changing this list and calling notifyDataSetChanged
     * is how rows change on screen.
     */
    private List<DataListBean> listBeans = new ArrayList();
    private int page = 1;
    /**
     * Starts at 1 so load-more is refused until a response reports the real page count.
     */
    private int totalPage = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams
                .SOFT_INPUT_ADJUST_PAN);
        rootView = inflater.inflate(R.layout.fra_weigui_item, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    public void initView() {

        // Arguments must be set before the view is created, as WeiguiFra does; if none are set,
        // getArguments returns null and this call throws.
        type = getArguments().getString("type");

        weiguiAdapter = new WeiguiAdapter(getContext(), listBeans);
        ryPingjia.setLayoutManager(new LinearLayoutManager(getContext()));
        ryPingjia.setAdapter(weiguiAdapter);
        weiguiAdapter.setOnItemClickListener(new WeiguiAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                Bundle bundle = new Bundle();
                // position indexes listBeans directly, which holds because the adapter was built
                // on this same list.
                bundle.putString("infoId", listBeans.get(position).id);
                ActivitySwitcher.startFragment(getActivity(), WeiguiDetailFra.class, bundle);
            }
        });


        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Example: with totalPage 3 and page 3 the footer is marked as having no more data
                // and no request is sent; with page 2, page becomes 3 and that page is fetched.
                if (page >= totalPage) {
                    refreshlayout.setNoMoreData(true);
                } else {
                    page++;
                    findXingInfoList();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // page is reset before the request so the response clears old rows; no-more-data
                // is lifted so load-more works again.
                page = 1;
                findXingInfoList();
                refreshlayout.setNoMoreData(false);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

    private void findXingInfoList() {
        Map map = new HashMap();
        map.put("pageNo", page + "");
        map.put("pageSize", "10");
        map.put("type", type);
        mOkHttpHelper.post_json(getContext(), Url.findXingInfoList, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // A response without totalPage keeps the count from an earlier response.
                if (resultBean.totalPage != null) {
                    totalPage = Integer.parseInt(resultBean.totalPage);
                }
                // unbind nulls refreshLayout in onDestroyView, so a response arriving after the
                // view is gone stops here; totalPage above is still updated.
                if (refreshLayout == null) {
                    return;
                }
                // Both are finished whichever gesture started the request, since one callback
                // serves refresh, load-more and resume.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();

                // Example: after two loaded pages there are 20 rows; a refresh sets page to 1, so
                // the reply replaces them instead of making 30.
                if (page == 1) {
                    listBeans.clear();
                }

                listBeans.addAll(resultBean.dataList);
                weiguiAdapter.notifyDataSetChanged();

                // Checked on the merged list, so the panel shows only when nothing is loaded at
                // all, not when a later page comes back empty.
                if (listBeans.size() == 0) {
                    llNoData.setVisibility(View.VISIBLE);
                } else {
                    llNoData.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                // Undoes the increment from onLoadMore so the next load-more asks for the same
                // page again; page never drops below 1.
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
    public void onResume() {
        super.onResume();
        // Reloads on every resume starting again from page 1.
        page = 1;
        // Clears any no-more-data state left from an earlier visit, matching the page reset above.
        refreshLayout.setNoMoreData(false);
        findXingInfoList();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
