/*
 * A moving price estimator. The user picks a city, then a vehicle type, and the fragment fetches
 * the price items for that pair. sprovince, scity and chexId are shared by the click handlers and
 * both requests, and they enforce this order. The car type button needs a city, because the type
 * list is fetched per city. Choosing a type always loads prices. Changing the city reloads prices
 * only when a type is already set. Submit passes the selections, plus the base and bulky-item
 * price texts, to BanwoFra. A WebView loads the fixed Url.BWJJ page.
 */
package com.dorrivik.hydriver.ui.fragment.fra;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.hydriver.R;
import com.dorrivik.hydriver.bean.DataListBean;
import com.dorrivik.hydriver.bean.ResultBean;
import com.dorrivik.hydriver.biz.ActivitySwitcher;
import com.dorrivik.hydriver.http.BaseCallback;
import com.dorrivik.hydriver.http.OkHttpHelper;
import com.dorrivik.hydriver.http.Url;
import com.dorrivik.hydriver.ui.fragment.TitleFragment;
import com.dorrivik.hydriver.ui.fragment.dialog.YuyueTimeDialog;
import com.dorrivik.hydriver.utils.ComentLister;
import com.dorrivik.hydriver.utils.SharePrefUtil;
import com.dorrivik.hydriver.utils.StringUtil;
import com.dorrivik.hydriver.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/*
* 帮我计价
* */
public class HelpCountFra extends TitleFragment implements View.OnClickListener {

    Unbinder unbinder;
    @BindView(R.id.tvCity)
    TextView tvCity;
    @BindView(R.id.tvCarType)
    TextView tvCarType;
    @BindView(R.id.text1)
    TextView text1;
    @BindView(R.id.btnSubmit)
    TextView btnSubmit;
    @BindView(R.id.text2)
    TextView text2;
    @BindView(R.id.text3)
    TextView text3;
    @BindView(R.id.text4)
    TextView text4;
    @BindView(R.id.text5)
    TextView text5;
    @BindView(R.id.text6)
    TextView text6;
    @BindView(R.id.text7)
    TextView text7;
    @BindView(R.id.text8)
    TextView text8;
    @BindView(R.id.text9)
    TextView text9;
    @BindView(R.id.text13)
    TextView text13;
    @BindView(R.id.text14)
    TextView text14;
    @BindView(R.id.text10)
    TextView text10;
    @BindView(R.id.text11)
    TextView text11;
    @BindView(R.id.text12)
    TextView text12;
    @BindView(R.id.tv_price1)
    TextView tvPrice1;
    @BindView(R.id.tv_price6)
    TextView tvPrice6;
    @BindView(R.id.tv_price2)
    TextView tvPrice2;
    @BindView(R.id.tv_price3)
    TextView tvPrice3;
    @BindView(R.id.tv_price4)
    TextView tvPrice4;
    @BindView(R.id.tv_price5)
    TextView tvPrice5;
    @BindView(R.id.cl)
    ConstraintLayout cl;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.webView)
    WebView webView;

    /**
     * Seeded from the stored "province" and "city" preferences, with empty as the default, so a
     * user with a saved city can go straight to the car type.
     */
    private String sprovince;       //省
    private String scity;      //市
    /**
     * Stays null until a vehicle name is matched in the dialog opened by getJijiaChexList; submit
     * and the city dialog both check it.
     */
    private String chexId;    //车型
    private List<DataListBean> list = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        rootView = inflater.inflate(R.layout.fra_help_count, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    public void initView() {
        sprovince = SharePrefUtil.getString(getContext(), "province", "");
        scity = SharePrefUtil.getString(getContext(), "city", "");
        // The placeholder is only display text: with no stored city, scity is still empty, so the
        // car type check still asks for a city.
        tvCity.setText(SharePrefUtil.getString(getContext(), "city", "选择城市"));

        tvCity.setOnClickListener(this);
        tvCarType.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);

        webView.loadUrl(Url.BWJJ);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvCity:
                // Dialog mode 2; on confirm, obj carries the province and msg the city name.
                new YuyueTimeDialog(getActivity(), 2, new ComentLister() {
                    @Override
                    public void comfir(Object obj, String msg) {
                        tvCity.setText(msg);
                        sprovince = obj.toString();
                        scity = msg;

                        // Prices for the new city are fetched only when a type is already chosen;
                        // otherwise the price texts keep their old values.
                        if (!StringUtil.isEmpty(chexId)) {
                            getBangjijiaInfo();
                        }
                    }
                }).show();
                break;
            case R.id.tvCarType:
                // The type list depends on the city, so the list request is blocked until scity is
                // set.
                if (StringUtil.isEmpty(scity)) {
                    ToastUtil.show("请选择城市");
                    return;
                }
                getJijiaChexList();
                break;
            case R.id.btnSubmit:
                // Submit checks sprovince where the car type button checks scity.
                if (StringUtil.isEmpty(sprovince)) {
                    ToastUtil.show("请选择城市");
                    return;
                }
                if (StringUtil.isEmpty(chexId)) {
                    ToastUtil.show("请选择车型");
                    return;
                }

                // jichu and dajian are the displayed texts, unit suffixes included, such as "100元"
                // and "20元/件", not bare numbers.
                Bundle bundle = new Bundle();
                bundle.putString("sprovince", sprovince);
                bundle.putString("scity", scity);
                bundle.putString("chexId", chexId);
                bundle.putString("chex", tvCarType.getText().toString());
                bundle.putString("jichu", tvPrice1.getText().toString());
                bundle.putString("dajian", tvPrice3.getText().toString());
                ActivitySwitcher.startFragment(getActivity(), BanwoFra.class, bundle);
                break;

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "帮我计价";
    }

    /*
    获取车型列表
    * */
    private void getJijiaChexList() {
        Map<String, Object> map = new HashMap<>();
        map.put("sprovince", sprovince);
        map.put("scity", scity);
        // The failure and error hooks are empty, so a failed list request gives the user no
        // feedback.
        OkHttpHelper.getInstance().post_json(getActivity(), Url.getJijiaChexList, map, new BaseCallback<ResultBean>() {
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
            public void onSuccess(Response response, ResultBean resultBean) {
                // Builds the choice dialog from the returned entries; obj is the chosen entry's
                // text.
                new YuyueTimeDialog(getActivity(), resultBean.dataList, new ComentLister() {
                    @Override
                    public void comfir(Object obj, String msg) {
                        tvCarType.setText(obj.toString());

                        // Matches by substring, and the longest matching name wins; if nothing
                        // matches, chexId keeps its earlier value.
                        int bestLen = -1;
                        // Example: for the chosen text "小型面包车" and names "面包车" and "小型面包车", both
                        // match, with lengths 3 and 5; bestLen ends at 5, so the second id is
                        // taken.
                        for (int i = 0; i < resultBean.dataList.size(); i++) {
                            String name = resultBean.dataList.get(i).name;
                            if (obj.toString().contains(name) && name.length() > bestLen) {
                                bestLen = name.length();
                                chexId = resultBean.dataList.get(i).id;
                            }
                        }

                        // Runs even when no name matched, so the prices load for whatever chexId
                        // held before, or with chexId still null.
                        getBangjijiaInfo();
                    }
                }).show();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }


    /*
    * 获取搬家计价基本信息
    * */
    private void getBangjijiaInfo() {
        // The server prices depend on all three values: province, city and vehicle type.
        Map<String, Object> map = new HashMap<>();
        map.put("sprovince", sprovince);
        map.put("scity", scity);
        map.put("chexId", chexId);
        OkHttpHelper.getInstance().post_json(getActivity(), Url.getBangjijiaInfo, map, new BaseCallback<ResultBean>() {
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
            public void onSuccess(Response response, ResultBean resultBean) {
                // Each label is the server value plus its unit; tvPrice3 and tvPrice5 carry
                // per-item and per-floor units.
                tvPrice1.setText(resultBean.result.jicMoney + "元");//基础搬家费
                tvPrice6.setText(resultBean.result.diantMoney + "元");//电梯费
                tvPrice2.setText(resultBean.result.loutJiaMoney + "元");//楼层加价
                tvPrice3.setText(resultBean.result.dajianMoney + "元/件");//大件加价
                tvPrice4.setText(resultBean.result.dajianDiantMoney + "元");//大件搬运（到电梯）
                tvPrice5.setText(resultBean.result.dajianLoutMoney + "元/层");//大件楼层加价
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }
}
