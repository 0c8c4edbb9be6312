/*
 * Lists the items waiting to be sent for washing, in pages, and opens a cupboard door for the item
 * the user picks. Refresh and load-more both call querySendList for the cupboard id with pages of
 * 20. queryCupboardInfoSuccess replaces the list for page 1 and appends for any other page, and
 * loadfinish ends the refresh. Tapping an item's child view stores it in sendBean and shows a
 * dialog that gets this activity as its send view. The transNo passed back through addTransNoBack
 * goes with the stored item to takeOpen, and openSuccess shows the opened door, then reloads the
 * list from its dialog callback.
 */
package com.zaldelor.steward.ui.takeSend.cupboard;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.BindView;

import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.zaldelor.steward.R;
import com.zaldelor.steward.adapter.CupboardSendAdapter;
import com.zaldelor.steward.base.MvpActivity;
import com.zaldelor.steward.bean.CupboardOpenBean;
import com.zaldelor.steward.bean.CupboardSendBean;
import com.zaldelor.steward.dialog.CupboardOpenDialog;
import com.zaldelor.steward.dialog.ShowWaybillNumberDialogFragment;
import com.zaldelor.steward.pesenter.takeSend.CupboardSendPresenter;
import com.zaldelor.steward.util.CheckUtils;
import com.zaldelor.steward.view.CupboardSendView;
import com.zaldelor.steward.widget.FGToolbar;
import com.zaldelor.steward.widget.MyLRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 送洗
 */
public class CupboardSendActivity extends MvpActivity<CupboardSendPresenter> implements CupboardSendView {
    @BindView(R.id.viewTitleBar)
    FGToolbar viewTitleBar;
    @BindView(R.id.lrecycler_view)
    MyLRecyclerView lrecyclerView;
    @BindView(R.id.empty_view)
    View mEmptyView;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;

    /**
     * Starts at 0. The refresh listener asks for page 1, and pageNum takes the asked page when
     * queryCupboardInfoSuccess receives it; 1 is what marks a first page there.
     */
    private int pageNum;
    /**
     * This is the page asked for by the latest request. It becomes pageNum only when a result
     * arrives, so after a failed load-more, pageNum stays on the last loaded page and the next
     * load-more asks for the same page again.
     */
    private int requestPage;

    private CupboardSendAdapter sendAdapter;

    private String cupboardId;
    private String cupboardCode;
    /**
     * 当前选择的送洗信息
     */
    private CupboardSendBean sendBean;

    public static Intent newIntent(Context context, String cupboardId, String cupboardCode) {
        Intent intent = new Intent(context, CupboardSendActivity.class);
        intent.putExtra("cupboardId", cupboardId);
        intent.putExtra("cupboardCode", cupboardCode);
        return intent;
    }

    @Override
    protected CupboardSendPresenter createPresenter() {
        return new CupboardSendPresenter(this, TAG);
    }

    @Override
    protected void initView() {
        cupboardId = getIntent().getStringExtra("cupboardId");
        cupboardCode = getIntent().getStringExtra("cupboardCode");
        viewTitleBar.setTitleText("送洗");
        viewTitleBar.setBackOnText(this, "");
        initLinearRecyclerView(lrecyclerView);
        // The adapter starts empty and is filled only through queryCupboardInfoSuccess.
        sendAdapter = new CupboardSendAdapter(getApplicationContext(), new ArrayList<>());
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(sendAdapter);
        lrecyclerView.setAdapter(mLRecyclerViewAdapter);

        lrecyclerView.setOnRefreshListener(() -> {
            requestPage = 1;
            mvpPresenter.querySendList(cupboardId, requestPage, 20);
        });
        lrecyclerView.setOnLoadMoreListener(() -> {
            // For example, after pages 1 and 2 have loaded, pageNum is 2, so this asks for page 3.
            requestPage = pageNum + 1;
            mvpPresenter.querySendList(cupboardId, requestPage, 20);
        });
        // Starts the first load through the refresh listener above, so the first page and the
        // paging state come from the same path.
        lrecyclerView.forceToRefresh();
    }

    @Override
    protected void initListener() {
        sendAdapter.setOnItemChildClickListener((id, pos, item) -> {
            // Stored so that addTransNoBack, called later through the dialog, knows which item to
            // open for; a second tap replaces it.
            sendBean = (CupboardSendBean) item;
            ShowWaybillNumberDialogFragment showWaybillNumberDialogFragment = ShowWaybillNumberDialogFragment.newInstance();
            showWaybillNumberDialogFragment.setSendView(this);
            showWaybillNumberDialogFragment.show(getSupportFragmentManager(), "ShowWaybillNumberDialogFragment");
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_cupboard_send_layout;
    }


    @Override
    public void queryCupboardInfoSuccess(List<CupboardSendBean> model) {
        pageNum = requestPage;
        // A null result is treated as an empty page, so the size checks below see 0.
        List<CupboardSendBean> mData = model == null ? new ArrayList<>() : model;
        if (1 == pageNum) {
            mEmptyView.setVisibility(CheckUtils.isEmpty(mData) ? View.VISIBLE : View.GONE);
            sendAdapter.setDataList(mData);
            // Only a full first page turns on load-more: 20 items allows another page, while 12
            // items means no more are requested.
            lrecyclerView.setLoadMoreEnabled(mData.size() >= 20);
        } else {
            sendAdapter.addAll(mData);
            // A short page ends paging: 20 items leaves load-more available, while 7 marks the
            // list as having no more.
            lrecyclerView.setNoMore(mData.size() < 20);
        }

    }

    @Override
    public void openSuccess(CupboardOpenBean model) {
        CupboardOpenDialog openDialog = new CupboardOpenDialog(this);
        // The list is reloaded from page 1 only when the dialog's callback runs, after the dialog
        // has been dismissed.
        openDialog.show(model.getCupboardDoorCode(), view -> {
            openDialog.dismiss();
            lrecyclerView.forceToRefresh();
        });
    }

    @Override
    public void loadfinish() {
        lrecyclerView.refreshFinish();
    }

    @Override
    public void addTransNoBack(String transNo) {
        // This relies on sendBean having been set by an earlier item click; the item id is turned
        // into text by string concatenation.
        mvpPresenter.takeOpen(sendBean.getId() + "", transNo, cupboardCode);
    }
}
