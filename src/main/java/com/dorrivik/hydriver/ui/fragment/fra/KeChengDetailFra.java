/*
 * Shows the details of one item handed in as the serializable "bean" argument and lets the user
 * like it. On creation it binds the views and wires the list and the like row. It then posts the
 * item's id to Url.getSijiFuwuBaogInfo and fills the title, description, like count, like icon and
 * a list of sub-items from the reply. Tapping the like row posts the same id to Url.saveJianyfxZan
 * and, on success, reloads the details so the count and icon come from the server. The adapter and
 * the callbacks share one list, which is changed in place.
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
import com.dorrivik.hydriver.adapter.KeChengAdapter;
import com.dorrivik.hydriver.bean.DataListBean;
import com.dorrivik.hydriver.bean.ResultBean;
import com.dorrivik.hydriver.biz.ActivitySwitcher;
import com.dorrivik.hydriver.http.BaseCallback;
import com.dorrivik.hydriver.http.OkHttpHelper;
import com.dorrivik.hydriver.http.SpotsCallBack;
import com.dorrivik.hydriver.http.Url;
import com.dorrivik.hydriver.ui.fragment.TitleFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 类描述：课程详情
 */
public class KeChengDetailFra extends TitleFragment implements View.OnClickListener {


    @BindView(R.id.ryKecheng)
    RecyclerView ryKecheng;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.imZan)
    ImageView imZan;
    @BindView(R.id.tvZan)
    TextView tvZan;
    @BindView(R.id.llZan)
    LinearLayout llZan;
    @BindView(R.id.tvJieshao)
    TextView tvJieshao;
    /**
     * Set in onCreateView and released in onDestroyView, after which the bound view fields are
     * null.
     */
    Unbinder unbinder;


    private KeChengAdapter keChengAdapter;
    /**
     * The adapter is built on this same list object, so refreshes must clear and refill it rather
     * than assign a new list.
     */
    private List<DataListBean> listBeans = new ArrayList<>();
    /**
     * Read from the arguments in initView. Both requests send its id, so it must be set before
     * either of them runs.
     */
    private DataListBean bean;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Pans the host window instead of resizing it when the soft keyboard opens. This applies
        // to the whole activity window, not only to this fragment.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        rootView = inflater.inflate(R.layout.fra_kecheng_detail, container, false);
        // Binding must come before initView, which uses the bound RecyclerView and like row.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    public void initView() {
        // Throws if the fragment was started without arguments, and the "bean" entry must be a
        // DataListBean.
        bean= (DataListBean) getArguments().getSerializable("bean");
        keChengAdapter = new KeChengAdapter(getContext(), listBeans);
        ryKecheng.setLayoutManager(new LinearLayoutManager(getContext()));
        ryKecheng.setAdapter(keChengAdapter);
        keChengAdapter.setOnItemClickListener(new KeChengAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int pos) {
                Bundle bundle = new Bundle();
                // Passes the tapped sub-item on to VideoFra under the same "bean" key.
                bundle.putSerializable("bean", (Serializable) listBeans.get(pos));
                ActivitySwitcher.startFragment(getActivity(), VideoFra.class, bundle);

            }
        });
        llZan.setOnClickListener(this);
        getSijiFuwuBaogInfo();




    }





    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llZan:
                saveJianyfxZan();
                break;
        }
    }




    /**
     * Failures and errors are ignored, so the like state on screen only changes after a successful
     * reload.
     */
    private void saveJianyfxZan() {
        Map<String,Object> map=new HashMap<>();
        map.put("id",bean.id);
        OkHttpHelper.getInstance().post_json(getActivity(), Url.saveJianyfxZan, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
            getSijiFuwuBaogInfo();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }



    private void getSijiFuwuBaogInfo() {
        Map<String,Object> map=new HashMap<>();
        map.put("id",bean.id);
        OkHttpHelper.getInstance().post_json(getActivity(), Url.getSijiFuwuBaogInfo, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
            // After onDestroyView the unbinder has set the view fields to null, so a reply that
            // arrives late is dropped here instead of touching released views.
            if (tvTitle == null) {
                return;
            }
            act.titleTv.setText(resultBean.result.title);
                tvTitle.setText(resultBean.result.title);
                tvJieshao.setText(resultBean.result.info);

                tvZan.setText(resultBean.result.zanNum);
                // Any isZan value other than "0" shows the liked icon.
                if (resultBean.result.isZan.equals("0")) {
                    imZan.setImageResource(R.mipmap.ic_video_weidianzan);
                } else {
                    imZan.setImageResource(R.mipmap.ic_video_dianzan);
                }


                // Replaces the sub-items wholesale. The adapter holds this same list, so
                // notifyDataSetChanged is enough to redraw it.
                listBeans.clear();
                listBeans.addAll(resultBean.result.subs);
                keChengAdapter.notifyDataSetChanged();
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
}
