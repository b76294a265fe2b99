/*
 * Edits the user's avatar and nickname. On creation it fetches the current values from
 * Url.getSijiInfo and shows them. Tapping a row opens IconFra or NickNameFra for a result, and the
 * returned value lands in the icon or name field and on screen. Tapping tvEnter posts the icon and
 * name fields to Url.editSijiInfo. bean holds the fetched record, while icon and name hold only
 * what was changed in this screen.
 */
package com.dorrivik.hydriver.ui.fragment.fra;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.hydriver.R;
import com.dorrivik.hydriver.bean.ResultBean;
import com.dorrivik.hydriver.biz.ActivitySwitcher;
import com.dorrivik.hydriver.http.BaseCallback;
import com.dorrivik.hydriver.http.OkHttpHelper;
import com.dorrivik.hydriver.http.SpotsCallBack;
import com.dorrivik.hydriver.http.Url;
import com.dorrivik.hydriver.ui.fragment.TitleFragment;
import com.dorrivik.hydriver.utils.GlideUtil;
import com.dorrivik.hydriver.utils.ToastUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 个人信息
 */
public class UserInfoFra extends TitleFragment implements View.OnClickListener {

    @BindView(R.id.llIcon)
    LinearLayout llIcon;
    @BindView(R.id.llNickNam)
    LinearLayout llNickNam;
    @BindView(R.id.riIcon)
    RoundedImageView riIcon;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvEnter)
    TextView tvEnter;
    Unbinder unbinder;

    /**
     * Last record from getSijiInfo; stays null until that request succeeds.
     */
    private ResultBean bean;

    /**
     * Values returned by the edit screens; each stays null until its screen returns a result.
     */
    private String icon, name;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ADJUST_PAN pans the window instead of resizing it when the keyboard opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        rootView = inflater.inflate(R.layout.fra_user_info, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    public void initView() {
        llIcon.setOnClickListener(this);
        llNickNam.setOnClickListener(this);
        tvEnter.setOnClickListener(this);

        getSijiInfo();
    }

    @Override
    public void onClick(View v) {
        Bundle bundle=new Bundle();
        switch (v.getId()) {
            case R.id.llIcon:
                // The fetched value is used whenever the fetch has succeeded; the local field is
                // used only while bean is null.
                bundle.putString("icon",bean != null ? bean.result.headImg : icon);
                // Both edit screens share request code 222, and onActivityResult tells their
                // results apart by result code.
                ActivitySwitcher.startFrgForResult(getActivity(),IconFra.class,bundle, 222);

                break;
            case R.id.llNickNam:
                bundle.putString("name",bean != null ? bean.result.nickname : name);
                ActivitySwitcher.startFrgForResult(getActivity(),NickNameFra.class,bundle, 222);

                break;
            case R.id.tvEnter:
                editSijiInfo();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 333 carries an "icon" extra and 444 a "name" extra; any other combination is
        // ignored.
        if (requestCode == 222 && resultCode == 333) {
            icon = data.getStringExtra("icon");
            GlideUtil.setImag(getContext(), icon, riIcon);
        }else if (requestCode == 222 && resultCode == 444){
            name = data.getStringExtra("name");
            tvName.setText(name);
        }

    }

    private void editSijiInfo() {
        Map<String, Object> map = new HashMap<>();
        // Only the fields edited in this screen hold values; an unedited one goes into the map as
        // null, since HashMap accepts null values.
        map.put("nickname", name);
        map.put("headImg", icon);
        OkHttpHelper.getInstance().post_json(getActivity(), Url.editSijiInfo, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Shows the server's msg to the user; onError does nothing.
                ToastUtil.show(resultBean.msg);
            }

            @Override
            public void onError(Response response, int code, Exception e) {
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
            public void onResponse(Response response) {

            }

            @Override
            public void onSuccess(Response response, ResultBean result) {
                // Keeps the record so that later row taps pass its headImg and nickname to the
                // edit screens.
                bean = result;
                GlideUtil.setImag(UserInfoFra.this.getContext(), result.result.headImg, riIcon);
                tvName.setText(result.result.nickname);

            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view fields bound in onCreateView once the view is gone.
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "个人信息";
    }
}
