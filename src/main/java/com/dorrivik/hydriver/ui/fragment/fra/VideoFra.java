/*
 * Plays one video full screen and reports it when playback ends. initView takes a DataListBean
 * from the "bean" argument, makes the status bar transparent, sizes a spacer to the status bar
 * height, then sets up and starts the player with bean.video. When the player reports completion,
 * bean.kcId is posted to Url.saveJianyfxKecXue. Playback is released on pause and again when the
 * view is destroyed.
 */
package com.dorrivik.hydriver.ui.fragment.fra;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.jzvd.Jzvd;

import com.gyf.immersionbar.ImmersionBar;
import com.dorrivik.hydriver.R;
import com.dorrivik.hydriver.bean.DataListBean;
import com.dorrivik.hydriver.bean.ResultBean;
import com.dorrivik.hydriver.http.OkHttpHelper;
import com.dorrivik.hydriver.http.SpotsCallBack;
import com.dorrivik.hydriver.http.Url;
import com.dorrivik.hydriver.ui.fragment.TitleFragment;
import com.dorrivik.hydriver.view.MyVideo;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

public class VideoFra extends TitleFragment implements View.OnClickListener {

    @BindView(R.id.vitool)
    View vitool;
    @BindView(R.id.imFinish)
    ImageView imFinish;
    @BindView(R.id.jzVideo)
    MyVideo jzVideo;

    private DataListBean bean;

    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        rootView = inflater.inflate(R.layout.fra_video_play, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    public void initView() {
        // The caller must put a DataListBean under "bean"; without it bean is null and the later
        // reads of video and kcId throw.
        bean = (DataListBean) getArguments().getSerializable("bean");

        act.hindNaviBar();
        ImmersionBar.with(this)
                .transparentStatusBar()  //透明状态栏
                .statusBarDarkFont(true)   //状态栏字体是深色，不写默认为亮色
                .statusBarColor(R.color.transparency)
                .autoDarkModeEnable(true)
                .init();
        //获取状态栏高度
        int resourceId = getResources().getIdentifier("status_bar_height","dimen","android");
        // getIdentifier returns 0 when the platform has no status_bar_height dimen, so top stays 0
        // and the spacer collapses.
        int top = 0;
        if (resourceId > 0){
            top = getResources().getDimensionPixelSize(resourceId);
        }
        //设置距离顶部的高
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) vitool.getLayoutParams();
        // The spacer pushes the content below the transparent status bar; the cast requires
        // vitool's parent to be a LinearLayout.
        layoutParams.height = top;
        vitool.setLayoutParams(layoutParams);

        // The player is given its source before startVideo begins playback.
        jzVideo.setUp(bean.video, "");

        jzVideo.startVideo();

        jzVideo.setOnCompletListener(new MyVideo.OnCompletListener() {
            @Override
            public void OnCompletListener() {
                // Playing to the end is what triggers the report; closing early sends nothing.
                VideoFra.this.saveJianyfxKecXue();
            }
        });

        imFinish.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imFinish:
                act.finishSelf();
                break;
        }
    }

    private void saveJianyfxKecXue() {
        Map<String, Object> map = new HashMap<>();
        map.put("kcId", bean.kcId);
        OkHttpHelper.getInstance().post_json(getActivity(), Url.saveJianyfxKecXue, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Jzvd.releaseAllVideos stops playback when the fragment leaves the foreground, so audio
        // does not continue in the background.
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Release runs before unbind, so the player is stopped while its view field is still set.
        Jzvd.releaseAllVideos();

        unbinder.unbind();
    }

}
