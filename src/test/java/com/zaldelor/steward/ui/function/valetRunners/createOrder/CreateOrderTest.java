package com.zaldelor.steward.ui.function.valetRunners.createOrder;

import static com.zaldelor.steward.ui.function.valetRunners.ValetHost.api;
import static com.zaldelor.steward.ui.function.valetRunners.ValetHost.form;
import static com.zaldelor.steward.ui.function.valetRunners.ValetHost.idle;
import static com.zaldelor.steward.ui.function.valetRunners.ValetHost.open;
import static com.zaldelor.steward.ui.function.valetRunners.ValetHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zaldelor.steward.R;
import com.zaldelor.steward.StandIn;
import com.zaldelor.steward.bean.OrderDetailBean;
import com.zaldelor.steward.bean.SearchUserBean;
import com.zaldelor.steward.bean.ShoppingBean;
import com.zaldelor.steward.bean.StringBean;
import com.zaldelor.steward.bean.businessWholeBean;
import com.zaldelor.steward.pesenter.valetRunners.ShoppingMallPesenter;
import com.zaldelor.steward.ui.function.valetRunners.ValetHost;
import com.zaldelor.steward.view.valetRunners.ShoppingMallView;
import com.zaldelor.steward.widget.TagFlowLayout;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** J19: the price list, the address book (new address through the city picker and the map), and an order from a cart. */
@RunWith(RobolectricTestRunner.class)
public class CreateOrderTest {
    @Rule
    public StandIn standIn = new StandIn();

    @Before
    public void login() {
        standIn.loginAs("13800000003");
    }

    /** The price grid of the type tab that is showing. */
    private static RecyclerView shownGrid(ShoppListFragment list) {
        for (Fragment child : list.getChildFragmentManager().getFragments()) {
            if (child instanceof ShoppListFragmentChild && !child.isHidden()) {
                return child.getView().findViewById(R.id.recycler_views);
            }
        }
        throw new AssertionError("no type tab showing");
    }

    private static String rowText(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void priceListShowsATypesClothesAndCountsTaps() {
        businessWholeBean wash = api().businessWhole(form()).blockingFirst().getData().get(0);
        ShoppListFragment list = open(ShoppListFragment.newInstance(new ArrayList<>(wash.getTypeList()), wash.getBusinessId(),
                wash.getName(), null, false, "201", false, wash.getMercBusinessId(), false, null));
        RecyclerView shirts = shownGrid(list);
        waitFor(() -> shirts.getAdapter().getItemCount() == 3); // 刷新头 + 衬衫、T恤
        assertEquals("衬衫", rowText(shirts, 1, R.id.name));
        assertEquals("15.00", rowText(shirts, 1, R.id.pice));

        shirts.findViewHolderForAdapterPosition(1).itemView.performClick();
        shirts.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        assertEquals("2", rowText(shirts, 1, R.id.count));

        TagFlowLayout tags = list.getView().findViewById(R.id.id_tagflowlayout);
        assertEquals(3, tags.getChildCount());
        tags.getChildAt(1).performClick();
        idle();
        RecyclerView trousers = shownGrid(list);
        waitFor(() -> trousers.getAdapter().getItemCount() == 3);
        assertEquals("西裤", rowText(trousers, 1, R.id.name));
    }

    @Test
    public void newAddressComesFromThePickerAndTheMapAndIsPicked() throws Exception {
        ValetHost.Caller caller = open(new ValetHost.Caller());
        AddressIdListFragment book = AddressIdListFragment.newInstance("陈晓梅", "13912340001", "201");
        caller.startForResult(book, 111);
        RecyclerView rows = book.recyclerView;
        waitFor(() -> rows.getAdapter().getItemCount() == 3); // 刷新头 + 两个地址

        book.getView().findViewById(R.id.add_address_btn).performClick();
        idle();
        BuildAddressldFragment build = top(book, BuildAddressldFragment.class);
        assertEquals("陈晓梅", build.name.getText().toString());
        Field cities = BuildAddressldFragment.class.getDeclaredField("options3Items");
        cities.setAccessible(true);
        waitFor(() -> get(cities, build).size() == 3); // province.json 读完（3 个省）

        build.district.performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("广东 广州 越秀区", build.district.getText().toString());

        build.detailDistrict.performClick();
        idle();
        AddressDetailMapSelectFragment map = top(book, AddressDetailMapSelectFragment.class);
        map.addressName.setText("解放南路123号");
        map.getView().findViewById(R.id.sure_btn).performClick();
        idle();
        assertEquals("解放南路123号", build.detailDistrict.getText().toString());

        assertTrue(build.saveBtn.isEnabled());
        build.saveBtn.performClick();
        assertEquals("请输入门牌号", ShadowToast.getTextOfLatestToast());
        idle(); // 按钮的防连点在主线程上解除
        build.detailDistrictHao.setText("5栋602");
        build.saveBtn.performClick();
        waitFor(() -> rows.getAdapter().getItemCount() == 4);

        JsonArray saved = standIn.server.data().find("customers", "userId", "201").getAsJsonArray("addressList");
        JsonObject added = saved.get(2).getAsJsonObject();
        assertEquals("广东 广州 越秀区", added.get("regionalDesc").getAsString());
        assertEquals("解放南路123号5栋602", added.get("desc").getAsString());
        assertEquals("440104", added.get("regionalId").getAsString());

        rows.findViewHolderForAdapterPosition(3).itemView.performClick();
        idle();
        assertEquals(-1, caller.resultCode);
        SearchUserBean.AddressListBean picked = caller.data.getParcelable("param1");
        assertEquals(added.get("id").getAsString(), picked.getId());
    }

    @SuppressWarnings("unchecked")
    private static List<Object> get(Field field, Object owner) {
        try {
            return (List<Object>) field.get(owner);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The page of class cls on top of the stack that page is in. */
    private static <T> T top(Fragment page, Class<T> cls) {
        List<Fragment> pages = page.getFragmentManager().getFragments();
        Fragment last = pages.get(pages.size() - 1);
        assertEquals(cls, last.getClass());
        return cls.cast(last);
    }

    @Test
    public void cartBecomesAnOrderPricedByThePriceList() {
        List<ShoppingBean> shirts = api().pricelist(form("businessId", "1", "typeId", "11", "userId", "201")).blockingFirst().getData();
        assertEquals(88, (int) shirts.get(0).getDiscount()); // 陈晓梅的金卡 8.8 折
        shirts.get(0).setCount(2);
        shirts.get(0).setSelectServiceId("2");
        shirts.get(0).setSelectServiceName("干洗");
        shirts.get(1).setCount(1);
        Mall mall = new Mall();
        new ShoppingMallPesenter(mall, "test").createOrder(shirts, false);
        assertEquals("[{\"id\":\"1\",\"name\":\"洗衣\"}]", mall.business);
        assertEquals(2, mall.items.size());

        OrderDetailBean order = api().createOrder(form("userId", "201", "addressId", "301", "proPriceDesc", mall.service)).blockingFirst();
        assertEquals(200, order.getHttpCode());
        assertEquals(2 * 2000 + 1200, (int) order.getOrderPrice()); // 衬衫干洗 20.00 ×2 + T恤 12.00
        JsonObject saved = standIn.server.data().find("orders", "id", String.valueOf(order.getId()));
        assertEquals(1, saved.get("statusVal").getAsInt());
        assertEquals("北京市朝阳区朝阳门北大街8号院3号楼1单元502", saved.get("takeAddress").getAsString());

        // 快速下单：没有地址时衣物已在店里；件数为 0 不能下单
        OrderDetailBean quick = api().createOrder(form("userId", "203", "proCnt", "3", "price", "4500")).blockingFirst();
        assertEquals(5, quick.getStatusVal());
        assertEquals("请输入衣物件数", api().createOrder(form("userId", "203", "proCnt", "0")).blockingFirst().getMsg());
    }

    @Test
    public void valuationRepricesAnUnpaidOrder() {
        StringBean ok = api().valuation(form("id", "1001", "proCnt", "3", "price", "8000")).blockingFirst();
        assertEquals(200, ok.getHttpCode());
        JsonObject order = standIn.server.data().find("orders", "id", "1001");
        assertEquals(8000, order.get("orderPrice").getAsInt());
        assertEquals(9000, order.get("paymentPrice").getAsInt()); // 加取送运费各 5.00

        order.addProperty("payStatus", 1);
        assertEquals("订单已支付", api().valuation(form("id", "1001", "proCnt", "3", "price", "8000")).blockingFirst().getMsg());
    }

    private static class Mall implements ShoppingMallView {
        String business;
        String service;
        List<StringBean> items;

        @Override
        public void createOrderSucceed(String mBusinessArray, ArrayList<StringBean> mStringBeanData, String service) {
            this.business = mBusinessArray;
            this.items = mStringBeanData;
            this.service = service;
        }

        @Override
        public void valuationSucceed(ArrayList<StringBean> mStringBeanData) {
            this.items = mStringBeanData;
        }

        @Override
        public void businessWholeSucceed(List<businessWholeBean> list) {
        }

        @Override
        public void showLoading() {
        }

        @Override
        public void hideLoading() {
        }

        @Override
        public void showError(String msg) {
            throw new AssertionError(msg);
        }
    }
}
