/*
 * Exercises order creation in three ways. The first test drives the screens. A ValetHost.Caller
 * opens an address list for a result, and the add page gets its region from the city picker dialog
 * and its street from the map page. After saving, the new row is picked, so the address comes back
 * in the caller's result. The other two tests call the API directly: one creates an order with no
 * address, and one reprices an order before and after it is marked paid.
 */
package com.zaldelor.steward.ui.function.valetRunners.createOrder;

import static com.zaldelor.steward.StandIn.api;
import static com.zaldelor.steward.StandIn.form;
import static com.zaldelor.steward.Launcher.idle;
import static com.zaldelor.steward.ui.function.valetRunners.ValetHost.open;
import static com.zaldelor.steward.Launcher.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zaldelor.steward.R;
import com.zaldelor.steward.StandIn;
import com.zaldelor.steward.bean.OrderDetailBean;
import com.zaldelor.steward.bean.SearchUserBean;
import com.zaldelor.steward.bean.StringBean;
import com.zaldelor.steward.ui.function.valetRunners.ValetHost;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

/** Rules the launcher test (ValetJobsTest) doesn't take: a new address through the city picker and the map, a quick order with no address, valuation. */
@RunWith(RobolectricTestRunner.class)
public class CreateOrderTest {
    @Rule
    public StandIn standIn = new StandIn();

    @Before
    public void login() {
        standIn.loginAs("13800000003");
    }

    @Test
    public void newAddressComesFromThePickerAndTheMapAndIsPicked() throws Exception {
        // caller keeps the result code and data handed back when a row is picked at the end.
        ValetHost.Caller caller = open(new ValetHost.Caller());
        AddressIdListFragment book = AddressIdListFragment.newInstance("陈晓梅", "13912340001", "201");
        caller.startForResult(book, 111);
        RecyclerView rows = book.recyclerView;
        waitFor(() -> rows.getAdapter().getItemCount() == 3); // 刷新头 + 两个地址

        book.getView().findViewById(R.id.add_address_btn).performClick();
        idle();
        BuildAddressldFragment build = top(book, BuildAddressldFragment.class);
        assertEquals("陈晓梅", build.name.getText().toString());
        // options3Items is private, so it is read by reflection; the test waits until it holds
        // three provinces so the picker has data to show.
        Field cities = BuildAddressldFragment.class.getDeclaredField("options3Items");
        cities.setAccessible(true);
        waitFor(() -> get(cities, build).size() == 3); // province.json 读完（3 个省）

        build.district.performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // Pressing OK without scrolling takes the picker's first selection, which the next
        // assertion shows is 广东 广州 越秀区.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("广东 广州 越秀区", build.district.getText().toString());

        build.detailDistrict.performClick();
        idle();
        AddressDetailMapSelectFragment map = top(book, AddressDetailMapSelectFragment.class);
        // Typing the name straight into the field skips choosing a point on the map; the sure
        // button hands that text back to the add page.
        map.addressName.setText("解放南路123号");
        map.getView().findViewById(R.id.sure_btn).performClick();
        idle();
        assertEquals("解放南路123号", build.detailDistrict.getText().toString());

        assertTrue(build.saveBtn.isEnabled());
        build.saveBtn.performClick();
        // The first save is refused with a toast asking for the house number, and nothing is
        // added.
        assertEquals("请输入门牌号", ShadowToast.getTextOfLatestToast());
        idle(); // 按钮的防连点在主线程上解除
        build.detailDistrictHao.setText("5栋602");
        build.saveBtn.performClick();
        // Four adapter items now: the refresh header, the two old addresses and the saved one.
        waitFor(() -> rows.getAdapter().getItemCount() == 4);

        JsonArray saved = standIn.server.data().find("customers", "userId", "201").getAsJsonArray("addressList");
        // Index 2 is the third stored address, the one just added.
        JsonObject added = saved.get(2).getAsJsonObject();
        assertEquals("广东 广州 越秀区", added.get("regionalDesc").getAsString());
        // The stored desc joins the map text and the house number with no separator.
        assertEquals("解放南路123号5栋602", added.get("desc").getAsString());
        assertEquals("440104", added.get("regionalId").getAsString());

        // Adapter position 3 is the new row, because position 0 is the refresh header.
        rows.findViewHolderForAdapterPosition(3).itemView.performClick();
        idle();
        // -1 is Activity.RESULT_OK; the picked address comes back under the key param1 and must
        // carry the stored id.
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
        // The last element of the manager's fragment list is taken as the top page; the assertion
        // fails the test if a page of another class is there.
        Fragment last = pages.get(pages.size() - 1);
        assertEquals(cls, last.getClass());
        return cls.cast(last);
    }

    @Test
    public void quickOrderWithoutAnAddressIsAlreadyInTheShop() {
        // No address fields are sent, yet the order comes back with status 5 and the take mode
        // 到店自送 (brought to the shop).
        OrderDetailBean quick = api().createOrder(form("userId", "203", "proCnt", "3", "price", "4500")).blockingFirst();
        assertEquals(5, quick.getStatusVal());
        assertEquals("到店自送", standIn.server.data().find("orders", "id", String.valueOf(quick.getId())).get("takeModeText").getAsString());
    }

    @Test
    public void valuationRepricesAnUnpaidOrder() {
        // Order 1001 is repriced to 8000, so paymentPrice is 8000 + 500 + 500 = 9000.
        StringBean ok = api().valuation(form("id", "1001", "proCnt", "3", "price", "8000")).blockingFirst();
        assertEquals(200, ok.getHttpCode());
        JsonObject order = standIn.server.data().find("orders", "id", "1001");
        assertEquals(8000, order.get("orderPrice").getAsInt());
        assertEquals(9000, order.get("paymentPrice").getAsInt()); // 加取送运费各 5.00

        // Marking the stored order paid makes the same request fail with 订单已支付 (order already
        // paid).
        order.addProperty("payStatus", 1);
        assertEquals("订单已支付", api().valuation(form("id", "1001", "proCnt", "3", "price", "8000")).blockingFirst().getMsg());
    }
}
