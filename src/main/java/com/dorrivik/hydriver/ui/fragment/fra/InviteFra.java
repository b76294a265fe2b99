/*
 * Builds an invite-and-reward screen whose labels are filled from four JSON POST requests sent
 * through OkHttpHelper, each success callback writing straight into bound views. After the layout
 * is bound, ten of its views get this fragment as click listener, and getParam and
 * getShareLabelList run once per created view. getSijiInfo and getSijiShareYoujiang run again on
 * every onResume. getSijiInfo is the only writer of the shared bean field, which the four share
 * images read, so sharing does nothing until that request has succeeded at least once.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.hydriver.R;
import com.dorrivik.hydriver.bean.HomeBannerBean;
import com.dorrivik.hydriver.bean.ResultBean;
import com.dorrivik.hydriver.biz.ActivitySwitcher;
import com.dorrivik.hydriver.http.BaseCallback;
import com.dorrivik.hydriver.http.OkHttpHelper;
import com.dorrivik.hydriver.http.Url;
import com.dorrivik.hydriver.ui.fragment.TitleFragment;
import com.dorrivik.hydriver.ui.fragment.dialog.ShareDialog;
import com.dorrivik.hydriver.ui.fragment.system.WebFra;
import com.dorrivik.hydriver.utils.ListUtil;
import com.dorrivik.hydriver.utils.ShareUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;

import okhttp3.Request;
import okhttp3.Response;

public class InviteFra extends TitleFragment implements View.OnClickListener {
    @BindView(R.id.tvWode)
    TextView tvWode;
    @BindView(R.id.tvGuize)
    TextView tvGuize;
    @BindView(R.id.imHuozhu)
    ImageView imHuozhu;
    @BindView(R.id.imMianHuozhu)
    ImageView imMianHuozhu;
    @BindView(R.id.imSiji)
    ImageView imSiji;
    @BindView(R.id.imMianSiji)
    ImageView imMianSiji;
    @BindView(R.id.tvHuozhu)
    TextView tvHuozhu;
    @BindView(R.id.tvHuozhuBai)
    TextView tvHuozhuBai;
    @BindView(R.id.tvSiji)
    TextView tvSiji;
    @BindView(R.id.tvSijibai)
    TextView tvSijibai;
    @BindView(R.id.tvLeiji)
    TextView tvLeiji;
    @BindView(R.id.llJiangli)
    LinearLayout llJiangli;
    @BindView(R.id.tvYaoqing)
    TextView tvYaoqing;
    @BindView(R.id.llYaoqing)
    LinearLayout llYaoqing;
    @BindView(R.id.tvAuth)
    TextView tvAuth;
    @BindView(R.id.llAuth)
    LinearLayout llAuth;

    /**
     * Kept from onCreateView so onDestroyView can clear the view fields once the layout is gone.
     */
    Unbinder unbinder;
    /**
     * Latest ResultBean from getSijiInfo, null until its first success; handed whole to ShareUtil
     * and ShareDialog.
     */
    private ResultBean bean;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Changes the host activity's window, not only this fragment's area, so it stays in force
        // while that activity is shown.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        rootView = inflater.inflate(R.layout.fra_i_invite, container, false);
        // Binding must come before initView, because initView dereferences the bound fields
        // straight away.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    @Override
    public String getTitleName() {
        return "邀请有奖";
    }

    public void initView() {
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

        // These two requests are made only here, once per view creation, unlike the two issued
        // from onResume.
        getParam();
        getShareLabelList();
    }

    @Override
    public void onClick(View view) {
        // Only the tvGuize branch fills this bundle; every other branch ignores it.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            // Both direct-share branches append the stored shareNo and a fixed type=2 to a page
            // address; with shareNo "A1" the link ends in "?shareNo=A1&type=2". The string "1" or
            // "2" passed after bean is the only other difference between the two calls.
            case R.id.imHuozhu:
                if (bean == null) {
                    break;
                }
                ShareUtil.getInstance().share(getActivity(),
                        "http://203.0.113.10:88/h5/#/pages/register/register?shareNo=" + bean.result.shareNo + "&type=2",
                        bean, "1", SHARE_MEDIA.WEIXIN);
                break;
            case R.id.imSiji:
                if (bean == null) {
                    break;
                }
                ShareUtil.getInstance().share(getActivity(),
                        "http://203.0.113.10:88/h5/#/pages/registerDriver/registerDriver?shareNo=" + bean.result.shareNo + "&type=2",
                        bean, "2", SHARE_MEDIA.WEIXIN);
                break;
            // The dialog branches pass 0 and then 1 or 2, the same split between the two images as
            // the direct-share branches use.
            case R.id.imMianHuozhu:
                if (bean == null) {
                    break;
                }
                new ShareDialog(getActivity(), getActivity(), 0, 1, bean).show();
                break;
            case R.id.imMianSiji:
                if (bean == null) {
                    break;
                }
                new ShareDialog(getActivity(), getActivity(), 0, 2, bean).show();
                break;
            case R.id.llJiangli:
            // llJiangli and tvWode fall through to the same destination screen.
            case R.id.tvWode:
                ActivitySwitcher.startFragment(getActivity(), JiangliFra.class);
                break;
            case R.id.llYaoqing:
                ActivitySwitcher.startFragment(getActivity(), YaoqingFra.class);
                break;
            case R.id.tvAuth:
                ActivitySwitcher.startFragment(getActivity(), JiamengFra.class);
                break;
            case R.id.tvGuize:
                // WebFra reads its page title and address from the "title" and "url" keys of this
                // bundle.
                bundle.putString("title", "活动规则");
                bundle.putString("url", Url.HDGZ);
                ActivitySwitcher.startFragment(getActivity(), WebFra.class, bundle);
                break;
        }
    }

    @Override
    public void onResume() {
        // Re-fetching here refreshes bean, the auth label and the totals each time the screen
        // comes back into view.
        super.onResume();
        getSijiInfo();
        getSijiShareYoujiang();
    }

    /**
     * Sends an empty map as the body; failure and error callbacks are empty, so on any failure the
     * labels keep their layout text.
     */
    private void getParam() {
        HashMap<String, Object> map = new HashMap<>();
        OkHttpHelper.getInstance().post_json(getActivity(), Url.getParam, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Only entries whose id is "26" or "28" are used, filling tvHuozhu and tvSiji;
                // other ids are skipped, and a repeated id overwrites earlier text, so the last
                // match wins.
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

    /**
     * The result fields money and yaoNum go to tvLeiji and tvYaoqing as text.
     */
    private void getSijiShareYoujiang() {
        HashMap<String, Object> map = new HashMap<>();
        OkHttpHelper.getInstance().post_json(getActivity(), Url.getSijiShareYoujiang, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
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

    /**
     * Fills the two caption labels from the first two strings of the returned list.
     */
    private void getShareLabelList() {
        HashMap<String, Object> map = new HashMap<>();
        OkHttpHelper.getInstance().post_json(getActivity(), Url.getShareLabelList, map, new BaseCallback<HomeBannerBean>() {
            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onSuccess(Response response, HomeBannerBean homeBannerBean) {
                // An empty list leaves both captions unchanged; a one-item list sets only
                // tvHuozhuBai; with three or more items, items 0 and 1 are used and the rest
                // ignored.
                if (!ListUtil.isEmpty(homeBannerBean.dataList)) {
                    tvHuozhuBai.setText(homeBannerBean.dataList.get(0));
                    if (homeBannerBean.dataList.size() > 1) {
                        tvSijibai.setText(homeBannerBean.dataList.get(1));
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
        HashMap<String, Object> map = new HashMap<>();
        OkHttpHelper.getInstance().post_json(getActivity(), Url.getSijiInfo, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Stored before the status switch, so the share buttons work even when the status
                // value matches no case.
                bean = resultBean;
                // Status "2" hides the auth row; "1" and "3" show it with their own label, and any
                // other value shows it with the default label.
                switch (resultBean.result.status) {
                    case "1":
                        tvAuth.setText("认证中");
                        llAuth.setVisibility(View.VISIBLE);
                        break;
                    case "2":
                        llAuth.setVisibility(View.GONE);
                        break;
                    case "3":
                        tvAuth.setText("已驳回");
                        llAuth.setVisibility(View.VISIBLE);
                        break;
                    default:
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound view fields; a second unbind on the same binding throws, so this must
        // run once per onCreateView.
        unbinder.unbind();
    }
}
