/*
 * Shows one month's income statistics: summary counts and amounts at the top and a paged list of
 * entries below, all fetched from the server. initView sets the current month, builds a year-month
 * picker, the list and the pull handlers, then makes the first request. Every fetch goes through
 * getSijiTongInfo, which reads the shared page and date fields. Picking a month or refreshing
 * resets page to 1 so the response replaces the list, while load-more raises page so the response
 * is appended. Responses can arrive after onDestroyView has unbound the views, so the callbacks
 * test a view for null first.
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

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.dorrivik.hydriver.R;
import com.dorrivik.hydriver.adapter.ShouzhiAdapter;
import com.dorrivik.hydriver.bean.DataListBean;
import com.dorrivik.hydriver.bean.ResultBean;
import com.dorrivik.hydriver.http.OkHttpHelper;
import com.dorrivik.hydriver.http.SpotsCallBack;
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

import okhttp3.Response;

//统计
public class TongjiFra extends TitleFragment implements View.OnClickListener {

    @BindView(R.id.ryShouzhi)
    RecyclerView ryShouzhi;
    @BindView(R.id.tvDangyue)
    TextView tvDangyue;
    @BindView(R.id.tvDangyueMoney)
    TextView tvDangyueMoney;
    @BindView(R.id.tvLeiji)
    TextView tvLeiji;
    @BindView(R.id.tvLeijiMoney)
    TextView tvLeijiMoney;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    /**
     * Returned by ButterKnife.bind and released in onDestroyView; after unbind every bound view
     * field is null.
     */
    Unbinder unbinder;
    private List<DataListBean> listBeans = new ArrayList<>();
    private ShouzhiAdapter shouzhiAdapter;
    private TimePickerView pvTime;
    /**
     * Month sent as the date parameter, always in yyyy-MM form; initView sets it before the first
     * request.
     */
    private String date = "";
    /**
     * page is the page just requested and totalPage the count from the last response; with both at
     * 1 a load-more before any response stops at once.
     */
    private int page = 1;
    private int totalPage = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This applies to the whole activity window: the content pans instead of resizing when the
        // soft keyboard opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        rootView = inflater.inflate(R.layout.fra_tongji, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    public void initView() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so 1 is added; months below 10 get a leading zero, so
        // March gives -03 and November gives -11.
        int month = calendar.get(Calendar.MONTH) + 1;
        if (month < 10) {
            date = year + "-0" + month;
        } else {
            date = year + "-" + month;
        }
        tvTime.setText(date);

        Calendar startDate = Calendar.getInstance();
        //起始时间
        startDate.set(2022, 12, 31);


        // On selection the label shows yyyy/MM while the request keeps yyyy-MM. Page goes back to
        // 1 and the no-more-data flag is cleared, so load-more works again for the new month. The
        // picker offers only year and month and ends at the current month.
        pvTime = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                tvTime.setText(StringUtil.getDateStr(date, "yyyy/MM"));
                TongjiFra.this.date = StringUtil.getDateStr(date, "yyyy-MM");
                page = 1;
                refreshLayout.setNoMoreData(false);
                getSijiTongInfo();
            }
        })
                .setType(new boolean[]{true, true, false, false, false, false})// 只显示年月
                .setRangDate(startDate, Calendar.getInstance())//起始终止
                .setDate(Calendar.getInstance())// 如果不设置的话，默认是系统时间
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确认")//确认按钮文字
                .isCenterLabel(false) //是否显示标签，默认true，若false，则每项item自己的标签都显示，true则只在最后一项显示标签
                .build();

        // listBeans is handed to the adapter; getSijiTongInfo changes that list and then calls
        // notifyDataSetChanged.
        shouzhiAdapter = new ShouzhiAdapter(getContext(), listBeans);
        ryShouzhi.setLayoutManager(new LinearLayoutManager(getContext()));
        ryShouzhi.setAdapter(shouzhiAdapter);
        shouzhiAdapter.setOnItemClickListener(new ShouzhiAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int ps) {

            }
        });

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Once the last known page is loaded, no request is made. With totalPage 3, pulls
                // load pages 2 and 3, and the third pull stops here.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                    return;
                }
                page++;
                getSijiTongInfo();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Restarting at page 1 makes the response clear the list instead of appending to
                // it.
                page = 1;
                getSijiTongInfo();
                refreshLayout.setNoMoreData(false);
            }
        });
        tvTime.setOnClickListener(this);
        getSijiTongInfo();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvTime:
                pvTime.show();
                break;
        }
    }

    /**
     * Posts pageNo, a fixed pageSize of 10 and the month. On success it fills the summary texts,
     * updates totalPage, ends both pull indicators and replaces (page 1) or extends the list; on
     * error it steps page back.
     */
    private void getSijiTongInfo() {
        Map map = new HashMap();
        map.put("pageNo", page + "");
        map.put("pageSize", "10");
        map.put("date", date);
        OkHttpHelper.getInstance().post_json(getActivity(), Url.getSijiTongInfo, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean bean) {
                // Stops the UI updates when the response arrives after the views were nulled by
                // unbind.
                if (tvDangyue == null) {
                    return;
                }
                tvDangyue.setText(bean.result.dayOrderNum);
                tvDangyueMoney.setText(bean.result.dayMoney);
                tvLeiji.setText(bean.result.allOrderNum);
                tvLeijiMoney.setText(bean.result.allMoney);
                // An empty order amount is shown as 0 in the order-count line rather than left
                // blank.
                if (StringUtil.isEmpty(bean.result.orderMoney)) {
                    tvPrice.setText(bean.result.orderNum + "个订单共0元");
                } else {
                    tvPrice.setText(bean.result.orderNum + "个订单共" + bean.result.orderMoney + "元");
                }

                if (bean.totalPage != null) {
                    // A null totalPage keeps the previous value; a non-numeric one throws
                    // NumberFormatException here.
                    totalPage = Integer.parseInt(bean.totalPage);
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();

                // Page 1 means a refresh or a new month, so the old rows are dropped before the
                // new ones are added.
                if (page == 1) {
                    listBeans.clear();
                }
                listBeans.addAll(bean.dataList);
                shouzhiAdapter.notifyDataSetChanged();

                // The empty-state layout shows only when the combined list has no rows.
                if (listBeans.size() == 0) {
                    llNoData.setVisibility(View.VISIBLE);
                } else {
                    llNoData.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // Undoes the increment from onLoadMore so the next pull asks for the same page: a
                // failure on page 3 leaves page at 2, and the retry requests 3 again.
                if (page > 1) {
                    page--;
                }
                // The rollback above runs first, so the counter stays consistent even when the
                // view is gone.
                if (refreshLayout == null) {
                    return;
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        });
    }

    @Override
    public String getTitleName() {
        return "收入统计";
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound view, which the response callbacks test for.
        unbinder.unbind();
    }
}
