/*
 * Checks the store's order-number entry screen: empty input gives a prompt, each entered number is
 * received and added to the list, and the clear button empties the list after a confirm dialog.
 * The title keeps a running count of received orders.
 */
package com.zaldelor.steward.ui.takeSend;

import static com.zaldelor.steward.ui.takeSend.Courier.click;
import static com.zaldelor.steward.ui.takeSend.Courier.order;
import static com.zaldelor.steward.ui.takeSend.Courier.rowText;
import static com.zaldelor.steward.ui.takeSend.Courier.rows;
import static com.zaldelor.steward.ui.takeSend.Courier.text;
import static com.zaldelor.steward.Launcher.toast;
import static com.zaldelor.steward.Launcher.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.zaldelor.steward.R;
import com.zaldelor.steward.StandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Scanning order numbers at the store receives them for sending; the list of them can be cleared. */
@RunWith(RobolectricTestRunner.class)
public class SendScanReceiveActivityTest {
    @Rule
    public StandIn standIn = new StandIn();

    @Test
    public void scannedOrdersAreReceivedListedAndCleared() {
        standIn.loginAs("13800000001");
        // `setup()` runs the activity through create, start and resume, so its views exist and its
        // first request has been sent.
        SendScanReceiveActivity activity = Robolectric.buildActivity(SendScanReceiveActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.scan_lrecycler);
        EditText input = activity.findViewById(R.id.include_search_input);
        waitFor(() -> "已接收0单".equals(text(activity, R.id.scan_title)));

        // With no text entered, the editor action only shows a prompt toast.
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("请输入订单号", toast("请输入订单号"));

        for (String orderNo : new String[]{"2612130023", "2612130024"}) {
            input.setText(orderNo);
            click(activity, R.id.search_bt);
            // `Courier.rows` leaves out the refresh header, so the first number (ending in 3)
            // gives 1 row and the second gives 2.
            waitFor(() -> rows(list) == 1 + (orderNo.endsWith("3") ? 0 : 1));
        }
        waitFor(() -> "已接收2单".equals(text(activity, R.id.scan_title)));
        assertEquals(2, rows(list));
        // `rowText` position 0 is the first data row.
        assertEquals("2612130023", rowText(list, 0, R.id.orderNo));
        assertEquals("派送中", rowText(list, 1, R.id.status));
        // Receiving 2612130024 also sets order 1024's status on the server to 41.
        assertEquals(41, order(standIn.server, "1024").get("statusVal").getAsInt());

        click(activity, R.id.scan_clear);
        // The clear button asks for confirmation first; the list empties only after its confirm
        // button is pressed.
        Dialog prompt = ShadowDialog.getLatestDialog();
        prompt.findViewById(R.id.dialog_sure).performClick();
        waitFor(() -> rows(list) == 0);
        assertEquals("已接收0单", text(activity, R.id.scan_title));
    }
}
