package com.github.jdsjlzx.interfaces;

/**
 * 替身（LRecyclerView 库）：下拉刷新或 forceToRefresh 时回调，页面在这里加载第一页。
 */
public interface OnRefreshListener {
    void onRefresh();
}
