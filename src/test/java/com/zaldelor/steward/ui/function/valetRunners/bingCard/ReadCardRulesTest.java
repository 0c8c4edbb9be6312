/*
 * Checks card-binding rules through the API and the server's stored data. A member is added by
 * phone and recharged, then card 706 is bound. The card record must then hold the member and the
 * recharged balance. After that, the card refuses a second member, the member refuses a second
 * card, and a phone never added reports as unregistered.
 */
package com.zaldelor.steward.ui.function.valetRunners.bingCard;

import static com.zaldelor.steward.StandIn.api;
import static com.zaldelor.steward.StandIn.form;
import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.zaldelor.steward.StandIn;
import com.zaldelor.steward.bean.SearchUserBean;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Rules of binding a card that the launcher test (ValetJobsTest) doesn't take. */
@RunWith(RobolectricTestRunner.class)
public class ReadCardRulesTest {
    @Rule
    public StandIn standIn = new StandIn();

    @Before
    public void login() {
        // Runs before each test, so every request in the test is made as this signed-in worker.
        standIn.loginAs("13800000003");
    }

    @Test
    public void bindingAFreeCardMovesTheAccountBalanceOntoIt() {
        api().addUserInfo(form("name", "林夏", "phone", "13912349999")).blockingFirst();
        SearchUserBean member = api().queryKeyword(form("phone", "13912349999", "rfidId", "706")).blockingFirst().getData();
        // isRegister 1 means the phone matched the member just added; the last assertion shows 0
        // for a phone never added.
        assertEquals(1, member.getIsRegister());
        api().confirmRecharge(form("userId", member.getUserId(), "amount", "2000")).blockingFirst();

        assertEquals(200, api().bindingCard(form("rfidId", "706", "userId", member.getUserId())).blockingFirst().getHttpCode());
        // The stored card record is looked up by its field refidId, spelled as stored and not as
        // the form's rfidId.
        JsonObject card = standIn.server.data().find("memberCards", "refidId", "706");
        assertEquals(member.getUserId(), card.get("userId").getAsString());
        // The 2000 recharged before binding is now the card's balance.
        assertEquals(2000, card.get("balance").getAsInt());

        assertEquals("该卡已绑定会员", api().queryKeyword(form("phone", "13912340002", "rfidId", "706")).blockingFirst().getMsg());
        assertEquals("该会员已绑定其他卡",
                api().bindingCard(form("rfidId", "707", "userId", member.getUserId())).blockingFirst().getMsg());
        assertEquals(0, api().queryKeyword(form("phone", "13912348888")).blockingFirst().getData().getIsRegister());
    }
}
