/*
 * Opens the earnings fragments one at a time in MeHost and also calls the API directly through
 * StandIn.api with form-built parameters. The screen tests go from balance to withdrawal, from
 * withdrawal to the card list and back, and through the add-card form. They check toasts, masked
 * card numbers and the balance afterwards. The API tests compare month sums and category details
 * with the seeded ledger and check the withdrawal limits. Amounts cross the API as whole cents, so
 * 1800 is 18.00 on screen.
 */
package com.zaldelor.steward.ui.me.myEarnings;

import static com.zaldelor.steward.StandIn.api;
import static com.zaldelor.steward.StandIn.form;
import static com.zaldelor.steward.ui.me.MeHost.text;
import static com.zaldelor.steward.Launcher.toast;
import static com.zaldelor.steward.Launcher.waitFor;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.zaldelor.steward.Launcher;
import com.zaldelor.steward.R;
import com.zaldelor.steward.StandIn;
import com.zaldelor.steward.bean.TodayEarningBean;
import com.zaldelor.steward.ui.me.MeHost;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import me.yokeyword.fragmentation.SupportActivity;

/** Earnings — balance and withdrawal to a bank card, adding a card, the ledger's sums and rules (the screens the me page opens: MeJobsTest). */
@RunWith(RobolectricTestRunner.class)
public class EarningsTest {
    @Rule
    public StandIn standIn = new StandIn();

    /** Rows of a list (RecyclerView or LRecyclerView, whose first row is its refresh header). */
    private static int rows(View page, int id, boolean refreshHeader) {
        RecyclerView list = page.findViewById(id);
        // Set refreshHeader for an LRecyclerView, so one item is taken off for its header.
        return list.getAdapter().getItemCount() - (refreshHeader ? 1 : 0);
    }

    private static void clickRow(View page, int id, int adapterPosition) {
        RecyclerView list = page.findViewById(id);
        // findViewHolderForAdapterPosition only finds holders that are laid out, so the list is
        // measured and laid out at 480×800 first. The position counts the header as 0.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        list.findViewHolderForAdapterPosition(adapterPosition).itemView.performClick();
        Launcher.idle();
    }

    @Test
    public void withdrawToTheFirstCardLowersTheBalance() {
        standIn.loginAs("13800000001");
        MyEarningsFragment earnings = MeHost.open(MyEarningsFragment.newInstance("", ""));
        View page = earnings.getView();
        waitFor(() -> "28.00".equals(text(page, R.id.balance)));
        page.findViewById(R.id.withdraw_layout).performClick();
        SupportActivity host = (SupportActivity) earnings.getActivity();
        // WithdrawFragment is pushed onto the same host. The wait ends once it exists and its card
        // text is filled.
        waitFor(() -> host.findFragment(WithdrawFragment.class) != null
                && text(host.findFragment(WithdrawFragment.class).getView(), R.id.bank_card_txt).length() > 0);
        View withdraw = host.findFragment(WithdrawFragment.class).getView();
        assertEquals("招商银行(6225 **** **** 0168)", text(withdraw, R.id.bank_card_txt));

        ((EditText) withdraw.findViewById(R.id.withdraw_count)).setText(".");
        // A lone dot in the amount field becomes "0.".
        assertEquals("0.", text(withdraw, R.id.withdraw_count));
        ((EditText) withdraw.findViewById(R.id.withdraw_count)).setText("100");
        withdraw.findViewById(R.id.next_btn).performClick();
        // 100 is more than the 28.00 balance, so the withdrawal is refused.
        assertEquals("提现金额不足", toast("提现金额不足"));

        ((EditText) withdraw.findViewById(R.id.withdraw_count)).setText("10");
        Launcher.idle();
        withdraw.findViewById(R.id.next_btn).performClick();
        assertEquals("提现申请已提交，请等待审核", toast("提现申请已提交，请等待审核"));
        // The earnings page shows 28.00 − 10 = 18.00, and the API reports the same balance as
        // 1800.
        waitFor(() -> "18.00".equals(text(page, R.id.balance)));
        assertEquals("18.00", text(page, R.id.balance));
        assertEquals(Integer.valueOf(1800), api().balanceIncome(form()).blockingFirst().getData().getBalance());
    }

    @Test
    public void pickAnotherCardFromTheList() {
        standIn.loginAs("13800000001");
        WithdrawFragment withdraw = MeHost.open(WithdrawFragment.newInstance("28.00", 1000));
        waitFor(() -> text(withdraw.getView(), R.id.bank_card_txt).length() > 0);
        withdraw.getView().findViewById(R.id.bank_card_txt).performClick();
        SupportActivity host = (SupportActivity) withdraw.getActivity();
        waitFor(() -> host.findFragment(BankCardListFragment.class) != null
                && rows(host.findFragment(BankCardListFragment.class).getView(), R.id.bank_card_recycler, true) == 2);
        // Adapter position 2 is the second card, because the header sits at 0.
        clickRow(host.findFragment(BankCardListFragment.class).getView(), R.id.bank_card_recycler, 2);
        // Choosing a card closes the list and writes the card into the withdrawal page.
        waitFor(() -> host.findFragment(BankCardListFragment.class) == null);
        assertEquals("中国工商银行(6222 **** **** 3371)", text(withdraw.getView(), R.id.bank_card_txt));
    }

    @Test
    public void addACard() {
        standIn.loginAs("13800000001");
        // Tried in three steps: empty fields, a number too short, then a 16-digit number that is
        // accepted.
        View page = MeHost.open(FillBlankFragment.newInstance("", "")).getView();
        page.findViewById(R.id.submit_btn).performClick();
        assertEquals("请填写开户银行和银行卡号", toast("请填写开户银行和银行卡号"));
        ((EditText) page.findViewById(R.id.bank_name)).setText("中国银行");
        ((EditText) page.findViewById(R.id.account_no)).setText("62166");
        page.findViewById(R.id.submit_btn).performClick();
        assertEquals("银行卡号格式不正确", toast("银行卡号格式不正确"));
        ((EditText) page.findViewById(R.id.account_no)).setText("6216610200016589");
        page.findViewById(R.id.submit_btn).performClick();
        assertEquals("银行卡已绑定", toast("银行卡已绑定"));
        assertEquals("6216 **** **** 6589",
                api().tradeWalletlist(form()).blockingFirst().getData().getList().get(2).getAccountNo());
    }

    @Test
    public void monthSumsAndCategoryDetailFollowTheLedger() {
        standIn.loginAs("13800000001");
        TodayEarningBean month = api().myIncome(form("date", "2026-12-10", "dateType", "2")).blockingFirst();
        // The month total is income plus other: 1800 + 2000 = 3800.
        assertEquals("3800 1800 2000", month.getTotal() + " " + month.getIncome() + " " + month.getOther());
        assertEquals(4, api().incomeDetail(form("type", "1", "dateType", "2", "date", "2026-12-10", "state", "0"))
                .blockingFirst().getData().getTotal());
        // An unknown category type and a malformed date are both answered with a message instead
        // of data.
        assertEquals("收益类别不存在", api().incomeDetail(form("type", "9", "dateType", "2", "date", "2026-12-10"))
                .blockingFirst().getMsg());
        assertEquals("日期格式错误", api().myIncome(form("date", "12/10", "dateType", "2")).blockingFirst().getMsg());
    }

    @Test
    public void withdrawalRules() {
        standIn.loginAs("13800000001");
        // In cents: 500 is below the 1000 minimum, and wallet 73 is refused as no chosen card.
        assertEquals("提现金额不得低于10.00元", api().tradeAuditapply(form("amount", "500", "walletId", "71")).blockingFirst().getMsg());
        assertEquals("请选择提现银行卡", api().tradeAuditapply(form("amount", "1000", "walletId", "73")).blockingFirst().getMsg());
        // 2801 is one cent over the 2800 balance; exactly 2800 is accepted and leaves a balance of
        // 0.
        assertEquals("提现金额不足", api().tradeAuditapply(form("amount", "2801", "walletId", "71")).blockingFirst().getMsg());
        assertEquals(200, api().tradeAuditapply(form("amount", "2800", "walletId", "71")).blockingFirst().getHttpCode());
        assertEquals(Integer.valueOf(0), api().balanceIncome(form()).blockingFirst().getData().getBalance());
    }
}
