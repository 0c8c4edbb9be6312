/*
 * Drives the payment screens and calls the pay endpoints directly, then checks the server's stored
 * orders, payments, trades and coupons. Each test logs in first, opens a fragment inside
 * OrdersHost or calls api() with a form built from the saved token, and waits for the answer with
 * waitFor. OrderApi.billing is a static hook that tells the server whether a card or code trade is
 * paid. Tests swap it for a lambda to move a payment forward. The @After step puts the captured
 * provider back so a swap never carries into the next test.
 */
package com.zaldelor.steward.ui.pay;

import static com.zaldelor.steward.StandIn.api;
import static com.zaldelor.steward.ui.storage.OrdersHost.form;
import static com.zaldelor.steward.ui.storage.OrdersHost.open;
import static com.zaldelor.steward.Launcher.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zaldelor.steward.R;
import com.zaldelor.steward.StandIn;
import com.zaldelor.steward.bean.BalanceBean;
import com.zaldelor.steward.bean.OrderInfoBean;
import com.zaldelor.steward.bean.StringBean;
import com.zaldelor.steward.consts.SaveParamets;
import com.zaldelor.steward.widget.TagFlowLayout;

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

/** Collecting payment by cash, card, WeChat/Alipay code and coupon, and the rules the pay endpoints hold. */
@RunWith(RobolectricTestRunner.class)
public class PayScreensTest {
    @Rule
    public StandIn standIn = new StandIn();
    /**
     * Captured when the test instance is built, before any test body can reassign the static hook,
     * so restoreProvider always has the provider that was in place at the start.
     */
    private final OrderApi.Billing unpaid = OrderApi.billing;
    private String token;

    @Before
    public void login() {
        standIn.loginAs("13800000003");
        // Read only after loginAs, so every form this test builds carries the token of the
        // logged-in account.
        token = SaveParamets.getToken();
    }

    @After
    public void restoreProvider() {
        OrderApi.billing = unpaid;
    }

    private OrderInfoBean payInfo(String orderId) {
        // Blocks on the first emission and unwraps its data, so callers get the OrderInfoBean and
        // never the response envelope.
        return api().payInfo(form(token, "id", orderId)).blockingFirst().getData();
    }

    private JsonObject order(String id) {
        // Returns the server's live JSON record for the order, so assertions see whatever state
        // the last call left.
        return standIn.server.data().find("orders", "id", id);
    }

    /** The payments recorded for an order, as "mark amount" lines. */
    private String payments(String orderNo) {
        // Lines keep the store's order, and an order with no payments gives "". Amounts are
        // integer cents, so 105.00 is written as 10500.
        StringBuilder lines = new StringBuilder();
        for (JsonElement e : standIn.server.data().list("payments")) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("orderNo").getAsString().equals(orderNo)) {
                lines.append(p.get("mark").getAsString()).append(' ').append(p.get("amount").getAsInt()).append('\n');
            }
        }
        return lines.toString();
    }

    @Test
    public void cashCollectsABundledOrderAfterUnlockingIt() {
        OrderInfoBean info = payInfo("1010");
        // The flag is set on the fetched bean before the fragment is built, so the cash screen
        // treats the order as bundled from the start.
        info.setIsbundle(true);
        CashFragment cash = open(CashFragment.newInstance(info, ""));
        TextView commit = cash.getView().findViewById(R.id.commit_btn);
        // The screen shows yuan with two decimals, while the payment record later stores the same
        // sum as 10500 cents.
        assertEquals("105.00", ((TextView) cash.getView().findViewById(R.id.pay_amount)).getText().toString());

        // The commit button is tapped only once its text reads 确定收款, which this test takes as the
        // sign that the bundled order has been unlocked.
        waitFor(() -> "确定收款".contentEquals(commit.getText()));
        commit.performClick();
        waitFor(info::isPayFinish);

        assertEquals(1, order("1010").get("payStatus").getAsInt());
        assertEquals("现金支付 10500\n", payments("2612150010"));
    }

    @Test
    public void cardPaymentStaysUnpaidUntilTheProviderReportsIt() {
        OrderInfoBean info = payInfo("1010");
        UnionpayFragment card = open(UnionpayFragment.newInstance(info, ""));
        TagFlowLayout tags = card.getView().findViewById(R.id.id_tagflowlayout);
        // The card screen offers exactly two tags for this order.
        assertEquals(2, tags.getChildCount());

        View commit = card.getView().findViewById(R.id.commit_btn);
        // The first tap runs under the captured provider, which does not report the trade paid, so
        // the toast appears and payStatus stays 0.
        commit.performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("刷卡未完成，订单未支付", ShadowToast.getTextOfLatestToast());
        assertEquals(0, order("1010").get("payStatus").getAsInt());

        // From here on, every trade is reported paid, so the same button now finishes the payment
        // and writes one card payment of 10500 cents.
        OrderApi.billing = trade -> true;
        commit.performClick();
        waitFor(info::isPayFinish);
        assertEquals("银行卡支付 10500\n", payments("2612150010"));
    }

    @Test
    public void wechatCodeIsPolledUntilTheCustomerPays() {
        OrderInfoBean info = payInfo("1010");
        AlipayWeChatFragment wx = open(AlipayWeChatFragment.newInstance(info, false));
        // The code image is only filled after this switch, so the wait below needs the click.
        wx.getView().findViewById(R.id.switch_tv).performClick();
        ImageView code = wx.getView().findViewById(R.id.code);
        waitFor(() -> code.getDrawable() != null);
        // The order carries the trade's seq while the code is shown, and the same seq is used
        // below to find the trade record.
        String seq = order("1010").get("lockSeq").getAsString();

        // 顾客还没付：轮询问到支付机构，订单仍未付
        AtomicInteger asked = new AtomicInteger();
        // The count can never be negative, so this provider always answers unpaid while counting
        // how often the server asks.
        OrderApi.billing = trade -> asked.incrementAndGet() < 0;
        // Moving the main looper 1.6 s forward lets the polling timer fire at least once without
        // waiting in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        waitFor(() -> asked.get() > 0);
        assertFalse(info.isPayFinish());
        // The trade is still at status 0 after the poll, which ties the unpaid answer to the trade
        // as well as to the order.
        assertEquals(0, standIn.server.data().find("trades", "seq", seq).get("status").getAsInt());

        OrderApi.billing = trade -> true;
        waitFor(() -> {
            // Each wait round advances the looper by 500 ms, so the next poll runs with the
            // provider that now reports paid.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return info.isPayFinish();
        });
        assertTrue(info.isPayFinish());
        assertEquals("微信支付 10500\n", payments("2612150010"));
        // A finished payment removes lockSeq, which releases the order from the code trade.
        assertFalse(order("1010").has("lockSeq"));
    }

    @Test
    public void scannedAlipayCodeThatIsNotPaidShowsWhy() {
        AlipayWeChatFragment ali = open(AlipayWeChatFragment.newInstance(payInfo("1010"), true));
        EditText scanned = ali.getView().findViewById(R.id.remark);
        scanned.setText("286012345678901234");
        // Sending the DONE action submits the scanned code in the same way a scanner ending in
        // Enter would.
        scanned.onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("顾客未完成支付宝付款，请稍后重试", ShadowToast.getTextOfLatestToast());
        // A refused code is cleared from the field, ready for the next scan.
        assertEquals("", scanned.getText().toString());
        assertEquals(0, order("1010").get("payStatus").getAsInt());
    }

    @Test
    public void couponListMarksWhatTheOrderCanUseAndAppliesIt() {
        JsonObject c401 = standIn.server.data().find("coupons", "id", "401");
        // The coupon's window is set to one day either side of now (86400000 ms), so it is valid
        // whatever dates were seeded.
        c401.addProperty("timeStart", System.currentTimeMillis() - 86400000L);
        c401.addProperty("timeEnd", System.currentTimeMillis() + 86400000L);
        CouponFragment coupons = open(CouponFragment.newInstance("1001", ""));
        RecyclerView list = coupons.getView().findViewById(R.id.recycler_views);
        waitFor(() -> list.getAdapter().getItemCount() == 4); // 刷新头 + 3 张券

        // 第三张已过期，点了不动；第一张可用，点了用在订单上
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Waits until the server has stored the coupon on the order, because the click only starts
        // the request.
        waitFor(() -> order("1001").has("cpnRelId"));
        assertEquals("401", order("1001").get("cpnRelId").getAsString());
        assertEquals(5200, order("1001").get("paymentPrice").getAsInt());
    }

    @Test
    public void balancePartIsLimitedToTheMembersCard() {
        // 订单 1013 应收 40.00，顾客卡上 36.00
        BalanceBean tooMuch = api().confirmPay(form(token, "orderId", "1013", "balance", "3700")).blockingFirst();
        // 3700 cents is more than the 3600 on the card, so the server rejects the balance part.
        assertEquals("会员余额不足", tooMuch.getMsg());
        // Exactly the card's 3600 cents is accepted, and a payInfo call afterwards reports the
        // order as already paid.
        BalanceBean ok = api().confirmPay(form(token, "orderId", "1013", "balance", "3600")).blockingFirst();
        assertEquals(200, ok.getHttpCode());
        assertEquals("订单已支付", api().payInfo(form(token, "id", "1013")).blockingFirst().getMsg());
    }

    @Test
    public void shownPayCodeHoldsTheOrderUntilUnlocked() {
        // Opening a WeChat code trade with no balance part locks order 1010 to that trade, and the
        // returned seq identifies the trade.
        String seq = api().wxUnifiedOrder(form(token, "orderId", "1010", "balance", "0")).blockingFirst().getData().getSeq();
        assertEquals("订单收款码未关闭，请先解锁订单",
                api().confirmPay(form(token, "orderId", "1010")).blockingFirst().getMsg());

        // Unlocking releases the order. The trade queried afterwards reports status -1 even with
        // billing set to paid, and a plain confirmPay then succeeds.
        assertEquals(200, api().unlockOrder(form(token, "orderId", "1010")).blockingFirst().getHttpCode());
        OrderApi.billing = trade -> true;
        assertEquals(-1, api().queryStatusBySeq(form(token, "seq", seq)).blockingFirst().getData().getStatus());
        assertEquals(200, api().confirmPay(form(token, "orderId", "1010")).blockingFirst().getHttpCode());
    }

    @Test
    public void couponNeedsItsThresholdAndDates() {
        JsonObject c402 = standIn.server.data().find("coupons", "id", "402");
        // Only 402's end date is moved forward, so its refusal comes from the 100-yuan threshold.
        // 403 keeps its seeded dates and fails on them.
        c402.addProperty("timeEnd", System.currentTimeMillis() + 86400000L);
        StringBean below = api().userCouponInfo(form(token, "orderId", "1001", "relId", "402")).blockingFirst();
        assertEquals("订单金额未满100元，不能使用该优惠券", below.getMsg());
        StringBean expired = api().userCouponInfo(form(token, "orderId", "1001", "relId", "403")).blockingFirst();
        assertEquals("优惠券不在有效期内", expired.getMsg());
    }
}
