/*
 * Lists the orders already returned to a cupboard, 20 per page, and can send an open request for
 * one of them. Refresh and load-more both call the presenter's queryBackOrderList with
 * requestPage. The presenter answers through queryCupboardListSuccess, which commits requestPage
 * into pageNum, and through loadfinish, which ends the list's refresh. A result under request code
 * 111 triggers sendOpen with the stored box type, and sendOpenSuccess moves on to
 * CupboardBackSuccessActivity with the returned door code.
 */
package com.zaldelor.steward.ui.takeSend.cupboard;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.zaldelor.steward.R;
import com.zaldelor.steward.adapter.CupboardBackOrderListAdapter;
import com.zaldelor.steward.base.MvpActivity;
import com.zaldelor.steward.bean.CupboardBackOrderBean;
import com.zaldelor.steward.bean.CupboardOpenBean;
import com.zaldelor.steward.pesenter.takeSend.CupboardBackListPresenter;
import com.zaldelor.steward.util.CheckUtils;
import com.zaldelor.steward.view.CupboardBackListView;
import com.zaldelor.steward.widget.FGToolbar;
import com.zaldelor.steward.widget.MyLRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class CupboardBackOrderListActivity extends MvpActivity<CupboardBackListPresenter> implements CupboardBackListView {



    @BindView(R.id.viewTitleBar)
    FGToolbar viewTitleBar;
    @BindView(R.id.lrecycler_view)
    MyLRecyclerView lrecyclerView;
    @BindView(R.id.empty_view)
    View mEmptyView;
    /**
     * pageNum is the last page actually received and requestPage is the page in flight. They are
     * kept apart so that a failed load-more asks for the same page again instead of skipping it.
     */
    private int pageNum;
    private int requestPage;
    private CupboardBackOrderListAdapter orderListAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private String cupboardCode;
    private String cupboardId;
    /**
     * Defaults to 1 when the intent has no boxType extra, and is passed to sendOpen unchanged.
     */
    private int boxType;
    /**
     * Stored before sendOpen so that sendOpenSuccess can hand the same order number to the next
     * screen.
     */
    private String orderNo;

    public static Intent newIntent(Context context, String cupboardId,String cupboardCode,int boxType) {
        Intent intent = new Intent(context, CupboardBackOrderListActivity.class);
        intent.putExtra("cupboardId", cupboardId);
        intent.putExtra("cupboardCode", cupboardCode);
        intent.putExtra("boxType", boxType);
        return intent;
    }
    @Override
    protected CupboardBackListPresenter createPresenter() {
        return new CupboardBackListPresenter(this, TAG);
    }

    @Override
    protected void initView() {
        cupboardId = getIntent().getStringExtra("cupboardId");
        cupboardCode=getIntent().getStringExtra("cupboardCode");
        boxType=getIntent().getIntExtra("boxType",1);
        viewTitleBar.setTitleText("已回柜订单");
        viewTitleBar.setBackOnText(this,"");
        initLinearRecyclerView(lrecyclerView);
        orderListAdapter = new CupboardBackOrderListAdapter(getApplicationContext(), new ArrayList<>());
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(orderListAdapter);
        lrecyclerView.setAdapter(mLRecyclerViewAdapter);
        lrecyclerView.setOnRefreshListener(() -> {
            requestPage = 1;
            mvpPresenter.queryBackOrderList(cupboardId,requestPage,20);
        });
        // pageNum is advanced only when the requested page arrives.
        lrecyclerView.setOnLoadMoreListener(() -> {
            requestPage = pageNum + 1;
            mvpPresenter.queryBackOrderList(cupboardId,requestPage,20);
        });
        // The first load goes through the refresh path, so page 1 is asked first.
        lrecyclerView.forceToRefresh();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_cupboard_back_list_layout;
    }

    @Override
    public void queryCupboardListSuccess(List<CupboardBackOrderBean> model) {
        pageNum = requestPage;
        List<CupboardBackOrderBean> mData;
        // A null reply is treated as an empty page so the size checks below never see null.
        if (model == null) {
            mData = new ArrayList<>();
        } else {
            mData = model;
        }
        // Page 1 replaces the list, shows the empty view only when no rows came back, and enables
        // load-more only for a full page. Later pages append and mark the end when fewer than 20
        // arrive. For example, 20 rows on page 1 enable load-more, and 7 rows on page 2 then set
        // no more.
        if (1 == pageNum) {
            mEmptyView.setVisibility(CheckUtils.isEmpty(mData) ? View.VISIBLE : View.GONE);
            orderListAdapter.setDataList(mData);
            lrecyclerView.setLoadMoreEnabled(mData.size() >= 20 ? true : false);
        } else {
            orderListAdapter.addAll(mData);
            lrecyclerView.setNoMore(mData.size() >= 20 ? false : true);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 111:
                    // The order number comes back under the extra key param1; an empty or missing
                    // value sends nothing.
                    String orderNo=data.getStringExtra("param1");
                    if (!TextUtils.isEmpty(orderNo)){
                        this.orderNo=orderNo;
                        mvpPresenter.sendOpen(cupboardCode,orderNo,boxType);
                    }
                    break;
            }
        }
    }

    @Override
    public void sendOpenSuccess(CupboardOpenBean model) {
        startActivity(CupboardBackSuccessActivity.newIntent(getApplicationContext(),cupboardId, cupboardCode,orderNo,model.getCupboardDoorCode()));
    }

    @Override
    public void loadfinish() {
        lrecyclerView.refreshFinish();
    }
}
