/*
 * Calls the password-reset API directly. Asking for a code twice makes the first code fail. The
 * newest code resets the password once and is rejected with 400 when used again. Login then works
 * with the new password.
 */
package com.zaldelor.steward.ui.login;

import static com.zaldelor.steward.StandIn.api;
import static org.junit.Assert.assertEquals;

import com.zaldelor.steward.StandIn;
import com.zaldelor.steward.bean.StringBean;
import com.zaldelor.steward.bean.VerifysBean;
import com.zaldelor.steward.consts.Constant;
import com.zaldelor.steward.util.CipherUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

/** The server keeps only the latest code of an account, and a code works once (the screens: AccountJobsTest). */
@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordTest {
    @Rule
    public StandIn standIn = new StandIn();

    /**
     * The code stored for that account; asking again replaces it, so it is read after each
     * request.
     */
    private String issuedCode(String phone) {
        return standIn.server.data().find("verifyCodes", "account", phone).get("code").getAsString();
    }

    /**
     * Logs in with the password hashed by CipherUtils.md5 and parameters built by
     * Constant.createParameter, and returns only the HTTP code.
     */
    private int login(String phone, String password) {
        HashMap<String, String> map = new HashMap<>();
        map.put("account", phone);
        map.put("password", CipherUtils.md5(password));
        return api().login(Constant.createParameter(map)).blockingFirst().getHttpCode();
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
        // If the second request happened to issue the same code, the old one can't serve as a
        // wrong code, so an x in front makes it differ.
        reset.put("code", old.equals(code) ? "x" + code : old);
        StringBean wrong = api().resetPassword(Constant.createParameter(reset)).blockingFirst();
        assertEquals("验证码错误", wrong.getMsg());
        reset.put("code", code);
        assertEquals(200, api().resetPassword(Constant.createParameter(reset)).blockingFirst().getHttpCode());
        // The same request with the same code fails with 400 because a code works only once.
        assertEquals(400, api().resetPassword(Constant.createParameter(reset)).blockingFirst().getHttpCode());
        assertEquals(200, login("13800000002", "other2"));
    }
}
