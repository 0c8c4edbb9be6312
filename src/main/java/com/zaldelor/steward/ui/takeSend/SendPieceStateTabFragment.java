/*
 * Shows one column of send-piece orders, chosen by the flag given to newInstance: 1 lists
 * not-taken orders with SendNotTakeDataAdapter, and 2 lists not-sent orders with
 * NotSendPieceDataAdapter. It pages through the presenter's requestReceiving 20 items at a time,
 * reloading page 1 on pull-to-refresh and whenever the fragment becomes visible, and it reports
 * the server's total to the host SendPieceView. Row clicks open order details. Row button clicks
 * go to the presenter to receive, sign or fetch payment info, and the presenter's callbacks update
 * the list and count or open the payment screen. setSendPieceView must be called before the first
 * result, because receiveDataSucceed calls the view directly.
 */
package com.zaldelor.steward.ui.takeSend;

import android.content.Intent;
import android.os.Bundle;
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
import com.zaldelor.steward.adapter.NotSendPieceDataAdapter;
import com.zaldelor.steward.adapter.SendNotTakeDataAdapter;
import com.zaldelor.steward.base.MvpFragment;
import com.zaldelor.steward.bean.OrderInfoBean;
import com.zaldelor.steward.bean.WaitingOrderBean;
import com.zaldelor.steward.listener.OnItemChildClickListener;
import com.zaldelor.steward.pesenter.takeSend.SendPieceStateTabPresenter;
import com.zaldelor.steward.ui.OrderdetailFragment_A;
import com.zaldelor.steward.ui.takeSend.cupboard.PayOrderFragment_A;
import com.zaldelor.steward.util.CheckUtils;
import com.zaldelor.steward.view.SendPieceStateTabView;
import com.zaldelor.steward.view.SendPieceView;
import com.zaldelor.steward.widget.ClearEditText;
import com.zaldelor.steward.widget.MyLRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：送件，未送件，未取件，分状态显示
 */
public class SendPieceStateTabFragment extends MvpFragment<SendPieceStateTabPresenter>
        implements SendPieceStateTabView {


    @BindView(R.id.my_lrecycler_view)
    MyLRecyclerView mLRecyclerView;
    @BindView(R.id.include_search_input)
    ClearEditText mSearchInput;
    @BindView(R.id.include_search_scan)
    ImageView mScanCode;
    @BindView(R.id.send_piece_empty_view)
    View mEmptyView;


    private Unbinder unbinder;
    /**
     * Holds 1 or 2 as set through newInstance, and selects the adapter and the branch taken in
     * every callback below.
     */
    private int columnFlag;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    /**
     * Only the adapter matching columnFlag is created; the other one stays null.
     */
    private SendNotTakeDataAdapter mSendNotTakeDataAdapter;
    private NotSendPieceDataAdapter mNotSendPieceDataAdapter;
    private SendPieceView sendPieceView;

    /**
     * The item whose row button was clicked last. receivingPayInfoSucceed reads its id, so the
     * payment screen follows the most recent click.
     */
    public WaitingOrderBean.ListBean mItem;
    //总条数
    private int total;

    //当前页数
    private int pageNum;

    //已请求的页数
    private int requestPage;


    /**
     * The host activity passes itself in here right after newInstance, so that count updates reach
     * its tab titles.
     */
    public void setSendPieceView(SendPieceView sendPieceView) {
        this.sendPieceView = sendPieceView;
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param columnFlag column to show: 1 not taken, 2 not sent.
     * @return A new instance of fragment SendPieceStateTabFragment.
     */

    public static SendPieceStateTabFragment newInstance(int columnFlag) {
        SendPieceStateTabFragment fragment = new SendPieceStateTabFragment();
        Bundle args = new Bundle();
        // Stores the flag in the arguments so that it survives re-creation of the fragment;
        // onCreate reads it back.
        args.putInt(ARG_PARAM1, columnFlag);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Falls back to -1 when the arguments lack the key.
            columnFlag = getArguments().getInt(ARG_PARAM1, -1);
        }
    }

    @Override
    protected SendPieceStateTabPresenter createPresenter() {
        return new SendPieceStateTabPresenter(this, TAG);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_send_piece_state_tab, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView() {
        // The shared search bar's scan icon is hidden in this list.
        mScanCode.setVisibility(View.GONE);
        mLRecyclerView.setOnRefreshListener(() -> {
            // A refresh always restarts at page 1, so receiveDataSucceed replaces the list instead
            // of appending.
            requestPage = 1;
            mvpPresenter.requestReceiving(String.valueOf(requestPage), String.valueOf(20), columnFlag);
        });

        // pageNum takes the requested page only when its data arrives, and receiveDataSucceed
        // treats any page other than 1 as an append.
        mLRecyclerView.setOnLoadMoreListener(()->{
            // For example, once page 2 has arrived pageNum is 2, so this asks for page 3. If no
            // data comes back, pageNum stays 2 and the next pull asks for page 3 again.
            requestPage = pageNum + 1;
            mvpPresenter.requestReceiving(String.valueOf(requestPage),String.valueOf(20),columnFlag);
        });

        initAdapter();
    }

    private void initAdapter() {
        // The layout is set up before the adapter is attached.
        initLinearRecyclerView(mLRecyclerView);
        List<WaitingOrderBean.ListBean> dataList = new ArrayList<>();
        if (columnFlag == SendPieceActivity.COLUMN_FlAG_NOT_TAKE) {
            mSendNotTakeDataAdapter = new SendNotTakeDataAdapter(getActivity(), dataList);
            // The data adapter is wrapped in LRecyclerViewAdapter. The wrapper takes row clicks,
            // while button clicks inside rows go through the inner adapter.
            mLRecyclerViewAdapter = new LRecyclerViewAdapter(mSendNotTakeDataAdapter);
            mLRecyclerView.setAdapter(mLRecyclerViewAdapter);
        } else {
            mNotSendPieceDataAdapter = new NotSendPieceDataAdapter(getActivity(), dataList);
            mLRecyclerViewAdapter = new LRecyclerViewAdapter(mNotSendPieceDataAdapter);
            mLRecyclerView.setAdapter(mLRecyclerViewAdapter);
        }

        mLRecyclerViewAdapter.setOnItemClickListener(mOnItemClickListener);
        setItemChildListener();
    }

    /**
     * 子项目中的按钮监听
     */
    private void setItemChildListener() {
        // A flag other than 1 or 2 gets no child-click listener.
        switch (columnFlag) {
            case SendPieceActivity.COLUMN_FlAG_NOT_TAKE:

                mSendNotTakeDataAdapter.setOnItemChildClickListener(mOnItemChildClick);
                break;
            case SendPieceActivity.COLUMN_FlAG_NOT_SEND:
                mNotSendPieceDataAdapter.setOnItemChildClickListener(mOnItemChildClick);
                break;
            default:
                break;
        }
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // forceToRefresh reloads page 1 each time the fragment becomes visible, so the list and
        // the tab count are current again after returning from the detail or payment screens.
        mLRecyclerView.forceToRefresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view bindings; the bound views must not be touched after this point.
        unbinder.unbind();
    }

    private OnItemClickListener mOnItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // The id stays empty for an unknown flag, and then no detail screen opens.
            String orderId="";
            switch (columnFlag){
                case SendPieceActivity.COLUMN_FlAG_NOT_TAKE:
                    // getCount(position) returns the row's item here, and its id is passed to the
                    // detail screen.
                    orderId=mSendNotTakeDataAdapter.getCount(position).getId();
                    break;
                case SendPieceActivity.COLUMN_FlAG_NOT_SEND:
                    orderId=mNotSendPieceDataAdapter.getCount(position).getId();
                    break;
                default:
                    break;
            }
            if(!CheckUtils.isEmpty(orderId)){
                Intent intent=OrderdetailFragment_A.newInstance(getActivity(), orderId);
                getActivity().startActivity(intent);
            }
        }
    };

    private OnItemChildClickListener mOnItemChildClick = new OnItemChildClickListener() {

        @Override
        public void onChildItemClick(int id, int pos, Object o) {

            // The item arrives as Object and is cast to ListBean; it is kept in mItem for the
            // payment callback.
            mItem = (WaitingOrderBean.ListBean) o;
            switch (columnFlag) {
                case SendPieceActivity.COLUMN_FlAG_NOT_TAKE:
                    mvpPresenter.receivingSend(mItem);
                    break;
                case SendPieceActivity.COLUMN_FlAG_NOT_SEND:
                    // A paid order is signed for directly. An unpaid one fetches payment info
                    // first, which later arrives in receivingPayInfoSucceed.
                    if (mItem.getPayStatus()) {
                        mvpPresenter.signParcel(mItem);
                    } else {
                        mvpPresenter.payInfo(mItem.getId());
                    }
                    break;
                default:
                    break;
            }
        }

    };


    /**
     * 查询成功，刷新适配器
     */
    @Override
    public void receiveDataSucceed(WaitingOrderBean mWaitingOrderBean) {
        // total is kept so that receivingSucceed can decrement it locally without refetching.
        total=mWaitingOrderBean.getTotal();
        // The page is committed only here, so load more continues from the last page that actually
        // arrived.
        pageNum = requestPage;
        switch (columnFlag){
            case SendPieceActivity.COLUMN_FlAG_NOT_TAKE:
                sendPieceView.updateNotTake(mWaitingOrderBean.getTotal());
                // Page 1 replaces the list; any later page is appended.
                if(1==pageNum){
                    if(mWaitingOrderBean.getList() !=null && mWaitingOrderBean.getList().size()!=0){
                        mEmptyView.setVisibility(View.GONE);
                        mSendNotTakeDataAdapter.setDataList(mWaitingOrderBean.getList());
                        // Load more is allowed only after a full page of 20 rows: 20 rows enable
                        // it and 12 rows leave it off.
                        mLRecyclerView.setLoadMoreEnabled(mWaitingOrderBean.getList().size()>= 20);
                    }else{
                        mEmptyView.setVisibility(View.VISIBLE);
                        // An empty or null first page clears the list and shows the empty view.
                        mSendNotTakeDataAdapter.setDataList(new ArrayList<>());
                    }
                }else{
                    mSendNotTakeDataAdapter.addAll(mWaitingOrderBean.getList());
                    // A null list or fewer than 20 rows marks the end; for example, page 3 with 7
                    // rows sets no more.
                    mLRecyclerView.setNoMore(mWaitingOrderBean.getList() == null || mWaitingOrderBean.getList().size()< 20);
                }
                break;
            case SendPieceActivity.COLUMN_FlAG_NOT_SEND:
                sendPieceView.updateNotSend(mWaitingOrderBean.getTotal());
                if(1==pageNum){
                    if(mWaitingOrderBean.getList() !=null && mWaitingOrderBean.getList().size()!=0){
                        mEmptyView.setVisibility(View.GONE);
                        mNotSendPieceDataAdapter.setDataList(mWaitingOrderBean.getList());
                        mLRecyclerView.setLoadMoreEnabled(mWaitingOrderBean.getList().size()>= 20);
                    }else{
                        mEmptyView.setVisibility(View.VISIBLE);
                        mNotSendPieceDataAdapter.setDataList(new ArrayList<>());
                    }
                }else{
                    mNotSendPieceDataAdapter.addAll(mWaitingOrderBean.getList());
                    mLRecyclerView.setNoMore(mWaitingOrderBean.getList() == null || mWaitingOrderBean.getList().size()< 20);
                }
                break;
            default:
                break;
        }

    }

    /**
     * 请求完成
     */

    @Override
    public void requestFinish() {
        // Stops the list's refresh or load-more indicator once a request ends.
        mLRecyclerView.refreshFinish();
    }

    /**
     * 接收完成
     */
    @Override
    public void receivingSucceed(WaitingOrderBean.ListBean mListBean,String msg) {

        // The count is decremented locally instead of being refetched; for example, a total of 5
        // becomes 4 in the tab title.
        total--;
        switch (columnFlag) {
            case SendPieceActivity.COLUMN_FlAG_NOT_TAKE:
                if(!CheckUtils.isNull(sendPieceView)){
                    sendPieceView.updateNotTake(total);
                }
                // Removes the handled item from the adapter's own list by equality, then redraws
                // the whole list.
                mSendNotTakeDataAdapter.getDataList().remove(mListBean);
                mSendNotTakeDataAdapter.notifyDataSetChanged();
                break;
            case SendPieceActivity.COLUMN_FlAG_NOT_SEND:
                if(!CheckUtils.isNull(sendPieceView)){
                    sendPieceView.updateNotSend(total);
                }
                mNotSendPieceDataAdapter.getDataList().remove(mListBean);
                mNotSendPieceDataAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
        postMainMsgCount();
    }

    @Override
    public void receivingPayInfoSucceed(OrderInfoBean model) {
        // Uses the id of mItem, the row clicked before payInfo was requested, together with the
        // returned order info.
        Intent intent=PayOrderFragment_A.newInstance(getContext(),mItem.getId(),model);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getActivity().startActivity(intent);
    }
}
