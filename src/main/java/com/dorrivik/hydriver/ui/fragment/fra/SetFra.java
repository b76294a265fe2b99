/*
 * Settings screen that routes each tap on a row to another fragment, a web page, a version check
 * or logout. initView gives nine bound views one shared click handler, and onClick switches on the
 * view id. Logout first signs out of the IM SDK. Only when that succeeds does it blank the stored
 * tokens, post a SendmessageBean on EventBus and finish the activity. checkVersion compares the
 * server's version number with the installed version code. When the server's is higher it shows
 * BanBenDialogFra, whose button starts an AppUpdater download with progress in a horizontal
 * ProgressDialog.
 */
package com.dorrivik.hydriver.ui.fragment.fra;

import android.app.ProgressDialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.king.app.updater.AppUpdater;
import com.king.app.updater.UpdateConfig;
import com.king.app.updater.callback.UpdateCallback;
import com.king.app.updater.http.OkHttpManager;
import com.dorrivik.hydriver.R;
import com.dorrivik.hydriver.bean.ResultBean;
import com.dorrivik.hydriver.bean.SendmessageBean;
import com.dorrivik.hydriver.biz.ActivitySwitcher;
import com.dorrivik.hydriver.http.BaseCallback;
import com.dorrivik.hydriver.http.OkHttpHelper;
import com.dorrivik.hydriver.http.Url;
import com.dorrivik.hydriver.jpush.CommentUtil;
import com.dorrivik.hydriver.ui.fragment.TitleFragment;
import com.dorrivik.hydriver.ui.fragment.dialog.BanBenDialogFra;
import com.dorrivik.hydriver.ui.fragment.system.WebFra;
import com.dorrivik.hydriver.utils.AppUtils;
import com.dorrivik.hydriver.utils.SharePrefUtil;
import com.dorrivik.hydriver.utils.ToastUtil;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置
 */
public class SetFra extends TitleFragment implements View.OnClickListener {

    @BindView(R.id.llZhanghao)
    LinearLayout llZhanghao;
    @BindView(R.id.llTongzhi)
    LinearLayout llTongzhi;
    @BindView(R.id.llGengxin)
    LinearLayout llGengxin;
    @BindView(R.id.llBiaozhun)
    LinearLayout llBiaozhun;
    @BindView(R.id.llKefu)
    LinearLayout llKefu;
    @BindView(R.id.llGuanyu)
    LinearLayout llGuanyu;
    @BindView(R.id.tvLogOut)
    TextView tvLogOut;
    Unbinder unbinder;
    @BindView(R.id.llYinsi)
    LinearLayout llYinsi;
    @BindView(R.id.llTuijian)
    LinearLayout llTuijian;
    @BindView(R.id.llJiancha)
    LinearLayout llJiancha;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        rootView = inflater.inflate(R.layout.fra_set, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    public void initView() {
        llZhanghao.setOnClickListener(this::onClick);
        llBiaozhun.setOnClickListener(this::onClick);
        llKefu.setOnClickListener(this::onClick);
        llGuanyu.setOnClickListener(this::onClick);
        tvLogOut.setOnClickListener(this::onClick);
        llTongzhi.setOnClickListener(this::onClick);
        llYinsi.setOnClickListener(this::onClick);
        llTuijian.setOnClickListener(this::onClick);
        llJiancha.setOnClickListener(this::onClick);
    }

    @Override
    public void onClick(View view) {
        // A fresh Bundle on every click; only the llYinsi case fills it, with the title and url
        // that WebFra receives.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.llZhanghao:
                ActivitySwitcher.startFragment(getActivity(), ZhanghaoFra.class);
                break;
            case R.id.llBiaozhun:
                ActivitySwitcher.startFragment(getActivity(), JijiaRuleFra.class);

                break;
            case R.id.llKefu:
                ActivitySwitcher.startFragment(getActivity(), KefuFra.class);
                break;
            case R.id.llGuanyu:
                ActivitySwitcher.startFragment(getActivity(), AboutFra.class);
                break;
            case R.id.llTongzhi:
                ActivitySwitcher.startFragment(getActivity(), TongzhiFra.class);
                break;
            case R.id.llYinsi:
                bundle.putString("title", "隐私协议");
                bundle.putString("url", Url.YSXY);
                ActivitySwitcher.startFragment(getActivity(), WebFra.class, bundle);
                break;
            case R.id.llTuijian:
                ActivitySwitcher.startFragment(getActivity(), TuijianFra.class);
                break;
            case R.id.llJiancha:
                checkVersion();
                break;
            case R.id.tvLogOut:

                // Local state is cleared only inside onSuccess. A failed IM logout leaves the
                // stored tokens untouched and shows desc in a toast.
                V2TIMManager.getInstance().logout(new V2TIMCallback() {
                    @Override
                    public void onSuccess() {
                        // The token, txtoken and uid values are overwritten with empty strings
                        // rather than removed.
                        SharePrefUtil.saveString(mContext, "token", "");
                        SharePrefUtil.saveString(mContext, "txtoken", "");
                        SharePrefUtil.saveString(mContext, "uid", "");
                        CommentUtil.isLogin(getContext(), getActivity());
                        // The event carries type "退出登录" and is posted before the activity
                        // finishes, so subscribers still alive receive it.
                        SendmessageBean bean = new SendmessageBean();
                        bean.type = "退出登录";
                        EventBus.getDefault().post(bean);
                        act.finish();
                    }

                    @Override
                    public void onError(int code, String desc) {
                        ToastUtil.show("退出登录失败：" + desc);
                    }
                });

                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "设置";
    }

    private void checkVersion() {
        Map<String, Object> map = new HashMap<>();
        // cate is sent as the string "2", not as a number.
        map.put("cate", "2");
        // A plain BaseCallback in which only onSuccess does anything; the other four hooks are
        // empty.
        OkHttpHelper.getInstance().post_json(getContext(), Url.versionUpdate, map, new BaseCallback<ResultBean>() {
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
            public void onError(Response response, int code, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                int versionCode = AppUtils.getVersionCode(getContext());
                // True exactly when result.type is "0"; it is passed on to BanBenDialogFra.
                boolean type = resultBean.result.type.equals("0");
                // result.number is parsed as an integer version code. With an installed code of
                // 12, "13" shows the dialog, while "12" or lower shows the up-to-date toast.
                if (versionCode < Integer.parseInt(resultBean.result.number)) {
                    new BanBenDialogFra(getActivity(), resultBean, type).setOnButtonClickListener(new BanBenDialogFra.OnButtonClick() {
                        @Override
                        public void OnButtonClick(String s) {
                            // A new dialog is built for each button press and captured by the
                            // update callback. Because it is not cancelable, it stays up until
                            // onFinish, onError or onCancel dismisses it.
                            ProgressDialog progressBar = new ProgressDialog(getActivity());
                            progressBar.setTitle(resultBean.result.content);
                            progressBar.setMessage(resultBean.result.version);
                            progressBar.setIcon(R.mipmap.logo);
                            progressBar.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                            progressBar.setIndeterminate(false);
                            progressBar.setMax(100);
                            progressBar.setCancelable(false);
                            Drawable drawable = getResources().getDrawable(R.drawable.load_msg_progress);
                            progressBar.setProgressDrawable(drawable);
                            UpdateConfig updateConfig = new UpdateConfig();
                            updateConfig.setUrl(resultBean.result.url);
                            // The download URL comes from result.url and goes through the
                            // OkHttp-based http manager.
                            AppUpdater appUpdater = new AppUpdater(getActivity(), updateConfig).setHttpManager(OkHttpManager.getInstance())
                                    .setUpdateCallback(new UpdateCallback() {
                                        @Override
                                        public void onDownloading(boolean b) {
                                            // The flag is true when a download is already running;
                                            // only then is the repeat warning shown.
                                            if (b) {
                                                ToastUtil.show("已经在下载中,请勿重复下载。");
                                            }
                                        }

                                        @Override
                                        public void onStart(String s) {
                                            progressBar.show();
                                        }

                                        @Override
                                        public void onProgress(long l, long l1, boolean b) {
                                            if (b) {
                                                // The 1.0f forces float division before scaling: 512
                                                // of 2048 bytes gives 0.25 × 100 = 25. The value is
                                                // applied only when the flag b is true.
                                                int round = Math.round(1.0f * l / l1 * 100);
                                                progressBar.setProgress(round);
                                            }
                                        }

                                        @Override
                                        public void onFinish(File file) {
                                            progressBar.dismiss();
                                        }

                                        @Override
                                        public void onError(Exception e) {
                                            progressBar.dismiss();
                                        }

                                        @Override
                                        public void onCancel() {
                                            progressBar.dismiss();
                                        }
                                    });
                            // Starts the download; the callbacks above drive the dialog from here
                            // on.
                            appUpdater.start();

                        }
                    }).show();
                } else {
                    // Reached when the installed code equals or exceeds the server's number.
                    ToastUtil.show("当前已是最新版本！");
                }
            }
        });
    }

}
