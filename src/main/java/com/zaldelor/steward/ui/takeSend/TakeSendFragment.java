/*
 * Main take/send screen: a paged order list under a header with take, send and cupboard counters.
 * The caller pushes counts in through setTakeSendCount; the fragment keeps the split counts so it
 * can pass them on when the take or send counter is tapped. Refresh and load-more use the same
 * requestPage/pageNum scheme with pages of 20, and refresh also posts an infoCnt event. A row
 * button is dispatched by the row's btnFlag to the waybill dialog, the presenter's receive or sign
 * call, or the order detail. The header counters and the search bar each open another activity.
 */
package com.zaldelor.steward.ui.takeSend;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.zaldelor.steward.R;
import com.zaldelor.steward.adapter.TakeSendDataAdapter;
import com.zaldelor.steward.base.MvpFragment;
import com.zaldelor.steward.bean.TakeSendPieceBean;
import com.zaldelor.steward.dialog.AddWaybillNumberDialogFragment;
import com.zaldelor.steward.eventbus.BatchEvent;
import com.zaldelor.steward.listener.DialogSubmitListener;
import com.zaldelor.steward.listener.OnItemChildClickListener;
import com.zaldelor.steward.pesenter.takeSend.TakeSendPresenter;
import com.zaldelor.steward.ui.OrderdetailFragment_A;
import com.zaldelor.steward.ui.search.OrderCommonSearchActivity;
import com.zaldelor.steward.ui.takeSend.cupboard.CupboardMainActivity;
import com.zaldelor.steward.util.T;
import com.zaldelor.steward.view.TakeSendView;
import com.zaldelor.steward.widget.ClearEditText;
import com.zaldelor.steward.widget.FGToolbar;
import com.zaldelor.steward.widget.MyLRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 取送
 */
public class TakeSendFragment extends MvpFragment<TakeSendPresenter> implements TakeSendView {

    @BindView(R.id.my_lrecycler_view)
    MyLRecyclerView mLRecyclerView;

    @BindView(R.id.viewTitleBar)
    FGToolbar viewTitleBar;

    @BindView(R.id.ll_search_layout)
    LinearLayout mSearchLayout;

    @BindView(R.id.include_search_input)
    ClearEditText mSearchInput;

    @BindView(R.id.empty_view)
    View mEmptyView;

    /**
     * The header counters are null until initViews inflates the header, and setTakeSendCount
     * checks only tvTakeCount.
     */
    private TextView tvTakeCount;
    private TextView tvSendCount;
    private TextView tvGuiziCount;
    Unbinder unbinder;
    /**
     * Row whose button was tapped last, read again by the dialog submit callback.
     */
    private TakeSendPieceBean.ListBean mListBean;
    private int pageNum;
    private int requestPage;
    /**
     * Sums shown on the header, built from the split counts below.
     */
    private int takeTotal;
    private int sendTotal;

    private TakeSendDataAdapter mTakeSendDataAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private List<TakeSendPieceBean.ListBean> dataList;

    /**
     * Split counts kept so the header taps can pass them to TakePartActivity and
     * SendPieceActivity.
     */
    private int take_notTakeCount;
    private int take_notGiveCount;
    private int send_notTakeCount;
    private int send_notSendCount;

    public static TakeSendFragment getInstance() {
        TakeSendFragment takeSendFragment = new TakeSendFragment();
        return takeSendFragment;
    }

    public static TakeSendFragment newInstance(String param1, String param2) {
        TakeSendFragment fragment = new TakeSendFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Sums each pair, so 3, 2, 1, 4, 6 shows take 5, send 5 and cupboard 6. If called before
     * initViews, the values are stored but the counters show them only on a later call, because
     * initViews never writes these texts.
     */
    public void setTakeSendCount(int $take_notTakeCount, int $take_notGiveCount, int $send_notTakeCount, int $send_notSendCount, int $cupTakeCnt) {
        take_notTakeCount = $take_notTakeCount;
        take_notGiveCount = $take_notGiveCount;
        send_notTakeCount = $send_notTakeCount;
        send_notSendCount = $send_notSendCount;
        takeTotal = $take_notTakeCount + $take_notGiveCount;
        sendTotal = $send_notTakeCount + $send_notSendCount;
        if (tvTakeCount != null) {
            tvTakeCount.setText(String.valueOf(takeTotal));
            tvSendCount.setText(String.valueOf(sendTotal));
            tvGuiziCount.setText(String.valueOf($cupTakeCnt));
        }
    }

    @Override
    protected TakeSendPresenter createPresenter() {
        return new TakeSendPresenter(this, TAG);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_take_send, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void initView() {
        initViews();
    }

    public void showMsgCount(int msgCount) {
        viewTitleBar.setBtMessageCount(msgCount);
    }

    protected void initViews() {
        // Sets the title and the message button on the toolbar.
        viewTitleBar.setTitleText("取送");
        viewTitleBar.setBtMessageDrawable(this);
        initLinearRecyclerView(mLRecyclerView);
        dataList = new ArrayList<>();
        mTakeSendDataAdapter = new TakeSendDataAdapter(getActivity(), dataList);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mTakeSendDataAdapter);

        // The activity content view is passed only to supply layout parameters; because of false
        // the header is not attached there, and addHeaderView places it in the list.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.take_send_header, (ViewGroup) getActivity().findViewById(android.R.id.content), false);

        FrameLayout takePieceLayout = view.findViewById(R.id.fl_take_piece);
        FrameLayout deliveryLayout = view.findViewById(R.id.fl_delivery);
        FrameLayout guiZiLayout = view.findViewById(R.id.fl_guizi_piece);
        tvTakeCount = view.findViewById(R.id.tv_take_count);
        tvSendCount = view.findViewById(R.id.tv_send_count);
        tvGuiziCount = view.findViewById(R.id.tv_guizi_count);

        // The three counters share onClickListener, which dispatches on the view id.
        takePieceLayout.setOnClickListener(onClickListener);
        deliveryLayout.setOnClickListener(onClickListener);
        guiZiLayout.setOnClickListener(onClickListener);

        mLRecyclerViewAdapter.addHeaderView(view);
        mLRecyclerView.setAdapter(mLRecyclerViewAdapter);
        mLRecyclerViewAdapter.setOnItemClickListener(mOnItemClickListener);
        mTakeSendDataAdapter.setOnItemChildClickListener(mOnItemChildClick);
        // Pull-to-refresh also posts an infoCnt BatchEvent; load-more does not.
        mLRecyclerView.setOnRefreshListener(() -> {
            requestPage = 1;
            mvpPresenter.requestTakeSendData(String.valueOf(requestPage), String.valueOf(20));
            // Sent with no payload on every refresh.
            BatchEvent.postNoData(BatchEvent.Message.infoCnt);
        });

        mLRecyclerView.setOnLoadMoreListener(() -> {
            requestPage = pageNum + 1;
            mvpPresenter.requestTakeSendData(String.valueOf(requestPage), String.valueOf(20));
        });

        mSearchLayout.setOnClickListener(onClickListener);
        mSearchInput.setOnClickListener(onClickListener);
        mSearchInput.setFocusable(false);
    }

    private OnItemClickListener mOnItemClickListener = (view, position) -> {
        // The row id is an int here and is turned into a string for the detail screen.
        int orderId = mTakeSendDataAdapter.getCount(position).getId();
        Intent intent = OrderdetailFragment_A.newInstance(getActivity(), String.valueOf(orderId));
        getActivity().startActivity(intent);
    };

    private OnItemChildClickListener mOnItemChildClick = (id, pos, data) -> {
        // Looks the row up by position and branches on its btnFlag; the clicked view's id and the
        // data argument are not used.
        mListBean = mTakeSendDataAdapter.getCount(pos);
        switch (mListBean.getBtnFlag()) {
            case 1:
                //添加运单号
                AddWaybillNumberDialogFragment.createBuilder(getChildFragmentManager())
                        .orderId(String.valueOf(mListBean.getId()))
                        .mListener(this.mDialogSubmitListener)
                        .show();
                break;

            case 2:
                //接收件
                mvpPresenter.receivingSend(mListBean);
                break;

            case 3:
                //签收
                mvpPresenter.signParcel(mListBean);
                break;

            // Flag 4 opens the order detail; any other flag does nothing.
            case 4:
                Intent intent = OrderdetailFragment_A.newInstance(getActivity(), String.valueOf(mListBean.getId()));
                getActivity().startActivity(intent);
                break;
        }
    };

    /**
     * The dialog submit only reaches receivingSucceed, which posts the message count and leaves
     * the list as it is.
     */
    private DialogSubmitListener mDialogSubmitListener = (parent, message) -> receivingSucceed(mListBean, "");

    /**
     * The search layout and the search input open the same search activity. The input is made
     * non-focusable, so tapping it acts like a button.
     */
    private View.OnClickListener onClickListener = v -> {
        switch (v.getId()){
            case R.id.fl_take_piece:
                startActivity(TakePartActivity.newIntent(getContext(),take_notTakeCount,take_notGiveCount));
                break;
            case R.id.fl_delivery:
                startActivity(SendPieceActivity.newIntent(getActivity(),send_notTakeCount,send_notSendCount));
                break;
            case R.id.fl_guizi_piece:
                startActivity(CupboardMainActivity.newIntent(getActivity()));
                break;
            case R.id.ll_search_layout:
                startActivity(OrderCommonSearchActivity.newIntent(getActivity(),OrderCommonSearchActivity.SEARCH_FLAG_TAKE_SEND));
                break;
            case R.id.include_search_input:
                startActivity(OrderCommonSearchActivity.newIntent(getActivity(),OrderCommonSearchActivity.SEARCH_FLAG_TAKE_SEND));
                break;
        }
    };

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Refreshes only while the list is empty, so coming back to a filled list keeps its rows
        // and scroll position.
        if (mTakeSendDataAdapter != null && mTakeSendDataAdapter.getDataList().size() == 0) {
            initData();
        }
    }

    @Override
    public void initData() {
        // The null check covers calls made before the views are bound.
        if (mLRecyclerView != null) {
            mLRecyclerView.forceToRefresh();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void receiveTakeSendDataSucceed(List<TakeSendPieceBean.ListBean> list) {
        // Commits the requested page only on success; a failure leaves pageNum alone, so load-more
        // retries the same page.
        pageNum = requestPage;
        if (1 == pageNum) {
            if (list == null || list.size() == 0) {
                mEmptyView.setVisibility(View.VISIBLE);
                // An empty first page sets a new empty list and shows the empty view.
                mTakeSendDataAdapter.setDataList(new ArrayList<>());
            } else {
                mEmptyView.setVisibility(View.GONE);
                mTakeSendDataAdapter.setDataList(list);
                // A full first page of 20 keeps load-more enabled; fewer rows turn it off.
                mLRecyclerView.setLoadMoreEnabled(list.size() < 20 ? false : true);
            }
        } else {
            mTakeSendDataAdapter.addAll(list);
            // A later page of fewer than 20 rows marks the end; exactly 20 allows another load.
            mLRecyclerView.setNoMore(list != null && list.size() >= 20 ? false : true);
        }
    }

    @Override
    public void requestDataFailure(String msg) {
        // Shows the message as a toast and stops the indicator; pageNum is left as it was.
        T.show(msg);
        mLRecyclerView.refreshFinish();
    }

    @Override
    public void receivingSucceed(TakeSendPieceBean.ListBean mListBean, String msg) {
        // Posts the main message count only; the rows are not removed or reloaded here.
        postMainMsgCount();
    }

    @Override
    public void requestFinish() {
        mLRecyclerView.refreshFinish();
    }
}
