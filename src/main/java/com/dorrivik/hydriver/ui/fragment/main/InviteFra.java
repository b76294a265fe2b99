/*
 * Builds an invitation screen whose texts, reward totals and share actions come from four JSON
 * requests. initView sizes a spacer to the status bar, wires the click handling and makes two
 * one-off requests that fill label texts. onResume makes the other two requests on every return to
 * the foreground, so the reward totals and the status row refresh each time. The getSijiInfo
 * response is kept in bean, the shared state that the four share clicks read; those clicks do
 * nothing until it first arrives. Each request posts an empty map and acts only in onSuccess, so
 * failures and errors leave the views as they were.
 */
package com.dorrivik.hydriver.ui.fragment.main;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dorrivik.hydriver.R;
import com.dorrivik.hydriver.bean.HomeBannerBean;
import com.dorrivik.hydriver.bean.ResultBean;
import com.dorrivik.hydriver.biz.ActivitySwitcher;
import com.dorrivik.hydriver.http.BaseCallback;
import com.dorrivik.hydriver.http.OkHttpHelper;
import com.dorrivik.hydriver.http.Url;
import com.dorrivik.hydriver.ui.fragment.CachableFrg;
import com.dorrivik.hydriver.ui.fragment.dialog.ShareDialog;
import com.dorrivik.hydriver.ui.fragment.fra.JiamengFra;
import com.dorrivik.hydriver.ui.fragment.fra.JiangliFra;
import com.dorrivik.hydriver.ui.fragment.fra.YaoqingFra;
import com.dorrivik.hydriver.ui.fragment.system.WebFra;
import com.dorrivik.hydriver.utils.ListUtil;
import com.dorrivik.hydriver.utils.ShareUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 邀请
 */
public class InviteFra extends CachableFrg implements View.OnClickListener {
    /**
     * Spacer at the top of the layout whose height is set at runtime to the system status-bar
     * height; its layout params must be LinearLayout params because initView casts them.
     */
    @BindView(R.id.vitool)
    View vitool;
    @BindView(R.id.llJiangli)
    LinearLayout llJiangli;
    @BindView(R.id.llYaoqing)
    LinearLayout llYaoqing;
    @BindView(R.id.imHuozhu)
    ImageView imHuozhu;
    @BindView(R.id.imMianHuozhu)
    ImageView imMianHuozhu;
    @BindView(R.id.imSiji)
    ImageView imSiji;
    @BindView(R.id.imMianSiji)
    ImageView imMianSiji;
    @BindView(R.id.tvAuth)
    TextView tvAuth;
    @BindView(R.id.llAuth)
    LinearLayout llAuth;
    @BindView(R.id.tvWode)
    TextView tvWode;
    @BindView(R.id.tvGuize)
    TextView tvGuize;
    @BindView(R.id.tvLeiji)
    TextView tvLeiji;
    @BindView(R.id.tvYaoqing)
    TextView tvYaoqing;

    @BindView(R.id.tvHuozhu)
    TextView tvHuozhu;
    @BindView(R.id.tvHuozhuBai)
    TextView tvHuozhuBai;

    @BindView(R.id.tvSiji)
    TextView tvSiji;
    @BindView(R.id.tvSijibai)
    TextView tvSijibai;
    /**
     * Last successful getSijiInfo result: null until the first response, then replaced on every
     * resume; read by the share clicks for shareNo.
     */
    private ResultBean bean;

    @Override
    protected int rootLayout() {
        return R.layout.fra_invite;
    }

    @Override
    protected void initView() {
        // Looks up the platform's status_bar_height dimension by name; getIdentifier returns 0
        // when it is absent, so height stays 0 and the spacer collapses instead of failing.
        int resourseId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = 0;
        if (resourseId > 0) {
            height = getResources().getDimensionPixelSize(resourseId);
        }
        // The cast throws ClassCastException if vitool is ever moved out of a LinearLayout parent.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) vitool.getLayoutParams();
        layoutParams.height = height;
        vitool.setLayoutParams(layoutParams);

        llJiangli.setOnClickListener(this);
        llYaoqing.setOnClickListener(this);
        imHuozhu.setOnClickListener(this);
        imMianHuozhu.setOnClickListener(this);
        imSiji.setOnClickListener(this);
        imMianSiji.setOnClickListener(this);
        llAuth.setOnClickListener(this);
        tvAuth.setOnClickListener(this);
        tvWode.setOnClickListener(this);
        tvGuize.setOnClickListener(this);

        // These two requests fill labels only once per view creation, unlike the status and totals
        // that onResume reloads.
        getParam();

        getShareLabelList();
    }

    @Override
    public void onClick(View view) {
        // Only the tvGuize case fills this bundle; the other cases ignore it.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            // Falls through, so llJiangli and tvWode open the same screen.
            case R.id.llJiangli:
            case R.id.tvWode:
                ActivitySwitcher.startFragment(getActivity(), JiangliFra.class);
                break;

            case R.id.llYaoqing:
                ActivitySwitcher.startFragment(getActivity(), YaoqingFra.class);
                break;

            case R.id.imHuozhu:
                // bean is only set once the driver info has loaded
                if (bean == null) {
                    break;
                }
                // The link is the register page with bean.result.shareNo and type=2 appended;
                // imSiji differs only in the page path and in passing "2" instead of "1". Both go
                // straight to SHARE_MEDIA.WEIXIN without a platform chooser.
                ShareUtil.getInstance().share(getActivity(), "http://203.0.113.1/h5/#/pages/register/register?shareNo=" + bean.result.shareNo + "&type=2", bean, "1", SHARE_MEDIA.WEIXIN);
                break;

            case R.id.imSiji:
                if (bean == null) {
                    break;
                }
                ShareUtil.getInstance().share(getActivity(), "http://203.0.113.1/h5/#/pages/registerDriver/registerDriver?shareNo=" + bean.result.shareNo + "&type=2", bean, "2", SHARE_MEDIA.WEIXIN);
                break;

            case R.id.imMianHuozhu:
                if (bean == null) {
                    break;
                }
                // imMianHuozhu and imMianSiji open the same ShareDialog, differing only in the
                // fourth argument, 1 here and 2 below.
                new ShareDialog(getActivity(), getActivity(), 0, 1,
                        bean).show();
                break;

            case R.id.imMianSiji:
                if (bean == null) {
                    break;
                }
                new ShareDialog(getActivity(), getActivity(), 0, 2,
                        bean).show();
                break;

            case R.id.tvGuize:
                // Opens the generic WebFra with the title and the Url.HDGZ address passed through
                // the bundle keys "title" and "url".
                bundle.putString("title", "活动规则");
                bundle.putString("url", Url.HDGZ);
                ActivitySwitcher.startFragment(getActivity(), WebFra.class, bundle);
                break;

            case R.id.tvAuth:
                ActivitySwitcher.startFragment(getActivity(), JiamengFra.class);
                break;
        }
    }

    @Override
    public void onResume() {
        // Reloading here, not in initView, makes status or reward changes made on other screens
        // appear when this fragment returns to the foreground.
        super.onResume();

        getSijiInfo();
        getSijiShareYoujiang();
    }

    private void getParam() {
        final HashMap<String, Object> map = new HashMap<>();
        OkHttpHelper.getInstance().post_json(getActivity(), Url.getParam, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Scans every entry and applies only ids "26" and "28"; other ids are skipped, a
                // missing id leaves the layout's text, and a repeated id lets its last entry win.
                for (int i = 0; i < resultBean.dataList.size(); i++) {
                    switch (resultBean.dataList.get(i).id) {
                        case "26":
                            tvHuozhu.setText(resultBean.dataList.get(i).value);
                            break;

                        case "28":
                            tvSiji.setText(resultBean.dataList.get(i).value);
                            break;
                    }
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
            }

            @Override
            public void onResponse(Response response) {
            }
        });
    }

    private void getSijiShareYoujiang() {
        final HashMap<String, Object> map = new HashMap<>();
        OkHttpHelper.getInstance().post_json(getActivity(), Url.getSijiShareYoujiang, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Both values are written on each resume, so the counters always show the latest
                // response.
                tvLeiji.setText(resultBean.result.money);
                tvYaoqing.setText(resultBean.result.yaoNum);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
            }

            @Override
            public void onResponse(Response response) {
            }
        });
    }

    private void getShareLabelList() {
        final HashMap<String, Object> map = new HashMap<>();
        OkHttpHelper.getInstance().post_json(getActivity(), Url.getShareLabelList, map, new BaseCallback<HomeBannerBean>() {
            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onSuccess(Response response, HomeBannerBean resultBean) {
                // Maps entries by position: dataList ["a","b","c"] puts "a" in tvHuozhuBai and "b"
                // in tvSijibai and ignores "c"; a one-item list sets only tvHuozhuBai, and an
                // empty list changes nothing.
                if (!ListUtil.isEmpty(resultBean.dataList)) {
                    tvHuozhuBai.setText(resultBean.dataList.get(0));
                    if (resultBean.dataList.size() > 1) {
                        tvSijibai.setText(resultBean.dataList.get(1));
                    }
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
            }

            @Override
            public void onResponse(Response response) {
            }
        });
    }

    private void getSijiInfo() {
        final HashMap<String, Object> map = new HashMap<>();
        OkHttpHelper.getInstance().post_json(getActivity(), Url.getSijiInfo, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Stored before the status switch, so the share clicks work whatever the status
                // is.
                bean = resultBean;
                // Status "2" hides the auth row; "1" and "3" show it with the in-progress or
                // rejected text; any other value, including an unexpected code, shows it with the
                // prompt to authenticate. A tap on tvAuth then opens JiamengFra.
                switch (resultBean.result.status) {
                    case "1": //"认证中"
                        tvAuth.setText("认证中");
                        llAuth.setVisibility(View.VISIBLE);
                        break;

                    case "2":
                        llAuth.setVisibility(View.GONE);
                        break;

                    case "3": //"已驳回"
                        tvAuth.setText("已驳回");
                        llAuth.setVisibility(View.VISIBLE);
                        break;

                    default: //未认证
                        tvAuth.setText("去认证");
                        llAuth.setVisibility(View.VISIBLE);
                        break;
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
            }

            @Override
            public void onResponse(Response response) {
            }
        });
    }
}
