/*
 * Shows a two-level category picker for a chosen province and city, with a detail panel for the
 * picked second-level item and a ViewPager holding two child pages. initView reads the stored
 * province and city and, when a city is shown, calls getCarCate1List. That call fills listBeans,
 * selects the first entry, stores its id in cateId, calls getCarCate2List and posts a
 * SendmessageBean through EventBus so other subscribers can reload for the same city and category.
 * getCarCate2List fills listBeans1 and shows the first item's icon and three text fields. Taps on
 * items, the left and right arrows and the queued mHandler messages all update the shared
 * selectposition and the isSelect flags.
 */
package com.dorrivik.hydriver.ui.fragment.fra;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.hydriver.R;
import com.dorrivik.hydriver.adapter.JijiaRuleAdapter;
import com.dorrivik.hydriver.adapter.MyPagerAdapter;
import com.dorrivik.hydriver.bean.DataListBean;
import com.dorrivik.hydriver.bean.ResultBean;
import com.dorrivik.hydriver.bean.SendmessageBean;
import com.dorrivik.hydriver.http.BaseCallback;
import com.dorrivik.hydriver.http.OkHttpHelper;
import com.dorrivik.hydriver.http.Url;
import com.dorrivik.hydriver.ui.fragment.TitleFragment;
import com.dorrivik.hydriver.ui.fragment.dialog.YuyueTimeDialog;
import com.dorrivik.hydriver.utils.ComentLister;
import com.dorrivik.hydriver.utils.GlideUtil;
import com.dorrivik.hydriver.utils.SharePrefUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class JijiaRuleFra extends TitleFragment implements View.OnClickListener {


    /**
     * Kept so onDestroyView can release the views bound in onCreateView.
     */
    Unbinder unbinder;
    @BindView(R.id.ryClass)
    RecyclerView ryClass;
    @BindView(R.id.tvKuaiche)
    TextView tvKuaiche;
    @BindView(R.id.tvYongjia)
    TextView tvYongjia;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.llLeft)
    LinearLayout llLeft;
    @BindView(R.id.llRiht)
    LinearLayout llRiht;
    @BindView(R.id.llSite)
    LinearLayout llSite;
    @BindView(R.id.tvSite)
    TextView tvSite;
    @BindView(R.id.tvHeizai)
    TextView tvHeizai;
    @BindView(R.id.tvTiji)
    TextView tvTiji;
    @BindView(R.id.tvXiangchang)
    TextView tvXiangchang;
    @BindView(R.id.ryClass2)
    RecyclerView ryClass2;
    @BindView(R.id.imCar)
    ImageView imCar;

    /**
     * Drives ryClass over listBeans, the first-level list.
     */
    private JijiaRuleAdapter jijiaRuleAdapter;
    /**
     * Drives ryClass2 over listBeans1, the second-level list for the current cateId.
     */
    private JijiaRuleAdapter jijiaRuleAdapter1;

    /**
     * Both lists are cleared and refilled in place on each load, then the matching adapter is
     * notified.
     */
    private List<DataListBean> listBeans = new ArrayList<>();
    private List<DataListBean> listBeans1 = new ArrayList<>();

    /**
     * Index into listBeans1 of the item shown in the detail panel; it is reset to 0 on each
     * second-level load, and the arrows keep it within 0..size-1 when the list is not empty.
     */
    private int selectposition = 0;
    private ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * sprovince and scity come from SharePrefUtil at start or from the city dialog later; both are
     * sent with the first-level request and with every posted event.
     */
    private String sprovince = "";
    private String scity = "";
    /**
     * Id of the selected first-level item; getCarCate2List reads this field, so it must be set
     * before that call.
     */
    private String cateId = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // rootView is inherited from TitleFragment and is inflated before ButterKnife binds the
        // @BindView fields from it.
        rootView = inflater.inflate(R.layout.fra_jijia_rule, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // Runs after binding, because initView uses the bound views right away.
        initView();
        return rootView;
    }

    /**
     * Sets up both lists and their listeners, then the pager and click handlers, and only then may
     * start the first request, so any response finds adapters in place.
     */
    public void initView() {
        jijiaRuleAdapter = new JijiaRuleAdapter(getContext(), listBeans);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        ryClass.setLayoutManager(layoutManager);
        ryClass.setAdapter(jijiaRuleAdapter);
        jijiaRuleAdapter.setOnItemClickListener(new JijiaRuleAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int posion) {
                // Clears every flag first so that exactly one first-level item stays marked.
                for (int i = 0; i < listBeans.size(); i++) {
                    listBeans.get(i).isSelect = false;
                }
                listBeans.get(posion).isSelect = true;
                jijiaRuleAdapter.notifyDataSetChanged();

                // cateId is updated before getCarCate2List, which reads the field rather than
                // taking an argument.
                cateId = listBeans.get(posion).id;
                getCarCate2List();

                // Carries the same fields as the post in getCarCate1List, so subscribers reload
                // whenever the category changes, whether it was picked by hand or by default.
                SendmessageBean sendmessageBean = new SendmessageBean();
                sendmessageBean.type = "计价规则";
                sendmessageBean.cateId = cateId;
                sendmessageBean.scity = scity;
                sendmessageBean.sprovince = sprovince;
                EventBus.getDefault().post(sendmessageBean);
            }
        });

        jijiaRuleAdapter1 = new JijiaRuleAdapter(getContext(), listBeans1);
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(getContext());
        layoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        ryClass2.setLayoutManager(layoutManager1);
        ryClass2.setAdapter(jijiaRuleAdapter1);
        jijiaRuleAdapter1.setOnItemClickListener(new JijiaRuleAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int posion) {
                for (int i = 0; i < listBeans1.size(); i++) {
                    listBeans1.get(i).isSelect = false;
                }
                listBeans1.get(posion).isSelect = true;
                jijiaRuleAdapter1.notifyDataSetChanged();
                // Keeps the arrows in step with a tapped item, so the next arrow press moves from
                // here.
                selectposition = posion;

                GlideUtil.setImag(getContext(), listBeans1.get(posion).icon, imCar);
                tvHeizai.setText(listBeans1.get(posion).hezai);
                tvTiji.setText(listBeans1.get(posion).tiji);
                tvXiangchang.setText(listBeans1.get(posion).xiangchang);
            }
        });

        // Page 0 gets type "0" and page 1 gets type "1"; these indices match the ones used by
        // onPageSelected and onClick.
        JijiaKuaicheFra jijiaKuaicheFra = new JijiaKuaicheFra();
        Bundle bundle = new Bundle();
        bundle.putString("type", "0");
        jijiaKuaicheFra.setArguments(bundle);
        fragments.add(jijiaKuaicheFra);

        JijiaYijiaFra jijiaYijiaFra = new JijiaYijiaFra();
        Bundle bundle1 = new Bundle();
        bundle1.putString("type", "1");
        jijiaYijiaFra.setArguments(bundle1);
        fragments.add(jijiaYijiaFra);

        MyPagerAdapter viewPagerAdapter = new MyPagerAdapter(getChildFragmentManager());
        viewPagerAdapter.setFragments(fragments);
        viewPager.setAdapter(viewPagerAdapter);

        // Page 0 starts selected, which matches the default tab styling.
        viewPager.setCurrentItem(0);

        // Restyles the two tabs when the page changes by swiping; taps on the tabs style them
        // directly in onClick.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // The selected tab gets white text on its "true" background and the other gets
                // #FE6601 text on its "false" background; positions other than 0 and 1 change
                // nothing.
                if (position == 0) {
                    tvKuaiche.setTextColor(Color.parseColor("#FFFFFF"));
                    tvKuaiche.setBackgroundResource(R.drawable.bg_jijia_true_left);
                    tvYongjia.setTextColor(Color.parseColor("#FE6601"));
                    tvYongjia.setBackgroundResource(R.drawable.bg_jijia_false_right);
                } else if (position == 1) {
                    tvKuaiche.setTextColor(Color.parseColor("#FE6601"));
                    tvKuaiche.setBackgroundResource(R.drawable.bg_jijia_false_left);
                    tvYongjia.setTextColor(Color.parseColor("#FFFFFF"));
                    tvYongjia.setBackgroundResource(R.drawable.bg_jijia_true_right);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // All five views route to onClick, which dispatches by view id.
        tvKuaiche.setOnClickListener(this);
        tvYongjia.setOnClickListener(this);
        llLeft.setOnClickListener(this);
        llRiht.setOnClickListener(this);
        llSite.setOnClickListener(this);

        // Empty strings are used when nothing is stored, and these values go out with the first
        // request.
        sprovince = SharePrefUtil.getString(getContext(), "province", "");
        scity = SharePrefUtil.getString(getContext(), "city", "");

        // With no stored city the placeholder is shown, the check below skips the request and both
        // lists stay empty until a city is picked through llSite.
        tvSite.setText(SharePrefUtil.getString(getContext(), "city", "选择城市"));

        if (!tvSite.getText().toString().equals("选择城市")) {
            getCarCate1List();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvKuaiche:
                tvKuaiche.setTextColor(Color.parseColor("#FFFFFF"));
                tvKuaiche.setBackgroundResource(R.drawable.bg_jijia_true_left);
                tvYongjia.setTextColor(Color.parseColor("#FE6601"));
                tvYongjia.setBackgroundResource(R.drawable.bg_jijia_false_right);
                viewPager.setCurrentItem(0);
                break;
            case R.id.tvYongjia:
                tvKuaiche.setTextColor(Color.parseColor("#FE6601"));
                tvKuaiche.setBackgroundResource(R.drawable.bg_jijia_false_left);
                tvYongjia.setTextColor(Color.parseColor("#FFFFFF"));
                tvYongjia.setBackgroundResource(R.drawable.bg_jijia_true_right);
                viewPager.setCurrentItem(1);
                break;
            case R.id.llLeft:
                // Stops at the first item. Example: selectposition 3 becomes 2, and a message with
                // what 1 and position 2 is queued.
                if (selectposition == 0) {
                    return;
                }
                selectposition = selectposition - 1;
                // The change is queued on mHandler instead of calling setRecyclerViewData
                // directly, so the update runs on a later pass of the looper that mHandler was
                // created on.
                Message msgLeft = mHandler.obtainMessage();
                msgLeft.what = 1;
                Bundle bundleLeft = new Bundle();
                bundleLeft.putInt("position",selectposition);
                msgLeft.setData(bundleLeft);
                mHandler.sendMessage(msgLeft);
                break;
            case R.id.llRiht:
                // Stops at the last item. When listBeans1 is empty the bound is -1, so the index
                // still moves forward, but setRecyclerViewData's range check drops the message.
                if (selectposition == listBeans1.size() - 1) {
                    return;
                }
                selectposition = selectposition + 1;


                Message msgRight = mHandler.obtainMessage();
                msgRight.what = 1;
                Bundle bundleRight = new Bundle();
                bundleRight.putInt("position",selectposition);
                msgRight.setData(bundleRight);
                mHandler.sendMessage(msgRight);
                break;
            case R.id.llSite:
                // The dialog opens in mode 2; its callback's data becomes the province through
                // toString, and its date string becomes both the city and the label. The first
                // level then reloads for that place.
                new YuyueTimeDialog(getActivity(), 2, new ComentLister() {
                    @Override
                    public void comfir(Object data, String date) {
                        tvSite.setText(date);
                        sprovince = data.toString();
                        scity = date;
                        getCarCate1List();
                    }
                }).show();
                break;
        }
    }


    /**
     * Only what 1 is acted on; true is returned for every message, so each one counts as handled.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what){
                case 1:
                    setRecyclerViewData(msg.getData().getInt("position"));
                    break;
            }
            return true;
        }
    });


    /**
     * 帮 求 运货车 一级
     */
    private void getCarCate1List() {
        // The request body carries just the province and city.
        Map<String, Object> map = new HashMap<>();
        map.put("sprovince", sprovince);
        map.put("scity", scity);
        OkHttpHelper.getInstance().post_json(getActivity(), Url.getCarCate1List, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // The old list is replaced wholesale with the server's dataList.
                listBeans.clear();
                listBeans.addAll(resultBean.dataList);

                // On an empty result, cateId, listBeans1 and the detail panel keep their previous
                // values and no event is posted.
                if (listBeans.size() != 0) {
                    listBeans.get(0).isSelect = true;
                    // The first entry becomes the default selection, and its id is stored before
                    // the second-level load that reads it.
                    cateId = listBeans.get(0).id;
                    getCarCate2List();

                    SendmessageBean sendmessageBean = new SendmessageBean();
                    sendmessageBean.type = "计价规则";
                    sendmessageBean.cateId = cateId;
                    sendmessageBean.scity = scity;
                    sendmessageBean.sprovince = sprovince;
                    EventBus.getDefault().post(sendmessageBean);
                }
                // Runs in both cases, so an empty result also clears the first-level row.
                jijiaRuleAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }


    /**
     * 帮 求 运货车 二级
     */
    private void getCarCate2List() {
        // The only parameter is cateId, read from the field at call time.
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
            public void onSuccess(Response response, ResultBean resultBean) {
                // Replaces the second-level list; the failure and error callbacks leave the old
                // contents in place.
                listBeans1.clear();
                listBeans1.addAll(resultBean.dataList);

                if (listBeans1.size() != 0) {
                    listBeans1.get(0).isSelect = true;
                    // A new list always starts at index 0, which keeps the arrow bounds valid.
                    selectposition=0;
                    // The check skips the view updates when the views have been cleared by unbind,
                    // for example after the view was destroyed while the request was running.
                    if (imCar != null) {
                        GlideUtil.setImag(getContext(), listBeans1.get(0).icon, imCar);
                        tvHeizai.setText(listBeans1.get(0).hezai);
                        tvTiji.setText(listBeans1.get(0).tiji);
                        tvXiangchang.setText(listBeans1.get(0).xiangchang);
                    }
                }
                // Runs even when the result is empty, so the row is cleared but the panel keeps
                // the last values it showed.
                jijiaRuleAdapter1.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }


    /**
     * Shared by both arrows through mHandler: it marks pos as selected, fills the detail panel and
     * centers the item in ryClass2.
     */
    private void setRecyclerViewData(int pos) {
        // Positions outside the current list are ignored, so a stale index does no harm.
        if (pos < 0 || pos >= listBeans1.size()) {
            return;
        }
        for (int i = 0; i < listBeans1.size(); i++) {
            listBeans1.get(i).isSelect = false;
        }

        listBeans1.get(pos).isSelect = true;
        jijiaRuleAdapter1.notifyDataSetChanged();
        selectposition=pos;
        GlideUtil.setImag(getContext(), listBeans1.get(pos).icon, imCar);
        tvHeizai.setText(listBeans1.get(pos).hezai);
        tvTiji.setText(listBeans1.get(pos).tiji);
        tvXiangchang.setText(listBeans1.get(pos).xiangchang);
        // Scrolls the item into range first, so that the posted task below can find its view.
        ryClass2.scrollToPosition(pos);

        // Center the selected item horizontally once it has been laid out
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                // The task runs on a later looper pass, after layout, when findViewByPosition can
                // return the item's view.
                View view = ((LinearLayoutManager)
                        ryClass2.getLayoutManager()).findViewByPosition(pos);
                // Distance from the item's center to the row's center. Example: left 500, item
                // width 100, row width 400 gives 500 - 200 + 50 = 350, which moves the item center
                // from 550 to 200, the middle of the row.
                int scrollX = (view.getLeft() - ryClass2.getWidth() / 2) +
                        view.getWidth() / 2;
                ryClass2.smoothScrollBy(scrollX, 0);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields; callbacks that arrive later see imCar as null.
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        // This string is also the type value put on every posted SendmessageBean.
        return "计价规则";
    }
}
