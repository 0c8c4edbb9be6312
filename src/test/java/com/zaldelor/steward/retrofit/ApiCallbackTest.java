/*
 * Logs in through the ApiStores interface built by ApiClient.retrofit, subscribing an ApiCallback
 * that records which of its hooks run into calls. onSuccess runs both for a 200 answer and for a
 * refused 400 answer carrying the server message. With the server stopped onSuccess is skipped, a
 * network toast is shown, and onFinish still runs.
 */
package com.zaldelor.steward.retrofit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.zaldelor.steward.bean.LoginBean;
import com.zaldelor.steward.consts.Constant;
import com.zaldelor.steward.util.CipherUtils;

import com.zaldelor.steward.StandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** ApiCallback's success and failure paths against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ApiCallbackTest {
    @Rule
    public StandIn standIn = new StandIn();
    private final List<String> calls = new ArrayList<>();

    /**
     * The password is sent as its MD5 hash and the map goes through createParameter;
     * blockingSubscribe runs the call to the end, so the results are in place when it returns.
     */
    private void login(String account, String password, ApiCallback<LoginBean> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("account", account);
        map.put("password", CipherUtils.md5(password));
        ApiClient.retrofit().create(ApiStores.class).login(Constant.createParameter(map)).blockingSubscribe(callback);
    }

    /**
     * answer is a one-element array so the anonymous callback can hand the model back to the test.
     */
    private ApiCallback<LoginBean> recorder(LoginBean[] answer) {
        return new ApiCallback<LoginBean>("test") {
            @Override
            public void onSuccess(LoginBean model) {
                answer[0] = model;
                calls.add("success");
            }

            @Override
            public void onFinish() {
                calls.add("finish");
            }
        };
    }

    @Test
    public void seededWorkerGetsToken() {
        LoginBean[] answer = new LoginBean[1];
        login("13800000001", "pw0001", recorder(answer));
        assertEquals(200, answer[0].getHttpCode());
        assertNotNull(answer[0].getAccessToken());
        assertEquals(0, answer[0].getWorkerInfo().getRoleId());
        // The order shows onSuccess runs before onFinish.
        assertEquals("[success, finish]", calls.toString());
    }

    @Test
    public void wrongPasswordIsRefusedWithServerMessage() {
        LoginBean[] answer = new LoginBean[1];
        login("13800000001", "wrong", recorder(answer));
        // A refused login still reaches onSuccess: the callback gets a normal body whose httpCode
        // is 400.
        assertEquals(400, answer[0].getHttpCode());
        assertEquals("账号或密码错误", answer[0].getMsg());
    }

    @Test
    public void networkFailureToastsAndFinishes() {
        // Stopping the server makes the request fail at the network level, so only onFinish is
        // recorded and a toast mentions the network.
        standIn.server.stop();
        LoginBean[] answer = new LoginBean[1];
        login("13800000001", "pw0001", recorder(answer));
        assertEquals("[finish]", calls.toString());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("网络"));
    }
}
