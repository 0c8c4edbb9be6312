/*
 * Drives the logistics and transfer workers' home tabs through the Launcher rule. For each of two
 * logins it reads the enter-factory and leave-factory lists and switches their views by clicking
 * the filter rows. It also checks which scan activity the title-bar entry starts, and with which
 * isEnterFactory extra. The second test opens each role's me tab and history activity, then
 * switches history pages and the type popup. The helpers share one path: home logs in, shown picks
 * the visible pager page, LogisticsHost.rows waits for the rows, and scanner reads the next
 * started activity from the Robolectric shadow.
 */
package com.zaldelor.steward.ui.logistics;

import static com.zaldelor.steward.Launcher.click;
import static com.zaldelor.steward.ui.logistics.LogisticsHost.rows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldelor.steward.Launcher;
import com.zaldelor.steward.R;
import com.zaldelor.steward.consts.SaveParamets;
import com.zaldelor.steward.ui.home.MainActivity;
import com.zaldelor.steward.ui.transfer.HistoryTransFerOrderActivity;
import com.zaldelor.steward.ui.transfer.TransFerMeFragment;
import com.zaldelor.steward.ui.transfer.TransFerScanCodeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** Enter / leave factory lists and histories and me pages: logistics and transfer workers from their home tabs. */
@RunWith(RobolectricTestRunner.class)
public class FactoryJobsTest {
    /**
     * JUnit makes a new test instance for each method, so each test gets its own Launcher with its
     * own app.home, app.next and server.
     */
    @Rule
    public Launcher app = new Launcher();

    /** Logs the worker in through the launcher (a new login each time). */
    private MainActivity home(String phone) {
        // Clearing the login flag first makes app.home start from a logged-out state, so a test
        // can switch phones part-way through and log in as the second worker.
        SaveParamets.setLogin(false);
        return app.home(phone);
    }

    /** The list (id) of the page the pager in fragments shows. */
    private static RecyclerView shown(FragmentManager fragments, int id) {
        // A pager can keep several pages attached at once. Only a page whose user-visible hint is
        // set and whose view holds the wanted id counts, and the first such page is returned.
        for (Fragment page : fragments.getFragments()) {
            if (page.getUserVisibleHint() && page.getView() != null && page.getView().findViewById(id) != null) {
                return page.getView().findViewById(id);
            }
        }
        // Throwing here, rather than returning null, makes a wrong tab or a page that is not yet
        // built fail at the lookup.
        throw new AssertionError("no page shown");
    }

    private static RecyclerView factoryList(Fragment tabs) {
        // Tab fragments keep their pages in a child fragment manager, so the search runs there and
        // not in the activity's manager.
        return shown(tabs.getChildFragmentManager(), R.id.f_factory_lrecycler);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Taps the scan entry on the page's title bar; the scanner it starts and whether it scans into the factory. */
    private static String scanner(MainActivity home, Fragment page) {
        click(page.getView().findViewById(R.id.toolbar_right_text));
        // The intent comes from the shadow's queue of started activities, so the click must start
        // one. Otherwise next is null and the following line throws.
        Intent next = shadowOf(home).getNextStartedActivity();
        // Joins the class name and the extra, which defaults to false when absent. For the enter
        // tab this gives the LogisticsScanCodeActivity name followed by " true".
        return next.getComponent().getClassName() + " " + next.getBooleanExtra("isEnterFactory", false);
    }

    @Test
    public void enterAndLeaveTabsListBagsOrdersAndPiecesForEachRole() {
        MainActivity home = home("13800000005");
        EnterFactoryTabFragment enter = Launcher.tab(home, 0);
        // The enter tab opens on two DH numbers, the newer one first.
        assertEquals(Arrays.asList("DH2612160002", "DH2612160001"), rows(factoryList(enter), 2));
        click(enter.getView().findViewById(R.id.f_dingdan_rl));
        // Clicking the order filter reloads the same list with two order numbers.
        assertEquals(Arrays.asList("2612140012", "2612140011"), rows(factoryList(enter), 2));
        click(enter.getView().findViewById(R.id.f_yiwu_rl));
        // The piece view repeats each order number twice, so two orders give four rows.
        assertEquals(Arrays.asList("2612140012", "2612140012", "2612140011", "2612140011"), rows(factoryList(enter), 4));
        assertEquals(LogisticsScanCodeActivity.class.getName() + " true", scanner(home, enter));

        LeverFactoryTabFragment leave = Launcher.tab(home, 1);
        assertEquals(Arrays.asList("PC2612160002", "PC2612160001"), rows(factoryList(leave), 2));
        click(leave.getView().findViewById(R.id.f_lever_yiwu_rl));
        // Here only the count matters; rows has already waited for exactly four.
        assertEquals(4, rows(factoryList(leave), 4).size());
        assertEquals(LogisticsScanCodeActivity.class.getName() + " false", scanner(home, leave));

        // This second login is the transfer worker, as the me-page test below shows, so its leave
        // tab starts TransFerScanCodeActivity instead.
        home = home("13800000006");
        enter = Launcher.tab(home, 0);
        assertEquals(Arrays.asList("DH2612150002", "DH2612150001"), rows(factoryList(enter), 2));
        leave = Launcher.tab(home, 1);
        assertEquals(Arrays.asList("PC2612150002", "PC2612150001"), rows(factoryList(leave), 2));
        click(leave.getView().findViewById(R.id.f_lever_dingdan_rl));
        // With the order filter on the leave tab, two rows are expected.
        assertEquals(2, rows(factoryList(leave), 2).size());
        assertEquals(TransFerScanCodeActivity.class.getName() + " false", scanner(home, leave));
    }

    @Test
    public void mePagesShowTheWorkerAndOpenTheirHistories() {
        MainActivity home = home("13800000005");
        LogisticsMeFragment me = Launcher.tab(home, 2);
        // Name and role label are joined with one space so a single assertion covers both.
        assertEquals("陈静 物流员", text(me.getView(), R.id.me_user_name) + " " + text(me.getView(), R.id.me_personnel));
        click(me.getView().findViewById(R.id.me_lishi_rl));
        // app.next returns the activity that the last click started, from the home activity's
        // queue.
        HistoryLogisticsOrderActivity history = (HistoryLogisticsOrderActivity) app.next(home);
        // History pages live in the history activity's own fragment manager, so shown searches
        // that manager.
        FragmentManager pages = history.getSupportFragmentManager();
        assertEquals(Arrays.asList("DH2612140001", "DH2612110002", "DH2612110001"), rows(shown(pages, R.id.history_order_lrecycler), 3));
        // The h_order_yisong_rl row switches to the second page, which lists PC numbers instead of
        // DH numbers.
        click(history.findViewById(R.id.h_order_yisong_rl));
        assertEquals(Arrays.asList("PC2612140002", "PC2612140001"), rows(shown(pages, R.id.history_order_lrecycler), 2));
        click(history.findViewById(R.id.title));
        // Clicking the title opens a popup whose content is a LinearLayout of type options. Child
        // 1 is the second option.
        LinearLayout types = (LinearLayout) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        click(types.getChildAt(1));
        // After choosing a type, the title shows it and the same list reloads to four rows.
        assertEquals("订单", text(history, R.id.title));
        assertEquals("2612090022", rows(shown(pages, R.id.history_order_lrecycler), 4).get(0));

        home = home("13800000006");
        TransFerMeFragment transferMe = Launcher.tab(home, 2);
        assertEquals("赵磊 中转员", text(transferMe.getView(), R.id.me_user_name) + " " + text(transferMe.getView(), R.id.me_personnel));
        click(transferMe.getView().findViewById(R.id.me_lishi_rl));
        HistoryTransFerOrderActivity station = (HistoryTransFerOrderActivity) app.next(home);
        pages = station.getSupportFragmentManager();
        // The transfer worker's first history page mixes DH and PC numbers in one list of eight.
        assertEquals(Arrays.asList("DH2612150002", "DH2612150001", "PC2612150002", "PC2612150001",
                "PC2612140002", "PC2612140001", "DH2612110002", "DH2612110001"), rows(shown(pages, R.id.history_order_lrecycler), 8));
        click(station.findViewById(R.id.h_order_yisong_rl));
        // Its second page keeps four of those eight, in the same order.
        assertEquals(Arrays.asList("PC2612140002", "PC2612140001", "DH2612110002", "DH2612110001"),
                rows(shown(pages, R.id.history_order_lrecycler), 4));
    }

    /**
     * Overload of text for lookups across a whole activity instead of a fragment's root view.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
