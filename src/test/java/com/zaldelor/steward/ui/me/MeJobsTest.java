/*
 * Opens a courier's me tab (index 3 of MainActivity) through the Launcher rule and follows what it
 * opens. That covers settings and log out, the personal centre, the rest/online switch and its
 * effect on the orders tab, balance and delivered history, and the earnings screens, including two
 * withdrawals. openMe keeps the home activity and the me view in fields that each test then uses.
 * app.next fetches the activity a click started, and Launcher.top the top fragment in a host's
 * container. Changes are checked both on screen and in the rule's server data.
 */
package com.zaldelor.steward.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zaldelor.steward.Launcher;
import com.zaldelor.steward.R;
import com.zaldelor.steward.consts.SaveParamets;
import com.zaldelor.steward.ui.OrderdetailFragment_A;
import com.zaldelor.steward.ui.home.HomeJieDanFragment;
import com.zaldelor.steward.ui.home.MainActivity;
import com.zaldelor.steward.ui.login.LoginActivity;
import com.zaldelor.steward.ui.me.myEarnings.BalanceListFragment;
import com.zaldelor.steward.ui.me.myEarnings.BalanceListFragment_A;
import com.zaldelor.steward.ui.me.myEarnings.MyEarningsFragment;
import com.zaldelor.steward.ui.me.myEarnings.TodayEarningsFragment;
import com.zaldelor.steward.ui.me.myEarnings.TodayEarningsFragment_A;
import com.zaldelor.steward.ui.me.myEarnings.WithdrawFragment;
import com.zaldelor.steward.widget.SwitchButton;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The me page of a courier (tab 3) and what it opens: settings, personal centre, work state, history, earnings. */
@RunWith(RobolectricTestRunner.class)
public class MeJobsTest {
    @Rule
    public Launcher app = new Launcher();
    private MainActivity home;
    private View me;

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static View content(android.app.Activity activity) {
        // An activity's content root lets the view-based text helper read whole activities.
        return activity.findViewById(android.R.id.content);
    }

    /** Rows of an LRecyclerView (without its refresh header). */
    private static int rows(View root, int id) {
        // LRecyclerView's adapter counts its refresh header as one item, so one is taken off; with
        // the header present, an empty list gives 0.
        return ((RecyclerView) root.findViewById(id)).getAdapter().getItemCount() - 1;
    }

    private void openMe() {
        // Each test starts from the same courier; home and me are new for each test instance.
        home = app.home("13800000001");
        MeFragment page = Launcher.tab(home, 3);
        me = page.getView();
    }

    @Test
    public void settingsLogOutBackToTheLoginForm() {
        openMe();
        // The token is saved before logging out, so the server can be asked afterwards whether it
        // still maps to a worker.
        String token = SaveParamets.getToken();
        Launcher.click(me.findViewById(R.id.me_set_rl));
        SettingActivity setting = (SettingActivity) app.next(home);
        // Only the leading V of the version text is checked.
        assertTrue(text(content(setting), R.id.setting_verstion).startsWith("V"));

        Launcher.click(setting.findViewById(R.id.setting_logout));
        // The login flag is polled, because it may still be set right after the click.
        Launcher.waitFor(() -> !SaveParamets.isLogin());
        assertFalse(SaveParamets.isLogin());
        // The server no longer finds a worker for the old token.
        assertEquals(null, app.server.data().workerByToken(token));
        LoginActivity login = (LoginActivity) app.next(setting);
        // The login form comes back with the courier's phone already filled in.
        assertEquals("13800000001", text(content(login), R.id.phone));
    }

    @Test
    public void personalCentreShowsWorkerAndCounts() {
        openMe();
        Launcher.click(me.findViewById(R.id.me_top_info));
        View page = content(app.next(home));
        // Waits until both count fields are filled before reading all five values.
        Launcher.waitFor(() -> !text(page, R.id.personal_qujian).isEmpty() && !text(page, R.id.personal_songjian).isEmpty());
        // The two counts, 22 and 3, match the handed-in and delivered totals that
        // HistoryOrderPersenterTest gets for this courier.
        assertEquals("张伟 13800000001 快递员 22单 3单", text(page, R.id.personal_name) + " " + text(page, R.id.personal_phone)
                + " " + text(page, R.id.personal_pas) + " " + text(page, R.id.personal_qujian) + " " + text(page, R.id.personal_songjian));
    }

    @Test
    public void switchGoesOnlineThenRests() {
        openMe();
        SwitchButton button = me.findViewById(R.id.me_jiedan_bt);
        // Tab 0 is visited first so its view exists, then the me tab is selected again before the
        // switch is used.
        View orders = Launcher.<HomeJieDanFragment>tab(home, 0).getView();
        Launcher.tab(home, 3);
        assertEquals("休息中", text(me, R.id.me_isRest));
        // Starting state: resting, and the orders tab shows woke_layout.
        assertEquals(View.VISIBLE, orders.findViewById(R.id.woke_layout).getVisibility());

        Launcher.click(button);
        Launcher.waitFor(() -> button.isSwitchOpen());
        assertEquals("接单中", text(me, R.id.me_isRest));
        // The worker's isRest field in the server data follows the switch: true while open, false
        // after the second click.
        assertTrue(app.server.data().find("workers", "phone", "13800000001").get("isRest").getAsBoolean());
        // While online, the orders tab shows wait_order_layout instead of woke_layout.
        assertEquals(View.VISIBLE, orders.findViewById(R.id.wait_order_layout).getVisibility());

        Launcher.click(button);
        Launcher.waitFor(() -> !button.isSwitchOpen());
        assertEquals("休息中", text(me, R.id.me_isRest));
        assertFalse(app.server.data().find("workers", "phone", "13800000001").get("isRest").getAsBoolean());
        assertEquals(View.VISIBLE, orders.findViewById(R.id.woke_layout).getVisibility());
    }

    @Test
    public void mePageBalanceAndDeliveredHistoryOrder() {
        openMe();
        // The balance fills in after the page opens, so the test waits for the seeded amount.
        Launcher.waitFor(() -> "￥ 28.00".equals(text(me, R.id.me_balance)));
        assertEquals("张伟 ￥ 28.00", text(me, R.id.me_user_name) + " " + text(me, R.id.me_balance));

        Launcher.click(me.findViewById(R.id.me_lishi_rl));
        HistoryOrderActivity history = (HistoryOrderActivity) app.next(home);
        ViewPager pager = history.findViewById(R.id.h_order_viewpager);
        // Both history pages are taken from the pager adapter by index: 0 for handed in, 1 for
        // delivered.
        View handedIn = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView();
        View delivered = ((FragmentPagerAdapter) pager.getAdapter()).getItem(1).getView();
        // The handed-in page shows the first 20 of the courier's 22 orders.
        Launcher.waitFor(() -> rows(handedIn, R.id.history_order_lrecycler) == 20);
        assertEquals(20, rows(handedIn, R.id.history_order_lrecycler));

        Launcher.click(history.findViewById(R.id.h_order_yisong_rl));
        // Clicking h_order_yisong_rl moves the pager to index 1.
        assertEquals(1, pager.getCurrentItem());
        Launcher.waitFor(() -> rows(delivered, R.id.history_order_lrecycler) == 3);
        assertEquals(3, rows(delivered, R.id.history_order_lrecycler));
        // The order number of the third delivered row is read before the click, so the detail
        // screen can be matched against it.
        View row = Launcher.row(delivered.findViewById(R.id.history_order_lrecycler), 2);
        String orderNo = text(row, R.id.h_order_num);
        Launcher.click(row);
        View order = content(app.next(history));
        Launcher.waitFor(() -> orderNo.equals(text(order, R.id.orderNo)));
        assertEquals(orderNo, text(order, R.id.orderNo));
    }

    @Test
    public void dayAndMonthEarningsAndBalanceRecords() {
        openMe();
        Launcher.click(me.findViewById(R.id.today_earnings_layout));
        // The day earnings screen is a TodayEarningsFragment_A host; its content is the top
        // fragment in account_fragment.
        View day = Launcher.<TodayEarningsFragment>top((TodayEarningsFragment_A) app.next(home), R.id.account_fragment).getView();
        Launcher.waitFor(() -> ((RecyclerView) day.findViewById(R.id.recycler_view)).getAdapter().getItemCount() == 2);
        assertEquals("日收成明细", text(day, R.id.title));
        assertEquals(2, ((RecyclerView) day.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        Launcher.click(day.findViewById(R.id.tab_layout1)); // 奖励: none that day
        assertEquals(0, ((RecyclerView) day.findViewById(R.id.recycler_view)).getAdapter().getItemCount());

        Launcher.click(me.findViewById(R.id.mouth_earnings_layout));
        TodayEarningsFragment_A monthHost = (TodayEarningsFragment_A) app.next(home);
        View month = Launcher.<TodayEarningsFragment>top(monthHost, R.id.account_fragment).getView();
        assertEquals("月收成明细", text(month, R.id.title));
        // tab_layout2 switches the month screen to a list of two categories. Clicking the first
        // pushes a BalanceListFragment.
        Launcher.click(month.findViewById(R.id.tab_layout2));
        RecyclerView categories = month.findViewById(R.id.recycler_view);
        Launcher.waitFor(() -> categories.getAdapter().getItemCount() == 2);
        Launcher.click(Launcher.row(categories, 0));
        BalanceListFragment reward = Launcher.top(monthHost, R.id.account_fragment);
        // The detail title is the month screen's date text followed by the reward-detail label.
        assertEquals(text(month, R.id.date_txt) + "奖励明细", text(reward.getView(), R.id.title));

        Launcher.click(me.findViewById(R.id.me_yue_rl));
        BalanceListFragment_A balanceHost = (BalanceListFragment_A) app.next(home);
        View earnings = Launcher.<MyEarningsFragment>top(balanceHost, R.id.account_fragment).getView();
        Launcher.waitFor(() -> "28.00".equals(text(earnings, R.id.balance)));
        // Each round opens a new WithdrawFragment, enters 10 and waits for the host to pop back to
        // MyEarningsFragment, so 28.00 − 2 × 10 = 8.00.
        for (int i = 0; i < 2; i++) { // 连提两次 10 元
            Launcher.click(earnings.findViewById(R.id.withdraw_layout));
            View withdraw = Launcher.<WithdrawFragment>top(balanceHost, R.id.account_fragment).getView();
            Launcher.waitFor(() -> "确认提现".equals(text(withdraw, R.id.next_btn)));
            ((TextView) withdraw.findViewById(R.id.withdraw_count)).setText("10");
            Launcher.click(withdraw.findViewById(R.id.next_btn));
            Launcher.waitFor(() -> Launcher.top(balanceHost, R.id.account_fragment) instanceof MyEarningsFragment);
        }
        assertEquals("8.00", text(earnings, R.id.balance));
        Launcher.click(earnings.findViewById(R.id.balance_txt));
        View balance = Launcher.<BalanceListFragment>top(balanceHost, R.id.account_fragment).getView();
        // The rows helper already removes the refresh header from the balance list's count.
        Launcher.waitFor(() -> rows(balance, R.id.balance_recycler) == 10); // 8 条 + 两次提现
        assertEquals("余额明细", text(balance, R.id.title));
        assertEquals(10, rows(balance, R.id.balance_recycler));
    }
}
