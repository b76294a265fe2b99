/*
 * Shows one order's location on an AMap map inside a fragment and offers navigation to it and a
 * phone call to its contact. onCreateView inflates the layout, binds the views and forwards
 * onCreate to the MapView. initView then reads the serializable "bean" argument, fills the text
 * views, styles the location dot and places a single marker centred at zoom 16. The bean is shared
 * state: both click paths later read its coordinates, address parts and phone. MapView lifecycle
 * calls are forwarded here, and onDestroyView must destroy the map before unbinding clears the
 * view fields.
 */
package com.dorrivik.hydriver.ui.fragment.fra;

import android.Manifest;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DistanceSearch;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.track.AMapTrackClient;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.dorrivik.hydriver.R;
import com.dorrivik.hydriver.bean.DataListBean;
import com.dorrivik.hydriver.ui.fragment.TitleFragment;
import com.dorrivik.hydriver.utils.LngLonUtil;
import com.dorrivik.hydriver.utils.NavigationUtil;
import com.dorrivik.hydriver.utils.StringUtil;
import com.dorrivik.hydriver.utils.TellUtil;
import com.dorrivik.hydriver.utils.ToastUtil;
import com.dorrivik.hydriver.view.NormalDialog;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("ALL")
public class OrderMapFra extends TitleFragment implements View.OnClickListener {

    @BindView(R.id.mMapView)
    MapView mMapView;
    Unbinder unbinder;

    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.tvUserNum)
    TextView tvUserNum;
    @BindView(R.id.tvHujiao)
    TextView tvHujiao;
    @BindView(R.id.llUser)
    LinearLayout llUser;
    @BindView(R.id.tvDaohang)
    TextView tvDaohang;

    private static final String TAG = "orderdetail";
    // 第一个起点 start
    private LatLonPoint mStartPoint = null;
    // 第二个时间起点
    private LatLonPoint mStartPointTime = null;
    // 终点
    private LatLonPoint mEndPoint = null;
    //司机位置
    private LatLonPoint mSjPoint = null;
    //多点
    private ArrayList<LatLonPoint> points = new ArrayList<>();
    private int localIndex = 0;
    private AMapTrackClient aMapTrackClient;

    private AMap aMap;
    private DistanceSearch.DistanceQuery distanceQuery;
    private DistanceSearch distanceSearch;

    RouteSearch mRouteSearch;
    private DataListBean bean;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);// 设置软键盘弹出时布局上推
        rootView = inflater.inflate(R.layout.fra_order_map, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // MapView.onCreate runs before initView so the map exists when getMap and the marker calls
        // follow; savedInstanceState is null on first creation and is passed on as is.
        mMapView.onCreate(savedInstanceState);
        // Any exception from initView is printed and the view is still returned. Listeners are
        // attached right after the order is read, so a later failure leaves both buttons active.
        try {
            initView();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rootView;
    }

    @Override
    public String getTitleName() {
        return "";
    }


    public void initView() {
        // The order is kept in a field because the navigation list and the call button read it
        // later, after initView has returned.
        bean = (DataListBean) getArguments().getSerializable("bean");
        tvDaohang.setOnClickListener(this);
        tvHujiao.setOnClickListener(this);
        // String concatenation renders a null name or phone as the text null, so a missing name
        // with phone "138" shows "null 138".
        tvUserName.setText(bean.name + " " + bean.phone);
        // Province, address and remark are joined with no separator between them.
        tvUserNum.setText(bean.sprovinces + bean.saddress+bean.remark);

        // getMap is fetched once and cached, so a repeated initView reuses the same AMap.
        if (aMap == null) {
            aMap = mMapView.getMap();
        }
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.interval(2000);//设置连续定位模式下的定位间隔，只在连续定位模式下生效，单次定位模式下不会生效。单位为毫秒。
        // #00000000 has zero alpha, so the accuracy circle's border and fill are invisible and
        // only the car icon shows.
        myLocationStyle.strokeColor(Color.parseColor("#00000000"));//设置定位蓝点精度圆形的边框颜色的方法。
        myLocationStyle.radiusFillColor(Color.parseColor("#00000000"));//设置定位蓝点精度圆形的填充颜色的方法。
        myLocationStyle.myLocationType(5);
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_car)));

        aMap.setMyLocationStyle(myLocationStyle);//设置定位蓝点的Style
        aMap.setMyLocationEnabled(true);//设置为true表示启动显示定位蓝点，false表示隐藏定位蓝点并不进行定位，默认是false。
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        // clear removes markers left from an earlier call, so this order's marker is the one added
        // below.
        aMap.clear();
        MarkerOptions markerOptions = new MarkerOptions();
        // bean.lat and bean.lng must parse as doubles: null throws NullPointerException and
        // non-numeric text throws NumberFormatException, both caught in onCreateView, so no marker
        // is added and the camera does not move. For example, lat "31.23" and lng "121.47" give
        // LatLng(31.23, 121.47), latitude first.
        LatLng latLng = new LatLng(Double.parseDouble(bean.lat), Double.parseDouble(bean.lng));

        markerOptions.position(latLng);
        markerOptions.title(bean.sprovinces).snippet(bean.saddress);
        markerOptions.draggable(false);//设置Marker不可拖动
        // Only "1", "2" and "3" get a custom icon; any other value, including null, keeps the
        // default marker.
        switch (bean.type == null ? "" : bean.type) {
            case "1":
                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(
                        BitmapFactory.decodeResource(getResources(), R.mipmap.ic_map_zhuang)));
                break;
            case "2":
                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(
                        BitmapFactory.decodeResource(getResources(), R.mipmap.ic_map_xie)));
                break;
            case "3":
                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(
                        BitmapFactory.decodeResource(getResources(), R.mipmap.ic_map_jing)));
                break;
        }
        // 将Marker设置为贴地显示，可以双指下拉地图查看效果
        markerOptions.setFlat(true);//设置marker平贴地图效果

        aMap.addMarker(markerOptions);
        // Moving without animation centres the camera on the marker at zoom 16, so the page opens
        // already showing the order.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvDaohang:
                // These entries must match the case labels in onSelect exactly, because the chosen
                // text, not its position, picks the navigation call.
                String[] strings = {"高德地图", "百度地图", "腾讯地图"};
                new XPopup.Builder(getContext())
                        .asBottomList("请选择", strings,
                                new OnSelectListener() {
                                    @Override
                                    public void onSelect(int position, String text) {
                                        // Coordinates are checked on each selection; when either
                                        // one is empty a toast is shown and no app is launched.
                                        if (StringUtil.isEmpty(bean.lat) || StringUtil.isEmpty(bean.lng)) {
                                            ToastUtil.show("暂无详细位置，无法发起导航");
                                            return;
                                        }
                                        switch (text) {
                                            case "高德地图":
                                                // Arguments go in longitude, latitude order here,
                                                // while the third option passes latitude and then
                                                // longitude.
                                                NavigationUtil.gaoDe(getActivity(), bean.lng, bean.lat, bean.sprovinces + bean.saddress);
                                                break;
                                            case "百度地图":
                                                // Only this option passes the coordinates through
                                                // LngLonUtil.gcj02_To_Bd09 first, and its two
                                                // results are passed as strings in array order; the
                                                // other options get the raw bean strings.
                                                double[] latLng = LngLonUtil.gcj02_To_Bd09(Double.parseDouble(bean.lat), Double.parseDouble(bean.lng));
                                                NavigationUtil.goToBaiduActivity(getActivity(), bean.sprovinces + bean.saddress, String.valueOf(latLng[0]), String.valueOf(latLng[1]));
                                                break;
                                            case "腾讯地图":
                                                NavigationUtil.gotoTengxun(getActivity(), bean.sprovinces + bean.saddress, bean.lat, bean.lng);
                                                break;
                                        }
                                    }
                                })
                        .show();
                break;
            case R.id.tvHujiao:
                // If CALL_PHONE is already granted the call starts at once; otherwise a
                // confirmation dialog comes first, and the system request is made only from its
                // right button.
                if (XXPermissions.isGranted(getContext(), Manifest.permission.CALL_PHONE)) {
                    pmsSuccess();
                } else {
                    new NormalDialog(getContext(), "使用拨打电话功能需要电话权限，是否请求权限？", "取消", "确定", true)
                            .setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                                // The left button does nothing here, so no permission request is
                                // made.
                                @Override
                                public void OnLeftClick() {
                                }

                                @Override
                                public void OnRightClick() {
                                    XXPermissions.with(getContext())
                                            .permission(Permission.CALL_PHONE)
                                            .request(new OnPermissionCallback() {

                                                @Override
                                                public void onGranted(List<String> permissions, boolean all) {
                                                    // A grant goes straight to the call, the same path
                                                    // as when the permission was already held.
                                                    pmsSuccess();
                                                }


                                                @Override
                                                public void onDenied(List<String> permissions, boolean never) {
                                                    // The library's default onDenied runs first with
                                                    // never passed through unchanged, then a toast
                                                    // reports the denial.
                                                    OnPermissionCallback.super.onDenied(permissions, never);
                                                    ToastUtil.show("权限被拒绝");
                                                }
                                            });
                                }
                            }).show();
                }
                break;
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The map is destroyed before unbind because unbind sets mMapView to null.
        mMapView.onDestroy();
        unbinder.unbind();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Forwarding the bundle lets the MapView keep its own state for the onCreate call in
        // onCreateView.
        mMapView.onSaveInstanceState(outState);
    }

    public void pmsSuccess() {
        // Dials bean.phone through TellUtil, using the mContext inherited from TitleFragment; bean
        // is the order read in initView.
        TellUtil.tell(mContext, bean.phone);
    }

}
