/*
 * Exercises the app's dialog fragments inside a Robolectric FragmentActivity. Most tests show a
 * dialog under its class name as fragment tag, fetch its view by that tag, type into it, click its
 * buttons and record what the listener hands back in the shared got list. Dialogs that save to the
 * server run after loginAs against the server held by the StandIn rule, and their results are
 * awaited with waitFor because the listener fires only after the server answers. Other tests cover
 * trimming, refusal of empty input, dialogs surviving activity recreation, and the date picker and
 * popup list helpers.
 */
package com.zaldelor.steward.dialog;

import static com.zaldelor.steward.Launcher.idle;
import static com.zaldelor.steward.Launcher.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zaldelor.steward.R;
import com.zaldelor.steward.StandIn;
import com.zaldelor.steward.bean.NumUpdateBean;
import com.zaldelor.steward.bean.ShoppingBean;
import com.zaldelor.steward.bean.StorageListBean;
import com.zaldelor.steward.util.GsonUtil;
import com.zaldelor.steward.util.MyDateUtils;
import com.zaldelor.steward.view.CupboardSendView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** 弹窗把输入交给监听、在调用方要求时拒绝空输入；要存服务器的单号弹窗对着服务器替身。 */
@RunWith(RobolectricTestRunner.class)
public class DialogInputTest {
    /**
     * The rule supplies the server the dialogs talk to and the loginAs helper, and its data can be
     * read back to check what a dialog saved.
     */
    @Rule
    public StandIn standIn = new StandIn();
    /**
     * Kept as a field because the recreation test needs controller.recreate and then a fresh
     * activity from it.
     */
    private ActivityController<FragmentActivity> controller;
    private FragmentActivity activity;
    /** 监听收到的 parent 与 message */
    private final List<Object> got = new ArrayList<>();

    @Before
    public void setUp() {
        controller = Robolectric.buildActivity(FragmentActivity.class);
        // The theme is set on the activity before setup, so it is in place when setup runs the
        // activity through creation.
        controller.get().setTheme(R.style.AppTheme);
        activity = controller.setup().get();
    }

    /**
     * idle runs first so pending fragment transactions from show() are committed; without it
     * findFragmentByTag still returns null. Returns null when no dialog with that class-name tag
     * is attached.
     */
    private View dialogView(Class<?> type) {
        idle();
        DialogFragment fragment = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(type.getName());
        return fragment == null ? null : fragment.getView();
    }

    /**
     * A dialog counts as showing while a fragment with its class-name tag is in the manager; after
     * idle a dismissed dialog is gone from it.
     */
    private boolean isShowing(Class<?> type) {
        idle();
        return activity.getSupportFragmentManager().findFragmentByTag(type.getName()) != null;
    }

    private void type(View view, int id, String text) {
        ((EditText) view.findViewById(id)).setText(text);
    }

    private void click(View view, int id) {
        view.findViewById(id).performClick();
    }

    @Test
    public void waybillRefusesEmptyWithGivenErrorThenSavesFactoryNumber() throws Exception {
        standIn.loginAs("13800000001");
        // TYPE_FACTORY_TRANS_NO makes this the factory waybill dialog, and error(...) supplies the
        // text shown when sure is pressed with nothing typed.
        AddWaybillNumberDialogFragment.createBuilder(activity.getSupportFragmentManager())
                .isAddTransNo(AddWaybillNumberDialogFragment.TYPE_FACTORY_TRANS_NO)
                .orderId("1008")
                .error("工厂运单号不能为空")
                .mListener((parent, message) -> got.addAll(Arrays.asList(parent, message)))
                .show();
        View view = dialogView(AddWaybillNumberDialogFragment.class);
        // Sure with an empty field must show the given error and keep the dialog open, with no
        // listener call.
        click(view, R.id.dialog_sure);
        TextView error = view.findViewById(R.id.dialog_error);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals("工厂运单号不能为空", error.getText().toString());
        assertTrue(isShowing(AddWaybillNumberDialogFragment.class));

        // The spaces around GC123 are typed on purpose: the listener and the server record must
        // both get GC123 trimmed.
        type(view, R.id.dialog_input, " GC123 ");
        click(view, R.id.dialog_sure);
        // The number is saved on the server first, so the listener fires later; waitFor blocks
        // until got is filled.
        waitFor(() -> !got.isEmpty());
        assertEquals(Arrays.asList(AddWaybillNumberDialogFragment.FACTORY_TRANS_NO, "GC123"), got);
        assertFalse(isShowing(AddWaybillNumberDialogFragment.class));
        // The order record 1008 on the server now holds the trimmed number in factoryTransNo.
        assertEquals("GC123", standIn.server.data().find("orders", "id", "1008").get("factoryTransNo").getAsString());
    }

    @Test
    public void waybillRefusedByServerStaysOpenWithItsMessage() throws Exception {
        standIn.loginAs("13800000001");
        // Order 999999 is not on the server, so saving is refused there.
        AddWaybillNumberDialogFragment.createBuilder(activity.getSupportFragmentManager())
                .orderId("999999")
                .mListener((parent, message) -> got.add(message))
                .show();
        View view = dialogView(AddWaybillNumberDialogFragment.class);
        type(view, R.id.dialog_input, "YD1");
        click(view, R.id.dialog_sure);
        TextView error = view.findViewById(R.id.dialog_error);
        // A refusal never calls the listener, so the test waits for the error view to turn visible
        // instead.
        waitFor(() -> error.getVisibility() == View.VISIBLE);
        assertEquals("订单不存在", error.getText().toString());
        assertTrue(isShowing(AddWaybillNumberDialogFragment.class));
        assertTrue(got.isEmpty());
    }

    @Test
    public void tagNumberIsBoundOnServerAndHandedOver() throws Exception {
        standIn.loginAs("13800000003");
        // isAddTransNo(false) with a clothingId binds a tag code to that clothing item; the
        // listener's parent is BIND_CODE and the product 2001 on the server gets bindCode T0001.
        TransNoDialogFragment.createBuilder(activity.getSupportFragmentManager())
                .clothingId("2001")
                .isAddTransNo(false)
                .mListener((parent, message) -> got.addAll(Arrays.asList(parent, message)))
                .show();
        View view = dialogView(TransNoDialogFragment.class);
        type(view, R.id.dialog_input, "T0001");
        click(view, R.id.dialog_sure);
        waitFor(() -> !got.isEmpty());
        assertEquals(Arrays.asList(TransNoDialogFragment.BIND_CODE, "T0001"), got);
        assertEquals("T0001", standIn.server.data().find("products", "id", "2001").get("bindCode").getAsString());
    }

    @Test
    public void cupboardWaybillGoesToTheSendScreen() {
        // CupboardSendView is an interface, so a dynamic Proxy records each call as method name
        // plus first argument; args is null for methods without parameters, which the ternary
        // covers.
        CupboardSendView sendView = (CupboardSendView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{CupboardSendView.class}, (proxy, method, args) -> {
                    got.add(method.getName() + ":" + (args == null ? "" : args[0]));
                    return null;
                });
        ShowWaybillNumberDialogFragment fragment = ShowWaybillNumberDialogFragment.newInstance();
        fragment.setSendView(sendView);
        // This dialog has no builder, so it is shown directly under its class-name tag, which
        // dialogView relies on.
        fragment.show(activity.getSupportFragmentManager(), ShowWaybillNumberDialogFragment.class.getName());
        View view = dialogView(ShowWaybillNumberDialogFragment.class);
        type(view, R.id.dialog_input, "YD777");
        click(view, R.id.dialog_sure);
        // The check follows the click with no waiting, so the typed number reaches addTransNoBack
        // on the send view during the click itself.
        assertEquals(Arrays.asList("addTransNoBack:YD777"), got);
        assertFalse(isShowing(ShowWaybillNumberDialogFragment.class));
    }

    @Test
    public void changedTotalComesBackWithRemark() {
        // setModificationVisibility(true) shows the remark field and makes the listener get a
        // NumUpdateBean; the next test leaves it off and gets plain text.
        SelectNumDialogFragment.createBuilder(activity.getSupportFragmentManager())
                .setmDialogTitle("修改订单总额").setUnitTitle("元").setUnitPice("订单金额:¥20")
                .setModificationVisibility(true)
                .setListener((parent, message) -> got.add(message))
                .show();
        View view = dialogView(SelectNumDialogFragment.class);
        assertEquals(View.VISIBLE, view.findViewById(R.id.dialog_remark).getVisibility());
        click(view, R.id.dialog_sure);
        // Sure with no amount shows the prompt and calls no listener.
        assertEquals("请输入金额", ((TextView) view.findViewById(R.id.dialog_error)).getText().toString());
        assertTrue(got.isEmpty());

        // 18.456 comes back as 18.45: the amount is cut to two decimals, not rounded, and travels
        // with the remark in one NumUpdateBean.
        type(view, R.id.dialog_input, "18.456");
        type(view, R.id.dialog_remark, "老客户优惠");
        click(view, R.id.dialog_sure);
        NumUpdateBean bean = (NumUpdateBean) got.get(0);
        assertEquals("18.45", bean.getNum());
        assertEquals("老客户优惠", bean.getRemake());
    }

    @Test
    public void countComesBackAsText() {
        SelectNumDialogFragment.createBuilder(activity.getSupportFragmentManager())
                .setmDialogTitle("服务:衬衫").setUnitTitle("件")
                .setListener((parent, message) -> got.add(message))
                .show();
        View view = dialogView(SelectNumDialogFragment.class);
        // Without setModificationVisibility the remark field is GONE and the typed count comes
        // back as the string 3.
        assertEquals(View.GONE, view.findViewById(R.id.dialog_remark).getVisibility());
        type(view, R.id.dialog_input, "3");
        click(view, R.id.dialog_sure);
        assertEquals(Arrays.asList("3"), got);
    }

    @Test
    public void serviceMustBeChosenThenItemIsUpdated() {
        // The dialog writes its choice back into this same ShoppingBean, which is why item itself
        // is checked after submit.
        ShoppingBean item = GsonUtil.getInstance().fromJson("{\"id\":\"101\",\"name\":\"衬衫\",\"price\":1500,"
                + "\"serviceList\":[{\"id\":\"1\",\"name\":\"水洗\"},{\"id\":\"2\",\"name\":\"干洗\"}]}", ShoppingBean.class);
        // The 4 passed here is what the listener gets on submit, as the final got check shows.
        ServeCarDialogFragment fragment = ServeCarDialogFragment.newInstance(item, 4);
        fragment.setOnSubmitClickListener((parent, message) -> got.add(message));
        fragment.show(activity.getSupportFragmentManager(), ServeCarDialogFragment.class.getName());
        View view = dialogView(ServeCarDialogFragment.class);
        // Sure before any service is picked shows a prompt and calls no listener.
        click(view, R.id.dialog_sure);
        assertEquals("请选择服务", ((TextView) view.findViewById(R.id.dialog_error)).getText().toString());
        assertTrue(got.isEmpty());

        RadioGroup group = view.findViewById(R.id.serve_group);
        // Child 1 of the group is the second service, id 2; one serve_add click then leaves the
        // count at 2.
        group.getChildAt(1).performClick();
        click(view, R.id.serve_add);
        click(view, R.id.dialog_sure);
        assertEquals(Arrays.asList(4), got);
        assertEquals("2", item.getSelectServiceId());
        assertEquals("干洗", item.getSelectServiceName());
        assertEquals(2, item.getCount());
    }

    @Test
    public void orderAndServiceDialogsShowTheirItemAgainWhenTheScreenIsRecreated() {
        // Both dialogs get their order or item through newInstance; after recreate the fragment
        // manager rebuilds them and they must show the order number and item name again from that
        // data.
        StorageListBean.OrderInfoBean order = GsonUtil.getInstance().fromJson("{\"id\":\"7\",\"orderNo\":\"2612090020\","
                + "\"storeName\":\"东湖店\",\"paymentPrice\":\"15.00\"}", StorageListBean.OrderInfoBean.class);
        OrderInfoDialogFragment.newInstance(order, true, false).show(activity.getSupportFragmentManager(), OrderInfoDialogFragment.class.getName());
        ShoppingBean item = GsonUtil.getInstance().fromJson("{\"id\":\"101\",\"name\":\"衬衫\",\"price\":1500,"
                + "\"serviceList\":[{\"id\":\"1\",\"name\":\"水洗\"}]}", ShoppingBean.class);
        ServeCarDialogFragment.newInstance(item, 4).show(activity.getSupportFragmentManager(), ServeCarDialogFragment.class.getName());
        // idle commits both show transactions before recreate, so both fragments exist to be
        // restored.
        idle();

        controller.recreate();
        // controller.get now returns the new activity; the old reference points at the destroyed
        // one.
        activity = controller.get();
        assertEquals("2612090020", ((TextView) dialogView(OrderInfoDialogFragment.class).findViewById(R.id.order_info_no)).getText().toString());
        assertEquals("衬衫", ((TextView) dialogView(ServeCarDialogFragment.class).findViewById(R.id.dialog_title)).getText().toString());
    }

    @Test
    public void amountDetailOffersPriceChangeOnlyWhenAllowed() {
        // With an empty fourth argument and true last, the modify row is hidden and change-price
        // is offered; the second dialog passes 25.00 and false and shows the opposite.
        AmountDetailDialogFragment fragment = AmountDetailDialogFragment.newInstance("30.00", "5.00", "3.00", "", true);
        fragment.setListener(() -> got.add("changePrice"));
        fragment.setOnSubmitClickListener((parent, message) -> got.add("closed"));
        fragment.show(activity.getSupportFragmentManager(), AmountDetailDialogFragment.class.getName());
        View view = dialogView(AmountDetailDialogFragment.class);
        assertEquals(View.GONE, view.findViewById(R.id.amount_modify_layout).getVisibility());
        click(view, R.id.amount_change_price);
        // idle lets the dismissal run, so both the change-price listener and the submit listener
        // are recorded, in that order.
        idle();
        assertEquals(Arrays.asList("changePrice", "closed"), got);

        AmountDetailDialogFragment.newInstance("30.00", "5.00", "3.00", "25.00", false)
                .show(activity.getSupportFragmentManager(), AmountDetailDialogFragment.class.getName());
        view = dialogView(AmountDetailDialogFragment.class);
        assertEquals(View.GONE, view.findViewById(R.id.amount_change_price).getVisibility());
        assertEquals("¥25.00", ((TextView) view.findViewById(R.id.amount_modify_price)).getText().toString());
    }

    @Test
    public void acceptedOrderOpensItsDetailFailedOneOnlyShowsWhy() {
        // On a successful accept, sure hands the order id to the listener, here 1001.
        OrderReceivDialogFragment.createBuilder(activity.getSupportFragmentManager())
                .isReceivingSucceed(true).orderId("1001")
                .mDialogSubmitListener((parent, message) -> got.add(message))
                .show();
        click(dialogView(OrderReceivDialogFragment.class), R.id.dialog_sure);
        assertEquals(Arrays.asList("1001"), got);

        // A failed accept shows errorMsg as its message and hides sure, so there is nothing to
        // confirm and no listener is set.
        OrderReceivDialogFragment.createBuilder(activity.getSupportFragmentManager())
                .isReceivingSucceed(false).orderId("1002").errorMsg("订单已被他人接走")
                .show();
        View view = dialogView(OrderReceivDialogFragment.class);
        assertEquals("订单已被他人接走", ((TextView) view.findViewById(R.id.dialog_message)).getText().toString());
        assertEquals(View.GONE, view.findViewById(R.id.dialog_sure).getVisibility());
    }

    @Test
    public void nfcHintReportsTheButtonPressed() {
        BingHintDialogFragment fragment = BingHintDialogFragment.newInstance("请先打开 NFC 再读卡", "");
        // The listener's parent argument is the clicked view's id, so the test records parent
        // rather than message.
        fragment.setOnSubmitClickListener((parent, message) -> got.add(parent));
        fragment.show(activity.getSupportFragmentManager(), BingHintDialogFragment.class.getName());
        click(dialogView(BingHintDialogFragment.class), R.id.edit_name_submit);
        assertEquals(Arrays.asList(R.id.edit_name_submit), got);
    }

    @Test
    public void datePickerOpensOnTheShownDate() {
        // The shown date string is parsed with the given pattern so the picker opens on it;
        // confirming unchanged returns 1990-05-12.
        PickerViewDialog.getInstance().showDatePicker("1990年 05月 12日", "yyyy年 MM月 dd日", activity,
                (date, v) -> got.add(MyDateUtils.getTime(date, "yyyy-MM-dd")));
        // The picker is an AlertDialog, and Robolectric's shadow hands out the latest one so its
        // positive button can be pressed.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Arrays.asList("1990-05-12"), got);
    }

    @Test
    public void popListMarksCurrentAndReportsTappedRow() {
        // The anchor is attached to the activity's content view so the popup has a view in the
        // window to show against.
        View anchor = new View(activity);
        ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).addView(anchor);
        // Index 1 is the current row: only row 1 is selected, and tapping row 2 reports 2 to got.
        PopWindowHelp.showPopTextList(1, anchor, activity, Arrays.asList("袋号", "订单", "衣物"), got::add);
        LinearLayout list = (LinearLayout) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertTrue(list.getChildAt(1).isSelected());
        assertFalse(list.getChildAt(0).isSelected());
        list.getChildAt(2).performClick();
        assertEquals(Arrays.asList(2), got);
    }
}
