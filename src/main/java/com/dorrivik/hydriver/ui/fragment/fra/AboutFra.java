package com.dorrivik.hydriver.ui.fragment.fra;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.hydriver.R;
import com.dorrivik.hydriver.bean.ResultBean;
import com.dorrivik.hydriver.biz.ActivitySwitcher;
import com.dorrivik.hydriver.http.BaseCallback;
import com.dorrivik.hydriver.http.OkHttpHelper;
import com.dorrivik.hydriver.http.Url;
import com.dorrivik.hydriver.ui.fragment.TitleFragment;
import com.dorrivik.hydriver.ui.fragment.system.WebFra;
import com.dorrivik.hydriver.utils.GlideUtil;
import com.umeng.socialize.utils.ContextUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/***
 *@desc关于我们
 */

public class AboutFra extends TitleFragment implements View.OnClickListener {
    @BindView(R.id.tvCode)
    TextView tvCode;
    @BindView(R.id.tvJieshao)
    TextView tvJieshao;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvBeian)
    TextView tvBeian;
    @BindView(R.id.imIcon)
    ImageView imIcon;
    @BindView(R.id.tvBanquan)
    TextView tvBanquan;
    Unbinder unbinder;

    private String banquan;

    /**
     * Binding must come before initView, because initView uses tvBanquan.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        rootView = inflater.inflate(R.layout.fra_about, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    @Override
    public String getTitleName() {
        return "关于示例出行";
    }


    public void initView() {
        tvBanquan.setOnClickListener(this);

        // Sends the request with an empty parameter map.
        getSijiAbout();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvBanquan:
                Bundle b = new Bundle();
                b.putString("title", "版权信息");
                // banquan stays null until getSijiAbout succeeds, so a tap before the response
                // arrives passes a null url.
                b.putString("url", banquan);
                ActivitySwitcher.startFragment(getActivity(), WebFra.class, b);
                break;

        }
    }

    private void getSijiAbout() {
        Map<String, Object> map = new HashMap<>();

        OkHttpHelper.getInstance().post_json(getActivity(), Url.getSijiAbout, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Skips the update when the fragment has left its activity or its views were
                // unbound, since unbind sets imIcon to null.
                if (getActivity() == null || imIcon == null) {
                    return;
                }
                GlideUtil.setImag(getContext(), resultBean.result.logo, imIcon);
                PackageManager packageManager = getActivity().getPackageManager();
                // Reads the app's own package info so its versionName can follow the returned name
                // directly, with no separator.
                String packageName = ContextUtil.getPackageName();
                PackageInfo packageInfo = null;
                try {
                    packageInfo = packageManager.getPackageInfo(packageName, 0);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                int versionCode = packageInfo.versionCode;
                String versionName = packageInfo.versionName;
                tvCode.setText(resultBean.result.name + versionName);
                tvJieshao.setText(resultBean.result.content);
                tvPhone.setText("联系电话：" + resultBean.result.phone);
                tvBeian.setText("ICP备案号：" + resultBean.result.beiNo);
                banquan = resultBean.result.info;

            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }


    /**
     * Unbinding nulls the view fields, which the onSuccess guard checks for.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


}
