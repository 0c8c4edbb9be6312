/*
 * Serves a fixed array of fragments to a view pager, in array order.
 */
package com.zaldelor.steward.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class CommonFragmentPageAdapter extends FragmentPagerAdapter {
    private Fragment datas[];

    public CommonFragmentPageAdapter(FragmentManager fm, Fragment fragments[]) {
        super(fm);
        this.datas = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return datas[position];
    }

    @Override
    public int getCount() {
        // A null array reports zero pages, so the pager never calls getItem.
        return datas == null ? 0 : datas.length;
    }
}
