/*
 * Builds a two-page ViewPager whose pages are both WeiguiItemFra and differ only in the "type"
 * argument ("2" on page 0, "3" on page 1), and keeps two indicator views in step with the selected
 * page. onCreateView inflates the layout, binds the views through ButterKnife and only then calls
 * initView, because initView uses the bound fields. Taps on llShensu and llWeigui only move the
 * pager, and the page-change listener then sets the indicator visibility, so swipes and taps share
 * one path. onDestroyView releases the bindings.
 */
package com.dorrivik.hydriver.ui.fragment.fra;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.hydriver.R;
import com.dorrivik.hydriver.adapter.MyPagerAdapter;
import com.dorrivik.hydriver.adapter.TabAdapter;
import com.dorrivik.hydriver.ui.fragment.TitleFragment;

import java.util.ArrayList;

public class WeiguiFra extends TitleFragment implements View.OnClickListener {

    /**
     * Kept from ButterKnife.bind so onDestroyView can null the bound view fields again.
     */
    Unbinder unbinder;
    @BindView(R.id.llShensu)
    LinearLayout llShensu;
    @BindView(R.id.llWeigui)
    LinearLayout llWeigui;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.viShensu)
    View viShensu;
    @BindView(R.id.viWeigui)
    View viWeigui;


    private TabAdapter tabAdapter;
    /**
     * List order is page order: index 0 is the "type" "2" list and index 1 the "type" "3" list,
     * matching the positions used in onPageSelected and onClick.
     */
    private ArrayList<Fragment> fragments = new ArrayList();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams
                .SOFT_INPUT_ADJUST_PAN);
        rootView = inflater.inflate(R.layout.fra_weigui, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    @Override
    public String getTitleName() {
        return "违规申诉";
    }

    public void initView() {
        WeiguiItemFra fra2 = new WeiguiItemFra();
        Bundle bundle2 = new Bundle();
        bundle2.putString("type", "2");
        fra2.setArguments(bundle2);
        fragments.add(fra2);


        WeiguiItemFra fra3 = new WeiguiItemFra();
        Bundle bundle3 = new Bundle();
        bundle3.putString("type", "3");
        fra3.setArguments(bundle3);
        fragments.add(fra3);

        // Uses this fragment's child fragment manager, so the two pages are managed under this
        // fragment and not the activity.
        MyPagerAdapter aa = new MyPagerAdapter(getChildFragmentManager());
        aa.setFragments(fragments);
        viewPager.setAdapter(aa);
        viewPager.setCurrentItem(0);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // With two pages only positions 0 and 1 occur; INVISIBLE rather than GONE keeps
                // the hidden indicator's space so the tab row does not shift.
                switch (position) {
                    case 0:
                        viShensu.setVisibility(View.VISIBLE);
                        viWeigui.setVisibility(View.INVISIBLE);
                        break;
                    case 1:
                        viShensu.setVisibility(View.INVISIBLE);
                        viWeigui.setVisibility(View.VISIBLE);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        llShensu.setOnClickListener(this);
        llWeigui.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only the pager item is set here; the indicator change follows from onPageSelected.
        switch (view.getId()) {
            case R.id.llShensu:
                viewPager.setCurrentItem(0);
                break;

            case R.id.llWeigui:
                viewPager.setCurrentItem(1);
                break;

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound view fields are null, so nothing may touch them once the view is
        // destroyed.
        unbinder.unbind();
    }
}
