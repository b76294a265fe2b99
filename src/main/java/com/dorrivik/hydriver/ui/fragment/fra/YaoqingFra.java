/*
 * Shows two child pages in a ViewPager, with tvYonghu and tvSiji acting as a two-segment header.
 * initView creates the pages with type arguments "1" and "2" and installs them through a pager
 * adapter backed by the child fragment manager. It keeps the header styling in step with the
 * current page both on swipe, through onPageSelected, and on tap, through onClick.
 */
package com.dorrivik.hydriver.ui.fragment.fra;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.hydriver.R;
import com.dorrivik.hydriver.adapter.MyPagerAdapter;
import com.dorrivik.hydriver.bean.DataListBean;
import com.dorrivik.hydriver.ui.fragment.TitleFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 类的介绍:邀请记录
 */
public class YaoqingFra extends TitleFragment implements View.OnClickListener {
    @BindView(R.id.tvYonghu)
    TextView tvYonghu;
    @BindView(R.id.tvSiji)
    TextView tvSiji;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    Unbinder unbinder;

    /**
     * The order fixes the page indices: 0 is YoqingYonghuFra and 1 is YaoqingSijiFra, matching the
     * cases in onPageSelected and onClick.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private List<DataListBean> listBeans = new ArrayList<>();
    private int selectposition = 0;

    @Override
    public String getTitleName() {
        return "邀请记录";
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Pan mode is set on the hosting activity's window, so it applies beyond this fragment.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        rootView = inflater.inflate(R.layout.fra_yaoqing, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    /*初始化*/
    public void initView() {
        YoqingYonghuFra yonghufra = new YoqingYonghuFra();
        Bundle bundle = new Bundle();
        // Each page gets its own bundle, so the two type values do not overwrite each other.
        bundle.putString("type", "1");
        yonghufra.setArguments(bundle);
        fragments.add(yonghufra);

        YaoqingSijiFra sijiFra = new YaoqingSijiFra();
        Bundle bundlesiji = new Bundle();
        bundlesiji.putString("type", "2");
        sijiFra.setArguments(bundlesiji);
        fragments.add(sijiFra);


        // The child fragment manager keeps the pages owned by this fragment, so they follow its
        // lifecycle rather than the activity's.
        MyPagerAdapter myPagerAdapter = new MyPagerAdapter(getChildFragmentManager());
        myPagerAdapter.setFragments(fragments);
        viewPager.setAdapter(myPagerAdapter);
        // Page 0 is already current before the listener is attached, so onPageSelected does not
        // fire for it; the starting header style comes from the layout.
        viewPager.setCurrentItem(0);

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swiping only restyles the headers: position 0 marks tvYonghu as selected and
                // position 1 marks tvSiji.
                switch (position) {
                    case 0:
                        tvYonghu.setTextColor(Color.parseColor("#FFFFFF"));
                        tvYonghu.setBackgroundResource(R.drawable.bg_jijia_true_left);

                        tvSiji.setTextColor(Color.parseColor("#FE6601"));
                        tvSiji.setBackgroundResource(R.drawable.bg_jijia_false_right);
                        break;
                    case 1:
                        tvYonghu.setTextColor(Color.parseColor("#FE6601"));
                        tvYonghu.setBackgroundResource(R.drawable.bg_jijia_false_left);

                        tvSiji.setTextColor(Color.parseColor("#FFFFFF"));
                        tvSiji.setBackgroundResource(R.drawable.bg_jijia_true_right);
                        break;
                }


            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        /*点击事件*/
        tvYonghu.setOnClickListener(this);
        tvSiji.setOnClickListener(this);

    }

    /*点击事件*/
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // A tap restyles the headers first and then changes page; when the page actually
            // changes, onPageSelected applies the same styles again.
            case R.id.tvYonghu:
                tvYonghu.setTextColor(Color.parseColor("#FFFFFF"));
                tvYonghu.setBackgroundResource(R.drawable.bg_jijia_true_left);

                tvSiji.setTextColor(Color.parseColor("#FE6601"));
                tvSiji.setBackgroundResource(R.drawable.bg_jijia_false_right);

                // Tapping the header of the page already shown leaves the page unchanged and fires
                // no page callback.
                viewPager.setCurrentItem(0);
                break;
            case R.id.tvSiji:
                tvYonghu.setTextColor(Color.parseColor("#FE6601"));
                tvYonghu.setBackgroundResource(R.drawable.bg_jijia_false_left);

                tvSiji.setTextColor(Color.parseColor("#FFFFFF"));
                tvSiji.setBackgroundResource(R.drawable.bg_jijia_true_right);

                viewPager.setCurrentItem(1);
                break;

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Released after the base teardown; bind and unbind stay paired one to one.
        unbinder.unbind();
    }
}
