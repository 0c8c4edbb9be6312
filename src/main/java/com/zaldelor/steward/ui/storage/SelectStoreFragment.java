/*
 * Lets the user choose one store for an order number before moving on to that store's storage
 * list. The order number arrives as the first fragment argument. initView sets up a two-column
 * grid in which SelectStoreAdapter is wrapped by LRecyclerViewAdapter. Pull-to-refresh and the
 * forced refresh on visibility both call storelist, which fetches stores with the saved access
 * token and fills the adapter. Tapping an item makes it the only checked store. The go button
 * collects the checked store's id and opens StorageListFragment with the order number and that id.
 */
package com.zaldelor.steward.ui.storage;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.github.jdsjlzx.ItemDecoration.GridItemDecoration;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.zaldelor.steward.R;
import com.zaldelor.steward.adapter.SelectStoreAdapter;
import com.zaldelor.steward.base.BaseFragment;
import com.zaldelor.steward.bean.StoreBean;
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
 * 选择门店
 */
public class SelectStoreFragment extends BaseFragment {

    Unbinder unbinder;
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.orderNo)
    TextView orderNo;
    @BindView(R.id.storge_go_btn)
    Button storgeGoBtn;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.lrecycler_view)
    MyLRecyclerView lrecyclerView;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private SelectStoreAdapter mSelectStoreAdapter;
    /**
     * Set to true only when storelist gets a 200 response; it stops further automatic refreshes
     * and is required before the go button proceeds.
     */
    private boolean isloadFinish;//是否加载完成

    /**
     * Shown when a successful load returns no stores and hidden otherwise.
     */
    private View mEmptyView;
    /**
     * Read from ARG_PARAM1; the second argument given to newInstance is never read in this class.
     */
    private String mOrderNo;

    public SelectStoreFragment() {
    }


    public static SelectStoreFragment newInstance(String param1, String param2) {
        SelectStoreFragment fragment = new SelectStoreFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mOrderNo = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_store_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The empty view is looked up by hand because it has no bound field.
        mEmptyView = view.findViewById(R.id.empty_view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void initView() {
        title.setText("选择门店");
        orderNo.setText("单号：" + CheckUtils.isEmptyString(mOrderNo));

        titleLayout.setBackgroundColor(getColors(R.color.colorPrimary));
        //间距
        GridItemDecoration divider = new GridItemDecoration.Builder(getActivity())
                .setHorizontal(R.dimen.dp_15)
                .setVertical(R.dimen.dp_15)
                .setColorResource(R.color.transparent)
                .build();
        // The adapter starts with an empty list, and storelist fills it later.
        initGridRecyclerView(lrecyclerView, 2);
        List<StoreBean> mStoreData = new ArrayList<>();
        mSelectStoreAdapter = new SelectStoreAdapter(getActivity(), mStoreData);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mSelectStoreAdapter);
        lrecyclerView.setAdapter(mLRecyclerViewAdapter);
        // The divider adds 15dp transparent gaps in both directions between the grid cells.
        lrecyclerView.addItemDecoration(divider);
    }


    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Reloads each time the fragment becomes visible until a load succeeds, so a failed or
        // non-200 request is retried on the next visit.
        if (!isloadFinish) {
            lrecyclerView.forceToRefresh();
        }
    }


    @Override
    protected void initListener() {
        super.initListener();
        // Single selection: tapping an unchecked item checks it and unchecks every other item.
        // With item 0 checked, tapping 2 leaves only 2 checked. Tapping the item that is already
        // checked does nothing, so a selection cannot be cleared this way.
        mLRecyclerViewAdapter.setOnItemClickListener((view, pos) -> {
            StoreBean mItem = mSelectStoreAdapter.getItem(pos);
            if (mItem != null) {
                if (!mItem.isCheck()) {
                    mItem.setCheck(true);
                    for (int i = 0; i < mSelectStoreAdapter.getDataList().size(); i++) {
                        StoreBean storeBean = mSelectStoreAdapter.getDataList().get(i);
                        if (pos != i) {
                            storeBean.setCheck(false);
                        }
                    }
                    mSelectStoreAdapter.notifyDataSetChanged();
                }
            }
        });
        // Both pull-to-refresh and forceToRefresh in onSupportVisible end up in storelist.
        lrecyclerView.setOnRefreshListener(this::storelist);
    }


    /**
     * 获取门店
     */
    public void storelist() {
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("accessToken", SaveParamets.getToken());
        addSubscription(apiStores().storelist(Constant.createParameter(mHashMap)), new ApiCallback<StoreBean>(TAG) {
            @Override
            public void onSuccess(StoreBean model) {
                // On any other code the server message is shown, and both the list and
                // isloadFinish stay as they were.
                if (model.getHttpCode() == 200) {
                    isloadFinish = true;
                    // The empty view is updated from the same data that then replaces the
                    // adapter's list.
                    mEmptyView.setVisibility(CheckUtils.isEmpty(model.getData()) ? View.VISIBLE : View.GONE);
                    mSelectStoreAdapter.setDataList(model.getData());
                } else {
                    T.show(model.getMsg());
                }
            }

            @Override
            public void onFinish() {
                // Ends the refresh indicator in onFinish, outside the httpCode check, so it also
                // stops after a non-200 reply.
                lrecyclerView.refreshFinish(12);
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.back_btn, R.id.storge_go_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.storge_go_btn:
                // Proceeds only after a successful load that returned at least one store;
                // otherwise it shows "未获取到门店".
                if (isloadFinish && !CheckUtils.isEmpty(mSelectStoreAdapter.getDataList())) {
                    String storeId = "";
                    // If several items were checked, the last one in the list would win. The click
                    // handler keeps at most one checked.
                    for (StoreBean storeBean : mSelectStoreAdapter.getDataList()) {
                        if (storeBean.isCheck()) {
                            storeId = storeBean.getId();
                        }
                    }
                    // No checked store leaves storeId empty, so the user is asked to choose one.
                    if (CheckUtils.isEmpty(storeId)) {
                        T.show("请选择门店");
                        return;
                    }
                    // This screen is closed before the storage list for the chosen order and store
                    // is started.
                    finish();
                    start(StorageListFragment.createBuilder().orderNo(mOrderNo).storeId(storeId).build());
                } else {
                    T.show("未获取到门店");
                }
                break;
            default:
                break;
        }
    }
}
