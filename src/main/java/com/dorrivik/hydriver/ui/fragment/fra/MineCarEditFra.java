/*
 * Lets the user pick a region, one entry of chechangList, one dependent entry of lixingList and
 * any number of chexingList entries, then hands the choices back to the hosting activity with
 * result code 333. The grids are filled by chained server calls. The region comes from the
 * arguments, the cached location, a live AMap fix or the llSite dialog, and it feeds
 * getCarCate1List. That call sets cateId, which in turn feeds getCarCate2List. The chosen values
 * live in cateId, cateId2, chex and carBean, which both the tap handlers and the response
 * callbacks read and write. Once started, location fixes arrive every minute and each one reruns
 * the whole chain, until a region is picked by hand or the view is destroyed.
 */
package com.dorrivik.hydriver.ui.fragment.fra;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.MapsInitializer;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.dorrivik.hydriver.R;
import com.dorrivik.hydriver.adapter.CheChangAdapter;
import com.dorrivik.hydriver.adapter.ChexingAdapter;
import com.dorrivik.hydriver.adapter.LiexingAdapter;
import com.dorrivik.hydriver.bean.DataListBean;
import com.dorrivik.hydriver.bean.ResultBean;
import com.dorrivik.hydriver.http.BaseCallback;
import com.dorrivik.hydriver.http.OkHttpHelper;
import com.dorrivik.hydriver.http.SpotsCallBack;
import com.dorrivik.hydriver.http.Url;
import com.dorrivik.hydriver.ui.fragment.TitleFragment;
import com.dorrivik.hydriver.ui.fragment.dialog.YuyueTimeDialog;
import com.dorrivik.hydriver.utils.ComentLister;
import com.dorrivik.hydriver.utils.SharePrefUtil;
import com.dorrivik.hydriver.utils.StringUtil;
import com.dorrivik.hydriver.utils.ToastUtil;
import com.dorrivik.hydriver.view.NormalDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class MineCarEditFra extends TitleFragment implements View.OnClickListener{
    Unbinder unbinder;
    @BindView(R.id.ryLeixing)
    RecyclerView ryLeixing;
    @BindView(R.id.ryChang)
    RecyclerView ryChang;
    @BindView(R.id.ryChexing)
    RecyclerView ryChexing;
    @BindView(R.id.tvSite)
    TextView tvSite;
    @BindView(R.id.llSite)
    LinearLayout llSite;
    @BindView(R.id.tvEnter)
    TextView tvEnter;

    /**
     * Backing lists for the three grids. The adapters hold these same instances, so responses
     * clear and refill them in place instead of reassigning them.
     */
    private List<DataListBean> lixingList = new ArrayList<>();
    private List<DataListBean> chechangList = new ArrayList<>();
    private List<DataListBean> chexingList = new ArrayList<>();

    private LiexingAdapter liexingAdapter;
    private CheChangAdapter cheChangAdapter;
    private ChexingAdapter chexingAdapter;

    /**
     * cateId names the marked entry of chechangList and cateId2 the marked entry of lixingList.
     * Both start from the arguments and are empty when nothing is chosen.
     */
    private String cateId = "";
    private String cateId2 = "";
    /**
     * Titles of the chexingList entries to preselect when the options load. It is rebuilt from the
     * grid's marks just before returning.
     */
    private List<String> chex = new ArrayList<>();

    private String sprovince = "";
    private String scity = "";
    /**
     * The chosen type: set by tapping a type, or by the preselection of cateId2 from the arguments.
     */
    private DataListBean carBean;

    @Override
    public String getTitleName() {
        return "我的车辆";
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Pan mode shifts the window instead of resizing the layout when a soft keyboard opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        rootView = inflater.inflate(R.layout.fra_mine_car_edit, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    public void initView() {
        // Passed values make the later responses preselect matching entries instead of falling
        // back to defaults.
        cateId = getArguments().getString("cateId");
        cateId2 = getArguments().getString("cateId2");
        sprovince = getArguments().getString("sprovince");
        scity = getArguments().getString("scity");
        chex = (List<String>) getArguments().getSerializable("chex");


        liexingAdapter = new LiexingAdapter(getContext(), lixingList);
        ryLeixing.setLayoutManager(new GridLayoutManager(getContext(),4));
        ryLeixing.setAdapter(liexingAdapter);
        // Single choice: every entry is unmarked before the tapped one is marked, and its id and
        // bean become the result.
        liexingAdapter.setOnItemClickListener(new LiexingAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                for(int i=0;i<lixingList.size();i++){
                    lixingList.get(i).isSelect = false;
                }
                lixingList.get(position).isSelect = true;
                liexingAdapter.notifyDataSetChanged();
                cateId2 = lixingList.get(position).id;
                carBean = lixingList.get(position);
            }
        });

        cheChangAdapter = new CheChangAdapter(getContext(), chechangList);
        ryChang.setLayoutManager(new GridLayoutManager(getContext(),5));
        ryChang.setAdapter(cheChangAdapter);
        cheChangAdapter.setOnItemClickListener(new CheChangAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                for(int i=0;i<chechangList.size();i++){
                    chechangList.get(i).isSelect = false;
                }
                chechangList.get(position).isSelect = true;
                cheChangAdapter.notifyDataSetChanged();
                cateId = chechangList.get(position).id;
                // cateId2 is emptied before lixingList is reloaded, so no old id is restored into
                // the new list, and tvEnter refuses until a new entry is tapped.
                cateId2="";
                getCarCate2List();
            }
        });

        chexingAdapter = new ChexingAdapter(getContext(), chexingList);
        ryChexing.setLayoutManager(new GridLayoutManager(getContext(),5));
        ryChexing.setAdapter(chexingAdapter);
        // Multi choice: a tap toggles only that entry, and chex is left alone until tvEnter.
        chexingAdapter.setOnItemClickListener(new ChexingAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                chexingList.get(position).isSelect = !chexingList.get(position).isSelect;
                chexingAdapter.notifyDataSetChanged();
            }
        });


        // Privacy consent is reported to the AMap SDK before the location client is constructed
        // below.
        MapsInitializer.updatePrivacyAgree(getContext(), true);
        MapsInitializer.updatePrivacyShow(getContext(), true, true);
        //初始化定位
        try {
            mLocationClient = new AMapLocationClient(getContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        //设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);

        //初始化AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置是否只定位一次,默认为false
        mLocationOption.setOnceLocation(false);
        // Together with the 60 * 1000 interval, the client keeps reporting a fix every 60 seconds
        // after startLocation. Each fix reloads the lists through mLocationListener.
        mLocationOption.setOnceLocationLatest(false);
        //设置定位间隔,单位毫秒,默认为2000ms
        mLocationOption.setInterval(60 * 1000);
        //设置是否返回地址信息（默认返回地址信息）
        mLocationOption.setNeedAddress(true);
        //设置定位场景，目前支持两种场景（签到、出行），默认无场景
        mLocationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.Transport);
        mLocationClient.setLocationOption(mLocationOption);
        llSite.setOnClickListener(this);
        tvEnter.setOnClickListener(this);

        // A passed province wins. Otherwise, when permission is already held, the province and
        // city cached from an earlier fix are used, and location is not started on that path.
        if(StringUtil.isEmpty(sprovince)){
            //没有传过来的省市
            String[] pms = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
            if (XXPermissions.isGranted(getContext(),pms)){
                getCarCate1List(SharePrefUtil.getString(getContext(), "province", ""),SharePrefUtil.getString(getContext(), "city", ""));
                tvSite.setText(SharePrefUtil.getString(getContext(), "city", ""));
            }else {
                //没有权限就去请求权限
                new NormalDialog(getContext(), "请允许使用定位权限，以便提供更好的接单服务。", "取消", "确定", true).setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                    @Override
                    public void OnRightClick() {
                        // Only a grant starts location. A denial just shows a toast, and
                        // chechangList stays empty until a region is chosen through llSite.
                        XXPermissions.with(getContext()).permission(pms).request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                pmsLocationSuccess();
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
        }else {
            //带过来的省市
            getCarCate1List(sprovince, scity);
            tvSite.setText(scity);
        }
        // The chexingList options do not depend on the region or on cateId, so they are requested
        // once whichever branch ran above.
        getXiangcChexList();
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llSite:
                // In the dialog callback, the first argument is taken as the province and the
                // string as the city.
                YuyueTimeDialog timeDialog = new YuyueTimeDialog(getActivity(), 2, new ComentLister() {
                    @Override
                    public void comfir(Object o1, String time) {
                        // Stopping updates keeps a later fix from overwriting the region picked by
                        // hand.
                        if (mLocationClient != null) {
                            mLocationClient.stopLocation();
                        }
                        sprovince = o1.toString();
                        scity = time;
                        tvSite.setText(time);
                        getCarCate1List(o1.toString(), time);
                    }
                });
                timeDialog.show();
                break;
            case R.id.tvEnter:
                // cateId2 is the only required choice. cateId, chex and carBean are sent as they
                // stand.
                if(StringUtil.isEmpty(cateId2)){
                    ToastUtil.show("请选择类型");
                    return;
                }
                // chex is rebuilt from the current marks, so preselected titles the user cleared
                // are dropped.
                chex.clear();
                for (int i=0;i<chexingList.size();i++){
                    if(chexingList.get(i).isSelect){
                        //选中的车型
                        chex.add(chexingList.get(i).title);
                    }
                }
                Intent intent = new Intent();
                intent.putExtra("cateId", cateId);
                intent.putExtra("cateId2", cateId2);
                intent.putExtra("chex", (Serializable) chex);
                intent.putExtra("sprovince", sprovince);
                intent.putExtra("scity", scity);
                intent.putExtra("carBean", carBean);
                // The caller receives result code 333 with the extras above, and finishSelf then
                // closes the screen.
                act.setResult(333, intent);
                act.finishSelf();
                break;
        }
    }

    /*
    * 获取类型列表
    * */
    private void getCarCate1List(String sprovince,String scity) {
        // Each response replaces chechangList wholesale, so marks from a previous load are gone
        // and are rebuilt from cateId.
        Map<String, Object> map = new HashMap<>();
        map.put("sprovince", sprovince);
        map.put("scity", scity);
        OkHttpHelper.getInstance().post_json(getActivity(), Url.getCarCate1List, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean bean) {
                chechangList.clear();
                chechangList.addAll(bean.dataList);
                // Without a cateId, the first entry is picked and its lixingList loaded. For
                // example, three entries with cateId empty mark index 0 and set cateId to its id.
                // An empty response leaves cateId empty and lixingList untouched.
                if(StringUtil.isEmpty(cateId)){
                    //没有传过来
                    if(chechangList.size()!=0){
                        chechangList.get(0).isSelect = true;
                        cateId = chechangList.get(0).id;
                        getCarCate2List();
                    }
                }else {
                    // With a cateId, only an entry whose id matches is marked and loaded. If the
                    // new region has no such entry, nothing is marked and lixingList keeps its
                    // previous contents.
                    for (int i=0;i<chechangList.size();i++){
                        if(chechangList.get(i).id.equals(cateId)){
                            chechangList.get(i).isSelect = true;
                            cateId = chechangList.get(i).id;
                            getCarCate2List();
                        }
                    }
                }
                // Errors are ignored, leaving the grid as it was.
                cheChangAdapter.notifyDataSetChanged();
            }
            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }
    /**
     * Needs cateId to be set. It is called only after a tap or getCarCate1List assigns it. Every
     * failure callback is empty, so a failed call leaves lixingList unchanged.
     */
    private void getCarCate2List() {
        Map<String, Object> map = new HashMap<>();
        map.put("cateId", cateId);
        OkHttpHelper.getInstance().post_json(getActivity(), Url.getCarCate2List, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {
            }
            @Override
            public void onFailure(Request request, Exception e) {
            }
            @Override
            public void onSuccess(Response response, ResultBean bean) {
                lixingList.clear();
                lixingList.addAll(bean.dataList);
                // Restores the cateId2 mark and carBean after a reload. When cateId2 is empty, as
                // right after a chechangList tap, nothing is marked.
                if(!StringUtil.isEmpty(cateId2)){
                    for(int i=0;i<lixingList.size();i++){
                        if(lixingList.get(i).id.equals(cateId2)){
                            lixingList.get(i).isSelect = true;
                            carBean = lixingList.get(i);
                        }
                    }
                }
                liexingAdapter.notifyDataSetChanged();
            }
            @Override
            public void onError(Response response, int code, Exception e) {
            }
            @Override
            public void onResponse(Response response) {
            }
        });
    }
    /**
     * Requests the chexingList options with an empty body.
     */
    private void getXiangcChexList() {
        HashMap<String, Object> map = new HashMap<>();
        OkHttpHelper.getInstance().post_json(getActivity(), Url.getXiangcChexList, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean bean) {
                chexingList.clear();
                // The response gives plain title strings, so fresh unmarked beans are built and
                // titles serve as identity. Every entry equal to a title in chex is marked,
                // duplicates included.
                for(int i=0;i<bean.chex.size();i++){
                    DataListBean dataListBean = new DataListBean();
                    dataListBean.title = bean.chex.get(i);
                    dataListBean.isSelect = false;
                    chexingList.add(dataListBean);
                }
                for(int i =0;i<chexingList.size();i++){
                    if(chex.contains(chexingList.get(i).title)){
                        chexingList.get(i).isSelect = true;
                    }
                }
                chexingAdapter.notifyDataSetChanged();
            }
            @Override
            public void onError(Response response, int code, Exception e) { }
        });
    }

    /*定位相关*/
    public AMapLocationClient mLocationClient = null;
    /**
     * Each successful fix stores the location, reloads the lengths for that province and city, and
     * resets the site text. Choosing a region in the dialog stops these updates.
     */
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (amapLocation != null) {
                // Error code 0 means a successful fix. The values saved here are the ones initView
                // reads when permission is already granted.
                if (amapLocation.getErrorCode() == 0) {
                    SharePrefUtil.saveString(getContext(), "city", amapLocation.getCity());
                    SharePrefUtil.saveString(getContext(), "province", amapLocation.getProvince());
                    SharePrefUtil.saveString(getContext(), "area", amapLocation.getDistrict());
                    SharePrefUtil.saveString(getContext(), "Street", amapLocation.getStreet());
                    SharePrefUtil.saveString(getContext(), "lat", amapLocation.getLatitude() + "");
                    SharePrefUtil.saveString(getContext(), "lng", amapLocation.getLongitude() + "");

                    lng = amapLocation.getLongitude() + "";
                    lat = amapLocation.getLatitude() + "";

                    // Province and city are read back from the just-saved preferences, so the
                    // request and the displayed city use the same values.
                    getCarCate1List(SharePrefUtil.getString(getContext(), "province", ""),SharePrefUtil.getString(getContext(), "city", ""));
                    tvSite.setText(SharePrefUtil.getString(getContext(), "city", ""));
                } else {
                    Log.e("AmapError", "location Error, ErrCode:" + amapLocation.getErrorCode() + ", errInfo:" + amapLocation.getErrorInfo());
                }
            }
        }
    };
    public AMapLocationClientOption mLocationOption = null;
    public void pmsLocationSuccess() {
        if (mLocationClient != null) {
            //开始定位
            mLocationClient.stopLocation();
            mLocationClient.startLocation();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The client is stopped and destroyed with the view, so fixes stop calling getCarCate1List
        // and writing tvSite. unbind then nulls the bound views.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        unbinder.unbind();
    }
}
