package com.zaldelor.steward.ui.logistics;

import static com.zaldelor.steward.ui.logistics.LogisticsHost.open;
import static com.zaldelor.steward.ui.logistics.LogisticsHost.rows;
import static com.zaldelor.steward.ui.logistics.LogisticsHost.click;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zaldelor.steward.R;
import com.zaldelor.steward.StandIn;
import com.zaldelor.steward.util.MyDateUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** J35 (logistics): the history of bags brought to the factory and batches brought to the shops; the me page. */
@RunWith(RobolectricTestRunner.class)
public class HistoryAndMeTest {
    @Rule
    public StandIn standIn = new StandIn();

    /** The list of the history page the pager shows. */
    public static RecyclerView shownList(FragmentActivity activity) {
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            if (page.getUserVisibleHint() && page.getView() != null) {
                return page.getView().findViewById(R.id.history_order_lrecycler);
            }
        }
        throw new AssertionError("no page shown");
    }

    @Test
    public void historyListsBagsAtTheFactoryThenBatchesAtTheShops() {
        standIn.loginAs("13800000005");
        HistoryLogisticsOrderActivity activity = Robolectric.buildActivity(HistoryLogisticsOrderActivity.class,
                HistoryLogisticsOrderActivity.newInstance(RuntimeEnvironment.getApplication())).setup().get();
        assertEquals(Arrays.asList("DH2612140001", "DH2612110002", "DH2612110001"), rows(shownList(activity), 3));

        click(activity.findViewById(R.id.h_order_yisong_rl));
        assertEquals(Arrays.asList("PC2612140002", "PC2612140001"), rows(shownList(activity), 2));
    }

    @Test
    public void ordersAtTheShopShowArrivalThenPickUp() {
        standIn.loginAs("13800000005");
        HistoryLogisticsOrderFragment page = HistoryLogisticsOrderFragment.getInstance(2, 2);
        open(page);
        page.setUserVisibleHint(true);
        RecyclerView list = page.getView().findViewById(R.id.history_order_lrecycler);
        assertEquals("2612090022", rows(list, 4).get(0));
        View first = LogisticsHost.rowViews(list).get(0);
        assertEquals("到店时间 " + MyDateUtils.formatDataTime(1797300000000L), ((TextView) first.findViewById(R.id.startDate)).getText().toString());
        assertEquals("提取时间 " + MyDateUtils.formatDataTime(1797235800000L), ((TextView) first.findViewById(R.id.endDate)).getText().toString());
    }

    @Test
    public void mePageShowsTheWorkerAndOpensTheHistory() {
        standIn.loginAs("13800000005");
        LogisticsHost host = open(LogisticsMeFragment.getInstance());
        assertEquals("陈静", ((TextView) host.findViewById(R.id.me_user_name)).getText().toString());
        assertEquals("物流员", ((TextView) host.findViewById(R.id.me_personnel)).getText().toString());
        assertEquals(View.GONE, host.findViewById(R.id.me_user_dian).getVisibility());

        click(host.findViewById(R.id.me_lishi_rl));
        assertEquals(HistoryLogisticsOrderActivity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
