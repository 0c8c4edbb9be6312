/*
 * Runs stock-in and payment from the home screen, tapping through the same views a user would.
 * stockIn opens the function tab for a phone and taps the stock-in grid item, and later steps find
 * views in whichever fragment is on top of the common container. addClothing fills the picker's
 * project, clothing and service pages before saving. The tests then check server orders, payments,
 * group cards and photos, and the text sent to the Bluetooth printer.
 */
package com.zaldelor.steward.ui.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zaldelor.steward.Launcher;
import com.zaldelor.steward.R;
import com.zaldelor.steward.ui.OrderdetailFragment;
import com.zaldelor.steward.ui.function.FunctionMainActivity;
import com.zaldelor.steward.ui.home.MainActivity;
import com.zaldelor.steward.ui.pay.CashFragment;
import com.zaldelor.steward.ui.pay.CouponFragment;
import com.zaldelor.steward.ui.pay.PayOrderFragment;
import com.zaldelor.steward.ui.pay.gatheringFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import zpSDK.zpSDK.zpBluetoothPrinter;

/** Collecting payment and stock-in (with an item's photo), both from the launcher: 功能 tab → 入库 → the stock-in list. */
@RunWith(RobolectricTestRunner.class)
public class StorageJobsTest {
    @Rule
    public Launcher app = new Launcher();

    /** The worker's 功能 tab, grid item 1 (入库): the stock-in code screen. */
    private FunctionMainActivity stockIn(String phone, int functionTab) {
        // The function tab index depends on the account: the courier's stock-in screen is at tab
        // 2, the store worker's at tab 0.
        MainActivity home = app.home(phone);
        RecyclerView grid = Launcher.tab(home, functionTab).getView().findViewById(R.id.function_recycler);
        Launcher.click(Launcher.row(grid, 2)); // 刷新头占 0
        // Returns the activity that the grid tap started from home, expected to be the function
        // host.
        FunctionMainActivity screen = (FunctionMainActivity) app.next(home);
        assertTrue(top(screen) instanceof StorageFragment);
        return screen;
    }

    private static Object top(FunctionMainActivity screen) {
        // The fragment currently on top of the common container, which changes as screens are
        // pushed and popped.
        return Launcher.top(screen, R.id.a_common_fragment);
    }

    private static View view(FunctionMainActivity screen, int id) {
        // Looks the id up in the top fragment's view, so the same id can point at a different
        // screen after navigation.
        return ((android.support.v4.app.Fragment) top(screen)).getView().findViewById(id);
    }

    /** Types a code into the stock-in screen and taps search. */
    private static void code(FunctionMainActivity screen, String code) {
        Launcher.type(screen, R.id.et_code_input, code);
        Launcher.click(screen.findViewById(R.id.search_btn));
    }

    private static void openList(FunctionMainActivity screen, String code) {
        code(screen, code);
        // annexTotal is filled only after the list's data arrives, so waiting for text makes sure
        // the list is loaded.
        Launcher.waitFor(() -> top(screen) instanceof StorageListFragment
                && ((TextView) view(screen, R.id.annexTotal)).length() > 0);
    }

    private JsonObject order(String id) {
        return app.server.data().find("orders", "id", id);
    }

    /** Taps the option named name on page of the add-clothing picker. */
    private static void pick(AddClothingShareFragment picker, int page, String name) {
        ViewPager pager = picker.getView().findViewById(R.id.view_pager);
        // Each picker page is a fragment from the pager adapter, with its own recycler of options.
        RecyclerView list = ((FragmentPagerAdapter) pager.getAdapter()).getItem(page).getView().findViewById(R.id.all_recycler);
        Launcher.waitFor(() -> list.getAdapter().getItemCount() > 1);
        // Position 0 is the refresh header, so the search starts at 1. Rows that are not laid out
        // come back null and are skipped.
        for (int i = 1; i < list.getAdapter().getItemCount(); i++) {
            View row = Launcher.row(list, i);
            if (row != null && name.equals(((TextView) row.findViewById(R.id.name)).getText().toString())) {
                Launcher.click(row);
                return;
            }
        }
        // An option that is not found fails the test and names the missing option and its page.
        throw new AssertionError(name + " not on page " + page);
    }

    /** 添加衣物: project row → picker pages 项目/衣物/服务 → close → save. */
    private static void addClothing(FunctionMainActivity screen, String project, String clothing, String service) {
        Launcher.click(view(screen, R.id.add_btn));
        LinearLayout rows = (LinearLayout) view(screen, R.id.rows_layout);
        Launcher.click(rows.getChildAt(0));
        AddClothingShareFragment picker = (AddClothingShareFragment) top(screen);
        pick(picker, 0, project);
        pick(picker, 1, clothing);
        // Without a service the forward button keeps the pager on page 2 and shows 请选择服务.
        Launcher.click(picker.getView().findViewById(R.id.tv_right_indicator_btn)); // 没选服务不能往下
        assertEquals(2, ((ViewPager) picker.getView().findViewById(R.id.view_pager)).getCurrentItem());
        assertEquals("请选择服务", Launcher.toast("请选择服务"));
        pick(picker, 2, service);
        Launcher.click(picker.getView().findViewById(R.id.iv_close_dialog));
        // After the picker closes, the service row must start with the service name and x1.
        assertTrue(((TextView) rows.getChildAt(2).findViewById(R.id.value)).getText().toString().startsWith(service + " x1"));
        Launcher.click(view(screen, R.id.save_btn));
        Launcher.waitFor(() -> top(screen) instanceof StorageListFragment);
    }

    @Test
    public void courierPicksAStoreAndStocksInTwoGarments() throws Exception {
        FunctionMainActivity screen = stockIn("13800000001", 2);
        // An unknown code is refused with 未找到该订单.
        code(screen, "YD99999999");
        assertEquals("未找到该订单", Launcher.toast("未找到该订单"));

        // 快递员不属于门店：先选门店，没选就去入库会被拦下
        code(screen, "YD00038056"); // 订单 1008，已取件、还没有衣物
        Launcher.waitFor(() -> top(screen) instanceof SelectStoreFragment);
        RecyclerView stores = (RecyclerView) view(screen, R.id.lrecycler_view);
        // Four adapter items including the refresh header.
        Launcher.waitFor(() -> stores.getAdapter().getItemCount() == 4);
        // Going on without choosing a store is refused with 请选择门店.
        Launcher.click(view(screen, R.id.storge_go_btn));
        assertEquals("请选择门店", Launcher.toast("请选择门店"));
        assertEquals("望京店", ((TextView) Launcher.row(stores, 2).findViewById(R.id.storeName)).getText().toString());
        Launcher.click(Launcher.row(stores, 2));
        Launcher.click(view(screen, R.id.storge_go_btn));
        TextView storeName = (TextView) view(screen, R.id.storeName);
        Launcher.waitFor(() -> "望京店".contentEquals(storeName.getText()));
        assertEquals("望京店", storeName.getText().toString());
        // Completing stock-in with no garments is refused with 请先添加衣物.
        Launcher.click(view(screen, R.id.complete_storage_btn));
        assertEquals("请先添加衣物", Launcher.toast("请先添加衣物"));

        addClothing(screen, "洗衣", "衬衫", "干洗");
        addClothing(screen, "洗衣", "西裤", "水洗");
        TextView total = (TextView) view(screen, R.id.annexTotal);
        // Two garments and no annexes must be counted before the photo step.
        Launcher.waitFor(() -> "衣物2件，附件0件".contentEquals(total.getText()));
        assertEquals("衣物2件，附件0件", total.getText().toString());

        // 照片：还没有照片的第一件点「照片」，相机拍下一张，记到这件衣物上
        RecyclerView items = (RecyclerView) view(screen, R.id.lrecycler_view);
        // Row 1 is the first garment, because the list's refresh header takes position 0.
        Launcher.click(Launcher.row(items, 1).findViewById(R.id.take_picture_layout));
        // The photo result carries the garment's id under "param1", and photos() uses it to count
        // stored photos.
        String item = app.takePhoto(screen).getStringExtra("param1");
        Launcher.waitFor(() -> "1".contentEquals(((TextView) Launcher.row(items, 1).findViewById(R.id.picCnt)).getText()));
        assertEquals("1", ((TextView) Launcher.row(items, 1).findViewById(R.id.picCnt)).getText().toString());
        assertEquals(1, photos(item));

        Launcher.click(view(screen, R.id.complete_storage_btn));
        // Stock-in is done only when the order reads 已入库 and the collect-payment button is
        // showing.
        Launcher.waitFor(() -> "已入库".equals(order("1008").get("statusText").getAsString())
                && view(screen, R.id.gathering_btn).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, view(screen, R.id.gathering_btn).getVisibility());
        assertEquals("已入库", order("1008").get("statusText").getAsString());

        // 打印小票：配对的蓝牙打印机打出两件衣物
        BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
        // Bluetooth is turned on and one bonded device is set up, so the app has a paired printer
        // to print to.
        shadowOf(bluetooth).setEnabled(true);
        shadowOf(bluetooth).setBondedDevices(Collections.singleton(bluetooth.getRemoteDevice("00:11:22:33:44:55")));
        // Called before the receipt tap with its result ignored, so only text printed for this
        // receipt is gathered below.
        zpBluetoothPrinter.takePrinted();
        Launcher.click(view(screen, R.id.receipt_btn));
        StringBuilder paper = new StringBuilder();
        // Each wait round appends the latest printed text to paper, so a receipt that comes back
        // across several calls still counts.
        Launcher.waitFor(() -> paper.append(zpBluetoothPrinter.takePrinted()).indexOf("西裤") >= 0);
        assertTrue(paper.toString(), paper.indexOf("望京店") >= 0 && paper.indexOf("衬衫") >= 0 && paper.indexOf("西裤") >= 0);
    }

    @Test
    public void collectBalanceAndCashFromTheStockInList() {
        FunctionMainActivity screen = stockIn("13800000003", 0);
        openList(screen, "YD00038070"); // 订单 1010：已入库、未付 105.00，顾客卡上 88.50
        Launcher.click(view(screen, R.id.gathering_btn));
        Launcher.waitFor(() -> top(screen) instanceof PayOrderFragment
                && "￥88.50".contentEquals(((TextView) view(screen, R.id.balance)).getText()));
        // The 95.00 order price plus the 10.00 carriage gives the 105.00 owed.
        assertEquals("￥95.00", ((TextView) view(screen, R.id.orderPrice)).getText().toString());
        assertEquals("￥10.00", ((TextView) view(screen, R.id.carriage)).getText().toString());
        assertEquals("未使用", ((TextView) view(screen, R.id.couponAmt)).getText().toString());

        // 顾客唯一的券满 100 才能用：点了不动，返回后订单没有券
        Launcher.click(view(screen, R.id.coupons_layout));
        RecyclerView coupons = (RecyclerView) view(screen, R.id.recycler_views);
        // Header plus the one coupon.
        Launcher.waitFor(() -> coupons.getAdapter().getItemCount() == 2);
        Launcher.click(Launcher.row(coupons, 1));
        assertTrue(top(screen) instanceof CouponFragment);
        Launcher.click(view(screen, R.id.back_btn));
        assertTrue(top(screen) instanceof PayOrderFragment);
        // Passes whether cpnRelId is missing or empty, because either way no coupon is on the
        // order.
        assertTrue(!order("1010").has("cpnRelId") || order("1010").get("cpnRelId").getAsString().isEmpty());

        // 用余额抵扣，余下的收现金
        Launcher.click(view(screen, R.id.balance_usable_layout));
        TextView should = (TextView) view(screen, R.id.should_price);
        // 105.00 minus the 88.50 balance leaves ￥16.50 to collect.
        Launcher.waitFor(() -> "￥16.50".contentEquals(should.getText()));
        assertEquals("-￥88.50", ((TextView) view(screen, R.id.balance_pay)).getText().toString());
        Launcher.click(view(screen, R.id.storge_go_btn));
        gatheringFragment gathering = (gatheringFragment) top(screen);
        assertEquals("16.50", ((TextView) gathering.getView().findViewById(R.id.pay_amount)).getText().toString());
        // isEnableCash shows the cash child fragment inside the gathering screen.
        Launcher.click(gathering.getView().findViewById(R.id.isEnableCash));
        CashFragment cash = gathering.findFragment(CashFragment.class);
        assertTrue(cash.isVisible());
        Launcher.click(cash.getView().findViewById(R.id.commit_btn));
        Launcher.waitFor(() -> top(screen) instanceof OrderdetailFragment);

        assertTrue(top(screen) instanceof OrderdetailFragment);
        assertEquals(1, order("1010").get("payStatus").getAsInt());
        // 8850 + 1650 = 10500 cents, the whole 105.00, in the order the parts were paid.
        assertEquals("余额支付 8850\n现金支付 1650\n", payments("2612150010"));
    }

    @Test
    public void collectGroupCardAndCashFromTheStockInList() {
        FunctionMainActivity screen = stockIn("13800000003", 0);
        openList(screen, "YD00038091"); // 订单 1013：已入库、未付 40.00，顾客卡上 36.00，团购卡上 25.00
        Launcher.click(view(screen, R.id.gathering_btn));
        Launcher.waitFor(() -> top(screen) instanceof PayOrderFragment);
        // The group-card row is shown because the customer has a group card.
        assertEquals(View.VISIBLE, view(screen, R.id.upay_layout).getVisibility());
        assertEquals("团购洗衣卡 可用余额￥25.00", ((TextView) view(screen, R.id.upay_card_tv)).getText() + " "
                + ((TextView) view(screen, R.id.upay_tv_balance)).getText());

        // 先选余额，再选团购卡：余额抵扣随之取消，余下的收现金
        TextView should = (TextView) view(screen, R.id.should_price);
        Launcher.click(view(screen, R.id.balance_usable_layout));
        // The 36.00 balance against 40.00 leaves ￥4.00.
        Launcher.waitFor(() -> "￥4.00".contentEquals(should.getText()));
        Launcher.click(view(screen, R.id.upay_layout));
        // Picking the group card cancels the balance part, so 40.00 minus the card's 25.00 leaves
        // ￥15.00 and balance_pay turns empty.
        Launcher.waitFor(() -> "￥15.00".contentEquals(should.getText()));
        assertEquals("-￥25.00", ((TextView) view(screen, R.id.balance_two)).getText().toString());
        assertEquals("", ((TextView) view(screen, R.id.balance_pay)).getText().toString());
        Launcher.click(view(screen, R.id.storge_go_btn));
        gatheringFragment gathering = (gatheringFragment) top(screen);
        Launcher.click(gathering.getView().findViewById(R.id.isEnableCash));
        Launcher.click(gathering.findFragment(CashFragment.class).getView().findViewById(R.id.commit_btn));
        Launcher.waitFor(() -> top(screen) instanceof OrderdetailFragment);

        assertEquals(1, order("1013").get("payStatus").getAsInt());
        // The card's 2500 cents are used in full, leaving 0.
        assertEquals(0, app.server.data().find("groupCards", "userId", "203").get("groupCardBalance").getAsInt());
        // 2500 + 1500 = 4000 cents, the whole 40.00 order.
        assertEquals("团购卡支付 2500\n现金支付 1500\n", payments("2612130013"));
    }

    /** The stand-in's photos of the item with this id. */
    private int photos(String itemId) {
        // Photos are linked to a product through its scanCode, so the item id is first turned into
        // that code.
        String scanCode = app.server.data().find("products", "id", itemId).get("scanCode").getAsString();
        int count = 0;
        for (JsonElement e : app.server.data().list("photos")) {
            count += e.getAsJsonObject().get("scanCode").getAsString().equals(scanCode) ? 1 : 0;
        }
        return count;
    }

    private String payments(String orderNo) {
        // Same format as the pay tests: one "mark amount" line per payment for the order, in store
        // order, with amounts in cents.
        StringBuilder lines = new StringBuilder();
        for (JsonElement e : app.server.data().list("payments")) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("orderNo").getAsString().equals(orderNo)) {
                lines.append(p.get("mark").getAsString()).append(' ').append(p.get("amount").getAsInt()).append('\n');
            }
        }
        return lines.toString();
    }
}
