/*
 * Runs shop workflows end to end from the home launcher under Robolectric, with a MifareClassic
 * shadow installed so a simulated NFC card can be read. grid() turns NFC on, logs in, taps a
 * function grid entry and returns the FunctionMainActivity it starts. From then on, shown() waits
 * until the expected fragment is on top of that activity's a_common_fragment stack. The helpers
 * type, tap and read text on pages, and hold() sends a tag intent built from a card record on the
 * test server. Each test then checks both the screen and the server's orders, customers and
 * memberCards records.
 */
package com.zaldelor.steward.ui.function.valetRunners;

import static com.zaldelor.steward.Launcher.click;
import static com.zaldelor.steward.Launcher.idle;
import static com.zaldelor.steward.Launcher.row;
import static com.zaldelor.steward.Launcher.toast;
import static com.zaldelor.steward.Launcher.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.MifareClassic;
import android.nfc.tech.NfcA;
import android.nfc.tech.TagTechnology;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zaldelor.steward.Launcher;
import com.zaldelor.steward.R;
import com.zaldelor.steward.ui.function.FunctionFragment;
import com.zaldelor.steward.ui.function.FunctionMainActivity;
import com.zaldelor.steward.ui.function.valetRunners.bingCard.ClientFragment;
import com.zaldelor.steward.ui.function.valetRunners.bingCard.ReadCardFragment;
import com.zaldelor.steward.ui.function.valetRunners.bingCard.SearchUserFragment;
import com.zaldelor.steward.ui.function.valetRunners.createOrder.AddressDetailMapSelectFragment;
import com.zaldelor.steward.ui.function.valetRunners.createOrder.AddressIdListFragment;
import com.zaldelor.steward.ui.function.valetRunners.createOrder.BuildVipFragment;
import com.zaldelor.steward.ui.function.valetRunners.createOrder.CreateOrderFragment;
import com.zaldelor.steward.ui.function.valetRunners.createOrder.EasyOrederFragment;
import com.zaldelor.steward.ui.function.valetRunners.createOrder.GuestFragment;
import com.zaldelor.steward.ui.function.valetRunners.createOrder.SeachGuestFragment;
import com.zaldelor.steward.ui.function.valetRunners.createOrder.ShoppListFragment;
import com.zaldelor.steward.ui.function.valetRunners.createOrder.ShoppListFragmentChild;
import com.zaldelor.steward.ui.function.valetRunners.createOrder.ShoppingMallFragment;
import com.zaldelor.steward.ui.function.valetRunners.createOrder.StoreClientInfoFragment;
import com.zaldelor.steward.ui.function.valetRunners.createOrder.TopUpCashFragment;
import com.zaldelor.steward.ui.function.valetRunners.createOrder.TopUpFragment;
import com.zaldelor.steward.ui.function.valetRunners.createOrder.TopUpPayActivity;
import com.zaldelor.steward.ui.home.MainActivity;
import com.zaldelor.steward.util.StringByteUtils;
import com.zaldelor.steward.widget.TagFlowLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBasicTagTechnology;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/** From the launcher: a shop worker's function grid, item 0 (创建订单) and item 2 (读卡). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ValetJobsTest.Card.class)
public class ValetJobsTest {
    /**
     * Supplies home(), next(), newIntent() and the server whose records the tests seed and
     * inspect.
     */
    @Rule
    public Launcher app = new Launcher();

    /** The card held to the phone (the host's part): key A 000000000000 opens sector 1, whose block 4 holds secret. */
    @Implements(MifareClassic.class)
    public static class Card extends ShadowBasicTagTechnology {
        /**
         * Set by hold() from the card record before each tap. It is static because Robolectric
         * creates the shadow instance itself, so the test cannot reach that instance.
         */
        static String secret = "";
        /**
         * Set only by the last authentication call; reads fail unless it succeeded.
         */
        private boolean open;

        /**
         * Stores and returns the outcome: true only for sector 1 with the key this class compares
         * against. Any other sector or key leaves the card closed.
         */
        @Implementation
        protected boolean authenticateSectorWithKeyA(int sector, byte[] key) {
            return open = sector == 1 && Arrays.equals(key, new byte[6]);
        }

        /**
         * Throws IOException unless the sector was opened and the block is 4. The secret's UTF-8
         * bytes are padded with zeros or cut to 16, the size of a Mifare Classic block, so a
         * 6-byte secret comes back as those 6 bytes plus 10 zero bytes.
         */
        @Implementation
        protected byte[] readBlock(int block) throws IOException {
            if (!open || block != 4) {
                throw new IOException("block " + block + " is not open");
            }
            return Arrays.copyOf(secret.getBytes(StandardCharsets.UTF_8), 16);
        }
    }

    /** Holds the seeded card refidId to the phone, read as Mifare Classic when mifare, as the host hands the tag to the screen in front. */
    private void hold(FunctionMainActivity screen, String refidId, boolean mifare) {
        // The screen must be the activity holding NFC foreground dispatch; otherwise the tag would
        // not reach the page in front.
        assertEquals(screen, shadowOf(NfcAdapter.getDefaultAdapter(screen)).getEnabledActivity());
        // The card is found by refidId. Its rfidSecret feeds the shadowed block 4, and its rfidNo
        // hex string becomes the tag id.
        JsonObject card = app.server.data().find("memberCards", "refidId", refidId);
        Card.secret = card.get("rfidSecret").getAsString();
        byte[] id = StringByteUtils.hexStringToBytes(card.get("rfidNo").getAsString());
        Bundle nfcA = new Bundle();
        // The NfcA technology gets its SAK and ATQA extras. The second bundle in the array is left
        // empty.
        nfcA.putShort(NfcA.EXTRA_SAK, (short) 0x08);
        nfcA.putByteArray(NfcA.EXTRA_ATQA, new byte[]{4, 0});
        // When mifare is false, the tag offers only NFC_A, which the reader test expects to be
        // refused with a toast.
        int[] techs = mifare ? new int[]{TagTechnology.NFC_A, TagTechnology.MIFARE_CLASSIC} : new int[]{TagTechnology.NFC_A};
        Tag tag = Tag.createMockTag(id, techs, new Bundle[]{nfcA, new Bundle()}, 0L);
        // Delivers ACTION_TAG_DISCOVERED carrying the tag and its id to the screen as a new
        // intent.
        app.newIntent(screen, new Intent(NfcAdapter.ACTION_TAG_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag).putExtra(NfcAdapter.EXTRA_ID, id));
    }

    /** Logs phone in (on a phone with NFC on), taps the function tab and grid item; the screen the item opens. */
    private FunctionMainActivity grid(String phone, int tab, int item) {
        // The NFC feature and adapter are switched on before login, so the screen opened later
        // finds NFC on (see the reader test).
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        shadowOf(NfcAdapter.getDefaultAdapter(RuntimeEnvironment.getApplication())).setEnabled(true);
        MainActivity home = app.home(phone);
        FunctionFragment function = Launcher.tab(home, tab);
        // Grid rows are offset by one because row 0 is taken by the refresh header.
        click(row(function.getView().findViewById(R.id.function_recycler), item + 1));
        return (FunctionMainActivity) app.next(home);
    }

    /** Waits until a page of cls is on top of the screen's stack. */
    private static <T extends Fragment> T shown(FunctionMainActivity screen, Class<T> cls) {
        // Waits with isInstance, then asserts the exact class, so a subclass on top passes the
        // wait but fails the check.
        waitFor(() -> cls.isInstance(Launcher.top(screen, R.id.a_common_fragment)));
        Fragment top = Launcher.top(screen, R.id.a_common_fragment);
        assertEquals(cls, top.getClass());
        return cls.cast(top);
    }

    private static void tap(Fragment page, int id) {
        click(page.getView().findViewById(id));
    }

    private static void type(Fragment page, int id, String text) {
        ((EditText) page.getView().findViewById(id)).setText(text);
    }

    private static String text(Fragment page, int id) {
        return ((TextView) page.getView().findViewById(id)).getText().toString();
    }

    /**
     * Variant for activities such as TopUpPayActivity, whose views are not inside a fragment.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Finds the customer from the 创建订单 item's search box: the page the search opens. */
    private static <T extends Fragment> T search(FunctionMainActivity screen, String keyword, Class<T> opens) {
        // Expects the search page on top, types the keyword, taps search and returns the page of
        // the given class that the search opens.
        SeachGuestFragment search = shown(screen, SeachGuestFragment.class);
        type(search, R.id.keyword, keyword);
        tap(search, R.id.search_btn);
        return shown(screen, opens);
    }

    /**
     * Confirms the most recent AlertDialog with its positive button, keeping whatever the picker
     * shows as selected, then lets the looper run.
     */
    private static void pickFirst() {
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Whether the new-member page holds the list it loads in the background (its pickers are built from it once). */
    private static boolean loaded(BuildVipFragment vip, String list) {
        try {
            Field items = BuildVipFragment.class.getDeclaredField(list);
            items.setAccessible(true);
            return items.get(vip) != null;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The newest order is the last element; with no orders, the get call throws.
     */
    private JsonObject lastOrder() {
        JsonArray orders = app.server.data().list("orders");
        return orders.get(orders.size() - 1).getAsJsonObject();
    }

    /** The price grid of the mall's business tab and clothing type that show. */
    private static RecyclerView priceGrid(ShoppingMallFragment mall) {
        ViewPager pager = mall.getView().findViewById(R.id.vp_pager);
        waitFor(() -> pager.getAdapter() != null);
        ShoppListFragment page = (ShoppListFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
        waitFor(() -> !page.getChildFragmentManager().getFragments().isEmpty());
        for (Fragment child : page.getChildFragmentManager().getFragments()) {
            if (child instanceof ShoppListFragmentChild && !child.isHidden()) {
                RecyclerView grid = child.getView().findViewById(R.id.recycler_views);
                waitFor(() -> grid.getAdapter().getItemCount() > 2);
                return grid;
            }
        }
        throw new AssertionError("no price grid showing");
    }

    @Test
    public void shopOrdersTwoClothesToAPickedAddressThenAQuickOrder() {
        FunctionMainActivity screen = grid("13800000003", 0, 0);
        SeachGuestFragment first = shown(screen, SeachGuestFragment.class);
        // A name with no matching member gets the not-found toast and leaves the search page in
        // place.
        type(first, R.id.keyword, "王大锤");
        tap(first, R.id.search_btn);
        assertEquals("未找到该会员", toast("未找到该会员"));
        // A known phone opens the member's info page, whose name is loaded afterwards.
        StoreClientInfoFragment info = search(screen, "13912340001", StoreClientInfoFragment.class);
        waitFor(() -> text(info, R.id.name).equals("陈晓梅"));

        // Ordering starts on the guest page, and its address row opens the address list.
        tap(info, R.id.create_order_btn);
        GuestFragment guest = shown(screen, GuestFragment.class);
        tap(guest, R.id.address_layout);
        RecyclerView addresses = shown(screen, AddressIdListFragment.class).getView().findViewById(R.id.recycler_view);
        waitFor(() -> addresses.getAdapter().getItemCount() == 3); // 刷新头 + 两个地址
        // The second address fills the guest page's address text.
        click(row(addresses, 2));
        assertEquals("北京市东城区东四十条甲22号", text(shown(screen, GuestFragment.class), R.id.address));

        tap(guest, R.id.next_btn);
        ShoppingMallFragment mall = shown(screen, ShoppingMallFragment.class);
        RecyclerView clothes = priceGrid(mall);
        // Submitting with nothing chosen is refused with the choose-goods prompt.
        tap(mall, R.id.submit_btn);
        assertEquals("请选择商品", ShadowToast.getTextOfLatestToast());
        assertEquals("衬衫", ((TextView) row(clothes, 1).findViewById(R.id.name)).getText().toString());
        // Two taps on the shirt row put two shirts in the basket.
        click(row(clothes, 1));
        click(row(clothes, 1));
        TagFlowLayout types = mall.getView().findViewById(R.id.id_tagflowlayout);
        click(types.getChildAt(1)); // 裤装
        // The grid is fetched again because another clothing type shows a different child page.
        RecyclerView trousers = priceGrid(mall);
        assertEquals("西裤", ((TextView) row(trousers, 1).findViewById(R.id.name)).getText().toString());
        click(row(trousers, 1));
        // Basket count: two shirts plus one pair of trousers.
        assertEquals("3", text(mall, R.id.shopp_count));
        tap(mall, R.id.submit_btn);
        CreateOrderFragment confirm = shown(screen, CreateOrderFragment.class);
        assertEquals("共3件", text(confirm, R.id.clothCnt));
        assertEquals("￥48.00", text(confirm, R.id.orderPrice)); // 衬衫 15.00 ×2 + 西裤 18.00
        // Row 0 of the confirmation list is the shirt line: 15.00 × 2 = 30.00, then 30.00 × 0.88 =
        // 26.40.
        TextView shirts = row(confirm.getView().findViewById(R.id.recycler_view), 0).findViewById(R.id.total_price);
        assertEquals("￥26.40", shirts.getText().toString()); // ×2，8.8折卡
        tap(confirm, R.id.commit_btn);
        assertEquals("下单成功", toast("下单成功"));
        JsonObject order = lastOrder();
        assertEquals(order.get("orderNo").getAsString(), text(confirm, R.id.orderNo));
        assertEquals(3, order.get("productCnt").getAsInt());
        // The server stores prices in cents, and the order holds the 48.00 list total, 4800, not
        // the discounted line price.
        assertEquals(4800, order.get("orderPrice").getAsInt());
        assertTrue(order.get("takeAddress").getAsString().contains("东四十条甲22号"));

        // 返回：下单后关掉商城与客户页，回到客户信息，再快速下单
        tap(confirm, R.id.back_btn);
        // Back returns to the very same info page instance.
        assertEquals(info, shown(screen, StoreClientInfoFragment.class));
        tap(info, R.id.create_kuaisu_order_btn);
        EasyOrederFragment quick = shown(screen, EasyOrederFragment.class);
        // A price alone without a count still reaches confirmation, but committing there is
        // refused with the enter-count prompt.
        type(quick, R.id.total_price, "45");
        tap(quick, R.id.next_btn); // 没填件数
        tap(shown(screen, CreateOrderFragment.class), R.id.commit_btn);
        assertEquals("请输入衣物件数", toast("请输入衣物件数"));
        tap(shown(screen, CreateOrderFragment.class), R.id.back_btn);
        // Back from confirmation returns to the same quick-order page, with its typed price kept.
        assertEquals(quick, shown(screen, EasyOrederFragment.class));
        // Two taps on add set the count to 2.
        tap(quick, R.id.add_btn);
        tap(quick, R.id.add_btn);
        tap(quick, R.id.next_btn);
        CreateOrderFragment quickConfirm = shown(screen, CreateOrderFragment.class);
        assertEquals("共2件", text(quickConfirm, R.id.clothCnt));
        tap(quickConfirm, R.id.commit_btn);
        // Waits until a new order replaces the one from the first flow as the last record.
        waitFor(() -> !lastOrder().equals(order));
        assertEquals(2, lastOrder().get("productCnt").getAsInt());
        // 45 typed on the quick page is stored as 4500 cents.
        assertEquals(4500, lastOrder().get("orderPrice").getAsInt());
    }

    @Test
    public void unknownPhonesBecomeMembersOneWithTheReadCard() {
        FunctionMainActivity screen = grid("13800000003", 0, 0);
        // A phone that no member has opens the new-member page with that phone already filled in.
        BuildVipFragment vip = search(screen, "13912349999", BuildVipFragment.class);
        assertEquals("13912349999", text(vip, R.id.phone));
        type(vip, R.id.name, "林夏");
        hold(screen, "707", true); // 卡号是卡 id 的十进制：未绑定的银卡
        // Holding the card fills its card number on the new-member page.
        assertEquals("8001000007", text(vip, R.id.cardNumber));
        waitFor(() -> loaded(vip, "mVipCardData")); // 卡等级未取来时点开，弹窗要等应答，会晚于后面的省市弹窗
        tap(vip, R.id.card_level);
        pickFirst();
        waitFor(() -> loaded(vip, "options1Items")); // 省市表在后台读出，读完前建的选择器是空的
        type(vip, R.id.phone, ""); // 有卡号没有手机号，也能保存
        tap(vip, R.id.district);
        pickFirst();
        // The first option of each picker level gives this district text.
        assertEquals("广东 广州 越秀区", text(vip, R.id.district));
        // With a card number set, saving stays enabled even though the phone field is empty.
        assertTrue(vip.getView().findViewById(R.id.save_btn).isEnabled());
        // The phone is typed back in before the detailed address is chosen.
        type(vip, R.id.phone, "13912349999");
        tap(vip, R.id.detail_district);
        // The map page returns the typed address name to the new-member page.
        AddressDetailMapSelectFragment map = shown(screen, AddressDetailMapSelectFragment.class);
        type(map, R.id.address_name, "解放南路123号");
        tap(map, R.id.sure_btn);
        assertEquals("解放南路123号", text(shown(screen, BuildVipFragment.class), R.id.detail_district));

        // Saving without a door number is refused with a prompt.
        tap(vip, R.id.save_btn);
        assertEquals("请输入门牌号", ShadowToast.getTextOfLatestToast());
        type(vip, R.id.detail_district_hao, "5栋602");
        tap(vip, R.id.save_btn);
        // A successful save opens the info page for the new member, showing the bound card and the
        // no-discount name.
        StoreClientInfoFragment info = shown(screen, StoreClientInfoFragment.class);
        assertEquals("林夏", text(info, R.id.name));
        assertEquals("8001000007", text(info, R.id.cardNo));
        assertEquals("无折扣", text(info, R.id.cardDiscountName)); // 选了普通卡
        JsonObject card = app.server.data().find("memberCards", "cardNo", "8001000007");
        // On the server, the card's userId equals that of the customer created with this phone.
        assertEquals(app.server.data().find("customers", "phone", "13912349999").get("userId"), card.get("userId"));

        // 第二位：只有手机号与姓名
        tap(info, R.id.back_btn);
        // A second unknown phone is saved with only a name and a door number, and no card.
        BuildVipFragment second = search(screen, "13912348888", BuildVipFragment.class);
        type(second, R.id.name, "赵一");
        type(second, R.id.detail_district_hao, "3号");
        tap(second, R.id.save_btn);
        assertEquals("赵一", text(shown(screen, StoreClientInfoFragment.class), R.id.name));
    }

    @Test
    public void memberIsToppedUpByPackageInCashAndByRechargeCard() {
        FunctionMainActivity screen = grid("13800000003", 0, 0);
        // This member starts with a balance of 1288.00.
        StoreClientInfoFragment info = search(screen, "13912340002", StoreClientInfoFragment.class);
        assertEquals("1288.00", text(info, R.id.balance));
        tap(info, R.id.recharge_btn);
        TopUpFragment topUp = shown(screen, TopUpFragment.class);
        RecyclerView packages = topUp.getView().findViewById(R.id.f_t_zaixian_lrecycler);
        waitFor(() -> packages.getAdapter().getItemCount() == 5); // 刷新头 + 4 个充值活动
        click(row(packages, 2)); // 充 300 送 40
        // Tapping a package starts TopUpPayActivity, which next() returns.
        TopUpPayActivity pay = (TopUpPayActivity) app.next(screen);
        assertEquals("300.00", text(pay, R.id.pay_amount));
        // Switching to cash shows the cash fragment, whose commit button completes payment.
        click(pay.findViewById(R.id.isEnableCash));
        tap(pay.findFragment(TopUpCashFragment.class), R.id.commit_btn);
        // The balance becomes 1288.00 + 300.00 + 40.00 = 1628.00 once the payment succeeds.
        waitFor(() -> text(info, R.id.balance).equals("1628.00"));
        assertEquals("1628.00", text(info, R.id.balance)); // 充 300 送 40
        assertEquals("1580", text(info, R.id.point));
        assertEquals(info, shown(screen, StoreClientInfoFragment.class)); // 充值页随支付成功关闭

        tap(info, R.id.recharge_btn);
        TopUpFragment again = shown(screen, TopUpFragment.class);
        // The card tab adds the redeem page as the third child fragment of the top-up page.
        tap(again, R.id.top_up_car_rl);
        Fragment redeem = again.getChildFragmentManager().getFragments().get(2);
        type(redeem, R.id.car_et, "CZK0000000000");
        tap(redeem, R.id.top_up_chongzhi);
        // An unknown recharge-card code is refused with the card-does-not-exist toast.
        assertEquals("充值卡不存在", toast("充值卡不存在"));
        type(redeem, R.id.car_et, "CZK2026100001");
        tap(redeem, R.id.top_up_chongzhi);
        assertEquals("充值卡充值成功，到账100.00元", toast("充值卡充值成功，到账100.00元"));
        // The server balance in cents goes from 162800 to 162800 + 10000, for the 100.00 credited.
        assertEquals(162800 + 10000, app.server.data().find("memberCards", "userId", "202").get("balance").getAsInt());
    }

    @Test
    public void cardsAreReadByNumberOrReaderAndAFreeOneIsBound() {
        // Logs in as another shop account and opens item 2 of tab 2, which starts on the reader
        // page.
        FunctionMainActivity screen = grid("13800000004", 2, 2);
        // NFC 开着：不问是否打开，直接读卡
        ReadCardFragment reader = shown(screen, ReadCardFragment.class);
        // An unknown card number typed by hand gets the card-not-found toast.
        type(reader, R.id.card_num, "8009999999");
        tap(reader, R.id.bing_card);
        assertEquals("未找到该卡", toast("未找到该卡"));

        // A known number opens the card owner's page, whose balance is shown as ￥523.00.
        type(reader, R.id.card_num, "8001000001");
        tap(reader, R.id.bing_card);
        ClientFragment owner = shown(screen, ClientFragment.class);
        waitFor(() -> text(owner, R.id.name).equals("陈晓梅"));
        assertEquals("￥523.00", text(owner, R.id.balance));
        tap(owner, R.id.back_btn);

        // A tag offering only NFC_A is refused with the phone-cannot-read toast.
        hold(screen, "706", false);
        assertEquals("此手机不支持读卡", ShadowToast.getTextOfLatestToast());
        hold(screen, "706", true); // 未绑定的 706 号卡，按第 4 块的卡密找卡
        // An unbound card leads to the user search page, so a customer can be chosen by phone.
        SearchUserFragment searchUser = shown(screen, SearchUserFragment.class);
        type(searchUser, R.id.phone, "13912340006");
        tap(searchUser, R.id.search_btn);
        ClientFragment client = shown(screen, ClientFragment.class);
        assertEquals("马超", text(client, R.id.name));
        // Binding makes the server's card 706 belong to user 206.
        tap(client, R.id.bing_btn);
        assertEquals("绑卡成功", toast("绑卡成功"));
        assertEquals("206", app.server.data().find("memberCards", "refidId", "706").get("userId").getAsString());
        // Next carries the bound customer into the guest page of a new order.
        tap(client, R.id.next_btn);
        assertEquals("马超", text(shown(screen, GuestFragment.class), R.id.name));
    }
}
