/*
 * Shows the track records of one order as a vertical list. The order id comes from the fragment
 * arguments, and the views are bound to a GuijiAdapter that wraps listBeans. The fragment then
 * posts the id to the track endpoint once. On success, the callback refills that same list in
 * place and notifies the adapter. On error, the list is left as it was. Item clicks and taps on
 * tvFasong are wired up but do nothing.
 */
package com.dorrivik.hydriver.ui.fragment.fra;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.hydriver.R;
import com.dorrivik.hydriver.adapter.GuijiAdapter;
import com.dorrivik.hydriver.bean.DataListBean;
import com.dorrivik.hydriver.bean.ResultBean;
import com.dorrivik.hydriver.http.OkHttpHelper;
import com.dorrivik.hydriver.http.SpotsCallBack;
import com.dorrivik.hydriver.http.Url;
import com.dorrivik.hydriver.ui.fragment.TitleFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/*
行程轨迹
* */
public class GuijiFra extends TitleFragment implements View.OnClickListener{

    Unbinder unbinder;
    @BindView(R.id.ryGuiji)
    RecyclerView ryGuiji;
    @BindView(R.id.tvFasong)
    TextView tvFasong;

    /**
     * Read from the "orderId" argument in initView, so the fragment must be created with arguments
     * that contain that key.
     */
    private String orderId;

    private GuijiAdapter guijiAdapter;

    /**
     * The adapter holds this exact list instance, so it is only cleared and refilled, never
     * reassigned; a new list would leave the adapter showing the old one.
     */
    private List<DataListBean> listBeans = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        rootView = inflater.inflate(R.layout.fra_guiji, container, false);
        // Binding has to come before initView, which reads ryGuiji and tvFasong.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    public void initView() {
        orderId = getArguments().getString("orderId");

        // The adapter gets the shared list before any data arrives, so the list starts out empty.
        guijiAdapter = new GuijiAdapter(getContext(), listBeans);
        ryGuiji.setLayoutManager(new LinearLayoutManager(getContext()));
        ryGuiji.setAdapter(guijiAdapter);

        guijiAdapter.setOnItemClickListener(new GuijiAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {

            }
        });

        // The request is sent once per view creation; recreating the view fetches the track again.
        getOrderGuijiList();
        tvFasong.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {


        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields.
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "行程轨迹";
    }

    /*
    获取订单轨迹
    * */
    private void getOrderGuijiList() {
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        // The order id is sent as a JSON body.
        OkHttpHelper.getInstance().post_json(getActivity(), Url.getOrderGuijiList, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Clearing before addAll makes a later response replace the rows rather than
                // append to them.
                listBeans.clear();
                listBeans.addAll(resultBean.dataList);
                guijiAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

}
