/*
 * Drives the racking search page under Robolectric, logged in as one shop account, by typing an
 * item code, confirming, and then reading the toasts, the result rows and the product records the
 * test server holds. openScreen sets the screen and list fields that every helper and test reads.
 * search waits with idle() after its click. Later server answers are awaited with waitFor, which
 * polls on a toast text or a row. rack only types and clicks, so its callers do the waiting.
 */
package com.zaldelor.steward.ui.function.racking;

import static com.zaldelor.steward.Launcher.idle;
import static com.zaldelor.steward.ui.function.FunctionHost.open;
import static com.zaldelor.steward.Launcher.row;
import static com.zaldelor.steward.Launcher.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zaldelor.steward.R;
import com.zaldelor.steward.StandIn;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Racking: find an item by its code and record the shelf it is put on. */
@RunWith(RobolectricTestRunner.class)
public class RackingTest {
    /**
     * Supplies the login and the server whose product records the assertions read through
     * product().
     */
    @Rule
    public StandIn standIn = new StandIn();

    private RackingSearchFragment screen;
    private RecyclerView list;

    /**
     * Logs in before the fragment is opened, so the page starts under this account.
     */
    @Before
    public void openScreen() {
        standIn.loginAs("13800000003");
        screen = open(RackingSearchFragment.newInstance());
        // Only the list is kept; rows are fetched again through row() at each check instead of
        // being held across server answers.
        list = screen.getView().findViewById(R.id.recycler_view);
    }

    /**
     * Types the code into the search box and confirms it, then lets the main looper run so a
     * prompt raised at once is already shown.
     */
    private void search(String code) {
        ((EditText) screen.getView().findViewById(R.id.et_code_input)).setText(code);
        screen.getView().findViewById(R.id.confirm_btn).performClick();
        idle();
    }

    /** Types a shelf number into a row's input and confirms it. */
    private static void rack(View row, String shelf) {
        ((EditText) row.findViewById(R.id.racking_input_text)).setText(shelf);
        row.findViewById(R.id.racking_input_bt).performClick();
    }

    /**
     * Looks up the products record on the test server whose id field matches, for checking what a
     * racking request stored.
     */
    private JsonObject product(String id) {
        return standIn.server.data().find("products", "id", id);
    }

    @Test
    public void anItemAtTheShopGetsItsShelf() {
        // An empty code is answered with the enter-a-barcode prompt, and no row is needed for it.
        search("");
        assertEquals("请输入衣物条码", ShadowToast.getTextOfLatestToast());

        // For this code, row 0 shows a different code ending in 2020, so the searched item is
        // expected at row 1.
        search("8800012021");
        waitFor(() -> row(list, 1) != null);
        assertEquals("8800012020", ((TextView) row(list, 0).findViewById(R.id.tv_clothing_code)).getText().toString());
        View found = row(list, 1);
        assertEquals("103", ((TextView) found.findViewById(R.id.tv_racking_no)).getText().toString());
        // Tapping the shown shelf number brings up the row's input, which the next click confirms.
        found.findViewById(R.id.tv_racking_no).performClick();
        found.findViewById(R.id.racking_input_bt).performClick(); // 预填的架号原样确定
        waitFor(() -> "上架成功".equals(ShadowToast.getTextOfLatestToast()));
        // Clearing the toast means the next wait cannot pass on the first success toast still
        // being the latest one.
        ShadowToast.reset();
        rack(row(list, 1), "15");
        waitFor(() -> "上架成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("上架成功", ShadowToast.getTextOfLatestToast());
        // The server record for product 2021 now holds 15 as its storeShelfNo.
        assertEquals("15", product("2021").get("storeShelfNo").getAsString());
        // The row is read again until its shelf text is refreshed from the answer.
        waitFor(() -> "15".equals(((TextView) row(list, 1).findViewById(R.id.tv_racking_no)).getText().toString()));
        assertEquals("15", ((TextView) row(list, 1).findViewById(R.id.tv_racking_no)).getText().toString());
    }

    @Test
    public void onlyThisShopsArrivedClothingCanBeRacked() {
        // Racking this code's item is refused with the not-arrived toast, and its product record
        // gets no storeShelfNo at all.
        search("8800012011");
        waitFor(() -> row(list, 0) != null);
        View item = row(list, 0);
        // 没有架号的这件直接打开架号输入
        assertEquals(View.VISIBLE, item.findViewById(R.id.tv_racking_no_set_ll).getVisibility());
        rack(item, "3");
        waitFor(() -> "该衣物还未到店，不能上架".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(product("2011").has("storeShelfNo"));

        // A code from another shop is rejected at search time with a toast, before any row is
        // racked.
        search("8800012024");
        waitFor(() -> "该衣物不属于本店".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("该衣物不属于本店", ShadowToast.getTextOfLatestToast());
    }
}
