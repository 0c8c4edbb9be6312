/*
 * Shows one paged list of enter-factory records for the load type given to newInstance, fetched
 * through EnterFactoryPresenter and drawn by EnterFactoryAdapter wrapped in an
 * LRecyclerViewAdapter. Pull-to-refresh and load-more both call enterFactory with a page number
 * and a page size of 20. enterFactorySucceed then replaces or appends rows, and loadfinish ends
 * the list's refresh state. The first fetch waits until the page is visible and its list view
 * exists, so both setUserVisibleHint and initView check these conditions. pageNum holds the page
 * the last success confirmed, while requestPage holds the page being asked for.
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
import com.zaldelor.steward.adapter.EnterFactoryAdapter;
import com.zaldelor.steward.base.MvpFragment;
import com.zaldelor.steward.bean.EnterFactoryBean;
import com.zaldelor.steward.bean.TransFerEnterFactoryBean;
import com.zaldelor.steward.pesenter.logistics.EnterFactoryPresenter;
import com.zaldelor.steward.util.CheckUtils;
import com.zaldelor.steward.view.logistics.EnterFactoryView;
import com.zaldelor.steward.widget.MyLRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 入厂界面
 */

public class EnterFactoryFragment extends MvpFragment<EnterFactoryPresenter> implements EnterFactoryView {

    @BindView(R.id.f_factory_lrecycler)
    MyLRecyclerView lrecyclerView;
    private Unbinder unbinder;
    @BindView(R.id.empty_view)
    View mEmptyView;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private EnterFactoryAdapter factoryAdapter;
    private List<EnterFactoryBean.ListBean> mData;

    /**
     * Last page a success confirmed. Load-more asks for pageNum + 1, so a failed request leaves
     * this unchanged and the same page is asked for again on the next load-more.
     */
    private int pageNum;
    private int requestPage;
    /**
     * Selects which kind of records the presenter fetches. The same value is handed to the
     * adapter.
     */
    private int loadType;


    private boolean isVisibleToUser;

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
        // Fetches only while the list is still empty, so returning to a tab that already has rows
        // keeps them instead of reloading.
        if (getUserVisibleHint() && isVisibleToUser) {
            if (mData == null || mData.size() == 0) {
                initData();
            }
        }
    }

    public static EnterFactoryFragment newInstance(int loadType) {
        EnterFactoryFragment enterFactoryFragment = new EnterFactoryFragment();
        enterFactoryFragment.setLoadType(loadType);
        Bundle args = new Bundle();
        // The value is also kept in the arguments because a fragment the system recreates comes
        // back through the empty constructor with the field at its default; initView reads it back
        // from there.
        args.putInt("loadType", loadType);
        enterFactoryFragment.setArguments(args);
        return enterFactoryFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.f_factory_layout, container, false);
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
        factoryAdapter = new EnterFactoryAdapter(getContext(), mData, loadType);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(factoryAdapter);
        lrecyclerView.setAdapter(mLRecyclerViewAdapter);
        lrecyclerView.setOnRefreshListener(() -> {
            requestPage = 1;
            mvpPresenter.enterFactory(loadType, requestPage, 20);
        });
        lrecyclerView.setOnLoadMoreListener(() -> {
            requestPage = pageNum + 1;
            mvpPresenter.enterFactory(loadType, requestPage, 20);
        });
        // Covers a page that became visible before its views were bound, when initData had nothing
        // to refresh yet.
        if (getUserVisibleHint() && isVisibleToUser) {
            lrecyclerView.forceToRefresh();
        }
    }

    @Override
    protected void initData() {
        // lrecyclerView is null before binding and again after onDestroyView unbinds, so a
        // visibility change at those times does nothing.
        if (lrecyclerView != null) {
            //初始化刷新
            lrecyclerView.forceToRefresh();
        }
    }

    @Override
    public void enterFactorySucceed(EnterFactoryBean mEnterFactoryBean) {
        // Example: a refresh that returns 15 rows sets pageNum to 1 and turns load-more off, while
        // exactly 20 rows leave it on. A load-more for page 3 that returns 8 rows sets pageNum to
        // 3 and, since 8 is below 20, marks the list as having no more pages.
        pageNum = requestPage;
        mData = mEnterFactoryBean.getList() == null ? new ArrayList<>() : mEnterFactoryBean.getList();
        // Page 1 replaces the adapter's rows and later pages append.
        if (1 == pageNum) {
            mEmptyView.setVisibility(CheckUtils.isEmpty(mData) ? View.VISIBLE : View.GONE);
            factoryAdapter.setDataList(mData);
            lrecyclerView.setLoadMoreEnabled(mData.size() >= 20 ? true : false);
        } else {
            factoryAdapter.addAll(mEnterFactoryBean.getList());
            mLRecyclerViewAdapter.notifyDataSetChanged();
            lrecyclerView.setNoMore(mData.size() >= 20 ? false : true);
        }
    }

    @Override
    public void enterTransFerSucceed(TransFerEnterFactoryBean mEnterFactoryBean) {

    }

    @Override
    public void loadfinish() {
        lrecyclerView.refreshFinish();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views, which makes initData's null check skip later refresh requests. A
        // second unbind would throw.
        unbinder.unbind();
    }
}
