/*
 * Lets the user declare extra charges on one order: five amount fields and one photo slot each for
 * gaos, ting and deng. When the view is created, orderId is read from the arguments and any
 * earlier declaration is fetched; that response fills the fields and photos and sets the buttons
 * from its status. Tapping a photo slot stores the slot in imageType, checks the media-read
 * permission and opens a one-image picker. onActivityResult then compresses and uploads the pick,
 * and the upload callback saves the returned URL into the slot imageType names. Submit posts every
 * amount with the stored URLs, and the collection button fetches a pay-code image for a chosen
 * payment method.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.dorrivik.hydriver.R;
import com.dorrivik.hydriver.actlink.NaviRightListener;
import com.dorrivik.hydriver.bean.ResultBean;
import com.dorrivik.hydriver.biz.ActivitySwitcher;
import com.dorrivik.hydriver.http.OkHttpHelper;
import com.dorrivik.hydriver.http.SpotsCallBack;
import com.dorrivik.hydriver.http.Url;
import com.dorrivik.hydriver.imageloader.GlideEngine;
import com.dorrivik.hydriver.ui.fragment.TitleFragment;
import com.dorrivik.hydriver.ui.fragment.dialog.BurenkeDialogFra;
import com.dorrivik.hydriver.ui.fragment.dialog.PayCodeDialogFra;
import com.dorrivik.hydriver.ui.fragment.dialog.ShoukuanPayFra;
import com.dorrivik.hydriver.ui.fragment.system.WebFra;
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

/**
 * The fragment is the click listener for all eight tappable views and also the NaviRightListener,
 * so the title bar's right-hand text opens a web page.
 */
public class ShenbaoFra extends TitleFragment implements View.OnClickListener, NaviRightListener {

    Unbinder unbinder;
    @BindView(R.id.etGaosu)
    EditText etGaosu;
    @BindView(R.id.imGaosu)
    RoundedImageView imGaosu;
    @BindView(R.id.imDelateGaosu)
    ImageView imDelateGaosu;
    @BindView(R.id.etTingche)
    EditText etTingche;
    @BindView(R.id.imTingche)
    RoundedImageView imTingche;
    @BindView(R.id.imDelateTingche)
    ImageView imDelateTingche;
    @BindView(R.id.etBanyun)
    EditText etBanyun;
    @BindView(R.id.etQita)
    EditText etQita;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;
    @BindView(R.id.tvShoukuan)
    TextView tvShoukuan;
    @BindView(R.id.etDenghou)
    EditText etDenghou;
    @BindView(R.id.imDenghou)
    RoundedImageView imDenghou;
    @BindView(R.id.imDelateDenghou)
    ImageView imDelateDenghou;
    /**
     * Read from the fragment arguments in initView and sent with each of the three posts, so the
     * arguments must carry an orderId before the view is created.
     */
    private String orderId;
    /**
     * Names the photo slot the next upload fills: 1 gaos, 2 ting, 3 deng. It is set on the tap,
     * before the picker opens, and read only when the upload returns, so the upload lands in
     * whichever slot was tapped last.
     */
    private int imageType;
    /**
     * Image URL for each photo slot, filled from a load or an upload. Null until set and an empty
     * string after its delete icon is tapped; submit sends either value unchanged.
     */
    private String gaosImgs;
    private String tingImgs;
    private String dengImgs;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Pans the window instead of resizing it when the soft keyboard opens, so the layout keeps
        // its size while the focused field is moved into view.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        rootView = inflater.inflate(R.layout.fra_shenbao, container, false);
        // Binding must come before initView, which uses the bound fields at once.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    @Override
    public String getTitleName() {
        return "申报额外费用";
    }

    /**
     * Wires every tappable view to onClick and then starts the load of any earlier declaration.
     * That load is asynchronous, so its callback can overwrite text the user has already typed.
     */
    public void initView() {
        orderId = getArguments().getString("orderId");
        imGaosu.setOnClickListener(this);
        imTingche.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        imDelateGaosu.setOnClickListener(this);
        imDelateTingche.setOnClickListener(this);
        tvShoukuan.setOnClickListener(this);
        imDenghou.setOnClickListener(this);
        imDelateDenghou.setOnClickListener(this);
        getOrderOtherMoneyInfoList();
    }

    @Override
    public void onClick(View v) {
        // The single permission checked by all three photo slots before the picker opens.
        String[] perms = new String[]{
                Manifest.permission.READ_MEDIA_IMAGES};
        switch (v.getId()) {
            // Each delete branch resets its slot the same way: the URL becomes an empty string,
            // the placeholder image returns and the delete icon hides.
            case R.id.imDelateDenghou:
                dengImgs = "";
                imDenghou.setImageResource(R.mipmap.ic_addimage);
                imDelateDenghou.setVisibility(View.GONE);
                break;
            case R.id.imDelateTingche:
                tingImgs = "";
                imTingche.setImageResource(R.mipmap.ic_addimage);
                imDelateTingche.setVisibility(View.GONE);
                break;
            case R.id.imDelateGaosu:
                gaosImgs = "";
                imGaosu.setImageResource(R.mipmap.ic_addimage);
                imDelateGaosu.setVisibility(View.GONE);
                break;
            case R.id.tvSubmit:
                // At least one of the five amount fields must be non-empty before anything is
                // sent; photos alone do not count.
                if (StringUtil.isEmpty(etGaosu.getText().toString()) &&
                        StringUtil.isEmpty(etTingche.getText().toString()) &&
                        StringUtil.isEmpty(etBanyun.getText().toString()) &&
                        StringUtil.isEmpty(etQita.getText().toString()) &&
                        StringUtil.isEmpty(etDenghou.getText().toString())) {
                    ToastUtil.show("请填写至少一项费用");
                    return;
                }
                orderShenOtherMoney();
                break;


            // Each photo slot records its number first. The picker opens at once if the permission
            // is already granted; otherwise a confirm dialog appears.
            case R.id.imDenghou:
                imageType = 3;
                if (XXPermissions.isGranted(getContext(), perms)) {
                    pmsSuccess();
                } else {
                    // Only the dialog's right button requests the permission, and the picker opens
                    // from onGranted. The left button does nothing.
                    new NormalDialog(getContext(), "使用上传图片功能需要相机、存储权限，是否请求权限？", "取消", "确定", true).setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                        @Override
                        public void OnRightClick() {
                            XXPermissions.with(getContext())
                                    .permission(perms)
                                    .request(new OnPermissionCallback() {

                                        @Override
                                        public void onGranted(List<String> permissions, boolean all) {
                                            pmsSuccess();
                                        }

                                        @Override
                                        public void onDenied(List<String> permissions, boolean never) {
                                            // Runs the interface's default denial handling before
                                            // showing the toast.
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


                break;
            // Same flow as the deng slot above, with slot 1.
            case R.id.imGaosu:
                imageType = 1;
                if (XXPermissions.isGranted(getContext(), perms)) {
                    pmsSuccess();
                } else {
                    new NormalDialog(getContext(), "使用上传图片功能需要相机、存储权限，是否请求权限？", "取消", "确定", true).setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                        @Override
                        public void OnRightClick() {
                            XXPermissions.with(getContext())
                                    .permission(perms)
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
                    }).show();
                }

                break;
            // Same flow again, with slot 2.
            case R.id.imTingche:
                imageType = 2;
                if (XXPermissions.isGranted(getContext(), perms)) {
                    pmsSuccess();
                } else {
                    new NormalDialog(getContext(), "使用上传图片功能需要相机、存储权限，是否请求权限？", "取消", "确定", true).setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                        @Override
                        public void OnRightClick() {
                            XXPermissions.with(getContext())
                                    .permission(perms)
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
                    }).show();
                }

                break;

            // Opens a payment-method chooser. The two known labels map to payType "1" and "2"; any
            // other label does nothing.
            case R.id.tvShoukuan:
                new ShoukuanPayFra().setData(new ShoukuanPayFra.OnButtonClick() {
                    @Override
                    public void onClick(String type) {
                        switch (type) {
                            case "微信":
                                getShenbPayImg("1");
                                break;
                            case "支付宝":
                                getShenbPayImg("2");
                                break;

                        }
                    }
                }).show(getChildFragmentManager(), "");
                break;
        }
    }

    /**
     * Posts orderId and payType and shows the returned img in a PayCodeDialogFra. onError is
     * empty, so a failed request adds nothing here.
     */
    private void getShenbPayImg(String payType) {
        Map<String, Object> params = new HashMap();
        params.put("orderId", orderId);
        params.put("payType", payType);
        OkHttpHelper.getInstance()
                .post_json(getActivity(), Url.getShenbPayImg, params, new SpotsCallBack<ResultBean>(getContext()) {
                    @Override
                    public void onSuccess(Response response, ResultBean result) {
                        new PayCodeDialogFra(getContext(), result.img, true).show();
                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {

                    }
                });
    }

    /**
     * Each amount is sent as raw text, empty for fields left blank, together with each photo
     * slot's stored URL. ban and other have no photo slot and always send empty image strings. The
     * deng image goes under the singular key dengImg, the same name read back in
     * getOrderOtherMoneyInfoList.
     */
    private void orderShenOtherMoney() {
        Map<String, Object> params = new HashMap();
        params.put("orderId", orderId);
        params.put("gaosMoney", etGaosu.getText().toString());
        params.put("gaosImgs", gaosImgs);
        params.put("tingMoney", etTingche.getText().toString());
        params.put("tingImgs", tingImgs);
        params.put("dengMoney", etDenghou.getText().toString());
        params.put("dengImg", dengImgs);
        params.put("banMoney", etBanyun.getText().toString());
        params.put("banImgs", "");
        params.put("otherMoney", etQita.getText().toString());
        params.put("otherImgs", "");
        OkHttpHelper.getInstance()
                .post_json(getActivity(), Url.orderShenOtherMoney, params, new SpotsCallBack<ResultBean>(getContext()) {
                    @Override
                    public void onSuccess(Response response, ResultBean result) {
                        ToastUtil.show(result.msg);
                        act.finish();
                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {

                    }
                });
    }

    /**
     * Restores the form from any declaration already saved for this order.
     */
    private void getOrderOtherMoneyInfoList() {
        Map<String, Object> params = new HashMap();
        params.put("orderId", orderId);
        OkHttpHelper.getInstance()
                .post_json(getActivity(), Url.getOrderOtherMoneyInfoList, params, new SpotsCallBack<ResultBean>(getContext()) {
                    @Override
                    public void onSuccess(Response response, ResultBean result) {
                        // The view may have been destroyed and unbound before the response
                        // arrives; a null bound field means there is nothing left to update.
                        if (etGaosu == null) {
                            return;
                        }
                        // A null result means nothing has been declared yet. The else branch
                        // enables submit and hides the collection button.
                        if (result.result != null) {
                            etGaosu.setText(result.result.gaosMoney);
                            etTingche.setText(result.result.tingMoney);
                            etBanyun.setText(result.result.banMoney);
                            etQita.setText(result.result.otherMoney);
                            etDenghou.setText(result.result.dengMoney);
                            // Only the first image of each list is shown and kept, because each
                            // slot holds one. deng arrives as a single string rather than a list.
                            // The delete icons stay hidden for loaded images.
                            if (!ListUtil.isEmpty(result.result.gaosImgs)) {
                                GlideUtil.setImag(getContext(), result.result.gaosImgs.get(0), imGaosu);
                                gaosImgs = result.result.gaosImgs.get(0);
                            }
                            if (!ListUtil.isEmpty(result.result.tingImgs)) {
                                GlideUtil.setImag(getContext(), result.result.tingImgs.get(0), imTingche);
                                tingImgs = result.result.tingImgs.get(0);
                            }
                            if (!StringUtil.isEmpty(result.result.dengImg)) {
                                GlideUtil.setImag(getContext(), result.result.dengImg, imDenghou);
                                dengImgs = result.result.dengImg;
                            }
                            // Status 1 and 3 leave submit enabled; 4 and 5 disable it. The
                            // collection button hides only for 4. Status 3 also shows a
                            // BurenkeDialogFra with juinfo and a label list built from jutype. Any
                            // other status leaves the buttons as the layout set them.
                            switch (result.result.status) {
                                case "1":
                                    tvSubmit.setText("修改申报");
                                    tvSubmit.setEnabled(true);
                                    tvShoukuan.setVisibility(View.VISIBLE);
                                    break;
                                case "3":
                                    tvSubmit.setText("确认申报");
                                    tvSubmit.setEnabled(true);
                                    String s = "";
                                    // jutype is matched by substring. For example, "1,3" adds the
                                    // labels for codes 1 and 3, in that order, each followed by a
                                    // full-width comma.
                                    if (result.result.jutype.contains("1")) {
                                        s += "高速费，";
                                    }
                                    if (result.result.jutype.contains("2")) {
                                        s += "停车费，";
                                    }
                                    if (result.result.jutype.contains("3")) {
                                        s += "等候费，";
                                    }
                                    if (result.result.jutype.contains("4")) {
                                        s += "其他，";
                                    }
                                    new BurenkeDialogFra().setData(result.result.juinfo, s).show(getChildFragmentManager(), "");
                                    tvShoukuan.setVisibility(View.VISIBLE);
                                    break;
                                case "4":
                                    tvSubmit.setText("货主已支付");
                                    tvSubmit.setEnabled(false);
                                    tvShoukuan.setVisibility(View.GONE);
                                    break;
                                case "5":
                                    tvSubmit.setText("货主已确认");
                                    tvSubmit.setEnabled(false);
                                    tvShoukuan.setVisibility(View.VISIBLE);
                                    break;
                            }
                        } else {
                            tvSubmit.setText("确认申报");
                            tvSubmit.setEnabled(true);
                            tvShoukuan.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {

                    }
                });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 188 matches the request code passed to forResult in pmsSuccess; any other request, and a
        // cancel, is ignored.
        if (requestCode == 188 && resultCode == Activity.RESULT_OK) {
            List<String> list = new ArrayList();
            List<LocalMedia> result = PictureSelector.obtainSelectorList(data);
            // For each picked item, the first non-empty path among real, sandbox and plain path is
            // kept; an item with none is dropped.
            for (int i = 0; i < result.size(); i++) {
                if (!StringUtil.isEmpty(result.get(i).getRealPath())) {
                    list.add(result.get(i).getRealPath());
                } else if (!StringUtil.isEmpty(result.get(i).getSandboxPath())) {
                    list.add(result.get(i).getSandboxPath());
                } else if (!StringUtil.isEmpty(result.get(i).getPath())) {
                    list.add(result.get(i).getPath());
                }
            }
            // Only the first path is checked on disk. The picker is limited to one selection, and
            // if that file is missing nothing is uploaded.
            if (!list.isEmpty() && new File(list.get(0)).exists()) {
                uploadFiles(list);
            }

        }
    }

    /**
     * Compresses the picked files, then posts them under the key "files". On success the first
     * returned URL goes into the slot imageType names, and that slot shows the image and its
     * delete icon.
     */
    private void uploadFiles(List<String> imgList) {
        List<String> fileList = new ArrayList();
        List<File> files = new ArrayList();
        fileList.addAll(imgList);
        try {
            // This compresses synchronously on the calling thread. If it throws, nothing is
            // uploaded.
            files.addAll(Luban.with(getContext()).load(fileList).get());
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtil.show("图片压缩失败");
            return;
        }
        Map<String, List<File>> fileMap = new HashMap();
        // If compression yields no files, the map stays empty and the request is still sent.
        if (!ListUtil.isEmpty(files)) {
            fileMap.put("files", files);
        }
        OkHttpHelper.getInstance().post_file(getContext(), Url.uploadFiles, fileMap, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean result) {
                // An imageType outside 1 to 3, such as its initial 0, stores nothing.
                switch (imageType) {
                    case 1:
                        gaosImgs = result.urls.get(0);
                        GlideUtil.setImag(getContext(), gaosImgs, imGaosu);
                        imDelateGaosu.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        tingImgs = result.urls.get(0);
                        GlideUtil.setImag(getContext(), tingImgs, imTingche);
                        imDelateTingche.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        dengImgs = result.urls.get(0);
                        GlideUtil.setImag(getContext(), dengImgs, imDenghou);
                        imDelateDenghou.setVisibility(View.VISIBLE);
                        break;
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Opens the gallery for exactly one image, with a camera entry and three thumbnails per row.
     * The pick returns with request code 188, which onActivityResult checks.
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
        // Nulls the bound view fields. Network callbacks that arrive later therefore see them as
        // null, which getOrderOtherMoneyInfoList checks before touching the views.
        unbinder.unbind();
    }

    /**
     * Opens WebFra with a title and Url.SFBZ as the page. rightText supplies the same label for
     * the title bar.
     */
    @Override
    public void onRightClicked(View v) {
        Bundle b = new Bundle();
        b.putString("title", "收费标准");
        b.putString("url", Url.SFBZ);
        ActivitySwitcher.startFragment(getContext(), WebFra.class, b);
    }

    @Override
    public String rightText() {
        return "收费标准";
    }

}
