package com.zaldelor.steward.pesenter;

import static com.zaldelor.steward.ui.takeSend.Courier.order;
import static org.junit.Assert.assertEquals;

import com.zaldelor.steward.StandIn;
import com.zaldelor.steward.bean.TradeOrderBean;
import com.zaldelor.steward.bean.WaitingOrderBean;
import com.zaldelor.steward.pesenter.home.HomeJieDanPesenter;
import com.zaldelor.steward.pesenter.takeSend.TakePartStateTabPresenter;
import com.zaldelor.steward.ui.takeSend.Courier.Calls;
import com.zaldelor.steward.view.HomeJieDanView;
import com.zaldelor.steward.view.OrderdetailView;
import com.zaldelor.steward.view.TakePartStateTabView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * Rules of the courier presenters and endpoints that the launcher tests (CourierJobsTest)
 * do not take: the part-time shop accepting, trades of a paid order, refusals, paging, and each courier
 * seeing only their own orders.
 */
@RunWith(RobolectricTestRunner.class)
public class CourierPresentersTest {
    @Rule
    public StandIn standIn = new StandIn();

    @Before
    public void login() {
        standIn.loginAs("13800000001");
    }

    /** A paid order's detail lists its trades; an unpaid order is not signed. */
    @Test
    public void paidOrderListsItsTradesAndUnpaidIsNotSigned() {
        Calls<OrderdetailView> v = new Calls<>(OrderdetailView.class);
        OrderdetailPesenter presenter = new OrderdetailPesenter(v.view, "test");
        presenter.tradeOrder("1025");
        List<TradeOrderBean.ListBean> trades = v.arg("loadtradeOrder", 0);
        assertEquals("现金支付", trades.get(0).getMark());
        presenter.signParcel("1026");
        assertEquals("订单未支付，请先收款", v.arg("showError", 0));
    }

    /** The take time no longer changes once taken; an unknown address is refused. */
    @Test
    public void takenOrderKeepsItsTakeTimeAndUnknownAddressIsRefused() {
        Calls<OrderdetailView> v = new Calls<>(OrderdetailView.class);
        OrderdetailPesenter presenter = new OrderdetailPesenter(v.view, "test");
        presenter.updateServiceTime("1008", "2026-12-20", "09:00", "11:00", 1);
        assertEquals("已取件，不能再改取件信息", v.arg("showError", 0));
        v.clear();
        presenter.addressUpdate("1004", "999", 1);
        assertEquals("地址不存在", v.arg("showError", 0));
    }

    /** The take tabs come by page; each courier gets their own orders. */
    @Test
    public void takeTabsListTheCouriersOrdersByPage() {
        Calls<TakePartStateTabView> v = new Calls<>(TakePartStateTabView.class);
        TakePartStateTabPresenter presenter = new TakePartStateTabPresenter(v.view, "test");
        presenter.requestReceiving("2", "3", 1);
        WaitingOrderBean page = v.arg("receiveDataSucceed", 0);
        assertEquals(4, page.getTotal());
        assertEquals(1, page.getList().size());

        standIn.loginAs("13800000002");
        v.clear();
        presenter.requestReceiving("1", "20", 1);
        page = v.arg("receiveDataSucceed", 0);
        assertEquals("2612160032", page.getList().get(0).getOrderNo());
        assertEquals(1, page.getTotal());
    }

    /** A part-time shop worker (given the waiting-orders tab) accepts orders too. */
    @Test
    public void partTimeShopAcceptsOrders() {
        standIn.loginAs("13800000004");
        Calls<HomeJieDanView> v = new Calls<>(HomeJieDanView.class);
        HomeJieDanPesenter presenter = new HomeJieDanPesenter(v.view, "test");
        presenter.waitOrder(1, 20);
        List<WaitingOrderBean.ListBean> list = ((WaitingOrderBean) v.arg("waitOrderSucceed", 0)).getList();
        presenter.receiving(list.get(0));
        v.arg("receivingSucceed", 0);
        assertEquals("4", order(standIn.server, list.get(0).getId()).get("courierId").getAsString());
    }

    /** Orders of another courier stay out of sight. */
    @Test
    public void anotherCouriersOrderIsNotShown() {
        Calls<OrderdetailView> v = new Calls<>(OrderdetailView.class);
        new OrderdetailPesenter(v.view, "test").orderDetail("1032");
        assertEquals("无权查看该订单", v.arg("showError", 0));
    }
}
