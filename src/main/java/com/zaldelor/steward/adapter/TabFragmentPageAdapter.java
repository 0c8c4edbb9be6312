/*
 * Pages a list of fragments and supplies no titles of its own. Page n is element n of the list,
 * and the page count follows the list size.
 */
package com.zaldelor.steward.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 标签页：每页一个 Fragment，标题由页面在 setupWithViewPager 之后自己设置。
 */
public class TabFragmentPageAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;

    public TabFragmentPageAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
