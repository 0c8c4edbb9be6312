/*
 * Checks LoginPesenter against a LoginView that records each callback as a string in calls. A
 * right password and then a wrong one for the same account must give, in order: loading, success
 * with the worker and store name, done, loading, the server's error message, done.
 */
package com.zaldelor.steward.ui.login;

import static com.zaldelor.steward.Launcher.waitFor;
import static org.junit.Assert.assertEquals;

import com.zaldelor.steward.StandIn;
import com.zaldelor.steward.bean.LoginBean;
import com.zaldelor.steward.pesenter.login.LoginPesenter;
import com.zaldelor.steward.view.login.LoginView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The presenter sends the typed password as MD5 and hands on the worker or the server's message. */
@RunWith(RobolectricTestRunner.class)
public class LoginPesenterTest {
    @Rule
    public StandIn standIn = new StandIn();
    /**
     * Filled by the view's callbacks; the test checks its whole content in order.
     */
    private final List<String> calls = new ArrayList<>();

    private final LoginView view = new LoginView() {
        @Override
        public void loadloginSucceed(LoginBean loginBean) {
            calls.add("ok " + loginBean.getWorkerInfo().getName() + " " + loginBean.getStoreName());
        }

        @Override
        public void showLoading() {
            calls.add("loading");
        }

        @Override
        public void hideLoading() {
            calls.add("done");
        }

        @Override
        public void showError(String msg) {
            calls.add("error " + msg);
        }
    };

    @Test
    public void rightPasswordLogsInAndWrongShowsMessage() {
        LoginPesenter presenter = new LoginPesenter(view, "test");
        presenter.login("13800000003", "pw0003");
        // Waits until the first login is done before starting the second, so their callbacks don't
        // interleave.
        waitFor(() -> calls.contains("done"));
        presenter.login("13800000003", "pw0001");
        // Six entries, three for each login.
        waitFor(() -> calls.size() == 6);
        assertEquals("[loading, ok 王芳 朝阳门店, done, loading, error 账号或密码错误, done]", calls.toString());
    }
}
