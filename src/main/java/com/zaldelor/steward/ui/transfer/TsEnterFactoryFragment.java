/*
 * Shows a paged list of TransFerEnterFactoryBean items for one load type, fetched through
 * EnterFactoryPresenter 20 items per request. initView builds the adapters and wires two requests
 * to the presenter: pull-to-refresh asks for page 1, and load-more asks for the page after the
 * last one received. enterTransFerSucceed either replaces the list for page 1 or appends a later
 * page, and loadfinish ends the list's refresh state. The first refresh starts either in
 * setUserVisibleHint, once the views exist, or in initView if the page was already visible.
 * requestPage and pageNum carry the paging state between the listeners and the result callback.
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
import com.zaldelor.steward.adapter.TransFerEnterFactoryAdapter;
import com.zaldelor.steward.base.MvpFragment;
import com.zaldelor.steward.bean.EnterFactoryBean;
import com.zaldelor.steward.bean.TransFerEnterFactoryBean;
import com.zaldelor.steward.pesenter.logistics.EnterFactoryPresenter;
import com.zaldelor.steward.util.CheckUtils;
import com.zaldelor.steward.view.logistics.EnterFactoryView;
import com.zaldelor.steward.widget.MyLRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class TsEnterFactoryFragment extends MvpFragment<EnterFactoryPresenter> implements EnterFactoryView {
    private Unbinder unbinder;
    private TransFerEnterFactoryAdapter factoryAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    @BindView(R.id.f_factory_lrecycler)
    MyLRecyclerView lrecyclerView;
    @BindView(R.id.empty_view)
    View mEmptyView;
    /**
     * Sent with every request and handed to the adapter; set by newInstance and read back from the
     * arguments in initView.
     */
    private int loadType;
    private List<TransFerEnterFactoryBean.ListBean> mData;
    /**
     * Last page applied by enterTransFerSucceed. requestPage below is the page of the request in
     * flight and is copied here only on success, so a load-more that fails asks for the same page
     * again.
     */
    private int pageNum;
    private int requestPage;
    private boolean isVisibleToUser; // 是否对用户可见

    public void setLoadType(int loadType) {
        this.loadType = loadType;
    }

    @Override
    protected EnterFactoryPresenter createPresenter() {
        return new EnterFactoryPresenter(this, TAG);
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        // Refreshes only when the page is visible and shows no rows yet, so swiping back to a
        // filled page does not reload it. If the hint arrives before onCreateView, initData finds
        // no list and does nothing, and initView makes the first refresh instead.
        if (getUserVisibleHint() && isVisibleToUser
                && (factoryAdapter == null || factoryAdapter.getItemCount() == 0)) {
            initData();
        }
    }
    public static TsEnterFactoryFragment newInstance(int loadType) {
        TsEnterFactoryFragment enterFactoryFragment = new TsEnterFactoryFragment();
        enterFactoryFragment.setLoadType(loadType);
        Bundle args = new Bundle();
        // initView reads this argument with the field as its default, so the type survives when
        // the platform recreates the fragment from its arguments.
        args.putInt("loadType", loadType);
        enterFactoryFragment.setArguments(args);
        return enterFactoryFragment;
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.f_factory_layout,container,false);
        // The unbinder is kept so onDestroyView can clear the bound view fields.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView() {
        mData = new ArrayList<>();
        if (getArguments() != null) {
            loadType = getArguments().getInt("loadType", loadType);
        }
        initLinearRecyclerView(lrecyclerView);
        factoryAdapter = new TransFerEnterFactoryAdapter(getContext(),mData,loadType);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(factoryAdapter);
        lrecyclerView.setAdapter(mLRecyclerViewAdapter);
        // 下拉刷新和加载
        lrecyclerView.setOnRefreshListener(() -> {
            requestPage = 1;
            mvpPresenter.transferEnterFactory(loadType,requestPage, 20);
        });
        lrecyclerView.setOnLoadMoreListener(() -> {
            // For example, after pages 1 and 2 have arrived pageNum is 2, so this requests page 3.
            requestPage = pageNum + 1;
            mvpPresenter.transferEnterFactory(loadType,requestPage, 20);
        });
        // Covers the case where the page became visible before its views existed.
        if (getUserVisibleHint() && isVisibleToUser) {
            lrecyclerView.forceToRefresh();
        }
    }

    @Override
    protected void initData() {
        // The list is null until onCreateView has bound the views.
        if (lrecyclerView != null) {
            lrecyclerView.forceToRefresh();
        }
    }

    @Override
    public void enterFactorySucceed(EnterFactoryBean mEnterFactoryBean) {

    }
    @Override
    public void loadfinish() {
        lrecyclerView.refreshFinish();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls lrecyclerView and mEmptyView; a second unbind throws IllegalStateException.
        unbinder.unbind();
    }

    @Override
    public void enterTransFerSucceed(TransFerEnterFactoryBean mEnterFactoryBean) {
        // Only a successful reply advances pageNum; the refresh and load-more listeners read it to
        // pick the next page.
        pageNum = requestPage;
        mData = mEnterFactoryBean.getList() == null ? new ArrayList<>() : mEnterFactoryBean.getList();
        if (1 == pageNum) {
            mEmptyView.setVisibility((CheckUtils.isEmpty(mData)) ? View.VISIBLE : View.GONE);
            factoryAdapter.setDataList(mData);
            // A full first page of 20 items turns load-more on, and 19 or fewer turn it off.
            lrecyclerView.setLoadMoreEnabled(mData.size() >= 20 ? true : false);
        } else {
            factoryAdapter.addAll(mEnterFactoryBean.getList());
            mLRecyclerViewAdapter.notifyDataSetChanged();
            // mData now holds only this page, so a page with fewer than 20 items marks the end of
            // the list.
            lrecyclerView.setNoMore(mData.size() >= 20 ? false : true);
        }
    }
}
