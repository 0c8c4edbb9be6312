package com.zaldelor.steward.ui.function.userManage;

import static com.zaldelor.steward.ui.function.FunctionHost.open;
import static com.zaldelor.steward.ui.function.FunctionHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.google.gson.JsonObject;
import com.zaldelor.steward.R;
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
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** J27 user management: the shop's members, their groups, and a new group. */
@RunWith(RobolectricTestRunner.class)
public class UserManageTest {
    @Rule
    public StandIn standIn = new StandIn();

    private final Recorder view = new Recorder();
    private UserManagePresenter presenter;

    @Before
    public void login() {
        standIn.loginAs("13800000003");
        presenter = new UserManagePresenter(view, "test");
    }

    private List<String> members(String groupId, String keyword) {
        view.finished = false;
        presenter.getViPTabData(1, 20, groupId, "", keyword);
        waitFor(() -> view.finished);
        List<String> names = new ArrayList<>();
        for (UserInfoBean.UserBean user : view.table.getList()) {
            names.add(user.getName() + " " + user.getCard().getNo());
        }
        return names;
    }

    @Test
    public void createGroupSavesANewNameOnly() {
        UserCreateGroupFragment create = open(UserCreateGroupFragment.newInstance(true));
        EditText name = create.getView().findViewById(R.id.group_name);
        name.setText("VIP客户");
        create.getView().findViewById(R.id.save_btn).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("分组已存在", ShadowToast.getTextOfLatestToast());

        name.setText("周末客户");
        create.getView().findViewById(R.id.save_btn).performClick();
        waitFor(() -> "新建分组成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(create.getActivity().isFinishing());
        JsonObject group = standIn.server.data().find("vipGroups", "name", "周末客户");
        assertEquals("1", group.get("storeId").getAsString());
    }

    @Test
    public void membersAreThisShopsCardHolders() {
        assertEquals("[陈晓梅 8001000001, 孙丽 8001000003, 郑佳 8001000005]", members("", "").toString());
        assertEquals("[孙丽 8001000003]", members("", "孙").toString());
        assertEquals("[郑佳 8001000005]", members("2", "").toString());
        assertEquals("[陈晓梅 8001000001]", members("", "8001000001").toString());
    }

    @Test
    public void groupListIsTheSharedGroupsThenTheShopsOwn() {
        presenter.buildGrouping("周末客户");
        waitFor(() -> view.built);
        presenter.allSserGroup();
        waitFor(() -> view.shared != null);
        assertEquals(3, view.shared.size());
        presenter.vipUserGroupData();
        waitFor(() -> view.own != null);
        assertEquals(1, view.own.size());
        assertEquals("周末客户", view.own.get(0).getName());

        // 另一家店看不到这个分组
        standIn.loginAs("13800000004");
        view.own = null;
        presenter.vipUserGroupData();
        waitFor(() -> view.own != null);
        assertEquals(0, view.own.size());
    }

    /** Records what the presenter hands the user-management screens. */
    private static class Recorder implements UserManageListView {
        VipTableBean table;
        List<VipGroupBean> shared;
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

        @Override
        public void loadAllSserGroupSucceed(List<VipGroupBean> mvipGroupBeans) {
            shared = mvipGroupBeans;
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
