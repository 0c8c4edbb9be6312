/*
 * Drives the transfer scan screen under Robolectric with a logged-in transfer account. It scans an
 * unknown code, then a batch code, then a clothing code, and checks the rejection toast, the order
 * of the scanned rows, the running totals in the title and the batch statuses stored on the
 * server. Codes go in through both the search button and the keyboard's done action, so both input
 * paths are covered.
 */
package com.zaldelor.steward.ui.transfer;

import static com.zaldelor.steward.ui.logistics.LogisticsHost.rows;
import static com.zaldelor.steward.Launcher.toast;
import static com.zaldelor.steward.Launcher.waitFor;
import static com.zaldelor.steward.ui.logistics.LogisticsHost.click;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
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

import java.util.Arrays;

/** The transfer worker scans batches on their way to the shops into the station. */
@RunWith(RobolectricTestRunner.class)
public class TransFerScanCodeActivityTest {
    @Rule
    public StandIn standIn = new StandIn();

    @Test
    public void scanBatchesIntoTheStation() {
        // Logged in before the activity is built and set up, so its requests carry this account.
        standIn.loginAs("13800000006");
        TransFerScanCodeActivity activity = Robolectric.buildActivity(TransFerScanCodeActivity.class,
                TransFerScanCodeActivity.newInstance(RuntimeEnvironment.getApplication(), false)).setup().get();
        RecyclerView list = activity.findViewById(R.id.scan_lrecycler);
        EditText input = activity.findViewById(R.id.include_search_input);

        input.setText("XYZ001");
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // An unrecognised code only gives this toast; the next check expects exactly one row, so
        // no row was added for it.
        assertEquals("未找到该袋号/订单号/衣物号", toast("未找到该袋号/订单号/衣物号"));

        input.setText("PC2612160001");
        click(activity.findViewById(R.id.search_bt));
        assertEquals(Arrays.asList("PC2612160001"), rows(list, 1));
        input.setText("8800012014");
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // The newer scan lands on top, above the batch scanned before it.
        assertEquals(Arrays.asList("8800012014", "PC2612160001"), rows(list, 2));
        TextView title = activity.findViewById(R.id.scan_title);
        // The totals update asynchronously: after one batch and one item the title counts one bag,
        // two orders and three clothes.
        waitFor(() -> title.getText().toString().equals("袋号1 / 订单2\n衣物3 / 附件0"));
        assertEquals("袋号1 / 订单2\n衣物3 / 附件0", title.getText().toString());
        // 批次 PC2612160002 只入站了一件，显示最慢那件的状态
        assertEquals("未到店", standIn.server.data().find("batches", "code", "PC2612160002").get("statusText").getAsString());
        // The batch that was scanned as a whole is recorded as in the station.
        assertEquals("已入站", standIn.server.data().find("batches", "code", "PC2612160001").get("statusText").getAsString());
    }
}
