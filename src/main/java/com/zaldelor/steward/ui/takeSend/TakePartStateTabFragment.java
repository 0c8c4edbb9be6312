/*
 * Shows one paged list of waiting orders, chosen by the columnFlag argument: 1 uses
 * NotTakePartDataAdapter, and any other value uses NotGivePartDataAdapter. Pull-to-refresh and
 * load-more ask the presenter for pages of 20, recording the page in requestPage.
 * receiveDataSucceed commits that page to pageNum, replaces the list on page 1 or appends
 * otherwise, and pushes the server total to the TakePartView. Tapping a row opens its order
 * detail. The add-waybill button opens a dialog whose submit removes the row locally and lowers
 * the count. setTakePartView must be called before the first response arrives, because
 * receiveDataSucceed uses takePartView without a null check.
 */
package com.zaldelor.steward.ui.takeSend;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.zaldelor.steward.R;
import com.zaldelor.steward.adapter.NotGivePartDataAdapter;
import com.zaldelor.steward.adapter.NotTakePartDataAdapter;
import com.zaldelor.steward.base.MvpFragment;
import com.zaldelor.steward.bean.WaitingOrderBean;
import com.zaldelor.steward.dialog.AddWaybillNumberDialogFragment;
import com.zaldelor.steward.listener.DialogSubmitListener;
import com.zaldelor.steward.listener.OnItemChildClickListener;
import com.zaldelor.steward.pesenter.takeSend.TakePartStateTabPresenter;
import com.zaldelor.steward.retrofit.RxManager;
import com.zaldelor.steward.ui.OrderdetailFragment_A;
import com.zaldelor.steward.util.CheckUtils;
import com.zaldelor.steward.view.TakePartStateTabView;
import com.zaldelor.steward.view.TakePartView;
import com.zaldelor.steward.widget.ClearEditText;
import com.zaldelor.steward.widget.MyLRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class TakePartStateTabFragment extends MvpFragment<TakePartStateTabPresenter> implements TakePartStateTabView {

    @BindView(R.id.my_lrecycler_view)
    MyLRecyclerView mLRecyclerView;

    @BindView(R.id.include_search_input)
    ClearEditText mSearchInput;

    @BindView(R.id.empty_view)
    View mEmptyView;

    @BindView(R.id.include_search_scan)
    ImageView mScanCode;

    private Unbinder unbinder;
    /**
     * Server total from the last response; receivingSucceed lowers it by one per removed row and
     * stops at zero.
     */
    private int total;
    /**
     * Receives count updates for the parent screen; only receivingSucceed checks it for null.
     */
    private TakePartView takePartView;

    private NotTakePartDataAdapter mNotTakePartDataAdapter;
    private NotGivePartDataAdapter mNotGivePartDataAdapter;
    /**
     * Row whose add-waybill button was tapped last, held so the dialog's submit callback knows
     * which row to remove.
     */
    public WaitingOrderBean.ListBean mTakeItem;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    /**
     * Selects the column: -1 if the argument is missing, and 0 if there are no arguments at all;
     * setItemChildListener and the item click handle only 1 and 2.
     */
    private int columnFlag;
    /**
     * pageNum is the last page applied, while requestPage is the page in flight; with pageNum 3,
     * load-more asks for 4, and pageNum stays 3 until that response arrives.
     */
    private int pageNum;
    private int requestPage;

    public void setTakePartView(TakePartView takePartView) {
        this.takePartView = takePartView;
    }

    /**
     * Keeps the column flag in the fragment arguments, so it survives when the system recreates
     * the fragment.
     */
    public static TakePartStateTabFragment newInstance(int param1) {
        TakePartStateTabFragment fragment = new TakePartStateTabFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    public TakePartStateTabFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            columnFlag = getArguments().getInt(ARG_PARAM1, -1);
        }
    }

    @Override
    protected TakePartStateTabPresenter createPresenter() {
        // The subscription key combines TAG and columnFlag so that each tab has its own key;
        // onDestroyView clears the same key.
        return new TakePartStateTabPresenter(this, TAG + columnFlag);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_take_part_state_tab, container, false);
        // Keeps the unbinder so onDestroyView can null the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView() {
        // Hides the scan button; the search input gets no listener in this class.
        mScanCode.setVisibility(View.GONE);
        mSearchInput.clearFocus();
        initLinearRecyclerView(mLRecyclerView);
        mLRecyclerView.setOnRefreshListener(() -> {
            // Resetting to page 1 makes receiveDataSucceed replace the list instead of appending
            // to it.
            requestPage = 1;
            mvpPresenter.requestReceiving(String.valueOf(requestPage), String.valueOf(20), columnFlag);
        });

        mLRecyclerView.setOnLoadMoreListener(() -> {
            // The next page is requested, and pageNum is raised when it arrives. receiveDataSucceed
            // appends whenever it is not 1.
            requestPage = pageNum + 1;
            mvpPresenter.requestReceiving(String.valueOf(requestPage), String.valueOf(20), columnFlag);
        });
        initAdapter();
    }

    private void initAdapter() {
        initLinearRecyclerView(mLRecyclerView);
        List<WaitingOrderBean.ListBean> dataList = new ArrayList<>();
        // Flag 1 gets the not-take adapter; every other value, including -1, gets the not-give
        // adapter, but only flag 2 then gets a child-click listener.
        if (columnFlag == 1) {
            mNotTakePartDataAdapter = new NotTakePartDataAdapter(getActivity(), dataList);
            mLRecyclerViewAdapter = new LRecyclerViewAdapter(mNotTakePartDataAdapter);
            mLRecyclerView.setAdapter(mLRecyclerViewAdapter);
        } else {
            mNotGivePartDataAdapter = new NotGivePartDataAdapter(getActivity(), dataList);
            mLRecyclerViewAdapter = new LRecyclerViewAdapter(mNotGivePartDataAdapter);
            mLRecyclerView.setAdapter(mLRecyclerViewAdapter);
        }
        // Row clicks are registered on the LRecyclerViewAdapter wrapper, not on the inner data
        // adapter.
        mLRecyclerViewAdapter.setOnItemClickListener(mOnItemClickListener);

        setItemChildListener();
    }

    public void setItemChildListener() {
        switch (columnFlag) {
            case 1:
                mNotTakePartDataAdapter.setOnItemChildClickListener(mOnItemChildClick);
                break;

            case 2:
                mNotGivePartDataAdapter.setOnItemChildClickListener(mOnItemChildClick);
                break;
        }
    }

    private OnItemClickListener mOnItemClickListener = (view, position) -> {
        // Stays empty for a flag outside 1 and 2, and the empty check below then skips opening the
        // detail screen.
        String orderId = "";
        switch (columnFlag) {
            case 1:
                orderId = mNotTakePartDataAdapter.getCount(position).getId();
                break;

            case 2:
                orderId = mNotGivePartDataAdapter.getCount(position).getId();
                break;
        }
        if (!CheckUtils.isEmpty(orderId)) {
            Intent intent = OrderdetailFragment_A.newInstance(getActivity(), orderId);
            getActivity().startActivity(intent);
        }
    };

    private OnItemChildClickListener mOnItemChildClick = (id, pos, data) -> {
        // Stores the row before the dialog opens, because the submit callback arrives later and
        // has only this field to go on.
        mTakeItem = (WaitingOrderBean.ListBean) data;
        switch (id) {
            case R.id.sb_add_waybill:
                AddWaybillNumberDialogFragment.createBuilder(getChildFragmentManager())
                        .orderId(mTakeItem.getId())
                        .mListener(this.mDialogSubmitListener)
                        .show();
                break;
        }
    };

    /**
     * Ignores the dialog's message and runs the same local removal as a successful receive.
     */
    private DialogSubmitListener mDialogSubmitListener = (parent, message) -> receivingSucceed(mTakeItem, "");

    @Override
    public void receivingSucceed(WaitingOrderBean.ListBean mListBean, String msg) {
        List<WaitingOrderBean.ListBean> mData;
        switch (columnFlag) {
            case 1:
                mData = mNotTakePartDataAdapter.getDataList();
                for (int i = 0; i < mData.size(); i++) {
                    WaitingOrderBean.ListBean itemBean = mData.get(i);
                    if (TextUtils.equals(mListBean.getId(), itemBean.getId())) {
                        if (total != 0) {
                            total = total - 1;
                        }
                        if (!CheckUtils.isNull(takePartView)) {
                            takePartView.updateNotTake(total);
                        }
                        mNotTakePartDataAdapter.remove(i);
                        mLRecyclerViewAdapter.notifyDataSetChanged();
                    }
                }
                break;
        }
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        if (mLRecyclerView != null) {
            mLRecyclerView.forceToRefresh();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops this tab's subscriptions under the same key that was given to the presenter.
        RxManager.getInstance().clear(TAG + columnFlag);
        unbinder.unbind();
    }

    @Override
    public void receiveDataSucceed(WaitingOrderBean mWaitingOrderBean) {
        if (mWaitingOrderBean != null) {
            // The page is committed only when a response arrives, so a lost request leaves pageNum
            // unchanged and the next load-more asks for the same page again.
            pageNum = requestPage;
            total = mWaitingOrderBean.getTotal();
            switch (columnFlag) {
                case 1:
                    takePartView.updateNotTake(mWaitingOrderBean.getTotal());
                    if (1 == pageNum) {
                        if (mWaitingOrderBean.getList() == null || mWaitingOrderBean.getList().size() == 0) {
                            mEmptyView.setVisibility(View.VISIBLE);
                            mNotTakePartDataAdapter.clear();
                        } else {
                            mEmptyView.setVisibility(View.GONE);
                            mNotTakePartDataAdapter.setDataList(mWaitingOrderBean.getList());
                            // Load-more stays on only for a full first page: 20 rows keep it
                            // enabled, and 15 rows disable it.
                            mLRecyclerView.setLoadMoreEnabled(mWaitingOrderBean.getList().size() < 20 ? false : true);
                        }
                    } else {
                        mNotTakePartDataAdapter.addAll(mWaitingOrderBean.getList());
                        // A later page of fewer than 20 rows, or none at all, marks the end of the
                        // list; a full 20 leaves load-more open.
                        mLRecyclerView.setNoMore(mWaitingOrderBean.getList() != null && mWaitingOrderBean.getList().size() >= 20 ? false : true);
                    }
                    break;

                case 2:
                    // Column 2 reports its total through updateNotGive instead of updateNotTake.
                    takePartView.updateNotGive(mWaitingOrderBean.getTotal());
                    if (1 == pageNum) {
                        if (mWaitingOrderBean.getList() == null || mWaitingOrderBean.getList().size() == 0) {
                            mEmptyView.setVisibility(View.VISIBLE);
                            mNotGivePartDataAdapter.clear();
                        } else {
                            mEmptyView.setVisibility(View.GONE);
                            mNotGivePartDataAdapter.setDataList(mWaitingOrderBean.getList());
                            mLRecyclerView.setLoadMoreEnabled(mWaitingOrderBean.getList().size() < 20 ? false : true);
                        }
                    } else {
                        mNotGivePartDataAdapter.addAll(mWaitingOrderBean.getList());
                        mLRecyclerView.setNoMore(mWaitingOrderBean.getList() != null && mWaitingOrderBean.getList().size() >= 20 ? false : true);
                    }
                    break;
            }
            // Runs after every non-null response, whichever column it belongs to.
            postMainMsgCount();
        }
    }

    @Override
    public void requestFinish() {
        // Ends the refresh or load-more indicator.
        mLRecyclerView.refreshFinish();
    }
}
