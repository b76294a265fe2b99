/*
 * Shows the paged list of service notices and routes each tapped notice to a matching screen.
 * findsijiMessageList posts the current page with a page size of 10. Its reply updates the page
 * count, stops the refresh indicators, replaces or extends the shared list and toggles the empty
 * view. It then calls saveCustMsgReadAll, whose success posts a SendmessageBean on the default
 * EventBus. Pull-to-refresh and load-more both drive the same request, each changing page first.
 * Tapping an order notice fetches the order by its linkId, then opens a detail screen chosen by
 * the order's status.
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
import com.dorrivik.hydriver.adapter.MessageAdapter;
import com.dorrivik.hydriver.bean.DataListBean;
import com.dorrivik.hydriver.bean.ResultBean;
import com.dorrivik.hydriver.bean.SendmessageBean;
import com.dorrivik.hydriver.biz.ActivitySwitcher;
import com.dorrivik.hydriver.http.BaseCallback;
import com.dorrivik.hydriver.http.OkHttpHelper;
import com.dorrivik.hydriver.http.SpotsCallBack;
import com.dorrivik.hydriver.http.Url;
import com.dorrivik.hydriver.ui.fragment.TitleFragment;
import com.dorrivik.hydriver.ui.fragment.system.WebFra;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class MessageListFra extends TitleFragment implements View.OnClickListener {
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
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;


    @Override
    public String getTitleName() {
        return "服务通知";
    }

    Unbinder unbinder;


    private MessageAdapter messageAdapter;
    private List<DataListBean> listBeans = new ArrayList<>();
    /**
     * page is the 1-based page last requested and totalPage is the count from the last reply. For
     * example, with totalPage 3 and page 3, load-more stops instead of asking for page 4.
     */
    private int page = 1, totalPage = 1;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        rootView = inflater.inflate(R.layout.layout_recyclerview, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    public void initView() {
        messageAdapter = new MessageAdapter(getContext(), listBeans);
        xRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        xRecyclerView.setAdapter(messageAdapter);
        messageAdapter.setOnItemClickListener(new MessageAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int pos) {
                Bundle bundle = new Bundle();
                // Routes by the notice's type string. Types 1 to 8 and 10 resolve the order behind
                // linkId, 11 and 12 open XingweiFra with the notice id, and 13 opens VipFra. Type
                // 22 opens ServiceLeveFra with linkId, and any other type, such as "9", does
                // nothing.
                switch (listBeans.get(pos).type) {
                    case "1":
                    case "2":
                    case "3":
                    case "4":
                    case "5":
                    case "6":
                    case "7":
                    case "8":
                    case "10":
                        getOrderInfoById(listBeans.get(pos).linkId);
                        break;
                    case "11":
                    case "12":
                        bundle.putString("id", listBeans.get(pos).id);

                        ActivitySwitcher.startFragment(getActivity(), XingweiFra.class, bundle);
                        break;
                    case "13":
                        ActivitySwitcher.startFragment(getActivity(), VipFra.class);
                        break;
                    case "22":
                        bundle.putString("linkId", listBeans.get(pos).linkId);
                        ActivitySwitcher.startFragment(getActivity(), ServiceLeveFra.class, bundle);
                        break;

                }

            }
        });
        //刷新数据

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Reached when the last page is already loaded. setNoMoreData marks the end of the
                // list.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                } else {
                    // page advances before the request, so the reply knows to append. onError
                    // steps it back if the request fails.
                    page++;
                    findsijiMessageList();
                }

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to page 1 makes the reply clear the list instead of appending to it.
                // Clearing the no-more-data flag lets load-more work again after an earlier end.
                page = 1;
                findsijiMessageList();
                refreshLayout.setNoMoreData(false);

            }
        });
        findsijiMessageList();
    }


    /**
     * Only a click on llGuize does anything: it opens WebFra titled 规则中心 with Url.GZZX.
     */
    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        if (view.getId() == R.id.llGuize) {
            bundle.putString("title", "规则中心");
            bundle.putString("url", Url.GZZX);
            ActivitySwitcher.startFragment(mContext, WebFra.class, bundle);


        }
    }


    /**
     * orderId is final so the callback can put it into the bundle of whichever detail screen it
     * opens.
     */
    private void getOrderInfoById(final String orderId) {
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);

        OkHttpHelper.getInstance().post_json(getActivity(), Url.getOrderInfoById, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                Bundle bundle = new Bundle();
                bundle.putString("orderId",orderId);
                // 按订单状态打开对应的详情页
                switch (resultBean.result.status) {
                    case "20":
                        ActivitySwitcher.startFragment(getActivity(), OrderDetailOkFra.class, bundle);

                        break;
                    case "11":
                        ActivitySwitcher.startFragment(getActivity(), OrderPayDetailFra.class, bundle);

                        break;
                    case "21":
                        ActivitySwitcher.startFragment(getActivity(), OrderCancleFra.class, bundle);
                        break;
                    // Any other status, including an unexpected one, opens the general
                    // OrderDetailFra.
                    default:
                        ActivitySwitcher.startFragment(getActivity(), OrderDetailFra.class, bundle);
                        break;
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }


    private void findsijiMessageList() {
        Map map = new HashMap<>();
        // Page numbers are sent as strings, so page 2 is sent as "2".
        map.put("pageNo", "" + page);
        map.put("pageSize", "10");
        mOkHttpHelper.post_json(getContext(), Url.findsijiMessageList, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // totalPage keeps its old value when the reply omits it. A non-numeric value makes
                // parseInt throw.
                if (resultBean.totalPage != null) {
                    totalPage = Integer.parseInt(resultBean.totalPage);
                }
                // The view fields are null once the view is destroyed, so the indicators are only
                // stopped while the view exists.
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                }
                // Page 1 replaces the list and later pages append to it. For example, page 2 adds
                // its rows after those of page 1.
                if (page == 1) {
                    listBeans.clear();
                }

                listBeans.addAll(resultBean.dataList);
                messageAdapter.notifyDataSetChanged();
                // The empty view depends on the whole list, so a later page that returns nothing
                // keeps it hidden.
                if (llNoData != null && listBeans.size() == 0) {
                    llNoData.setVisibility(View.VISIBLE);
                } else if (llNoData != null) {
                    llNoData.setVisibility(View.GONE);
                }
                // Runs after every successful page, load-more included, not only after the first.
                saveCustMsgReadAll();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // On error the indicators stop and a failed later page is stepped back so it is
                // requested again. The list is left as it was.
                if (page > 1) {
                    page--;
                }
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                }

            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    private void saveCustMsgReadAll() {
        HashMap<String, Object> map = new HashMap<>();

        mOkHttpHelper.post_json(getContext(), Url.saveCustMsgReadAll, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                SendmessageBean sendmessageBean=new SendmessageBean();
                sendmessageBean.type="更新消息";
                // Components subscribed to SendmessageBean receive it with type 更新消息.
                EventBus.getDefault().post(sendmessageBean);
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
        unbinder.unbind();
    }
}
