/*
 * Collects photos for one order and submits them to the server. Three photo fields (cheImg,
 * huoImg, benrImg) must be filled, and up to five extra photo URLs may be kept in images. Bundle
 * arguments supply the order id and decide the prepaid label, the single service entry and whether
 * the extra-photo section is visible. Each photo tap sets imageIndex, checks the READ_MEDIA_IMAGES
 * permission (asking through a dialog if it is missing) and opens the picture selector with
 * request code 188. onActivityResult then compresses and uploads the picked files; imageIndex
 * picks the endpoint and which field the returned URL fills. Releasing the slide bar checks the
 * three fields and the order info fetched by getOrderInfoById, then saveXiehuoInfoById posts
 * everything, sends EventBus messages, opens the next order screen and finishes the host activity.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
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
import com.dorrivik.hydriver.adapter.LeibieAdapter;
import com.dorrivik.hydriver.adapter.UpLoadImageAdapter;
import com.dorrivik.hydriver.bean.DataListBean;
import com.dorrivik.hydriver.bean.HuowuClassBean;
import com.dorrivik.hydriver.bean.ResultBean;
import com.dorrivik.hydriver.bean.SendmessageBean;
import com.dorrivik.hydriver.biz.ActivitySwitcher;
import com.dorrivik.hydriver.http.BaseCallback;
import com.dorrivik.hydriver.http.OkHttpHelper;
import com.dorrivik.hydriver.http.SpotsCallBack;
import com.dorrivik.hydriver.http.Url;
import com.dorrivik.hydriver.imageloader.GlideEngine;
import com.dorrivik.hydriver.ui.fragment.TitleFragment;
import com.dorrivik.hydriver.ui.fragment.system.WebFra;
import com.dorrivik.hydriver.utils.GlideUtil;
import com.dorrivik.hydriver.utils.ListUtil;
import com.dorrivik.hydriver.utils.StringUtil;
import com.dorrivik.hydriver.utils.StringUtils;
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

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

import top.zibin.luban.Luban;

/**
 * 卸货中
 */
public class XiehuoFra extends TitleFragment implements View.OnClickListener, NaviRightListener {
    @BindView(R.id.tvState)
    TextView tvState;
    @BindView(R.id.riCheliang)
    RoundedImageView riCheliang;
    @BindView(R.id.riHuowu)
    RoundedImageView riHuowu;
    @BindView(R.id.riBenren)
    RoundedImageView riBenren;
    @BindView(R.id.ryFuwu)
    RecyclerView ryFuwu;
    @BindView(R.id.tvQubie)
    TextView tvQubie;
    @BindView(R.id.tvWufapaizhao)
    TextView tvWufapaizhao;
    @BindView(R.id.imDelateCheliang)
    ImageView imDelateCheliang;
    @BindView(R.id.imDelateHuwu)
    ImageView imDelateHuwu;
    @BindView(R.id.imDelateBenren)
    ImageView imDelateBenren;
    @BindView(R.id.llHuidan)
    LinearLayout llHuidan;
    @BindView(R.id.ryImage)
    RecyclerView ryImage;
    @BindView(R.id.svBt)
    SlideRightViewDragHelper svBt;
    @BindView(R.id.tvChenggong)
    TextView tvChenggong;
    /**
     * Set in onCreateView and released in onDestroyView; the bound views must not be touched after
     * that.
     */
    Unbinder unbinder;
    @BindView(R.id.viHuidan)
    View viHuidan;
    @BindView(R.id.imRight)
    ImageView imRight;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.llRight)
    RelativeLayout llRight;
    /**
     * orderId, banyunType, payStatus, huiType and banyuncate are all read once from the fragment
     * arguments in initView.
     */
    private String orderId;
    private String banyunType;
    private String payStatus;
    private String huiType = "";
    /**
     * Backs ryFuwu; initView rebuilds it to hold at most one entry.
     */
    private List<DataListBean> leibieList = new ArrayList<>();
    private LeibieAdapter leibieAdapter;
    /**
     * Order info from getOrderInfoById; it stays null until that request succeeds, and
     * saveXiehuoInfoById reads bean.result, so the slide handler checks for null before
     * submitting.
     */
    private ResultBean bean;
    private UpLoadImageAdapter upLoadImageAdapter;
    /**
     * URLs of the extra photos already uploaded; pmsSuccess limits each pick to 5 minus this size,
     * so the list grows to at most five through the picker.
     */
    private List<String> images = new ArrayList<>();
    /**
     * Which photo slot the next pick belongs to: 1 cheImg, 2 huoImg, 3 benrImg, 4 images;
     * pmsSuccess and both upload callbacks read it, so it must still hold the slot when the upload
     * answer arrives.
     */
    private int imageIndex;
    /**
     * An empty string in any of these three fields means the slot has no photo, and the slide
     * handler refuses to submit.
     */
    private String cheImg = "";//车图
    private String huoImg = "";//货图
    private String benrImg = "";//本人图
    private String banyuncate = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ADJUST_PAN makes the window pan instead of resizing when the soft keyboard shows.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        rootView = inflater.inflate(R.layout.fra_xiehuo, container, false);
        // Binding must happen before initView, which reads and sets listeners on the bound views.
        unbinder = ButterKnife.bind(this, rootView);

        initView();

        return rootView;
    }

    @Override
    public String getTitleName() {
        return "卸货中";
    }

    public void initView() {
        // getArguments() is used without a null check, so the caller must always pass a bundle.
        orderId = getArguments().getString("orderId");
        banyunType = getArguments().getString("banyunType");
        payStatus = getArguments().getString("payStatus");
        huiType = getArguments().getString("huiType");
        banyuncate = getArguments().getString("banyuncate");
        // A null or empty payStatus gives the same label as "0"; saveXiehuoInfoById routes by the
        // same rule.
        if (!StringUtil.isEmpty(payStatus)) {
            if (payStatus.equals("0")) {
                tvState.setText("订单未预付");
            } else {
                tvState.setText("订单已预付");
            }
        } else {
            tvState.setText("订单未预付");

        }

        // With huiType "1" the extra-photo section is hidden; the slide handler still accepts an
        // empty images list, so submission works without it.
        if (huiType.equals("1")) {
            viHuidan.setVisibility(View.GONE);
            llHuidan.setVisibility(View.GONE);
            ryImage.setVisibility(View.GONE);
        }

        leibieAdapter = new LeibieAdapter(getContext(), leibieList);
        ryFuwu.setLayoutManager(new GridLayoutManager(getContext(), 3));
        ryFuwu.setAdapter(leibieAdapter);

        // Item clicks do nothing, so the single preselected entry cannot be changed here.
        leibieAdapter.setOnItemClickListener(new LeibieAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int pos) {

            }
        });

        // banyunType "1" or "3" adds the "不需要" entry; "2" adds a "需要" entry chosen by banyuncate,
        // with an empty banyuncate treated like "2"; for example banyunType "2" with banyuncate
        // "3" gives "需要（平台定价）". Any other banyunType leaves the list empty, and a banyuncate
        // outside "1"–"3" adds an entry whose title is never set.
        leibieList.clear();
        DataListBean bean = new DataListBean();
        switch (banyunType) {
            case "1":
            case "3":
                bean.title = "不需要";
                bean.isSelect = true;
                leibieList.add(bean);
                break;
            case "2":
                if (StringUtil.isEmpty(banyuncate)) {
                    bean.title = "需要（商议价格）";

                } else {
                    switch (banyuncate) {
                        case "1":
                            bean.title = "需要（货主定价）";
                            break;
                        case "2":
                            bean.title = "需要（商议价格）";
                            break;
                        case "3":
                            bean.title = "需要（平台定价）";
                            break;
                    }
                }
                bean.isSelect = true;
                leibieList.add(bean);
                break;
        }
        leibieAdapter.notifyDataSetChanged();

        // The same images list is shared with the adapter, so later changes only need
        // notifyDataSetChanged.
        upLoadImageAdapter = new UpLoadImageAdapter(mContext, images, 5, 72);
        ryImage.setLayoutManager(new GridLayoutManager(mContext, 3));
        ryImage.setAdapter(upLoadImageAdapter);

        upLoadImageAdapter.setOnItemClickListener(new UpLoadImageAdapter.OnItemClickListener() {
            @Override
            public void OnDeleteClick(int pos) {
                // Removing shifts the later URLs down one position, so the adapter is refreshed in
                // full rather than per item.
                images.remove(pos);
                upLoadImageAdapter.notifyDataSetChanged();
            }

            @Override
            public void OnAddClick() {
                // Set before the picker opens so that uploadFiles later appends the results to
                // images.
                imageIndex = 4;
                // The dialog text mentions camera and storage, but only READ_MEDIA_IMAGES is
                // checked and requested.
                final String[] perms = new String[]{"android.permission.READ_MEDIA_IMAGES"};
                if (XXPermissions.isGranted(getContext(), perms)) {
                    pmsSuccess();
                } else {
                    new NormalDialog(getContext(), "使用上传图片功能需要相机、存储权限，是否请求权限？", "取消", "确定", true).setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                        @Override
                        public void OnLeftClick() {

                        }

                        @Override
                        public void OnRightClick() {
                            XXPermissions.with(getContext())
                                    .permission(perms)
                                    .request(new OnPermissionCallback() {
                                        @Override
                                        public void onGranted(List<String> granted, boolean all) {
                                            // Runs only after the runtime grant, so the picker
                                            // opens without the user tapping the add slot again.
                                            pmsSuccess();
                                        }

                                        @Override
                                        public void onDenied(List<String> denied, boolean never) {
                                            // The interface's default onDenied runs first, then a
                                            // toast tells the user the request was refused.
                                            OnPermissionCallback.super.onDenied(denied, never);
                                            ToastUtil.show("权限被拒绝");
                                        }
                                    });
                        }
                    }).show();
                }
            }
        });
        // All image slots, delete icons and text links below go through onClick, which tells them
        // apart by view id.
        llRight.setOnClickListener(this);
        riCheliang.setOnClickListener(this);
        riHuowu.setOnClickListener(this);
        riBenren.setOnClickListener(this);
        imDelateCheliang.setOnClickListener(this);
        imDelateHuwu.setOnClickListener(this);
        imDelateBenren.setOnClickListener(this);
        tvQubie.setOnClickListener(this);
        tvWufapaizhao.setOnClickListener(this);
        llRight.setOnClickListener(this);
        // Release runs the whole submit check; every early return calls Refresh so the slider goes
        // back and the user can slide again.
        svBt.setOnReleasedListener(new SlideRightViewDragHelper.OnReleasedListener() {
            @Override
            public void onReleased(View view) {
                if (StringUtil.isEmpty(cheImg)) {
                    ToastUtil.show("请上传车辆照片");
                    svBt.Refresh();
                    return;
                }
                if (StringUtil.isEmpty(huoImg)) {
                    ToastUtil.show("请上传货物照片");
                    svBt.Refresh();
                    return;
                }
                if (StringUtil.isEmpty(benrImg)) {
                    ToastUtil.show("请上传本人照片");
                    svBt.Refresh();
                    return;
                }
                // Joins the extra URLs with a trailing pipe; for ["a","b"] this builds "a|b|", and
                // the substring below trims it to "a|b". An empty list gives "", which is sent as
                // "".
                String huiImg = "";
                for (int i = 0; i < images.size(); i++) {
                    huiImg += images.get(i) + "|";
                }
                // If the order info has not arrived yet, the request is repeated and the slider
                // reset; the user has to slide again once it succeeds.
                if (XiehuoFra.this.bean == null) {
                    getOrderInfoById();
                    svBt.Refresh();
                    return;
                }
                // isFan "0" submits at once; any other value first shows a confirmation dialog and
                // submits only on its right button.
                if (XiehuoFra.this.bean.result.isFan.equals("0")) {
                    if (StringUtil.isEmpty(huiImg)) {
                        saveXiehuoInfoById("");
                    } else {
                        saveXiehuoInfoById(huiImg.substring(0, huiImg.length() - 1));
                    }
                } else {
                    // Copied into a final local because the anonymous dialog listener can only
                    // capture effectively final variables.
                    String finalHuiImg = huiImg;
                    new NormalDialog(getContext(), "此单为返程订单！请注意与客户确认返程时间！", "暂未完成", "我已确认完成", true).setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                        @Override
                        public void OnLeftClick() {
                            // Choosing the left button resets the slider without submitting.
                            svBt.Refresh();
                        }

                        @Override
                        public void OnRightClick() {
                            if (StringUtil.isEmpty(finalHuiImg)) {
                                saveXiehuoInfoById("");
                            } else {
                                saveXiehuoInfoById(finalHuiImg.substring(0, finalHuiImg.length() - 1));
                            }
                        }
                    }).show();
                }
            }
        });

        // Runs last, after every view and listener is ready, so bean is usually set before the
        // user can finish filling the photos.
        getOrderInfoById();
    }


    @Override
    public void onClick(View v) {
        // The permission array and bundle are built on every click, but only the image slots use
        // perms and only tvQubie uses the bundle.
        final String[] perms = new String[]{"android.permission.READ_MEDIA_IMAGES"};
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.tvQubie:
                bundle.putString("title", "搬运服务搭把手的区别");
                // Opens a web page in WebFra, passing the title and Url.DBS through the bundle
                // keys it reads.
                bundle.putString("url", Url.DBS);
                ActivitySwitcher.startFragment(mContext, WebFra.class, bundle);
                break;
            case R.id.imDelateCheliang://删除车辆图片
                // Clearing the field to "" makes the slide check fail again until a new photo is
                // uploaded.
                cheImg = "";
                riCheliang.setImageResource(R.mipmap.ic_addimage);
                imDelateCheliang.setVisibility(View.GONE);
                break;
            case R.id.imDelateHuwu://删除货物图片
                huoImg = "";
                riHuowu.setImageResource(R.mipmap.ic_addimage);
                imDelateHuwu.setVisibility(View.GONE);
                break;
            case R.id.imDelateBenren://删除本人图片
                benrImg = "";
                riBenren.setImageResource(R.mipmap.ic_addimage);
                imDelateBenren.setVisibility(View.GONE);
                break;
            // Each image slot sets its own imageIndex, then either opens the picker straight away
            // or asks for permission first, in the same steps as the extra-photo add button.
            case R.id.riCheliang:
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
                            XXPermissions.with(getContext())
                                    .permission(perms)
                                    .request(new OnPermissionCallback() {
                                        @Override
                                        public void onGranted(List<String> granted, boolean all) {
                                            pmsSuccess();
                                        }

                                        @Override
                                        public void onDenied(List<String> denied, boolean never) {
                                            OnPermissionCallback.super.onDenied(denied, never);
                                            ToastUtil.show("权限被拒绝");
                                        }
                                    });
                        }
                    }).show();
                }

                break;
            case R.id.riHuowu:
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
                            XXPermissions.with(getContext())
                                    .permission(perms)
                                    .request(new OnPermissionCallback() {
                                        @Override
                                        public void onGranted(List<String> granted, boolean all) {
                                            pmsSuccess();
                                        }

                                        @Override
                                        public void onDenied(List<String> denied, boolean never) {
                                            OnPermissionCallback.super.onDenied(denied, never);
                                            ToastUtil.show("权限被拒绝");
                                        }
                                    });
                        }
                    }).show();
                }
                break;
            case R.id.riBenren:
                imageIndex = 3;
                if (XXPermissions.isGranted(getContext(), perms)) {
                    pmsSuccess();
                } else {
                    new NormalDialog(getContext(), "使用上传图片功能需要相机、存储权限，是否请求权限？", "取消", "确定", true).setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                        @Override
                        public void OnLeftClick() {

                        }

                        @Override
                        public void OnRightClick() {
                            XXPermissions.with(getContext())
                                    .permission(perms)
                                    .request(new OnPermissionCallback() {
                                        @Override
                                        public void onGranted(List<String> granted, boolean all) {
                                            pmsSuccess();
                                        }

                                        @Override
                                        public void onDenied(List<String> denied, boolean never) {
                                            OnPermissionCallback.super.onDenied(denied, never);
                                            ToastUtil.show("权限被拒绝");
                                        }
                                    });
                        }
                    }).show();
                }
                break;
            case R.id.tvWufapaizhao:
                // Only shows a toast; it does not open settings or request a permission.
                ToastUtil.show("请检查拍照权限");
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only code 188 with RESULT_OK is handled; a cancelled picker or any other request is
        // ignored.
        super.onActivityResult(requestCode, resultCode, data);
        // 188: request code used when opening the picture selector
        if (requestCode == 188
                && resultCode == Activity.RESULT_OK) {
            // For each picked item the real path is preferred, then the sandbox path, then the
            // plain path; an item with all three empty is skipped.
            List<String> resourceList = new ArrayList<>();
            List<LocalMedia> resultList = PictureSelector.obtainSelectorList(data);
            for (int i = 0; i < resultList.size(); i++) {
                if (!StringUtil.isEmpty(resultList.get(i).getRealPath())) {
                    resourceList.add(resultList.get(i).getRealPath());
                } else if (!StringUtil.isEmpty(resultList.get(i).getSandboxPath())) {
                    resourceList.add(resultList.get(i).getSandboxPath());
                } else if (!StringUtil.isEmpty(resultList.get(i).getPath())) {
                    resourceList.add(resultList.get(i).getPath());
                }
            }

            // Only the first path's file is checked for existence; if that check fails, nothing is
            // uploaded.
            if (!resourceList.isEmpty() && new File(resourceList.get(0)).exists()) {
                uploadFiles(resourceList);
            }
        }
    }

    /**
     * Expects bean to be non-null, because the success callback reads bean.result; the slide
     * handler ensures this before calling.
     */
    private void saveXiehuoInfoById(String huiImg) {
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        map.put("cheImg", cheImg);
        map.put("huoImg", huoImg);
        map.put("benrImg", benrImg);
        map.put("huiImg", huiImg);
        OkHttpHelper.getInstance().post_json(getActivity(), Url.saveXiehuoInfoById, map, new SpotsCallBack<HuowuClassBean>(getContext()) {
            @Override
            public void onSuccess(Response response, HuowuClassBean result) {
                // First EventBus message: a "语音提示" event with content "3", for whichever
                // subscriber listens for it.
                SendmessageBean sendmessageBean = new SendmessageBean();
                sendmessageBean.type = "语音提示";
                sendmessageBean.content = "3";
                EventBus.getDefault().post(sendmessageBean);

                Bundle bundle = new Bundle();
                bundle.putString("orderId", orderId);
                // Same payStatus rule as the label in initView: null, empty or "0" opens
                // OrderPayDetailFra, any other value opens OrderDetailOkFra, each with the order
                // id.
                if (!StringUtil.isEmpty(payStatus)) {
                    if (payStatus.equals("0")) {
                        ActivitySwitcher.startFragment(getActivity(), OrderPayDetailFra.class, bundle);
                    } else {
                        ActivitySwitcher.startFragment(getActivity(), OrderDetailOkFra.class, bundle);
                    }
                } else {
                    ActivitySwitcher.startFragment(getActivity(), OrderPayDetailFra.class, bundle);
                }
                // When both sid and tid are non-empty, they are parsed to long values and sent
                // with the raw trid in a second "断开上报" event; if either is empty, this event is
                // skipped.
                if (StringUtils.isNotEmpty(bean.result.sid) && StringUtils.isNotEmpty(bean.result.tid)) {
                    long sid = Long.parseLong(bean.result.sid);
                    long tid = Long.parseLong(bean.result.tid);
                    Long.parseLong(bean.result.trid);
                    SendmessageBean sendmessageBean2 = new SendmessageBean();
                    sendmessageBean2.type = "断开上报";
                    sendmessageBean2.serviceId = sid;
                    sendmessageBean2.terminalId = tid;
                    sendmessageBean2.trid = bean.result.trid;
                    EventBus.getDefault().post(sendmessageBean2);
                }

                // The next screen is started before the host activity finishes, so the user lands
                // on the order result screen.
                act.finish();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // The response may come back after onDestroyView has unbound the views, hence the
                // null check before resetting the slider.
                if (svBt != null) {
                    svBt.Refresh();
                }
            }
        });
    }

    /**
     * Uses a plain BaseCallback, so there is no progress dialog and errors are silent; only
     * onSuccess stores the result into bean.
     */
    private void getOrderInfoById() {
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        OkHttpHelper.getInstance().post_json(getActivity(), Url.getOrderInfoById, map, new BaseCallback<ResultBean>() {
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
                bean = result;
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }


    /**
     * cheImg is set only when this second request succeeds, so slot 1 needs both the upload and
     * this call to succeed; on error cheImg and the image view stay as they were.
     */
    private void getPlateNoByImg(String img) {
        Map<String, Object> map = new HashMap<>();
        map.put("img", img);
        OkHttpHelper.getInstance().post_json(getActivity(), Url.getPlateNoByImg, map, new SpotsCallBack<HuowuClassBean>(getContext()) {
            @Override
            public void onSuccess(Response response, HuowuClassBean result) {
                cheImg = img;
                GlideUtil.setImag(getContext(), cheImg, riCheliang);
                imDelateCheliang.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }


    /**
     * Compresses the picked files, then posts them to the endpoint chosen by imageIndex; the
     * result callback fills the matching field.
     */
    private void uploadFiles(List<String> resourceList) {
        List<String> originalList = new ArrayList<>();
        List<File> files = new ArrayList<>();
        originalList.addAll(resourceList);
        try {
            // Luban compresses the picked images first; if it throws, the request is not sent.
            files.addAll(Luban.with(getContext()).load(originalList).get());
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtil.show("图片压缩失败");
            return;
        }
        // Slot 1 sends the files under the key "file" to uploadBdFile; slots 2–4 send them under
        // "files" to uploadFiles. An imageIndex outside 1–4 leaves url as "".
        Map<String, List<File>> map = new HashMap<>();
        String url = "";
        switch (imageIndex) {
            case 1://车辆
                if (!ListUtil.isEmpty(files))
                    map.put("file", files);
                url = Url.uploadBdFile;

                break;
            case 2://货物
            case 3://本人
            case 4://回执
                if (!ListUtil.isEmpty(files))
                    map.put("files", files);
                url = Url.uploadFiles;
                break;
        }

        OkHttpHelper.getInstance().post_file(getContext(), url, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean result) {
                // imageIndex is read when the response arrives, so the answer is applied to
                // whatever slot it names at that moment.
                switch (imageIndex) {
                    case 1://车辆
                        // Slot 1 reads the single result.url and passes it on to getPlateNoByImg;
                        // slots 2 and 3 take the first entry of result.urls.
                        getPlateNoByImg(result.url);
                        break;
                    case 2://货物
                        huoImg = result.urls.get(0);
                        GlideUtil.setImag(getContext(), huoImg, riHuowu);
                        imDelateHuwu.setVisibility(View.VISIBLE);
                        break;
                    case 3://本人
                        benrImg = result.urls.get(0);
                        GlideUtil.setImag(getContext(), benrImg, riBenren);
                        imDelateBenren.setVisibility(View.VISIBLE);
                        break;
                    case 4://回执
                        // Every returned URL is appended, so picking two photos with three already
                        // present fills the list to five.
                        images.addAll(result.urls);
                        upLoadImageAdapter.notifyDataSetChanged();
                        break;
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Opens the image picker sized for the current slot: one photo for slots 1–3, and 5 minus the
     * current count for slot 4, so with three extra photos already present only two more can be
     * picked.
     */
    public void pmsSuccess() {
        int maxSelect = 1;
        switch (imageIndex) {
            case 1://车辆
            case 2://货物
            case 3://本人
                maxSelect = 1;
                break;
            case 4://回执
                maxSelect = 5 - images.size();

                break;
        }

        // The 188 passed to forResult must match the request code checked in onActivityResult, or
        // the picked images are never uploaded.
        PictureSelector.create(getActivity())
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setMaxSelectNum(maxSelect)
                .setMinSelectNum(1)
                .setImageSpanCount(3)
                .isDisplayCamera(true)
                .forResult(188);


    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView.
        unbinder.unbind();
    }

    @Override
    public String rightText() {
        return "订单详情";
    }

    /**
     * The right title button finishes the host activity without submitting anything.
     */
    @Override
    public void onRightClicked(View v) {
        act.finish();
    }
}
