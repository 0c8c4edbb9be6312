/*
 * Signs a worker in with phone and password. On start it goes straight to MainActivity when
 * SaveParamets reports an existing login, and otherwise it fills in the saved account. Submitting
 * hands both values to LoginPesenter, which reports back through loadloginSucceed. That method
 * stores the returned profile and token in SaveParamets, opens MainActivity, registers the push
 * alias and closes this screen.
 */
package com.zaldelor.steward.ui.login;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.zaldelor.steward.R;
import com.zaldelor.steward.base.MvpActivity;
import com.zaldelor.steward.bean.LoginBean;
import com.zaldelor.steward.consts.SaveParamets;
import com.zaldelor.steward.pesenter.login.LoginPesenter;
import com.zaldelor.steward.ui.home.MainActivity;
import com.zaldelor.steward.util.AppManager;
import com.zaldelor.steward.util.CheckUtils;
import com.zaldelor.steward.util.T;
import com.zaldelor.steward.view.login.LoginView;

/**
 * 密码登录
 */
public class LoginActivity extends MvpActivity<LoginPesenter> implements LoginView {
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.signin_btn)
    Button signinBtn;
    /**
     * Phone as typed at submit time. loadloginSucceed saves this value as the account, so signin
     * must set it before the presenter answers.
     */
    private String strphone;

    public static Intent newInstance(Context activity) {
        Intent intent = new Intent(activity, LoginActivity.class);
        return intent;
    }

    @Override
    protected LoginPesenter createPresenter() {
        return new LoginPesenter(this, TAG);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_pass_login;
    }

    @Override
    protected void initView() {
        // Users who are already logged in never see the form: MainActivity is started and this
        // screen is finished at once.
        if (SaveParamets.isLogin()) {
            startActivity(MainActivity.newInstance(getApplication()));
            AppManager.getAppManager().finishActivity(LoginActivity.class);
        } else {
            // The saved account goes through CheckUtils.isEmptyString before it is shown in the
            // phone field.
            phone.setText(CheckUtils.isEmptyString(
                    SaveParamets.getAccount()));
        }

    }


    @OnClick({R.id.signin_btn, R.id.forget_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.signin_btn:
                signin();
                break;
            case R.id.forget_btn:
                // The forget button leaves for VerifyLoginFrament_A and passes no data along.
                startActivity(VerifyLoginFrament_A.newInstance(getApplicationContext()));
                break;
            default:
                break;
        }
    }

    /**
     * 密码登陆
     */
    private void signin() {
        strphone = getText(phone);
        String strpassword = getText(password);
        // Login is requested only when both fields hold text. Otherwise a toast asks for account
        // and password, and nothing is stored.
        if (!TextUtils.isEmpty(strphone) && !TextUtils.isEmpty(strpassword)) {
            // The phone is saved through setSerialcount before the request, so it stays stored
            // even if the login then fails.
            SaveParamets.setSerialcount(strphone);
            mvpPresenter.login(strphone, strpassword);
        } else {
            T.show("请输入账号密码");
        }
    }

    @Override
    public void loadloginSucceed(LoginBean loginBean) {
        // workerInfo is used without a null check, so every success response must include worker
        // info.
        LoginBean.WorkerInfoBean workerInfo = loginBean.getWorkerInfo();
        SaveParamets.setAccount(strphone);
        SaveParamets.setAlias(loginBean.getAlias());
        SaveParamets.saveUseName(workerInfo.getName());
        SaveParamets.saveIsRest(workerInfo.getIsRest());
        SaveParamets.saveIsOpenBox(workerInfo.getIsOpenBox());
        SaveParamets.saveToken(loginBean.getAccessToken());
        SaveParamets.saveHeadimgPath(workerInfo.getImgPath());
        SaveParamets.saveUsePhone(workerInfo.getPhone());
        SaveParamets.saveRoldId(workerInfo.getRoleId());
        SaveParamets.saveLoginRoldId(workerInfo.getRoleId());
        SaveParamets.saveWapExtend(workerInfo.getWapExtend());
        // The logged-in flag is set only after the profile fields above are written; initView
        // reads this flag to skip the form next time.
        SaveParamets.setLogin(true);
        // The store name is optional, and an empty one leaves any saved store name as it was.
        if (!TextUtils.isEmpty(loginBean.getStoreName())) {
            SaveParamets.saveStoreName(loginBean.getStoreName());
        }
        AppManager.getAppManager().finishAllActivity();
        startActivity(MainActivity.newInstance(getApplication()));
        // 用户登录后识别别名标签，即调用setAlias()
        JPushInterface.setAlias(getApplicationContext(), 2, SaveParamets.getAlias());
        AppManager.getAppManager().finishActivity(LoginActivity.class);
    }

}
