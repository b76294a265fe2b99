/*
 * Shows a paged list of evaluations for one month, fetched from the server, together with a
 * positive-rating percentage and a total count. initView sets the month to the current one, builds
 * a year-and-month picker, attaches the list adapter and the refresh and load-more listeners, then
 * requests the first page. Picking a month or pulling to refresh resets page to 1, and loading
 * more advances it. Every path ends in findSijiEvaluateList, whose callback either replaces or
 * extends listBeans. The fields page, totalPage, date and listBeans are the state shared between
 * these callbacks and each request.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.dorrivik.hydriver.R;
import com.dorrivik.hydriver.adapter.MinePingjiaAdapter;
import com.dorrivik.hydriver.bean.DataListBean;
import com.dorrivik.hydriver.bean.ResultBean;
import com.dorrivik.hydriver.http.BaseCallback;
import com.dorrivik.hydriver.http.Url;
import com.dorrivik.hydriver.ui.fragment.TitleFragment;
import com.dorrivik.hydriver.utils.StringUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 评价
 */
public class PingjiaFra extends TitleFragment implements View.OnClickListener {

    @BindView(R.id.ryPingjia)
    RecyclerView ryPingjia;
    @BindView(R.id.tvHaoping)
    TextView tvHaoping;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvPingNum)
    TextView tvPingNum;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @BindView(R.id.fr)
    FrameLayout fr;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    Unbinder unbinder;
    private MinePingjiaAdapter minePingjiaAdapter;

    private TimePickerView pvTime;

    /**
     * Backing list given to the adapter; it is changed in place and never reassigned.
     */
    private List<DataListBean> listBeans = new ArrayList<>();

    /**
     * Month filter sent as the date parameter, in year-dash-month form with a two-digit month.
     */
    private String date = "";

    /**
     * page is the page number to request next, starting at 1; totalPage is the last page the
     * server reported, and it bounds load more.
     */
    private int page = 1;
    private int totalPage = 1;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The soft input mode is set on the host activity's window, so it applies to the whole
        // activity, not only to this fragment.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        rootView = inflater.inflate(R.layout.fra_pingjia, container, false);
        // Binding has to come before initView, which reads the bound views.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }


    @Override
    public String getTitleName() {
        return "评价";
    }


    public void initView() {


        Calendar calendarN = Calendar.getInstance();
        int mYear = calendarN.get(Calendar.YEAR);
        int mMonth = calendarN.get(Calendar.MONTH) + 1;
        // Calendar months count from zero, hence the +1 above; single-digit months get a leading
        // zero, so month 3 gives "-03" and month 11 gives "-11".
        if (mMonth < 10) {
            date = mYear + "-0" + mMonth;
        } else {
            date = mYear + "-" + mMonth;
        }
        tvTime.setText(date);

        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(2022, 12, 31);
        Calendar endDate = Calendar.getInstance();
        // The type array shows only the year and month columns; the range ends at the current
        // moment, and the picker opens on it.
        pvTime = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                tvTime.setText(StringUtil.getDateStr(date, "yyyy/MM"));
                PingjiaFra.this.date = StringUtil.getDateStr(date, "yyyy-MM");
                // A new month starts over at page 1 and re-enables load more, so the page-1
                // response replaces the list.
                page = 1;
                refreshLayout.setNoMoreData(false);
                findSijiEvaluateList();
            }
        }).setType(new boolean[]{true, true, false, false, false, false}).setRangDate(startDate, endDate).setDate(selectedDate).setCancelText("取消").setSubmitText("确认").isCenterLabel(false).build();

        minePingjiaAdapter = new MinePingjiaAdapter(getContext(), listBeans);
        ryPingjia.setLayoutManager(new LinearLayoutManager(getContext()));
        ryPingjia.setAdapter(minePingjiaAdapter);
        // Item clicks are accepted but do nothing.
        minePingjiaAdapter.setOnItemClickListener(new MinePingjiaAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {

            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With totalPage 3 and page 3, load more only marks that there is no more data and
                // sends no request; with page 2 it asks for page 3.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                } else {
                    page++;
                    findSijiEvaluateList();
                }

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh goes back to page 1, whose response clears listBeans before adding, and
                // it re-enables load more in case the last page had turned it off.
                page = 1;
                findSijiEvaluateList();
                refreshLayout.setNoMoreData(false);
            }
        });

        tvTime.setOnClickListener(this);
        findSijiEvaluateList();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvTime:
                pvTime.show();
                break;
        }
    }

    private void findSijiEvaluateList() {
        // The page number is copied when the request is built, so the callbacks can tell whether
        // page has moved on since then, both for the check in onSuccess and for the step back in
        // onError.
        final int reqPage = page;
        Map<String, String> map = new HashMap<>();
        map.put("pageNo", reqPage + "");
        // The page size is fixed at 10, and sz is always sent empty.
        map.put("pageSize", "10");
        map.put("sz", "");
        map.put("date", date);

        mOkHttpHelper.post_json(getContext(), Url.findSijiEvaluateList, map, new BaseCallback<ResultBean>() {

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
                // A response for a page other than the current one belongs to an older query.
                if (reqPage != page) {
                    return;
                }
                // An empty score is shown as 0%.
                if (StringUtil.isEmpty(resultBean.haopScore)) {
                    tvHaoping.setText("好评率0%");
                } else {
                    tvHaoping.setText("好评率" + resultBean.haopScore + "%");
                }
                tvPingNum.setText(resultBean.totalCount + "个评价");
                // totalPage arrives as a string; when it is absent, the previous value is kept and
                // load more goes on using it.
                if (resultBean.totalPage != null) {
                    totalPage = Integer.parseInt(resultBean.totalPage);
                }
                // Both finish calls are made whichever gesture started the request, so neither
                // spinner keeps running.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // Page 1 replaces the list; later pages are appended to it.
                if (page == 1) {
                    listBeans.clear();
                }
                listBeans.addAll(resultBean.dataList);
                minePingjiaAdapter.notifyDataSetChanged();
                // The empty-state view depends on the whole list, not on this page, so an empty
                // later page keeps the list visible.
                if (listBeans.size() == 0) {
                    llNoData.setVisibility(View.VISIBLE);
                } else {
                    llNoData.setVisibility(View.GONE);
                }

            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                // On error the spinners are stopped and the list stays as it is; a failed later
                // page is stepped back so it is requested again.
                if (reqPage == page && page > 1) {
                    // For example, after page 1 is shown, load more raises page to 2; if that
                    // request fails, page drops back to 1 and the next load more asks for page 2
                    // again.
                    page--;
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings, setting the view fields back to null once the view is
        // gone.
        unbinder.unbind();
    }
}
