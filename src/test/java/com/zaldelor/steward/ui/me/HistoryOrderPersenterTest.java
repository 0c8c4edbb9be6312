/*
 * Calls HistoryOrderPersenter.loadOrders directly with a hand-written HistoryOrderView. The view
 * collects each WaitingOrderBean passed to receiveNoTakeSucceed and counts loadfinish calls. load
 * records that count, calls the presenter, waits for the count to rise and returns the newest
 * page. So each load must deliver its page before loadfinish, or load returns an earlier page. The
 * tests check paging by twenty, newest-first order by status time, the delivered status text and
 * per-courier totals.
 */
package com.zaldelor.steward.ui.me;

import static com.zaldelor.steward.Launcher.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zaldelor.steward.StandIn;
import com.zaldelor.steward.bean.EnterFactoryBean;
import com.zaldelor.steward.bean.TransFerHistoryBean;
import com.zaldelor.steward.bean.WaitingOrderBean;
import com.zaldelor.steward.pesenter.me.HistoryOrderPersenter;
import com.zaldelor.steward.view.me.HistoryOrderView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** A courier's history — orders handed in (type 1) and delivered (type 2), own orders only, in pages. */
@RunWith(RobolectricTestRunner.class)
public class HistoryOrderPersenterTest {
    @Rule
    public StandIn standIn = new StandIn();
    /**
     * Pages are only appended, so the last entry is always the latest answer.
     */
    private final List<WaitingOrderBean> pages = new ArrayList<>();
    /**
     * Counts loadfinish calls; load compares against it to tell when its own call has ended.
     */
    private int finished;

    private final HistoryOrderView view = new HistoryOrderView() {
        @Override
        public void receiveNoTakeSucceed(WaitingOrderBean mWaitingOrderBean) {
            pages.add(mWaitingOrderBean);
        }

        // These callbacks are left empty because these tests do not check them.
        @Override
        public void historyOrderSucceed(EnterFactoryBean model) {
        }

        @Override
        public void historyTransFerSucceed(TransFerHistoryBean model) {
        }

        @Override
        public void loadfinish() {
            finished++;
        }

        @Override
        public void showLoading() {
        }

        @Override
        public void hideLoading() {
        }

        @Override
        public void showError(String msg) {
        }
    };

    private WaitingOrderBean load(HistoryOrderPersenter presenter, int type, int pageNum) {
        // Taken before the call, so a finish left over from an earlier load does not end this
        // wait.
        int before = finished;
        presenter.loadOrders(type, pageNum, 20);
        waitFor(() -> finished > before);
        return pages.get(pages.size() - 1);
    }

    @Test
    public void handedInAndDeliveredInPagesNewestFirst() {
        standIn.loginAs("13800000001");
        HistoryOrderPersenter presenter = new HistoryOrderPersenter(view, "test");

        WaitingOrderBean first = load(presenter, 1, 1);
        // Total 22 with a page size of 20 gives 20 rows here and 22 − 20 = 2 on page two.
        assertEquals(22, first.getTotal());
        assertEquals(20, first.getList().size());
        // Neighbouring rows are compared with >=, so equal status times are allowed.
        for (int i = 1; i < first.getList().size(); i++) {
            assertTrue(first.getList().get(i - 1).getStatusTime() >= first.getList().get(i).getStatusTime());
        }
        assertEquals(2, load(presenter, 1, 2).getList().size());

        // Type 2 is the delivered list; each of its three rows must carry the completed status
        // text.
        WaitingOrderBean delivered = load(presenter, 2, 1);
        assertEquals(3, delivered.getList().size());
        for (WaitingOrderBean.ListBean order : delivered.getList()) {
            assertEquals("已完成", order.getStatusText());
        }
    }

    @Test
    public void anotherCourierSeesOnlyOwnOrders() {
        standIn.loginAs("13800000002");
        // The second courier's delivered total is 1, against 3 for the first courier.
        assertEquals(1, load(new HistoryOrderPersenter(view, "test"), 2, 1).getTotal());
    }
}
