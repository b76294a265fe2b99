/*
 * Shows the driver's wallet: the balance from one request and a list of fund records that loads
 * ten per page as the user scrolls to the bottom. onResume resets to page 1 and reloads both, so
 * returning from the withdraw or pay-password screens refreshes the view. The fields page,
 * totalPage and loading tie the scroll listener to the list request. The listener advances page,
 * the callback replaces or appends records and updates totalPage, and an error rolls page back.
 */
package com.dorrivik.hydriver.ui.fragment.fra;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.hydriver.R;
import com.dorrivik.hydriver.adapter.MingxiAdapter;
import com.dorrivik.hydriver.bean.DataListBean;
import com.dorrivik.hydriver.bean.ResultBean;
import com.dorrivik.hydriver.biz.ActivitySwitcher;
import com.dorrivik.hydriver.http.SpotsCallBack;
import com.dorrivik.hydriver.http.Url;
import com.dorrivik.hydriver.ui.fragment.TitleFragment;
import com.dorrivik.hydriver.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * 钱包：余额、提现、支付密码、资金明细
 */
public class QianbaoFra extends TitleFragment implements View.OnClickListener {

    TextView tvYue;//余额
    RecyclerView ryMingxi;//资金明细
    View tvNoData;

    /**
     * Backing list shared with the adapter; it is only cleared and refilled in place, never
     * reassigned, so the adapter keeps seeing it.
     */
    private List<DataListBean> list = new ArrayList<>();
    private MingxiAdapter mingxiAdapter;
    /**
     * page is the last page requested, counted from 1. totalPage comes from the server and starts
     * at 1, so no further page loads until a response reports more.
     */
    private int page = 1, totalPage = 1;
    /**
     * True while a list request is in flight, which keeps the scroll listener from starting a
     * second one.
     */
    private boolean loading;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_qianbao, container, false);
        tvYue = rootView.findViewById(R.id.tvYue);
        ryMingxi = rootView.findViewById(R.id.ryMingxi);
        tvNoData = rootView.findViewById(R.id.tvNoData);
        rootView.findViewById(R.id.tvTixian).setOnClickListener(this);
        rootView.findViewById(R.id.llPassword).setOnClickListener(this);

        mingxiAdapter = new MingxiAdapter(getContext(), list);
        // 明细行不可点，但适配器要求先设监听
        mingxiAdapter.setOnItemClickListener(position -> {
        });
        ryMingxi.setLayoutManager(new LinearLayoutManager(getContext()));
        ryMingxi.setAdapter(mingxiAdapter);
        // 滑到底加载下一页
        ryMingxi.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Fires only when scrolling down, with no request pending, more pages left, and a
                // list that cannot scroll further down. Example: with totalPage 3 and page 1,
                // reaching the bottom moves to page 2.
                if (dy > 0 && !loading && page < totalPage && !recyclerView.canScrollVertically(1)) {
                    page++;
                    findSijiBalanceList();
                }
            }
        });
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // 提现、设密码回来后刷新
        getSijiInfo();
        // Reset before fetching, so the response's page == 1 branch clears the old records instead
        // of appending duplicates.
        page = 1;
        findSijiBalanceList();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvTixian:
                ActivitySwitcher.startFragment(getActivity(), TixianFra.class);
                break;
            case R.id.llPassword:
                ActivitySwitcher.startFragment(getActivity(), SetPayPasswordFra.class);
                break;
        }
    }

    private void getSijiInfo() {
        Map<String, Object> params = new HashMap<>();
        mOkHttpHelper.post_json(getContext(), Url.getSijiInfo, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                if (!isAlive()) {
                    return;
                }
                // A null or empty balance shows as 0.00.
                tvYue.setText(StringUtil.isEmpty(resultBean.result.balance) ? "0.00" : resultBean.result.balance);
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    private void findSijiBalanceList() {
        loading = true;
        Map<String, Object> params = new HashMap<>();
        params.put("pageNo", page + "");
        params.put("pageSize", "10");
        mOkHttpHelper.post_json(getContext(), Url.findSijiBalanceList, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Cleared before the alive check, so a response that arrives after the view is
                // gone still leaves loading false.
                loading = false;
                if (!isAlive()) {
                    return;
                }
                if (resultBean.totalPage != null) {
                    // When a response omits totalPage, the value from the previous response is
                    // kept.
                    totalPage = Integer.parseInt(resultBean.totalPage);
                }
                // 第一页替换，之后追加
                if (page == 1) {
                    list.clear();
                }
                if (resultBean.dataList != null) {
                    list.addAll(resultBean.dataList);
                }
                mingxiAdapter.notifyDataSetChanged();
                // The empty hint follows the whole accumulated list, not only the page just
                // received.
                tvNoData.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                loading = false;
                // 没取到的页下次再取
                if (page > 1) {
                    // Rolling back lets the next scroll to the bottom request the same page again;
                    // page 1 is never decremented.
                    page--;
                }
            }
        });
    }

    @Override
    public String getTitleName() {
        return "我的钱包";
    }
}
