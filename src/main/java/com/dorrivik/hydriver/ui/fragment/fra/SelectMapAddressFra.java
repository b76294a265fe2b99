/*
 * Lets the user pick an address from a map and returns it to the hosting activity. After the views
 * are bound, a one-shot location fix centers the map and starts a nearby POI search. Lifting a
 * finger off the map searches around the camera center. Typing or pressing the keyboard's search
 * key runs an unbounded keyword search. Every search result arrives in onPoiSearched, which
 * rebuilds or extends listBeans, selects the first item and moves the camera. The shared state
 * that ties these paths together is page, totalPage, query, poiSearch, listBeans and
 * currentLatLng.
 */
package com.dorrivik.hydriver.ui.fragment.fra;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.dorrivik.hydriver.R;
import com.dorrivik.hydriver.actlink.NaviRightListener;
import com.dorrivik.hydriver.adapter.SelectMapAdapter;
import com.dorrivik.hydriver.bean.DataListBean;
import com.dorrivik.hydriver.ui.fragment.TitleFragment;
import com.dorrivik.hydriver.utils.SoftKeyBoardListener;
import com.dorrivik.hydriver.utils.StringUtil;
import com.dorrivik.hydriver.utils.ToastUtil;
import com.dorrivik.hydriver.view.NormalDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择地址（地图）
 */
public class SelectMapAddressFra extends TitleFragment implements PoiSearch.OnPoiSearchListener, NaviRightListener,View.OnClickListener {
    /**
     * Holds the ButterKnife binding created in onCreateView and released in onDestroyView;
     * unbinding it a second time throws.
     */
    Unbinder unbinder;
    @BindView(R.id.map)
    TextureMapView mMapView;
    @BindView(R.id.iv_center)
    ImageView ivCenter;
    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.imDelate)
    ImageView imDelate;
    @BindView(R.id.ryAddress)
    RecyclerView ryAddress;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.viJianpan)
    View viJianpan;
    @BindView(R.id.ivToLocation)
    ImageView ivToLocation;
    private int type;
    /**
     * The adapter is built from this list, and every path edits it in place and then notifies the
     * adapter, so the field must not be reassigned.
     */
    private List<DataListBean> listBeans = new ArrayList<>();
    private SelectMapAdapter selectMapAdapter;

    //地图
    private AMap aMap;
    private TranslateAnimation animation;

    //当前的地址
    private LatLng currentLatLng;

    /**
     * One-based page of the current search; page 1 tells onPoiSearched to replace the list rather
     * than append to it.
     */
    private int page = 1;
    /**
     * Page count of the last result; for example, with totalPage 3, load-more stops once page has
     * reached 3.
     */
    private int totalPage = 1;
    private LatLonPoint latLonPoint;
    /**
     * Current query; a keyword change builds a new one, while paging and map moves only change its
     * page number.
     */
    private PoiSearch.Query query;
    /**
     * One searcher reused by every search path; nearby searches set a bound and keyword searches
     * clear it.
     */
    private PoiSearch poiSearch = null;
    //定位
    private AMapLocationClient mLocationClient = null;
    private AMapLocationClientOption mLocationOption = null;
    //高德地图  限定查询POI  搜索关键字
    private String types = "010000|020000|030000|040000|050000|060000|070000|080000|090000|100000|" +
            "110000|120000|130000|140000|150000|160000|170000|180000|190000|200000|220000|970000|990000";
    /**
     * The map view gets onCreate before getMap is called, and failures in initView are only
     * printed so the root view is still returned.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Pan mode keeps the window from resizing for the keyboard; the viJianpan spacer supplies
        // the room instead.
        act.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        rootView = inflater.inflate(R.layout.fra_select_address_map, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        mMapView.onCreate(savedInstanceState);
        aMap = mMapView.getMap();
        aMap.getUiSettings().setZoomControlsEnabled(false);
        try {
            initView();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rootView;
    }
    /**
     * Wires the keyboard spacer, map, location client, POI searcher, list, paging and input
     * listeners.
     */
    private void initView() throws Exception {
        type = getArguments().getInt("type");

        //设置软件盘监听
        SoftKeyBoardListener.setListener(getActivity(), new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                // The cast requires viJianpan to sit inside a LinearLayout; its height is set to
                // the reported keyboard height while the keyboard is visible.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viJianpan.getLayoutParams();
                layoutParams.height = height;
                viJianpan.setLayoutParams(layoutParams);
                viJianpan.setVisibility(View.VISIBLE);
            }

            @Override
            public void keyBoardHide(int height) {
                viJianpan.setVisibility(View.GONE);
            }
        });

        //地图部分
        animation = new TranslateAnimation(0, 0, 0, -10);
        // Lifts the center pin 10 pixels with overshoot over 200 ms, and the single REVERSE repeat
        // brings it back, about 400 ms in all.
        animation.setInterpolator(new OvershootInterpolator());
        animation.setDuration(200);
        animation.setRepeatCount(1);
        animation.setRepeatMode(Animation.REVERSE);

        aMap = mMapView.getMap();
        aMap.getUiSettings().setZoomControlsEnabled(false);

        MyLocationStyle myLocationStyle = new MyLocationStyle();//初始化定位蓝点样式类
        // Refreshes the location dot every 60 seconds.
        myLocationStyle.interval(60 * 1000);
        myLocationStyle.myLocationType(6);//定位蓝点展示模式
        // Alpha 0 makes the accuracy circle's border and fill invisible.
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));// 设置圆形的边框颜色
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));// 设置圆形的填充颜色
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationEnabled(true);//设置为true表示启动显示定位蓝点，false表示隐藏定位蓝点并不进行定位，默认是false。
        //地图触摸监听，抬起时按地图中心点搜索
        aMap.setOnMapTouchListener(new AMap.OnMapTouchListener() {
            @Override
            public void onTouch(MotionEvent motionEvent) {
                // Acting only on ACTION_UP means a drag triggers one search, when the finger
                // lifts, rather than one per move event.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    page = 1;
                    ivCenter.startAnimation(animation);
                    CameraPosition cameraPosition = aMap.getCameraPosition();
                    // The lat and lng strings are kept in sync with the new camera center.
                    lat=cameraPosition.target.latitude+"";
                    lng=cameraPosition.target.longitude+"";
                    latLonPoint = new LatLonPoint(cameraPosition.target.latitude, cameraPosition.target.longitude);
                    // The page is reset here because load-more may have advanced the page number
                    // on the shared query; the keyword in the query is kept.
                    query.setPageSize(10);// 设置每页最多返回多少条poiitem
                    query.setPageNum(1);//设置查询页码
                    poiSearch.setQuery(query);
                    // Bounds the search around the camera center with radius 999999999.
                    poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(latLonPoint.getLatitude(), latLonPoint.getLongitude()) , 999999999));
                    poiSearch.searchPOIAsyn();
                }
            }
        });
        //定位
        try {
            // A failure here is only printed.
            mLocationClient = new AMapLocationClient(mContext);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //设置定位监听
        mLocationClient.setLocationListener(mLocationListener);
        //初始化AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Battery_Saving，低功耗模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        // Gives a single fix, so mLocationListener fires once per startLocation call.
        mLocationOption.setOnceLocation(true);
        mLocationClient.setLocationOption(mLocationOption);

        String[] perms = {Manifest.permission.ACCESS_BACKGROUND_LOCATION,Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        // If the permissions are already granted, locating starts at once; otherwise a dialog asks
        // first, and its left button does nothing.
        if (XXPermissions.isGranted(getContext(), perms)) {
            mLocationClient.startLocation();
        } else {
            NormalDialog normalDialog=new NormalDialog(getContext(),"使用选择地址功能需要定位权限，是否请求权限？","取消","确定",true);
            normalDialog.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                @Override
                public void OnRightClick() {
                    XXPermissions.with(getContext())
                            .permission(perms)
                            .request(new OnPermissionCallback() {

                                @Override
                                public void onGranted(List<String> permissions, boolean all) {
                                    mLocationClient.startLocation();
                                }
                                @Override
                                public void onDenied(List<String> permissions, boolean never) {
                                    // On denial no fix arrives, so the list stays empty until the
                                    // user types or moves the map.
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
        // Keyword from the text box, the fixed category filter from types, and an empty city; ten
        // results per page.
        query = new PoiSearch.Query(etContent.getText().toString(), types, "");//第一个为搜索关键字
        query.setPageSize(10);// 设置每页最多返回多少条poiitem
        query.setPageNum(1);//设置查询页码
        try {
            // An AMapException here is only printed.
            poiSearch = new PoiSearch(getContext(), query);
        } catch (AMapException e) {
            e.printStackTrace();
        }
        // Every search started by this fragment reports back through onPoiSearched.
        poiSearch.setOnPoiSearchListener(this);

       selectMapAdapter = new SelectMapAdapter(getContext(), listBeans);
        ryAddress.setLayoutManager(new LinearLayoutManager(getContext()));
        ryAddress.setAdapter(selectMapAdapter);
        selectMapAdapter.setOnItemClickListener(new SelectMapAdapter.OnItemClickListener() {
            // Unchecks every row and then checks the tapped one, so exactly one row is checked
            // afterwards. The row's string coordinates are parsed back to doubles to center the
            // map and update currentLatLng.
            @Override
            public void OnItemClickListener(int position, String couponId) {
                //清空状态
                for (int i = 0; i < listBeans.size(); i++) {
                    listBeans.get(i).check = false;
                }
                listBeans.get(position).check = true;
                selectMapAdapter.notifyDataSetChanged();

                lat=listBeans.get(position).lat;
                lng=listBeans.get(position).lng;
                LatLng latLng = new LatLng(Double.parseDouble(lat), Double.parseDouble(lng));
                currentLatLng=latLng;
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 13));

            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Once the last page is loaded, load-more is switched off instead of searching
                // again.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                } else {
                    // The page is incremented before searching, so onPoiSearched sees page greater
                    // than 1 and appends.
                    page++;
                    query.setPageNum(page);
                    poiSearch.setQuery(query);
                    poiSearch.searchPOIAsyn();
                }
            }
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                query.setPageNum(page);
                poiSearch.setQuery(query);
                poiSearch.searchPOIAsyn();
                // Re-enables load-more after an earlier request marked the list as having no more
                // data.
                refreshLayout.setNoMoreData(false);
            }
        });

        //输入框监听器
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon is shown only while the box has text.
                if (!TextUtils.isEmpty(etContent.getText())){
                    imDelate.setVisibility(View.VISIBLE);
                }else{
                    imDelate.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Searches on every non-empty edit; emptying the box starts no search and leaves
                // the last results in place.
                if (!StringUtil.isEmpty(etContent.getText().toString())) {
                    page = 1;
                    query = new PoiSearch.Query(etContent.getText().toString(), types, "");//第一个为搜索关键字
                    query.setPageSize(10);// 设置每页最多返回多少条poiitem
                    query.setPageNum(1);//设置查询页码
                    // Clearing the bound lets a keyword search reach beyond the current map area.
                    poiSearch.setBound(null);
                    poiSearch.setQuery(query);
                    poiSearch.searchPOIAsyn();
                }
            }
        });
        etContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Consumes only the search action; empty input shows a toast instead of searching.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (StringUtil.isEmpty(etContent.getText().toString())) {
                        ToastUtil.show("请输入您要的查询内容");
                    } else {
                        hideKeyboard();
                        page = 1;
                        query = new PoiSearch.Query(etContent.getText().toString(), types, "");//第一个为搜索关键字
                        query.setPageSize(10);// 设置每页最多返回多少条poiitem
                        query.setPageNum(1);//设置查询页码
                        poiSearch.setBound(null);
                        poiSearch.setQuery(query);
                        poiSearch.searchPOIAsyn();
                    }
                    return true;
                }
                return false;
            }
        });

        ivToLocation.setOnClickListener(this);
        imDelate.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.imDelate:
                // Setting empty text fires afterTextChanged, which skips empty input, so the
                // empty-keyword search is issued explicitly below. This path keeps whatever bound
                // was last set.
                etContent.setText("");
                hideKeyboard();
                page = 1;
                query = new PoiSearch.Query("", types, "");//第一个为搜索关键字
                query.setPageSize(10);// 设置每页最多返回多少条poiitem
                query.setPageNum(1);//设置查询页码
                poiSearch.setQuery(query);
                poiSearch.searchPOIAsyn();
                break;
            case R.id.ivToLocation:
                // currentLatLng stays null until a location fix, a row tap or a result arrives.
                if (currentLatLng != null) {
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLatLng, 13));
                }
                break;
        }
    }

    //**高德地图定位部分**/
    //声明定位回调监听器
    AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            // Error code 0 means success: the fix is stored, the map centers on it, and a bounded
            // search runs with the current keyword. Codes 12 and 13 show a toast, and any other
            // code is ignored.
            if (amapLocation != null) {
                if (amapLocation.getErrorCode() == 0) {
                    lat=amapLocation.getLatitude()+"";
                    lng=amapLocation.getLongitude()+"";
                    LatLng latLng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                    currentLatLng=latLng;
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 13));
                    //搜索地址
                    page = 1;
                    query.setPageSize(10);// 设置每页最多返回多少条poiitem
                    query.setPageNum(1);//设置查询页码
                    poiSearch.setQuery(query);
                    poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(amapLocation.getLatitude(), amapLocation.getLongitude()) , 999999999));
                    poiSearch.searchPOIAsyn();


                } else if (amapLocation.getErrorCode() == 12 || amapLocation.getErrorCode() == 13) {
                    ToastUtil.show("定位失败！");
                }
            }
        }
    };


    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        // A null refreshLayout means the views were unbound by onDestroyView, so a late callback
        // is dropped.
        if (refreshLayout == null) {
            return;
        }
        //搜索失败时结果为空
        if (result == null) {
            // Both indicators are finished even on failure so the spinners stop; rCode itself is
            // not checked.
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
            return;
        }
        totalPage = result.getPageCount();
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        // Page 1 replaces the list, and later pages append to it.
        if (page == 1) {
            listBeans.clear();

        }
        for (int i = 0; i < result.getPois().size(); i++) {
            DataListBean dataListBean=new DataListBean();
            dataListBean.check=false;
            dataListBean.title=result.getPois().get(i).getTitle();
            // The province is dropped when it equals the city, and the snippet is dropped when it
            // equals the district. For example, province P, city P, district D and snippet S give
            // PDS, while province P, city C, district D and snippet D give PCD.
            if(result.getPois().get(i).getProvinceName().equals(result.getPois().get(i).getCityName())){
                if(result.getPois().get(i).getAdName().equals(result.getPois().get(i).getSnippet())){
                    dataListBean.content=result.getPois().get(i).getCityName()+ result.getPois().get(i).getAdName();
                }else{
                    dataListBean.content=result.getPois().get(i).getCityName()+result.getPois().get(i).getAdName() +result.getPois().get(i).getSnippet() ;
                }
            }else{
                if(result.getPois().get(i).getAdName().equals(result.getPois().get(i).getSnippet())){
                    dataListBean.content=result.getPois().get(i).getProvinceName()+result.getPois().get(i).getCityName()+ result.getPois().get(i).getAdName();
                }else{
                    dataListBean.content=result.getPois().get(i).getProvinceName()+result.getPois().get(i).getCityName()+result.getPois().get(i).getAdName() +result.getPois().get(i).getSnippet() ;
                }
            }
            // Coordinates are stored as strings and parsed back into doubles wherever a row is
            // selected.
            dataListBean.lat=result.getPois().get(i).getLatLonPoint().getLatitude()+"";
            dataListBean.lng=result.getPois().get(i).getLatLonPoint().getLongitude()+"";
            dataListBean.sprovinces=result.getPois().get(i).getProvinceName();
            dataListBean.scity= result.getPois().get(i).getCityName();
            dataListBean.sregion=result.getPois().get(i).getAdName();
            dataListBean.saddress=result.getPois().get(i).getTitle();
            listBeans.add(dataListBean);
        }
        //隐藏按钮的选择状态
        for (int i = 0; i < listBeans.size(); i++) {
            listBeans.get(i).check = false;
        }
        //默认选中第一条并移动地图
        if(listBeans.size()!=0) {
            // The first row is checked and the map moves to it after every page, including
            // appended pages, so load-more resets any earlier row choice.
            listBeans.get(0).check = true;
            lat = listBeans.get(0).lat;
            lng = listBeans.get(0).lng;
            LatLng latLng = new LatLng(Double.parseDouble(lat), Double.parseDouble(lng));
            currentLatLng=latLng;
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 13));
        }

        selectMapAdapter.notifyDataSetChanged();
    }
    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }
    @Override
    public void onResume() {
        super.onResume();
        // The map view needs the fragment's lifecycle forwarded.
        mMapView.onResume();
    }
    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }
    /**
     * Stops and destroys the location client and the map view, then unbinds, which nulls the views
     * that onPoiSearched checks.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        mMapView.onDestroy();
        unbinder.unbind();
    }

    /**
     * Puts the checked row's title, address (its content), lat and lng into the intent and sets
     * result code 1. With no row checked, the activity finishes without a result.
     */
    @Override
    public void onRightClicked(View view) {
        for (int i = 0; i < listBeans.size(); i++) {
            if(listBeans.get(i).check){
                Intent intent = new Intent();
                intent.putExtra("title",listBeans.get(i).title);
                intent.putExtra("address",listBeans.get(i).content);
                intent.putExtra("lat",listBeans.get(i).lat);
                intent.putExtra("lng",listBeans.get(i).lng);
                act.setResult(1, intent);
            }
        }
        act.finishSelf();
    }

    @Override
    public String getTitleName() {
        return "选择地址";
    }

    @Override
    public String rightText() {
        return "确定";
    }
}
