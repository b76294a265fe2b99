/*
 * Drives the loading and unloading step of one driver order, chosen by a two-tab strip: the
 * loading form takes cargo categories, a cargo photo, a vehicle photo and extra photos, while the
 * unloading form takes a vehicle photo and extra photos. Every photo slot follows one path: a tap
 * sets imageIndex, the media permission is checked or requested, pmsSuccess opens the picker with
 * request code 188, onActivityResult gathers the file paths, and uploadFiles compresses and posts
 * them. The upload reply branches on imageIndex again to store the returned URL in the right field
 * or list. Releasing the slider svBt checks the active form and posts it to saveTujingdInfoById;
 * success finishes the host activity and failure resets the slider.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.dorrivik.hydriver.http.OkHttpHelper;
import com.dorrivik.hydriver.http.SpotsCallBack;
import com.dorrivik.hydriver.http.Url;
import com.dorrivik.hydriver.imageloader.GlideEngine;
import com.dorrivik.hydriver.ui.fragment.TitleFragment;
import com.dorrivik.hydriver.ui.fragment.dialog.HuidanDialogFra;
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

import top.zibin.luban.Luban;

/**
 * Acts as the click listener for the single-photo slots and their delete icons, and as the title
 * bar's right-button listener, whose "order details" button simply finishes the host activity.
 */
public class ZhuangXieOrderFra extends TitleFragment implements View.OnClickListener, NaviRightListener {


    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView, which also clears the
     * bound view fields below.
     */
    Unbinder unbinder;
    /**
     * Horizontal strip holding the two tabs built in initView; tapping one calls setType.
     */
    @BindView(R.id.ryTuType)
    RecyclerView ryTuType;
    @BindView(R.id.riZHuowu)
    RoundedImageView riZHuowu;
    @BindView(R.id.riZCheliang)
    RoundedImageView riZCheliang;
    @BindView(R.id.ryHuowu)
    RecyclerView ryHuowu;
    @BindView(R.id.ryZImage)
    RecyclerView ryZImage;
    /**
     * Slide-to-confirm control; its release runs the form check and save in initView, and Refresh
     * returns it to the start after a failed check or a failed save.
     */
    @BindView(R.id.svBt)
    SlideRightViewDragHelper svBt;
    @BindView(R.id.imXDelateCheliang)
    ImageView imXDelateCheliang;
    @BindView(R.id.imZDelateCheliang)
    ImageView imZDelateCheliang;
    @BindView(R.id.imZDelateHuwu)
    ImageView imZDelateHuwu;
    @BindView(R.id.ryXImage)
    RecyclerView ryXImage;
    @BindView(R.id.riXCheliang)
    RoundedImageView riXCheliang;
    /**
     * Safety hint whose text setType swaps per tab.
     */
    @BindView(R.id.tvHint)
    TextView tvHint;
    /**
     * Loading and unloading containers; setType shows one and hides the other.
     */
    @BindView(R.id.llZhuanghuo)
    LinearLayout llZhuanghuo;
    @BindView(R.id.llXiehuo)
    LinearLayout llXiehuo;
    @BindView(R.id.llHuidan)
    LinearLayout llHuidan;
    @BindView(R.id.viHuidan)
    View viHuidan;
    @BindView(R.id.tvChenggong)
    TextView tvChenggong;
    @BindView(R.id.imRight)
    ImageView imRight;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.llRight)
    RelativeLayout llRight;
    /**
     * Tapping this only shows a toast asking the user to check camera permission.
     */
    @BindView(R.id.tvWufapaizhao)
    TextView tvWufapaizhao;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Sets the host activity's window to pan rather than resize when the keyboard opens, so
        // the setting affects the whole window and not only this fragment.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        rootView = inflater.inflate(R.layout.fra_zhuangxie_order, container,
                false);
        // Binding has to happen before initView, because initView dereferences the bound views
        // straight away.
        unbinder = ButterKnife.bind(this, rootView);

        initView();
        return rootView;
    }

    /**
     * Tab data: initView keeps exactly one entry with isSelect true.
     */
    private GencheAdapter gencheAdapter;
    private List<DataListBean> tuLeiList = new ArrayList<>();

    private LeibieAdapter leibieAdapter;
    /**
     * Cargo categories, filled from the server by getHhuoCateList; any number may be selected at
     * once.
     */
    private List<DataListBean> leibieList = new ArrayList<>();

    private UpLoadImageAdapter upLoadImageAdapter;
    private UpLoadImageAdapter XupLoadImageAdapter;
    /**
     * These lists hold the URLs returned by the upload endpoint, not local file paths; the slider
     * joins them into the saved record.
     */
    private List<String> Zimages = new ArrayList<>();
    private List<String> Ximages = new ArrayList<>();

    private String orderId = "";
    /**
     * Single-photo slots, each holding one uploaded URL; an empty string means the slot is not
     * filled, which is what the slider's checks test.
     */
    private String huoImg = "";
    private String cheImg = "";
    private String XcheImg = "";
    /**
     * "1" or "2" picks which form the slider checks and saves; only setType changes it, and the
     * first tab is selected by default to match the initial "1".
     */
    private String tutype = "1";//1装货 2卸货

    public void initView() {
        // Needs an arguments Bundle; a missing "orderId" key leaves orderId null, and that null is
        // then sent with the save request.
        orderId = getArguments().getString("orderId");
        gencheAdapter = new GencheAdapter(getContext(), tuLeiList);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        ryTuType.setLayoutManager(manager);
        ryTuType.setAdapter(gencheAdapter);
        gencheAdapter.setOnItemClickListener(new GencheAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                // Single selection: every tab is cleared and then the tapped one is set, before
                // the adapter redraws.
                for (int i = 0; i < tuLeiList.size(); i++) {
                    tuLeiList.get(i).isSelect = false;
                }
                tuLeiList.get(position).isSelect = true;
                // Only a tap switches the form. The initial container visibility comes from the
                // layout, because setType is not called during setup.
                setType(position);
                gencheAdapter.notifyDataSetChanged();
            }
        });
        // Builds the two tabs, loading site and unloading site, with the first selected so the
        // strip agrees with tutype's default of "1".
        tuLeiList.clear();
        for (int i = 0; i < 2; i++) {
            DataListBean bean = new DataListBean();
            if (i == 0) {
                bean.title = "装货地";
                bean.isSelect = true;
            } else if (i == 1) {
                bean.title = "卸货地";
                bean.isSelect = false;
            }
            tuLeiList.add(bean);
        }
        gencheAdapter.notifyDataSetChanged();
        // 装货类别
        leibieAdapter = new LeibieAdapter(getContext(), leibieList);
        // Four-column grid of category chips.
        GridLayoutManager manager1 = new GridLayoutManager(getContext(), 4);
        ryHuowu.setLayoutManager(manager1);
        ryHuowu.setAdapter(leibieAdapter);
        leibieAdapter.setOnItemClickListener(new LeibieAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                // Toggles the tapped category. The order of leibieList, not the order of taps,
                // decides the order of the joined category string.
                leibieList.get(position).isSelect = !leibieList.get(position).isSelect;
                leibieAdapter.notifyDataSetChanged();
            }
        });

        //装货照片
        upLoadImageAdapter = new UpLoadImageAdapter(mContext, Zimages, 3, 72);
        // Three-column grid of extra loading photos. pmsSuccess caps each pick at 3 minus the
        // photos already held.
        GridLayoutManager manager4 = new GridLayoutManager(mContext, 3);
        ryZImage.setLayoutManager(manager4);
        ryZImage.setAdapter(upLoadImageAdapter);
        upLoadImageAdapter.setOnItemClickListener(new UpLoadImageAdapter.OnItemClickListener() {
            @Override
            public void OnDeleteClick(int position) {
                // Drops the URL from the local list only; nothing is sent to the server until the
                // slider saves.
                Zimages.remove(position);
                upLoadImageAdapter.notifyDataSetChanged();
            }

            @Override
            public void OnAddClick() {
                // The slot number has to be set before pmsSuccess, because the picker limit, the
                // upload endpoint and the handling of the reply all read it.
                imageIndex = 3;
                String[] perms = {"android.permission.READ_MEDIA_IMAGES"};
                // If already granted, the picker opens directly. Otherwise an explanation dialog
                // appears: its right button requests the permission and its left button does
                // nothing.
                if (XXPermissions.isGranted(getContext(), perms)) {
                    pmsSuccess();
                } else {
                    NormalDialog dialog = new NormalDialog(getContext(), "使用上传图片功能需要相机、存储权限，是否请求权限？", "取消", "确定", true);
                    dialog.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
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
                                        public void onDenied(@NonNull List<String> permissions, boolean never) {
                                            // Runs the interface's default denial handling before
                                            // showing the rejection toast.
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

        //卸车照片
        XupLoadImageAdapter = new UpLoadImageAdapter(mContext, Ximages, 5, 72);
        // Grid for extra unloading photos. It uses slot 5, so each pick allows one image and
        // repeated picks add to Ximages.
        GridLayoutManager manager5 = new GridLayoutManager(mContext, 3);
        ryXImage.setLayoutManager(manager5);
        ryXImage.setAdapter(XupLoadImageAdapter);
        XupLoadImageAdapter.setOnItemClickListener(new UpLoadImageAdapter.OnItemClickListener() {
            @Override
            public void OnDeleteClick(int position) {
                Ximages.remove(position);
                XupLoadImageAdapter.notifyDataSetChanged();
            }

            @Override
            public void OnAddClick() {
                // Slot 5 routes the upload reply into Ximages and XupLoadImageAdapter.
                imageIndex = 5;
                String[] perms = {"android.permission.READ_MEDIA_IMAGES"};
                if (XXPermissions.isGranted(getContext(), perms)) {
                    pmsSuccess();
                } else {
                    NormalDialog dialog = new NormalDialog(getContext(), "使用上传图片功能需要相机、存储权限，是否请求权限？", "取消", "确定", true);
                    dialog.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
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
                                        public void onDenied(@NonNull List<String> permissions, boolean never) {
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

        // The single-photo images and their delete icons are all handled by onClick, keyed on view
        // id.
        riZHuowu.setOnClickListener(this);
        riZCheliang.setOnClickListener(this);
        imZDelateHuwu.setOnClickListener(this);
        imZDelateCheliang.setOnClickListener(this);
        riXCheliang.setOnClickListener(this);
        imXDelateCheliang.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        tvWufapaizhao.setOnClickListener(this);

        svBt.setOnReleasedListener(new SlideRightViewDragHelper.OnReleasedListener() {
            @Override
            public void onReleased(View view) {
                // Loading check order: at least one category, then the cargo photo, then the
                // vehicle photo. The first gap resets the slider, shows a toast and stops; extra
                // photos are optional.
                if (tutype.equals("1")) {
                    String ok = "";
                    for (int i = 0; i < leibieList.size(); i++) {
                        if (leibieList.get(i).isSelect) {
                            // Each selected title gets a trailing bar, e.g. categories A and C
                            // selected in list order give "A|C|". With none selected the string
                            // stays empty, which fails the check.
                            ok = ok + leibieList.get(i).title + "|";
                        }
                    }
                    if (StringUtil.isEmpty(ok)) {
                        svBt.Refresh();
                        ToastUtil.show("请选择货运类别");
                        return;
                    }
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
                    // Same join for the extra loading photos; an empty list sends an empty string.
                    String Zimgs = "";
                    for (int i = 0; i < Zimages.size(); i++) {
                        Zimgs = Zimgs + Zimages.get(i) + "|";
                    }
                    saveTujingdZInfoById(ok, Zimgs);
                } else {
                    // Unloading needs only the vehicle photo; extra photos may be empty.
                    if (StringUtil.isEmpty(XcheImg)) {
                        ToastUtil.show("请上传车辆照片");
                        svBt.Refresh();
                        return;
                    }
                    String Zimgs = "";
                    for (int i = 0; i < Ximages.size(); i++) {
                        Zimgs = Zimgs + Ximages.get(i) + "|";
                    }
                    // Passes the field XcheImg in, and saveTujingdXInfoById's parameter of the
                    // same name shadows it.
                    saveTujingdXInfoById(XcheImg, Zimgs);
                }

            }
        });
        // Loads the categories once per view creation, so the chip grid stays empty until the
        // reply arrives.
        getHhuoCateList();
    }

    /**
     * Slot codes: 1 cargo photo, 2 loading vehicle, 3 extra loading photos, 4 unloading vehicle, 5
     * extra unloading photos. Each tap overwrites the value, and the upload reply reads whatever
     * value is current when it arrives.
     */
    private int imageIndex; //1货物照片 2装货车辆照片 3装货照片 4卸货车辆照片 5卸货照片

    @Override
    public void onClick(View view) {
        String[] perms = {"android.permission.READ_MEDIA_IMAGES"};
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            // Slots 1, 2 and 4 repeat the same permission flow as the photo grids, differing only
            // in the slot code.
            case R.id.riZHuowu:
                imageIndex = 1;
                if (XXPermissions.isGranted(getContext(), perms)) {
                    pmsSuccess();
                } else {
                    NormalDialog dialog = new NormalDialog(getContext(), "使用上传图片功能需要相机、存储权限，是否请求权限？", "取消", "确定", true);
                    dialog.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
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
                                        public void onDenied(@NonNull List<String> permissions, boolean never) {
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
            case R.id.riZCheliang:
                imageIndex = 2;
                if (XXPermissions.isGranted(getContext(), perms)) {
                    pmsSuccess();
                } else {
                    NormalDialog dialog = new NormalDialog(getContext(), "使用上传图片功能需要相机、存储权限，是否请求权限？", "取消", "确定", true);
                    dialog.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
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
                                        public void onDenied(@NonNull List<String> permissions, boolean never) {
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
            case R.id.imZDelateHuwu:
                // Clearing the URL makes the slider's check fail again until a new photo is
                // uploaded; the placeholder image returns and the delete icon hides.
                huoImg = "";
                riZHuowu.setImageResource(R.mipmap.ic_addimage);
                imZDelateHuwu.setVisibility(View.GONE);
                break;
            case R.id.imZDelateCheliang:
                // Clears the loading vehicle photo the same way; a new one has to pass the plate
                // lookup again.
                cheImg = "";
                riZCheliang.setImageResource(R.mipmap.ic_addimage);
                imZDelateCheliang.setVisibility(View.GONE);
                break;
            case R.id.riXCheliang:
                imageIndex = 4;
                if (XXPermissions.isGranted(getContext(), perms)) {
                    pmsSuccess();
                } else {
                    NormalDialog dialog = new NormalDialog(getContext(), "使用上传图片功能需要相机、存储权限，是否请求权限？", "取消", "确定", true);
                    dialog.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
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
                                        public void onDenied(@NonNull List<String> permissions, boolean never) {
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
            case R.id.imXDelateCheliang:
                // Clears the unloading vehicle photo, so the unloading check fails until a new
                // upload.
                XcheImg = "";
                riXCheliang.setImageResource(R.mipmap.ic_addimage);
                imXDelateCheliang.setVisibility(View.GONE);
                break;
            case R.id.tvWufapaizhao:
                ToastUtil.show("请检查拍照权限");
                break;
        }
    }


    /**
     * Position 0 selects loading ("1") and position 1 selects unloading ("2"); any other position
     * changes nothing.
     */
    private void setType(int position) {
        switch (position) {
            case 0:
                tutype = "1";
                tvHint.setText("为保证生命安全 ，请勿无货或超员载人、货箱载人");
                llZhuanghuo.setVisibility(View.VISIBLE);
                llXiehuo.setVisibility(View.GONE);
                break;
            case 1:
                tutype = "2";
                tvHint.setText("客户卸货，请主动上前搭把手，节约时间多接单  ");
                llZhuanghuo.setVisibility(View.GONE);
                llXiehuo.setVisibility(View.VISIBLE);
                // Shows the receipt dialog in the child fragment manager every time the unloading
                // tab is tapped, including repeat taps.
                new HuidanDialogFra().setData(new HuidanDialogFra.OnButtonClick() {
                    @Override
                    public void onClick(String content) {

                    }
                }).show(getChildFragmentManager(), "");

                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 188 matches the request code passed to forResult in pmsSuccess; cancelled picks are
        // ignored.
        if (requestCode == 188 && resultCode == Activity.RESULT_OK) {
            ArrayList<String> selectList = new ArrayList<>();
            List<LocalMedia> medias = PictureSelector.obtainSelectorList(data);
            // Each pick's path falls back from real path to sandbox path to plain path; media with
            // none of these is skipped.
            for (int i = 0; i < medias.size(); i++) {
                if (!StringUtil.isEmpty(medias.get(i).getRealPath())) {
                    selectList.add(medias.get(i).getRealPath());
                } else if (!StringUtil.isEmpty(medias.get(i).getSandboxPath())) {
                    selectList.add(medias.get(i).getSandboxPath());
                } else if (!StringUtil.isEmpty(medias.get(i).getPath())) {
                    selectList.add(medias.get(i).getPath());
                }
            }
            // Only the first path is checked for existence; if it exists, the whole list is handed
            // to uploadFiles.
            if (!selectList.isEmpty() && new File(selectList.get(0)).exists())
                uploadFiles(selectList);
        }
    }


    /**
     * 存储接单图景信息
     */
    private void saveTujingdZInfoById(String zhuanghInfo, String huoImgs) {
        // Loading record: the category string, cargo photo, joined extra photos and vehicle photo,
        // tagged tutype "1" on the shared endpoint.
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        map.put("tutype", "1");
        map.put("zhuanghInfo", zhuanghInfo);
        map.put("huoImg", huoImg);
        map.put("huoImgs", huoImgs);
        map.put("cheImg", cheImg);
        // On success the whole host activity is finished. On error the slider resets so the
        // record can be saved again.
        OkHttpHelper.getInstance().post_json(getActivity(), Url.saveTujingdInfoById, map, new SpotsCallBack<HuowuClassBean>(getContext()) {

            @Override
            public void onSuccess(Response response, HuowuClassBean o) {
                act.finish();

            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // The callback can arrive after onDestroyView, when unbind has nulled the bound
                // fields, hence the null check.
                if (svBt != null) {
                    svBt.Refresh();
                }
            }
        });
    }

    /**
     * 存储接单图景信息
     */
    private void saveTujingdXInfoById(String XcheImg, String xiehuiimg) {
        // Unloading record on the same endpoint, told apart by tutype "2" and sent under its own
        // keys for the vehicle photo and the joined extra photos.
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        map.put("tutype", "2");
        map.put("xieCheImg", XcheImg);
        map.put("xiehuiimg", xiehuiimg);
        OkHttpHelper.getInstance().post_json(getActivity(), Url.saveTujingdInfoById, map, new SpotsCallBack<HuowuClassBean>(getContext()) {

            @Override
            public void onSuccess(Response response, HuowuClassBean o) {
                // A successful unloading save finishes the host activity, as the loading save
                // does.
                act.finish();

            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // Same post-destroy guard as the loading save, so a failed save re-arms the slider
                // only while the view exists.
                if (svBt != null) {
                    svBt.Refresh();
                }
            }
        });
    }

    /**
     * 获取货物类型列表
     */
    private void getHhuoCateList() {
        // The request body is empty; the endpoint needs no parameters.
        HashMap<String, Object> map = new HashMap<>();
        OkHttpHelper.getInstance().post_json(getActivity(), Url.getHhuoCateList, map, new SpotsCallBack<HuowuClassBean>(getContext()) {

            @Override
            public void onSuccess(Response response, HuowuClassBean o) {
                // Rebuilds the list from the reply with every category deselected, so any earlier
                // selection is lost.
                leibieList.clear();
                for (int i = 0; i < o.dataList.size(); i++) {
                    DataListBean bean = new DataListBean();
                    // dataList holds plain category titles, which are also the values joined into
                    // the saved string.
                    bean.title = o.dataList.get(i);
                    bean.isSelect = false;
                    leibieList.add(bean);
                }
                leibieAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }


    /**
     * 获取车牌通过图片
     */
    private void getPlateNoByImg(String img) {
        // A loading vehicle photo counts only after this plate lookup succeeds. The reply body is
        // not read; on error cheImg stays empty and the slider's check keeps blocking.
        Map<String, Object> map = new HashMap<>();
        map.put("img", img);
        OkHttpHelper.getInstance().post_json(getActivity(), Url.getPlateNoByImg, map, new SpotsCallBack<HuowuClassBean>(getContext()) {
            @Override
            public void onSuccess(Response response, HuowuClassBean o) {
                // img is the URL from the upload reply, captured by the callback, so the slot
                // stores the same URL that was checked.
                cheImg = img;
                GlideUtil.setImag(getContext(), cheImg, riZCheliang);
                imZDelateCheliang.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }


    private void uploadFiles(List<String> selectList) {
        // Paths are copied into a new list before compression, so the caller's list is not handed
        // to Luban.
        List<String> list = new ArrayList<>(); //需要压缩的图片
        List<File> compressed = new ArrayList<>(); //已经压缩的图
        list.addAll(selectList);
        // Luban compresses on the calling thread before the request is sent. If it throws,
        // the user is told and no request is posted.
        try {
            compressed.addAll(Luban.with(getContext())
                    .load(list).get());
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtil.show("图片压缩失败");
            return;
        }
        // Upload target depends on the slot: slot 2 posts under the key "file" to the single-file
        // endpoint, and every other slot posts under "files" to the multi-file endpoint.
        Map<String, List<File>> maps = new HashMap<>();
        String url = "";
        switch (imageIndex) {
            case 1: //货物、装货、卸货照片
            case 3:
            case 5:
                // If compression yields nothing, the map stays empty and the request is still sent
                // to the chosen url.
                if (!ListUtil.isEmpty(compressed))
                    maps.put("files", compressed);
                url = Url.uploadFiles;
                break;
            case 2: //车辆照片
                if (!ListUtil.isEmpty(compressed))
                    maps.put("file", compressed);
                url = Url.uploadBdFile;
                break;
            case 4: //卸货车辆照片
                if (!ListUtil.isEmpty(compressed))
                    maps.put("files", compressed);
                url = Url.uploadFiles;
                break;
        }
        // Each reply is handled by the slot number current when it arrives, not by the slot that
        // started the upload.
        OkHttpHelper.getInstance().post_file(getContext(), url, maps, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean o) {
                // Slot 2 reads the single url field, while the other slots read the urls list.
                switch (imageIndex) {
                    case 1:
                        // Single-photo slots keep only the first returned URL.
                        huoImg = o.urls.get(0);
                        GlideUtil.setImag(getContext(), huoImg, riZHuowu);
                        imZDelateHuwu.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        // The vehicle photo is not stored here; getPlateNoByImg stores it only if
                        // its lookup succeeds.
                        getPlateNoByImg(o.url);
                        break;
                    case 3:
                        // Extra photos are appended, so repeated picks add up in the grid.
                        Zimages.addAll(o.urls);
                        upLoadImageAdapter.notifyDataSetChanged();
                        break;

                    case 4:
                        // The unloading vehicle photo is stored directly, with no plate lookup.
                        XcheImg = o.urls.get(0);
                        GlideUtil.setImag(getContext(), XcheImg, riXCheliang);
                        imXDelateCheliang.setVisibility(View.VISIBLE);
                        break;
                    case 5:
                        // Extra unloading photos are appended one pick at a time.
                        Ximages.addAll(o.urls);
                        XupLoadImageAdapter.notifyDataSetChanged();
                        break;
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });

    }

    public void pmsSuccess() {
        // Most slots allow one image per pick; only slot 3 computes a limit.
        int i = 1;
        switch (imageIndex) {
            case 1:
            case 2:
                i = 1;
                break;
            case 3:
                // Remaining room out of three, e.g. one photo already held gives a maximum of 2
                // for this pick.
                i = 3 - Zimages.size();
                break;
            case 4:
                i = 1;
                break;
            case 5:
                i = 1;
                break;
        }
        // Opens the gallery with a camera tile and requires at least one image. Its result returns
        // through onActivityResult under code 188.
        PictureSelector.create(getActivity())
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setMaxSelectNum(i)
                .setMinSelectNum(1)
                .setImageSpanCount(3)
                .isDisplayCamera(true)
                .forResult(188);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound view fields, which is why the network callbacks check svBt for
        // null.
        unbinder.unbind();
    }


    @Override
    public String getTitleName() {
        // Title bar text meaning "loading/unloading in progress".
        return "装/卸货中";
    }

    @Override
    public void onRightClicked(View v) {
        // The right button leaves the screen by finishing the host activity.
        act.finish();
    }

    @Override
    public String rightText() {
        // Right button label, "order details".
        return "订单详情";
    }
}
