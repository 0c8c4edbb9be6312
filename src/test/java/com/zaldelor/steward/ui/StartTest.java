/*
 * Drives the app from the launcher through login into the home shell under Robolectric, using the
 * Launcher rule to build screens, type, click and wait for server answers. Login is checked for
 * its empty-field and wrong-password toasts, then for success, the push alias and a stored login
 * that skips the form. Each role's phone is logged in to check which pages, tab-bar entries and
 * badge counts the home pager shows, and that the GPS service starts. Further tests follow tab and
 * grid taps to other jobs' screens and the ad SDK's entry calls to the activities they start.
 */
package com.zaldelor.steward.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldelor.steward.R;
import com.zaldelor.steward.Launcher;
import com.zaldelor.steward.consts.SaveParamets;
import com.zaldelor.steward.service.GpsUpdateService;
import com.zaldelor.steward.ui.function.FunctionMainActivity;
import com.zaldelor.steward.ui.home.MainActivity;
import com.zaldelor.steward.ui.login.LoginActivity;
import com.zaldelor.steward.ui.takeSend.SendScanReceiveActivity;
import com.zaldelor.steward.ui.takeSend.cupboard.CupboardMainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import cn.jpush.android.api.JPushInterface;

/** Login from the launcher, the home shell of every role, the tab entries of the jobs tested on their own screens, the ad SDK entry. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Each test gets a fresh Launcher, which also holds the server the screens talk to as
     * app.server.
     */
    @Rule
    public Launcher app = new Launcher();

    /**
     * Callers reuse one LoginActivity, so each call overwrites the text left in both fields by the
     * previous one before tapping sign-in.
     */
    private static void signIn(LoginActivity login, String phone, String password) {
        Launcher.type(login, R.id.phone, phone);
        Launcher.type(login, R.id.password, password);
        Launcher.click(login.findViewById(R.id.signin_btn));
    }

    @Test
    public void loginFromLauncherReachesMainAndStoredLoginSkipsForm() {
        LoginActivity login = app.login();
        // The empty-password refusal is read from the latest toast at once. The wrong-password
        // case below goes through Launcher.toast instead, and after it no login may be stored.
        signIn(login, "13800000003", "");
        assertEquals("请输入账号密码", ShadowToast.getTextOfLatestToast());
        signIn(login, "13800000003", "pw0001");
        assertEquals("账号或密码错误", Launcher.toast("账号或密码错误"));
        assertFalse(SaveParamets.isLogin());

        // The next activity is started asynchronously after the server answers, so the test waits
        // for it before app.next builds it as MainActivity.
        signIn(login, "13800000003", "pw0003");
        Launcher.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        MainActivity home = (MainActivity) app.next(login);
        assertTrue(SaveParamets.isLogin());
        // The push alias is set from the logged-in worker. This role's pager holds two pages,
        // matching its row in the role table below.
        assertEquals("worker_3", JPushInterface.getAlias());
        assertEquals(2, ((ViewPager) home.findViewById(R.id.main_viewpager)).getAdapter().getCount());

        // With the login flag still set, opening login again forwards straight to MainActivity and
        // finishes itself without showing the form.
        LoginActivity again = app.login();
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.isFinishing());
    }

    @Test
    public void eachRoleGetsItsBarPagesAndCounts() {
        // phone, page classes, badge text of tab 0 and tab 1 ("" = hidden), unread messages on the pages' title bars
        String[][] roles = {
                {"13800000001", "HomeJieDanFragment TakeSendFragment FunctionFragment MeFragment", "3", "12", "2"},
                {"13800000003", "FunctionFragment MeFragment", "", "", ""},
                {"13800000004", "HomeJieDanFragment TakeSendFragment FunctionFragment MeFragment", "3", "", "1"},
                {"13800000005", "EnterFactoryTabFragment LeverFactoryTabFragment LogisticsMeFragment", "", "", ""},
                {"13800000006", "EnterFactoryTabFragment LeverFactoryTabFragment TransFerMeFragment", "", "", ""}};
        // Example: the first row expects four pages and four bar entries, tab 0 badge "3", tab 1
        // badge "12" and "2" unread messages. The second row expects two pages with every count
        // hidden.
        for (String[] role : roles) {
            // 上班中才取消息数与单数
            app.server.data().find("workers", "phone", role[0]).addProperty("isRest", true);
            // Without clearing the flag, the previous row's stored login would skip the form and
            // the next phone would never be signed in.
            SaveParamets.setLogin(false);
            MainActivity home = app.home(role[0]);
            ViewPager pager = home.findViewById(R.id.main_viewpager);
            // The tab bar is taken as the main layout's child at index 1, so the child-count check
            // below depends on that position.
            LinearLayout bar = (LinearLayout) ((LinearLayout) home.findViewById(R.id.main_layout)).getChildAt(1);
            List<String> pages = new ArrayList<>();
            for (int i = 0; i < pager.getAdapter().getCount(); i++) {
                pages.add(((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getClass().getSimpleName());
            }
            // Page classes from the adapter's getItem are joined by spaces to compare with column
            // 1 as one string. The bar must have one child per page.
            assertEquals(role[0], role[1], String.join(" ", pages));
            assertEquals(role[0], pages.size(), bar.getChildCount());

            // Selecting tab 1 must move the pager and mark the tab_1 view selected.
            Launcher.tab(home, 1);
            assertEquals(role[0], 1, pager.getCurrentItem());
            assertTrue(role[0], bar.findViewById(R.id.tab_1).isSelected());

            TextView badge0 = bar.findViewById(R.id.tab_count_0);
            TextView badge1 = bar.findViewById(R.id.tab_count_1);
            TextView messages = home.findViewById(R.id.toolbar_message_count);
            // Counts arrive from the server after the pages are up, so this waits until the
            // message count and tab 0 badge match. Tab 1's badge is only checked afterwards.
            Launcher.waitFor(() -> role[4].equals(shown(messages)) && role[2].equals(shown(badge0)));
            assertEquals(role[0], role[2], shown(badge0));
            assertEquals(role[0], role[3], shown(badge1));
            assertEquals(role[0], role[4], shown(messages));
            // getNextStartedService removes the intent it returns, so each pass reads the service
            // intent started by its own login.
            Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            assertEquals(GpsUpdateService.class.getName(), service.getComponent().getClassName());
        }
    }

    /**
     * A missing or hidden view reads as "", matching the empty cells of the role table.
     */
    private static String shown(TextView view) {
        return view != null && view.getVisibility() == View.VISIBLE ? view.getText().toString() : "";
    }

    /** Builds the activity the last call started; its class and, for a stand-in page, the text it shows. */
    private String openPage(Activity from) {
        Activity page = app.next(from);
        // When a page's content root is a bare TextView, its text is appended after a space. This
        // gives the expected strings below, such as the class name, a space, the page name, a
        // newline and the URL.
        View content = ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        return page.getClass().getName() + (content instanceof TextView ? " " + ((TextView) content).getText() : "");
    }

    /** The jobs that have their own screens' tests open from the tabs as their users reach them. */
    @Test
    public void otherJobsOpenFromTheirTabs() {
        // The courier's tab 1 opens the cupboard screen and the delivery screen. The delivery
        // screen's toolbar right text in turn opens scan-receive.
        MainActivity courier = app.home("13800000001");
        View take = Launcher.tab(courier, 1).getView();
        Launcher.click(take.findViewById(R.id.fl_guizi_piece));
        assertEquals(CupboardMainActivity.class, app.next(courier).getClass());
        Launcher.click(take.findViewById(R.id.fl_delivery));
        Activity send = app.next(courier);
        Launcher.click(send.findViewById(R.id.toolbar_right_text));
        assertEquals(SendScanReceiveActivity.class, app.next(send).getClass());

        // The flag is cleared so app.home signs in the shop instead of reusing the courier's
        // login.
        SaveParamets.setLogin(false);
        MainActivity shop = app.home("13800000003");
        RecyclerView grid = Launcher.tab(shop, 0).getView().findViewById(R.id.function_recycler);
        List<String> screens = new ArrayList<>();
        // Grid positions 4, 7, 10 and 11 are read through row(position + 1). Each one starts a
        // FunctionMainActivity whose top fragment is collected in order for the list asserted
        // below.
        for (int position : new int[]{4, 7, 10, 11}) {
            Launcher.click(Launcher.row(grid, position + 1));
            screens.add(Launcher.top((FunctionMainActivity) app.next(shop), R.id.a_common_fragment).getClass().getSimpleName());
        }
        assertEquals("[ToShopFragment, ClothingManageListFragment, RackingSearchFragment, StoragePhotoSearchFragment]", screens.toString());
    }

    @Test
    public void adSdkEntryOpensLoginAndItsOwnPages() {
        // A bare Activity is the launch point. Each SDK call starts one activity, which openPage
        // then builds and describes.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        String login = LoginActivity.class.getName();
        // Both packages' goMainActivity open the app's own LoginActivity, whose content is not a
        // bare TextView, so only the class name comes back.
        com.hq.adsdk.main.AllIntentUntil.goMainActivity(from);
        assertEquals(login, openPage(from));
        com.hq.adsdk.maindafa.AllIntentUntil.goMainActivity(from);
        assertEquals(login, openPage(from));
        com.hq.adsdk.main.AllIntentUntil.goRegisterActivity(from);
        assertEquals("com.hq.adsdk.main.HqRegisterWebActivity HqRegisterWebActivity", openPage(from));
        com.hq.adsdk.main.AllIntentUntil.goHqMWeb(from, "https://ad.example/a");
        assertEquals("com.hq.adsdk.main.HqMWeb HqMWeb\nhttps://ad.example/a", openPage(from));
        com.hq.adsdk.main.AllIntentUntil.goLoginActivity(from);
        assertEquals("com.hq.adsdk.main.HqLoginWebActivity HqLoginWebActivity", openPage(from));
        com.hq.adsdk.maindafa.AllIntentUntil.goRegisterActivity(from);
        assertEquals("com.hq.adsdk.maindafa.HqRegisterWebActivity HqRegisterWebActivity", openPage(from));
        com.hq.adsdk.maindafa.AllIntentUntil.goHqMWeb(from, "https://ad.example/b");
        // In maindafa, goHqMWeb opens WebViewActivity while goXiaoZhuHqMWeb opens HqMWeb. Both
        // show the passed URL on the line after the page name.
        assertEquals("com.hq.adsdk.maindafa.WebViewActivity WebViewActivity\nhttps://ad.example/b", openPage(from));
        com.hq.adsdk.maindafa.AllIntentUntil.goXiaoZhuHqMWeb(from, "https://ad.example/c");
        assertEquals("com.hq.adsdk.maindafa.HqMWeb HqMWeb\nhttps://ad.example/c", openPage(from));
        com.hq.adsdk.maindafa.AllIntentUntil.goLoginActivity(from);
        assertEquals("com.hq.adsdk.maindafa.HqLoginWebActivity HqLoginWebActivity", openPage(from));
    }
}
