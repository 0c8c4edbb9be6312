/*
 * Opens one logistics history page alone in LogisticsHost and checks that the first shop row shows
 * its arrival time and pick-up time.
 */
package com.zaldelor.steward.ui.logistics;

import static com.zaldelor.steward.ui.logistics.LogisticsHost.open;
import static com.zaldelor.steward.ui.logistics.LogisticsHost.rows;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zaldelor.steward.R;
import com.zaldelor.steward.StandIn;
import com.zaldelor.steward.util.MyDateUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


/** Logistics: the history rows of orders brought to the shops show arrival and pick-up times. */
@RunWith(RobolectricTestRunner.class)
public class HistoryAndMeTest {
    @Rule
    public StandIn standIn = new StandIn();

    @Test
    public void ordersAtTheShopShowArrivalThenPickUp() {
        standIn.loginAs("13800000005");
        HistoryLogisticsOrderFragment page = HistoryLogisticsOrderFragment.getInstance(2, 2);
        open(page);
        // The page is not inside a pager, so its visible hint is set by hand once it is attached.
        page.setUserVisibleHint(true);
        RecyclerView list = page.getView().findViewById(R.id.history_order_lrecycler);
        assertEquals("2612090022", rows(list, 4).get(0));
        // rowViews lays the list out and keeps only the views that hold a number, so index 0 is
        // the top order row.
        View first = LogisticsHost.rowViews(list).get(0);
        // The expected texts use the same MyDateUtils formatter, so the check holds whatever the
        // format or time zone.
        assertEquals("到店时间 " + MyDateUtils.formatDataTime(1797300000000L), ((TextView) first.findViewById(R.id.startDate)).getText().toString());
        assertEquals("提取时间 " + MyDateUtils.formatDataTime(1797235800000L), ((TextView) first.findViewById(R.id.endDate)).getText().toString());
    }
}
