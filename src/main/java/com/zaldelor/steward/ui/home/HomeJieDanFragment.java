/*
 * Shows a paged list of waiting orders that the user can accept, and switches between a work panel
 * and that list according to the flag read by SaveParamets.getIsRest(). Pull-to-refresh asks the
 * presenter for page 1 and load-more asks for the page after the last one loaded, 20 items each
 * time. The results come back through waitOrderSucceed and loadfinish. The start button asks the
 * presenter to change working state; on success the flag is saved and a WorkEvent is posted, which
 * this fragment also receives to swap panels and refresh. Accepting an order removes it from the
 * list and opens a result dialog whose submit opens that order's details.
 */
package com.zaldelor.steward.ui.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.zaldelor.steward.R;
import com.zaldelor.steward.adapter.WaitingOrderAdapter;
import com.zaldelor.steward.base.MvpFragment;
import com.zaldelor.steward.bean.StringBean;
import com.zaldelor.steward.bean.WaitingOrderBean;
import com.zaldelor.steward.consts.SaveParamets;
import com.zaldelor.steward.dialog.OrderReceivDialogFragment;
import com.zaldelor.steward.eventbus.BatchEvent;
import com.zaldelor.steward.eventbus.WorkEvent;
import com.zaldelor.steward.listener.DialogSubmitListener;
import com.zaldelor.steward.pesenter.home.HomeJieDanPesenter;
import com.zaldelor.steward.ui.OrderdetailFragment_A;
import com.zaldelor.steward.ui.address.AddresMapDetailsActivity;
import com.zaldelor.steward.ui.search.OrderCommonSearchActivity;
import com.zaldelor.steward.util.CJLog;
import com.zaldelor.steward.util.CheckUtils;
import com.zaldelor.steward.view.HomeJieDanView;
import com.zaldelor.steward.widget.ClearEditText;
import com.zaldelor.steward.widget.FGToolbar;
import com.zaldelor.steward.widget.MyLRecyclerView;
import com.zaldelor.steward.widget.StateButton;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 首页-接单 界面
 */
public class HomeJieDanFragment extends MvpFragment<HomeJieDanPesenter> implements HomeJieDanView {
    @BindView(R.id.wait_order_layout)
    FrameLayout waitOrderLayout;
    @BindView(R.id.lrecycler_view)
    MyLRecyclerView lrecyclerView;
    @BindView(R.id.empty_view)
    View mEmptyView;

    @BindView(R.id.search_ck)
    View search_ck;
    @BindView(R.id.start_work_btn)
    StateButton startWorkBtn;
    @BindView(R.id.woke_layout)
    RelativeLayout wokeLayout;
    @BindView(R.id.viewTitleBar)
    FGToolbar viewTitleBar;
    @BindView(R.id.include_search_input)
    ClearEditText searchInput;
    private WaitingOrderAdapter mWaitingOrderAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private List<WaitingOrderBean.ListBean> mData;
    private Unbinder unbinder;
    /**
     * Last page actually applied to the list; load-more always asks for pageNum + 1.
     */
    private int pageNum;
    /**
     * Page of the request in flight. It is copied into pageNum only in waitOrderSucceed, so if a
     * load-more fails pageNum stays put and the next load-more asks for the same page again.
     */
    private int requestPage;
    /**
     * Kept from setUserVisibleHint so initView can tell whether the fragment was already visible
     * before its views existed.
     */
    private boolean isVisibleToUser;
    /**
     * Shared by the success and failure dialogs. The message is cast to String and passed on as
     * the order id for the detail screen.
     */
    private DialogSubmitListener mDialogSubmitListener = (parent, message) -> {
        CJLog.i("跳转订单详细");
        startActivity(OrderdetailFragment_A.newInstance(getContext(), (String) message));
    };


    @Override
    protected HomeJieDanPesenter createPresenter() {
        return new HomeJieDanPesenter(this, TAG);
    }

    public static HomeJieDanFragment getInstance() {
        HomeJieDanFragment fragment = new HomeJieDanFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.f_home_jiedan_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        // Loads only while the list is empty, so returning to this tab does not refetch orders
        // already shown. initData does nothing until the recycler view has been bound.
        if (getUserVisibleHint() && isVisibleToUser&&(mData==null||mData.size()==0)){
            initData();
        }
    }

    public void showMsgCount(int msgCount) {
        if (viewTitleBar != null) {
            viewTitleBar.setBtMessageCount(msgCount);
        }
    }

    @Override
    public void initView() {
        // The box is not focusable, so a tap reaches the click listener set in initListener and
        // opens the search screen instead of the keyboard.
        searchInput.setFocusable(false);
        viewTitleBar.setTitleText("待接单");
        viewTitleBar.setBtMessageDrawable(this);
        // Must exist before the adapter below is created, since the adapter is built from this
        // list.
        mData = new ArrayList<>();
        //初始化recyclerview
        initLinearRecyclerView(lrecyclerView);
        mWaitingOrderAdapter = new WaitingOrderAdapter(getActivity(), mData);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mWaitingOrderAdapter);
        lrecyclerView.setAdapter(mLRecyclerViewAdapter);
        if (SaveParamets.getIsRest()) {
            lrecyclerView.forceToRefresh();
        }

        lrecyclerView.setOnRefreshListener(() -> {
            requestPage = 1;
            mvpPresenter.waitOrder(requestPage, 20);
        });
        lrecyclerView.setOnLoadMoreListener(() -> {
            requestPage = pageNum + 1;
            mvpPresenter.waitOrder(requestPage, 20);
        });
        if (getUserVisibleHint() && isVisibleToUser) {
            if (SaveParamets.getIsRest()) {
                lrecyclerView.forceToRefresh();
            }
        }
        // Picks the panel for the current flag, so a user who is not working sees the start button
        // instead of an empty list.
        setWaitingType();
    }

    @Override
    protected void initData() {
        if (lrecyclerView != null) {
            if (SaveParamets.getIsRest()) {
                lrecyclerView.forceToRefresh();
            }
        }
    }

    /**
     * 各控件事件监听
     */
    @Override
    protected void initListener() {
        startWorkBtn.setOnClickListener(view -> {
            mvpPresenter.setWorkingState(true);
        });
        search_ck.setOnClickListener(view -> {
            startActivity(OrderCommonSearchActivity.newIntent(getActivity(), OrderCommonSearchActivity.SEARCH_FLAG_RECEIVING_ORDER));
        });
        searchInput.setOnClickListener(view -> {
            startActivity(OrderCommonSearchActivity.newIntent(getActivity(), OrderCommonSearchActivity.SEARCH_FLAG_RECEIVING_ORDER));
        });
        //recyclerview的item事件
        mWaitingOrderAdapter.setOnItemClickListener(position -> {
            WaitingOrderBean.ListBean mitem = mWaitingOrderAdapter.getCount(position - 1);
            startActivity(OrderdetailFragment_A.newInstance(getContext(), mitem.getId()));
        });
        //recyclerview子控件的item事件
        mWaitingOrderAdapter.setOnItemChildClickListener((id, position, item) -> {
            WaitingOrderBean.ListBean items = mWaitingOrderAdapter.getCount(position);
            switch (id) {
                case R.id.address_rl:
                    // Opens the map only when both coordinates are non-empty; otherwise the tap
                    // does nothing.
                    if (!TextUtils.isEmpty(items.getTakeLng()) && !TextUtils.isEmpty(items.getTakeLat())) {
                        startActivity(
                                AddresMapDetailsActivity.newInstance(getContext(),items.getTakeLng(),items.getTakeLat(),
                                        items.getTakeAddress()));
                    }

                    break;
                case R.id.sb_order_btn:
                    // The outcome comes back through receivingSucceed or receivingFail, which both
                    // show the result dialog.
                    mvpPresenter.receiving(items);
                    break;
            }
        });
    }

    public void setWaitingType() {
        // A true flag shows the order list and hides the work panel; a false flag shows the
        // reverse.
        if (SaveParamets.getIsRest()) {
            wokeLayout.setVisibility(View.GONE);
            waitOrderLayout.setVisibility(View.VISIBLE);
        } else {
            wokeLayout.setVisibility(View.VISIBLE);
            waitOrderLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void waitOrderSucceed(WaitingOrderBean mWaitingOrderBean) {
        // The page is committed only once its data has arrived.
        pageNum = requestPage;
        // A null list becomes an empty one so the size checks below work. From here on, mData
        // holds only this response's page, not the whole list.
        mData = mWaitingOrderBean.getList() == null ? new ArrayList<>() : mWaitingOrderBean.getList();
        // Page 1 replaces the list and shows the empty view if nothing came back. Load-more is
        // enabled only for a full page: 20 items enables it, 13 disables it. Later pages are
        // appended, and fewer than 20 items, for example 7 on page 3, marks the end.
        if (1 == pageNum) {
            mEmptyView.setVisibility(CheckUtils.isEmpty(mData) ? View.VISIBLE : View.GONE);
            mWaitingOrderAdapter.setDataList(mData);
            lrecyclerView.setLoadMoreEnabled(mData.size() >= 20);
        } else {
            mWaitingOrderAdapter.addAll(mWaitingOrderBean.getList());
            lrecyclerView.setNoMore(mData.size() < 20);
        }
    }

    @Override
    public void receivingSucceed(WaitingOrderBean.ListBean mListBean, String msg) {
        // Posts a message-count event with no payload.
        BatchEvent.postNoData(BatchEvent.Message.Msgcount);
        // Removes the accepted item from the adapter's own list by object match, then refreshes
        // the outer wrapping adapter that the recycler view displays.
        mWaitingOrderAdapter.getDataList().remove(mListBean);
        mLRecyclerViewAdapter.notifyDataSetChanged();
        OrderReceivDialogFragment.createBuilder(getChildFragmentManager())
                .isReceivingSucceed(true)
                .orderId(mListBean.getId())
                .mDialogSubmitListener(mDialogSubmitListener)
                .show();
    }

    @Override
    public void receivingFail(String orderId, String msg) {

        // Same dialog as on success, but it also carries the error text and the order id passed
        // in.
        OrderReceivDialogFragment.createBuilder(getChildFragmentManager())
                .isReceivingSucceed(false)
                .orderId(orderId)
                .errorMsg(msg)
                .mDialogSubmitListener(mDialogSubmitListener)
                .show();
    }

    @Override
    protected boolean useEventBus() {
        // Registers this fragment for EventBus so onEvent below receives WorkEvent posts.
        return true;
    }

    @Override
    public void loadfinish() {
        // Stops the refresh indicator started by forceToRefresh or a pull.
        lrecyclerView.refreshFinish();
    }

    @Override
    public void workStateSuccess(StringBean model) {
        // The flag is saved before the event is posted, so the handler in onEvent reads the new
        // value when it picks the panel and refreshes.
        SaveParamets.saveIsRest(true);
        WorkEvent.postNoData(WorkEvent.Message.WOKE_STATE);

    }

    @Subscribe
    public void onEvent(WorkEvent event) {
        // Only WOKE_STATE is handled; any other message is ignored.
        switch (event.getMessage()) {
            case WOKE_STATE:
                setWaitingType();
                if (SaveParamets.getIsRest()) {
                    lrecyclerView.forceToRefresh();
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every bound view field to null. Any later callback must not touch them;
        // showMsgCount checks viewTitleBar for null for this reason.
        unbinder.unbind();
    }
}
