/*
 * Drives whole screens through the Launcher rule rather than calling the API. One test follows a
 * forgotten password from the login page. An unknown phone is refused and a known one gets a code,
 * shown with a masked number. A wrong code is refused and the right one changes the password,
 * which then logs in to MainActivity. The other test opens messages from the Me tab's toolbar,
 * follows a message that has an order to that order's page, opens the details of a plain message,
 * and uses the toolbar's right text to mark messages read.
 */
package com.zaldelor.steward.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zaldelor.steward.Launcher;
import com.zaldelor.steward.R;
import com.zaldelor.steward.ui.OrderdetailFragment_A;
import com.zaldelor.steward.ui.home.MainActivity;
import com.zaldelor.steward.ui.home.MessageDetailsActivity;
import com.zaldelor.steward.ui.home.MyMessageActivity;
import com.zaldelor.steward.ui.me.MeFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import me.yokeyword.fragmentation.SupportFragment;

/** Forgotten password from the login page's link, messages from a home page's title bar. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    @Rule
    public Launcher app = new Launcher();

    /**
     * Text of the TextView with that id under root; the cast fails if the id names another kind of
     * view.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * The view of the top page in the verify activity's account_fragment container, which goes
     * from phone entry to the new-password page.
     */
    private View page(VerifyLoginFrament_A activity) {
        return Launcher.<SupportFragment>top(activity, R.id.account_fragment).getView();
    }

    @Test
    public void codeSetsNewPasswordThenLoginWithIt() {
        LoginActivity login = app.login();
        Launcher.click(login.findViewById(R.id.forget_btn));
        VerifyLoginFrament_A verify = (VerifyLoginFrament_A) app.next(login);

        Launcher.type(verify, R.id.phone, "13900000000");
        Launcher.click(page(verify).findViewById(R.id.signin_btn));
        assertEquals("账号不存在", Launcher.toast("账号不存在"));

        Launcher.type(verify, R.id.phone, "13800000002");
        Launcher.click(page(verify).findViewById(R.id.signin_btn));
        Launcher.waitFor(() -> verify.findFragment(SetNewPassFrament.class) != null);
        View setPass = page(verify);
        assertEquals("验证码已发送至手机 138****0002", text(setPass, R.id.msg));
        // The code is read from the server's verifyCodes record for the account.
        String code = app.server.data().find("verifyCodes", "account", "13800000002").get("code").getAsString();

        Launcher.type(verify, R.id.password, "newpw2");
        // Builds a wrong code from the first five characters plus 1 if the code ends in 0, else 0;
        // a six-character code such as 483920 gives 483921.
        Launcher.type(verify, R.id.code, code.substring(0, 5) + (code.endsWith("0") ? "1" : "0"));
        Launcher.click(setPass.findViewById(R.id.signin_btn));
        assertEquals("验证码错误", Launcher.toast("验证码错误"));
        Launcher.type(verify, R.id.code, code);
        Launcher.click(setPass.findViewById(R.id.signin_btn));
        assertEquals("密码已修改，请重新登录", Launcher.toast("密码已修改，请重新登录"));

        // After the change the flow goes back to LoginActivity, where the new password is typed.
        LoginActivity again = (LoginActivity) app.next(verify);
        Launcher.type(again, R.id.phone, "13800000002");
        Launcher.type(again, R.id.password, "newpw2");
        Launcher.click(again.findViewById(R.id.signin_btn));
        // Waits until an activity has been started before taking it as the next screen.
        Launcher.waitFor(() -> shadowOf(again).peekNextStartedActivity() != null);
        assertTrue(app.next(again) instanceof MainActivity);
    }

    @Test
    public void messagesOpenTheirOrderOrDetailsAndAllRead() {
        MainActivity home = app.home("13800000001");
        // Tab 3 is the Me page, whose toolbar holds the messages button.
        MeFragment me = Launcher.tab(home, 3);
        Launcher.click(me.getView().findViewById(R.id.toolbar_message_fl));
        MyMessageActivity messages = (MyMessageActivity) app.next(home);
        RecyclerView list = messages.findViewById(R.id.msg_recycler);
        Launcher.waitFor(() -> list.getAdapter().getItemCount() == 4);
        assertEquals("送件提醒", text(Launcher.row(list, 1), R.id.msg_title));
        assertEquals("系统通知", text(Launcher.row(list, 3), R.id.msg_title));

        // 带订单的消息：标为已读并打开那张订单
        Launcher.click(Launcher.row(list, 1));
        // Row 1's message carries an order, so tapping it opens that order's page and marks
        // message 602 read.
        OrderdetailFragment_A order = (OrderdetailFragment_A) app.next(messages);
        // The order number fills in after loading, so it is polled.
        Launcher.waitFor(() -> "2612130023".equals(text(order.findViewById(android.R.id.content), R.id.orderNo)));
        assertEquals("2612130023", text(order.findViewById(android.R.id.content), R.id.orderNo));
        Launcher.waitFor(() -> isRead("602"));
        assertTrue(isRead("602"));

        // 不带跳转的消息：打开详情
        Launcher.click(Launcher.row(list, 3));
        MessageDetailsActivity details = (MessageDetailsActivity) app.next(messages);
        assertTrue(text(details.findViewById(android.R.id.content), R.id.contxt).startsWith("系统通知\n\n本周六起暂停夜间取件"));

        // After tapping toolbar_right_text, message 601 is read but 604 is not, as the last two
        // assertions check.
        Launcher.click(messages.findViewById(R.id.toolbar_right_text));
        Launcher.waitFor(() -> isRead("601"));
        assertTrue(isRead("601"));
        assertTrue(!isRead("604"));
    }

    /**
     * True when the stored isRead flag is 1.
     */
    private boolean isRead(String id) {
        return app.server.data().find("messages", "id", id).get("isRead").getAsInt() == 1;
    }
}
