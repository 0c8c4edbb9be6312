package com.zaldelor.steward.pesenter;

import static com.zaldelor.steward.ui.takeSend.Courier.order;
import static com.zaldelor.steward.ui.takeSend.Courier.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zaldelor.steward.StandIn;
import com.zaldelor.steward.bean.OrderDetailBean;
import com.zaldelor.steward.bean.OrderInfoBean;
import com.zaldelor.steward.bean.ProductListBean;
import com.zaldelor.steward.bean.ServiceTimeListBean;
import com.zaldelor.steward.bean.TakeSendPieceBean;
import com.zaldelor.steward.bean.TradeOrderBean;
import com.zaldelor.steward.bean.WaitingOrderBean;
import com.zaldelor.steward.pesenter.home.HomeJieDanPesenter;
import com.zaldelor.steward.pesenter.search.OrderCommonSearchPresenter;
import com.zaldelor.steward.pesenter.takeSend.SendPieceStateTabPresenter;
import com.zaldelor.steward.pesenter.takeSend.TakePartStateTabPresenter;
import com.zaldelor.steward.pesenter.takeSend.TakeSendPresenter;
import com.zaldelor.steward.ui.takeSend.Courier.Calls;
import com.zaldelor.steward.view.HomeJieDanView;
import com.zaldelor.steward.view.OrderdetailView;
import com.zaldelor.steward.view.SendPieceStateTabView;
import com.zaldelor.steward.view.TakePartStateTabView;
import com.zaldelor.steward.view.TakeSendView;
import com.zaldelor.steward.view.search.OrderCommonSearchView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The courier jobs whose screens enter with the start issue (J8–J12), through their presenters
 * against the stand-in, and the rules those presenters and endpoints hold.
 */
@RunWith(RobolectricTestRunner.class)
public class CourierPresentersTest {
    @Rule
    public StandIn standIn = new StandIn();

    @Before
    public void login() {
        standIn.loginAs("13800000001");
    }

    /** J8: waiting orders, newest first; an order is accepted once only. */
    @Test
    public void waitingOrdersAreListedAndAcceptedOnce() {
        Calls<HomeJieDanView> v = new Calls<>(HomeJieDanView.class);
        HomeJieDanPesenter presenter = new HomeJieDanPesenter(v.view, "test");
        presenter.waitOrder(1, 20);
        WaitingOrderBean page = v.arg("waitOrderSucceed", 0);
        assertEquals(3, page.getList().size());
        WaitingOrderBean.ListBean newest = page.getList().get(0);
        assertEquals("2612170003", newest.getOrderNo());
        assertTrue(newest.getPayStatus());

        presenter.receiving(newest);
        assertEquals(newest, v.arg("receivingSucceed", 0));
        assertEquals("1", order(standIn.server, "1003").get("courierId").getAsString());
        assertEquals(3, order(standIn.server, "1003").get("statusVal").getAsInt());
        presenter.receiving(newest);
        assertEquals("订单已被接走", v.arg("receivingFail", 1));
    }

    /** J9: the detail of an order, its items, payments and time slots; an unpaid order is not signed. */
    @Test
    public void orderDetailShowsTheOrderAndRefusesUnpaidSigning() {
        Calls<OrderdetailView> v = new Calls<>(OrderdetailView.class);
        OrderdetailPesenter presenter = new OrderdetailPesenter(v.view, "test");
        presenter.orderDetail("1026");
        OrderDetailBean detail = v.arg("loadOrderDetail", 0);
        assertEquals(41, detail.getStatusVal());
        assertTrue(detail.isIsEnablePay());
        assertFalse(detail.getUserInfo().getName().isEmpty());

        presenter.orderProductList("1028");
        List<ProductListBean> products = v.arg("loadProductList", 0);
        assertEquals(2, products.size());
        presenter.tradeOrder("1025");
        List<TradeOrderBean.ListBean> trades = v.arg("loadtradeOrder", 0);
        assertEquals("现金支付", trades.get(0).getMark());
        presenter.queryServiceTime(2);
        assertEquals(2, (int) v.arg("queryServerTimeSuccessd", 0));
        assertEquals("09:00-11:00", ((List<ServiceTimeListBean>) v.arg("queryServerTimeSuccessd", 1)).get(0).getTime());

        presenter.signParcel("1026");
        assertEquals("订单未支付，请先收款", v.arg("showError", 0));
        presenter.unlockOrder("1026");
        OrderInfoBean pay = v.arg("OrderInfoSucceed", 0);
        assertEquals("1026", pay.getOrderId());
    }

    /** The take time changes only before taking; the send time and address until delivery. */
    @Test
    public void serviceTimeAndAddressFollowTheOrdersState() {
        Calls<OrderdetailView> v = new Calls<>(OrderdetailView.class);
        OrderdetailPesenter presenter = new OrderdetailPesenter(v.view, "test");
        presenter.updateServiceTime("1008", "2026-12-20", "09:00", "11:00", 1);
        assertEquals("已取件，不能再改取件信息", v.arg("showError", 0));
        presenter.updateServiceTime("1008", "2026-12-20", "09:00", "11:00", 2);
        waitFor(() -> "2026-12-20".equals(order(standIn.server, "1008").get("sendDate").getAsString()));
        assertEquals("09:00", order(standIn.server, "1008").get("sendTimeStart").getAsString());
        v.clear();
        presenter.addressUpdate("1004", "999", 1);
        assertEquals("地址不存在", v.arg("showError", 0));
    }

    /** J10: the take-send overview lists the courier's orders on hand; search finds them by text. */
    @Test
    public void takeSendListsOrdersOnHandAndSearchFindsThem() {
        Calls<TakeSendView> v = new Calls<>(TakeSendView.class);
        TakeSendPresenter presenter = new TakeSendPresenter(v.view, "test");
        presenter.requestTakeSendData("1", "20");
        List<TakeSendPieceBean.ListBean> list = v.arg("receiveTakeSendDataSucceed", 0);
        assertEquals(12, list.size());
        TakeSendPieceBean.ListBean collect = null;
        for (TakeSendPieceBean.ListBean item : list) {
            if (item.getStatusVal() == 38 && collect == null) {
                collect = item;
            }
        }
        presenter.receivingSend(collect);
        assertEquals(collect, v.arg("receivingSucceed", 0));
        assertEquals(41, order(standIn.server, String.valueOf(collect.getId())).get("statusVal").getAsInt());

        Calls<OrderCommonSearchView> s = new Calls<>(OrderCommonSearchView.class);
        new OrderCommonSearchPresenter(s.view, "test").searchSrt(2, "望京", "1", "20");
        List<TakeSendPieceBean.ListBean> found = s.arg("receiveSearchDataSucceed", 0);
        assertTrue(found.size() > 1);
        for (TakeSendPieceBean.ListBean item : found) {
            assertTrue(item.getTakeAddress().contains("望京") || item.getSendAddress().contains("望京"));
        }
    }

    /** J11: the take tabs hold the courier's orders to take and taken, with their totals and pages. */
    @Test
    public void takeTabsListTheCouriersOrdersByPage() {
        Calls<TakePartStateTabView> v = new Calls<>(TakePartStateTabView.class);
        TakePartStateTabPresenter presenter = new TakePartStateTabPresenter(v.view, "test");
        presenter.requestReceiving("2", "3", 1);
        WaitingOrderBean page = v.arg("receiveDataSucceed", 0);
        assertEquals(4, page.getTotal());
        assertEquals(1, page.getList().size());
        v.clear();
        presenter.requestReceiving("1", "20", 2);
        page = v.arg("receiveDataSucceed", 0);
        assertEquals(2, page.getTotal());

        standIn.loginAs("13800000002");
        v.clear();
        presenter.requestReceiving("1", "20", 1);
        page = v.arg("receiveDataSucceed", 0);
        assertEquals("2612160032", page.getList().get(0).getOrderNo());
        assertEquals(1, page.getTotal());
    }

    /** J12: the send tabs receive at the store, sign paid orders and take unpaid ones to payment. */
    @Test
    public void sendTabsReceiveSignAndCollect() {
        Calls<SendPieceStateTabView> v = new Calls<>(SendPieceStateTabView.class);
        SendPieceStateTabPresenter presenter = new SendPieceStateTabPresenter(v.view, "test");
        presenter.requestReceiving("1", "20", 1);
        WaitingOrderBean toCollect = v.arg("receiveDataSucceed", 0);
        assertEquals(2, toCollect.getTotal());
        presenter.receivingSend(toCollect.getList().get(0));
        v.arg("receivingSucceed", 0);
        v.clear();
        presenter.requestReceiving("1", "20", 2);
        WaitingOrderBean sending = v.arg("receiveDataSucceed", 0);
        assertEquals(5, sending.getTotal());

        WaitingOrderBean.ListBean paid = null;
        WaitingOrderBean.ListBean unpaid = null;
        for (WaitingOrderBean.ListBean item : sending.getList()) {
            if (item.getPayStatus()) {
                paid = item;
            } else {
                unpaid = item;
            }
        }
        presenter.signParcel(paid);
        assertEquals(paid, v.arg("receivingSucceed", 0));
        assertEquals(50, order(standIn.server, paid.getId()).get("statusVal").getAsInt());
        presenter.signParcel(unpaid);
        assertEquals("订单未支付，请先收款", v.arg("showError", 0));
        presenter.unlockOrder(unpaid.getId());
        OrderInfoBean info = v.arg("receivingPayInfoSucceed", 0);
        assertEquals(unpaid.getId(), info.getOrderId());
    }

    /** Orders of another courier stay out of sight. */
    @Test
    public void anotherCouriersOrderIsNotShown() {
        Calls<OrderdetailView> v = new Calls<>(OrderdetailView.class);
        new OrderdetailPesenter(v.view, "test").orderDetail("1032");
        assertEquals("无权查看该订单", v.arg("showError", 0));
    }
}
