package com.github.jdsjlzx.interfaces;

/**
 * 替身（LRecyclerView 库）：列表滑到底部需要下一页时回调。
 */
public interface OnLoadMoreListener {
    void onLoadMore();
}
