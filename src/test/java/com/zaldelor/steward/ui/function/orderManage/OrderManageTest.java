/*
 * Calls OrderManageListPresenter directly, with a Recorder as its view, to check the paging and
 * filters of the shop's order query. The query helper clears the recorded answer, asks for one
 * page of 20, and waits for either a table or an error. It then returns the order numbers
 * received, or an empty list when only an error came.
 */
package com.zaldelor.steward.ui.function.orderManage;

import static com.zaldelor.steward.Launcher.waitFor;
import static org.junit.Assert.assertEquals;

import com.zaldelor.steward.StandIn;
import com.zaldelor.steward.bean.OrderQuiryTabeleBean;
import com.zaldelor.steward.pesenter.orderManage.OrderManageListPresenter;
import com.zaldelor.steward.view.OrderManageListView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Order management: the shop's orders, paged and filtered by order date, payment, status and keyword. */
@RunWith(RobolectricTestRunner.class)
public class OrderManageTest {
    @Rule
    public StandIn standIn = new StandIn();

    /**
     * The Recorder is shared by the presenter and the helper. Its fields are reset before every
     * query so a stale answer is never read.
     */
    private final Recorder view = new Recorder();
    private OrderManageListPresenter presenter;

    @Before
    public void login() {
        standIn.loginAs("13800000003");
        presenter = new OrderManageListPresenter(view, "test");
    }

    private List<String> query(int pageNum, String start, String end, String payStatus, String statusVal, String keyword) {
        view.table = null;
        view.error = null;
        presenter.qrderQuiryData(pageNum, 20, start, end, payStatus, statusVal, keyword);
        // The presenter answers asynchronously through either orderTable or showError, so either
        // field ends the wait.
        waitFor(() -> view.table != null || view.error != null);
        List<String> orderNos = new ArrayList<>();
        if (view.table != null) {
            for (OrderQuiryTabeleBean.ListBean row : view.table.getList()) {
                orderNos.add(row.getOrderNo());
            }
        }
        return orderNos;
    }

    @Test
    public void theSecondPageHoldsWhatTheFirstTwentyLeave() {
        // The shop has 21 orders, as the list screen shows after paging, so page two of 20 returns
        // one.
        assertEquals(1, query(2, "", "", "", "", "").size());
    }

    @Test
    public void keywordAndBadDatesNarrowOrRefuse() {
        // Payment status "1" with the customer's phone as keyword gives four orders. An
        // order-number keyword gives just that order.
        assertEquals(4, query(1, "", "", "1", "", "13912340005").size());
        assertEquals("[2612090020]", query(1, "", "", "", "", "2612090020").toString());
        // A start date without a year ends in view.error with no table.
        query(1, "12-10", "", "", "", "");
        assertEquals("日期格式不对", view.error);
    }

    /** Records what the presenter hands the order list. */
    private static class Recorder implements OrderManageListView {
        OrderQuiryTabeleBean table;
        String error;

        @Override
        public void orderTable(OrderQuiryTabeleBean quiryTabeleBean) {
            table = quiryTabeleBean;
        }

        @Override
        public void loadfinish() {
        }

        @Override
        public void showLoading() {
        }

        @Override
        public void hideLoading() {
        }

        @Override
        public void showError(String msg) {
            error = msg;
        }
    }
}
