/*
 * Lists RechargeBean rows for a user in a pull-to-refresh, load-more list with pages of 20. The
 * rows are requested through TopUpZaiXianPresenter, which reports back through listSucceed and
 * loadfinish. The first page loads whenever the fragment becomes visible while holding nothing.
 * Tapping a row opens TopUpPayActivity with that row's amount.
 */
package com.zaldelor.steward.ui.function.valetRunners.createOrder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.zaldelor.steward.R;
import com.zaldelor.steward.adapter.TopUpZaiXianAdapter;
import com.zaldelor.steward.base.MvpFragment;
import com.zaldelor.steward.bean.RechargeBean;
import com.zaldelor.steward.pesenter.valetRunners.TopUpZaiXianPresenter;
import com.zaldelor.steward.util.CheckUtils;
import com.zaldelor.steward.view.valetRunners.TopUpZaiXianView;
import com.zaldelor.steward.widget.MyLRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 在线充值
 */
public class TopUpZaiXianFragment extends MvpFragment<TopUpZaiXianPresenter> implements TopUpZaiXianView {
    @BindView(R.id.f_t_zaixian_lrecycler)
    MyLRecyclerView lrecyclerView;
    @BindView(R.id.empty_view)
    View mEmptyView;

    private Unbinder unbinder;

    private String userId;
    private TopUpZaiXianAdapter zaiXianAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    /**
     * After listSucceed runs, this holds only the latest page received, not the whole list.
     */
    private List<RechargeBean> mData;

    /**
     * Last page confirmed by listSucceed.
     */
    private int pageNum;
    /**
     * Page most recently asked for. It becomes pageNum only when that page arrives.
     */
    private int requestPage;

    public TopUpZaiXianFragment() {
        // Required empty public constructor
    }

    public static TopUpZaiXianFragment newInstance(String userId) {
        TopUpZaiXianFragment fragment = new TopUpZaiXianFragment();
        Bundle args = new Bundle();
        args.putString("userId", userId);
        fragment.setArguments(args);
        // userId is also set directly, so it is ready before onCreateView. After recreation, only
        // the arguments still hold it, which is why onCreateView falls back to them.
        fragment.setUserId(userId);
        return fragment;
    }

    @Override
    protected TopUpZaiXianPresenter createPresenter() {
        return new TopUpZaiXianPresenter(this, TAG);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (userId == null && getArguments() != null) {
            userId = getArguments().getString("userId");
        }
        View view = inflater.inflate(R.layout.fragment_top_up_zaixian, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView() {
        mData = new ArrayList<>();

        initLinearRecyclerView(lrecyclerView);
        zaiXianAdapter = new TopUpZaiXianAdapter(getContext(), mData);
        // LRecyclerView needs its own wrapper adapter around the data adapter, and later change
        // notifications go through this wrapper.
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(zaiXianAdapter);
        lrecyclerView.setAdapter(mLRecyclerViewAdapter);
        lrecyclerView.setOnRefreshListener(() -> {
            // A refresh always restarts at page 1, with a page size of 20.
            requestPage = 1;
            mvpPresenter.topUpZaiXian(requestPage, 20);
        });
        lrecyclerView.setOnLoadMoreListener(() -> {
            // The next page is asked for; pageNum takes it when listSucceed receives it.
            requestPage = pageNum + 1;
            mvpPresenter.topUpZaiXian(requestPage, 20);
        });
    }

    @Override
    protected void initListener() {
        zaiXianAdapter.setOnItemClickListener(position -> {
            // The click position is one past the data index, so position 1 opens item 0. The
            // amount is passed as text, together with the flag 1.
            getActivity().startActivity(TopUpPayActivity.newInstance(getActivity(),
                    "" + zaiXianAdapter.getItem(position - 1).getAmount(), userId, 1));
        });
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        initData();
    }

    @Override
    protected void initData() {
        if (mData == null || mData.size() == 0) {
            // forceToRefresh runs the refresh listener, so an empty list reloads from page 1 on
            // every visible event.
            lrecyclerView.forceToRefresh();
        }
    }

    @Override
    public void loadfinish() {
        lrecyclerView.refreshFinish();
    }

    @Override
    public void listSucceed(List<RechargeBean> model) {
        // Confirming the page only on success means a failed load-more retries the same page. For
        // example, with pageNum 2 a request for page 3 fails, pageNum stays 2, and the next
        // load-more asks for 3 again.
        pageNum = requestPage;
        // mData now holds only this page, so the size checks below measure the page just received.
        mData = null == model ? new ArrayList<>() : model;
        if (1 == pageNum) {
            mEmptyView.setVisibility(CheckUtils.isEmpty(mData) ? View.VISIBLE : View.GONE);
            zaiXianAdapter.setDataList(mData);
            // A full page of 20 suggests more may follow. For example, 20 rows enables load-more
            // and 12 rows disables it.
            lrecyclerView.setLoadMoreEnabled(mData.size() >= 20);
        } else {
            zaiXianAdapter.addAll(model);
            mLRecyclerViewAdapter.notifyDataSetChanged();
            // A short page ends paging: 20 rows keeps load-more open, while 7 rows marks no more.
            lrecyclerView.setNoMore(mData.size() < 20);
        }
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
