/*
 * Drives the to-shop screens under Robolectric against the StandIn server and checks both the
 * screen text and the server's stored records. A batch search opens a check screen whose tab
 * counts and row statuses change as single items are scanned and then as the whole batch is
 * confirmed. A single-item screen lists scanned clothing. The presenter is also called directly
 * through a recording view to read its rejection messages. Each test logs in first through the
 * @Before method, so every assertion depends on that account and on the data the server holds.
 */
package com.zaldelor.steward.ui.toShop;

import static com.zaldelor.steward.Launcher.idle;
import static com.zaldelor.steward.ui.function.FunctionHost.open;
import static com.zaldelor.steward.Launcher.row;
import static com.zaldelor.steward.Launcher.waitFor;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zaldelor.steward.R;
import com.zaldelor.steward.StandIn;
import com.zaldelor.steward.pesenter.toShop.ToShopPresenter;
import com.zaldelor.steward.view.ToShopView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** To shop: a batch or single items checked in at the shop, and the order that becomes ready for pick-up. */
@RunWith(RobolectricTestRunner.class)
public class ToShopTest {
    @Rule
    public StandIn standIn = new StandIn();

    @Before
    public void login() {
        // Runs before each test, so requests below carry this account's session, and the
        // shop-scoped answers asserted later depend on it.
        standIn.loginAs("13800000003");
    }

    /**
     * Finds a stored record by its "id" field in the named collection, so a test can assert what a
     * UI action changed on the server as well as on screen.
     */
    private JsonObject server(String key, String id) {
        return standIn.server.data().find(key, "id", id);
    }

    /**
     * Throws ClassCastException if the id names a view that is not a TextView, and
     * NullPointerException if no view has that id.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void batchIsCheckedInItemByItemThenWhole() {
        ToShopFragment search = open(ToShopFragment.newInstance("", ""));
        // With the input still empty, confirm is answered by this toast instead of opening the
        // check screen.
        search.getView().findViewById(R.id.confirm_btn).performClick();
        assertEquals("请输入正确的订单号/运单号", ShadowToast.getTextOfLatestToast());
        idle();

        ((EditText) search.getView().findViewById(R.id.et_code_input)).setText("PC2612160001");
        search.getView().findViewById(R.id.confirm_btn).performClick();
        // The search answer arrives asynchronously, so the test polls until the check fragment has
        // been added before reading it.
        waitFor(() -> search.findFragment(ToShopCheckFragment.class) != null);
        ToShopCheckFragment check = search.findFragment(ToShopCheckFragment.class);
        // Tab labels carry their count in parentheses; both items of this batch start out not
        // arrived, so "all" and "not arrived" both read 2.
        waitFor(() -> "全部(2)".equals(text(check.getView(), R.id.tab_all)));
        assertEquals("未到店(2)", text(check.getView(), R.id.tab_not_to_shop));

        // Child fragment 0 is the page behind the first tab; the scan input, the buttons and the
        // rows used below all belong to it.
        View all = check.getChildFragmentManager().getFragments().get(0).getView();
        RecyclerView list = all.findViewById(R.id.lrecycler_view);
        assertEquals("8800012012", text(row(list, 1), R.id.goods_scan_code));
        assertEquals("未核对", text(row(list, 2), R.id.goods_status));

        ((EditText) all.findViewById(R.id.edit_text)).setText("8800012099");
        all.findViewById(R.id.confirm_btn).performClick();
        // An unknown barcode only produces a toast, so the tab counts stay as they were.
        assertEquals("衣物条码不存在!", ShadowToast.getTextOfLatestToast());
        idle();
        ((EditText) all.findViewById(R.id.edit_text)).setText("8800012012");
        all.findViewById(R.id.confirm_btn).performClick();
        // One matching scan moves one item: the arrived tab reads 1, and the item's row shows the
        // checked status.
        waitFor(() -> "已到店(1)".equals(text(check.getView(), R.id.tab_to_shop)));
        assertEquals("已核对", text(row(list, 1), R.id.goods_status));
        // After one of the batch's two items the order's statusVal is 20; after the whole batch it
        // becomes 30.
        assertEquals(20, server("orders", "1016").get("statusVal").getAsInt());

        // Confirming the whole batch moves the remaining item too, giving arrived 2 and not
        // arrived 0, and it changes the batch's own status text.
        all.findViewById(R.id.all_to_shop_btn).performClick();
        waitFor(() -> "已到店(2)".equals(text(check.getView(), R.id.tab_to_shop)));
        assertEquals("未到店(0)", text(check.getView(), R.id.tab_not_to_shop));
        assertEquals(30, server("orders", "1016").get("statusVal").getAsInt());
        assertEquals("已到店", standIn.server.data().find("batches", "code", "PC2612160001").get("statusText").getAsString());

        check.getView().findViewById(R.id.tab_to_shop).performClick();
        // The arrived tab's page is child fragment 1 and loads its own list, hence the wait for
        // its second row.
        View arrived = check.getChildFragmentManager().getFragments().get(1).getView();
        RecyclerView arrivedList = arrived.findViewById(R.id.lrecycler_view);
        waitFor(() -> row(arrivedList, 2) != null);
        // This barcode was never scanned on its own, so its presence shows that the whole-batch
        // confirm moved it.
        assertEquals("8800012013", text(row(arrivedList, 2), R.id.goods_scan_code));
    }

    @Test
    public void clothingArrivesOneScanAtATime() {
        ToShopClothingFragment screen = open(ToShopClothingFragment.newInstance());
        EditText input = screen.getView().findViewById(R.id.edit_text);
        RecyclerView list = screen.getView().findViewById(R.id.clothing_lrecycler);
        input.setText("8800012011");
        screen.getView().findViewById(R.id.confirm_btn).performClick();
        // A cleared input is the sign that a scan was accepted, so each step waits for it before
        // the next scan.
        waitFor(() -> input.getText().length() == 0);
        input.setText("8800012016");
        screen.getView().findViewById(R.id.confirm_btn).performClick();
        waitFor(() -> input.getText().length() == 0);
        // The newest scan sits in row 1 and pushes the earlier one down to row 2.
        assertEquals("条码：8800012016", text(row(list, 1), R.id.scanCode));
        assertEquals("条码：8800012011", text(row(list, 2), R.id.scanCode));
        assertEquals(View.GONE, screen.getView().findViewById(R.id.empty_view).getVisibility());
        // 订单 1015 只有这一件衣物，它到店了订单就可以取衣
        assertEquals(30, server("orders", "1015").get("statusVal").getAsInt());

        input.setText("8800012011");
        screen.getView().findViewById(R.id.confirm_btn).performClick();
        // Scanning an item that has already arrived is answered with a toast; it comes
        // asynchronously, so the wait polls for its text.
        waitFor(() -> "该衣物门店已确认".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("该衣物门店已确认", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void orderCodeMustBeThisShopsAndBackFromTheFactory() {
        // The presenter is driven without a fragment so the test can read the exact arguments
        // passed to the view callbacks.
        Recorder view = new Recorder();
        ToShopPresenter presenter = new ToShopPresenter(view, "test");
        presenter.queryToShopCode("2612100018", ToShopFragment.ORDER_TO_SHOP_FLAG);
        // Only onSearchSucceed sets number, so a non-null number means the answer has landed; id
        // is the matching order's id, and mode echoes the query flag.
        waitFor(() -> view.number != null);
        assertEquals(1018, view.id);
        assertEquals(ToShopFragment.ORDER_TO_SHOP_FLAG, view.mode);

        presenter.queryToShopCode("2612150010", ToShopFragment.ORDER_TO_SHOP_FLAG);
        waitFor(() -> view.error != null);
        // An order whose clothes have not gone out for washing is refused with this message.
        assertEquals("该订单的衣物还未送洗", view.error);
        // Cleared so that the next wait cannot pass on the previous message.
        view.error = null;
        presenter.queryToShopCode("PC2612160002", ToShopFragment.BATCH_TO_SHOP_FLAG);
        waitFor(() -> view.error != null);
        assertEquals("该批次不是送到本店的", view.error);
    }

    /** Records what the presenter hands the search screen. */
    private static class Recorder implements ToShopView {
        /**
         * All four stay at 0 or null until the matching callback fires; the test reads null number
         * and null error as "not answered yet".
         */
        int id;
        String number;
        int mode;
        String error;

        @Override
        public void onSearchSucceed(int id, String number, int QueryMode) {
            this.id = id;
            this.number = number;
            this.mode = QueryMode;
        }

        /**
         * Callbacks that these tests do not assert on are left empty.
         */
        @Override
        public void onReceivingSucceed() {
        }

        @Override
        public void showLoading() {
        }

        @Override
        public void hideLoading() {
        }

        @Override
        public void showError(String msg) {
            // Keeps only the latest message; the test resets it between queries.
            error = msg;
        }
    }
}
