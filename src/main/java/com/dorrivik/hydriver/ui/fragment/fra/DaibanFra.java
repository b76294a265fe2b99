/*
 * Shows the to-do screen: a status line, a list of pending items, and an info button. The list is
 * backed by listBeans through DaibanAdapter, and tapping any item opens DaibanDetailFra. The first
 * time the view is created, getParam fetches server parameters and keeps entry "59" in message,
 * which the tvIssue dialog later shows. On every onResume, findsijiMessageList re-queries the
 * to-do flag and switches between the empty text and the visible list. Both requests report back
 * through callbacks that only act on success.
 */
package com.dorrivik.hydriver.ui.fragment.fra;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.hydriver.R;
import com.dorrivik.hydriver.adapter.DaibanAdapter;
import com.dorrivik.hydriver.bean.DataListBean;
import com.dorrivik.hydriver.bean.ResultBean;
import com.dorrivik.hydriver.biz.ActivitySwitcher;
import com.dorrivik.hydriver.http.BaseCallback;
import com.dorrivik.hydriver.http.OkHttpHelper;
import com.dorrivik.hydriver.http.Url;
import com.dorrivik.hydriver.ui.fragment.TitleFragment;
import com.dorrivik.hydriver.utils.StringUtil;
import com.dorrivik.hydriver.view.NormalDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class DaibanFra extends TitleFragment implements View.OnClickListener {
    Unbinder unbinder;
    @BindView(R.id.tvIssue)
    TextView tvIssue;
    @BindView(R.id.tvNum)
    TextView tvNum;
    @BindView(R.id.ryDaiban)
    RecyclerView ryDaiban;
    private DaibanAdapter daibanAdapter;
    /**
     * The backing list handed to DaibanAdapter when the view is built.
     */
    private List<DataListBean> listBeans = new ArrayList<>();
    /**
     * Text for the tvIssue dialog. It stays null until getParam succeeds, so a tap before then
     * passes null to NormalDialog.
     */
    private String message;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The window pans instead of resizing when the soft keyboard opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        rootView = inflater.inflate(R.layout.fra_daiban, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    public void initView() {
        daibanAdapter = new DaibanAdapter(getContext(), listBeans);
        ryDaiban.setLayoutManager(new LinearLayoutManager(getContext()));
        ryDaiban.setAdapter(daibanAdapter);
        daibanAdapter.setOnItemClickListener(new DaibanAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                // Every position opens the same detail fragment. The tapped index is not passed
                // on.
                ActivitySwitcher.startFragment(getActivity(), DaibanDetailFra.class);
            }
        });
        // Parameters load once per view creation, while the to-do status reloads on each resume.
        getParam();
        tvIssue.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvIssue:
                // Both button handlers below are empty, so the dialog only displays message.
                NormalDialog dialog2 = new NormalDialog(getContext(), message, "", "确定", true);
                dialog2.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                    @Override
                    public void OnLeftClick() {

                    }

                    @Override
                    public void OnRightClick() {

                    }
                }).show();
                break;
        }
    }

    /**
     * Posts an empty body to Url.getParam. On success it scans dataList for id "59", ignores every
     * other id, and if "59" appears more than once the last value wins. Failure and error
     * callbacks are empty, so message keeps its previous value.
     */
    private void getParam() {
        HashMap<String, Object> addressMap2 = new HashMap<>();
        OkHttpHelper.getInstance().post_json(getActivity(), Url.getParam, addressMap2, new BaseCallback<ResultBean>() {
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
                for (int i = 0; i < resultBean.dataList.size(); i++) {
                    switch (resultBean.dataList.get(i).id) {
                        case "59":
                            message = resultBean.dataList.get(i).value;
                            break;

                        default:
                            break;
                    }
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    //人员待办-待办事项列表
    private void findsijiMessageList() {
        // Always asks for the first page, with page size 10.
        Map<String, Object> params = new HashMap<>();
        params.put("pageNo", 1);
        params.put("pageSize", "10");
        mOkHttpHelper.post_json(getContext(), Url.findsijiMessageList, params, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // resultBean.isdb picks the state. If it is empty or "0", the empty text shows and
                // the list is hidden. Any other value, for example "1", shows the fixed one-item
                // text and reveals the list.
                if (StringUtil.isEmpty(resultBean.isdb)) {
                    tvNum.setText("暂无待办消息");
                    ryDaiban.setVisibility(View.GONE);
                } else {
                    if (resultBean.isdb.equals("0")) {
                        tvNum.setText("暂无待办消息");
                        ryDaiban.setVisibility(View.GONE);
                    } else {
                        tvNum.setText("您有1项限时待办需要完成（证件过期）");
                        ryDaiban.setVisibility(View.VISIBLE);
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
    public void onResume() {
        super.onResume();
        // Re-queried on every resume, so coming back from DaibanDetailFra refreshes the status
        // line.
        findsijiMessageList();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views after the view tree is destroyed.
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "待办事项";
    }
}
