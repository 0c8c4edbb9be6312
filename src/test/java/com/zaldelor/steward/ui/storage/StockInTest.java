/*
 * Covers stock-in: the add-clothing form, the stock-in list presenter, the photo grid, the option
 * pages and the picker keypad. Some tests open fragments in OrdersHost and feed them picks through
 * AppEvent, as the picker pages would. Others drive presenters directly with a recording or inline
 * view and poll its fields with waitFor. Results are checked against the server's products and
 * orders records.
 */
package com.zaldelor.steward.ui.storage;

import static com.zaldelor.steward.StandIn.api;
import static com.zaldelor.steward.ui.storage.OrdersHost.form;
import static com.zaldelor.steward.ui.storage.OrdersHost.open;
import static com.zaldelor.steward.Launcher.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zaldelor.steward.Launcher;
import com.zaldelor.steward.R;
import com.zaldelor.steward.StandIn;
import com.zaldelor.steward.bean.AddClothingItem;
import com.zaldelor.steward.bean.OrderInfoBean;
import com.zaldelor.steward.bean.ReceiptBean;
import com.zaldelor.steward.bean.StorageListBean;
import com.zaldelor.steward.consts.SaveParamets;
import com.zaldelor.steward.eventbus.AppEvent;
import com.zaldelor.steward.pesenter.storage.AddClothingPesenter;
import com.zaldelor.steward.pesenter.storage.StorageListPesenter;
import com.zaldelor.steward.view.AddClothingView;
import com.zaldelor.steward.view.StorageListView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** Stock-in: adding an item with its annex, the picker pages, photos and the stock-in list's rules. */
@RunWith(RobolectricTestRunner.class)
public class StockInTest {
    @Rule
    public StandIn standIn = new StandIn();

    @Before
    public void login() {
        // Every test runs logged in, and SaveParamets.getToken() in the wash-status test depends
        // on this login.
        standIn.loginAs("13800000003");
    }

    private List<JsonObject> products(String orderNo) {
        // Keeps the store's order, so index 0 is the first item saved for that order number.
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : standIn.server.data().list("products")) {
            if (e.getAsJsonObject().get("orderNo").getAsString().equals(orderNo)) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    /** A pick as an add-clothing page posts it. */
    private static void pick(String json) {
        // The JSON is turned into an AddClothingItem and posted as an update event. Its enterPos
        // decides which form row receives it: 0 project, 1 clothing, 2 service, 3 annex in the
        // calls below.
        AppEvent.postHasData(AppEvent.Message.update, new Gson().fromJson(json, AddClothingItem.class));
    }

    @Test
    public void addClothingSavesThePickedItemWithItsAnnex() {
        AddClothingFragment add = open(AddClothingFragment.newInstance("1008", null, 0));
        LinearLayout rows = add.getView().findViewById(R.id.rows_layout);
        // The form has nine rows, and rows 2 and 3 are read below for the service and annex text.
        assertEquals(9, rows.getChildCount());
        add.getView().findViewById(R.id.save_btn).performClick();
        // Saving with nothing picked is refused at once with 请选择衣物, without waiting for a server
        // call.
        assertEquals("请选择衣物", ShadowToast.getTextOfLatestToast());

        pick("{id:'501',name:'洗衣',businessId:'1',enterPos:0,singe:true}");
        pick("{id:'101',name:'衬衫',businessId:'1',isCustomNum:0,unitText:'件',enterPos:1,singe:true}");
        pick("{id:'2',name:'干洗',count:'1',enterPos:2,singe:true}");
        // An annex pick is not single (singe false) and carries its choices as a JSON array string
        // in selectDesc, and the row shows their names.
        pick("{enterPos:3,singe:false,selectDesc:'[{\"id\":\"1\",\"name\":\"腰带\"}]'}");
        assertEquals("干洗 x1件", ((TextView) rows.getChildAt(2).findViewById(R.id.value)).getText().toString());
        assertEquals("腰带", ((TextView) rows.getChildAt(3).findViewById(R.id.value)).getText().toString());

        // Runs queued main-looper work so that everything the picks triggered has settled before
        // saving.
        Launcher.idle();
        add.getView().findViewById(R.id.save_btn).performClick();
        waitFor(() -> add.getActivity().isFinishing()); // 保存的回答到了页面
        // The shirt and its belt annex are saved as two product records on order 2612170008, in
        // that order.
        assertEquals(2, products("2612170008").size());
        JsonObject shirt = products("2612170008").get(0);
        assertEquals("衬衫", shirt.get("productName").getAsString());
        assertEquals(2000, shirt.get("subtotal").getAsInt());
        assertEquals("腰带", products("2612170008").get(1).get("productName").getAsString());
        // The order's payment price is 3000 cents after saving, while the shirt's own subtotal is
        // 2000.
        assertEquals(3000, standIn.server.data().find("orders", "id", "1008").get("paymentPrice").getAsInt());
    }

    @Test
    public void anOrderInTheWashCannotBeStockedIn() {
        assertEquals("该订单洗涤中，不能入库",
                api().queryCode(form(SaveParamets.getToken(), "keywords", "2612120015")).blockingFirst().getMsg());
    }

    @Test
    public void stockInKeepsOneGarmentAndTakesAChangedPrice() {
        Recorder view = new Recorder();
        // The presenter reports through the Recorder, so each step waits on the field that its
        // callback sets.
        StorageListPesenter presenter = new StorageListPesenter(view, "test");
        presenter.delete(new Gson().fromJson("{id:'2003'}", StorageListBean.ProListBean.class));
        // The first delete must finish before the second, because the refusal depends on how many
        // garments remain.
        waitFor(() -> view.deleted);
        presenter.delete(new Gson().fromJson("{id:'2001'}", StorageListBean.ProListBean.class));
        waitFor(() -> view.error != null);
        assertEquals("请至少保留一件衣物", view.error);

        // The price is sent as "88" and comes back formatted as "88.00", and the order stores it
        // as 8800 cents.
        presenter.storageModifyPrice("1010", "88", "老顾客");
        waitFor(() -> view.modifiedPrice != null);
        assertEquals("88.00", view.modifiedPrice);
        assertEquals(8800, standIn.server.data().find("orders", "id", "1010").get("paymentPrice").getAsInt());
    }

    @Test
    public void itemPhotosCanBeDeletedAndTheirCountGoesBack() {
        // picCnt starts at 2 and should track the photo grid as photos are removed.
        StorageListBean.ProListBean coat = new Gson().fromJson("{id:'2001',productName:'羊毛大衣',picCnt:2}",
                StorageListBean.ProListBean.class);
        PhotoFragment photos = open(PhotoFragment.newInstance(coat));
        RecyclerView grid = photos.getView().findViewById(R.id.lrecycler_view);
        // The photo grid's first adapter item is a refresh header, so the first photo is at
        // position 1.
        waitFor(() -> grid.getAdapter().getItemCount() == 3); // 刷新头 + 2 张

        // Removing one photo shrinks the grid to header plus one and lowers the bean's picCnt from
        // 2 to 1.
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.remove_image).performClick();
        waitFor(() -> grid.getAdapter().getItemCount() == 2);
        assertEquals(1, coat.getPicCnt());

        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Tapping a photo starts the next activity, and getNextStartedActivity returns the intent
        // for it.
        Intent viewer = shadowOf(photos.getActivity()).getNextStartedActivity();
        assertEquals(PhotoListActivity.class.getName(), viewer.getComponent().getClassName());
    }

    @Test
    public void clothingOptionsFollowThePickAbove() {
        List<List<AddClothingItem>> pages = new ArrayList<>();
        // The inline view adds each result list to pages, so pages.size() counts the answers
        // received so far.
        AddClothingPesenter presenter = new AddClothingPesenter(new AddClothingView() {
            @Override
            public void getProjectSuccess(List<AddClothingItem> model) {
                pages.add(model);
            }

            @Override
            public void getSearchDataSuccess(List<AddClothingItem> transdata) {
                pages.add(transdata);
            }

            @Override
            public void requestDataFinish() {
            }

            @Override
            public void loadFail(String message) {
            }
        }, "test");
        HashMap<String, String> shoes = new HashMap<>();
        shoes.put("mercBusinessId", "502");
        // At level 1, a mercBusinessId of 502 lists that business's clothing.
        presenter.projectData(shoes, 1, "1", "50", false);
        waitFor(() -> pages.size() == 1);
        assertEquals("运动鞋/皮鞋", names(pages.get(0)));

        HashMap<String, String> search = new HashMap<>();
        search.put("mercBusinessId", "501");
        search.put("keywords", "裤");
        // The last argument turns on keyword search, so only items under 501 that match 裤 come
        // back.
        presenter.projectData(search, 1, "1", "1", true);
        waitFor(() -> pages.size() == 2);
        assertEquals("西裤", names(pages.get(1)));

        HashMap<String, String> services = new HashMap<>();
        services.put("productId", "106");
        // Level 2 with a productId lists the services for that item, and the second service is
        // priced at 75.00.
        presenter.projectData(services, 2, "1", "50", false);
        waitFor(() -> pages.size() == 3);
        assertEquals("干洗/精洗", names(pages.get(2)));
        assertEquals("75.00", pages.get(2).get(1).getPrice());
    }

    private static String names(List<AddClothingItem> items) {
        // Joins the names with "/" and gives "" for an empty list.
        StringBuilder s = new StringBuilder();
        for (AddClothingItem item : items) {
            s.append(s.length() == 0 ? "" : "/").append(item.getName());
        }
        return s.toString();
    }

    /** Records what the presenter hands the stock-in list. */
    private static class Recorder implements StorageListView {
        /**
         * Each field holds the last value its callback passed, and is null or false until that
         * callback runs.
         */
        StorageListBean list;
        ReceiptBean receipt;
        String error;
        String modifiedPrice;
        boolean deleted;

        @Override
        public void queryOrderSuccceed(StorageListBean model) {
            list = model;
        }

        @Override
        public void queryOrderFinish() {
        }

        @Override
        public void stockInfinishSucceed() {
        }

        @Override
        public void loadReceipt(ReceiptBean mReceiptBean) {
            receipt = mReceiptBean;
        }

        @Override
        public void codeSucceed() {
        }

        @Override
        public void deleteSucceed(StorageListBean.ProListBean mProListBean) {
            deleted = true;
        }

        @Override
        public void payOrderInfoData(OrderInfoBean mPayOrderInfoBean) {
        }

        @Override
        public void storageModifyPrice(String mModifyPrice) {
            modifiedPrice = mModifyPrice;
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

    @Test
    public void clothingPickerKeypadTypesAndClears() {
        AddClothingChildFragment picker = open(AddClothingChildFragment.createBuilder().isSinge(true)
                .isEnabledKeyboard(true).isEnabledSearch(true).enterPos(1).build());
        EditText search = picker.getView().findViewById(R.id.seach_edit);
        // key_a types A into the search box, and the idle lets that input show before the check.
        picker.getView().findViewById(R.id.key_a).performClick();
        Launcher.idle();
        assertEquals("A", search.getText().toString());
        // Button27 empties the search box, and the box reads "" right after the click.
        picker.getView().findViewById(R.id.Button27).performClick();
        assertEquals("", search.getText().toString());
    }
}
