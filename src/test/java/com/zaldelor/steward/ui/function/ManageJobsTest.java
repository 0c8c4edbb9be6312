/*
 * Runs the shop's function-menu jobs end to end against the server held by the Launcher rule:
 * pick-up signing, order list paging and filtering, and member and group management. Each test
 * logs the shop in and taps a grid cell to start FunctionMainActivity, then follows the fragments
 * stacked in its a_common_fragment container. Helpers wait for a top fragment of a given type,
 * read a text from every list row once the row count settles, choose an entry in the latest filter
 * popup, and recreate the activity to check that a restored page still shows its data. Assertions
 * also read the server's data to confirm writes.
 */
package com.zaldelor.steward.ui.function;

import static com.zaldelor.steward.Launcher.click;
import static com.zaldelor.steward.Launcher.row;
import static com.zaldelor.steward.Launcher.toast;
import static com.zaldelor.steward.Launcher.top;
import static com.zaldelor.steward.Launcher.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zaldelor.steward.Launcher;
import com.zaldelor.steward.R;
import com.zaldelor.steward.ui.function.orderManage.OrderManageListFragment;
import com.zaldelor.steward.ui.function.orderManage.OrderdetailManageFragment;
import com.zaldelor.steward.ui.function.pickClothing.PickListFragment;
import com.zaldelor.steward.ui.function.pickClothing.PickOrderdetailFragment;
import com.zaldelor.steward.ui.function.pickClothing.PickSearchFragment;
import com.zaldelor.steward.ui.function.userManage.UserCreateGroupFragment;
import com.zaldelor.steward.ui.function.userManage.UserGroupListFragment;
import com.zaldelor.steward.ui.function.userManage.UserGroupUserListFragment;
import com.zaldelor.steward.ui.function.userManage.UserManageListFragment;
import com.zaldelor.steward.ui.home.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import server.StubServer;

/** Pick-up, order management, user management: the shop runs them from the function tab's grid. */
@RunWith(RobolectricTestRunner.class)
public class ManageJobsTest {
    /**
     * This is a fresh Launcher per test. The paging test replaces app.server after stopping it.
     */
    @Rule
    public Launcher app = new Launcher();

    /** Logs the shop in, taps grid item position on the function tab and opens the screen it starts. */
    private FunctionMainActivity grid(int position) {
        // Tab 0 of the shop's home is the function grid. row() is given position + 1 because its
        // indices start one past the grid positions, as with the list headers below.
        MainActivity home = app.home("13800000003");
        FunctionFragment function = Launcher.tab(home, 0);
        click(row(function.getView().findViewById(R.id.function_recycler), position + 1));
        return (FunctionMainActivity) app.next(home);
    }

    /** The page shown on top, once it is of type. */
    private static <T> T shown(FunctionMainActivity screen, Class<T> type) {
        // Fragments are pushed asynchronously, so this polls the container's top until it has the
        // wanted type, then reads it again for the cast.
        waitFor(() -> type.isInstance(top(screen, R.id.a_common_fragment)));
        return type.cast(top(screen, R.id.a_common_fragment));
    }

    /** Waits until the list shows count rows below the refresh header; the texts of id in them. */
    private static List<String> texts(RecyclerView list, int id, int count) {
        Supplier<List<String>> read = () -> {
            List<String> texts = new ArrayList<>();
            // Reading starts at row 1, past the header at 0, and stops at the first missing row.
            // Rows without the id view are skipped, so the size counts matching texts only.
            for (int i = 1; row(list, i) != null; i++) {
                TextView text = row(list, i).findViewById(id);
                if (text != null) {
                    texts.add(text.getText().toString());
                }
            }
            return texts;
        };
        // Waiting for an exact count keeps an earlier filter's answer from being taken for the new
        // one. With count 0, it waits until no row carries the id.
        waitFor(() -> read.get().size() == count);
        return read.get();
    }

    /** Recreates the screen as the system does (state saved, built again); the restored page of type. */
    private <T> T restored(FunctionMainActivity screen, Class<T> type) {
        // If several restored fragments match, the last one in the manager's list is kept. If none
        // match, the result is null.
        T page = null;
        for (Fragment restored : ((FunctionMainActivity) app.recreate(screen)).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(restored)) {
                page = type.cast(restored);
            }
        }
        return page;
    }

    /** Taps the entry reading text in the popup shown last. */
    private static void choose(String text) {
        // Robolectric records only the latest popup, so this must follow the tap that opens the
        // filter. An unknown entry fails the test.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        LinearLayout items = pop.getContentView().findViewById(R.id.fltration_list);
        for (int i = 0; i < items.getChildCount(); i++) {
            if (text.equals(((TextView) items.getChildAt(i)).getText().toString())) {
                click(items.getChildAt(i));
                return;
            }
        }
        throw new AssertionError("no entry " + text);
    }

    @Test
    public void pickUpFindsTheCustomersOrderAndSignsItsTwoItems() {
        // Grid position 5 opens pick-up. A phone with no order waiting at the shop is refused with
        // a toast.
        FunctionMainActivity screen = grid(5);
        PickSearchFragment search = shown(screen, PickSearchFragment.class);
        EditText code = search.getView().findViewById(R.id.et_code_input);
        code.setText("13900000000");
        click(search.getView().findViewById(R.id.confirm_btn));
        assertEquals("没有可取衣的订单", toast("没有可取衣的订单"));

        code.setText("13912340005");
        click(search.getView().findViewById(R.id.confirm_btn));
        PickListFragment list = shown(screen, PickListFragment.class);
        RecyclerView orders = list.getView().findViewById(R.id.lrecycler_view);
        // The adapter count minus one leaves out the header row, so exactly one order is found for
        // this phone.
        assertEquals(1, orders.getAdapter().getItemCount() - 1);
        click(row(orders, 1));

        PickOrderdetailFragment detail = shown(screen, PickOrderdetailFragment.class);
        RecyclerView items = detail.getView().findViewById(R.id.storge_recycler_view);
        // The detail loads its two items asynchronously. Selecting both rows makes the pick button
        // visible.
        waitFor(() -> items.getAdapter().getItemCount() == 2);
        assertEquals("2612090020", ((TextView) detail.getView().findViewById(R.id.orderNo)).getText().toString());
        click(row(items, 0));
        click(row(items, 1));
        View pick = detail.getView().findViewById(R.id.pick_clothing);
        assertEquals(View.VISIBLE, pick.getVisibility());
        click(pick);
        assertEquals("签收成功", toast("签收成功"));
        // Signing is checked on the server: the order's statusVal becomes 50 and product 2021's
        // statusText is set to the signed text.
        assertEquals(50, app.server.data().find("orders", "orderNo", "2612090020").get("statusVal").getAsInt());
        assertEquals("已签收", app.server.data().find("products", "id", "2021").get("statusText").getAsString());

        // The recreated detail page reloads its order number, so the test waits for the text
        // before asserting.
        TextView restoredNo = restored(screen, PickOrderdetailFragment.class).getView().findViewById(R.id.orderNo);
        waitFor(() -> "2612090020".equals(restoredNo.getText().toString()));
        assertEquals("2612090020", restoredNo.getText().toString());
    }

    @Test
    public void orderManagementFiltersByPaymentStatusAndDatesThenOpensAnOrder() throws IOException {
        // Position 6 opens order management, whose first page holds 20 orders.
        FunctionMainActivity screen = grid(6);
        OrderManageListFragment manage = shown(screen, OrderManageListFragment.class);
        RecyclerView list = manage.getView().findViewById(R.id.lrecycler_view);
        assertEquals("2612170003", texts(list, R.id.orderNo, 20).get(0));
        int port = app.server.port(); // 翻页时网络断了：服务器回来后再翻，第二页照样出来
        // Stopping the server makes the next-page load fail with the network toast. Restarting on
        // the same port and logging in again lets the next idle scroll load page two, giving 21
        // rows.
        app.server.stop();
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        assertEquals("网络连接失败，请稍后重试", toast("网络连接失败，请稍后重试"));
        app.server = StubServer.start(port);
        app.loginAs("13800000003");
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        assertEquals(21, texts(list, R.id.orderNo, 21).size());

        // Unpaid together with arrived-at-shop leaves one order, so the two filters combine.
        click(manage.getView().findViewById(R.id.pay_status_ll));
        choose("未支付");
        click(manage.getView().findViewById(R.id.order_status_ll));
        choose("已到店");
        assertEquals("[2612090021]", texts(list, R.id.orderNo, 1).toString());

        // Resetting payment keeps the status filter, so two orders remain.
        click(manage.getView().findViewById(R.id.pay_status_ll));
        choose("所有支付状态");
        assertEquals("[2612090021, 2612090020]", texts(list, R.id.orderNo, 2).toString());
        click(manage.getView().findViewById(R.id.order_status_ll));
        choose("所有订单状态");
        texts(list, R.id.orderNo, 20); // 每次筛选都等它的结果，免得前一次的回答盖住后一次
        click(manage.getView().findViewById(R.id.time_select_ll));
        // The date fields of the latest popup are set directly. A start later than the end is
        // refused with a toast.
        View dates = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((TextView) dates.findViewById(R.id.date_start)).setText("2026/12/12");
        ((TextView) dates.findViewById(R.id.date_end)).setText("2026/12/10");
        click(dates.findViewById(R.id.date_sure));
        assertEquals("开始日期不能晚于结束日期", toast("开始日期不能晚于结束日期"));
        ((TextView) dates.findViewById(R.id.date_start)).setText("2026/12/10");
        ((TextView) dates.findViewById(R.id.date_end)).setText("2026/12/12");
        // A valid range narrows the list to three orders.
        click(dates.findViewById(R.id.date_sure));
        assertEquals("[2612120015, 2612110016, 2612100018]", texts(list, R.id.orderNo, 3).toString());
        click(manage.getView().findViewById(R.id.pay_status_ll)); // 换支付状态，自定义的日期段不变
        choose("未支付");
        // With the custom range kept, unpaid matches none. Clearing payment again brings back the
        // same three.
        assertEquals("[]", texts(list, R.id.orderNo, 0).toString());
        click(manage.getView().findViewById(R.id.pay_status_ll));
        choose("所有支付状态");
        assertEquals("[2612120015, 2612110016, 2612100018]", texts(list, R.id.orderNo, 3).toString());

        // Row 2 is the second order of the filtered list, so its detail must show that order
        // number once loaded.
        click(row(list, 2));
        OrderdetailManageFragment detail = shown(screen, OrderdetailManageFragment.class);
        TextView orderNo = detail.getView().findViewById(R.id.orderNo);
        waitFor(() -> "2612110016".equals(orderNo.getText().toString()));
        assertEquals("2612110016", orderNo.getText().toString());
    }

    @Test
    public void userManagementSearchesMembersAndAddsAGroup() {
        // Position 8 opens user management with three members. A keyword search submitted by the
        // IME done action narrows the list to one.
        FunctionMainActivity screen = grid(8);
        UserManageListFragment users = shown(screen, UserManageListFragment.class);
        RecyclerView list = users.getView().findViewById(R.id.lrecycler_view);
        assertEquals("[陈晓梅, 孙丽, 郑佳]", texts(list, R.id.tv_user_name, 3).toString());
        EditText search = users.getView().findViewById(R.id.include_search_input);
        search.setText("孙");
        search.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("[孙丽]", texts(list, R.id.tv_user_name, 1).toString());

        // The group list shows three groups. Saving an existing name is refused, while a new name
        // is saved and appears last when the list is shown again.
        click(users.getView().findViewById(R.id.user_fenzu));
        UserGroupListFragment groups = shown(screen, UserGroupListFragment.class);
        RecyclerView groupList = groups.getView().findViewById(R.id.lrecycler_view);
        assertEquals("[普通会员, VIP客户, 企业客户]", texts(groupList, R.id.group_name, 3).toString());
        click(groups.getView().findViewById(R.id.user_carete));
        UserCreateGroupFragment create = shown(screen, UserCreateGroupFragment.class);
        EditText name = create.getView().findViewById(R.id.group_name);
        name.setText("VIP客户");
        click(create.getView().findViewById(R.id.save_btn));
        assertEquals("分组已存在", toast("分组已存在"));
        name.setText("周末客户");
        click(create.getView().findViewById(R.id.save_btn));
        assertEquals("新建分组成功", toast("新建分组成功"));
        shown(screen, UserGroupListFragment.class);
        assertEquals("[普通会员, VIP客户, 企业客户, 周末客户]", texts(groupList, R.id.group_name, 4).toString());

        // Row 2 is the second group, whose member list holds one member. Recreating the activity
        // must restore that page with the same member.
        click(row(groupList, 2));
        UserGroupUserListFragment members = shown(screen, UserGroupUserListFragment.class);
        RecyclerView memberList = members.getView().findViewById(R.id.lrecycler_view);
        assertEquals("[郑佳]", texts(memberList, R.id.tv_user_name, 1).toString());

        members = restored(screen, UserGroupUserListFragment.class);
        assertEquals("[郑佳]", texts(members.getView().findViewById(R.id.lrecycler_view), R.id.tv_user_name, 1).toString());
    }
}
