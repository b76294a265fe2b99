/*
 * Shows one page-by-page list of the driver's orders, filtered by the "type" argument and by a
 * chosen month, with a summary line of order count and total amount. initView() sets the month to
 * the current one and builds a year-month picker. It also wires the RecyclerView to an adapter and
 * the pull-to-refresh layout to the paging methods. Every reload path sets page, then calls
 * findSijiOrderList(). That method posts the filters and, on success, either replaces listBeans
 * (page 1) or appends to it. listBeans is the same list the adapter displays, so it is always
 * changed in place and followed by notifyDataSetChanged().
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
import com.dorrivik.hydriver.adapter.OrderAdapter;
import com.dorrivik.hydriver.bean.DataListBean;
import com.dorrivik.hydriver.bean.ResultBean;
import com.dorrivik.hydriver.biz.ActivitySwitcher;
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

public class OrderItemFra extends TitleFragment implements View.OnClickListener {

    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView; after that the
     * bound view fields are null.
     */
    Unbinder unbinder;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @BindView(R.id.ryOrder)
    RecyclerView ryOrder;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvPrice)
    TextView tvPrice;

    /**
     * Read from the fragment arguments and sent unchanged as the "status" request field, so each
     * instance lists only one category of orders.
     */
    private String type;
    private OrderAdapter orderAdapter;
    /**
     * Month filter sent to the server in year-dash-two-digit-month form; it is set in initView and
     * replaced whenever the picker confirms.
     */
    private String date = "";
    /**
     * Shared by reference with orderAdapter, so it must never be reassigned, only cleared and
     * refilled.
     */
    private List<DataListBean> listBeans = new ArrayList<>();
    /**
     * 1-based page number of the last request; it is set to 1 before every fresh load and raised
     * only by load-more.
     */
    private int page = 1;
    /**
     * Upper bound for load-more, taken from the last successful response; it starts at 1 so
     * nothing beyond the first page is requested before a response arrives.
     */
    private int totalPage = 1;
    private TimePickerView pvTime;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        rootView = inflater.inflate(R.layout.fra_order_item, container, false);
        // Must follow inflate and come before initView, since initView uses the bound views right
        // away.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    public void initView() {
        // getArguments() must be non-null and normally carries "type"; if the key is missing, type
        // is null and is posted as the status value.
        type = getArguments().getString("type");
        Calendar c = Calendar.getInstance();
        int nowYear = c.get(Calendar.YEAR);
        // Calendar months are zero-based, hence +1; for the third month MONTH gives 2, nowMonth is
        // 3, and the label becomes year/03 and the filter year-03.
        int nowMonth = c.get(Calendar.MONTH) + 1;
        if (nowMonth < 10) {
            tvTime.setText(nowYear + "/0" + nowMonth);
            date = nowYear + "-0" + nowMonth;
        } else {
            tvTime.setText(nowYear + "/" + nowMonth);
            date = nowYear + "-" + nowMonth;
        }

        //时间选择器
        Calendar cal = Calendar.getInstance();
        cal.set(2022, 12, 31);
        /**
         * 时间选择器
         */
        pvTime = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                tvTime.setText(StringUtil.getDateStr(date, "yyyy/MM"));
                // The callback parameter is also called date and hides the field, so the qualified
                // name is needed to write the filter.
                OrderItemFra.this.date = StringUtil.getDateStr(date, "yyyy-MM");
                page = 1;
                refreshLayout.setNoMoreData(false);
                findSijiOrderList();
            }
        })
                .setType(new boolean[]{true,true,false,false,false,false})
                .setRangDate(cal, Calendar.getInstance())
                .setDate(Calendar.getInstance())
                .setCancelText("取消").setSubmitText("确认")
                .isCenterLabel(false)
                .build();
        // Built on listBeans itself, so later clear/addAll calls plus notifyDataSetChanged are
        // what the adapter shows.
        orderAdapter = new OrderAdapter(getContext(), listBeans);
        ryOrder.setLayoutManager(new LinearLayoutManager(getContext()));
        ryOrder.setAdapter(orderAdapter);
        // pos is an index into listBeans, which the adapter displays directly, so the clicked
        // item's id and status are read from the same list.
        orderAdapter.setOnItemClickListener(new OrderAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int pos) {
                Bundle bundle = new Bundle();
                bundle.putString("orderId", listBeans.get(pos).id);
                // The detail screen is picked by exact status string; any status other than the
                // three listed, including one not yet known, opens OrderDetailFra.
                switch (listBeans.get(pos).status) {
                    case "20":
                        ActivitySwitcher.startFragment(getActivity(), OrderDetailOkFra.class, bundle);
                        break;
                    case "11":
                        ActivitySwitcher.startFragment(getActivity(), OrderPayDetailFra.class, bundle);
                        break;
                    case "21":
                        ActivitySwitcher.startFragment(getActivity(), OrderCancleFra.class, bundle);
                        break;
                    default:
                        ActivitySwitcher.startFragment(getActivity(), OrderDetailFra.class, bundle);
                        break;
                }
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Example: with totalPage 3, after page 3 has loaded a further pull finds 3 >= 3
                // and only marks no more data, without a request.
                if (page >= totalPage) {
                    refreshlayout.setNoMoreData(true);
                    return;
                }
                // Raised before the request; if the request errors, onError steps it back, so the
                // same page is asked for again on the next pull.
                page++;
                findSijiOrderList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh always goes back to the first page; the success handler then clears the
                // old items instead of appending.
                page = 1;
                findSijiOrderList();
                refreshlayout.setNoMoreData(false);
            }
        });

        tvTime.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvTime) {
            // pvTime is built in initView, which runs from onCreateView before this listener is
            // attached, so it is never null here.
            pvTime.show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 with the current month every time the fragment resumes, including right
        // after creation.
        page = 1;
        // Cleared so that load-more works again after an earlier pull had marked the end of the
        // list.
        refreshLayout.setNoMoreData(false);
        findSijiOrderList();
    }

    private void findSijiOrderList() {
        // All values are sent as strings, including the page number and the fixed page size of 10.
        Map map = new HashMap();
        map.put("uid", userId);
        map.put("pageNo", page + "");
        map.put("pageSize", "10");
        map.put("content", "");
        map.put("status", type);
        map.put("date", date);
        mOkHttpHelper.post_json(getContext(), Url.findSijiOrderList, map, new BaseCallback<ResultBean>() {

            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // The response can arrive after onDestroyView has unbound the views; a null
                // refreshLayout means the views are gone, so the result is dropped.
                if (refreshLayout == null) {
                    return;
                }
                // If allMoney is empty, the summary shows 0 as the total instead of a blank
                // amount; totalCount is inserted either way.
                if (StringUtil.isEmpty(resultBean.allMoney)) {
                    tvPrice.setText(resultBean.totalCount + "个订单，共0元");
                } else {
                    tvPrice.setText(resultBean.totalCount + "个订单，共" + resultBean.allMoney + "元");

                }
                // When the response has no totalPage, the previous bound is kept, so load-more
                // still stops at the last known page count.
                if (resultBean.totalPage != null) {
                    totalPage = Integer.parseInt(resultBean.totalPage);
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // Page 1 replaces the list; any later page appends its items after the ones
                // already shown.
                if (page == 1) {
                    listBeans.clear();
                }
                listBeans.addAll(resultBean.dataList);
                orderAdapter.notifyDataSetChanged();
                // The empty placeholder depends on the whole accumulated list, so it shows only
                // when the first page itself returned no items.
                if (listBeans.size() == 0) {
                    llNoData.setVisibility(View.VISIBLE);
                } else {
                    llNoData.setVisibility(View.GONE);
                }

            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                // The list is left as it was; a failed later page is stepped back so it is
                // requested again, and the loading indicators are stopped.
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
        // Nulls the bound views; this is why the network callbacks check refreshLayout before
        // touching any view.
        unbinder.unbind();
    }
}
