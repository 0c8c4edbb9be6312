/*
 * Tests top-ups that wait for the payment provider's answer, which the server reads through the
 * static hook OrderApi.billing. Each test starts with the hook as it was when the test object was
 * built. It swaps in lambdas that answer paid or unpaid, then checks member card balances in the
 * server's data. The @After method puts the saved hook back so a paid answer doesn't carry into
 * later tests. The tests cover the card page, the WeChat code page with its polling, a scanned pay
 * code retried through the API, and the pay page's choice of ways.
 */
package com.zaldelor.steward.ui.function.valetRunners.createOrder;

import static com.zaldelor.steward.StandIn.api;
import static com.zaldelor.steward.StandIn.form;
import static com.zaldelor.steward.Launcher.idle;
import static com.zaldelor.steward.ui.function.valetRunners.ValetHost.open;
import static com.zaldelor.steward.Launcher.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.zaldelor.steward.R;
import com.zaldelor.steward.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import server.OrderApi;

/** Ways the launcher test (ValetJobsTest) doesn't take: card and WeChat top-ups only once the provider reports them paid. */
@RunWith(RobolectricTestRunner.class)
public class TopUpTest {
    @Rule
    public StandIn standIn = new StandIn();
    /**
     * Captured when the test object is built, before any test replaces the hook.
     */
    private final OrderApi.Billing unpaid = OrderApi.billing;

    @Before
    public void login() {
        standIn.loginAs("13800000003");
    }

    @After
    public void restoreProvider() {
        OrderApi.billing = unpaid;
    }

    /** The child page of parent that is showing. */
    private static View shownChild(android.support.v4.app.Fragment parent) {
        for (android.support.v4.app.Fragment child : parent.getChildFragmentManager().getFragments()) {
            if (!child.isHidden()) {
                return child.getView();
            }
        }
        throw new AssertionError("no child page showing");
    }

    private int balance(String userId) {
        return standIn.server.data().find("memberCards", "userId", userId).get("balance").getAsInt();
    }

    @Test
    public void cardTopUpWaitsForTheProvider() {
        // A top-up of 5000 for member 203; the first press comes while the hook gives its unpaid
        // answer, so only a toast appears and the balance stays 3600.
        TopUpUnionpayFragment card = open(TopUpUnionpayFragment.newInstance("203", "5000", 0));
        View commit = card.getView().findViewById(R.id.commit_btn);
        commit.performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("刷卡未完成，充值未到账", ShadowToast.getTextOfLatestToast());
        assertEquals(3600, balance("203"));

        // From here every trade is reported paid, so the same press credits 5000: 3600 + 5000 =
        // 8600.
        OrderApi.billing = trade -> true;
        commit.performClick();
        waitFor(() -> balance("203") != 3600);
        assertEquals(3600 + 5000, balance("203"));
    }

    @Test
    public void wechatTopUpCodeIsPolledUntilPaid() {
        TopUpAlipayWeChatFragment wx = open(TopUpAlipayWeChatFragment.newInstance("10000", false, "201", 0));
        ImageView code = wx.getView().findViewById(R.id.code);
        // The code image appears once the recharge trade exists, and that trade is the first in
        // rechargeTrades.
        waitFor(() -> code.getDrawable() != null);
        JsonObject trade = standIn.server.data().list("rechargeTrades").get(0).getAsJsonObject();
        assertEquals("wx", trade.get("kind").getAsString());
        assertTrue(trade.get("codeUrl").getAsString().startsWith("weixin://"));

        // 顾客没付：照旧轮询，余额不变
        AtomicInteger asked = new AtomicInteger();
        // Counts each provider query and answers unpaid, because the count is never below zero.
        OrderApi.billing = t -> asked.incrementAndGet() < 0;
        // Advancing the main looper by 1.6 seconds lets the polling run, and asked > 0 confirms
        // that the provider was queried.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        waitFor(() -> asked.get() > 0);
        assertEquals(0, trade.get("status").getAsInt());
        assertEquals(52300, balance("201"));

        OrderApi.billing = t -> true;
        // Each check advances the looper half a second, so a later poll sees the paid answer and
        // credits the trade.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return balance("201") != 52300;
        });
        assertEquals(1, trade.get("status").getAsInt());
        // Paid: the trade's status is 1 and the balance is 52300 + 10000 = 62300.
        assertEquals(52300 + 10000, balance("201"));
    }

    @Test
    public void scannedPayCodeCanBeScannedAgainUntilPaid() {
        // No recharge activity matches 12300, so a request with withActive 1 is refused.
        assertEquals("没有该金额的充值活动", api().userRecharge(form("userId", "205", "amount", "12300", "withActive", "1",
                "tradeType", "MICROPAY", "payType", "ali")).blockingFirst().getMsg());
        String seq = api().userRecharge(form("userId", "205", "amount", "10000", "withActive", "1",
                "tradeType", "MICROPAY", "payType", "ali")).blockingFirst().getTradeSeq();
        // The scanned code is tried while the provider answers unpaid; the trade stays open and
        // the balance of 8850 is untouched.
        assertEquals("顾客未完成付款，请稍后重试",
                api().userRechargePay(form("tradeSeq", seq, "authCode", "286012345678")).blockingFirst().getMsg());
        assertEquals(8850, balance("205"));

        OrderApi.billing = t -> true;
        // The same trade sequence and auth code, tried again once the provider answers paid, now
        // succeed with status 1.
        assertEquals(1, api().userRechargePay(form("tradeSeq", seq, "authCode", "286012345678")).blockingFirst().getStatus());
        assertEquals(8850 + 10000 + 1000, balance("205")); // 充 100 送 10
        // A third try on the finished trade is refused with 该充值单已结束 (recharge finished).
        assertEquals("该充值单已结束", api().userRechargePay(form("tradeSeq", seq, "authCode", "286012345678")).blockingFirst().getMsg());
    }

    @Test
    public void payFragmentOffersEveryWay() {
        TopUpPayFragment pay = open(TopUpPayFragment.newInstance(10000, "201"));
        // The amount 10000 is shown as 100.00.
        assertEquals("100.00", pay.payAmount.getText().toString());
        // The QR-code child is there from the start; clicking isEnableUnion makes the card child
        // show, with its car_et field.
        assertNotNull(pay.findFragment(TopUpAlipayWeChatFragment.class));
        pay.isEnableUnion.performClick();
        idle();
        assertTrue(shownChild(pay).findViewById(R.id.car_et).isShown());
    }
}
