/*
 * Shows the driver level page. It displays the current level, score, validity and perks, plus a
 * list of every level. initView hides the title bar through act and sizes the vitool spacer to the
 * status bar height. It then styles the status bar with ImmersionBar, builds the list, and calls
 * getSijiInfo. On success, getSijiInfo fills the header and chains into getSijiLevelList with the
 * driver's level id. That call refills listBeans and copies the matching level's info into
 * tvQuanyi. The navi_left arrow finishes the activity.
 */
package com.dorrivik.hydriver.ui.fragment.fra;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;
import com.dorrivik.hydriver.R;
import com.dorrivik.hydriver.adapter.DengjiAdapter;
import com.dorrivik.hydriver.bean.DataListBean;
import com.dorrivik.hydriver.bean.ResultBean;
import com.dorrivik.hydriver.http.BaseCallback;
import com.dorrivik.hydriver.http.OkHttpHelper;
import com.dorrivik.hydriver.http.Url;
import com.dorrivik.hydriver.ui.fragment.TitleFragment;
import com.dorrivik.hydriver.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

public class DengjiFra extends TitleFragment implements View.OnClickListener {
    Unbinder unbinder;
    @BindView(R.id.vitool)
    View vitool;
    @BindView(R.id.navi_left)
    ImageView naviLeft;
    @BindView(R.id.tvLeve)
    TextView tvLeve;
    @BindView(R.id.tvFenshu)
    TextView tvFenshu;
    @BindView(R.id.tvYouxiaoqi)
    TextView tvYouxiaoqi;
    @BindView(R.id.tvQuanyi)
    TextView tvQuanyi;
    @BindView(R.id.ryDengji)
    RecyclerView ryDengji;
    private DengjiAdapter dengjiAdapter;
    /**
     * The backing list shared with DengjiAdapter. It is refilled in place by getSijiLevelList.
     */
    private List<DataListBean> listBeans = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_dengji, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    public void initView() {
        act.hindNaviBar();
        //获取status_bar_height资源的ID
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = 0;
        if (resourceId > 0) {
            //根据资源ID获取响应的尺寸值
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        // This cast requires vitool's parent in fra_dengji to be a LinearLayout. Any other parent
        // type throws ClassCastException.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) vitool.getLayoutParams();
        params.height = statusBarHeight;
        vitool.setLayoutParams(params);
        ImmersionBar mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.transparentStatusBar();  //透明状态栏，不写默认透明色
        mImmersionBar.statusBarDarkFont(true);   //状态栏字体是深色，不写默认为亮色
        mImmersionBar.statusBarColor(R.color.dengji);     //设置状态栏颜色
        mImmersionBar.autoDarkModeEnable(true);
        // None of the ImmersionBar settings above take effect until init is called.
        mImmersionBar.init();

        dengjiAdapter = new DengjiAdapter(getContext(), listBeans);
        ryDengji.setLayoutManager(new LinearLayoutManager(getContext()));
        ryDengji.setAdapter(dengjiAdapter);
        // Item taps are accepted but do nothing.
        dengjiAdapter.setOnItemClickListener(new DengjiAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {

            }
        });

        naviLeft.setOnClickListener(this);
        // The request starts last, so the adapter and every bound view exist before any reply can
        // arrive.
        getSijiInfo();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.navi_left:
                act.finishSelf();
                break;
        }
    }

    //司机个人详情
    private void getSijiInfo() {
        HashMap<String, Object> addressMap2 = new HashMap<>();
        OkHttpHelper.getInstance().post_json(getActivity(), Url.getSijiInfo, addressMap2, new BaseCallback<ResultBean>() {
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
                // An empty leveName shows "Lv.0". A leveName of "3" shows "Lv.3".
                // resultBean.result must be non-null.
                if (StringUtil.isEmpty(resultBean.result.leveName)) {
                    tvLeve.setText("Lv.0");
                } else {
                    tvLeve.setText("Lv." + resultBean.result.leveName);
                }
                // For example, a leveScore of 120 shows as "(120分)".
                tvFenshu.setText("(" + resultBean.result.leveScore + "分)");
                // The validity line displays the pingScore field.
                tvYouxiaoqi.setText("有效期：" + resultBean.result.pingScore);
                // Chaining here guarantees the level id is known before the level list is compared
                // against it.
                getSijiLevelList(resultBean.result.leveId);
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    //获取司机等级列表
    private void getSijiLevelList(String id) {
        // The request body is empty. The id is only used locally to pick the matching level.
        HashMap<String, Object> maps = new HashMap<>();
        OkHttpHelper.getInstance().post_json(getActivity(), Url.getSijiLevelList, maps, new BaseCallback<ResultBean>() {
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
                // Clearing and refilling keeps the same list instance the adapter was given before
                // notifyDataSetChanged.
                listBeans.clear();
                listBeans.addAll(resultBean.dataList);
                dengjiAdapter.notifyDataSetChanged();
                for (int i = 0; i < listBeans.size(); i++) {
                    // equals is called on each item's id, so every item needs a non-null id. Each
                    // match overwrites tvQuanyi, so the last match wins. With no match, tvQuanyi
                    // keeps its layout text.
                    if (listBeans.get(i).id.equals(id)) {
                        tvQuanyi.setText("我的权益：" + listBeans.get(i).info);
                    }
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views once the view tree is destroyed.
        unbinder.unbind();
    }
}
