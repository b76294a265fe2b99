/*
 * Drives the order screen: a four-column tab grid sits above a ViewPager of four OrderItemFra
 * pages, and the two stay in step through the isSelect flags in the shared listBeans. Tab i always
 * corresponds to page i, so listBeans and fragments must be filled in the same order. A tab tap
 * moves the pager, and a swipe re-marks the tab. On every resume the driver info is fetched, and
 * the llAuth banner is shown or hidden by status. Tapping tvAuth opens JiamengFra.
 */
package com.dorrivik.hydriver.ui.fragment.main;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.dorrivik.hydriver.R;
import com.dorrivik.hydriver.adapter.MyPagerAdapter;
import com.dorrivik.hydriver.adapter.TabAdapter;
import com.dorrivik.hydriver.bean.DataListBean;
import com.dorrivik.hydriver.bean.ResultBean;
import com.dorrivik.hydriver.biz.ActivitySwitcher;
import com.dorrivik.hydriver.http.BaseCallback;
import com.dorrivik.hydriver.http.OkHttpHelper;
import com.dorrivik.hydriver.http.Url;
import com.dorrivik.hydriver.ui.fragment.CachableFrg;
import com.dorrivik.hydriver.ui.fragment.fra.JiamengFra;
import com.dorrivik.hydriver.ui.fragment.fra.OrderItemFra;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

public class OrderFra extends CachableFrg implements View.OnClickListener{
    /**
     * Tab models, read by TabAdapter; after initView exactly one entry has isSelect set.
     */
    private List<DataListBean> listBeans=new ArrayList<>();
    /**
     * Pages handed to MyPagerAdapter; index i here must match index i of listBeans.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private TabAdapter tabAdapter;


    @BindView(R.id.vitool)
    View vitool;
    @BindView(R.id.ryTab)
    RecyclerView ryTab;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @BindView(R.id.tvAuth)
    TextView tvAuth;
    @BindView(R.id.llAuth)
    LinearLayout llAuth;

    @Override
    protected int rootLayout() {
        return R.layout.fra_order;
    }

    @Override
    protected void initView() {
        // Looks up the system status bar height by resource name; if the id is not found (0),
        // statusHeight stays 0 and the spacer collapses.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusHeight=0;
        if (resourceId > 0) {
            statusHeight= getResources().getDimensionPixelSize(resourceId);
        }
        // The cast requires vitool's parent to be a LinearLayout, or it throws ClassCastException.
        LinearLayout.LayoutParams params= (LinearLayout.LayoutParams) vitool.getLayoutParams();
        params.height=statusHeight;
        vitool.setLayoutParams(params);


        tabAdapter=new TabAdapter(getContext(),listBeans);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Four spans put the four tabs in one row.
        ryTab.setLayoutManager(new GridLayoutManager(getContext(), 4));
        ryTab.setAdapter(tabAdapter);
        tabAdapter.setOnItemClickListener(new TabAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                // Clearing every flag before setting one keeps a single tab highlighted; tapping
                // position 2 gives false,false,true,false, then the pager jumps to page 2.
                for(int i=0;i<listBeans.size();i++)
                {
                    listBeans.get(i).isSelect=false;
                }
                listBeans.get(position).isSelect=true;
                tabAdapter.notifyDataSetChanged();
                viewPager.setCurrentItem(position);
            }
        });

        // Cleared first so the list holds only these four tabs, even if it had earlier entries.
        listBeans.clear();
        DataListBean bean=new DataListBean();
        // The first tab starts selected to match setCurrentItem(0) below.
        bean.isSelect=true;
        bean.title="报价中";
        listBeans.add(bean);

        DataListBean bean2=new DataListBean();
        bean2.isSelect=false;
        bean2.title="进行中";
        listBeans.add(bean2);

        DataListBean bean3=new DataListBean();
        bean3.isSelect=false;
        bean3.title="已完成";
        listBeans.add(bean3);

        DataListBean bean4=new DataListBean();
        bean4.isSelect=false;
        bean4.title="已取消";
        listBeans.add(bean4);



        tabAdapter.notifyDataSetChanged();

        // Page 0 gets type "4" while pages 1 to 3 get "1", "2" and "3", so the order of these
        // blocks fixes which type sits under which tab.
        OrderItemFra itemFra21 = new OrderItemFra();
        Bundle bundle21 = new Bundle();
        bundle21.putString("type", "4");
        itemFra21.setArguments(bundle21);
        fragments.add(itemFra21);

        OrderItemFra itemFra2 = new OrderItemFra();
        Bundle bundle2 = new Bundle();
        bundle2.putString("type", "1");
        itemFra2.setArguments(bundle2);
        fragments.add(itemFra2);


        OrderItemFra itemFra3 = new OrderItemFra();
        Bundle bundle3 = new Bundle();
        bundle3.putString("type", "2");
        itemFra3.setArguments(bundle3);
        fragments.add(itemFra3);

        OrderItemFra itemFra4 = new OrderItemFra();
        Bundle bundle4 = new Bundle();
        bundle4.putString("type", "3");
        itemFra4.setArguments(bundle4);
        fragments.add(itemFra4);


        // The child fragment manager makes the pages belong to this fragment rather than to the
        // activity.
        MyPagerAdapter mPagerAdapter = new MyPagerAdapter(getChildFragmentManager());
        mPagerAdapter.setFragments(fragments);
        viewPager.setAdapter(mPagerAdapter);
        viewPager.setCurrentItem(0);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Mirrors the tab-click handler so a swipe updates the highlight; i is always 0 to
                // 3 because both lists have four entries.
                for(int j=0;j<listBeans.size();j++)
                {
                    listBeans.get(j).isSelect=false;
                }
                listBeans.get(i).isSelect=true;
                tabAdapter.notifyDataSetChanged();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });


        tvAuth.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        // tvAuth is the only view registered with this listener.
        if(view.getId()==R.id.tvAuth)
        {
            ActivitySwitcher.startFragment(getActivity(),JiamengFra.class);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-queried on every resume, so returning from JiamengFra shows any new status.
        getSijiInfo();
    }

    private void getSijiInfo()
    {
        // The request body is an empty map.
        HashMap<String, Object> map = new HashMap<>();


        // Only onSuccess changes the UI; a failure or error leaves the banner as it was.
        OkHttpHelper.getInstance().post_json(getActivity(), Url.getSijiInfo, map, new BaseCallback<ResultBean>() {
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
            public void onSuccess(Response response, ResultBean ResultBean) {
                //  1 待认证 2 认证通过  3 驳回
                switch (ResultBean.result.status)
                {
                    case "1":
                        tvAuth.setText("认证中");
                        llAuth.setVisibility(View.VISIBLE);
                        break;
                    case "2":
                        // Approval hides the whole banner and leaves tvAuth's text unchanged.
                        llAuth.setVisibility(View.GONE);
                        break;

                    case "3":
                        tvAuth.setText("已驳回");
                        llAuth.setVisibility(View.VISIBLE);
                        break;
                    default:
                        tvAuth.setText("去认证");
                        llAuth.setVisibility(View.VISIBLE);
                        break;
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });

    }
}
