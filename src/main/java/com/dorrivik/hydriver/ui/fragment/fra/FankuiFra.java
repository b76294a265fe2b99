/*
 * Collects feedback on one order: the user ticks problem labels fetched from the server, writes a
 * comment, and submits both with the order id. initView reads orderId, sets WentiAdapter over list
 * in a three-column grid, and starts getOrdFkLabelList, which refills list with unchecked entries.
 * Item clicks flip an entry's check flag, and the text watcher keeps the character counter
 * current. onClick builds a space-joined label string from checked entries, then saveOrderFankui
 * posts it and closes the screen on success.
 */
package com.dorrivik.hydriver.ui.fragment.fra;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.hydriver.R;
import com.dorrivik.hydriver.adapter.WentiAdapter;
import com.dorrivik.hydriver.bean.DataListBean;
import com.dorrivik.hydriver.bean.HomeBannerBean;
import com.dorrivik.hydriver.http.OkHttpHelper;
import com.dorrivik.hydriver.http.SpotsCallBack;
import com.dorrivik.hydriver.http.Url;
import com.dorrivik.hydriver.ui.fragment.TitleFragment;
import com.dorrivik.hydriver.utils.StringUtil;
import com.dorrivik.hydriver.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * 反馈
 */

public class FankuiFra extends TitleFragment implements View.OnClickListener {
    @BindView(R.id.ryWenti)
    RecyclerView ryWenti;
    @BindView(R.id.etKanfa)
    EditText etKanfa;
    @BindView(R.id.tvNum)
    TextView tvNum;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;
    Unbinder unbinder;

    private WentiAdapter wentiAdapter;
    /**
     * Backing data for the grid; each entry holds a label title and a check flag, and both the
     * click listener and the label request change it in place.
     */
    private List<DataListBean> list = new ArrayList<>();
    private String orderId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        rootView = inflater.inflate(R.layout.fra_fankui, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    public void initView() {
        orderId = getArguments().getString("orderId");

        wentiAdapter = new WentiAdapter(getContext(), list);
        ryWenti.setLayoutManager(new GridLayoutManager(getContext(), 3));
        ryWenti.setAdapter(wentiAdapter);
        wentiAdapter.setOnItemClickListener(new WentiAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int postion) {
                // Counts entries checked before this tap: with four checked, tapping an unchecked
                // item is refused while a checked one still unchecks; with three checked, a fourth
                // can be added.
                int count = 0;
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).check) {
                        count++;
                    }
                }

                // 已选数量超限时只允许取消选中
                if (count > 3 && !list.get(postion).check) {
                    return;
                }

                list.get(postion).check = !list.get(postion).check;
                // notifyDataSetChanged redraws every cell so the toggled state appears.
                wentiAdapter.notifyDataSetChanged();
            }
        });

        etKanfa.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the typed length against 100, e.g. 42 characters gives 42/100; it only
                // displays the count and does not trim input.
                tvNum.setText(s.length() + "/100");
            }
        });

        getOrdFkLabelList();

        tvSubmit.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvSubmit://提交
                // Each checked title is appended with a trailing space, so checked labels A and B
                // give "A B "; content stays empty when nothing is checked.
                String content = "";
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).check) {
                        content += list.get(i).title + " ";
                    }
                }

                if (StringUtil.isEmpty(content)) {
                    ToastUtil.show("请选择订单问题");
                    return;
                }

                if (StringUtil.isEmpty(etKanfa.getText().toString())) {
                    ToastUtil.show("请输入您对这个订单的看法");
                    return;
                }

                saveOrderFankui(content);
                break;
        }
    }

    /**
     * 提交反馈
     */
    private void saveOrderFankui(String content) {
        Map<String, Object> params = new HashMap<>();
        // Drops the trailing space, turning "A B " into "A B"; with at least one checked label,
        // content ends in a space, so the cut removes only that space.
        params.put("labels", content.substring(0, content.length() - 1));
        params.put("content", etKanfa.getText().toString());
        params.put("orderId", orderId);

        OkHttpHelper.getInstance().post_json(getActivity(), Url.saveOrderFankui, params, new SpotsCallBack<HomeBannerBean>(getContext()) {
            @Override
            public void onSuccess(Response response, HomeBannerBean result) {
                ToastUtil.show("已反馈");
                // After the toast the hosting screen closes through act.finishSelf.
                act.finishSelf();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    /**
     * 获取标签列表
     */
    private void getOrdFkLabelList() {
        HashMap<String, Object> params = new HashMap<>();

        OkHttpHelper.getInstance().post_json(getActivity(), Url.getOrdFkLabelList, params, new SpotsCallBack<HomeBannerBean>(getContext()) {
            @Override
            public void onSuccess(Response response, HomeBannerBean result) {
                // Clearing first keeps a repeated load from duplicating labels; every new entry
                // starts unchecked.
                list.clear();

                for (int i = 0; i < result.dataList.size(); i++) {
                    DataListBean dataListBean = new DataListBean();
                    dataListBean.title = result.dataList.get(i);
                    dataListBean.check = false;
                    list.add(dataListBean);
                }

                wentiAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "反馈";
    }
}
