package com.zaldelor.steward.ui.transfer;

import static com.zaldelor.steward.ui.logistics.HistoryAndMeTest.shownList;
import static com.zaldelor.steward.ui.logistics.LogisticsHost.open;
import static com.zaldelor.steward.ui.logistics.LogisticsHost.rows;
import static com.zaldelor.steward.ui.logistics.LogisticsHost.click;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.zaldelor.steward.R;
import com.zaldelor.steward.StandIn;
import com.zaldelor.steward.ui.logistics.LogisticsHost;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** J35 (transfer): the station's intake history and what has left it; the me page. */
@RunWith(RobolectricTestRunner.class)
public class TransferHistoryAndMeTest {
    @Rule
    public StandIn standIn = new StandIn();

    @Test
    public void historyListsIntakeThenWhatLeft() {
        standIn.loginAs("13800000006");
        HistoryTransFerOrderActivity activity = Robolectric.buildActivity(HistoryTransFerOrderActivity.class,
                HistoryTransFerOrderActivity.newInstance(RuntimeEnvironment.getApplication())).setup().get();
        assertEquals(Arrays.asList("DH2612150002", "DH2612150001", "PC2612150002", "PC2612150001",
                "PC2612140002", "PC2612140001", "DH2612110002", "DH2612110001"), rows(shownList(activity), 8));

        click(activity.findViewById(R.id.h_order_yisong_rl));
        assertEquals(Arrays.asList("PC2612140002", "PC2612140001", "DH2612110002", "DH2612110001"), rows(shownList(activity), 4));
    }

    @Test
    public void mePageShowsTheWorkerAndOpensTheHistory() {
        standIn.loginAs("13800000006");
        LogisticsHost host = open(TransFerMeFragment.getInstance());
        assertEquals("赵磊", ((TextView) host.findViewById(R.id.me_user_name)).getText().toString());
        assertEquals("中转员", ((TextView) host.findViewById(R.id.me_personnel)).getText().toString());

        click(host.findViewById(R.id.me_lishi_rl));
        assertEquals(HistoryTransFerOrderActivity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
