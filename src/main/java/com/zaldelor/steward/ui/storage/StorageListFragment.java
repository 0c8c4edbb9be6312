/*
 * Shows the garment and item lines of one order while it is being stocked in, and lets staff edit
 * them, finish stock-in, collect payment, change the price and print a receipt. The order arrives
 * only through the presenter: a pull-to-refresh calls queryOrder, and queryOrderSuccceed fills the
 * adapter, the totals and the shared fields mStorageListBean, orderInfo, orderId and orderNo that
 * the click handlers read. The isloadFinish flag decides whether becoming visible forces a reload,
 * and deletes or edit results clear it again. Handlers that call paymentCompleted need a loaded
 * order, because mStorageListBean stays null until the first successful query.
 */
package com.zaldelor.steward.ui.storage;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.zaldelor.steward.R;
import com.zaldelor.steward.adapter.StorageAdapter;
import com.zaldelor.steward.base.MvpFragment;
import com.zaldelor.steward.bean.NumUpdateBean;
import com.zaldelor.steward.bean.OrderInfoBean;
import com.zaldelor.steward.bean.ReceiptBean;
import com.zaldelor.steward.bean.StorageListBean;
import com.zaldelor.steward.dialog.AmountDetailDialogFragment;
import com.zaldelor.steward.dialog.OrderInfoDialogFragment;
import com.zaldelor.steward.dialog.SelectNumDialogFragment;
import com.zaldelor.steward.dialog.TransNoDialogFragment;
import com.zaldelor.steward.listener.AmountDetailListener;
import com.zaldelor.steward.pesenter.storage.StorageListPesenter;
import com.zaldelor.steward.printer.BluetoothPrintHelper;
import com.zaldelor.steward.printer.PrintMiuiHelper;
import com.zaldelor.steward.ui.home.MainActivity;
import com.zaldelor.steward.ui.pay.PayOrderFragment;
import com.zaldelor.steward.util.ActivityUtils;
import com.zaldelor.steward.util.CheckUtils;
import com.zaldelor.steward.view.StorageListView;
import com.zaldelor.steward.widget.MyLRecyclerView;
import com.zaldelor.steward.widget.StateButton;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's StorageListView, receiving query, stock-in, print, delete, pay and price
 * results. It is also the AmountDetailListener the amount dialog calls back into for changePrice.
 */
public class StorageListFragment extends MvpFragment<StorageListPesenter> implements StorageListView, AmountDetailListener {

    @BindView(R.id.enter_potpocket_btn)
    StateButton enterPotpocketBtn;
    @BindView(R.id.gathering_btn)
    StateButton gatheringBtn;
    @BindView(R.id.add_btn)
    ImageView addBtn;
    @BindView(R.id.add_layout)
    LinearLayout addLayout;
    @BindView(R.id.paymentPrice)
    TextView paymentPrice;
    @BindView(R.id.annexTotal)
    TextView annexTotal;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.take_send_Carriage)
    TextView takeSendCarriage;
    @BindView(R.id.take_send_Carriage_layout)
    LinearLayout takeSendCarriageLayout;
    @BindView(R.id.receipt_btn)
    TextView receiptBtn;
    @BindView(R.id.storeName)
    TextView storeName;
    @BindView(R.id.left_bar_btn)
    ImageView leftBarBtn;
    @BindView(R.id.lrecycler_view)
    MyLRecyclerView lrecyclerView;
    @BindView(R.id.complete_storage_btn)
    TextView completeStorageBtn;
    private StorageAdapter mStorageAdapter;
    /**
     * Order header from the last successful query, or null before the first load; the add, detail
     * and amount clicks check it for null.
     */
    private StorageListBean.OrderInfoBean orderInfo;
    private String orderNo;
    /**
     * Starts as the argument value and is overwritten with the server's id on every successful
     * query.
     */
    private String orderId;
    private String storeId;
    /**
     * Root view kept from onCreateView so initView can look up the empty view inside it.
     */
    View view;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private View mEmptyView;
    private Unbinder unbinder;
    private StorageListBean mStorageListBean;
    /**
     * True only while the server allows price changes and the order is unpaid; it is handed to the
     * amount dialog to enable editing.
     */
    private boolean isChangePrice;
    /**
     * Holds the payment price when the order was already re-priced, otherwise an empty string.
     */
    private String modifyPrice;
    private boolean isPaid;
    /**
     * Label of the expand/collapse footer; stays null until the first non-empty list adds the
     * footer.
     */
    private TextView collecttv;
    /**
     * False means the next onSupportVisible reloads the order; it becomes true after a successful
     * query.
     */
    private boolean isloadFinish = false;
    /**
     * Both footer labels are cached so the footer's current text can be compared with them to pick
     * the toggle direction.
     */
    private String addExpand;
    private String packUplist;
    private boolean isBackEnterOrderdetail;

    public static Builder createBuilder() {
        return new Builder();
    }

    /**
     * The argument keys written here must match the ones read back in onCreate.
     */
    public static StorageListFragment newInstance(String orderId, String orderNo, String storeId, boolean isBackEnterOrderdetail) {
        StorageListFragment fragment = new StorageListFragment();
        Bundle args = new Bundle();
        args.putString("orderId", orderId);
        args.putString("orderNo", orderNo);
        args.putString("storeId", storeId);
        args.putBoolean("isBackEnterOrderdetail", isBackEnterOrderdetail);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the ids stay null and the flag stays false.
        if (getArguments() != null) {
            orderNo = getArguments().getString("orderNo");
            orderId = getArguments().getString("orderId");
            storeId = getArguments().getString("storeId");
            isBackEnterOrderdetail = getArguments().getBoolean("isBackEnterOrderdetail");
        }
    }

    @Override
    protected StorageListPesenter createPresenter() {
        return new StorageListPesenter(this, TAG);
    }

    @Override
    protected void initView() {
        addExpand = getString(R.string.add_expand);
        packUplist = getString(R.string.pack_up_list);
        initLinearRecyclerView(lrecyclerView);
        // Depends on view, which onCreateView must already have set.
        mEmptyView = view.findViewById(R.id.empty_view);
        // The adapter starts empty and is filled by setDataList once the first query succeeds.
        List<StorageListBean.ProListBean> mData = new ArrayList<>();
        mStorageAdapter = new StorageAdapter(getActivity(), mData);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mStorageAdapter);
        lrecyclerView.setAdapter(mLRecyclerViewAdapter);
        // The whole order comes back in one response, so paging is switched off.
        lrecyclerView.setLoadMoreEnabled(false);
    }

    private void addFooterView() {
        // The null check keeps repeated successful queries from stacking a second footer.
        if (mLRecyclerViewAdapter.getFooterView() == null) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.strorage_foot_layout, null);
            collecttv = view.findViewById(R.id.collect_tv);
            collecttv.setOnClickListener((v) -> {
                List<StorageListBean.ProListBean> mProListData = mStorageAdapter.getDataList();
                if (!CheckUtils.isEmpty(mProListData)) {
                    for (StorageListBean.ProListBean proListBean : mProListData) {
                        // The direction comes from the current label: when it reads the expand
                        // text every item is unfolded and the label flips to the collapse text,
                        // and the reverse otherwise.
                        if (getText(collecttv).equals(addExpand)) {
                            proListBean.setUnfold(true);
                        } else {
                            proListBean.setUnfold(false);
                        }
                        mStorageAdapter.notifyDataSetChanged();
                    }
                    collecttv.setText(getText(collecttv).equals(addExpand) ? packUplist : addExpand);
                }
            });
            mLRecyclerViewAdapter.addFooterView(view);
        }
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Reloads only while isloadFinish is false, which covers the first display and returns
        // after a delete or an edit result.
        if (!isloadFinish) {
            lrecyclerView.forceToRefresh();
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Pull-to-refresh queries by order number and store; the presenter answers through
        // queryOrderSuccceed and then queryOrderFinish.
        lrecyclerView.setOnRefreshListener(() -> mvpPresenter.queryOrder(orderNo, storeId));
        mStorageAdapter.setOnItemChildClickListener((id, pos, item) -> {
            StorageListBean.ProListBean mItem = mStorageAdapter.getItem(pos);
            if (mItem != null)
                switch (id) {
                    case R.id.layout:
                        // paymentCompleted shows its own toast, so a paid order silently stops
                        // here.
                        if (paymentCompleted()) return;
                        // Only clothing items open the editor; request code 111 makes
                        // onFragmentResult reload the order.
                        if (!CheckUtils.isEmpty(orderId) && mItem.isClothing()) {
                            startForResult(AddClothingFragment.newInstance(orderId, mItem, mItem.getNo()), 111);
                        }
                        break;
                    case R.id.cope_btn:
                        if (!paymentCompleted()) {
                            mvpPresenter.copy(mItem.getId());
                        }
                        break;
                    case R.id.subtotal:
                        // Toggles one row's detail and redraws just that position.
                        if (mItem.isUnfold()) {
                            mItem.setUnfold(false);
                        } else {
                            mItem.setUnfold(true);
                        }
                        mStorageAdapter.notifyItemChanged(pos);
                        break;
                    case R.id.bing_btn:
                        showTransNoDialogFragment(mItem);
                        break;
                    case R.id.delete_btn:
                        if (!paymentCompleted()) {
                            // An order must keep at least one garment. For example, with one
                            // clothing item and two others, deleting the clothing item gives
                            // cloCnt 1 and is refused, while deleting either other item goes to
                            // the presenter.
                            int cloCnt = 0;
                            List<StorageListBean.ProListBean> mData = mStorageAdapter.getDataList();
                            for (StorageListBean.ProListBean proListBean : mData) {
                                if (proListBean.isClothing()) {
                                    cloCnt++;
                                }
                            }
                            if (cloCnt == 1 && mItem.isClothing()) {
                                com.zaldelor.steward.util.T.show(getString(R.string.eep_least_one_garment));
                                return;
                            }
                            mvpPresenter.delete(mItem);
                        }
                        break;
                    case R.id.take_picture_layout:
                        // With no photos the camera activity opens, getting the item id under
                        // ARG_PARAM1 and the count under param3, and its result 111 reloads the
                        // order. With photos the photo fragment opens under 1110, which only
                        // redraws that row.
                        if (mItem.getPicCnt() == 0) {
                            Intent intent = ActivityUtils.JumpCameraActivity(getActivity());
                            intent.putExtra(ARG_PARAM1, mItem.getId());
                            intent.putExtra("param3", mItem.getPicCnt());
                            startActivityForResult(intent, 111);
                        } else {
                            startForResult(PhotoFragment.newInstance(mItem), 1110);
                        }
                        break;
                }
        });
    }

    /**
     * Requires a loaded order; returns true and toasts when it is already paid, so callers must
     * stop.
     */
    private boolean paymentCompleted() {
        if (mStorageListBean.isPaymentCompleted()) {
            com.zaldelor.steward.util.T.show(getString(R.string.finish_pay_no_play));
            return true;
        }
        return false;
    }

    private void showTransNoDialogFragment(StorageListBean.ProListBean mItem) {
        TransNoDialogFragment.createBuilder(getChildFragmentManager())
                .clothingId(mItem.getId())
                .mTitle(getString(R.string.tie_the))
                .isAddTransNo(false)
                .hint(getString(R.string.please_enter_tag_number))
                .error(getString(R.string.tag_number))
                .mListener((parent, message) -> {
                    mItem.setBindCode((String) message);
                    mStorageAdapter.notifyDataSetChanged();
                }).show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_storage_list, container, false);
        // The Unbinder is kept so onDestroyView can release these bindings.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void queryOrderSuccceed(StorageListBean model) {
        // Marks the order loaded so becoming visible again does not trigger another query.
        isloadFinish = true;
        mStorageListBean = model;
        orderInfo = model.getOrderInfo();
        orderId = orderInfo.getId();
        storeName.setText(orderInfo.getStoreName());
        orderNo = orderInfo.getOrderNo();
        receiptBtn.setVisibility(model.isIsEnablePrint() ? View.VISIBLE : View.GONE);
        mStorageAdapter.setDataList(model.getProList());
        // Resets the footer label so that the next tap unfolds every freshly loaded item.
        if (collecttv != null) {
            collecttv.setText(addExpand);
        }
        mEmptyView.setVisibility(CheckUtils.isEmpty(model.getProList()) ? View.VISIBLE : View.GONE);
        // The footer is added only when there are items to expand; an empty list shows the empty
        // view instead.
        if (!CheckUtils.isEmpty(model.getProList())) {
            addFooterView();
        }
        paymentPrice.setText("¥" + orderInfo.getPaymentPrice());
        takeSendCarriageLayout.setVisibility(model.isIsEnableFinishStockIn() ? View.VISIBLE : View.GONE);
        annexTotal.setText("衣物" + model.getProTotal() + "件，" + model.getAnnexTotal());
        // Example: a send fee of 5 and a take fee of 3 give 8, so the extra-fee label shows 8; a
        // sum of 0 hides it and clears its text.
        int sendTakeCarriages = orderInfo.getSendCarriage() + orderInfo.getTakeCarriage();
        takeSendCarriage.setVisibility(sendTakeCarriages != 0 ? View.VISIBLE : View.GONE);
        takeSendCarriage.setText(sendTakeCarriages == 0 ? "" : "加收" + CheckUtils.isEmptyNumber(Integer.valueOf(sendTakeCarriages)) + "取送费");
        isChangePrice = model.isIsEnableModifyPrice() && !model.isIsPaid();

        // INVISIBLE rather than GONE keeps the button's space in the layout.
        gatheringBtn.setVisibility(model.isIsEnablePay() && !model.isIsPaid() ? View.VISIBLE : View.INVISIBLE);
        modifyPrice = orderInfo.getIsModifyPrice() ? orderInfo.getPaymentPrice() : "";
        isPaid = model.isIsPaid();
    }

    @Override
    public void queryOrderFinish() {
        lrecyclerView.refreshFinish();
    }

    /**
     * 完成入库成功
     */
    @Override
    public void stockInfinishSucceed() {
        // Updates local state instead of reloading: the finish-stock-in layout hides, printing
        // becomes available, and an unpaid order becomes re-priceable and collectable.
        takeSendCarriageLayout.setVisibility(View.GONE);
        receiptBtn.setVisibility(View.VISIBLE);
        if (mStorageListBean != null) {
            mStorageListBean.setIsEnableFinishStockIn(false);
            orderInfo.setStatusText("已入库");
            mStorageListBean.setIsEnablePrint(true);
            if (!mStorageListBean.isIsPaid()) {
                isChangePrice = true;
                gatheringBtn.setVisibility(View.VISIBLE);
            }
        }
        postMainMsgCount();
    }

    /***
     * 打印小票
     * @param mReceiptBean 小票数据
     */
    @Override
    public void loadReceipt(ReceiptBean mReceiptBean) {
        // MIUI devices print through the service held by MainActivity, and all others through the
        // Bluetooth helper.
        if (CheckUtils.isMIUIDevices()) {
            PrintMiuiHelper.receiptReceipt(MainActivity.getPrintService(), mReceiptBean);
        } else {
            BluetoothPrintHelper.receiptReceipt(getActivity(), mReceiptBean);
        }
    }

    @Override
    public void codeSucceed() {
        lrecyclerView.forceToRefresh();
    }

    @Override
    public void deleteSucceed(StorageListBean.ProListBean mProListBean) {
        // Clears the flag so the order is reloaded after the item is removed.
        isloadFinish = false;
        lrecyclerView.forceToRefresh();
    }

    @Override
    public void payOrderInfoData(OrderInfoBean mPayOrderInfoBean) {
        // The flag is set on the pay info before it is passed on, and the pay screen is started in
        // single-task mode.
        mPayOrderInfoBean.setPayFinisEnterOrderDetails(true);
        start(PayOrderFragment.newInstance(orderId, mPayOrderInfoBean), SINGLETASK);
    }

    @Override
    public void storageModifyPrice(String mModifyPrice) {
        paymentPrice.setText("¥" + mModifyPrice);
        modifyPrice = mModifyPrice;
    }

    @Override
    public boolean onBackPressedSupport() {
        closeOtherFragment();
        return true;
    }

    void closeOtherFragment() {
        try {
            // Finishes only while attached and while this fragment can be found; any exception is
            // ignored.
            if (this.isAdded() && findFragment(StorageListFragment.class) != null) {
                if (isBackEnterOrderdetail) {
                    finish();
                } else {
                    finish();
                }
            }
        } catch (Exception e) {
        }
    }


    @OnClick({R.id.toolbar_back_ll, R.id.paymentPrice, R.id.add_btn, R.id.complete_storage_btn,
            R.id.gathering_btn, R.id.left_bar_btn, R.id.receipt_btn, R.id.enter_potpocket_btn})
    public void onViewClicked(View view) {
        // These three locals are used only by the amount-detail case.
        String mOrderPrice;
        String sendCarriage;
        String takeCarriage;
        switch (view.getId()) {
            case R.id.toolbar_back_ll:
                closeOtherFragment();
                break;
            case R.id.add_btn:
                if (orderInfo != null)
                    startForResult(AddClothingFragment.newInstance(orderInfo.getId(), null, mStorageListBean.getProList().size()), 111);
                break;
            case R.id.complete_storage_btn://完成入库
                if (!CheckUtils.isEmpty(orderId))
                    mvpPresenter.stockInfinish(orderId);
                break;
            case R.id.gathering_btn://收款
                if (!CheckUtils.isEmpty(orderId))
                    mvpPresenter.unlockOrder(orderId);
                break;
            case R.id.left_bar_btn://订单详情
                if ((orderInfo != null) && mStorageListBean != null) {
                    OrderInfoDialogFragment mOrderInfoDialog = OrderInfoDialogFragment.newInstance(orderInfo, isPaid, mStorageListBean.isIsEnablePrint());
                    // Submitting from the order detail dialog asks the presenter to print a
                    // receipt.
                    mOrderInfoDialog.setOnSubmitClickListener((parent, message) ->
                            mvpPresenter.printReceipt(orderId));
                    mOrderInfoDialog.show(getChildFragmentManager(), OrderInfoDialogFragment.class.getName());
                }
                break;
            case R.id.paymentPrice://金额明细
                if (orderInfo != null) {
                    mOrderPrice = CheckUtils.isEmptyNumber(orderInfo.getOrderPrice());
                    sendCarriage = CheckUtils.isEmptyNumber(orderInfo.getSendCarriage());
                    takeCarriage = CheckUtils.isEmptyNumber(orderInfo.getTakeCarriage());
                    // The arrow points up while the amount dialog is open and goes back down when
                    // the dialog's submit callback fires.
                    setDrawableRight(R.drawable.storage_list_pull_up);
                    AmountDetailDialogFragment mOrderInfoDialog = AmountDetailDialogFragment.newInstance(mOrderPrice, sendCarriage, takeCarriage, modifyPrice, isChangePrice);
                    // Registering this fragment lets the dialog call changePrice.
                    mOrderInfoDialog.setListener(this);
                    mOrderInfoDialog.setOnSubmitClickListener((parent, message) -> {
                        setDrawableRight(R.drawable.storage_list_pull_down);
                    });
                    mOrderInfoDialog.show(getChildFragmentManager(), AmountDetailDialogFragment.class.getName());
                }
                break;
            case R.id.receipt_btn://打印/重印小票
                if (!CheckUtils.isEmpty(orderId))
                    mvpPresenter.printReceipt(orderId);
                break;

        }
    }

    private void setDrawableRight(int id) {
        Drawable drawable = getResources().getDrawable(id);
        // setCompoundDrawables draws nothing without explicit bounds, so they are set to the
        // drawable's minimum size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        paymentPrice.setCompoundDrawables(null, null, drawable, null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Activity results reload the order only for RESULT_OK with request code 111.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case 111:
                        isloadFinish = false;
                        lrecyclerView.forceToRefresh();
                        break;
                }
                break;
            case RESULT_CANCELED:
                break;
        }
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 111:
                    isloadFinish = false;
                    lrecyclerView.forceToRefresh();
                    break;
                case 1110:
                    // The photo screen returns the item under ARG_PARAM1. indexOf depends on
                    // ProListBean equality to find the row to redraw; -1 leaves the list
                    // untouched.
                    StorageListBean.ProListBean mProListBean = data.getParcelable(ARG_PARAM1);
                    if (!CheckUtils.isNull(mProListBean)) {
                        int indexOf = mStorageAdapter.getDataList().indexOf(mProListBean);
                        if (indexOf != -1) {
                            mStorageAdapter.notifyItemChanged(indexOf);
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void changePrice() {
        if (!CheckUtils.isEmpty(orderId)) {
            String unitPice = "订单金额:" + getText(paymentPrice);
            SelectNumDialogFragment.createBuilder(getFragmentManager()).setmDialogTitle("修改订单总额")
                    .setUnitTitle("元").setUnitPice(unitPice).setModificationVisibility(true)
                    .setListener((parent, message) -> {
                        NumUpdateBean mNumUpdateBean = (NumUpdateBean) message;
                        mvpPresenter.storageModifyPrice(orderId, mNumUpdateBean.getNum(), mNumUpdateBean.getRemake());
                    }).show();
        }
    }


    /**
     * Collects the four arguments and hands them to newInstance; unset strings stay null and the
     * flag false.
     */
    public static final class Builder {
        private String orderId;
        private String orderNo;
        private String storeId;
        private boolean isBackEnterOrderdetail;

        public Builder isBackEnterOrderdetail(boolean val) {
            isBackEnterOrderdetail = val;
            return this;
        }

        public Builder orderNo(String val) {
            orderNo = val;
            return this;
        }

        public Builder orderId(String val) {
            orderId = val;
            return this;
        }

        public Builder storeId(String val) {
            storeId = val;
            return this;
        }

        public StorageListFragment build() {
            return StorageListFragment.newInstance(orderId, orderNo, storeId, isBackEnterOrderdetail);
        }
    }
}
