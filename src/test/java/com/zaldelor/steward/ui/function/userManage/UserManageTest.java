/*
 * Tests UserManagePresenter directly against the test server, with a Recorder standing in as its
 * view, after logging in as a shop account. members() clears the finished flag, asks for page 1 of
 * 20 filtered by group and keyword, and waits for loadfinish. It then turns the resulting table
 * into "name cardNo" strings. The group test builds a group as one account, switches the login to
 * another, and checks that the group list delivered next is empty.
 */
package com.zaldelor.steward.ui.function.userManage;

import static com.zaldelor.steward.Launcher.waitFor;
import static org.junit.Assert.assertEquals;

import com.zaldelor.steward.StandIn;
import com.zaldelor.steward.bean.UserInfoBean;
import com.zaldelor.steward.bean.VipGroupBean;
import com.zaldelor.steward.bean.VipTableBean;
import com.zaldelor.steward.pesenter.userManage.UserManagePresenter;
import com.zaldelor.steward.view.UserManageListView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** User management rules: a member found by card number; a shop's own group stays its own. */
@RunWith(RobolectricTestRunner.class)
public class UserManageTest {
    @Rule
    public StandIn standIn = new StandIn();

    /**
     * Presenter callbacks write its fields and waitFor polls them, so the tests read results only
     * after the matching flag or field is set.
     */
    private final Recorder view = new Recorder();
    private UserManagePresenter presenter;

    @Before
    public void login() {
        standIn.loginAs("13800000003");
        presenter = new UserManagePresenter(view, "test");
    }

    private List<String> members(String groupId, String keyword) {
        // Reset first, or the wait would pass at once on the flag left by an earlier query.
        view.finished = false;
        presenter.getViPTabData(1, 20, groupId, "", keyword);
        waitFor(() -> view.finished);
        List<String> names = new ArrayList<>();
        // Each member becomes its name and card number joined by a space, so a test can compare
        // the whole list as one string.
        for (UserInfoBean.UserBean user : view.table.getList()) {
            names.add(user.getName() + " " + user.getCard().getNo());
        }
        return names;
    }

    @Test
    public void aCardNumberFindsItsHolder() {
        // Searching by a card number with no group returns exactly one member.
        assertEquals("[陈晓梅 8001000001]", members("", "8001000001").toString());
    }

    @Test
    public void anotherShopDoesNotSeeAShopsGroup() {
        // The group is built while the first account is logged in; waiting on built makes sure the
        // server stored it before the login switch.
        presenter.buildGrouping("周末客户");
        waitFor(() -> view.built);
        standIn.loginAs("13800000004");
        // Asked again after logging in as the second account, the presenter must deliver an empty
        // own-group list.
        presenter.vipUserGroupData();
        waitFor(() -> view.own != null);
        assertEquals(0, view.own.size());
    }

    /** Records what the presenter hands the user-management screens. */
    private static class Recorder implements UserManageListView {
        /**
         * Last table handed over by vipListSuccess; members() reads its list after loadfinish.
         */
        VipTableBean table;
        /**
         * Stays null until loadvipGroupSucceed runs, which the group test waits on.
         */
        List<VipGroupBean> own;
        boolean finished;
        boolean built;

        @Override
        public void loadfinish() {
            finished = true;
        }

        @Override
        public void vipListSuccess(VipTableBean model) {
            table = model;
        }

        @Override
        public void loadvipGroupSucceed(List<VipGroupBean> mvipGroupBeans) {
            own = mvipGroupBeans;
        }

        @Override
        public void buildGroupingSucceed() {
            built = true;
        }

        /**
         * Callbacks with empty bodies are ones no test here checks.
         */
        @Override
        public void loadAllSserGroupSucceed(List<VipGroupBean> mvipGroupBeans) {
        }

        @Override
        public void showLoading() {
        }

        @Override
        public void hideLoading() {
        }

        @Override
        public void showError(String msg) {
        }
    }
}
