/*
 * Shows one list of transfer history records for a bizType and type pair, loaded through the
 * presenter 20 rows at a time. Pull-to-refresh asks for page 1 and load-more asks for pageNum + 1.
 * The presenter answers through historyTransFerSucceed, which commits requestPage into pageNum and
 * either replaces or appends rows, and loadfinish ends the refresh indicator. bizType and type are
 * set through getInstance, saved in onSaveInstanceState and restored in onCreate; loading starts
 * from setUserVisibleHint or initView once the page is visible.
 */
package com.zaldelor.steward.ui.transfer;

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
import com.zaldelor.steward.adapter.HistoryTransferOrderAdapter;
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

public class HistoryTransferOrderFragment extends MvpFragment<HistoryOrderPersenter> implements HistoryOrderView {


    @BindView(R.id.history_order_lrecycler)
    MyLRecyclerView lrecyclerView;

    private HistoryTransferOrderAdapter orderAdapter;

    private List<TransFerHistoryBean.ListBean> mData;

    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    @BindView(R.id.empty_view)
    View mEmptyView;

    /**
     * pageNum is the last page actually received; requestPage is the page of the request in
     * flight. When a load-more fails, pageNum stays the same, so the next attempt asks for that
     * page again.
     */
    private int pageNum;
    private int requestPage;

    private int bizType;
    private int type;
    private Unbinder unbinder;
    private boolean isVisibleToUser;

    /**
     * May run before initView has created orderAdapter, for example from getInstance; the value is
     * then only stored and reaches the adapter through its constructor.
     */
    public void setBizType(int bizType) {
        this.bizType = bizType;

        if(null != orderAdapter    ){
            orderAdapter.setBizType(bizType);
        }
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected HistoryOrderPersenter createPresenter() {
        return new HistoryOrderPersenter(this, TAG);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Restored before super.onCreate; a missing key keeps the value the field already holds.
        if (savedInstanceState != null) {
            bizType = savedInstanceState.getInt("bizType", bizType);
            type = savedInstanceState.getInt("type", type);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("bizType", bizType);
        outState.putInt("type", type);
    }

    public static HistoryTransferOrderFragment getInstance( int bizType, int type  ){
        HistoryTransferOrderFragment fragment = new HistoryTransferOrderFragment();
        fragment.setBizType(bizType);
        fragment.setType( type );
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.f_history_order_layout, container, false);
        unbinder = ButterKnife.bind(this,view);
        return view;
    }

    @Override
    protected void initView() {
        mData = new ArrayList<>();
        initLinearRecyclerView(lrecyclerView);
        orderAdapter = new HistoryTransferOrderAdapter(getContext(), mData, bizType, type);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(orderAdapter);
        lrecyclerView.setAdapter(mLRecyclerViewAdapter);

        // bizType and type are read when the refresh fires, so a bizType changed from the popup
        // applies to the next refresh.
        lrecyclerView.setOnRefreshListener(() -> {
            requestPage = 1;
            mvpPresenter.loadTransferOrders( bizType , type   , requestPage, 20);
        });
        lrecyclerView.setOnLoadMoreListener(() -> {
            // The page number is advanced when the page arrives, so the response handler sees
            // pageNum > 1 and appends.
            requestPage = pageNum + 1;
            mvpPresenter.loadTransferOrders( bizType ,type,requestPage, 20);
        });
        // Covers a visibility hint that arrived before the view existed, when initData found
        // lrecyclerView still null and did nothing.
        if (getUserVisibleHint() && isVisibleToUser ) {
            lrecyclerView.forceToRefresh();
        }
    }

    @Override
    protected void initData() {
        // 通知项目列表刷新
        if (lrecyclerView != null) {
            lrecyclerView.forceToRefresh();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        if (getUserVisibleHint() && isVisibleToUser ) {
            // 通知项目列表刷新
            initData();
        }
    }

    @Override
    public void receiveNoTakeSucceed(WaitingOrderBean mWaitingOrderBean) {

    }

    @Override
    public void historyOrderSucceed(EnterFactoryBean mEnterFactoryBean) {
    }

    @Override
    public void historyTransFerSucceed(TransFerHistoryBean mEnterFactoryBean) {
        pageNum = requestPage;
        // A response with a null list is treated as an empty page.
        mData = mEnterFactoryBean.getList() == null ? new ArrayList<>() : mEnterFactoryBean.getList();
        if (1 == pageNum) {
            mEmptyView.setVisibility(CheckUtils.isEmpty(mData) ? View.VISIBLE : View.GONE);
            orderAdapter.setDataList(mData);
            // Only a full first page turns on load-more: 20 rows enables it, 7 rows disables it.
            lrecyclerView.setLoadMoreEnabled(mData.size() >= 20);
        } else {
            // mData now holds only this latest page; addAll appends it to the rows the adapter
            // already shows.
            orderAdapter.addAll(mData);
            mLRecyclerViewAdapter.notifyDataSetChanged();
            // A short page ends paging: for example, page 3 with 5 rows sets no-more.
            lrecyclerView.setNoMore(mData.size() < 20);
        }
    }
    @Override
    public void loadfinish() {
        lrecyclerView.refreshFinish();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the Butter Knife bindings made in onCreateView, so the view fields go back to
        // null.
        unbinder.unbind();
    }
}
