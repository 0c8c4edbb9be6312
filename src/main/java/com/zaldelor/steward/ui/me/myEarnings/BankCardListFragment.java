/*
 * Lists the user's withdrawal cards and hands the tapped one back as a fragment result. initView
 * sets up a refresh-only list and starts the first load. loadCards fetches every card in one
 * unpaged call and replaces the adapter data each time. A click builds the result bundle and
 * closes the page.
 */
package com.zaldelor.steward.ui.me.myEarnings;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.zaldelor.steward.R;
import com.zaldelor.steward.adapter.BankCardListAdapter;
import com.zaldelor.steward.base.BaseFragment;
import com.zaldelor.steward.bean.BankCardListBena;
import com.zaldelor.steward.bean.PageBean;
import com.zaldelor.steward.consts.Constant;
import com.zaldelor.steward.consts.SaveParamets;
import com.zaldelor.steward.retrofit.ApiCallback;
import com.zaldelor.steward.util.CheckUtils;
import com.zaldelor.steward.util.T;
import com.zaldelor.steward.widget.MyLRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 选择提现银行卡：点一张卡，把 “持卡人(卡号)” 放在结果的 param1、卡的 id 放在 param2 交回提现页。
 */
public class BankCardListFragment extends BaseFragment {
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.bank_card_recycler)
    MyLRecyclerView recyclerView;
    @BindView(R.id.empty_view)
    View mEmptyView;
    private Unbinder unbinder;
    /**
     * Kept as a field because the click handler reads the tapped row back through getItem.
     */
    private BankCardListAdapter mAdapter;

    public static BankCardListFragment newInstance(String param1, String param2) {
        BankCardListFragment fragment = new BankCardListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bank_card_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView() {
        title.setText("选择银行卡");
        titleLayout.setBackgroundColor(getColors(R.color.colorPrimary));
        initLinearRecyclerView(recyclerView);
        mAdapter = new BankCardListAdapter(getContext(), new ArrayList<>());
        LRecyclerViewAdapter mLRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapter);
        recyclerView.setAdapter(mLRecyclerViewAdapter);
        // The card request sends no page parameters, so load-more is switched off and refresh is
        // the only way to reload.
        recyclerView.setLoadMoreEnabled(false);
        recyclerView.setOnRefreshListener(this::loadCards);
        mLRecyclerViewAdapter.setOnItemClickListener((view, position) -> {
            BankCardListBena.ListBean item = mAdapter.getItem(position);
            Bundle bundle = new Bundle();
            // For example, a card with holder X and number 1234 yields param1 "X(1234)"; its id
            // goes in param2.
            bundle.putString("param1", item.getAccountName() + "(" + item.getAccountNo() + ")");
            bundle.putString("param2", item.getId());
            // The result is set before finish so that the caller receives it when this fragment is
            // popped.
            setFragmentResult(Activity.RESULT_OK, bundle);
            finish();
        });
        initData();
    }

    @Override
    protected void initData() {
        recyclerView.forceToRefresh();
    }

    @OnClick(R.id.back_btn)
    public void onViewClicked(View view) {
        finish();
    }

    private void loadCards() {
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("accessToken", SaveParamets.getToken());
        addSubscription(apiStores().tradeWalletlist(Constant.createParameter(mHashMap)),
                new ApiCallback<PageBean<BankCardListBena.ListBean>>(TAG) {
                    @Override
                    public void onSuccess(PageBean<BankCardListBena.ListBean> model) {
                        if (model.getHttpCode() == 200) {
                            // When data is null, null is passed to setDataList. The empty view
                            // below then checks whatever list the adapter ends up holding.
                            mAdapter.setDataList(model.getData() == null ? null : model.getData().getList());
                            mEmptyView.setVisibility(CheckUtils.isEmpty(mAdapter.getDataList()) ? View.VISIBLE : View.GONE);
                        } else {
                            T.show(model.getMsg());
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Stops the pull indicator whether or not the reply succeeded.
                        recyclerView.refreshFinish();
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
