/*
 * Shows one paged list of history logistics orders for a fixed item type and status type, fetched
 * 20 rows per page through the presenter. Pull-to-refresh asks for page 1 and load-more asks for
 * pageNum + 1. On success, historyOrderSucceed records that page as pageNum and either replaces
 * the list (page 1) or appends to it. A refresh starts when the fragment is visible to the user,
 * from setUserVisibleHint or from initView if the hint came before the view existed. itemType and
 * statusType are kept across recreation through saved state.
 */
package com.zaldelor.steward.ui.logistics;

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
import com.zaldelor.steward.adapter.HistoryLogisticsOrderAdapter;
import com.zaldelor.steward.base.MvpFragment;
import com.zaldelor.steward.bean.EnterFactoryBean;
import com.zaldelor.steward.bean.TransFerHistoryBean;
import com.zaldelor.steward.bean.WaitingOrderBean;
import com.zaldelor.steward.pesenter.me.HistoryOrderPersenter;
import com.zaldelor.steward.util.CheckUtils;
import com.zaldelor.steward.view.me.HistoryOrderView;
import com.zaldelor.steward.widget.MyLRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class HistoryLogisticsOrderFragment extends MvpFragment<HistoryOrderPersenter> implements HistoryOrderView {
    @BindView(R.id.history_order_lrecycler)
    MyLRecyclerView lrecyclerView;
    @BindView(R.id.empty_view)
    View mEmptyView;

    private HistoryLogisticsOrderAdapter orderAdapter;

    private List<EnterFactoryBean.ListBean> mData;
    private Unbinder unbinder;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    /**
     * pageNum is the last page that loaded successfully; requestPage is the page just asked for.
     * pageNum changes only on success, so a failed load-more asks for the same page again.
     */
    private int pageNum;
    private int requestPage;

    private int itemType;

    private int statusType;

    public void setItemType(int itemType) {
        this.itemType=itemType;
        // Before initView the adapter is null, and the stored value reaches it through the adapter
        // constructor instead.
        if(orderAdapter!=null)orderAdapter.setItemType(itemType);
    }

    public void setStatusType(int statusType) {
        this.statusType=statusType;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // getInstance passes the types only through setters, not arguments, so after the fragment
        // is recreated these saved values are the only source for them.
        if (savedInstanceState != null) {
            itemType = savedInstanceState.getInt("itemType", itemType);
            statusType = savedInstanceState.getInt("statusType", statusType);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("itemType", itemType);
        outState.putInt("statusType", statusType);
    }

    @Override
    protected HistoryOrderPersenter createPresenter() {
        return new HistoryOrderPersenter(this, TAG);
    }

    public static HistoryLogisticsOrderFragment getInstance(int itemType, int statusType) {
        HistoryLogisticsOrderFragment fragment=new HistoryLogisticsOrderFragment();
        fragment.setItemType(itemType);
        fragment.setStatusType(statusType);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.f_history_order_layout,container,false);
        unbinder=ButterKnife.bind(this,view);
        return view;
    }

    @Override
    protected void initView() {
        // A fresh list each time the view is built, so rows from an earlier view are not reused.
        mData=new ArrayList<>();

        initLinearRecyclerView(lrecyclerView);
        orderAdapter=new HistoryLogisticsOrderAdapter(getContext(),mData,itemType,statusType);
        mLRecyclerViewAdapter=new LRecyclerViewAdapter(orderAdapter);
        lrecyclerView.setAdapter(mLRecyclerViewAdapter);
        lrecyclerView.setOnRefreshListener(()->{
            // Refresh always restarts at page 1, whose result replaces the whole list.
            requestPage=1;
            mvpPresenter.loadLogisticsOrders(itemType,statusType,requestPage,20);
        });
        lrecyclerView.setOnLoadMoreListener(()->{
            // Example: with pages 1 and 2 loaded, pageNum is 2, so this asks for page 3.
            requestPage=pageNum+1;
            mvpPresenter.loadLogisticsOrders(itemType,statusType,requestPage,20);
        });

        // Covers the hint arriving before the view was bound, when initData found lrecyclerView
        // null and did nothing.
        if(getUserVisibleHint()&&isVisibleToUser){
            lrecyclerView.forceToRefresh();
        }

    }

    private boolean isVisibleToUser;//值为true时是可见

    @Override
    protected void initData() {
        // lrecyclerView is null until onCreateView binds it, so an early call does nothing and
        // initView starts the refresh instead.
        if(lrecyclerView!=null){
            lrecyclerView.forceToRefresh();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser=isVisibleToUser;
        // Unlike the factory list, this refreshes every time the page becomes visible, even when
        // it already has rows.
        if(getUserVisibleHint()&&isVisibleToUser){
            initData();
        }

    }

    @Override
    public void receiveNoTakeSucceed(WaitingOrderBean mWaitingOrderBean) {

    }

    /**
     * 历史订单记录
     */
    @Override
    public void historyOrderSucceed(EnterFactoryBean mEnterFactoryBean) {
        // The page number comes from the request that was sent, not from the response.
        pageNum=requestPage;
        // A null list in the response is treated as empty.
        mData=mEnterFactoryBean.getList()==null?new ArrayList<>():mEnterFactoryBean.getList();
        if(1==pageNum){
            mEmptyView.setVisibility(CheckUtils.isEmpty(mData)?View.VISIBLE:View.GONE);
            orderAdapter.setDataList(mData);
            // Load-more stays on only after a full page: 20 rows enables it, 13 rows disables it.
            lrecyclerView.setLoadMoreEnabled(mData.size()>=20);
        }else{
            orderAdapter.addAll(mEnterFactoryBean.getList());
            mLRecyclerViewAdapter.notifyDataSetChanged();
            // A short page marks the end: 20 rows allows another load, 7 rows shows no more.
            lrecyclerView.setNoMore(mData.size()<20);
        }
    }

    @Override
    public void historyTransFerSucceed(TransFerHistoryBean model) {

    }

    @Override
    public void loadfinish() {
        // Stops the list's refresh or load indicator.
        lrecyclerView.refreshFinish();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings set in onCreateView; the fields stay null until the view is
        // created again.
        unbinder.unbind();
    }
}
