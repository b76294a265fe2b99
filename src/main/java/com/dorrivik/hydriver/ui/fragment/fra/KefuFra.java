/*
 * Shows a customer-service QR image whose address comes from the server. When the view is created
 * it binds imWeixin, then posts to Url.getParam with no parameters. It walks the returned dataList
 * and loads the value of the entry with id "2" into imWeixin through GlideUtil. Other entries are
 * ignored, and request failures leave the image empty.
 */
package com.dorrivik.hydriver.ui.fragment.fra;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.hydriver.R;
import com.dorrivik.hydriver.bean.ResultBean;
import com.dorrivik.hydriver.http.BaseCallback;
import com.dorrivik.hydriver.http.OkHttpHelper;
import com.dorrivik.hydriver.http.Url;
import com.dorrivik.hydriver.ui.fragment.TitleFragment;
import com.dorrivik.hydriver.utils.GlideUtil;

import java.util.HashMap;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 类描述：联系客服
 */
public class KefuFra extends TitleFragment implements View.OnClickListener {


    @BindView(R.id.imWeixin)
    ImageView imWeixin;
    Unbinder unbinder;

    /**
     * Title text for this screen, returned to the base fragment.
     */
    @Override
    public String getTitleName() {
        return "联系客服";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        rootView = inflater.inflate(R.layout.fra_kefu, container, false);
        // Bound before initView because the reply's image target is imWeixin.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    public void initView() {
        getParam();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }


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
                for (int i = 0; i < resultBean.dataList.size(); i++) {
                    // Each entry whose id is "2" is loaded into the same view in turn, so with
                    // duplicates the later entry is requested last.
                    switch (resultBean.dataList.get(i).id) {
                        case "2"://客服微信二维码
                            GlideUtil.setImag(getContext(), resultBean.dataList.get(i).value, imWeixin);
                            break;

                    }

                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
