/*
 * Activity shell that reads the type extra and passes it to TodayEarningsFragment, which it loads
 * as the root of its single fragment container.
 */
package com.zaldelor.steward.ui.me.myEarnings;

import android.content.Context;
import android.content.Intent;

import com.zaldelor.steward.R;
import com.zaldelor.steward.base.BaseActivity;

/**
 * 承载日收成/月收成页（TodayEarningsFragment）。
 */
public class TodayEarningsFragment_A extends BaseActivity {

    /** type："1" 日收成，"2" 月收成 */
    public static Intent newInstance(Context activity, String type) {
        Intent intent = new Intent(activity, TodayEarningsFragment_A.class);
        intent.putExtra("type", type);
        return intent;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_account_fragment;
    }

    @Override
    protected void initView() {
        // The second argument is fixed at 0. If the extra is missing, null is passed as the type.
        loadRootFragment(R.id.account_fragment, TodayEarningsFragment.newInstance(getIntent().getStringExtra("type"), 0));
    }
}
