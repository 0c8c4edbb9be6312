/*
 * Builds LogisticsScanCodeActivity from its newInstance intent for a logged-in logistics worker.
 * It types codes into the search field and submits them with either the button or the keyboard's
 * done action. The first test follows the list, the count summary in the title and the bag's
 * status in the server data, then clears everything through the confirm dialog. The second test
 * checks that a code already at the shop is refused and the field is emptied.
 */
package com.zaldelor.steward.ui.logistics;

import static com.zaldelor.steward.ui.logistics.LogisticsHost.rows;
import static com.zaldelor.steward.Launcher.toast;
import static com.zaldelor.steward.Launcher.waitFor;
import static com.zaldelor.steward.ui.logistics.LogisticsHost.click;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.zaldelor.steward.R;
import com.zaldelor.steward.StandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/** The logistics worker scans bags and orders into the factory, sees the records and counts, clears them. */
@RunWith(RobolectricTestRunner.class)
public class LogisticsScanCodeActivityTest {
    @Rule
    public StandIn standIn = new StandIn();

    @Test
    public void scanIntoTheFactoryCountAndClear() {
        standIn.loginAs("13800000005");
        LogisticsScanCodeActivity activity = Robolectric.buildActivity(LogisticsScanCodeActivity.class,
                LogisticsScanCodeActivity.newInstance(RuntimeEnvironment.getApplication(), true)).setup().get();
        RecyclerView list = activity.findViewById(R.id.scan_lrecycler);
        EditText input = activity.findViewById(R.id.include_search_input);
        TextView title = activity.findViewById(R.id.scan_title);
        // Waiting for the empty view before reading its text lets the first load settle.
        waitFor(() -> activity.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
        assertEquals("请扫码完成衣物入厂", ((TextView) activity.findViewById(R.id.empty_tv)).getText().toString());

        // 空码：服务器回的提示
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("请输入袋号/订单号/衣物号", toast("请输入袋号/订单号/衣物号"));

        input.setText("DH2612160001");
        click(activity.findViewById(R.id.search_bt));
        // The search button and the done action both submit the field.
        assertEquals(Arrays.asList("DH2612160001"), rows(list, 1));
        input.setText("2612140012");
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // Each new code goes on top, so the order number now comes before the bag number.
        assertEquals(Arrays.asList("2612140012", "DH2612160001"), rows(list, 2));
        // The title updates separately from the list, so the test waits for its exact two-line
        // text. The second line holds pieces and attachments.
        waitFor(() -> title.getText().toString().equals("袋号1 / 订单2\n衣物3 / 附件1"));
        assertEquals("袋号1 / 订单2\n衣物3 / 附件1", title.getText().toString());
        // After a successful scan the input is emptied for the next code.
        assertEquals("", input.getText().toString());
        // The scan also changes the bag's record, looked up in the seeded data by its code.
        assertEquals("已入厂", standIn.server.data().find("bags", "code", "DH2612160001").get("statusText").getAsString());

        click(activity.findViewById(R.id.scan_clear));
        // Clearing needs confirmation, given through the sure button of the latest dialog shown.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sure));
        waitFor(() -> activity.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
        // rows with zero waits until no numbered row remains.
        assertEquals(0, rows(list, 0).size());
        waitFor(() -> title.getText().toString().startsWith("袋号0"));
        // The title returns to all-zero counts.
        assertEquals("袋号0 / 订单0\n衣物0 / 附件0", title.getText().toString());
    }

    @Test
    public void repeatedScanIsRefusedAndTheInputCleared() {
        standIn.loginAs("13800000005");
        LogisticsScanCodeActivity activity = Robolectric.buildActivity(LogisticsScanCodeActivity.class,
                LogisticsScanCodeActivity.newInstance(RuntimeEnvironment.getApplication(), false)).setup().get();
        EditText input = activity.findViewById(R.id.include_search_input);
        input.setText("PC2612140001");
        click(activity.findViewById(R.id.search_bt));
        assertEquals("该单号已到店，请勿重复扫码", toast("该单号已到店，请勿重复扫码"));
        // Even a refused code leaves the input empty.
        assertEquals("", input.getText().toString());
    }
}
