/*
 * Runs the loading step of an order: the driver picks cargo categories fetched from the server,
 * chooses whether someone rides along, attaches a cargo photo, a vehicle photo and up to three
 * extra cargo photos, then slides a button to submit. Every photo slot follows the same chain. The
 * tap sets imageIndex, the permission check leads to pmsSuccess, which opens the gallery with
 * request code 188. onActivityResult collects the picked paths and uploadFiles compresses and
 * posts them. The upload callback stores the returned URL according to imageIndex. The slide
 * release validates the shared fields huoImg, cheImg, images and both lists before
 * saveZhuangInfoById posts them.
 */
package com.dorrivik.hydriver.ui.fragment.fra;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.dorrivik.hydriver.adapter.GencheAdapter;
import com.dorrivik.hydriver.adapter.LeibieAdapter;
import com.dorrivik.hydriver.adapter.UpLoadImageAdapter;
import com.dorrivik.hydriver.bean.DataListBean;
import com.dorrivik.hydriver.bean.HuowuClassBean;
import com.dorrivik.hydriver.bean.ResultBean;
import com.dorrivik.hydriver.bean.SendmessageBean;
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
import com.dorrivik.hydriver.view.SlideRightViewDragHelper;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

import top.zibin.luban.Luban;

/**
 * Also serves as the title-bar listener: rightText and getTitleName supply the labels, and
 * onRightClicked handles the right action.
 */
public class ZhuanghuoFra extends TitleFragment implements View.OnClickListener, NaviRightListener {
    @BindView(R.id.ryHuowu)
    RecyclerView ryHuowu;
    @BindView(R.id.ryGenche)
    RecyclerView ryGenche;
    @BindView(R.id.ryImage)
    RecyclerView ryImage;
    @BindView(R.id.imRight)
    ImageView imRight;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.llRight)
    RelativeLayout llRight;
    @BindView(R.id.riHuowu)
    RoundedImageView riHuowu;
    @BindView(R.id.imDelateHuwu)
    ImageView imDelateHuwu;
    @BindView(R.id.riCheliang)
    RoundedImageView riCheliang;
    @BindView(R.id.imDelateCheliang)
    ImageView imDelateCheliang;
    @BindView(R.id.svBt)
    SlideRightViewDragHelper svBt;


    Unbinder unbinder;


    private LeibieAdapter leibieAdapter;
    /**
     * Cargo categories, replaced wholesale by getHhuoCateList; several may be selected at once.
     */
    private List<DataListBean> leibieList = new ArrayList<>();
    private GencheAdapter gencheAdapter;
    /**
     * Always holds the two ride-along options built in initView; the position plus one of the
     * selected entry becomes genType.
     */
    private List<DataListBean> gencheList = new ArrayList<>();
    private UpLoadImageAdapter upLoadImageAdapter;
    /**
     * Uploaded URLs of the extra cargo photos; pmsSuccess limits new picks to 3 minus the current
     * count.
     */
    private List<String> images = new ArrayList<>();
    /**
     * Read from the fragment arguments and sent with the final submission.
     */
    private String orderId;
    private String type;

    //1货物 2车辆 3货物
    private int imageIndex;
    /**
     * URL of the uploaded main cargo photo; an empty string means none, and submission is refused
     * while it stays empty.
     */
    private String huoImg = "";
    /**
     * URL of the vehicle photo, set only after getPlateNoByImg succeeds; an empty string blocks
     * submission.
     */
    private String cheImg = "";

    @BindView(R.id.tvChenggong)
    TextView tvChenggong;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Pan rather than resize the window when the soft keyboard opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        rootView = inflater.inflate(R.layout.fra_zhuanghuo, container, false);


        // Binding must come before initView, because initView uses the bound views; onDestroyView
        // releases this binder.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    public void initView() {
        // The arguments must carry "type", or the equals call below throws on null.
        orderId = getArguments().getString("orderId");
        type = getArguments().getString("type");
        // Only "1" gives the label that sends the driver on to a waypoint; any other value gives
        // the unloading-place label.
        if (type.equals("1")) {
            tvRight.setText("装货完成前往途经点");
        } else {
            tvRight.setText("装货完成前往卸货地");
        }
        leibieAdapter = new LeibieAdapter(getContext(), leibieList);
        ryHuowu.setLayoutManager(new GridLayoutManager(getContext(), 4));
        ryHuowu.setAdapter(leibieAdapter);
        leibieAdapter.setOnItemClickListener(new LeibieAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int pos) {
                // Multi-select: each tap flips just the tapped category.
                leibieList.get(pos).isSelect = !leibieList.get(pos).isSelect;
                leibieAdapter.notifyDataSetChanged();
            }
        });
        gencheAdapter = new GencheAdapter(getContext(), gencheList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        ryGenche.setLayoutManager(linearLayoutManager);
        ryGenche.setAdapter(gencheAdapter);
        gencheAdapter.setOnItemClickListener(new GencheAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int pos) {
                // Single-select: clear every entry, then mark the tapped one, so exactly one
                // option stays selected.
                for (int i = 0; i < gencheList.size(); i++) {
                    gencheList.get(i).isSelect = false;
                }
                gencheList.get(pos).isSelect = true;
                gencheAdapter.notifyDataSetChanged();
            }
        });

        // Position 0 starts selected, so genType is "1" unless the driver taps the second option.
        gencheList.clear();
        for (int i = 0; i < 2; i++) {
            DataListBean dataListBean = new DataListBean();
            if (i == 0) {
                dataListBean.title = "没有人跟车";
                dataListBean.isSelect = true;
            } else if (i == 1) {
                dataListBean.title = "1人跟车";
                dataListBean.isSelect = false;
            }
            gencheList.add(dataListBean);
        }
        gencheAdapter.notifyDataSetChanged();

        //货物照片
        upLoadImageAdapter = new UpLoadImageAdapter(mContext, images, 3, 72);
        // Extra cargo photos are shown in a three-column grid.
        ryImage.setLayoutManager(new GridLayoutManager(mContext, 3));
        ryImage.setAdapter(upLoadImageAdapter);
        upLoadImageAdapter.setOnItemClickListener(new UpLoadImageAdapter.OnItemClickListener() {
            @Override
            public void OnDeleteClick(int pos) {
                // Removing a URL frees a slot, so the next pick may choose more images.
                images.remove(pos);
                upLoadImageAdapter.notifyDataSetChanged();
            }

            @Override
            public void OnAddClick() {
                // Index 3 routes the upload result into the images list instead of a single slot.
                imageIndex = 3;
                String[] perms = {"android.permission.READ_MEDIA_IMAGES"};
                // With the permission already granted the gallery opens at once; otherwise a
                // confirm dialog comes first, and only its right button requests the permission.
                if (XXPermissions.isGranted(getContext(), perms)) {
                    pmsSuccess();
                } else {
                    new NormalDialog(getContext(), "使用上传图片功能需要相机、存储权限，是否请求权限？", "取消", "确定", true).setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                        @Override
                        public void OnLeftClick() {

                        }

                        @Override
                        public void OnRightClick() {
                            XXPermissions.with(getContext()).permission(perms).request(new OnPermissionCallback() {
                                @Override
                                public void onGranted(List<String> permissions, boolean allGranted) {
                                    pmsSuccess();
                                }

                                @Override
                                public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                                    OnPermissionCallback.super.onDenied(permissions, doNotAskAgain);
                                    ToastUtil.show("权限被拒绝");
                                }
                            });
                        }
                    }).show();
                }
            }
        });

        svBt.setOnReleasedListener(new SlideRightViewDragHelper.OnReleasedListener() {
            @Override
            public void onReleased(View releasedChild) {
                // Joins the selected titles, each followed by "|". Selecting A and B gives "A|B|";
                // the trailing separator is kept here.
                String zhuanghInfo = "";
                for (int i = 0; i < leibieList.size(); i++) {
                    if (leibieList.get(i).isSelect) {
                        zhuanghInfo = zhuanghInfo + leibieList.get(i).title + "|";
                    }
                }
                // Each failed check calls Refresh to reset the slider, so the driver can slide
                // again after fixing the input.
                if (StringUtil.isEmpty(zhuanghInfo)) {
                    svBt.Refresh();
                    ToastUtil.show("请选择货运类别");
                    return;
                }

                // Takes the last selected position plus one. With the single-select list this
                // gives "1" for no rider and "2" for one rider.
                String genType = "1";
                for (int i = 0; i < gencheList.size(); i++) {
                    if (gencheList.get(i).isSelect) {
                        genType = String.valueOf(i + 1);
                    }
                }
                // Checks run in order: categories, then cargo photo, then vehicle photo; the first
                // failure stops the submission.
                if (StringUtil.isEmpty(huoImg)) {
                    svBt.Refresh();
                    ToastUtil.show("请上传货物照片");
                    return;
                }
                if (StringUtil.isEmpty(cheImg)) {
                    svBt.Refresh();
                    ToastUtil.show("请上传车辆照片");
                    return;
                }
                String huoImgs = "";
                // Joins the extra URLs with "|" and then drops the final separator. For ["a","b"]
                // this builds "a|b|", which is sent as "a|b".
                for (int i = 0; i < images.size(); i++) {
                    huoImgs = huoImgs + images.get(i) + "|";
                }

                // An empty string here means no extra photos were added; it is sent as is.
                if (StringUtil.isEmpty(huoImgs)) {
                    saveZhuangInfoById(zhuanghInfo, genType, "");
                } else {
                    saveZhuangInfoById(zhuanghInfo, genType, huoImgs.substring(0, huoImgs.length() - 1));
                }
            }
        });

        riHuowu.setOnClickListener(this);
        riCheliang.setOnClickListener(this);
        imDelateHuwu.setOnClickListener(this);
        imDelateCheliang.setOnClickListener(this);
        llRight.setOnClickListener(this);

        // Categories are requested last, once leibieAdapter exists to show them.
        getHhuoCateList();
    }

    @Override
    public void onClick(View v) {
        // The same permission is checked for both single-image slots handled below.
        String[] perms = {"android.permission.READ_MEDIA_IMAGES"};
        switch (v.getId()) {
            // Clearing the vehicle slot empties cheImg, so submission is blocked until a new
            // vehicle photo succeeds.
            case R.id.imDelateCheliang:
                cheImg = "";
                riCheliang.setImageResource(R.mipmap.ic_addimage);
                imDelateCheliang.setVisibility(View.GONE);
                break;
            case R.id.imDelateHuwu:
                huoImg = "";
                riHuowu.setImageResource(R.mipmap.ic_addimage);
                imDelateHuwu.setVisibility(View.GONE);
                break;
            case R.id.riCheliang:
                // Index 2 sends the upload to the other endpoint and then on to the plate lookup.
                imageIndex = 2;
                if (XXPermissions.isGranted(getContext(), perms)) {
                    pmsSuccess();
                } else {
                    new NormalDialog(getContext(), "使用上传图片功能需要相机、存储权限，是否请求权限？", "取消", "确定", true).setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                        @Override
                        public void OnLeftClick() {

                        }

                        @Override
                        public void OnRightClick() {
                            XXPermissions.with(getContext()).permission(perms).request(new OnPermissionCallback() {
                                @Override
                                public void onGranted(List<String> permissions, boolean allGranted) {
                                    pmsSuccess();
                                }

                                @Override
                                public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                                    OnPermissionCallback.super.onDenied(permissions, doNotAskAgain);
                                    ToastUtil.show("权限被拒绝");
                                }
                            });
                        }
                    }).show();
                }
                break;
            case R.id.riHuowu:
                // Index 1 stores the first uploaded URL as huoImg.
                imageIndex = 1;
                if (XXPermissions.isGranted(getContext(), perms)) {
                    pmsSuccess();
                } else {
                    new NormalDialog(getContext(), "使用上传图片功能需要相机、存储权限，是否请求权限？", "取消", "确定", true).setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                        @Override
                        public void OnLeftClick() {

                        }

                        @Override
                        public void OnRightClick() {
                            XXPermissions.with(getContext()).permission(perms).request(new OnPermissionCallback() {
                                @Override
                                public void onGranted(List<String> permissions, boolean allGranted) {
                                    pmsSuccess();
                                }

                                @Override
                                public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                                    OnPermissionCallback.super.onDenied(permissions, doNotAskAgain);
                                    ToastUtil.show("权限被拒绝");
                                }
                            });
                        }
                    }).show();
                }
                break;
        }
    }

    /**
     * Sends the arguments together with the huoImg and cheImg fields as one JSON post.
     */
    private void saveZhuangInfoById(String zhuanghInfo, String genType, String huoImgs) {
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("zhuanghInfo", zhuanghInfo);
        params.put("genType", genType);
        params.put("huoImg", huoImg);
        params.put("cheImg", cheImg);
        params.put("huoImgs", huoImgs);

        OkHttpHelper.getInstance().post_json(getActivity(), Url.saveZhuangInfoById, params, new SpotsCallBack<HuowuClassBean>(getContext()) {
            @Override
            public void onSuccess(Response response, HuowuClassBean t) {
                // On success it posts an EventBus message with type "语音提示" and content "2", shows
                // the server message and closes the screen.
                SendmessageBean sendmessageBean = new SendmessageBean();
                sendmessageBean.type = "语音提示";
                sendmessageBean.content = "2";
                EventBus.getDefault().post(sendmessageBean);

                ToastUtil.show(t.msg);
                act.finishSelf();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // The response can arrive after onDestroyView has unbound the views and set svBt
                // to null, hence the check.
                if (svBt != null) {
                    svBt.Refresh();
                }
            }
        });
    }

    /**
     * 货物类别
     */
    private void getHhuoCateList() {
        HashMap<String, Object> params = new HashMap<>();

        OkHttpHelper.getInstance().post_json(getActivity(), Url.getHhuoCateList, params, new SpotsCallBack<HuowuClassBean>(getContext()) {
            @Override
            public void onSuccess(Response response, HuowuClassBean t) {
                // Rebuilds the list with every category unselected, so earlier selections do not
                // survive a reload.
                leibieList.clear();
                for (int i = 0; i < t.dataList.size(); i++) {
                    DataListBean dataListBean = new DataListBean();
                    dataListBean.title = t.dataList.get(i);
                    dataListBean.isSelect = false;
                    leibieList.add(dataListBean);
                }
                leibieAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * 根据车辆照片获取车辆信息
     * <p>
     * img 车辆照片
     */
    private void getPlateNoByImg(String zhuangImg) {
        // The response body is not read; a successful call alone is what makes the uploaded image
        // the vehicle photo.
        Map<String, Object> params = new HashMap<>();
        params.put("img", zhuangImg);


        OkHttpHelper.getInstance().post_json(getActivity(), Url.getPlateNoByImg, params, new SpotsCallBack<HuowuClassBean>(getContext()) {
            @Override
            public void onSuccess(Response response, HuowuClassBean t) {
                cheImg = zhuangImg;
                GlideUtil.setImag(getContext(), cheImg, riCheliang);
                imDelateCheliang.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 结果回调
        if (requestCode == 188 && resultCode == Activity.RESULT_OK) {
            ArrayList<String> imagePaths = new ArrayList<>();
            List<LocalMedia> result = PictureSelector.obtainSelectorList(data);
            // For each item it takes the real path first, then the sandbox path, then the plain
            // path; items with all three empty are skipped.
            for (int i = 0; i < result.size(); i++) {
                if (!StringUtil.isEmpty(result.get(i).getRealPath())) {//原图path
                    imagePaths.add(result.get(i).getRealPath());
                } else if (!StringUtil.isEmpty(result.get(i).getSandboxPath())) {
                    imagePaths.add(result.get(i).getSandboxPath());
                } else if (!StringUtil.isEmpty(result.get(i).getPath())) {
                    imagePaths.add(result.get(i).getPath());
                }
            }
            if (!imagePaths.isEmpty()) {
                // Only the first path is checked for existence before the whole list is uploaded.
                if (new File(imagePaths.get(0)).exists()) {
                    uploadFiles(imagePaths);
                }
            }

        }
    }



    /**
     * 图片压缩、上传
     */
    private void uploadFiles(List<String> imagePaths) {
        // The compression result is collected into files, which the request below sends.
        List<String> fileLists = new ArrayList<>();
        fileLists.addAll(imagePaths);
        List<File> files = new ArrayList<>();
        try {
            // Luban's get() compresses on the calling thread. If it throws, the user is told and
            // no request is sent.
            files.addAll(Luban.with(getContext()).load(fileLists).get());
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtil.show("图片压缩失败");
            return;
        }
        Map<String, List<File>> fileListMap = new HashMap<>();

        String url = "";
        // Index 2 posts to uploadBdFile under the form field "file"; indexes 1, 3, 4 and 5 post to
        // uploadFiles under "files". Any other value leaves the URL empty.
        switch (imageIndex) {
            case 1:
            case 3:
            case 4:
            case 5:
                url = Url.uploadFiles;
                // With no compressed files the map stays empty but the request is still sent.
                if (!ListUtil.isEmpty(files)) {
                    fileListMap.put("files", files);
                }
                break;
            case 2:
                url = Url.uploadBdFile;
                if (!ListUtil.isEmpty(files)) {
                    fileListMap.put("file", files);
                }
                break;
        }
        OkHttpHelper.getInstance().post_file(getContext(), url, fileListMap, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean t) {
                // imageIndex is read when the response arrives, not when the request was sent.
                switch (imageIndex) {
                    case 1:
                        // Only the first returned URL is kept, since this slot holds one image.
                        huoImg = t.urls.get(0);
                        GlideUtil.setImag(getContext(), huoImg, riHuowu);
                        imDelateHuwu.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        // This endpoint's response carries a single url field, which is passed on
                        // to the plate lookup.
                        getPlateNoByImg(t.url);
                        break;
                    case 3:
                        // Every returned URL is appended after the existing ones.
                        images.addAll(t.urls);
                        upLoadImageAdapter.notifyDataSetChanged();
                        break;
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    public void pmsSuccess() {
        // Defaults to 1 for the single slots. For index 3 with one extra photo already added, 3 -
        // 1 = 2 more may be picked.
        int maxNum = 1;
        switch (imageIndex) {
            case 1:
            case 2:
                maxNum = 1;
                break;
            case 3:
                maxNum = 3 - images.size();
                break;
        }
        // Opens the image gallery with a camera tile and three columns, requiring at least one
        // pick; the choice comes back through onActivityResult with code 188.
        PictureSelector.create(getActivity())
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎
                .setMaxSelectNum(maxNum)// 最大图片选择数
                .setMinSelectNum(1)
                .setImageSpanCount(3)
                .isDisplayCamera(true)
                .forResult(188);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings, which clears the view fields, so late callbacks must
        // not touch views without a check.
        unbinder.unbind();
    }

    @Override
    public String rightText() {
        // Label for the right-hand action in the title bar.
        return "订单详情";
    }

    @Override
    public void onRightClicked(View v) {
        // Right action of the title bar.
        act.finish();
    }

    @Override
    public String getTitleName() {
        return "装货中";
    }
}
