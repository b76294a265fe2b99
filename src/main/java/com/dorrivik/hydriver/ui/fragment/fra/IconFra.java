/*
 * The avatar screen: it shows the icon URL passed in the arguments and lets the user replace it.
 * The title's right button opens a chooser whose confirm checks the READ_MEDIA_IMAGES permission,
 * asking through a dialog first if it is missing. The gallery then opens for one image under
 * request code 188. onActivityResult picks a usable path, Luban compresses the file, and the
 * upload swaps icon for the first returned URL and reloads the image. The back button hands the
 * current icon to the activity with result 333 and finishes it.
 */
package com.dorrivik.hydriver.ui.fragment.fra;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.dorrivik.hydriver.R;
import com.dorrivik.hydriver.actlink.NaviLeftListener;
import com.dorrivik.hydriver.bean.ResultBean;
import com.dorrivik.hydriver.http.OkHttpHelper;
import com.dorrivik.hydriver.http.SpotsCallBack;
import com.dorrivik.hydriver.http.Url;
import com.dorrivik.hydriver.imageloader.GlideEngine;
import com.dorrivik.hydriver.ui.activity.NaviActivity;
import com.dorrivik.hydriver.ui.fragment.TitleFragment;
import com.dorrivik.hydriver.ui.fragment.dialog.IconDialogFra;
import com.dorrivik.hydriver.utils.GlideUtil;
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

/*
* 头像
* */
public class IconFra extends TitleFragment implements View.OnClickListener, NaviActivity.NaviRigthImageListener,
        NaviLeftListener {

    Unbinder unbinder;
    @BindView(R.id.imIcon)
    ImageView imIcon;

    /**
     * Holds the argument URL until an upload succeeds, then the first uploaded URL; this is the
     * value returned on back.
     */
    private String icon;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        rootView = inflater.inflate(R.layout.fra_icon, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    public void initView() {
        // Requires arguments with an "icon" key.
        icon = getArguments().getString("icon");

        GlideUtil.setImag(getContext(), icon, imIcon);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {


        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 188 matches forResult(188) in pmsSuccess; any other result, or a cancelled pick, is
        // ignored.
        if (requestCode == 188 && resultCode == Activity.RESULT_OK) {
            ArrayList<String> paths = new ArrayList<>();
            List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);

            // For each item, the real path is preferred, then the sandbox path, then the plain
            // path; an item with all three empty adds nothing. Example: empty real path, non-empty
            // sandbox path, so the sandbox path is used.
            for (int i = 0; i < selectList.size(); i++) {
                if (!StringUtil.isEmpty(selectList.get(i).getRealPath())) {
                    paths.add(selectList.get(i).getRealPath());
                } else if (!StringUtil.isEmpty(selectList.get(i).getSandboxPath())) {
                    paths.add(selectList.get(i).getSandboxPath());
                } else if (!StringUtil.isEmpty(selectList.get(i).getPath())) {
                    paths.add(selectList.get(i).getPath());
                }
            }

            // Only the first path is checked on disk; if it does not exist, nothing is uploaded
            // and no message is shown.
            if (!paths.isEmpty() && new File(paths.get(0)).exists()) {
                uploadFiles(paths);
            }
        }
    }

    private void uploadFiles(List<String> paths) {
        List<String> realPaths = new ArrayList<>();    //真实路径

        // Copies the picked paths so compression works on a separate list.
        realPaths.addAll(paths);

        //压缩图片
        List<File> resultFiles0 = new ArrayList<>();
        try {
            // get() returns the compressed files directly, not through a listener, so the upload
            // below starts only after compression has finished.
            resultFiles0.addAll(Luban.with(getContext()).load(realPaths).get());
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtil.show("图片压缩失败");
            // A compression failure stops here with a toast; nothing is uploaded.
            return;
        }

        Map<String, List<File>> params = new HashMap<>();

        // If compression yields no files, "files" is left out and the request is still sent.
        if (!ListUtil.isEmpty(resultFiles0)) {
            params.put("files", resultFiles0);
        }

        OkHttpHelper.getInstance().post_file(getContext(), Url.uploadFiles, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Only the first URL is used, which fits the single-image limit set in pmsSuccess.
                icon = resultBean.urls.get(0);
                GlideUtil.setImag(IconFra.this.getContext(), icon, imIcon);
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Reached only with the permission granted, either already or after the request. Min and max
     * of 1 force exactly one image, and the camera tile is shown in a 3-column grid.
     */
    public void pmsSuccess() {
        PictureSelector.create(getActivity())
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setMaxSelectNum(1)
                .setMinSelectNum(1)
                .setImageSpanCount(3)
                .isDisplayCamera(true)
                .forResult(188);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /*
    标题右边点击事件
    * */
    @Override
    public void onRightClicked(View v) {
        //图库 相机
        new IconDialogFra()
                .setData("", new IconDialogFra.OnButtonClick() {
                    @Override
                    public void onClick(String msg) {

                        // Only READ_MEDIA_IMAGES is checked and requested here.
                        String[] permissions;   //权限

                        permissions = new String[]{
                                Manifest.permission.READ_MEDIA_IMAGES};

                        // When the permission is already granted, the explanation dialog is
                        // skipped.
                        if (XXPermissions.isGranted(getContext(), permissions)) {
                            pmsSuccess();
                        } else {
                            // The explanation dialog appears first; its left button does nothing,
                            // so the gallery stays closed.
                            NormalDialog dialog = new NormalDialog(getContext(), "使用上传头像功能需要相机、存储权限，是否请求权限？",
                                    "取消", "确定", true);
                            dialog.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                                @Override
                                public void OnLeftClick() {

                                }

                                @Override
                                public void OnRightClick() {
                                    // The system request runs only after the user confirms on the
                                    // right button.
                                    XXPermissions.with(getContext())
                                            .permission(permissions)
                                            .request(new OnPermissionCallback() {
                                                @Override
                                                public void onGranted(List<String> permissions, boolean all) {
                                                    pmsSuccess();
                                                }

                                                @Override
                                                public void onDenied(List<String> permissions, boolean never) {
                                                    // Calls the interface's default onDenied before
                                                    // showing the toast.
                                                    OnPermissionCallback.super.onDenied(permissions, never);
                                                    ToastUtil.show("权限被拒绝");
                                                }
                                            });

                                }
                            }).show();
                        }
                    }
                })
                .show(getFragmentManager(), "");
    }

    /*
    返回事件
    * */
    @Override
    public boolean onLeftClicked() {
        // The "icon" extra carries either the unchanged input URL or the latest uploaded one.
        Intent intent = new Intent();
        intent.putExtra("icon", icon);
        // 333 is the result code that the caller receives along with the icon.
        act.setResult(333, intent);
        act.finishSelf();

        return true;
    }

    @Override
    public String getTitleName() {
        return "头像";
    }

    @Override
    public int rightImg() {
        // The image resource shown for the title's right-hand button.
        return R.mipmap.ic_sandian;
    }
}
