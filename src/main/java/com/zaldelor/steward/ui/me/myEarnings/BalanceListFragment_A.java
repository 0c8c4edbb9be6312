/*
 * Activity shell that loads MyEarningsFragment, created with two empty-string arguments, as the
 * root of its single fragment container.
 */
package com.zaldelor.steward.ui.me.myEarnings;

import android.content.Context;
import android.content.Intent;

import com.zaldelor.steward.R;
import com.zaldelor.steward.base.BaseActivity;

/**
 * 我的余额：承载 MyEarningsFragment（余额、提现，从它进余额明细 BalanceListFragment）。
 */
public class BalanceListFragment_A extends BaseActivity {

    public static Intent newInstance(Context activity) {
        // No NEW_TASK flag is added, so this must be started from an Activity context.
        return new Intent(activity, BalanceListFragment_A.class);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_account_fragment;
    }

    @Override
    protected void initView() {
        loadRootFragment(R.id.account_fragment, MyEarningsFragment.newInstance("", ""));
    }
}
