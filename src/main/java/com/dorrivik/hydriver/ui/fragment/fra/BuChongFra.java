/*
 * Collects a supplementary explanation for cancelling an order: a description, uploaded images and
 * one uploaded video, then submits them with the cancel reason passed in the fragment arguments.
 * Picking media goes through a permission check, then pmsSuccess opens PictureSelector with
 * request code 188, and onActivityResult uploads the picked files. Uploaded image URLs accumulate
 * in images, which the grid adapter displays, and the video URL is kept in videos;
 * sijiCancelOrderById reads both when the driver submits. On success it opens the cancel-done
 * screen and finishes the current activity.
 */
package com.dorrivik.hydriver.ui.fragment.fra;

import android.Manifest;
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.dorrivik.hydriver.R;
import com.dorrivik.hydriver.adapter.UpLoadImageAdapter;
import com.dorrivik.hydriver.bean.ResultBean;
import com.dorrivik.hydriver.biz.ActivitySwitcher;
import com.dorrivik.hydriver.http.OkHttpHelper;
import com.dorrivik.hydriver.http.SpotsCallBack;
import com.dorrivik.hydriver.http.Url;
import com.dorrivik.hydriver.imageloader.GlideEngine;
import com.dorrivik.hydriver.ui.fragment.TitleFragment;
import com.dorrivik.hydriver.utils.GlideUtil;
import com.dorrivik.hydriver.utils.ListUtil;
import com.dorrivik.hydriver.utils.StringUtil;
import com.dorrivik.hydriver.utils.ToastUtil;
import com.dorrivik.hydriver.view.NormalDialog;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import top.zibin.luban.Luban;

public class BuChongFra extends TitleFragment implements View.OnClickListener {

    @BindView(R.id.etMiaoshu)
    EditText etMiaoshu;
    @BindView(R.id.tvNum)
    TextView tvNum;
    @BindView(R.id.riHuowu)
    RoundedImageView riHuowu;
    @BindView(R.id.imDelateHuwu)
    ImageView imDelateHuwu;
    @BindView(R.id.tvEnter)
    TextView tvEnter;
    Unbinder unbinder;
    @BindView(R.id.ryImage)
    RecyclerView ryImage;
    private UpLoadImageAdapter upLoadImageAdapter;
    /**
     * Holds the uploaded video URL, or "" when there is none; it is always sent as the videos
     * parameter.
     */
    private String videos = "";
    /**
     * The same list object is handed to UpLoadImageAdapter, and each change here is followed by
     * notifyDataSetChanged so the grid redraws from it.
     */
    private List<String> images = new ArrayList<>();
    /**
     * Both come from the fragment arguments and are sent unchanged with the cancellation.
     */
    private String orderId;
    private String cancelInfo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        rootView = inflater.inflate(R.layout.fra_buchong, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    public void initView() {
        // getArguments must hold "orderId" and "cancelInfo"; without a Bundle the next call fails
        // with a NullPointerException.
        Bundle bundle = getArguments();
        cancelInfo = bundle.getString("cancelInfo");
        orderId = bundle.getString("orderId");
        etMiaoshu.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length against 200, e.g. 37 typed characters give "37/200".
                tvNum.setText(etMiaoshu.getText().toString().length() + "/200");
            }
        });

        upLoadImageAdapter = new UpLoadImageAdapter(mContext, images, 3, 102);
        ryImage.setLayoutManager(new GridLayoutManager(mContext, 3));
        ryImage.setAdapter(upLoadImageAdapter);
        upLoadImageAdapter.setOnItemClickListener(new UpLoadImageAdapter.OnItemClickListener() {
            @Override
            public void OnDeleteClick(int position) {
                images.remove(position);
                upLoadImageAdapter.notifyDataSetChanged();
            }

            @Override
            public void OnAddClick() {
                // 0 tells pmsSuccess to open the picker in image mode; it is set before the
                // permission check so the delayed call from the permission callback sees it too.
                imageIndex = 0;
                String[] permissions = {
                        Manifest.permission.READ_MEDIA_IMAGES,
                        Manifest.permission.READ_MEDIA_VIDEO,
                };
                // If the permissions are already held the picker opens at once; otherwise a
                // NormalDialog explains first and only its right button starts the system request,
                // while the left button does nothing.
                if (XXPermissions.isGranted(getContext(), permissions)) {
                    pmsSuccess();
                } else {
                    NormalDialog dialog = new NormalDialog(getContext(), "使用上传图片功能需要相机、存储权限，是否请求权限？", "取消", "确定", true);
                    dialog.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                        @Override
                        public void OnRightClick() {
                            XXPermissions.with(getContext())
                                    .permission(permissions)
                                    .request(new OnPermissionCallback() {
                                        @Override
                                        public void onGranted(List<String> permissions, boolean all) {
                                            pmsSuccess();
                                        }

                                        @Override
                                        public void onDenied(List<String> permissions, boolean never) {
                                            OnPermissionCallback.super.onDenied(permissions, never);
                                            ToastUtil.show("权限被拒绝");
                                        }
                                    });
                        }

                        @Override
                        public void OnLeftClick() {

                        }
                    });
                    dialog.show();
                }
            }
        });

        tvEnter.setOnClickListener(this);
        riHuowu.setOnClickListener(this);
        imDelateHuwu.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.riHuowu:
                // 1 selects video mode in pmsSuccess; this path asks only for the video
                // permission.
                imageIndex = 1;
                String[] permissions = {
                        Manifest.permission.READ_MEDIA_VIDEO,
                };
                if (XXPermissions.isGranted(getContext(), permissions)) {
                    pmsSuccess();
                } else {
                    NormalDialog dialog = new NormalDialog(getContext(), "使用上传图片功能需要相机、存储权限，是否请求权限？", "取消", "确定", true);
                    dialog.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                        @Override
                        public void OnRightClick() {
                            XXPermissions.with(getContext())
                                    .permission(permissions)
                                    .request(new OnPermissionCallback() {
                                        @Override
                                        public void onGranted(List<String> permissions, boolean all) {
                                            pmsSuccess();
                                        }

                                        @Override
                                        public void onDenied(List<String> permissions, boolean never) {
                                            OnPermissionCallback.super.onDenied(permissions, never);
                                            ToastUtil.show("权限被拒绝");
                                        }
                                    });
                        }

                        @Override
                        public void OnLeftClick() {

                        }
                    });
                    dialog.show();
                }
                break;
            case R.id.imDelateHuwu:
                // Clears the stored video URL and resets the thumbnail to the add icon; no server
                // call is made here.
                videos = "";
                imDelateHuwu.setVisibility(View.GONE);
                riHuowu.setImageResource(R.mipmap.ic_addimage);
                break;
            case R.id.tvEnter:
                // An empty description stops submission with a toast; images and video are
                // optional.
                if (StringUtil.isEmpty(etMiaoshu.getText().toString())) {
                    ToastUtil.show("请输入补充描述");
                    return;
                }
                sijiCancelOrderById();
                break;
        }
    }

    private void sijiCancelOrderById() {
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("cancelInfo", cancelInfo);
        params.put("cancelRemark", etMiaoshu.getText().toString());
        String imageStr = "";
        // Joins the image URLs with "|" and then trims the trailing one: ["a","b"] gives "a|b|"
        // and then "a|b". With no images imageStr stays empty and the imgs key is left out.
        for (int i = 0; i < images.size(); i++) {
            imageStr = imageStr + images.get(i) + "|";
        }
        if (!StringUtil.isEmpty(imageStr)) {
            params.put("imgs", imageStr.substring(0, imageStr.length() - 1));
        }
        params.put("videos", videos);

        OkHttpHelper.getInstance().post_json(getActivity(), Url.sijiCancelOrderById, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                Bundle bundle = new Bundle();
                bundle.putString("orderId",orderId);
                // Passes orderId on to CancleOrderOkFra, then finishes the current activity so
                // back does not return to this form.
                ActivitySwitcher.startFragment(getActivity(), CancleOrderOkFra.class, bundle);
                act.finish();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    @Override
    public String getTitleName() {
        return "补充说明";
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Picker mode for the next pmsSuccess call: 0 for images from the grid's add button, 1 for
     * video from riHuowu; any other value leaves image mode.
     */
    private int imageIndex;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 188 matches forResult in pmsSuccess; cancelled picks and other request codes are
        // ignored.
        if (requestCode == 188 && resultCode == Activity.RESULT_OK) {
            List<String> paths = new ArrayList<>();
            List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
            // For each picked item the first non-empty of real path, sandbox path and path is
            // used; items with none are skipped, so paths can be shorter than selectList.
            for (int i = 0; i < selectList.size(); i++) {
                if (!StringUtil.isEmpty(selectList.get(i).getRealPath())) {
                    paths.add(selectList.get(i).getRealPath());
                } else if (!StringUtil.isEmpty(selectList.get(i).getSandboxPath())) {
                    paths.add(selectList.get(i).getSandboxPath());
                } else if (!StringUtil.isEmpty(selectList.get(i).getPath())) {
                    paths.add(selectList.get(i).getPath());
                }
            }
            if (!paths.isEmpty()) {
                File file = new File(paths.get(0));
                // Only the first path's file is checked; if it is missing, the whole selection is
                // dropped.
                if (!file.exists()) {
                    return;
                }
                LocalMedia media = selectList.get(0);
                String mimeType = media.getMimeType();
                // The first item's MIME type decides the branch for the whole selection: the
                // matching type goes to uploadVideo, anything else uploads every path as an image.
                if (PictureMimeType.getMimeType(mimeType) == 2) {
                    String path = null;
                    // path ends up holding the value from the last iteration; each iteration
                    // prefers the compressed path, then the real path, then the plain path, and
                    // keeps the previous value when all three checks fail.
                    for (int i = 0; i < selectList.size(); i++) {
                        String url;
                        if (StringUtil.isNoEmpty(selectList.get(i).getCompressPath())) {
                            url = media.getCompressPath();
                        } else if (StringUtil.isNoEmpty(selectList.get(i).getRealPath())) {
                            url = media.getRealPath();
                        } else if (StringUtil.isNoEmpty(selectList.get(i).getPath())) {
                            url = media.getPath();
                        } else {
                            url = path;
                        }
                        path = url;

                    }
                    uploadVideo(path);
                } else {
                    uploadFiles(paths);
                }
            }
        }
    }

    /**
     * Uploads a single file under the "file" key. On success the returned URL replaces videos, the
     * thumbnail is loaded into riHuowu and the delete icon appears, so picking again replaces the
     * earlier video.
     */
    private void uploadVideo(String path) {
        List<File> imageFiles = new ArrayList<>();
        imageFiles.add(new File(path));
        Map<String, List<File>> params = new HashMap<>();
        if (!ListUtil.isEmpty(imageFiles)) {
            params.put("file", imageFiles);
        }
        mOkHttpHelper.uploadFile(mContext, Url.uploadFile, params, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                videos = resultBean.url;
                GlideUtil.setImag(getContext(), videos, riHuowu);
                imDelateHuwu.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Compresses all picked images, sends them under "files", and appends the returned urls to
     * images, keeping earlier uploads in the grid.
     */
    private void uploadFiles(List<String> mPaths) {
        List<String> urlList = new ArrayList<>();
        List<File> compressedfiles = new ArrayList<>();
        urlList.addAll(mPaths);
        // get() compresses synchronously on the calling thread. On IOException the user is told and
        // nothing is uploaded.
        try {
            compressedfiles.addAll(Luban.with(getContext())
                    .load(urlList).get());
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtil.show("图片压缩失败");
            return;
        }
        Map<String, List<File>> params = new HashMap<>();
        // If compression yields no files the request is still sent, just without a files entry.
        if (!ListUtil.isEmpty(compressedfiles)) {
            params.put("files", compressedfiles);
        }

        OkHttpHelper.getInstance().post_file(getContext(), Url.uploadFiles, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                images.addAll(resultBean.urls);
                upLoadImageAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    public void pmsSuccess() {
        // Image mode is the default, kept for any imageIndex other than 0 or 1.
        int chooseMode = SelectMimeType.ofImage();
        switch (imageIndex) {
            case 0:
                chooseMode = SelectMimeType.ofImage();
                break;
            case 1:
                chooseMode = SelectMimeType.ofVideo();
                break;
        }
        PictureSelector.create(getActivity())
                .openGallery(chooseMode)// 图片或视频
                .setImageEngine(GlideEngine.createGlideEngine())
                .setMaxSelectNum(5 - images.size())// 最大图片选择数量
                .setMinSelectNum(1)// 最小选择数量
                .setMaxVideoSelectNum(1)
                .setImageSpanCount(3)// 每行显示个数
                .isDisplayCamera(true)
                .forResult(188);
    }
}
