/*
 * Shows a paged list of factory entries for one load type, fetched 20 rows per page through
 * leverFactory on the presenter. Refresh asks for page 1 and load-more for pageNum + 1.
 * leverFactorySucceed stores the page and replaces or appends rows. The load type is kept in both
 * a field and the fragment arguments, and initView reads it back from the arguments. A load starts
 * when the fragment becomes visible and its list is still empty.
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
import com.zaldelor.steward.adapter.LeverFactoryAdapter;
import com.zaldelor.steward.base.MvpFragment;
import com.zaldelor.steward.bean.EnterFactoryBean;
import com.zaldelor.steward.bean.TransFerEnterFactoryBean;
import com.zaldelor.steward.pesenter.logistics.LeverFactoryPresenter;
import com.zaldelor.steward.util.CheckUtils;
import com.zaldelor.steward.view.logistics.LeverFactoryView;
import com.zaldelor.steward.widget.MyLRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 厂家
 */
public class LeverFactoryFragment extends MvpFragment<LeverFactoryPresenter> implements LeverFactoryView {

    @BindView(R.id.f_factory_lrecycler)
    MyLRecyclerView lrecyclerView;
    @BindView(R.id.empty_view)
    View mEmptyView;

    private LeverFactoryAdapter factoryAdapter;

    private List<EnterFactoryBean.ListBean> mData;
    private Unbinder unbinder;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private int pageNum;
    private int requestPage;

    private int loadType;

    /**
     * newInstance also writes the value into the arguments, which initView reads back and which
     * win over this field.
     */
    public void setLoadType(int loadType) {
        this.loadType=loadType;
    }

    @Override
    protected LeverFactoryPresenter createPresenter() {
        return new LeverFactoryPresenter(this, TAG);
    }

    private boolean isVisibleToUser;//值为true时是可见

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser=isVisibleToUser;
        // Loads only while the list is empty, so returning to a filled page keeps its rows. An
        // empty list reloads each time it is shown.
        if(getUserVisibleHint()&&isVisibleToUser){
            // The adapter is null before initView; initData then finds lrecyclerView null too, so
            // initView's own check starts the first load.
            if(null==factoryAdapter||0==factoryAdapter.getItemCount()){
                initData();
            }
        }
    }

    public static LeverFactoryFragment newInstance(int loadType) {
        LeverFactoryFragment enterFactoryFragment=new LeverFactoryFragment();
        enterFactoryFragment.setLoadType(loadType);
        Bundle args = new Bundle();
        args.putInt("loadType", loadType);
        enterFactoryFragment.setArguments(args);
        return enterFactoryFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.f_factory_layout,container,false);
        unbinder=ButterKnife.bind(this,view);
        return view;
    }

    @Override
    protected void initView() {
        mData=new ArrayList<>();
        if (getArguments() != null) {
            // Falls back to the field when the key is absent, so a fragment made without
            // newInstance keeps the setter value.
            loadType = getArguments().getInt("loadType", loadType);
        }

        initLinearRecyclerView(lrecyclerView);
        factoryAdapter=new LeverFactoryAdapter(getContext(),mData,loadType);
        mLRecyclerViewAdapter=new LRecyclerViewAdapter(factoryAdapter);
        lrecyclerView.setAdapter(mLRecyclerViewAdapter);
        lrecyclerView.setOnRefreshListener(()->{
            // Refresh restarts at page 1, whose result replaces all rows.
            requestPage=1;
            mvpPresenter.leverFactory(loadType,requestPage,20);
        });
        lrecyclerView.setOnLoadMoreListener(()->{
            // Example: after pages 1 to 3, pageNum is 3, so this asks for page 4. A failed request
            // leaves pageNum unchanged, so the same page is asked for again.
            requestPage=pageNum+1;
            mvpPresenter.leverFactory(loadType,requestPage,20);
        });

        // Handles the hint arriving before the view existed, when initData could not yet reach the
        // list.
        if(getUserVisibleHint()&&isVisibleToUser){
            lrecyclerView.forceToRefresh();
        }
    }

    @Override
    protected void initData() {
        if(lrecyclerView!=null){
            // Starts the list's refresh, which runs the refresh listener set in initView and so
            // asks for page 1.
            lrecyclerView.forceToRefresh();
        }
    }

    @Override
    public void leverFactorySucceed(EnterFactoryBean mEnterFactoryBean) {
        pageNum=requestPage;
        // A null list is treated as empty, which also shows the empty view on page 1.
        mData=mEnterFactoryBean.getList()==null?new ArrayList<>():mEnterFactoryBean.getList();
        if(1==pageNum){
            mEmptyView.setVisibility(CheckUtils.isEmpty(mData)?View.VISIBLE:View.GONE);
            factoryAdapter.setDataList(mData);
            // Load-more is enabled only after a full page: 20 rows enables it, 12 rows disables
            // it.
            lrecyclerView.setLoadMoreEnabled(mData.size()>=20);
        }else{
            factoryAdapter.addAll(mEnterFactoryBean.getList());
            mLRecyclerViewAdapter.notifyDataSetChanged();
            // Fewer than 20 rows on a later page marks the end of the list.
            lrecyclerView.setNoMore(mData.size()<20);
        }
    }

    @Override
    public void leverTransSucceed(TransFerEnterFactoryBean mEnterFactoryBean) {

    }

    @Override
    public void loadfinish() {
        // Stops the list's refresh or load indicator.
        lrecyclerView.refreshFinish();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings made in onCreateView.
        unbinder.unbind();
    }
}
