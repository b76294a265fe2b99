/*
 * Loads a service report for the linkId in the fragment arguments and fills header text views and
 * a RecyclerView from the response. initView runs once from onCreateView after binding: it hides
 * the host's bar, makes the status bar transparent and sizes a spacer to the bar's height. It then
 * wires the adapter and click listeners and starts the request last. The list listBeans is shared
 * with the adapter: the response refills it in place, and item taps read from it to open
 * KeChengDetailFra. The two rows llYou and llWu swap backgrounds so that one of them looks
 * selected.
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

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;
import com.dorrivik.hydriver.R;
import com.dorrivik.hydriver.adapter.ServiceLeveAdapter;
import com.dorrivik.hydriver.bean.DataListBean;
import com.dorrivik.hydriver.bean.ResultBean;
import com.dorrivik.hydriver.biz.ActivitySwitcher;
import com.dorrivik.hydriver.http.OkHttpHelper;
import com.dorrivik.hydriver.http.SpotsCallBack;
import com.dorrivik.hydriver.http.Url;
import com.dorrivik.hydriver.ui.fragment.TitleFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * 指标分析
 */
public class ServiceLeveFra extends TitleFragment implements View.OnClickListener {


    @BindView(R.id.vitool)
    View vitool;
    @BindView(R.id.navi_left)
    ImageView navi_left;
    @BindView(R.id.tvZhouqi)
    TextView tvZhouqi;
    @BindView(R.id.tvChaping)
    TextView tvChaping;
    @BindView(R.id.tvMiaoshu)
    TextView tvMiaoshu;
    @BindView(R.id.tvQuxiao)
    TextView tvQuxiao;
    @BindView(R.id.tvBaifen)
    TextView tvBaifen;
    @BindView(R.id.ryFenxi)
    RecyclerView ryFenxi;
    @BindView(R.id.tvYou)
    TextView tvYou;
    @BindView(R.id.llYou)
    LinearLayout llYou;
    @BindView(R.id.tvWu)
    TextView tvWu;
    @BindView(R.id.llWu)
    LinearLayout llWu;
    @BindView(R.id.tvFankui)
    TextView tvFankui;

    Unbinder unbinder;

    private ServiceLeveAdapter serviceLeveAdapter;
    /**
     * The same list instance is handed to the adapter, so it must be changed in place and never
     * reassigned.
     */
    private List<DataListBean> listBeans = new ArrayList<>();
    /**
     * Read from the arguments in initView and sent as the request's only parameter.
     */
    private String linkId;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        rootView = inflater.inflate(R.layout.fra_service_leve, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    public void initView() {
        act.hindNaviBar();
        ImmersionBar.with(this)
                .transparentStatusBar()  //透明状态栏，不写默认透明色
                .statusBarDarkFont(true) // 状态栏字体是深色，不写默认为亮色
                .statusBarColor(R.color.transparency) // 状态栏颜色，不写默认透明色
                .autoDarkModeEnable(true) // 自动状态栏字体和导航栏图标变色，必须指定状态栏颜色和导航栏颜色才可以自动变色哦
                .init();

        // Looks up the platform's status_bar_height dimension by name. If the lookup fails,
        // resourceId is 0 and the spacer gets height 0. For example, a 24dp bar at 3x density
        // gives 72 px.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = 0;
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        // The cast requires vitool's parent to be a LinearLayout; the spacer pushes content below
        // the transparent status bar.
        LinearLayout.LayoutParams vitoolParams = (LinearLayout.LayoutParams) vitool.getLayoutParams();
        vitoolParams.height = statusBarHeight;
        vitool.setLayoutParams(vitoolParams);

        // getArguments() must be non-null; if the "linkId" key is absent this is null, and null is
        // what gets posted.
        linkId = getArguments().getString("linkId");
        serviceLeveAdapter = new ServiceLeveAdapter(getContext(), listBeans);

        ryFenxi.setLayoutManager(new LinearLayoutManager(getContext()));
        ryFenxi.setAdapter(serviceLeveAdapter);

        serviceLeveAdapter.setOnItemClickListener(new ServiceLeveAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                Bundle bundle = new Bundle();
                // The position indexes listBeans, the list the adapter shows. The cast requires
                // DataListBean to be Serializable, and the bean reaches KeChengDetailFra under the
                // key "bean".
                bundle.putSerializable("bean", (Serializable) listBeans.get(position));
                ActivitySwitcher.startFragment(getActivity(), KeChengDetailFra.class, bundle);
            }
        });

        navi_left.setOnClickListener(this::onClick);
        tvFankui.setOnClickListener(this::onClick);
        llYou.setOnClickListener(this::onClick);
        llWu.setOnClickListener(this::onClick);

        // Started only after the adapter is attached, so the success callback can notify it.
        getSijiFuwuBaogInfo();

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.navi_left:
                act.finishSelf();
                break;
            case R.id.tvFankui:
                ActivitySwitcher.startFragment(getActivity(),ServiceLeveFankuiFra.class);
                break;
            case R.id.llYou:
                // The tapped row gets the filled background and the other gets the outlined one.
                // The choice lives only in these backgrounds; no field records it.
                llYou.setBackgroundResource(R.drawable.bg_rect_fe6601_17dp);
                llWu.setBackgroundResource(R.drawable.bg_border_fe6601_17dp);
                break;
            case R.id.llWu:
                llYou.setBackgroundResource(R.drawable.bg_border_fe6601_17dp);
                llWu.setBackgroundResource(R.drawable.bg_rect_fe6601_17dp);
                break;
        }
    }

    private void getSijiFuwuBaogInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("linkId", linkId);
        // Posts {"linkId": linkId}; all view updates happen in onSuccess.
        OkHttpHelper.getInstance().post_json(getActivity(), Url.getSijiFuwuBaogInfo, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {

                tvZhouqi.setText("统计周期  " + resultBean.result.dateZhou);
                tvChaping.setText(resultBean.result.chaNum);
                tvMiaoshu.setText(resultBean.result.chaInfo);
                tvQuxiao.setText(resultBean.result.quNum);
                // With quScore 30 this reads "比30%的司机少".
                tvBaifen.setText("比" + resultBean.result.quScore + "%的司机少");


                // Clearing and then adding keeps the adapter's list reference, so a second load
                // replaces the rows instead of appending to them.
                listBeans.clear();
                listBeans.addAll(resultBean.result.subs);
                serviceLeveAdapter.notifyDataSetChanged();

            }

            // On failure the views keep whatever the layout shows.
            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views after the view tree is destroyed.
        unbinder.unbind();
    }
}
