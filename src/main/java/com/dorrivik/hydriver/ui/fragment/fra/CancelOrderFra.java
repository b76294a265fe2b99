/*
 * Fetches reasons from getCancelTitle and builds them into llAll as radio buttons, some grouped
 * under plain title rows. Tapping a button stores its text in cancelInfo. Submitting is blocked
 * until a reason is chosen; it then opens BuChongFra with orderId and cancelInfo and closes this
 * screen.
 */
package com.dorrivik.hydriver.ui.fragment.fra;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dorrivik.hydriver.R;
import com.dorrivik.hydriver.bean.QuxiaoBean;
import com.dorrivik.hydriver.biz.ActivitySwitcher;
import com.dorrivik.hydriver.http.SpotsCallBack;
import com.dorrivik.hydriver.http.Url;
import com.dorrivik.hydriver.ui.fragment.TitleFragment;
import com.dorrivik.hydriver.utils.ListUtil;
import com.dorrivik.hydriver.utils.StringUtil;
import com.dorrivik.hydriver.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

/**
 * 取消订单：选一个取消原因，再到 BuChongFra 补充说明并提交
 */
public class CancelOrderFra extends TitleFragment implements View.OnClickListener {

    LinearLayout llAll;//原因列表

    private String orderId;
    private String cancelInfo;//选中的原因
    /**
     * The button currently selected; null until the first tap.
     */
    private RadioButton checked;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_cancel_order, container, false);
        llAll = rootView.findViewById(R.id.llAll);
        rootView.findViewById(R.id.tvSubmit).setOnClickListener(this);
        // orderId is only passed on to BuChongFra; it is not sent with the reasons request.
        orderId = getArguments().getString("orderId");
        getCancelTitle();
        return rootView;
    }

    private void getCancelTitle() {
        Map<String, Object> params = new HashMap<>();
        mOkHttpHelper.post_json(getContext(), Url.getCancelTitle, params, new SpotsCallBack<QuxiaoBean>(getContext()) {
            @Override
            public void onSuccess(Response response, QuxiaoBean bean) {
                // Returns early when the fragment is gone or the list is missing, which leaves
                // llAll empty.
                if (!isAlive() || bean.dataList == null) {
                    return;
                }
                LayoutInflater inflater = LayoutInflater.from(getContext());
                // Example: items {title "A", no subs} and {title "B", subs "B1", "B2"} give a
                // radio button A, a plain header B, then radio buttons B1 and B2, in that order.
                for (QuxiaoBean.DataList item : bean.dataList) {
                    if (ListUtil.isEmpty(item.subs)) {
                        // 没有子项时，标题本身就是一个原因
                        addReason(inflater, item.title);
                    } else {
                        TextView tvTitle = (TextView) inflater.inflate(R.layout.item_cancelorder, llAll, false);
                        tvTitle.setText(item.title);
                        llAll.addView(tvTitle);
                        for (String sub : item.subs) {
                            addReason(inflater, sub);
                        }
                    }
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    private void addReason(LayoutInflater inflater, String text) {
        // llAll is passed only for layout params, with attachToRoot false, so the button is added
        // explicitly at the end of this method.
        RadioButton rb = (RadioButton) inflater.inflate(R.layout.item_quxiao_order, llAll, false);
        rb.setText(text);
        // The buttons sit in a LinearLayout, not a RadioGroup, so single selection is done by hand
        // here.
        rb.setOnClickListener(v -> {
            // 单选：取消上一个
            if (checked != null && checked != rb) {
                checked.setChecked(false);
            }
            rb.setChecked(true);
            checked = rb;
            cancelInfo = text;
        });
        llAll.addView(rb);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvSubmit:
                // Stays empty until a reason button has been tapped.
                if (StringUtil.isEmpty(cancelInfo)) {
                    ToastUtil.show("请选择取消原因");
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("orderId", orderId);
                bundle.putString("cancelInfo", cancelInfo);
                ActivitySwitcher.startFragment(getActivity(), BuChongFra.class, bundle);
                // Finishing here means that backing out of BuChongFra skips past this screen.
                act.finishSelf();
                break;
        }
    }

    @Override
    public String getTitleName() {
        return "取消订单";
    }
}
