/*
 * Drives the courier app end to end from the home screen, logging in through the `app` rule and
 * acting on the real fragments and lists. Tests change order records in `app.server` just before a
 * tap, so the screen meets a chosen server state, such as an order another courier has taken or
 * one a store has received. Local helpers wait for a dialog, detail screen or list size before
 * acting, because the screens update only after the server answers. Unlike `Courier.rows`, `rows`
 * here counts the refresh header, so data rows start at adapter position 1.
 */
package com.zaldelor.steward.ui.takeSend;

import static com.zaldelor.steward.Launcher.click;
import static com.zaldelor.steward.Launcher.idle;
import static com.zaldelor.steward.Launcher.row;
import static com.zaldelor.steward.Launcher.toast;
import static com.zaldelor.steward.Launcher.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zaldelor.steward.Launcher;
import com.zaldelor.steward.R;
import com.zaldelor.steward.dialog.AddWaybillNumberDialogFragment;
import com.zaldelor.steward.dialog.OrderReceivDialogFragment;
import com.zaldelor.steward.ui.OrderdetailFragment;
import com.zaldelor.steward.ui.OrderdetailFragment_A;
import com.zaldelor.steward.ui.address.AddresMapDetailsActivity;
import com.zaldelor.steward.ui.function.valetRunners.createOrder.AddressIdListFragment;
import com.zaldelor.steward.ui.home.HomeJieDanFragment;
import com.zaldelor.steward.ui.home.MainActivity;
import com.zaldelor.steward.ui.pay.PayOrderFragment;
import com.zaldelor.steward.ui.scan.ScanQRcodeActivity;
import com.zaldelor.steward.ui.search.OrderCommonSearchActivity;
import com.zaldelor.steward.ui.storage.SelectStoreFragment;
import com.zaldelor.steward.ui.takeSend.cupboard.PayOrderFragment_A;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The courier's jobs, run from the launcher: login, the home tabs and the taps the screens offer. */
@RunWith(RobolectricTestRunner.class)
public class CourierJobsTest {
    /**
     * Supplies the server data and the `home`, `tab`, `next` and `top` helpers that each test uses
     * to log in and follow screen changes.
     */
    @Rule
    public Launcher app = new Launcher();

    /**
     * Tests both read fields from this record and call `addProperty` on it to set up what the
     * server holds before the next tap.
     */
    private JsonObject order(String id) {
        return app.server.data().find("orders", "id", id);
    }

    /**
     * Throws `ClassCastException` if the view with `id` is not a `TextView`.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The window of the dialog fragment of type shown in host's child fragments, once it shows. */
    private static View dialog(Fragment host, Class<? extends DialogFragment> type) {
        // The one-slot array lets the lambda hand the fragment it found back out, since a lambda
        // can only capture effectively final locals.
        DialogFragment[] shown = new DialogFragment[1];
        waitFor(() -> {
            // The dialog is looked up by the full class name as its tag, and only among `host`'s
            // child fragments, so a dialog shown from another fragment or under another tag is
            // never found.
            shown[0] = (DialogFragment) host.getChildFragmentManager().findFragmentByTag(type.getName());
            return shown[0] != null && shown[0].getDialog() != null && shown[0].getDialog().isShowing();
        });
        // The decor view is returned so that `findViewById` reaches the buttons and text inside
        // the dialog window.
        return shown[0].getDialog().getWindow().getDecorView();
    }

    /** Types number into the open waybill dialog of host and taps 确定. */
    private static void enterWaybill(Fragment host, String number) {
        // After an empty entry the same dialog stays open with its error text, so calling this a
        // second time types into that dialog again.
        View d = dialog(host, AddWaybillNumberDialogFragment.class);
        ((EditText) d.findViewById(R.id.dialog_input)).setText(number);
        click(d.findViewById(R.id.dialog_sure));
    }

    /**
     * Counts every adapter item, including the refresh header at position 0 and, on the task list,
     * the count header. For example, 4 means the header plus 3 orders.
     */
    private static int rows(RecyclerView list) {
        return list.getAdapter().getItemCount();
    }

    /**
     * Scrolls first so that a holder exists at `position` before `row` reads it. An `id` of 0 taps
     * the whole row, which opens the order detail, instead of one button in the row.
     */
    private static View tap(RecyclerView list, int position, int id) {
        list.scrollToPosition(position);
        View row = row(list, position);
        click(id == 0 ? row : row.findViewById(id));
        return row;
    }

    /** Pulls the list down from its top and lets go. */
    private static void pull(RecyclerView list) {
        // Laying out the header at position 0 keeps the list at its top, so the drag below starts
        // a pull-to-refresh rather than a scroll. The gesture presses at y 10, drags to y 600 and
        // releases there, all at x 100.
        row(list, 0);
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 600}, {MotionEvent.ACTION_UP, 600}}) {
            list.dispatchTouchEvent(MotionEvent.obtain(0, 0, e[0], 100, e[1], 0));
        }
    }

    /**
     * Waits until the detail activity shows `orderNo`, so the fragment on top of `host_fragment`
     * belongs to that order and not to one opened earlier.
     */
    private static OrderdetailFragment detail(OrderdetailFragment_A screen, String orderNo) {
        waitFor(() -> orderNo.equals(text(screen.getWindow().getDecorView(), R.id.orderNo)));
        return Launcher.top(screen, R.id.host_fragment);
    }

    /**
     * Covers the waiting-orders tab: the address map, an accept that fails, an accept that
     * succeeds, and accepting from inside the detail screen.
     */
    @Test
    public void waitingOrdersAcceptOneSeeItsAddressAndDetail() {
        MainActivity home = app.home("13800000001");
        HomeJieDanFragment page = Launcher.tab(home, 0);
        click(page.getView().findViewById(R.id.start_work_btn)); // 上班后才列出待接单
        RecyclerView list = page.getView().findViewById(R.id.lrecycler_view);
        // 4 rows means the refresh header plus three waiting orders.
        waitFor(() -> rows(list) == 4);
        assertEquals("孙丽", text(row(list, 1), R.id.tv_user_name));
        assertEquals("周建国", text(row(list, 2), R.id.tv_user_name));

        tap(list, 1, R.id.address_rl);
        AddresMapDetailsActivity map = (AddresMapDetailsActivity) app.next(home);
        // The map screen receives the pickup latitude as a string extra.
        assertEquals("39.935", map.getIntent().getStringExtra("takeLat"));

        // 别的快递员刚接走了第二单
        order("1002").addProperty("courierId", "2");
        // With `courierId` set to another courier and `statusVal` set to 3, the accept on row 2
        // must fail with the "taken" message.
        order("1002").addProperty("statusVal", 3);
        tap(list, 2, R.id.sb_order_btn);
        View failed = dialog(page, OrderReceivDialogFragment.class);
        assertEquals("接单失败", text(failed, R.id.dialog_title));
        assertEquals("订单已被接走", text(failed, R.id.dialog_message));
        click(failed.findViewById(R.id.dialog_cancel));

        // Row 1 is order 1003, so a successful accept sets its `courierId` to this courier's "1".
        tap(list, 1, R.id.sb_order_btn);
        View done = dialog(page, OrderReceivDialogFragment.class);
        assertEquals("接单成功", text(done, R.id.dialog_title));
        assertEquals("1", order("1003").get("courierId").getAsString());
        waitFor(() -> rows(list) == 2); // 接单后重取：只剩 1001
        assertEquals("陈晓梅", text(row(list, 1), R.id.tv_user_name));
        click(done.findViewById(R.id.dialog_sure));
        // Confirming the success dialog opens the detail of the accepted order.
        detail((OrderdetailFragment_A) app.next(home), "2612170003");

        // 在详情页里接下 1001：改时间、地址的按钮和接单时间随即出现
        tap(list, 1, 0);
        View waiting = detail((OrderdetailFragment_A) app.next(home), "2612170001").getView();
        assertEquals(View.GONE, waiting.findViewById(R.id.data_iv).getVisibility());
        click(waiting.findViewById(R.id.transNo_jieDan));
        waitFor(() -> "接单时间".equals(text(waiting, R.id.status_time_tv)));
        assertEquals(View.VISIBLE, waiting.findViewById(R.id.data_iv).getVisibility());
        assertEquals(View.VISIBLE, waiting.findViewById(R.id.address_iv).getVisibility());
        assertEquals(View.VISIBLE, waiting.findViewById(R.id.status_time_ll).getVisibility());
    }

    /**
     * Covers the task tab's detail screen: waybill edit with empty input, stock-in, changing the
     * send time and address, printing without a printer, and collecting payment.
     */
    @Test
    public void orderDetailTimeAddressWaybillStockInPayAndReceipt() {
        MainActivity home = app.home("13800000001");
        RecyclerView list = Launcher.tab(home, 1).getView().findViewById(R.id.my_lrecycler_view);
        waitFor(() -> rows(list) == 14); // 刷新头、单数头和 12 单

        // 已取件的 2612170008：改运单号（先空着点确定）、入库
        tap(list, 6, 0);
        OrderdetailFragment_A screen = (OrderdetailFragment_A) app.next(home);
        OrderdetailFragment taken = detail(screen, "2612170008");
        assertEquals("YD00038056", text(taken.getView(), R.id.transNo));
        click(taken.getView().findViewById(R.id.transNo_iv));
        // An empty waybill is refused in the dialog and leaves the order unchanged; only the
        // second entry reaches both the screen and the server.
        enterWaybill(taken, "");
        assertEquals("运单号不能为空", text(dialog(taken, AddWaybillNumberDialogFragment.class), R.id.dialog_error));
        enterWaybill(taken, "YD00099001");
        waitFor(() -> "YD00099001".equals(text(taken.getView(), R.id.transNo)));
        assertEquals("YD00099001", order("1008").get("transNo").getAsString());
        // Stock-in replaces the detail fragment with the store picker inside the same activity.
        click(taken.getView().findViewById(R.id.isEnableStockIn_btn));
        waitFor(() -> Launcher.top(screen, R.id.host_fragment) instanceof SelectStoreFragment);

        // 派送中未付的 2612130026：改送件时间与地址、打小票、收款
        tap(list, 11, 0);
        OrderdetailFragment_A screen2 = (OrderdetailFragment_A) app.next(home);
        OrderdetailFragment sending = detail(screen2, "2612130026");
        View v = sending.getView();
        assertEquals("到店取件时间", text(v, R.id.status_time_tv));
        assertEquals("2026-12-17 17:00-19:00", text(v, R.id.order_send_data));
        click(v.findViewById(R.id.send_data_iv));
        // A progress dialog shows while the time slots load; the test waits until the latest alert
        // is the slot picker itself before pressing its positive button.
        waitFor(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        // Accepting the picker's default choice gives the 09:00-11:00 slot, and the server's
        // `sendTimeStart` follows.
        assertTrue(text(v, R.id.order_send_data).endsWith(" 09:00-11:00"));
        waitFor(() -> "09:00".equals(order("1026").get("sendTimeStart").getAsString()));

        click(v.findViewById(R.id.iv_send_address));
        AddressIdListFragment addresses = Launcher.top(screen2, R.id.host_fragment);
        RecyclerView addressList = addresses.getView().findViewById(R.id.recycler_view);
        // Here `rows` counts the address list's adapter items directly, so 3 is the number of
        // entries as this adapter reports them.
        waitFor(() -> rows(addressList) == 3);
        tap(addressList, 2, 0);
        // Choosing an address pops back to the same detail fragment instance, whose view `v` then
        // shows the new address.
        waitFor(() -> Launcher.top(screen2, R.id.host_fragment) == sending);
        assertEquals("北京市朝阳区 方恒国际中心B座901", text(v, R.id.tv_send_address));
        waitFor(() -> order("1026").get("sendAddress").getAsString().endsWith("方恒国际中心B座901"));

        click(v.findViewById(R.id.right_print));
        // With no Bluetooth printer connected, printing only shows a toast.
        assertEquals("该设备未连接蓝牙打印机", toast("该设备未连接蓝牙打印机"));
        click(v.findViewById(R.id.gather_btn));
        waitFor(() -> Launcher.top(screen2, R.id.host_fragment) instanceof PayOrderFragment);
    }

    /**
     * Covers the task tab's counters, receiving from a row, pull-to-refresh, and the search screen
     * by text and by scanned code.
     */
    @Test
    public void takeSendCountsReceiveSearchAndScan() {
        app.server.data().find("workers", "phone", "13800000001").addProperty("isRest", true); // 上班中
        MainActivity home = app.home("13800000001");
        TakeSendFragment page = Launcher.tab(home, 1);
        RecyclerView list = page.getView().findViewById(R.id.my_lrecycler_view);
        // Both counts are read only after 14 rows are present, so they come from the same load.
        waitFor(() -> rows(list) == 14 && "6".equals(text(page.getView(), R.id.tv_send_count)));
        assertEquals("6", text(page.getView(), R.id.tv_take_count));
        assertEquals("接收", text(row(list, 8), R.id.state_button));
        tap(list, 8, R.id.state_button);
        // Receiving from row 8 moves order 1023 on the server to status 41.
        waitFor(() -> order("1023").get("statusVal").getAsInt() == 41);
        // 接收后列表自己重载一次；重载中的下拉不算数，等它答完（刷新头收起）再改单、下拉
        waitFor(() -> !"接收".equals(text(row(list, 8), R.id.state_button))
                && ((ViewGroup) row(list, 0)).getChildAt(0).getVisibility() == View.GONE);
        order("1024").addProperty("statusVal", 41); // 门店刚扫码接收了 2612130024，下拉后看到
        pull(list);
        // After the pull, row 9 (order 1024, now at 41) offers collection, which shows the list
        // reloaded from the server.
        waitFor(() -> "收款".equals(text(row(list, 9), R.id.state_button)));
        assertEquals("收款", text(row(list, 9), R.id.state_button));

        click(page.getView().findViewById(R.id.include_search_input));
        OrderCommonSearchActivity search = (OrderCommonSearchActivity) app.next(home);
        EditText input = search.findViewById(R.id.include_search_input);
        RecyclerView found = search.findViewById(R.id.search_lrecycler);
        input.setText("望京");
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // 5 rows means the header plus four matching orders.
        waitFor(() -> rows(found) == 5); // 1005、1009、1024、1026
        input.setText("无此单");
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // A search with no match leaves only the header and shows the empty view.
        waitFor(() -> rows(found) == 1);
        assertEquals(View.VISIBLE, search.findViewById(R.id.empty_view).getVisibility());

        click(search.findViewById(R.id.include_search_scan));
        // Search starts the scanner for a result; the test then plays back a scan result carrying
        // the order number in the "param1" extra.
        Intent scan = shadowOf(search).getNextStartedActivityForResult().intent;
        assertEquals(ScanQRcodeActivity.class.getName(), scan.getComponent().getClassName());
        shadowOf(search).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("param1", "2612170008"));
        // The scanned number finds exactly one order: the header plus one row.
        waitFor(() -> rows(found) == 2);
        tap(found, 1, 0);
        detail((OrderdetailFragment_A) app.next(search), "2612170008");
    }

    /**
     * Adding a waybill on the not-picked-up tab moves an order out of that tab and into the
     * not-handed-in tab.
     */
    @Test
    public void takePartsAddWaybillMovesAnOrderToNotGiven() {
        app.server.data().find("workers", "phone", "13800000001").addProperty("isRest", true);
        MainActivity home = app.home("13800000001");
        TakeSendFragment page = Launcher.tab(home, 1);
        waitFor(() -> "6".equals(text(page.getView(), R.id.tv_take_count)));
        click(page.getView().findViewById(R.id.fl_take_piece));
        TakePartActivity take = (TakePartActivity) app.next(home);
        TabLayout tabs = take.findViewById(R.id.take_part_table_layout);
        TakePartStateTabFragment tab0 = (TakePartStateTabFragment) take.getSupportFragmentManager().getFragments().get(0);
        RecyclerView notTaken = tab0.getView().findViewById(R.id.my_lrecycler_view);
        // 5 rows is the header plus the four orders that tab 0's label counts.
        waitFor(() -> rows(notTaken) == 5);
        assertEquals("未取件(4)", tabs.getTabAt(0).getText().toString());
        assertEquals("未交件(2)", tabs.getTabAt(1).getText().toString());

        // The waybill dialog here is a child of `tab0`, so `enterWaybill` looks for it in that
        // fragment.
        tap(notTaken, 1, R.id.sb_add_waybill);
        enterWaybill(tab0, "");
        assertEquals("运单号不能为空", text(dialog(tab0, AddWaybillNumberDialogFragment.class), R.id.dialog_error));
        enterWaybill(tab0, "YD00099002");
        // With a waybill added, order 1004 reaches status 5 and leaves the list; tab 0's count
        // drops from 4 to 3.
        waitFor(() -> rows(notTaken) == 4);
        assertEquals("未取件(3)", tabs.getTabAt(0).getText().toString());
        assertEquals(5, order("1004").get("statusVal").getAsInt());

        // Tab 1's label is checked only after selecting it and letting the main looper run, when
        // it shows 3 instead of 2.
        tabs.getTabAt(1).select();
        idle();
        waitFor(() -> "未交件(3)".equals(tabs.getTabAt(1).getText().toString()));
    }

    /**
     * Covers the delivery screen: a receive refused for a stale order, a receive that works,
     * signing for a paid order and opening payment for an unpaid one.
     */
    @Test
    public void sendPartsReceiveSignAndCollect() {
        MainActivity home = app.home("13800000001");
        TakeSendFragment page = Launcher.tab(home, 1);
        click(page.getView().findViewById(R.id.fl_delivery));
        SendPieceActivity send = (SendPieceActivity) app.next(home);
        TabLayout tabs = send.findViewById(R.id.send_piece_table_layout);
        RecyclerView[] lists = new RecyclerView[2];
        // The two list fragments are stored in the order the fragment manager lists them; the
        // first found goes to `lists[0]`.
        for (Fragment f : send.getSupportFragmentManager().getFragments()) {
            if (f instanceof SendPieceStateTabFragment) {
                lists[lists[0] == null ? 0 : 1] = f.getView().findViewById(R.id.my_lrecycler_view);
            }
        }
        // 3 rows means the header plus the two orders the first tab counts.
        waitFor(() -> rows(lists[0]) == 3);
        assertEquals("未取件(2)", tabs.getTabAt(0).getText().toString());

        // 2612130024 刚在门店扫码接收过
        order("1024").addProperty("statusVal", 41);
        // Row 2 is order 1024, which is already at status 41, so receiving it is refused with a
        // toast.
        tap(lists[0], 2, R.id.sb_receive);
        assertEquals("该订单不是待收件状态", toast("该订单不是待收件状态"));
        tap(lists[0], 1, R.id.sb_receive);
        waitFor(() -> "未取件(1)".equals(tabs.getTabAt(0).getText().toString()));
        assertEquals(41, order("1023").get("statusVal").getAsInt());

        tabs.getTabAt(1).select();
        // 7 rows means the header plus the six orders counted on tab 1.
        waitFor(() -> rows(lists[1]) == 7);
        assertEquals("未送件(6)", tabs.getTabAt(1).getText().toString());
        // 行依序为 1023、1024、1025（已付）、1026（未付）…
        assertEquals("签收", text(row(lists[1], 3), R.id.sb_receive));
        // Signing for 1025 sets it to status 50 and drops it from the list, so row 3 then holds
        // 1026, whose button asks for payment.
        tap(lists[1], 3, R.id.sb_receive);
        waitFor(() -> "未送件(5)".equals(tabs.getTabAt(1).getText().toString()));
        assertEquals("未送件(5)", tabs.getTabAt(1).getText().toString());
        assertEquals(50, order("1025").get("statusVal").getAsInt());
        assertEquals("收款", text(row(lists[1], 3), R.id.sb_receive));
        // Tapping the payment button on 1026 starts the payment activity from the delivery screen.
        tap(lists[1], 3, R.id.sb_receive);
        waitFor(() -> shadowOf(send).peekNextStartedActivity() != null);
        PayOrderFragment_A pay = (PayOrderFragment_A) app.next(send);
        waitFor(() -> Launcher.top(pay, R.id.host_fragment) instanceof PayOrderFragment);
    }
}
