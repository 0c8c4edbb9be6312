package com.zaldelor.steward.ui.logistics;

import static com.zaldelor.steward.ui.logistics.LogisticsHost.open;
import static com.zaldelor.steward.ui.logistics.LogisticsHost.rows;
import static com.zaldelor.steward.ui.logistics.LogisticsHost.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.zaldelor.steward.R;
import com.zaldelor.steward.StandIn;
import com.zaldelor.steward.ui.transfer.TransFerScanCodeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** J32: the enter / leave factory tabs list by bag, order and piece for the stored role, and open its scanner. */
@RunWith(RobolectricTestRunner.class)
public class FactoryTabsTest {
    @Rule
    public StandIn standIn = new StandIn();

    /** The list of the page the pager shows. */
    private static RecyclerView shownList(Fragment tabs) {
        for (Fragment page : tabs.getChildFragmentManager().getFragments()) {
            if (page.getUserVisibleHint()) {
                return page.getView().findViewById(R.id.f_factory_lrecycler);
            }
        }
        throw new AssertionError("no page shown");
    }

    @Test
    public void logisticsEnterTabsListBagsAndPiecesAndOpenTheFactoryScanner() {
        standIn.loginAs("13800000005");
        EnterFactoryTabFragment tabs = EnterFactoryTabFragment.getInstance();
        LogisticsHost host = open(tabs);
        assertEquals(Arrays.asList("DH2612160002", "DH2612160001"), rows(shownList(tabs), 2));

        click(host.findViewById(R.id.f_yiwu_rl));
        assertEquals(Arrays.asList("2612140012", "2612140012", "2612140011", "2612140011"), rows(shownList(tabs), 4));

        TextView scan = host.findViewById(R.id.toolbar_right_text);
        assertEquals("入厂扫码", scan.getText().toString());
        click(scan);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(LogisticsScanCodeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(true, next.getBooleanExtra("isEnterFactory", false));
    }

    @Test
    public void transferLeaveTabsListBatchesInTheStation() {
        standIn.loginAs("13800000006");
        LeverFactoryTabFragment tabs = LeverFactoryTabFragment.getInstance();
        LogisticsHost host = open(tabs);
        assertEquals(Arrays.asList("PC2612150002", "PC2612150001"), rows(shownList(tabs), 2));

        TextView scan = host.findViewById(R.id.toolbar_right_text);
        assertEquals("出厂入站扫码", scan.getText().toString());
        click(scan);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(TransFerScanCodeActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(next.getBooleanExtra("isEnterFactory", true));
    }
}
