/*
 * Shows one paged list of orders for a given load type, fetched through HistoryOrderPersenter.
 * getInstance fixes the type, and initView reads it back, builds the adapter chain, and hooks
 * pull-to-refresh and load-more to presenter calls for 20 items per page. Results arrive in
 * receiveNoTakeSucceed, which replaces the list on page 1 and appends to it otherwise, while
 * loadfinish ends the refresh indicator. setUserVisibleHint starts the first load when the page
 * becomes visible with nothing loaded.
 */
package com.zaldelor.steward.ui.me;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.zaldelor.steward.R;
import com.zaldelor.steward.adapter.HistoryOrderAdapter;
import com.zaldelor.steward.base.MvpFragment;
import com.zaldelor.steward.bean.EnterFactoryBean;
import com.zaldelor.steward.bean.TransFerHistoryBean;
import com.zaldelor.steward.bean.WaitingOrderBean;
import com.zaldelor.steward.pesenter.me.HistoryOrderPersenter;
import com.zaldelor.steward.ui.OrderdetailFragment_A;
import com.zaldelor.steward.util.CheckUtils;
import com.zaldelor.steward.view.me.HistoryOrderView;
import com.zaldelor.steward.widget.MyLRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史订单
 */

public class HistoryOrderFragment extends MvpFragment<HistoryOrderPersenter>
        implements HistoryOrderView {
    @BindView(R.id.history_order_lrecycler)
    MyLRecyclerView lrecyclerView;
    @BindView(R.id.empty_view)
    View mEmptyView;
    private Unbinder unbinder;
    /**
     * Last page that loaded successfully; load-more asks for the page after it.
     */
    private int pageNum;
    /**
     * Page of the request in flight, copied into pageNum only when a response arrives. Example:
     * with pageNum 1, load-more requests 2; if that request never succeeds, pageNum stays 1 and
     * the next load-more asks for 2 again.
     */
    private int requestPage;
    private List<WaitingOrderBean.ListBean> mData;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private HistoryOrderAdapter orderAdapter;
    //加载类型
    private int loadType;

    private boolean isVisibleToUser;

    @Override
    protected HistoryOrderPersenter createPresenter() {
        return new HistoryOrderPersenter(this, TAG);
    }

    public void setLoadType(int _loadType) {
        loadType = _loadType;
    }

    /**
     * The type goes both into the arguments, which Android keeps when it recreates the fragment,
     * and straight into the field.
     */
    public static HistoryOrderFragment getInstance(int _type) {
        HistoryOrderFragment fragment = new HistoryOrderFragment();
        Bundle args = new Bundle();
        args.putInt("loadType", _type);
        fragment.setArguments(args);
        fragment.setLoadType(_type);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.f_history_order_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView() {
        if (getArguments() != null) {
            // The argument wins when present; the field set by setLoadType is only the default.
            loadType = getArguments().getInt("loadType", loadType);
        }
        mData = new ArrayList<>();
        initLinearRecyclerView(lrecyclerView);
        orderAdapter = new HistoryOrderAdapter(getContext(), mData, loadType);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(orderAdapter);
        lrecyclerView.setAdapter(mLRecyclerViewAdapter);

        // A refresh always restarts at page 1, which receiveNoTakeSucceed treats as a full
        // replace.
        lrecyclerView.setOnRefreshListener(() -> {
            requestPage = 1;
            mvpPresenter.loadOrders(loadType, requestPage, 20);
        });
        lrecyclerView.setOnLoadMoreListener(() -> {
            requestPage = pageNum + 1;
            mvpPresenter.loadOrders(loadType, requestPage, 20);
        });

        // Covers the case where the page was marked visible before its views existed, when
        // setUserVisibleHint could not start the load.
        if (getUserVisibleHint() && isVisibleToUser) {
            lrecyclerView.forceToRefresh();
        }
    }

    @Override
    protected void initData() {
        if (lrecyclerView != null) {
            lrecyclerView.forceToRefresh();
        }
    }

    @Override
    protected void initListener() {
        // Depends on mLRecyclerViewAdapter and orderAdapter created in initView, so initView must
        // run first.
        mLRecyclerViewAdapter.setOnItemClickListener((view, position) -> {
            WaitingOrderBean.ListBean mitem = orderAdapter.getCount(position);
            startActivity(OrderdetailFragment_A.newInstance(getContext(), mitem.getId()));
        });
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        // Loads only when shown with an empty or not yet built adapter, so returning to a filled
        // page does not refetch it.
        if (getUserVisibleHint() && isVisibleToUser && (orderAdapter == null || orderAdapter.getItemCount() == 0)) {
            initData();
        }
    }

    @Override
    public void receiveNoTakeSucceed(WaitingOrderBean mWaitingOrderBean) {
        pageNum = requestPage;
        mData = mWaitingOrderBean.getList() == null ? new ArrayList<>() : mWaitingOrderBean.getList();

        // 20 matches the requested page size: a full first page enables load-more, so 20 items
        // enable it and 13 disable it.
        if (1 == pageNum) {
            mEmptyView.setVisibility(CheckUtils.isEmpty(mData) ? View.VISIBLE : View.GONE);
            orderAdapter.setDataList(mData);
            lrecyclerView.setLoadMoreEnabled(mData.size() >= 20);
        } else {
            orderAdapter.addAll(mData);
            mLRecyclerViewAdapter.notifyDataSetChanged();
            // A short later page marks the list as finished.
            lrecyclerView.setNoMore(mData.size() >= 20 ? false : true);
        }
    }

    @Override
    public void loadfinish() {
        lrecyclerView.refreshFinish();
    }

    @Override
    public void historyOrderSucceed(EnterFactoryBean model) {

    }

    @Override
    public void historyTransFerSucceed(TransFerHistoryBean model) {

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
