/*
 * Hosts the order detail screen: newInstance puts the order id in the "orderId" extra, and
 * initView reads it back and loads the detail fragment into the host container.
 */
package com.zaldelor.steward.ui;

import android.content.Context;
import android.content.Intent;

import com.zaldelor.steward.R;
import com.zaldelor.steward.base.BaseActivity;

/**
 * 承载订单详情页（OrderdetailFragment）。
 */
public class OrderdetailFragment_A extends BaseActivity {

    /** 列表、消息与搜索页用它打开一个订单的详情；调用方可能只有应用的 Context，所以带上 NEW_TASK */
    public static Intent newInstance(Context activity, String orderId) {
        Intent intent = new Intent(activity, OrderdetailFragment_A.class);
        intent.putExtra("orderId", orderId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_fragment_host;
    }

    @Override
    protected void initView() {
        // If the extra is missing, getStringExtra returns null and the builder gets a null order
        // id.
        loadRootFragment(R.id.host_fragment, OrderdetailFragment.createBuilder()
                .orderId(getIntent().getStringExtra("orderId")).build());
    }
}
