/*
 * Drives each smart-cupboard screen on its own, building activities from their `newIntent` methods
 * instead of navigating through the app. It checks the screens' text and the intents they start,
 * then reads the server's "boxes" and "orders" records to see the effect of each action. Before
 * each test the courier logs in, and `returnOrder` places orders into boxes through the API before
 * some screens are built.
 */
package com.zaldelor.steward.ui.takeSend.cupboard;

import static com.zaldelor.steward.StandIn.api;
import static com.zaldelor.steward.ui.takeSend.Courier.click;
import static com.zaldelor.steward.StandIn.form;
import static com.zaldelor.steward.Launcher.idle;
import static com.zaldelor.steward.ui.takeSend.Courier.order;
import static com.zaldelor.steward.ui.takeSend.Courier.rowText;
import static com.zaldelor.steward.ui.takeSend.Courier.rows;
import static com.zaldelor.steward.ui.takeSend.Courier.text;
import static com.zaldelor.steward.Launcher.toast;
import static com.zaldelor.steward.Launcher.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zaldelor.steward.R;
import com.zaldelor.steward.StandIn;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * The smart cupboard — scanning one, sending its deposits to wash, returning orders into its
 * boxes, the returned orders, and opening a box by number. Cupboard CB0001 holds the deposits of
 * orders 1006 and 1007 in H01/H02; orders 1027 and 1028 are to be returned into it.
 */
@RunWith(RobolectricTestRunner.class)
public class CupboardTest {
    @Rule
    public StandIn standIn = new StandIn();
    /**
     * `newIntent` calls use the application context here, since the activities are built directly
     * rather than started from another screen.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Runs before every test, so each screen is built while the courier is logged in.
     */
    @Before
    public void login() {
        standIn.loginAs("13800000001");
    }

    /**
     * Does a linear search of all box records for cupboard CB0001 with the given door code. It
     * fails with the door code as the message when no box matches.
     */
    private JsonObject box(String door) {
        for (JsonElement e : standIn.server.data().list("boxes")) {
            JsonObject box = e.getAsJsonObject();
            if (box.get("cupboardCode").getAsString().equals("CB0001") && box.get("cupboardDoorCode").getAsString().equals(door)) {
                return box;
            }
        }
        throw new AssertionError(door);
    }

    /**
     * Robolectric removes the intent it returns from the started-activity queue, so each call
     * yields the next activity started after the one before.
     */
    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Returns order into CB0001 through the stand-in, as the search screen does. */
    private void returnOrder(String orderNo, String boxType) {
        // `blockingFirst` waits for the request's first answer, and the assertion requires HTTP
        // 200.
        assertEquals(200, api().sendOpen(form("cupboardCode", "CB0001", "orderNo", orderNo, "boxType", boxType)).blockingFirst().getHttpCode());
    }

    /**
     * A bare code entered through the `cupboard_scan` button is refused; a link whose `code`
     * parameter names CB0001, entered through `right_scan`, loads that cupboard.
     */
    @Test
    public void scanningACupboardShowsItsCounts() {
        CupboardMainActivity main = Robolectric.buildActivity(CupboardMainActivity.class, CupboardMainActivity.newIntent(context)).setup().get();
        ShadowActivity shadow = shadowOf(main);
        click(main, R.id.cupboard_scan);
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().putExtra("param1", "CB0001"));
        assertEquals("请扫正确的智柜二维码", toast("请扫正确的智柜二维码"));

        click(main, R.id.right_scan);
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("param1", "https://box.example/open?code=CB0001"));
        // The back count loads with the other fields, so it is used as the signal that the
        // cupboard's data has arrived.
        waitFor(() -> "2".equals(text(main, R.id.cupboard_back_count)));
        assertEquals("丽都花园智能柜", text(main, R.id.cupboard_name));
        assertEquals("北京市北京市朝阳区 将台路丽都花园小区3号门", text(main, R.id.cupboard_address));
        assertEquals("2", text(main, R.id.cupboard_send_count));
        assertEquals(View.GONE, main.findViewById(R.id.cupboard_empty).getVisibility());

        // The send tile passes the scanned cupboard code to the send screen.
        click(main, R.id.cupboard_send_rl);
        Intent send = next(main);
        assertEquals(CupboardSendActivity.class.getName(), send.getComponent().getClassName());
        assertEquals("CB0001", send.getStringExtra("cupboardCode"));
    }

    @Test
    public void sendingToWashOpensTheDepositsBox() {
        CupboardSendActivity send = Robolectric.buildActivity(CupboardSendActivity.class,
                CupboardSendActivity.newIntent(context, "1", "CB0001")).setup().get();
        RecyclerView list = send.findViewById(R.id.lrecycler_view);
        waitFor(() -> rows(list) == 2);
        assertEquals("送洗件 1006", rowText(list, 0, R.id.send_no));

        // Here the raw adapter position 1 is the first data row, after the refresh header; the
        // holder exists because `rowText` has already laid out the list.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.send_open_btn).performClick();
        idle();
        View dialog = ((DialogFragment) send.getSupportFragmentManager().findFragmentByTag("ShowWaybillNumberDialogFragment")).getView();
        dialog.findViewById(R.id.dialog_sure).performClick();
        // An empty waybill keeps the dialog open with an error and sends nothing.
        assertEquals("运单号不能为空", ((TextView) dialog.findViewById(R.id.dialog_error)).getText().toString());

        ((EditText) dialog.findViewById(R.id.dialog_input)).setText("YD9001");
        dialog.findViewById(R.id.dialog_sure).performClick();
        // The valid waybill sets order 1006 to status 5 and stores "YD9001" as its `transNo`.
        waitFor(() -> order(standIn.server, "1006").get("statusVal").getAsInt() == 5);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog opened = ShadowDialog.getLatestDialog();
        // Door H01, which held the deposit, is opened and cleared, and the dialog names that door.
        assertTrue(((TextView) opened.findViewById(R.id.dialog_message)).getText().toString().startsWith("H01 号柜门已打开"));
        assertTrue(box("H01").get("isOpen").getAsBoolean());
        assertEquals("", box("H01").get("orderNo").getAsString());
        assertEquals("YD9001", order(standIn.server, "1006").get("transNo").getAsString());

        // Confirming the dialog reloads the list, leaving only order 1007.
        opened.findViewById(R.id.dialog_sure).performClick();
        waitFor(() -> rows(list) == 1);
        assertEquals("送洗件 1007", rowText(list, 0, R.id.send_no));
    }

    /**
     * The upright box tile opens the search screen for box type 2. Entering an existing order puts
     * it in the first free box of that type, S01, and sets its status to 45.
     */
    @Test
    public void returningAnOrderOpensAFreeBoxOfTheChosenType() {
        CupboardBackActivity back = Robolectric.buildActivity(CupboardBackActivity.class,
                CupboardBackActivity.newIntent(context, "1", "CB0001")).setup().get();
        // With three upright boxes free, this is the count shown before any return.
        waitFor(() -> "当前可用(3个)".equals(text(back, R.id.cupboard_shu_tv)));
        assertEquals("2", text(back, R.id.cupboard_heng_count));
        click(back, R.id.cupboard_shu_rl);
        Intent searchIntent = next(back);
        assertEquals(2, searchIntent.getIntExtra("boxType", 0));

        CupboardBackSearchActivity search = Robolectric.buildActivity(CupboardBackSearchActivity.class, searchIntent).setup().get();
        EditText code = search.findViewById(R.id.et_code_input);
        code.setText("2612999999");
        click(search, R.id.confirm_btn);
        // An unknown order number gives a toast and starts no activity.
        assertEquals("订单不存在", toast("订单不存在"));
        code.setText("2612130027");
        click(search, R.id.confirm_btn);
        waitFor(() -> shadowOf(search).peekNextStartedActivity() != null);
        Intent success = next(search);
        assertEquals("S01", success.getStringExtra("cupboardDoor"));
        assertEquals(45, order(standIn.server, "1027").get("statusVal").getAsInt());
        assertEquals("2612130027", box("S01").get("orderNo").getAsString());

        // The toolbar's right-hand text opens the list of returned orders.
        click(search, R.id.toolbar_right_text);
        assertEquals(CupboardBackOrderListActivity.class.getName(), next(search).getComponent().getClassName());
    }

    @Test
    public void aReturnedOrderCanTakeAnotherBoxAndFinish() {
        // Putting 2612130027 into S01 first matches the door passed to the success screen and
        // leaves two upright boxes free.
        returnOrder("2612130027", "2");
        CupboardBackSuccessActivity success = Robolectric.buildActivity(CupboardBackSuccessActivity.class,
                CupboardBackSuccessActivity.newIntent(context, "1", "CB0001", "2612130027", "S01")).setup().get();
        assertEquals("S01 箱门已打开", text(success, R.id.cupboard_s_nub));
        waitFor(() -> "当前可用(2个)".equals(text(success, R.id.cupboard_s_shu_tv)));

        // Asking for another upright box opens S02 for the same order, and the free count drops to
        // 1.
        click(success, R.id.cupboard_shu_rl);
        waitFor(() -> "S02 箱门已打开".equals(text(success, R.id.cupboard_s_nub)));
        waitFor(() -> "1".equals(text(success, R.id.cupboard_s_shu_count)));
        assertEquals("2612130027", box("S02").get("orderNo").getAsString());

        click(success, R.id.cupboard_s_success_sure);
        Intent finishIntent = next(success);
        CupboardBackFinshActivity finish = Robolectric.buildActivity(CupboardBackFinshActivity.class, finishIntent).setup().get();
        click(finish, R.id.cupboard_f_back_home);
        Intent home = next(finish);
        assertEquals(CupboardMainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("CB0001", home.getStringExtra("cupboardCode"));
        // `next` has already taken the home intent from the queue, so this call sees the intent of
        // the second tap.
        click(finish, R.id.cupboard_f_jixu);
        assertEquals(CupboardBackActivity.class.getName(), next(finish).getComponent().getClassName());
    }

    /**
     * Both orders are returned, one with box type 1 and one with type 2, and the list built with a
     * last `newIntent` argument of 1 shows 2 rows.
     */
    @Test
    public void returnedOrdersAreListed() {
        returnOrder("2612130027", "1");
        returnOrder("2612130028", "2");
        CupboardBackOrderListActivity orders = Robolectric.buildActivity(CupboardBackOrderListActivity.class,
                CupboardBackOrderListActivity.newIntent(context, "1", "CB0001", 1)).setup().get();
        RecyclerView list = orders.findViewById(R.id.lrecycler_view);
        waitFor(() -> rows(list) == 2);
        assertEquals("丽都花园智能柜", rowText(list, 0, R.id.takeStoreName));
        // Each row shows its return time after a fixed label.
        assertTrue(rowText(list, 1, R.id.back_time).startsWith("回柜时间 "));
    }

    /**
     * Covers opening a box by door code: an empty entry and an unknown code each give a toast, and
     * a known door gets an `isOpen` field on the server.
     */
    @Test
    public void aBoxOpensByItsDoorNumber() {
        CupboardZhiNengGuiActivity box = Robolectric.buildActivity(CupboardZhiNengGuiActivity.class,
                CupboardZhiNengGuiActivity.newIntent(context, "1", "CB0001", "丽都花园智能柜")).setup().get();
        assertEquals("丽都花园智能柜", text(box, R.id.cupboard_name));
        click(box, R.id.open_box_btn);
        assertEquals("请输入箱门号", toast("请输入箱门号"));
        EditText door = box.findViewById(R.id.et_door_code);
        door.setText("Z9");
        click(box, R.id.open_box_btn);
        assertEquals("箱门不存在", toast("箱门不存在"));
        door.setText("S03");
        click(box, R.id.open_box_btn);
        // The `isOpen` field is only checked for presence, so the test does not depend on the
        // value the server stores.
        waitFor(() -> box("S03").has("isOpen"));
        // The loading dialog may still be the latest one until the answer reaches the screen.
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message) != null);
        // The result dialog's message starts with the door code that was opened.
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message)).getText().toString().startsWith("S03"));
    }
}
