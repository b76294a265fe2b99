/*
 * Shows a contract in a WebView from the "fileUrl" argument. Tapping submit posts that URL to the
 * signing endpoint. On success it posts a "签署成功" SendmessageBean on the default EventBus, carrying
 * the resulting file URL, and closes the page.
 */
package com.dorrivik.hydriver.ui.fragment.fra;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dorrivik.hydriver.R;
import com.dorrivik.hydriver.bean.ResultBean;
import com.dorrivik.hydriver.bean.SendmessageBean;
import com.dorrivik.hydriver.http.SpotsCallBack;
import com.dorrivik.hydriver.http.Url;
import com.dorrivik.hydriver.ui.fragment.TitleFragment;
import com.dorrivik.hydriver.utils.StringUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 合同详情：查看 fileUrl 的合同并签署，签署成功后通知 FenHongFra
 */
public class QianshuDetailFra extends TitleFragment implements View.OnClickListener {

    WebView webView;

    private String fileUrl;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_qianshu_detail, container, false);
        webView = rootView.findViewById(R.id.webView);
        rootView.findViewById(R.id.tvSubmit).setOnClickListener(this);

        fileUrl = getArguments().getString("fileUrl");
        // Setting a plain WebViewClient keeps link navigation inside this WebView rather than
        // handing it to an external browser.
        webView.setWebViewClient(new WebViewClient());
        // An empty or missing fileUrl loads nothing, but submit still sends whatever value fileUrl
        // holds.
        if (!StringUtil.isEmpty(fileUrl)) {
            webView.loadUrl(fileUrl);
        }
        return rootView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvSubmit:
                saveFileQIan();
                break;
        }
    }

    private void saveFileQIan() {
        Map<String, Object> params = new HashMap<>();
        params.put("fileUrl", fileUrl);
        mOkHttpHelper.post_json(getContext(), Url.saveFileQIan, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // If the page is already gone, no event is posted, so the signing result is not
                // broadcast.
                if (!isAlive()) {
                    return;
                }
                // 服务器给了签署后的文件就用它，否则仍是原合同
                SendmessageBean bean = new SendmessageBean();
                bean.type = "签署成功";
                bean.fileUrl = StringUtil.isEmpty(resultBean.fileUrl) ? fileUrl : resultBean.fileUrl;
                // Posted before finishSelf, so the listener learns of the signature even though
                // this page closes right after.
                EventBus.getDefault().post(bean);
                act.finishSelf();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    @Override
    public String getTitleName() {
        return "合同详情";
    }
}
