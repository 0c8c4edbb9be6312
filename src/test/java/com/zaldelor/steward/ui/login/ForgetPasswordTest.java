package com.zaldelor.steward.ui.login;

import static com.zaldelor.steward.ui.me.MeHost.api;
import static com.zaldelor.steward.ui.me.MeHost.text;
import static com.zaldelor.steward.ui.me.MeHost.toast;
import static com.zaldelor.steward.ui.me.MeHost.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;

import com.zaldelor.steward.R;
import com.zaldelor.steward.StandIn;
import com.zaldelor.steward.bean.StringBean;
import com.zaldelor.steward.bean.VerifysBean;
import com.zaldelor.steward.consts.Constant;
import com.zaldelor.steward.util.CipherUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

/** J2: forgotten password — a code from the server for the account, then a new password with that code. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordTest {
    @Rule
    public StandIn standIn = new StandIn();

    private String issuedCode(String phone) {
        return standIn.server.data().find("verifyCodes", "account", phone).get("code").getAsString();
    }

    private int login(String phone, String password) {
        HashMap<String, String> map = new HashMap<>();
        map.put("account", phone);
        map.put("password", CipherUtils.md5(password));
        return api().login(Constant.createParameter(map)).blockingFirst().getHttpCode();
    }

    private VerifyLoginFrament_A openAndAsk(String phone) {
        VerifyLoginFrament_A activity = Robolectric.buildActivity(VerifyLoginFrament_A.class,
                VerifyLoginFrament_A.newInstance(RuntimeEnvironment.getApplication())).setup().get();
        View page = activity.findFragment(VerifyLoginFrament.class).getView();
        ((EditText) page.findViewById(R.id.phone)).setText(phone);
        page.findViewById(R.id.signin_btn).performClick();
        return activity;
    }

    @Test
    public void codeFromServerSetsNewPassword() {
        VerifyLoginFrament_A activity = openAndAsk("13800000001");
        waitFor(() -> activity.findFragment(SetNewPassFrament.class) != null);
        View page = activity.findFragment(SetNewPassFrament.class).getView();
        assertEquals("验证码已发送至手机 138****0001", text(page, R.id.msg));

        page.findViewById(R.id.signin_btn).performClick();
        assertEquals("请验证码", toast("请验证码"));

        ((EditText) page.findViewById(R.id.code)).setText(issuedCode("13800000001"));
        ((EditText) page.findViewById(R.id.password)).setText("newpw1");
        page.findViewById(R.id.signin_btn).performClick();
        assertEquals("密码已修改，请重新登录", toast("密码已修改，请重新登录"));
        assertEquals(200, login("13800000001", "newpw1"));
        assertEquals(400, login("13800000001", "pw0001"));
    }

    @Test
    public void unknownAccountGetsServerMessage() {
        openAndAsk("13900000000");
        assertEquals("账号不存在", toast("账号不存在"));
    }

    @Test
    public void onlyTheLatestCodeWorksAndOnlyOnce() {
        HashMap<String, String> ask = new HashMap<>();
        ask.put("account", "13800000002");
        VerifysBean first = api().verifyAccount(Constant.createParameter(ask)).blockingFirst();
        assertEquals("13800000002", first.getData().getAccount());
        String old = issuedCode("13800000002");
        api().verifyAccount(Constant.createParameter(ask)).blockingFirst();
        String code = issuedCode("13800000002");

        HashMap<String, String> reset = new HashMap<>(ask);
        reset.put("password", CipherUtils.md5("other2"));
        reset.put("code", old.equals(code) ? "x" + code : old);
        StringBean wrong = api().resetPassword(Constant.createParameter(reset)).blockingFirst();
        assertEquals("验证码错误", wrong.getMsg());
        reset.put("code", code);
        assertEquals(200, api().resetPassword(Constant.createParameter(reset)).blockingFirst().getHttpCode());
        assertEquals(400, api().resetPassword(Constant.createParameter(reset)).blockingFirst().getHttpCode());
        assertEquals(200, login("13800000002", "other2"));
    }
}
