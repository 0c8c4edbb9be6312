/*
 * Tests the clothing-management fragments on their own, each opened as the root page of a
 * FunctionHost, with the shop logged in through the StandIn rule before every test. One test loads
 * the list, checks that an empty scan result is refused, searches one barcode and opens that
 * item's detail to check its fields. The other opens the detail for another shop's item and
 * expects a refusal toast.
 */
package com.zaldelor.steward.ui.function.clothingManage;

import static com.zaldelor.steward.ui.function.FunctionHost.open;
import static com.zaldelor.steward.Launcher.row;
import static com.zaldelor.steward.Launcher.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.zaldelor.steward.R;
import com.zaldelor.steward.StandIn;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Clothing management: the shop's clothing list, a search, and one item's detail. */
@RunWith(RobolectricTestRunner.class)
public class ClothingManageTest {
    @Rule
    public StandIn standIn = new StandIn();

    @Before
    public void login() {
        // Runs before each test, so every request is made as the shop.
        standIn.loginAs("13800000003");
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void searchAnItemAndOpenItsDetail() {
        ClothingManageListFragment list = open(ClothingManageListFragment.newInstance());
        RecyclerView rows = list.getView().findViewById(R.id.lrecycler_view);
        // A second item row shows that the unfiltered list has loaded.
        waitFor(() -> row(rows, 2) != null);
        assertNotNull(row(rows, 2));

        // This acts as the scanner returning an empty code under request code 111. The refusal
        // toast is read at once, without waiting.
        list.onActivityResult(111, Activity.RESULT_OK, new Intent().putExtra("param1", ""));
        assertEquals("请输入正确的衣物条码/手机号", ShadowToast.getTextOfLatestToast());

        EditText search = list.getView().findViewById(R.id.include_search_input);
        search.setText("8800012001");
        search.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // The search is done when row 2 disappears, leaving the single matching item in row 1.
        waitFor(() -> row(rows, 2) == null);
        assertEquals("条码：8800012001", text(row(rows, 1), R.id.scanCode));
        assertEquals("订单号：2612150010", text(row(rows, 1), R.id.orderNo));

        row(rows, 1).performClick();
        // Tapping the row pushes the detail fragment. Its scroll view is waited for until visible
        // before the fields are read.
        waitFor(() -> list.findFragment(ClothingManagedetailFragment.class) != null);
        View detail = list.findFragment(ClothingManagedetailFragment.class).getView();
        waitFor(() -> detail.findViewById(R.id.scroll_view).getVisibility() == View.VISIBLE);
        assertEquals("羊毛大衣", text(detail, R.id.productName));
        assertEquals("颜色：黑色", text(detail, R.id.color));
        assertEquals("附件：毛领", text(detail, R.id.annexDesc));
        assertEquals("郑佳", text(detail, R.id.tv_user_name));
        assertEquals("￥75.00", text(detail, R.id.subtotal));
        // The detail's own list holds two entries for this item.
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.lrecycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void anotherShopsItemIsNotShown() {
        open(ClothingManagedetailFragment.newInstance("8800012040"));
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("该衣物不属于本店", ShadowToast.getTextOfLatestToast());
    }
}
