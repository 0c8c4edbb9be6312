/*
 * Exercises the two pick-up presenters directly, with one Recorder implementing both views to
 * capture the orders found, the last error, and whether loading finished. The search presenter
 * must refuse a customer whose only order is still at the factory, and an order number belonging
 * to another shop. The list presenter must return an arrived order, and for an empty keyword it
 * reports a prompt instead.
 */
package com.zaldelor.steward.ui.function.pickClothing;

import static com.zaldelor.steward.Launcher.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.zaldelor.steward.StandIn;
import com.zaldelor.steward.bean.OrdersListBean;
import com.zaldelor.steward.pesenter.pickClothing.PickListPresenter;
import com.zaldelor.steward.pesenter.pickClothing.PickSearchPresenter;
import com.zaldelor.steward.view.PickListView;
import com.zaldelor.steward.view.PickSearchView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Pick-up: the shop finds a customer's orders that are at the shop, by phone, member card or order number. */
@RunWith(RobolectricTestRunner.class)
public class PickTest {
    @Rule
    public StandIn standIn = new StandIn();

    @Before
    public void login() {
        standIn.loginAs("13800000003");
    }

    @Test
    public void searchSkipsOrdersStillAtTheFactoryAndOtherShops() {
        Recorder view = new Recorder();
        PickSearchPresenter search = new PickSearchPresenter(view, "test");
        // 陈晓梅的订单 2612110016 还在工厂；另一家店的订单查不到
        search.pickTakeList("13912340001", 1, 20);
        // The search reports its refusal through the error callback. found stays null because no
        // success call was made.
        waitFor(() -> view.error != null);
        assertEquals("没有可取衣的订单", view.error);
        assertNull(view.found);
        // The error is cleared so the next wait sees only the second answer.
        view.error = null;
        search.pickTakeList("2612090022", 1, 20);
        waitFor(() -> view.error != null);
        assertEquals("没有可取衣的订单", view.error);
    }

    @Test
    public void listRefreshKeepsTheSearchAndExplainsAnEmptyOne() {
        Recorder view = new Recorder();
        PickListPresenter list = new PickListPresenter(view, "test");
        list.pickTakeList("2612090021", 1, 20);
        // The list presenter calls loadfinish both on success and for the empty keyword, so that
        // flag is the wait condition for both calls.
        waitFor(() -> view.finished);
        assertEquals(1, view.found.getPageInfo().getList().size());
        assertEquals("已到店", view.found.getPageInfo().getList().get(0).getStatusText());

        // The flag is reset so the wait covers this call only. An empty keyword is answered with a
        // prompt error.
        view.finished = false;
        list.pickTakeList("", 1, 20);
        waitFor(() -> view.finished);
        assertEquals("请输入手机号/会员卡号/订单号", view.error);
    }

    /** Records what the presenters hand the pick-up screens. */
    private static class Recorder implements PickSearchView, PickListView {
        /**
         * serarchSuccess and loadSuccess both write this field, so it holds whichever answer came
         * last.
         */
        OrdersListBean found;
        String error;
        boolean finished;

        @Override
        public void serarchSuccess(OrdersListBean mOrdersList) {
            found = mOrdersList;
        }

        @Override
        public void loadSuccess(OrdersListBean mOrdersList) {
            found = mOrdersList;
        }

        @Override
        public void loadFail(String message) {
            error = message;
        }

        @Override
        public void loadfinish() {
            finished = true;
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
