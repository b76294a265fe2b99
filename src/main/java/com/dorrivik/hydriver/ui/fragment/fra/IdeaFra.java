/*
 * Feedback screen: the user types text, picks images that are compressed and uploaded right away,
 * then submits the text with the image URLs the server returned. Picked images flow from the
 * gallery picker to onActivityResult, then uploadFiles, then the server. The returned URLs land in
 * uploadlist, the list shared with the grid adapter. Submitting needs non-empty text and at least
 * one uploaded URL; on success it opens IdeaOkFra and finishes the host activity. Reading images
 * needs the READ_MEDIA_IMAGES permission, which is requested through a confirm dialog when not yet
 * granted.
 */
package com.dorrivik.hydriver.ui.fragment.fra;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.dorrivik.hydriver.R;
import com.dorrivik.hydriver.adapter.UploadIdeaAdapter;
import com.dorrivik.hydriver.bean.ResultBean;
import com.dorrivik.hydriver.biz.ActivitySwitcher;
import com.dorrivik.hydriver.http.OkHttpHelper;
import com.dorrivik.hydriver.http.SpotsCallBack;
import com.dorrivik.hydriver.http.Url;
import com.dorrivik.hydriver.imageloader.GlideEngine;
import com.dorrivik.hydriver.ui.fragment.TitleFragment;
import com.dorrivik.hydriver.utils.ListUtil;
import com.dorrivik.hydriver.utils.StringUtil;
import com.dorrivik.hydriver.utils.ToastUtil;
import com.dorrivik.hydriver.view.NormalDialog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import top.zibin.luban.Luban;

public class IdeaFra extends TitleFragment implements View.OnClickListener {
    @BindView(R.id.ryUpLoad)
    RecyclerView ryUpLoad;
    /**
     * Set in onCreateView and released in onDestroyView; the bound view fields are only usable
     * between those two calls.
     */
    Unbinder unbinder;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;

    private UploadIdeaAdapter uploadIdeaAdapter;
    /**
     * Holds server URLs of images already uploaded, not local paths; this list is passed to the
     * adapter, so each change here is followed by notifyDataSetChanged.
     */
    private List<String> uploadlist = new ArrayList<>();
    @BindView(R.id.etIdea)
    EditText etIdea;
    @BindView(R.id.tvNum)
    TextView tvNum;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // Pans the window instead of resizing it when the keyboard opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        rootView = inflater.inflate(R.layout.fra_idea, parent, false);
        // Must run before initView, which dereferences the bound views.
        unbinder = ButterKnife.bind(this, rootView);

        initView();

        return rootView;
    }

    public void initView() {

        uploadIdeaAdapter = new UploadIdeaAdapter(mContext, uploadlist, 6, 120);
        // Three columns, the same count the picker uses through setImageSpanCount(3).
        ryUpLoad.setLayoutManager(new GridLayoutManager(mContext, 3));
        ryUpLoad.setAdapter(uploadIdeaAdapter);
        // 设置子项点击事件监听器
        uploadIdeaAdapter.setOnItemClickListener(new UploadIdeaAdapter.OnItemClickListener() {
            @Override
            public void OnDeleteClick(int position) {
                // The position indexes uploadlist directly, so removing a URL here also drops it
                // from the next submission.
                uploadlist.remove(position);
                uploadIdeaAdapter.notifyDataSetChanged();
            }

            @Override
            public void OnAddClick() {
                // When this permission is already granted the picker opens at once; otherwise the
                // user confirms in a dialog first.
                String[] perms = {"android.permission.READ_MEDIA_IMAGES"};
                if (XXPermissions.isGranted(getContext(), perms)) {
                    pmsSuccessImage();
                } else {
                    // Only the right button starts the permission request; the left button does
                    // nothing, so the picker stays closed.
                    new NormalDialog(getContext(), "使用上传图片功能需要相机、存储权限，是否请求权限？", "取消", "确定", true)
                            .setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                                @Override
                                public void OnRightClick() {
                                    XXPermissions.with(getContext())
                                            .permission(perms)
                                            .request(new OnPermissionCallback() {
                                                @Override
                                                public void onGranted(List<String> permissions, boolean all) {

                                                    pmsSuccessImage();
                                                }

                                                @Override
                                                public void onDenied(List<String> permissions, boolean never) {
                                                    // After the default handler runs, a toast reports
                                                    // the denial and the picker is not opened.
                                                    OnPermissionCallback.super.onDenied(permissions, never);
                                                    ToastUtil.show("权限被拒绝");
                                                }

                                            });
                                }

                                @Override
                                public void OnLeftClick() {

                                }
                            }).show();
                }
            }
        });


        etIdea.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts the characters of the whole current text, e.g. 45 typed characters shows
                // "45/300"; the 300 is only displayed and nothing here enforces it.
                tvNum.setText(etIdea.getText().toString().length() + "/300");

            }
        });
        tvSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvSubmit:
                // Both checks must pass before any request: empty text or no uploaded image stops
                // with a toast.
                if (StringUtil.isEmpty(etIdea.getText().toString())) {
                    ToastUtil.show("请输入反馈内容");
                    return;
                }
                if (ListUtil.isEmpty(uploadlist)) {
                    ToastUtil.show("请上传反馈图片");
                    return;
                }
                // Appends a '|' after each URL, e.g. [a, b] becomes "a|b|".
                String imgs = "";
                for (int i = 0; i < uploadlist.size(); i++) {
                    imgs += uploadlist.get(i) + "|";
                }
                saveSijiFeedback(imgs);
                break;
        }
    }


    /**
     * Posts the typed content and the joined URL string as JSON. On success it opens the
     * confirmation fragment and finishes the host activity. onError adds no handling of its own.
     */
    private void saveSijiFeedback(String imgs) {

        Map<String, Object> map = new HashMap<>();

        map.put("content", etIdea.getText().toString());
        map.put("imgs", imgs);

        OkHttpHelper.getInstance().post_json(getActivity(), Url.saveSijiFeedback, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                ActivitySwitcher.startFragment(getActivity(), IdeaOkFra.class);
                act.finish();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ArrayList<String> path = new ArrayList<>();
        // Handles only the result of the picker started in pmsSuccessImage with CHOOSE_REQUEST,
        // and only when the selection was confirmed.
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == Activity.RESULT_OK) {
            List<LocalMedia> result = PictureSelector.obtainSelectorList(data);
            // Takes each item's path from the first non-empty of real path, sandbox path, then
            // plain path; items with none of these are skipped.
            for (int i = 0; i < result.size(); i++) {
                if (!StringUtil.isEmpty(result.get(i).getRealPath())) {
                    path.add(result.get(i).getRealPath());
                } else if (!StringUtil.isEmpty(result.get(i).getSandboxPath())) {
                    path.add(result.get(i).getSandboxPath());
                } else if (!StringUtil.isEmpty(result.get(i).getPath())) {
                    path.add(result.get(i).getPath());
                }
            }
            // Stops when nothing usable was picked or the first path is missing on disk; the other
            // paths are not checked here.
            if (path.isEmpty() || !new File(path.get(0)).exists()) {
                return;
            }
            uploadFiles(path);
        }
    }

    /**
     * Compresses the picked files, uploads them in one request under the key "files", and appends
     * the returned URLs to uploadlist.
     */
    private void uploadFiles(List<String> files) {//文件上传
        List<String> paths = new ArrayList<>();
        List<File> list = new ArrayList<>();
        paths.addAll(files);
        // 压缩
        try {
            // get() compresses synchronously on the calling thread. On IOException nothing is
            // uploaded.
            list.addAll(Luban.with(getContext()).load(paths).get());
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtil.show("图片压缩失败");
            return;
        }
        // If compression produced no files, the map stays empty and the request is still sent.
        Map<String, List<File>> fileLists = new HashMap<>();
        if (!ListUtil.isEmpty(list)) {
            fileLists.put("files", list);
        }
        OkHttpHelper.getInstance().post_file(getContext(), Url.uploadFiles, fileLists, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // New URLs go after the existing ones, so grid order follows upload order.
                uploadlist.addAll(resultBean.urls);
                uploadIdeaAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }
    /**
     * Opens an image-only gallery with a camera entry that allows only the remaining slots, e.g.
     * with 2 images uploaded, up to 4 more can be chosen.
     */
    public void pmsSuccessImage() {
        PictureSelector.create(getActivity())
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setMaxSelectNum(6 - uploadlist.size())
                .setMinSelectNum(1)
                .setMaxVideoSelectNum(1)
                .setImageSpanCount(3)
                .isDisplayCamera(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views; the binding throws if it is unbound a second time.
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        // IdeaOkFra uses the same title text.
        return "意见反馈";
    }

}
