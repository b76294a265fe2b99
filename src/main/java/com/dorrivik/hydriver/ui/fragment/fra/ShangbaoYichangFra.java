/*
 * Shows a form for reporting an address problem on an order. It draws the driver's saved current
 * location and the order's address point on a map, lets the user pick one of two problem kinds,
 * and attaches up to three photos before submitting. Photos take this path: the add tile, then a
 * permission check, then pmsSuccessImage opens the picker with request code 188, onActivityResult
 * collects the local paths, and uploadFiles compresses and posts them. The server URLs that come
 * back are appended to uploadlist. Submit joins those URLs with "|" and posts them with order
 * fields from the "bean" argument and location values from shared preferences.
 */
package com.dorrivik.hydriver.ui.fragment.fra;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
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

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.dorrivik.hydriver.R;
import com.dorrivik.hydriver.adapter.UploadIdeaAdapter;
import com.dorrivik.hydriver.bean.ResultBean;
import com.dorrivik.hydriver.http.OkHttpHelper;
import com.dorrivik.hydriver.http.SpotsCallBack;
import com.dorrivik.hydriver.http.Url;
import com.dorrivik.hydriver.imageloader.GlideEngine;
import com.dorrivik.hydriver.ui.fragment.TitleFragment;
import com.dorrivik.hydriver.utils.DisplayUtil;
import com.dorrivik.hydriver.utils.ListUtil;
import com.dorrivik.hydriver.utils.SharePrefUtil;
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

/**
 * 上报异常
 */
public class ShangbaoYichangFra extends TitleFragment implements View.OnClickListener{

    @BindView(R.id.mMapView)
    MapView mMapView;
    @BindView(R.id.tvDangqian)
    TextView tvDangqian;//当前位置
    @BindView(R.id.tvDistance)
    TextView tvDistance;//距离
    @BindView(R.id.tvAddress)
    TextView tvAddress;//地址
    @BindView(R.id.imXiugai)
    ImageView imXiugai;//地址修改
    @BindView(R.id.imPiancha)
    ImageView imPiancha;//地址偏差
    @BindView(R.id.etRemark)
    EditText etRemark;//备注
    @BindView(R.id.ryUpImage)
    RecyclerView ryUpImage;//图片上传
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;//提交

    /**
     * The report kind picked with the two check icons. "0" becomes the address-changed text and
     * any other value becomes the deviation text in saveOrderAddYichang. It is separate from
     * bean.result.type, which is sent as the address type.
     */
    private String type = "0"; // 类型：0：地址修改，1：地址偏差
    /**
     * Holds server URLs returned by uploadFiles, not local paths. The adapter is built on this
     * same list instance, so every change here is followed by notifyDataSetChanged.
     */
    private List<String> uploadlist = new ArrayList<>();
    private UploadIdeaAdapter uploadAdapter;
    private ResultBean bean;// 订单数据
    private AMap aMap;
    Unbinder unbinder;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Pans the window when the keyboard opens so the focused input stays visible, instead of
        // resizing the layout around the map.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        rootView = inflater.inflate(R.layout.fra_shangbao_yichang, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // The MapView must get onCreate before getMap is used in initView. It is paired with
        // onSaveInstanceState and with onDestroy in onDestroyView.
        mMapView.onCreate(savedInstanceState);
        // Any exception in initView, such as a missing argument or an unparsable number, is only
        // printed. The view is still returned, possibly without the adapter or click listeners,
        // which are set last.
        try {
            initView();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return rootView;
    }

    public void initView() {
        // Requires a Serializable ResultBean under "bean". Its distance, slat and slng must parse
        // as doubles, or parsing throws and the rest of initView is skipped.
        bean = (ResultBean) getArguments().getSerializable("bean");
        tvDangqian.setText("当前位置：" + SharePrefUtil.getString(getContext(), "poiName", ""));
        // Joins province, city, area and street with no separators. The same concatenation is sent
        // as sprovinces on submit.
        tvAddress.setText(SharePrefUtil.getString(getContext(), "province", "") + SharePrefUtil.getString(getContext(), "city", "")
                + SharePrefUtil.getString(getContext(), "area", "") + SharePrefUtil.getString(getContext(), "Street", ""));
        tvDistance.setText(DisplayUtil.distanceFormat(Double.parseDouble(bean.result.distance)));
        //地图
        if (aMap == null) {
            aMap = mMapView.getMap();
        }
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.interval(2000);// 定位间隔，单位为毫秒
        // The transparent stroke and fill hide the accuracy circle, so only the car icon marks the
        // location.
        myLocationStyle.strokeColor(Color.parseColor("#00000000"));
        myLocationStyle.radiusFillColor(Color.parseColor("#00000000"));// 设置圆形的填充颜色为透明
        myLocationStyle.myLocationType(5);
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),
                R.mipmap.ic_car)));
        aMap.setMyLocationStyle(myLocationStyle);//设置定位蓝点的Style
        aMap.setMyLocationEnabled(true);// 启动显示定位蓝点
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);

        //清除marker
        aMap.clear();
        MarkerOptions markerOptions = new MarkerOptions();
        // LatLng takes latitude first, so slat comes before slng.
        LatLng latLng = new LatLng(Double.parseDouble(bean.result.slat), Double.parseDouble(bean.result.slng));
        markerOptions.position(latLng);
        markerOptions.title("卸货地").snippet("");
        markerOptions.draggable(false);
        // Types "1", "2" and "3" each get their own icon. Any other value keeps the map's default
        // marker icon.
        switch (bean.result.type) {
            case "1":
                // 装货点
                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_map_zhuang)));
                break;
            case "2":
                // 卸货点
                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_map_xie)));
                break;
            case "3":
                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_map_jing)));
                break;
        }
        markerOptions.setFlat(true);//设置marker平贴地图效果
        aMap.addMarker(markerOptions);
        // Centers on the order point at zoom level 16 without animation.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));

        uploadAdapter = new UploadIdeaAdapter(mContext, uploadlist, 3, 100);
        ryUpImage.setLayoutManager(new GridLayoutManager(mContext, 3));
        ryUpImage.setAdapter(uploadAdapter);
        uploadAdapter.setOnItemClickListener(new UploadIdeaAdapter.OnItemClickListener() {
            @Override
            public void OnDeleteClick(int position) {
                // Removes only the local URL entry. Nothing is sent to the server.
                uploadlist.remove(position);
                uploadAdapter.notifyDataSetChanged();
            }

            @Override
            public void OnAddClick() {
                String[] permission;
                permission = new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO"};
                // isGranted is true only if both media permissions are already held. Otherwise a
                // confirm dialog asks first.
                if (XXPermissions.isGranted(getContext(), permission)) {
                    pmsSuccessImage();
                } else {
                    NormalDialog dialog = new NormalDialog(getContext(), "使用上传图片功能需要相机、存储权限，是否请求权限？", "取消", "确定", true);
                    String[] finalPermission = permission;
                    dialog.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                        @Override
                        public void OnLeftClick() {
                        }

                        @Override
                        public void OnRightClick() {
                            XXPermissions.with(getContext()).permission(finalPermission).request(new OnPermissionCallback() {
                                @Override
                                public void onGranted(List<String> permissions, boolean allGranted) {
                                    // Opens the picker whenever onGranted fires, without checking
                                    // allGranted.
                                    pmsSuccessImage();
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

        imXiugai.setOnClickListener(this);
        imPiancha.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        // One listener serves the two type icons and the submit button, dispatched by view id.
        int id = view.getId();
        if (id == R.id.imXiugai) {
            // Sets the type and swaps the icons so that exactly one option appears checked.
            type = "0";
            imXiugai.setImageResource(R.drawable.ic_check_xy);
            imPiancha.setImageResource(R.drawable.ic_uncheck_xy);
        } else if (id == R.id.imPiancha) {
            type = "1";
            imXiugai.setImageResource(R.drawable.ic_uncheck_xy);
            imPiancha.setImageResource(R.drawable.ic_check_xy);
        } else if (id == R.id.tvSubmit) {
            // At least one uploaded photo is required before submitting.
            if (ListUtil.isEmpty(uploadlist)) {
                ToastUtil.show("请上传实地照片");
                return;
            }
            // Every URL gets a trailing "|". For example, ["a","b"] gives "a|b|", and
            // saveOrderAddYichang trims the last character to get "a|b".
            String strImgs = "";
            for (int i = 0; i < uploadlist.size(); i++) {
                strImgs += uploadlist.get(i) + "|";
            }
            saveOrderAddYichang(strImgs);
        }
    }

    /**
     * 保存货源异常数据
     *
     * @param strImgs 上报图片
     */
    private void saveOrderAddYichang(String strImgs) {
        // The order id, address id, type and distance come from the bean. The current address, POI
        // name and coordinates come from shared preferences.
        Map<String, String> params = new HashMap<>();
        params.put("orderId", bean.result.orderId);//货源id
        params.put("addid", bean.result.addid);//货源地址id
        params.put("sprovinces", SharePrefUtil.getString(getContext(), "province", "") + SharePrefUtil.getString(getContext(), "city", "")
                + SharePrefUtil.getString(getContext(), "area", "") + SharePrefUtil.getString(getContext(), "Street", ""));//现在地址
        params.put("sadd", SharePrefUtil.getString(getContext(), "poiName", ""));//详细位置
        params.put("type", bean.result.type);//地址类型
        params.put("lng", SharePrefUtil.getString(getContext(), "lng", ""));//当前经度
        params.put("lat", SharePrefUtil.getString(getContext(), "lat", ""));//当前纬度
        params.put("distance", bean.result.distance);//距离
        if (type.equals("0")) {
            params.put("info", "客户修改了地址");
        } else {
            params.put("info", "实际地址与订单地址有偏差");
        }
        // When strImgs is not empty it always ends with "|", so cutting one character removes
        // exactly that separator.
        if (StringUtil.isEmpty(strImgs)) {
            params.put("imgs", "");
        } else {
            params.put("imgs", strImgs.substring(0, strImgs.length() - 1));
        }
        params.put("remark", etRemark.getText().toString());//备注

        // On success the user is told and the host is closed through act.finishSelf(). onError
        // does nothing here, so the screen stays open with its inputs.
        OkHttpHelper.getInstance().post_json(getActivity(), Url.saveOrderAddYichang, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                ToastUtil.show("已上报");
                act.finishSelf();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * 选择图片
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 188 is the request code passed to forResult in pmsSuccessImage.
        if (requestCode == 188) {
            if (resultCode == Activity.RESULT_OK) {
                List<String> dataList = new ArrayList<>();
                List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
                // Each item uses its real path first, then its sandbox path, then its plain path.
                // An item with all three empty is skipped.
                for (int i = 0; i < selectList.size(); i++) {
                    if (!StringUtil.isEmpty(selectList.get(i).getRealPath())) {
                        dataList.add(selectList.get(i).getRealPath());
                    } else if (!StringUtil.isEmpty(selectList.get(i).getSandboxPath())) {
                        dataList.add(selectList.get(i).getSandboxPath());
                    } else if (!StringUtil.isEmpty(selectList.get(i).getPath())) {
                        dataList.add(selectList.get(i).getPath());
                    }
                }
                // Only the first path is checked on disk. If it does not exist, the whole batch is
                // dropped without a message.
                if (!dataList.isEmpty() && new File(dataList.get(0)).exists()) {
                    uploadFiles(dataList);
                }
            }
        }
    }

    /**
     * 压缩上传文件
     *
     * @param dataList 图片数据
     */
    private void uploadFiles(List<String> dataList) {
        List<String> files = new ArrayList<>();
        List<File> compresslist = new ArrayList<>();
        files.addAll(dataList);
        try {
            // Luban's get() compresses on the calling thread. If it throws, the user is told and
            // nothing is uploaded.
            List<File> list = Luban.with(getContext()).load(files).get();
            compresslist.addAll(list);
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtil.show("图片压缩失败");
            return;
        }
        // If compression returns no files, the "files" key is left out but the post still goes
        // out.
        Map<String, List<File>> params = new HashMap<>();
        if (!ListUtil.isEmpty(compresslist)) {
            params.put("files", compresslist);
        }
        OkHttpHelper.getInstance().post_file(getContext(), Url.uploadFiles, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Appends the returned URLs in the order the server gives them, then refreshes the
                // grid.
                uploadlist.addAll(resultBean.urls);
                uploadAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    /**
     * 从相册获取图片
     */
    public void pmsSuccessImage() {
        PictureSelector.create(getActivity())
                .openGallery(SelectMimeType.ofImage()) //类型：图片
                .setImageEngine(GlideEngine.createGlideEngine())//图片加载引擎
                .setMaxSelectNum(3 - uploadlist.size()) //最大选择数
                .setMinSelectNum(1) //最小选择数
                .setMaxVideoSelectNum(1) //最大视频选择数
                .setImageSpanCount(3) //每行显示数
                .isDisplayCamera(true)//是否显示拍照入口
                .forResult(188); // 请求码
    }

    @Override
    public void onDestroyView() {
        // The map is destroyed before unbind, because unbind sets mMapView to null.
        super.onDestroyView();
        // 在activity执行onDestroy时执行mMapView.onDestroy，实现地图生命周期管理
        mMapView.onDestroy();
        unbinder.unbind();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Passes the bundle on so the map can restore its state through
        // onCreate(savedInstanceState).
        super.onSaveInstanceState(outState);
        // 在activity执行onSaveInstanceState时执行mMapView.onSaveInstanceState (outState)，实现地图生命周期管理
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public String getTitleName() {
        return "上报地址异常";
    }
}
