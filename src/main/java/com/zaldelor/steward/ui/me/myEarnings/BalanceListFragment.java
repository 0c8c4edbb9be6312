/*
 * A paged list of income and expense entries. It shows either balance records or one income
 * category for a given day or month. The arguments read in onCreate fix the mode. initView builds
 * the adapter and the refresh and load-more listeners, then starts the first load. Both listeners
 * set requestPage and call loadList. Its callback records pageNum, replaces or appends rows, and
 * updates the empty view and load-more state. state also picks the endpoint and is passed to the
 * adapter.
 */
package com.zaldelor.steward.ui.me.myEarnings;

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
import com.zaldelor.steward.adapter.BalanceAdapter;
import com.zaldelor.steward.base.BaseFragment;
import com.zaldelor.steward.bean.IncomeDetailbBean;
import com.zaldelor.steward.bean.PageBean;
import com.zaldelor.steward.consts.Constant;
import com.zaldelor.steward.consts.SaveParamets;
import com.zaldelor.steward.retrofit.ApiCallback;
import com.zaldelor.steward.util.CheckUtils;
import com.zaldelor.steward.util.T;
import com.zaldelor.steward.widget.MyLRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 收支明细。state 为 -1 时是余额的收支记录；否则是日收成/月收成页某一类收益（type）在 date 所在日或月
 * （dateType 1 日，2 月）的明细，state 为那一页的标签序号（0 提成，2 其他），也决定行的样式（见 BalanceAdapter）。
 */
public class BalanceListFragment extends BaseFragment {
    /**
     * Keys for the fourth and fifth arguments, used alongside the base class's ARG_PARAM1 to
     * ARG_PARAM3.
     */
    private static final String ARG_PARAM4 = "param4";
    private static final String ARG_PARAM5 = "param5";
    /**
     * Sent with every request, and also the threshold for spotting the last page.
     */
    private static final int PAGE_SIZE = 20;

    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.balance_recycler)
    MyLRecyclerView recyclerView;
    @BindView(R.id.empty_view)
    View mEmptyView;
    private Unbinder unbinder;

    private String type;
    private String dateType;
    private String date;
    private String titleMsg;
    private int state;
    /**
     * The last page loaded successfully. It changes only in onSuccess, so a failed load-more
     * leaves it as it was and the next scroll asks for the same page again.
     */
    private int pageNum;
    /**
     * The page of the request in flight, set by the listeners just before loadList.
     */
    private int requestPage;
    private BalanceAdapter mBalanceAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;

    public static BalanceListFragment newInstance(String type, String dateType, String date, String titleMsg, int state) {
        BalanceListFragment fragment = new BalanceListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, type);
        args.putString(ARG_PARAM2, dateType);
        args.putString(ARG_PARAM3, date);
        args.putString(ARG_PARAM4, titleMsg);
        args.putInt(ARG_PARAM5, state);
        fragment.setArguments(args);
        return fragment;
    }

    /** type 为收益类别（TodayEarningBean.IncomeListBean 的 type） */
    public static BalanceListFragment newInstance(int type, String dateType, String date, String titleMsg, int state) {
        return newInstance(String.valueOf(type), dateType, date, titleMsg, state);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getString(ARG_PARAM1);
            dateType = getArguments().getString(ARG_PARAM2);
            date = getArguments().getString(ARG_PARAM3);
            titleMsg = getArguments().getString(ARG_PARAM4);
            // The -1 default applies only when the bundle lacks this key. With no arguments at
            // all, the field keeps the int default of 0.
            state = getArguments().getInt(ARG_PARAM5, -1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.f_balance_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView() {
        // In balance mode the title is fixed and titleMsg is not used.
        title.setText(state == -1 ? "余额明细" : titleMsg);
        titleLayout.setBackgroundColor(getColors(R.color.colorPrimary));
        initLinearRecyclerView(recyclerView);
        mBalanceAdapter = new BalanceAdapter(getContext(), new ArrayList<>(), state);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mBalanceAdapter);
        recyclerView.setAdapter(mLRecyclerViewAdapter);
        recyclerView.setOnRefreshListener(() -> {
            requestPage = 1;
            loadList();
        });
        recyclerView.setOnLoadMoreListener(() -> {
            // For example, once pages 1 and 2 have loaded, pageNum is 2 and this asks for page 3.
            requestPage = pageNum + 1;
            loadList();
        });
        // Called last, so the adapter and both listeners exist before the first load starts.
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

    /** 取第 requestPage 页；收到时 pageNum 才换成它 */
    private void loadList() {
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("pageNum", requestPage + "");
        mHashMap.put("pageSize", PAGE_SIZE + "");
        mHashMap.put("accessToken", SaveParamets.getToken());
        // The filter fields are sent only in income mode. Balance mode sends just the paging
        // fields and the token.
        if (state != -1) {
            mHashMap.put("type", type);
            mHashMap.put("dateType", dateType);
            mHashMap.put("date", date);
            mHashMap.put("state", state + "");
        }
        // A state of -1 uses balanceDetail, and any other value uses incomeDetail. Both return the
        // same page type, so one callback serves both.
        addSubscription(state == -1
                        ? apiStores().balanceDetail(Constant.createParameter(mHashMap))
                        : apiStores().incomeDetail(Constant.createParameter(mHashMap)),
                new ApiCallback<PageBean<IncomeDetailbBean.ListBean>>(TAG) {
                    @Override
                    public void onSuccess(PageBean<IncomeDetailbBean.ListBean> model) {
                        if (model.getHttpCode() == 200) {
                            pageNum = requestPage;
                            // Missing data or a missing list is treated as an empty list. Page 1
                            // then shows the empty view rather than failing on null.
                            List<IncomeDetailbBean.ListBean> list = model.getData() == null || model.getData().getList() == null
                                    ? new ArrayList<>() : model.getData().getList();
                            // 第一页替换列表，之后的页追加；不满一页就是最后一页
                            if (pageNum == 1) {
                                // The empty view is updated only for page 1, so an empty later
                                // page leaves the rows already shown in place.
                                mEmptyView.setVisibility(CheckUtils.isEmpty(list) ? View.VISIBLE : View.GONE);
                                mBalanceAdapter.setDataList(list);
                                // With a page size of 20, a first page of 20 rows enables
                                // load-more, while a first page of 7 rows disables it.
                                recyclerView.setLoadMoreEnabled(list.size() >= PAGE_SIZE);
                            } else {
                                mBalanceAdapter.addAll(list);
                                // For example, a later page that returns 12 rows marks the end of
                                // the list.
                                recyclerView.setNoMore(list.size() < PAGE_SIZE);
                            }
                        } else {
                            T.show(model.getMsg());
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Ends the refresh or load-more indicator whatever the result code.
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
