/*
 * Shows one tab of a goods-arrival check, listing either batch items or order items, filtered by
 * column (all, already at the shop, not yet there), and lets the user confirm arrival of every
 * item at once or of a single item found by a typed or scanned code. onCreate reads the column and
 * load mode from the arguments set by newInstance. initView then creates the list for that mode
 * and one matching adapter, wrapped in an LRecyclerViewAdapter. A pull-to-refresh, also forced
 * when the fragment becomes visible, clears the adapter's list and asks the presenter for data,
 * which comes back through onReceivingBatchDataSucceed or onReceivingOrderDataSucceed.
 * isVisibleRefresh is turned off while a single-item receipt request is pending, and onLoadFinish
 * or onRequestFailed turn it back on.
 */
package com.zaldelor.steward.ui.toShop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.zaldelor.steward.R;
import com.zaldelor.steward.adapter.BatchGoodsAllAdapter;
import com.zaldelor.steward.adapter.BatchGoodsAlreadyToShopAdapter;
import com.zaldelor.steward.adapter.BatchGoodsNotToShopAdapter;
import com.zaldelor.steward.adapter.OrderGoodsAllAdapter;
import com.zaldelor.steward.adapter.OrderGoodsAlreadyToShopAdapter;
import com.zaldelor.steward.adapter.OrderNotToShopAdapter;
import com.zaldelor.steward.base.MvpFragment;
import com.zaldelor.steward.bean.BatchClothingBean;
import com.zaldelor.steward.bean.OrderClothingBean;
import com.zaldelor.steward.pesenter.toShop.GoodsToShopDetailsPresenter;
import com.zaldelor.steward.util.ActivityUtils;
import com.zaldelor.steward.util.CheckUtils;
import com.zaldelor.steward.util.KeyBoardUtil;
import com.zaldelor.steward.util.T;
import com.zaldelor.steward.view.GoodsToShopDetailsView;
import com.zaldelor.steward.widget.ClearEditText;
import com.zaldelor.steward.widget.MyLRecyclerView;
import com.zaldelor.steward.widget.StateButton;

import java.util.ArrayList;
import java.util.List;

public class GoodsToShopDetailsFragment extends MvpFragment<GoodsToShopDetailsPresenter> implements GoodsToShopDetailsView {
    /**
     * Bundle keys shared by newInstance, which writes them, and onCreate, which reads them.
     */
    private static final String ARG_PARAM1 = "tabColumn";
    private static final String ARG_PARAM2 = "id";
    private static final String ARG_PARAM3 = "dataLoadMode";

    @BindView(R.id.ll_bottom)
    LinearLayout llBottomLayout;
    @BindView(R.id.lrecycler_view)
    MyLRecyclerView mRecyclerViewList;
    @BindView(R.id.all_to_shop_btn)
    StateButton sbAllToShop;
    @BindView(R.id.confirm_btn)
    StateButton searchBtn;
    @BindView(R.id.edit_text)
    ClearEditText etInputText;
    @BindView(R.id.sweep_image)
    ImageView ivSweepImg;
    @BindView(R.id.fl_root)
    LinearLayout mRootLayout;

    /**
     * Drives both adapter choice and layout: 1 is all items, 2 already at the shop, 3 not yet
     * there.
     */
    private int mColumnCount;
    /**
     * Passed unchanged as the batch or order id to every presenter request in this class.
     */
    private String oddNumbersId;
    private int mDataLoadMode;
    /**
     * Only the list for the current load mode is created in initView, so the other one stays null;
     * traversalClothingCode later points it at the all-items adapter's list.
     */
    private List<BatchClothingBean> mBatchData;
    private List<OrderClothingBean> mOrderData;

    /**
     * At most one of these six is built, chosen by mode and column; cleanData and the data
     * callbacks reach it through the same mode and column switches.
     */
    private BatchGoodsAllAdapter batchGoodsAllAdapter;
    private BatchGoodsAlreadyToShopAdapter batchGoodsAlreadyToShopAdapter;
    private BatchGoodsNotToShopAdapter batchGoodsNotToShopAdapter;
    private OrderGoodsAllAdapter orderGoodsAllAdapter;
    private OrderGoodsAlreadyToShopAdapter orderGoodsAlreadyToShopAdapter;
    private OrderNotToShopAdapter orderNotToShopAdapter;

    /**
     * Wraps whichever adapter initAdapter chose; onRefresh notifies it after the list is cleared.
     */
    private LRecyclerViewAdapter mLRecyclerViewAdapter;

    private Unbinder unbinder;

    private OnFragmentInteractionListener mListener;

    public GoodsToShopDetailsFragment() {
    }

    /**
     * Column 1 shows all items, 2 those already at the shop, and 3 those not yet there, matching
     * the adapters chosen in initAdapter. Load mode BATCH_TO_SHOP_FLAG lists batch items and
     * ORDER_TO_SHOP_FLAG lists order items.
     */
    public static GoodsToShopDetailsFragment newInstance(int columnCount, String idCode, int dataLoadMode) {
        GoodsToShopDetailsFragment fragment = new GoodsToShopDetailsFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, columnCount);
        args.putString(ARG_PARAM2, idCode);
        args.putInt(ARG_PARAM3, dataLoadMode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the defaults stay as column 0, an empty id and load mode 0. With
        // arguments but missing keys, the defaults are column 0, an empty id and load mode
        // BATCH_TO_SHOP_FLAG.
        if (getArguments() != null) {
            mColumnCount = getArguments().getInt(ARG_PARAM1, 0);
            oddNumbersId = getArguments().getString(ARG_PARAM2, "");
            mDataLoadMode = getArguments().getInt(ARG_PARAM3, ToShopFragment.BATCH_TO_SHOP_FLAG);
        }
    }

    @Override
    protected GoodsToShopDetailsPresenter createPresenter() {
        return new GoodsToShopDetailsPresenter(this, TAG);
    }

    @Override
    protected void initView() {
        // The bottom bar is shown only on column 1, the all-items column.
        if (mColumnCount != 1) {
            llBottomLayout.setVisibility(View.GONE);
        }

        // The list must exist before initAdapter runs, because the chosen adapter is constructed
        // with it.
        switch (mDataLoadMode) {
            case ToShopFragment.BATCH_TO_SHOP_FLAG:
                mBatchData = new ArrayList<>();
                break;
            case ToShopFragment.ORDER_TO_SHOP_FLAG:
                mOrderData = new ArrayList<>();
                break;
        }

        initLinearRecyclerView(mRecyclerViewList);
        initAdapter();
    }

    private void initAdapter() {
        // Outer switch picks batch or order adapters, inner switch picks the column, so for
        // example mode ORDER_TO_SHOP_FLAG with column 3 builds an OrderNotToShopAdapter over
        // mOrderData.
        switch (mDataLoadMode) {
            case ToShopFragment.BATCH_TO_SHOP_FLAG:
                switch (mColumnCount) {
                    case 1:
                        batchGoodsAllAdapter = new BatchGoodsAllAdapter(getActivity(), mBatchData);
                        mLRecyclerViewAdapter = new LRecyclerViewAdapter(batchGoodsAllAdapter);
                        break;
                    case 2:
                        batchGoodsAlreadyToShopAdapter = new BatchGoodsAlreadyToShopAdapter(getActivity(), mBatchData);
                        mLRecyclerViewAdapter = new LRecyclerViewAdapter(batchGoodsAlreadyToShopAdapter);
                        break;
                    case 3:
                        batchGoodsNotToShopAdapter = new BatchGoodsNotToShopAdapter(getActivity(), mBatchData);
                        mLRecyclerViewAdapter = new LRecyclerViewAdapter(batchGoodsNotToShopAdapter);
                        break;
                }
                break;
            case ToShopFragment.ORDER_TO_SHOP_FLAG:
                switch (mColumnCount) {
                    case 1:
                        orderGoodsAllAdapter = new OrderGoodsAllAdapter(getActivity(), mOrderData);
                        mLRecyclerViewAdapter = new LRecyclerViewAdapter(orderGoodsAllAdapter);
                        break;
                    case 2:
                        orderGoodsAlreadyToShopAdapter = new OrderGoodsAlreadyToShopAdapter(getActivity(), mOrderData);
                        mLRecyclerViewAdapter = new LRecyclerViewAdapter(orderGoodsAlreadyToShopAdapter);
                        break;
                    case 3:
                        orderNotToShopAdapter = new OrderNotToShopAdapter(getActivity(), mOrderData);
                        mLRecyclerViewAdapter = new LRecyclerViewAdapter(orderNotToShopAdapter);
                        break;
                }
                break;
        }
        mRecyclerViewList.setAdapter(mLRecyclerViewAdapter);
        //添加分割线
        DividerDecoration divider = new DividerDecoration.Builder(getActivity())
                .setHeight(2f)
                .setColor(getColors(R.color.bg_gray))
                .build();
        mRecyclerViewList.addItemDecoration(divider);

        // Load-more is off, so each fetch replaces the whole list through pull-to-refresh.
        mRecyclerViewList.setLoadMoreEnabled(false);
    }

    @Override
    protected void initListener() {
        mRecyclerViewList.setOnRefreshListener(mOnRefreshListener);

        // Enter from a key event, or the IME Done or Next action, submits the field; event can be
        // null for IME actions, hence the null check. Returning false leaves default editor
        // handling in place.
        etInputText.setOnEditorActionListener((v, actionId, event) -> {
            if ((!CheckUtils.isNull(event) && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)
                    || (actionId == EditorInfo.IME_ACTION_DONE) || (actionId == EditorInfo.IME_ACTION_NEXT)) {
                String strEditText = getText(etInputText);
                if (!CheckUtils.isEmpty(strEditText)) {
                    traversalClothingCode(etInputText);
                    KeyBoardUtil.hideInputmethod(etInputText);
                    // Clearing and refocusing the field readies it for the next scan; this only
                    // happens when the field was non-empty.
                    etInputText.setText("");
                    etInputText.requestFocus();
                }
            }
            return false;
        });
    }

    /**
     * While false, onSupportVisible skips its forced refresh; set false when a single-item receipt
     * is sent and back to true on load finish or failure.
     */
    private boolean isVisibleRefresh = true;
    private OnRefreshListener mOnRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Clearing and notifying first empties the visible list at once; the new rows arrive
            // later through a data callback.
            cleanData();
            mLRecyclerViewAdapter.notifyDataSetChanged();
            switch (mDataLoadMode) {
                case ToShopFragment.BATCH_TO_SHOP_FLAG:
                    mvpPresenter.onColumnRequestBatchData(mColumnCount, oddNumbersId);
                    break;
                case ToShopFragment.ORDER_TO_SHOP_FLAG:
                    mvpPresenter.onColumnRequestOrderData(mColumnCount, oddNumbersId);
                    break;
            }
        }
    };

    /**
     * Clears the adapter's own list through getDataList, using the same mode and column switch as
     * initAdapter to reach the adapter that was built.
     */
    private void cleanData() {
        switch (mDataLoadMode) {
            case ToShopFragment.BATCH_TO_SHOP_FLAG:
                switch (mColumnCount) {
                    case 1:
                        batchGoodsAllAdapter.getDataList().clear();
                        break;
                    case 2:
                        batchGoodsAlreadyToShopAdapter.getDataList().clear();
                        break;
                    case 3:
                        batchGoodsNotToShopAdapter.getDataList().clear();
                        break;
                }
                break;
            case ToShopFragment.ORDER_TO_SHOP_FLAG:
                switch (mColumnCount) {
                    case 1:
                        orderGoodsAllAdapter.getDataList().clear();
                        break;
                    case 2:
                        orderGoodsAlreadyToShopAdapter.getDataList().clear();
                        break;
                    case 3:
                        orderNotToShopAdapter.getDataList().clear();
                        break;
                }
                break;
        }
    }

    @OnClick({R.id.all_to_shop_btn, R.id.confirm_btn, R.id.sweep_image})
    public void onViewClicked(View view) {
        Intent mIntent;
        switch (view.getId()) {
            case R.id.all_to_shop_btn:
                // Asks the presenter to mark all items of this batch or order as received in one
                // request.
                mvpPresenter.onRequestClothingGoodsReceiving(mDataLoadMode, oddNumbersId);
                break;
            case R.id.confirm_btn:
                traversalClothingCode(etInputText);
                break;
            case R.id.sweep_image:
                // Request code 111 is matched in onActivityResult to read the scanned code back.
                mIntent = ActivityUtils.JumpToBundleActivity(getActivity());
                startActivityForResult(mIntent, 111);
                break;
        }
    }

    /**
     * Searches the all-items adapter's list of the current mode for the first item whose scan code
     * equals the text exactly. A match already confirmed (batch: store status text equals the
     * checked label; order: isStoreStatus is 1) shows a toast and stops. Otherwise its id is sent
     * as a single-item receipt; no match, or an empty field, shows a toast instead. Example: order
     * mode, code matches an item with id 42 and isStoreStatus 0, so "42" is sent.
     */
    private void traversalClothingCode(ClearEditText etInputText) {
        String str = getText(etInputText);
        if (!CheckUtils.isEmpty(str)) {
            //是否存在当前衣物
            boolean isExist = false;
            //记录衣物ID
            String id = "";

            //判断衣物状态
            if (mDataLoadMode == ToShopFragment.BATCH_TO_SHOP_FLAG) {
                // Batch mode looks up codes only in the all-items adapter, not in the adapter of
                // the current column.
                mBatchData = batchGoodsAllAdapter.getDataList();
                for (BatchClothingBean mBatchBean : mBatchData) {
                    if (mBatchBean.getScanCode().equals(str)) {

                        if (mBatchBean.getStoreStatusText().equals("已核对")) {
                            T.show("该衣物门店已确认");
                            return;
                        }
                        isExist = true;
                        id = String.valueOf(mBatchBean.getId());
                        break;
                    }
                }
            } else {
                // Any mode other than batch takes this order branch.
                mOrderData = orderGoodsAllAdapter.getDataList();
                for (OrderClothingBean mOrderBean : mOrderData) {
                    if (mOrderBean.getScanCode().equals(str)) {
                        if (mOrderBean.getIsStoreStatus() == 1) {
                            T.show("该衣物门店已确认");
                            return;
                        }
                        isExist = true;
                        id = String.valueOf(mOrderBean.getId());
                        break;
                    }
                }
            }

            //判断条码是否存在
            if (isExist && !TextUtils.isEmpty(id)) {
                // Suspends the refresh on visibility until the presenter reports onLoadFinish or
                // onRequestFailed.
                isVisibleRefresh = false;
                mvpPresenter.onRequestSingleClothingGoodsReceiving(mDataLoadMode, oddNumbersId, id);
            } else {
                T.show("衣物条码不存在!");
            }
        } else {
            T.show("请输入正确的订单号/运单号");
        }
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Each time the fragment becomes visible the list reloads, unless a single-item receipt is
        // pending.
        if (isVisibleRefresh)
            mRecyclerViewList.forceToRefresh();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent data) {
        // Cancelled or failed results are ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 111:
                    // The scanned code comes back in the "param1" extra; it fills the field with
                    // the cursor at the end and is then looked up exactly as if typed.
                    String code = data.getStringExtra("param1");
                    etInputText.setText(code);
                    etInputText.setSelection(code.length());
                    traversalClothingCode(etInputText);
                    break;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_goods_to_shop_details, container, false);
        // The Unbinder is kept so onDestroyView can clear the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public void onButtonPressed(Uri uri) {
        // Does nothing while no listener is set, and onDetach clears it.
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onReceivingBatchDataSucceed(List<BatchClothingBean> list) {
        // Column 1 fills the all-items adapter and counts store status 0 as not at the shop and 1
        // as at the shop; any other status counts only in the total. Example: statuses 0, 1, 1, 2
        // give changeTabLayout(4, 2, 1). The parent fragment must be a ToShopCheckFragment for the
        // cast to succeed. Columns 2 and 3 only replace their adapter's list.
        int NotToShopCount = 0, toShopCount = 0;
        switch (mColumnCount) {
            case 1:
                batchGoodsAllAdapter.setDataList(list);
                for (BatchClothingBean bean : list) {
                    if (bean.getStoreStatus() == 0) {
                        NotToShopCount++;
                    } else if (bean.getStoreStatus() == 1) {
                        toShopCount++;
                    }
                }
                ((ToShopCheckFragment) getParentFragment()).changeTabLayout(list.size(), toShopCount, NotToShopCount);
                break;
            case 2:
                batchGoodsAlreadyToShopAdapter.setDataList(list);
                break;
            case 3:
                batchGoodsNotToShopAdapter.setDataList(list);
                break;
        }
    }

    @Override
    public void onReceivingOrderDataSucceed(List<OrderClothingBean> list) {
        // Same as the batch callback, but counts by getIsStoreStatus on order items.
        int NotToShopCount = 0, toShopCount = 0;
        switch (mColumnCount) {
            case 1:
                orderGoodsAllAdapter.setDataList(list);
                for (OrderClothingBean bean : list) {
                    if (bean.getIsStoreStatus() == 0) {
                        NotToShopCount++;
                    } else if (bean.getIsStoreStatus() == 1) {
                        toShopCount++;
                    }
                }
                ((ToShopCheckFragment) getParentFragment()).changeTabLayout(list.size(), toShopCount, NotToShopCount);
                break;
            case 2:
                orderGoodsAlreadyToShopAdapter.setDataList(list);
                break;
            case 3:
                orderNotToShopAdapter.setDataList(list);
                break;
        }
    }


    @Override
    public void onRefreshData() {
        // Lets the presenter start a full reload through the list's refresh path.
        mRecyclerViewList.forceToRefresh();
    }

    @Override
    public void onLoadFinish() {
        // Stops the refresh indicator and re-enables the refresh on visibility.
        mRecyclerViewList.refreshFinish();
        isVisibleRefresh = true;
    }

    @Override
    public void onRequestFailed() {
        // A failed request re-enables the refresh on visibility but leaves the refresh indicator
        // as it is.
        isVisibleRefresh = true;
    }

    /**
     * Callback a host can implement to receive the Uri passed to onButtonPressed.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
