/*
 * Shows income figures for one of three period tabs and progress toward targets. A tab click sets
 * the shared `type` field to "1", "2" or "3", moves the visible indicator and calls
 * getSijiShoutList. That method refills the entry grid, selects the first entry and passes its key
 * to getSijiShouTongInfo. Tapping another grid entry repeats that selection and request. Both
 * requests send the current `type`, so the totals belong to the tab active when they were asked
 * for. Separately, every onResume calls getSijiMubInfo to fill the two target labels and the
 * circular progress bars.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;
import com.dorrivik.hydriver.R;
import com.dorrivik.hydriver.adapter.ZhuAdapter;
import com.dorrivik.hydriver.bean.DataListBean;
import com.dorrivik.hydriver.bean.ResultBean;
import com.dorrivik.hydriver.biz.ActivitySwitcher;
import com.dorrivik.hydriver.http.BaseCallback;
import com.dorrivik.hydriver.http.OkHttpHelper;
import com.dorrivik.hydriver.http.SpotsCallBack;
import com.dorrivik.hydriver.http.Url;
import com.dorrivik.hydriver.ui.fragment.TitleFragment;
import com.dorrivik.hydriver.utils.ListUtil;
import com.dorrivik.hydriver.view.CircularProgressBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class ShouruFra extends TitleFragment implements View.OnClickListener {

    @BindView(R.id.vitool)
    View vitool;
    @BindView(R.id.navi_left)
    ImageView navi_left;
    @BindView(R.id.tvSet)
    TextView tvSet;
    @BindView(R.id.viRijie)
    View viRijie;
    @BindView(R.id.llRijie)
    LinearLayout llRijie;
    @BindView(R.id.viZhoujie)
    View viZhoujie;
    @BindView(R.id.llZhoujie)
    LinearLayout llZhoujie;
    @BindView(R.id.viYuejie)
    View viYuejie;
    @BindView(R.id.llYuejie)
    LinearLayout llYuejie;
    @BindView(R.id.tvZong)
    TextView tvZong;
    @BindView(R.id.tvDingdan)
    TextView tvDingdan;
    @BindView(R.id.tvJiangli)
    TextView tvJiangli;
    @BindView(R.id.Jieprogress)
    CircularProgressBar Jieprogress;
    @BindView(R.id.tvJieMubiao)
    TextView tvJieMubiao;
    @BindView(R.id.Shouprogress)
    CircularProgressBar Shouprogress;
    @BindView(R.id.tvShouMubiao)
    TextView tvShouMubiao;
    @BindView(R.id.ryZhu)
    RecyclerView ryZhu;

    /**
     * Built in initView over listBeans; each change to that list is followed by
     * notifyDataSetChanged on this adapter.
     */
    private ZhuAdapter zhuAdapter;
    Unbinder unbinder;
    /**
     * Starts as "1", the value the llRijie tab also sets, so the first list request from initView
     * matches that tab.
     */
    private String type = "1";
    /**
     * Handed to ZhuAdapter once; later updates clear and refill this same object instead of
     * assigning a new list, and the item-click handler indexes into it by the adapter's position.
     */
    private List<DataListBean> listBeans = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The soft-input mode is set on the host activity's window, so it applies to everything in
        // that window, not only this fragment.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        rootView = inflater.inflate(R.layout.fra_shouru, container, false);
        // Fields must be bound before initView touches them; the Unbinder is kept so onDestroyView
        // can release them.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    /**
     * 初始化控件
     */
    public void initView() {
        act.hindNaviBar();
        ImmersionBar.with(this)
                .transparentStatusBar()//透明状态栏
                .statusBarDarkFont(true)//暗色字体
                .statusBarColor(R.color.transparency)
                .autoDarkModeEnable(true)
                .init();

        // 获取状态栏高度
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Stays 0 when the platform has no such dimension, which leaves vitool with zero height.
        int statusBarHeight = 0;
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }

        //设置状态栏的高度
        LinearLayout.LayoutParams toolbar = (LinearLayout.LayoutParams) vitool.getLayoutParams();
        toolbar.height = statusBarHeight;
        vitool.setLayoutParams(toolbar);

        navi_left.setOnClickListener(this);
        tvSet.setOnClickListener(this);
        llRijie.setOnClickListener(this);
        llZhoujie.setOnClickListener(this);
        llYuejie.setOnClickListener(this);

        zhuAdapter = new ZhuAdapter(getContext(), listBeans);
        ryZhu.setAdapter(zhuAdapter);
        zhuAdapter.setOnItemClickListener(new ZhuAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int pos) {
                // Single selection: every entry is cleared before the tapped one is marked, then
                // that entry's key is sent for totals with the current type.
                for (int i = 0; i < listBeans.size(); i++) {
                    listBeans.get(i).isSelect = false;
                }
                listBeans.get(pos).isSelect = true;
                getSijiShouTongInfo(listBeans.get(pos).key);
                zhuAdapter.notifyDataSetChanged();
            }
        });

        getSijiShoutList();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.navi_left:
                act.finishSelf();
                break;
            case R.id.tvSet:
                ActivitySwitcher.startFragment(getActivity(), SetMubiaoFra.class);
                break;
            // Each tab sets its type, shows only its own indicator view and reloads the list,
            // which in turn reloads the totals for the first entry.
            case R.id.llRijie:
                type = "1";
                viRijie.setVisibility(View.VISIBLE);
                viZhoujie.setVisibility(View.INVISIBLE);
                viYuejie.setVisibility(View.INVISIBLE);
                getSijiShoutList();
                break;
            case R.id.llZhoujie:
                type = "2";
                viRijie.setVisibility(View.INVISIBLE);
                viZhoujie.setVisibility(View.VISIBLE);
                viYuejie.setVisibility(View.INVISIBLE);
                getSijiShoutList();
                break;
            case R.id.llYuejie:
                type = "3";
                viRijie.setVisibility(View.INVISIBLE);
                viZhoujie.setVisibility(View.INVISIBLE);
                viYuejie.setVisibility(View.VISIBLE);
                getSijiShoutList();
                break;
        }

    }

    /**
     * Posts only the type; the spots callback needs just onSuccess and onError, and a failed
     * request leaves the old entries on screen.
     */
    private void getSijiShoutList() {
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);

        OkHttpHelper.getInstance().post_json(getActivity(), Url.getSijiShoutList, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // span count must be at least 1
                ryZhu.setLayoutManager(new GridLayoutManager(getContext(), Math.max(1, resultBean.dataList.size())));
                listBeans.clear();
                listBeans.addAll(resultBean.dataList);
                // Each entry is stamped with the type field as it reads when the response arrives.
                for (int i = 0; i < listBeans.size(); i++) {
                    listBeans.get(i).type = type;
                }
                // The first entry is preselected and its totals requested; with no entries no
                // totals request is made and the three labels keep their previous text.
                if (!ListUtil.isEmpty(listBeans)) {
                    listBeans.get(0).isSelect = true;
                    getSijiShouTongInfo(listBeans.get(0).key);
                }
                zhuAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });

    }

    /**
     * Clears the three labels before posting type and date, so figures from an earlier entry are
     * not left showing while the new request runs or after it fails.
     */
    private void getSijiShouTongInfo(String date) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("date", date);

        tvZong.setText("");
        tvDingdan.setText("");
        tvJiangli.setText("");
        // All four BaseCallback hooks are implemented; only onSuccess changes the screen.
        OkHttpHelper.getInstance().post_json(getActivity(), Url.getSijiShouTongInfo, params, new BaseCallback<ResultBean>() {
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
                tvZong.setText(resultBean.result.allMoney);
                // For orMoney "120" and orNum "3" this gives the prefix followed by "120 (3单)".
                tvDingdan.setText("订单收入：" + resultBean.result.orMoney + " (" + resultBean.result.orNum + "单)");
                tvJiangli.setText("奖励收入：" + resultBean.result.jlMoney);
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });

    }

    /**
     * Sends an empty parameter map; called from onResume, so the figures refresh each time the
     * fragment becomes visible again.
     */
    private void getSijiMubInfo() {

        HashMap<String, Object> params = new HashMap<>();

        OkHttpHelper.getInstance().post_json(getActivity(), Url.getSijiMubInfo, params, new BaseCallback<ResultBean>() {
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
                // Each label shows the achieved value over the goal, e.g. "3/10单".
                tvJieMubiao.setText(resultBean.result.dayNum + "/" + resultBean.result.dayOrNum + "单");
                tvShouMubiao.setText(resultBean.result.dayMoney + "/" + resultBean.result.dayOrMoney + "元");

                // The float cast keeps the division from truncating: dayNum "3" and dayOrNum "10"
                // give 3f / 10 * 100 = 30.0; both fields must parse as whole numbers or
                // Integer.parseInt throws NumberFormatException.
                float jiedang = ((float) Integer.parseInt(resultBean.result.dayNum) / Integer.parseInt(resultBean.result.dayOrNum)) * 100;
                Jieprogress.setProgress(jiedang);

                // Same percentage for money, so dayMoney and dayOrMoney must also be whole-number
                // strings.
                float daang = ((float) Integer.parseInt(resultBean.result.dayMoney) / Integer.parseInt(resultBean.result.dayOrMoney)) * 100;
                Shouprogress.setProgress(daang);

            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        getSijiMubInfo();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Releases the view fields bound in onCreateView; the binding throws if unbound twice.
        unbinder.unbind();
    }
}
