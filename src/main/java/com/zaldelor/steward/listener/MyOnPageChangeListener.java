/*
 * Adapter class in which all three ViewPager callbacks are no-ops. A subclass overrides only the
 * callbacks it needs.
 */
package com.zaldelor.steward.listener;

import android.support.v4.view.ViewPager;

/**
 * ViewPager 翻页监听的空实现，使用者只覆写关心的方法。
 */
public abstract class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
