/*
 * Calls the addUserInfo endpoint directly through StandIn's api and form helpers, logged in as a
 * seeded worker. It checks the messages for refused members, then that a member created with only
 * a new phone is found by queryKeywordUse with no card bound and a zero balance.
 */
package com.zaldelor.steward.pesenter.valetRunners;

import static com.zaldelor.steward.StandIn.api;
import static com.zaldelor.steward.StandIn.form;
import static org.junit.Assert.assertEquals;

import com.zaldelor.steward.StandIn;
import com.zaldelor.steward.bean.SearchUserBean;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules the member endpoint holds (the launcher test is ValetJobsTest). */
@RunWith(RobolectricTestRunner.class)
public class NewMemberTest {
    @Rule
    public StandIn standIn = new StandIn();

    @Before
    public void login() {
        // Each test logs in first, because the endpoints answer for the logged-in worker.
        standIn.loginAs("13800000003");
    }

    @Test
    public void memberNeedsAPhoneOrAFreeCardAndANewPhone() {
        // A name alone is refused: a phone or a card number must be given.
        assertEquals("手机号或卡号任填一项", api().addUserInfo(form("name", "林夏")).blockingFirst().getMsg());
        // A card already bound to another member and a phone already a member are each refused
        // with their own message.
        assertEquals("该卡已绑定其他会员", api().addUserInfo(form("name", "林夏", "cardNo", "8001000001")).blockingFirst().getMsg());
        assertEquals("该手机号已是会员", api().addUserInfo(form("name", "林夏", "phone", "13912340001")).blockingFirst().getMsg());

        // 只有手机号：开一个没有卡号的账户，余额记在上面
        assertEquals(200, api().addUserInfo(form("name", "林夏", "phone", "13912349999")).blockingFirst().getHttpCode());
        // The new member is looked up with its phone number as the keyword.
        SearchUserBean member = api().queryKeywordUse(form("keyword", "13912349999")).blockingFirst().getData();
        assertEquals(false, member.getIsBinding());
        assertEquals(0, (int) member.getBalance());
    }
}
