/*
 * Serves a ViewPager pages taken from a fragment list that replaces the empty list created with
 * the adapter. The page at index i is the fragment at index i, and setFragments notifies the pager
 * of the new count.
 */
package com.dorrivik.hydriver.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * ViewPager 的分页适配器：页面先 setFragments，再 setAdapter。第 i 页就是 fragments.get(i)。
 */
public class MyPagerAdapter extends FragmentPagerAdapter {

    private ArrayList<Fragment> fragments = new ArrayList<>();

    public MyPagerAdapter(FragmentManager fm) {
        // With this behaviour flag only the fragment on screen reaches the resumed state; other
        // loaded pages stay at started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public void setFragments(ArrayList<Fragment> fragments) {
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list reports zero pages, so the pager never calls getItem on it.
        return fragments == null ? 0 : fragments.size();
    }
}
