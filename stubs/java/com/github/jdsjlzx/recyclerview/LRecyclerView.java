package com.github.jdsjlzx.recyclerview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;

/**
 * 替身（LRecyclerView 库的 LRecyclerView）：带下拉刷新和加载更多的列表。
 * 在顶部下拉超过一段距离松手、或调用 forceToRefresh，都会回调刷新监听；
 * 滑到最后一行时（开启加载更多且还有更多、没有正在进行的加载）回调加载更多监听。
 * 刷新头是 LRecyclerViewAdapter 的第 0 行，刷新时显示“正在刷新…”。
 */
@SuppressWarnings("rawtypes")
public class LRecyclerView extends RecyclerView {
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mPullRefreshEnabled = true;
    private boolean mLoadMoreEnabled = true;
    private boolean mNoMore;
    private boolean mRefreshing;
    private boolean mLoadingMore;
    /** 本次刷新或加载开始时已有的数据条数 */
    private int mCountAtStart;
    private View mEmptyView;
    private float mPullStartY = -1;
    private final FrameLayout mRefreshHeader;
    private final TextView mRefreshText;

    private final AdapterDataObserver mEmptyObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateEmptyView();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateEmptyView();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateEmptyView();
        }
    };

    public LRecyclerView(Context context) {
        this(context, null);
    }

    public LRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mRefreshHeader = new FrameLayout(context);
        mRefreshText = new TextView(context);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        mRefreshText.setPadding(0, padding, 0, padding);
        mRefreshText.setGravity(Gravity.CENTER);
        mRefreshText.setVisibility(GONE);
        mRefreshHeader.addView(mRefreshText, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void setAdapter(Adapter adapter) {
        Adapter old = getAdapter();
        if (old != null) {
            old.unregisterAdapterDataObserver(mEmptyObserver);
        }
        if (adapter instanceof LRecyclerViewAdapter) {
            ((LRecyclerViewAdapter) adapter).mRefreshHeader = mRefreshHeader;
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(mEmptyObserver);
        }
        updateEmptyView();
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
        if (getAdapter() instanceof LRecyclerViewAdapter) {
            ((LRecyclerViewAdapter) getAdapter()).fullSpanHeaders(layout);
        }
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    /** 是否允许下拉刷新手势（forceToRefresh 不受影响） */
    public void setPullRefreshEnabled(boolean enabled) {
        mPullRefreshEnabled = enabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        mLoadMoreEnabled = enabled;
    }

    /** 是否已经没有更多；页面在一页数据回来后设置，同时结束这次加载更多 */
    public void setNoMore(boolean noMore) {
        mNoMore = noMore;
        mLoadingMore = false;
    }

    /** 列表没有数据时显示 emptyView，有数据时隐藏 */
    public void setEmptyView(View emptyView) {
        mEmptyView = emptyView;
        updateEmptyView();
    }

    /** 立即刷新：显示刷新头，回到顶部，回调刷新监听（页面在这里加载第一页） */
    public void forceToRefresh() {
        if (mRefreshListener == null) {
            return;
        }
        mRefreshing = true;
        mLoadingMore = false;
        mNoMore = false;
        mCountAtStart = 0;
        // The header here is just a line of text, and it does not follow the finger; the
        // LRecyclerView library shows an animated refresh header whose height tracks the pull.
        showRefreshText("正在刷新…");
        scrollToPosition(0);
        mRefreshListener.onRefresh();
    }

    /**
     * 结束刷新或加载更多；这次拿回的条数少于 pageSize 时记为没有更多（pageSize 为 0 时不判断）。
     */
    public void refreshComplete(int pageSize) {
        if ((mRefreshing || mLoadingMore) && innerCount() - mCountAtStart < pageSize) {
            mNoMore = true;
        }
        mRefreshing = false;
        mLoadingMore = false;
        showRefreshText(null);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mPullRefreshEnabled && mRefreshListener != null && !mRefreshing) {
            float threshold = 64 * getResources().getDisplayMetrics().density;
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mPullStartY = atTop() ? ev.getY() : -1;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (mPullStartY >= 0) {
                        showRefreshText(ev.getY() - mPullStartY > threshold ? "松开刷新" : null);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    boolean pulled = mPullStartY >= 0 && ev.getY() - mPullStartY > threshold && atTop();
                    mPullStartY = -1;
                    if (pulled) {
                        forceToRefresh();
                    } else {
                        showRefreshText(null);
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    mPullStartY = -1;
                    showRefreshText(null);
                    break;
                default:
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (dy > 0) {
            checkLoadMore();
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE) {
            checkLoadMore();
        }
    }

    /** 最后一行已经可见时开始加载更多 */
    private void checkLoadMore() {
        if (mLoadMoreListener == null || !mLoadMoreEnabled || mNoMore || mRefreshing || mLoadingMore) {
            return;
        }
        Adapter adapter = getAdapter();
        if (adapter == null || innerCount() == 0 || !(getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        int last = ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
        if (last >= adapter.getItemCount() - 1) {
            // No footer row appears while loading more in this stub; the library appends a loading
            // footer that shows its loading and no-more states.
            mLoadingMore = true;
            mCountAtStart = innerCount();
            mLoadMoreListener.onLoadMore();
        }
    }

    /** 列表在顶部：最上面的是刷新头（收起时高 0，canScrollVertically 不算它）或紧随其后的一行，且没有上移 */
    private boolean atTop() {
        View first = getChildAt(0);
        int header = getAdapter() instanceof LRecyclerViewAdapter ? 1 : 0;
        return first == null || getChildAdapterPosition(first) <= header && first.getTop() >= getPaddingTop();
    }

    /** text 为 null 时收起刷新头 */
    private void showRefreshText(String text) {
        if (text == null) {
            mRefreshText.setVisibility(GONE);
        } else {
            mRefreshText.setText(text);
            mRefreshText.setVisibility(VISIBLE);
        }
    }

    private int innerCount() {
        Adapter adapter = getAdapter();
        if (adapter instanceof LRecyclerViewAdapter) {
            return ((LRecyclerViewAdapter) adapter).innerCount();
        }
        return adapter == null ? 0 : adapter.getItemCount();
    }

    private void updateEmptyView() {
        if (mEmptyView != null) {
            mEmptyView.setVisibility(innerCount() == 0 ? VISIBLE : GONE);
        }
    }
}
