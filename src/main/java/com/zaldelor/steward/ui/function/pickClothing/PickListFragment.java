/*
 * Shows a paged list of pick-up orders for one search value. It starts from the rows handed in by
 * getInstance and then fetches pages of 20 through PickListPresenter, which answers through
 * loadSuccess, loadFail and loadfinish. Pull-to-refresh and load-more both record the page they
 * ask for in requestPage, and loadSuccess uses it to replace the rows (page 1) or append them.
 * initView and initListener read views bound in onCreateView, and initListener uses the wrapper
 * adapter created in initView, so that order must hold.
 */
package com.zaldelor.steward.ui.function.pickClothing;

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
import com.zaldelor.steward.adapter.PickOrderListAdapter;
import com.zaldelor.steward.base.MvpFragment;
import com.zaldelor.steward.bean.OrdersListBean;
import com.zaldelor.steward.pesenter.pickClothing.PickListPresenter;
import com.zaldelor.steward.util.CheckUtils;
import com.zaldelor.steward.util.T;
import com.zaldelor.steward.view.PickListView;
import com.zaldelor.steward.widget.FGToolbar;
import com.zaldelor.steward.widget.MyLRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 功能描述：取衣订单列表页
 */
public class PickListFragment extends MvpFragment<PickListPresenter> implements PickListView {

    @BindView(R.id.viewTitleBar)
    FGToolbar viewTitleBar;
    @BindView(R.id.lrecycler_view)
    MyLRecyclerView lrecyclerView;
    @BindView(R.id.empty_view)
    View mEmptyView;


    /**
     * Holds the rows on screen; row clicks read their ids from this adapter's current data list.
     */
    private PickOrderListAdapter listAdapter;
    /**
     * Rows handed in by getInstance, read once in initView as the adapter's starting data;
     * loadSuccess declares a local of the same name, so later pages never touch this field.
     */
    private List<OrdersListBean.PageInfoBean.ListBean> mData;
    /**
     * Search text sent unchanged with every page request.
     */
    private String searchValue;
    private Unbinder unbinder;

    /**
     * Holds the page last received: loadSuccess sets it to the asked page (requestPage) and reads
     * it to choose between replacing and appending.
     */
    private int pageNum = 1;
    /**
     * Page most recently asked for; the refresh and load-more listeners set it before calling the
     * presenter, and loadSuccess copies it into pageNum.
     */
    private int requestPage;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;


    public void setmData(List<OrdersListBean.PageInfoBean.ListBean> mData) {
        this.mData = mData;
    }

    public void setSearchValue(String searchValue) {
        this.searchValue = searchValue;
    }

    @Override
    protected PickListPresenter createPresenter() {
        return new PickListPresenter(this, TAG);
    }

    /**
     * Values are passed through setters into fields, not into the fragment's arguments Bundle.
     */
    public static PickListFragment getInstance(String searchValue, List<OrdersListBean.PageInfoBean.ListBean> mlistData) {

        PickListFragment pickListFragment = new PickListFragment();
        pickListFragment.setSearchValue(searchValue);
        pickListFragment.setmData(mlistData);
        return pickListFragment;
    }

    @Override
    protected void initView() {

        viewTitleBar.setTitleText("订单列表");
        viewTitleBar.setBackOnText(this, "");

        initLinearRecyclerView(lrecyclerView);

        //适配器
        listAdapter = new PickOrderListAdapter(getActivity(),mData);
        // The wrapper is what the list displays and what supplies item clicks, while rows are
        // changed through listAdapter.
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(listAdapter);
        lrecyclerView.setAdapter(mLRecyclerViewAdapter);

        lrecyclerView.setOnRefreshListener(() -> {
                    // A refresh restarts at page 1, so loadSuccess replaces the rows instead of
                    // appending.
                    requestPage = 1;
                    mvpPresenter.pickTakeList(searchValue, requestPage, 20);
                }
        );

        // The next page is asked for; pageNum takes it when loadSuccess receives it.
        lrecyclerView.setOnLoadMoreListener(() -> {
            // With pageNum 2 this asks for page 3; pageNum stays 2 until a response arrives, so
            // after loadFail the next attempt aims at page 3 again.
            requestPage = pageNum + 1;
            mvpPresenter.pickTakeList(searchValue, requestPage, 20);
        });

    }

    @Override
    protected void initListener() {

        mLRecyclerViewAdapter.setOnItemClickListener((View view, int position) ->
                start(PickOrderdetailFragment.getInstance("" + listAdapter.getDataList().get(position).getId())));


    }

    @Nullable
    @Override
    public View onCreateView
            (LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
                    savedInstanceState) {
        View view = inflater.inflate(R.layout.f_pick_list_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void loadSuccess(OrdersListBean mOrdersList) {
        pageNum = requestPage;

        // A null list becomes an empty one, so the size checks below see 0 instead of a null.
        List<OrdersListBean.PageInfoBean.ListBean> mData;
        if (mOrdersList.getPageInfo().getList() == null) {
            mData = new ArrayList<>();
        } else {
            mData = mOrdersList.getPageInfo().getList();
        }

        // On page 1 the empty view follows the row count, and load-more is enabled only for a full
        // page: 20 rows enables it, 7 rows disables it.
        if (1 == pageNum) {
            mEmptyView.setVisibility(CheckUtils.isEmpty(mData) ? View.VISIBLE : View.GONE);
            listAdapter.setDataList(mData);
            lrecyclerView.setLoadMoreEnabled(mData.size() >= 20);
        } else {
            // Later pages append; fewer than 20 rows marks the end, e.g. page 3 returning 5 rows
            // sets no-more, while 20 rows leaves loading open.
            listAdapter.addAll(mData);
            lrecyclerView.setNoMore(mData.size() >= 20 ? false : true);
        }

    }

    @Override
    public void loadFail(String message) {
        T.show(message);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void loadfinish() {
        lrecyclerView.refreshFinish();
    }
}
