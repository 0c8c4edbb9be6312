/*
 * Pages a list of SupportFragment instances: page n is element n and the page count is the list
 * size.
 */
package com.zaldelor.steward.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * 分页适配器：每页就是列表里同一位置的页面，getItem 也用来取回已建好的页面。
 */
public class FactortTabFragmentAdapter extends FragmentPagerAdapter {
    private final List<SupportFragment> mFragments;

    public FactortTabFragmentAdapter(FragmentManager fm, List<SupportFragment> fragments) {
        super(fm);
        // The list is held by reference, so any change to it must be followed by
        // notifyDataSetChanged for the pager to stay consistent.
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
