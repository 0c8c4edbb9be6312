/*
 * Thin LRecyclerView subclass whose refreshFinish overloads end the current pull-to-refresh or
 * load-more. Both delegate to refreshComplete, and the no-argument form passes a page size of 0.
 */
package com.zaldelor.steward.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.github.jdsjlzx.recyclerview.LRecyclerView;

/**
 * 项目的列表控件：LRecyclerView 加上请求结束时收起刷新 / 加载状态的 refreshFinish。
 * 页面在请求完成（成功或失败）时调用，分页的“没有更多”由页面自己按返回条数设置。
 */
public class MyLRecyclerView extends LRecyclerView {

    public MyLRecyclerView(Context context) {
        super(context);
    }

    public MyLRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyLRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** 结束这次刷新或加载更多 */
    public void refreshFinish() {
        refreshComplete(0);
    }

    /** 结束这次刷新或加载更多；拿回的条数少于 pageSize 时不再加载更多 */
    public void refreshFinish(int pageSize) {
        refreshComplete(pageSize);
    }
}
