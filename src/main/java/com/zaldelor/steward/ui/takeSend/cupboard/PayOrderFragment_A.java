/*
 * Hosts PayOrderFragment in a single-container activity, handing it the order id and OrderInfoBean
 * that newInstance stored in the Intent under "orderId" and "orderInfo".
 */
package com.zaldelor.steward.ui.takeSend.cupboard;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import com.zaldelor.steward.R;
import com.zaldelor.steward.base.BaseActivity;
import com.zaldelor.steward.bean.OrderInfoBean;
import com.zaldelor.steward.ui.pay.PayOrderFragment;

/**
 * 承载订单收款页（PayOrderFragment）：派件时未付的订单先在这里收款。
 */
public class PayOrderFragment_A extends BaseActivity {

    public static Intent newInstance(Context activity, String orderId, OrderInfoBean mOrderInfoBean) {
        Intent intent = new Intent(activity, PayOrderFragment_A.class);
        intent.putExtra("orderId", orderId);
        // The cast makes putExtra store the bean as a Parcelable, which initView reads back with
        // getParcelableExtra under the same "orderInfo" key.
        intent.putExtra("orderInfo", (Parcelable) mOrderInfoBean);
        return intent;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_fragment_host;
    }

    @Override
    protected void initView() {
        OrderInfoBean mOrderInfoBean = getIntent().getParcelableExtra("orderInfo");
        // The fragment is created from the Intent's values and placed into the host_fragment
        // container as the root fragment.
        loadRootFragment(R.id.host_fragment, PayOrderFragment.newInstance(getIntent().getStringExtra("orderId"), mOrderInfoBean));
    }
}
