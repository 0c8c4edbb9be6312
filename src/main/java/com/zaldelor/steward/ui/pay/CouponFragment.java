/*
 * Shows the coupons a user can apply to one order and returns the chosen coupon to the fragment
 * that opened it. Each time the fragment becomes visible it forces a list refresh; the first
 * refresh asks the server to unlock the order and loads the coupon list only after that succeeds,
 * while later refreshes load the list directly. Tapping a usable coupon asks the server to apply
 * or cancel it, then toggles its check mark and unchecks every other coupon when one becomes
 * checked. Leaving through back or the title button hands back the checked coupon's amount and id
 * as the fragment result.
 */
package com.zaldelor.steward.ui.pay;

import android.os.Bundle;
import android.support.annotation.Nullable;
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

import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.zaldelor.steward.R;
import com.zaldelor.steward.adapter.CouponsAdapter;
import com.zaldelor.steward.base.BaseFragment;
import com.zaldelor.steward.bean.Coupons;
import com.zaldelor.steward.bean.StringBean;
import com.zaldelor.steward.consts.Constant;
import com.zaldelor.steward.consts.SaveParamets;
import com.zaldelor.steward.retrofit.ApiCallback;
import com.zaldelor.steward.util.CheckUtils;
import com.zaldelor.steward.util.T;
import com.zaldelor.steward.widget.MyLRecyclerView;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CouponFragment extends BaseFragment implements OnItemClickListener {

    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.recycler_views)
    MyLRecyclerView recyclerViews;
    Unbinder unbinder;
    private View view;

    /**
     * The order the coupons apply to. Like couponId, it comes from the newInstance arguments.
     */
    private String orderId;
    /**
     * The coupon to show as already applied. It is rewritten after each successful tap, so a later
     * reload re-checks the right coupon.
     */
    private String couponId;

    private LRecyclerViewAdapter mLRecyclerViewAdapter;

    private CouponsAdapter mCouponsAdapter;
    public static CouponFragment newInstance(String orderId, String couponId) {
        CouponFragment fragment = new CouponFragment();
        Bundle args = new Bundle();
        // Both ids are read back in onCreate. couponId names the coupon that the first list load
        // marks as checked.
        args.putString(ARG_PARAM1, orderId);
        args.putString(ARG_PARAM2, couponId);
        fragment.setArguments(args);
        return fragment;
    }

    private List<Coupons> mCoupons = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            orderId = getArguments().getString(ARG_PARAM1);
            couponId = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_coupon, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initListener();
    }

    @Override
    protected void initView() {
        titleLayout.setBackgroundColor(getColors(R.color.colorPrimary));
        title.setText("优惠券列表");

        DividerDecoration divider = new DividerDecoration.Builder(getActivity())
                .setHeight(R.dimen.dp_10)
                .setColorResource(R.color.transparent)
                .build();

        View mEmptyView = view.findViewById(R.id.empty_view);;
        recyclerViews.setEmptyView(mEmptyView);
        initLinearRecyclerView(recyclerViews);

        mCouponsAdapter = new CouponsAdapter(getActivity(), mCoupons);
        // Item clicks are registered on this wrapper in initListener. So onViewCreated must call
        // initView first, or mLRecyclerViewAdapter would still be null there.
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mCouponsAdapter);
        recyclerViews.setAdapter(mLRecyclerViewAdapter);
        recyclerViews.addItemDecoration(divider);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // This fires mOnRefreshListener every time the fragment is shown, so the list reloads on
        // each return to this screen.
        recyclerViews.forceToRefresh();
    }

    /**
     * Set once unlockOrder succeeds and never reset, so later refreshes skip unlocking and call
     * couponList directly.
     */
    private boolean isUndeblocking = false;
    // The order is unlocked once before the coupon list is loaded
    private OnRefreshListener mOnRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh() {
            if (!isUndeblocking) {
                unlockOrder();
            } else {
                couponList();
            }
        }
    };

    @Override
    protected void initListener() {
        super.initListener();
        mLRecyclerViewAdapter.setOnItemClickListener(this);
        recyclerViews.setOnRefreshListener(mOnRefreshListener);
    }

    public void couponList() {
        showProgressDialog();
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("orderId", orderId);
        mHashMap.put("accessToken", SaveParamets.getToken());
        addSubscription(apiStores().couponList(Constant.createParameter(mHashMap)), new ApiCallback<Coupons>(TAG) {
            @Override
            public void onSuccess(Coupons model) {
                if (model.getHttpCode() == 200) {
                    // The coupon already applied to the order is marked usable and checked. It
                    // then shows as selected, and a tap on it sends a cancel request.
                    if (!CheckUtils.isEmpty(couponId)) {
                        for (Coupons coupons : model.getData()) {
                            if (coupons.getId().equals(couponId)) {
                                coupons.setEnableUse(1);
                                coupons.setCheck(true);
                            }
                        }
                    }
                    mCouponsAdapter.setDataList(model.getData());
                } else {
                    T.show(model.getMsg());
                }
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
                // This ends the refresh state for both the direct load and the load started after
                // unlocking.
                recyclerViews.refreshFinish();
            }
        });
    }

    public void unlockOrder() {
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("orderId", orderId);
        mHashMap.put("accessToken", SaveParamets.getToken());
        addSubscription(apiStores().unlockOrder(Constant.createParameter(mHashMap)), new ApiCallback<StringBean>(TAG) {
            @Override
            public void onSuccess(StringBean model) {
                if (model.getHttpCode() == 200) {
                    isUndeblocking = true;
                    // The refresh stays open here. couponList's onFinish closes it after the list
                    // arrives.
                    couponList();
                } else {
                    T.show(model.getMsg());
                }
            }

            @Override
            public void onFinish() {
                // The refresh is ended here only while the flag is still false, which is when
                // unlocking failed. Otherwise couponList finishes it.
                if (!isUndeblocking) {
                    recyclerViews.refreshFinish();
                }
            }
        });
    }

    /**
     * isNoUsecoupon is the item's current check state. True sends a cancel request carrying only
     * the order id, and false applies the coupon by its id as relId. The local check mark changes
     * only after the server answers with code 200.
     */
    public void couponInfo(boolean isNoUsecoupon, Coupons mitem, int pos) {
        showProgressDialog();
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("accessToken", SaveParamets.getToken());
        Observable<StringBean> observable;
        if (isNoUsecoupon) {
            mHashMap.put("orderId", orderId);
            observable = apiStores().canCouponInfo(Constant.createParameter(mHashMap));
        } else {
            mHashMap.put("orderId", orderId);
            mHashMap.put("relId", mitem.getId());
            observable = apiStores().userCouponInfo(Constant.createParameter(mHashMap));
        }
        addSubscription(observable, new ApiCallback<StringBean>(TAG) {
            @Override
            public void onSuccess(StringBean model) {
                if (model.getHttpCode() == 200) {
                    mitem.setCheck(!mitem.isCheck());
                    // After a cancel, couponId becomes empty, so the next reload preselects
                    // nothing.
                    couponId = mitem.isCheck() ? mitem.getId() : "";
                    if (mitem.isCheck()) {

                        // Example: items 0, 1 and 2 with item 1 checked. Tapping item 2 applies it
                        // and checks it, and this loop clears items 0 and 1.
                        List<Coupons> mData = mCouponsAdapter.getDataList();
                        for (int j = 0; j < mData.size(); j++) {
                            if (pos != j) {
                                mData.get(j).setCheck(false);
                            }
                        }
                    }
                    mCouponsAdapter.notifyDataSetChanged();
                } else {
                    T.show(model.getMsg());
                }
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Applies the given coupon and on success returns its amount and id under the same param1 and
     * param2 keys as the back press. It then closes at once instead of waiting for the user to
     * leave.
     */
    public void userCouponInfo(Coupons mCoupons) {
        showProgressDialog();
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("orderId", orderId);
        mHashMap.put("relId", mCoupons.getId());
        mHashMap.put("accessToken", SaveParamets.getToken());
        addSubscription(apiStores().userCouponInfo(Constant.createParameter(mHashMap)), new ApiCallback<StringBean>(TAG) {
            @Override
            public void onSuccess(StringBean model) {
                if (model.getHttpCode() == 200) {
                    Bundle mBundle = new Bundle();
                    mBundle.putInt("param1", mCoupons.getAmount());
                    mBundle.putString("param2", mCoupons.getId());
                    setFragmentResult(RESULT_OK, mBundle);
                    finish();
                } else {
                    T.show(model.getMsg());
                }
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView. The bound views must not be
        // touched after this.
        unbinder.unbind();
    }


    /**
     * Returns the checked coupon's amount and id with result code RESULT_OK. If several were
     * checked, the last one wins; with none, the amount is 0 and the id is empty. The back press
     * is always consumed, even when the adapter was never built and no result is set.
     */
    @Override
    public boolean onBackPressedSupport() {
        if (mCouponsAdapter != null) {
            List<Coupons> mData = mCouponsAdapter.getDataList();
            Coupons mCoupons = null;
            for (Coupons coupons : mData) {
                if (coupons.isCheck()) {
                    mCoupons = coupons;
                }
            }
            Bundle mBundle = new Bundle();
            mBundle.putInt("param1", mCoupons != null ? mCoupons.getAmount() : 0);
            mBundle.putString("param2", mCoupons != null ? mCoupons.getId() : "");
            setFragmentResult(RESULT_OK, mBundle);
            finish();
        }
        return true;
    }

    @OnClick({R.id.back_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                // The title back button takes the same path as the system back press, so both
                // return the same result.
                onBackPressedSupport();
                break;
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        Coupons mItem = mCouponsAdapter.getItem(position);
        // A null item at the clicked position is ignored.
        if (CheckUtils.isNull(mItem)) return;
        // Only coupons marked usable react to taps. Passing the item's check state makes a tap on
        // a checked coupon cancel it and a tap on an unchecked one apply it.
        if (mItem.getEnableUse()) {
            couponInfo(mItem.isCheck(), mItem, position);
        }
    }
}
