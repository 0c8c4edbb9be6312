/*
 * Pages one fragment per business and titles page n with the name of business n. The fragment list
 * and the business list are indexed together, so they must have the same length and order. A
 * business list shorter than the fragment list throws when a title past its end is requested.
 */
package com.zaldelor.steward.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zaldelor.steward.bean.businessWholeBean;

import java.util.List;

/**
 * 下单商城的业务页：每个业务一页，页标题为业务名。
 */
public class FragmentAdapter extends FragmentPagerAdapter {
    private final List<Fragment> mFragments;
    private final List<businessWholeBean> mBusinesses;

    public FragmentAdapter(FragmentManager fm, List<Fragment> fragments, List<businessWholeBean> businesses) {
        super(fm);
        mFragments = fragments;
        mBusinesses = businesses;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mBusinesses.get(position).getName();
    }
}
