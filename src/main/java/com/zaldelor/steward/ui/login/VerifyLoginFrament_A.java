/*
 * Activity shell that loads the verification-code fragment as the root of the shared
 * single-container layout.
 */
package com.zaldelor.steward.ui.login;

import android.content.Context;
import android.content.Intent;

import com.zaldelor.steward.R;
import com.zaldelor.steward.base.BaseActivity;

/**
 * 忘记密码：承载获取验证码页（VerifyLoginFrament），验证后进入设置新密码页。
 */
public class VerifyLoginFrament_A extends BaseActivity {

    /** 登录页用应用的 Context 打开本页，所以带上 NEW_TASK */
    public static Intent newInstance(Context activity) {
        Intent intent = new Intent(activity, VerifyLoginFrament_A.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_account_fragment;
    }

    @Override
    protected void initView() {
        // Both arguments passed to VerifyLoginFrament are empty strings.
        loadRootFragment(R.id.account_fragment, VerifyLoginFrament.newInstance("", ""));
    }
}
