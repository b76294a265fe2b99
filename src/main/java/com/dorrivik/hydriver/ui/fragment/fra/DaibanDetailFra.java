/*
 * Presents a form for re-supplying expired credentials: two driving-licence images, two
 * vehicle-licence images and one annual-inspection image, each group with an expiry date. On
 * creation it fetches the stored credentials and fills the image slots, delete buttons, URL fields
 * and date labels from the response. Tapping an image slot records a slot number in imgIndex,
 * checks permissions and opens a single-image picker. onActivityResult then resolves a file path,
 * uploadFiles compresses and uploads it, and the returned URL lands in the field that imgIndex
 * selects. Date labels set timeType before showing one shared date picker, and submit posts
 * everything once every URL field and date label is non-empty.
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
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.dorrivik.hydriver.R;
import com.dorrivik.hydriver.bean.DataListBean;
import com.dorrivik.hydriver.bean.ResultBean;
import com.dorrivik.hydriver.biz.ActivitySwitcher;
import com.dorrivik.hydriver.http.OkHttpHelper;
import com.dorrivik.hydriver.http.SpotsCallBack;
import com.dorrivik.hydriver.http.Url;
import com.dorrivik.hydriver.imageloader.GlideEngine;
import com.dorrivik.hydriver.ui.fragment.TitleFragment;
import com.dorrivik.hydriver.utils.GlideUtil;
import com.dorrivik.hydriver.utils.JianpanKeyboardUtil;
import com.dorrivik.hydriver.utils.ListUtil;
import com.dorrivik.hydriver.utils.StringUtil;
import com.dorrivik.hydriver.utils.ToastUtil;
import com.dorrivik.hydriver.view.NormalDialog;
import com.zhy.view.flowlayout.TagAdapter;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import pub.devrel.easypermissions.EasyPermissions;

import top.zibin.luban.Luban;

/**
 * Acts as its own click listener, so onClick dispatches on the ids of the image slots, delete
 * buttons, date labels and submit button registered in initView.
 */
public class DaibanDetailFra extends TitleFragment implements View.OnClickListener {

    Unbinder unbinder;
    @BindView(R.id.ns)
    NestedScrollView ns;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;
    @BindView(R.id.tvJiashiTime)
    TextView tvJiashiTime;
    @BindView(R.id.tvXingshiTime)
    TextView tvXingshiTime;
    @BindView(R.id.tvNianshenTime)
    TextView tvNianshenTime;
    @BindView(R.id.imJiashi1)
    ImageView imJiashi1;
    @BindView(R.id.imJiashi2)
    ImageView imJiashi2;
    @BindView(R.id.imXingshi1)
    ImageView imXingshi1;
    @BindView(R.id.imXingshi2)
    ImageView imXingshi2;
    @BindView(R.id.imNianshen1)
    ImageView imNianshen1;
    @BindView(R.id.imNianshen2)
    ImageView imNianshen2;
    @BindView(R.id.imDelateJiashi1)
    ImageView imDelateJiashi1;
    @BindView(R.id.imDelateJiashi2)
    ImageView imDelateJiashi2;
    @BindView(R.id.imDelateXingshi1)
    ImageView imDelateXingshi1;
    @BindView(R.id.imDelateXingshi2)
    ImageView imDelateXingshi2;
    @BindView(R.id.imDelateNianshen1)
    ImageView imDelateNianshen1;
    @BindView(R.id.imDelateNianshen2)
    ImageView imDelateNianshen2;
    private JianpanKeyboardUtil keyboardUtil;
    private TagAdapter chexingAdapter;
    private List<String> chexingInfo = new ArrayList<>();
    private List<TextView> viewList = new ArrayList<>();
    private TimePickerView pvTime;
    /**
     * Selects which date label the shared picker writes to: "0" driving licence, "1" vehicle
     * licence, "2" annual inspection. It must be set before pvTime.show(), because the picker
     * callback reads it only at selection time.
     */
    private String timeType;
    private String zheng = "", fan = "";
    /**
     * Image URLs for each slot, either loaded from the server or returned by an upload. An empty
     * string means the slot has no image; the delete buttons restore that state and submit rejects
     * it.
     */
    private String jiashizheng1 = "", jiashizheng2 = "";
    private String xingshizheng1 = "", xingshizheng2 = "";
    private String nianshen1 = "";
    private String sprovince = "", scity = "";
    private String carCate1 = "", carCate2 = "";
    private List<String> chex = new ArrayList<>();
    private DataListBean carBean = new DataListBean();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ADJUST_PAN pans the window instead of resizing it when the soft keyboard opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        rootView = inflater.inflate(R.layout.fra_daiban_detail, container, false);
        // Binding must happen before initView, which dereferences the bound views; the Unbinder is
        // released in onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    public void initView() {
        tvSubmit.setOnClickListener(this);
        // One picker serves all three date labels. The callback formats the chosen date with the
        // yyyy-MM-dd pattern and writes it to the label picked by timeType; a timeType matching no
        // case leaves every label unchanged.
        pvTime = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                switch (timeType) {
                    case "0":  //驾驶证
                        tvJiashiTime.setText(StringUtil.getDateStr(date, "yyyy-MM-dd"));
                        break;
                    case "1":  //行驶证
                        tvXingshiTime.setText(StringUtil.getDateStr(date, "yyyy-MM-dd"));
                        break;
                    case "2":  //年审证明
                        tvNianshenTime.setText(StringUtil.getDateStr(date, "yyyy-MM-dd"));
                        break;
                }
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setRangDate(null, null)
                .setDate(Calendar.getInstance())//设置选中当前时间
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确认")//确定按钮文字
                .isCenterLabel(false)
                .build();

        imJiashi1.setOnClickListener(this);
        imJiashi2.setOnClickListener(this);
        imXingshi1.setOnClickListener(this);
        imXingshi2.setOnClickListener(this);
        imNianshen1.setOnClickListener(this);

        imDelateJiashi1.setOnClickListener(this);
        imDelateJiashi2.setOnClickListener(this);
        imDelateXingshi1.setOnClickListener(this);
        imDelateXingshi2.setOnClickListener(this);
        imDelateNianshen1.setOnClickListener(this);

        tvSubmit.setOnClickListener(this);
        tvJiashiTime.setOnClickListener(this);
        tvXingshiTime.setOnClickListener(this);
        tvNianshenTime.setOnClickListener(this);

        // Loads the stored credentials asynchronously; its callback overwrites the URL fields,
        // images and date labels of any group the server returns.
        getSijiInfo();
    }

    @Override
    public void onClick(View v) {
        Bundle b = new Bundle();
        switch (v.getId()) {
            //删除驾驶证信息
            case R.id.imDelateJiashi1:
                // Each delete case clears its URL field so submit rejects the group again,
                // restores a placeholder image and hides its own delete button. The front
                // driving-licence slot uses a different placeholder from the other slots.
                jiashizheng1 = "";
                imJiashi1.setImageResource(R.mipmap.ic_jiashi_zheng);
                imDelateJiashi1.setVisibility(View.GONE);
                break;
            case R.id.imDelateJiashi2:
                jiashizheng2 = "";
                imJiashi2.setImageResource(R.mipmap.ic_add_zhengjain);
                imDelateJiashi2.setVisibility(View.GONE);
                break;
            //删除行驶证信息
            case R.id.imDelateXingshi1:
                xingshizheng1 = "";
                imXingshi1.setImageResource(R.mipmap.ic_add_zhengjain);
                imDelateXingshi1.setVisibility(View.GONE);
                break;
            case R.id.imDelateXingshi2:
                xingshizheng2 = "";
                imXingshi2.setImageResource(R.mipmap.ic_add_zhengjain);
                imDelateXingshi2.setVisibility(View.GONE);
                break;
            //删除年审证信息
            case R.id.imDelateNianshen1:
                nianshen1 = "";
                imNianshen1.setImageResource(R.mipmap.ic_add_zhengjain);
                imDelateNianshen1.setVisibility(View.GONE);
                break;


            // Date labels only record which label is being edited; the text is written later by
            // the picker callback.
            case R.id.tvJiashiTime:
                timeType = "0";
                pvTime.show();
                break;
            case R.id.tvXingshiTime:
                timeType = "1";
                pvTime.show();
                break;
            case R.id.tvNianshenTime:
                timeType = "2";
                pvTime.show();
                break;
            case R.id.tvSubmit:   //确定
                // Checks run in form order and stop at the first failure with a toast. For
                // example, a missing back driving-licence image is reported before any date
                // problem. The date checks read label text, which stays empty until a date is
                // picked or loaded.
                if (StringUtil.isEmpty(jiashizheng1) || StringUtil.isEmpty(jiashizheng2)){
                    ToastUtil.show("请完善驾驶证");
                    return;
                }
                if (StringUtil.isEmpty(tvJiashiTime.getText().toString())){
                    ToastUtil.show("请选择驾驶证到期时间");
                    return;
                }
                if (StringUtil.isEmpty(xingshizheng1) || StringUtil.isEmpty(xingshizheng2)){
                    ToastUtil.show("请完善行驶证");
                    return;
                }
                if (StringUtil.isEmpty(tvXingshiTime.getText().toString())){
                    ToastUtil.show("请选择行驶证到期时间");
                    return;
                }
                if (StringUtil.isEmpty(nianshen1)){
                    ToastUtil.show("请完善年审证明");
                    return;
                }
                if (StringUtil.isEmpty(tvNianshenTime.getText().toString())){
                    ToastUtil.show("请选择年审证明到期时间");
                    return;
                }
                // Reached only when all five URL fields and all three date labels are non-empty.
                saveSijiZhnegApply();
                break;
            //驾驶证信息
            case R.id.imJiashi1://驾驶证正面
                // imgIndex numbers the upload target (3 to 7) and is read only when the upload
                // response arrives, so it must be set before getImage starts the picker.
                imgIndex = 3;
                getImage();
                break;
            case R.id.imJiashi2://驾驶证反面
                imgIndex = 4;
                getImage();
                break;
            //行驶证信息
            case R.id.imXingshi1://行驶证正面
                imgIndex = 5;
                getImage();
                break;
            case R.id.imXingshi2://行驶证反面
                imgIndex = 6;
                getImage();
                break;
            //年审证明
            case R.id.imNianshen1://+按钮
                imgIndex = 7;
                getImage();
                break;
        }
    }

    private void getImage() {
        // If storage and camera are already granted, the picker opens directly. Otherwise a
        // confirmation dialog leads to a check of READ_MEDIA_IMAGES instead, which is requested
        // through XXPermissions after a second confirmation.
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(getContext(), perms)) {
            pmsSuccess();
        } else {
            new NormalDialog(getContext(), "使用上传图片功能需要相机、存储权限，是否请求权限？", "取消", "确定", true).setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                // Cancel does nothing: the picker stays closed and imgIndex keeps the slot just
                // tapped.
                @Override
                public void OnLeftClick() {

                }

                @Override
                public void OnRightClick() {
                    String[] mediaPerms = {Manifest.permission.READ_MEDIA_IMAGES};
                    // With media-image access already granted, the picker opens without the second
                    // dialog.
                    if (XXPermissions.isGranted(getContext(), mediaPerms)) {
                        pmsSuccess();
                    } else {
                        new NormalDialog(getContext(), "使用上传图片功能需要相机、存储权限，是否请求权限？", "取消", "确定", true).setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                            @Override
                            public void OnLeftClick() {

                            }

                            @Override
                            public void OnRightClick() {
                                // A grant opens the picker; a denial shows a toast and ends the
                                // flow.
                                XXPermissions.with(getContext())
                                        .permission(mediaPerms)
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
                        }).show();
                    }
                }
            }).show();
        }
    }

    /**
     * Builds the JSON body from the URL fields and date labels. Each two-sided group is joined as
     * front|back, so URLs a and b become "a|b", while the annual inspection sends its single URL
     * as is.
     */
    private void saveSijiZhnegApply() {
        Map<String, Object> map = new HashMap<>();
        map.put("jiaImgs", jiashizheng1 + "|" + jiashizheng2);
        map.put("jiaDate", tvJiashiTime.getText().toString());
        map.put("xingImgs", xingshizheng1 + "|" + xingshizheng2);
        map.put("xingDate", tvXingshiTime.getText().toString());
        map.put("nianImgs", nianshen1);
        map.put("nianDate", tvNianshenTime.getText().toString());
        OkHttpHelper.getInstance().post_json(getActivity(), Url.saveSijiZhnegApply, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean mBaseBean) {
                // On success the confirmation fragment is opened and act.finish() is called;
                // errors are ignored, leaving the form as it was.
                ActivitySwitcher.startFragment(getActivity(), DaibanDetailOkFra.class);
                act.finish();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    private ResultBean bean;

    /**
     * Posts an empty body. For each group whose image list is non-empty, it shows the images,
     * reveals the delete buttons, copies the URLs into the fields and sets the date label,
     * clearing it when the server date is empty.
     */
    private void getSijiInfo() {
        Map<String, Object> map = new HashMap<>();
        OkHttpHelper.getInstance().post_json(getActivity(), Url.getSijiInfo, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean mBaseBean) {
                bean = mBaseBean;
                // The two-sided groups read indices 0 and 1 as front and back, so their lists are
                // expected to hold at least two entries; the annual-inspection group reads only
                // index 0.
                if (!ListUtil.isEmpty(mBaseBean.result.zhengInfo.jiaImgs)) {
                    GlideUtil.setImag(getContext(), mBaseBean.result.zhengInfo.jiaImgs.get(0), imJiashi1);
                    imDelateJiashi1.setVisibility(View.VISIBLE);
                    jiashizheng1 = mBaseBean.result.zhengInfo.jiaImgs.get(0);

                    GlideUtil.setImag(getContext(), mBaseBean.result.zhengInfo.jiaImgs.get(1), imJiashi2);
                    imDelateJiashi2.setVisibility(View.VISIBLE);
                    jiashizheng2 = mBaseBean.result.zhengInfo.jiaImgs.get(1);

                    if (StringUtil.isEmpty(mBaseBean.result.zhengInfo.jiaDate)) {
                        tvJiashiTime.setText("");
                    } else {
                        tvJiashiTime.setText(mBaseBean.result.zhengInfo.jiaDate);
                    }
                }
                if (!ListUtil.isEmpty(mBaseBean.result.zhengInfo.xingImgs)) {
                    GlideUtil.setImag(getContext(), mBaseBean.result.zhengInfo.xingImgs.get(0), imXingshi1);
                    imDelateXingshi1.setVisibility(View.VISIBLE);
                    xingshizheng1 = mBaseBean.result.zhengInfo.xingImgs.get(0);

                    GlideUtil.setImag(getContext(), mBaseBean.result.zhengInfo.xingImgs.get(1), imXingshi2);
                    imDelateXingshi2.setVisibility(View.VISIBLE);
                    xingshizheng2 = mBaseBean.result.zhengInfo.xingImgs.get(1);

                    if (StringUtil.isEmpty(mBaseBean.result.zhengInfo.xingDate)) {
                        tvXingshiTime.setText("");
                    } else {
                        tvXingshiTime.setText(mBaseBean.result.zhengInfo.xingDate);
                    }
                }
                if (!ListUtil.isEmpty(mBaseBean.result.zhengInfo.nianImgs)) {
                    GlideUtil.setImag(getContext(), mBaseBean.result.zhengInfo.nianImgs.get(0), imNianshen1);
                    imDelateNianshen1.setVisibility(View.VISIBLE);
                    nianshen1 = mBaseBean.result.zhengInfo.nianImgs.get(0);

                    if (StringUtil.isEmpty(mBaseBean.result.zhengInfo.nianDate)) {
                        tvNianshenTime.setText("");
                    } else {
                        tvNianshenTime.setText(mBaseBean.result.zhengInfo.nianDate);
                    }
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Upload target set by onClick: 3 and 4 are driving-licence front and back, 5 and 6 are
     * vehicle-licence front and back, 7 is annual inspection. The default 0 matches no upload
     * case, so a response for it would be discarded.
     */
    private int imgIndex;

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker's request code with RESULT_OK is handled; cancelling the picker leaves
        // every field unchanged.
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == Activity.RESULT_OK) {
            List<String> files = new ArrayList<>();
            List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
            // For each selected item, the first non-empty of real path, sandbox path and plain
            // path is taken; items with none are skipped.
            for (int i = 0; i < selectList.size(); i++) {
                if (!StringUtil.isEmpty(selectList.get(i).getRealPath())) {
                    files.add(selectList.get(i).getRealPath());
                } else {
                    if (!StringUtil.isEmpty(selectList.get(i).getSandboxPath())) {
                        files.add(selectList.get(i).getSandboxPath());
                    } else {
                        if (!StringUtil.isEmpty(selectList.get(i).getPath())) {
                            files.add(selectList.get(i).getPath());
                        }
                    }
                }
            }
            // Only the first path is checked for existence; the picker allows one image, so that
            // is the only path. An empty list or a missing file ends the flow without uploading.
            if (files.isEmpty() || !new File(files.get(0)).exists()) {
                return;
            }
            uploadFiles(files);
        }
    }

    /**
     * Compresses the picked images with Luban before upload. get() compresses synchronously on the
     * calling thread. If it throws IOException, nothing is uploaded.
     */
    private void uploadFiles(List<String> files) {
        List<String> oldImgs = new ArrayList<>();
        List<File> newFiles = new ArrayList<>();
        oldImgs.addAll(files);

        try {
            newFiles.addAll(Luban.with(getContext()).load(oldImgs).get());
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtil.show("图片压缩失败");
            return;
        }
        Map<String, List<File>> map = new HashMap<>();
        // The "files" part is added only when compression produced files; otherwise an empty map
        // is posted.
        if (!ListUtil.isEmpty(newFiles)) {
            map.put("files", newFiles);
        }
        OkHttpHelper.getInstance().post_file(getContext(), Url.uploadFiles, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean mBaseBean) {
                // Only the first returned URL is used. It is stored in the field that imgIndex
                // names, shown in that slot and paired with its delete button. Upload errors are
                // ignored, so the slot keeps its previous image.
                switch (imgIndex) {
                    case 3:  //驾驶证正面
                        jiashizheng1 = mBaseBean.urls.get(0);
                        GlideUtil.setImag(getContext(), jiashizheng1, imJiashi1);
                        imDelateJiashi1.setVisibility(View.VISIBLE);
                        break;
                    case 4:  //驾驶证反面
                        jiashizheng2 = mBaseBean.urls.get(0);
                        GlideUtil.setImag(getContext(), jiashizheng2, imJiashi2);
                        imDelateJiashi2.setVisibility(View.VISIBLE);
                        break;
                    case 5:  //行驶证正面
                        xingshizheng1 = mBaseBean.urls.get(0);
                        GlideUtil.setImag(getContext(), xingshizheng1, imXingshi1);
                        imDelateXingshi1.setVisibility(View.VISIBLE);
                        break;
                    case 6:  //行驶证反面
                        xingshizheng2 = mBaseBean.urls.get(0);
                        GlideUtil.setImag(getContext(), xingshizheng2, imXingshi2);
                        imDelateXingshi2.setVisibility(View.VISIBLE);
                        break;
                    case 7:  //年审证明1
                        nianshen1 = mBaseBean.urls.get(0);
                        GlideUtil.setImag(getContext(), nianshen1, imNianshen1);
                        imDelateNianshen1.setVisibility(View.VISIBLE);
                        break;

                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    public void pmsSuccess() {
        // Opens an image-only gallery with a camera tile, 3 columns and exactly one selection.
        // onActivityResult matches the result on the same PictureConfig.CHOOSE_REQUEST code.
        PictureSelector.create(getActivity())
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setMaxSelectNum(1)
                .setMinSelectNum(1)
                .setImageSpanCount(3)
                .isDisplayCamera(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding releases the view references bound in onCreateView.
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        // Title text supplied to the TitleFragment base.
        return "补充过期证件";
    }

}
