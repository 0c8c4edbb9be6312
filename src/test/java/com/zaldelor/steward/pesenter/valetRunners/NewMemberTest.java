package com.zaldelor.steward.pesenter.valetRunners;

import static com.zaldelor.steward.ui.function.valetRunners.ValetHost.api;
import static com.zaldelor.steward.ui.function.valetRunners.ValetHost.form;
import static com.zaldelor.steward.ui.function.valetRunners.ValetHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zaldelor.steward.StandIn;
import com.zaldelor.steward.bean.SearchUserBean;
import com.zaldelor.steward.bean.VipCardListBean;
import com.zaldelor.steward.bean.addressBean;
import com.zaldelor.steward.consts.SaveParamets;
import com.zaldelor.steward.view.valetRunners.TransactVipView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** J20: a new member (BuildVipFragment's presenter) and the rules the member endpoint holds. */
@RunWith(RobolectricTestRunner.class)
public class NewMemberTest {
    @Rule
    public StandIn standIn = new StandIn();
    private final Vip view = new Vip();
    private TransactVipPesenter presenter;

    @Before
    public void login() {
        standIn.loginAs("13800000003");
        presenter = new TransactVipPesenter(view, "test");
    }

    @Test
    public void newMemberTakesTheReadCardAndIsFoundByIt() {
        presenter.searchVipCard(false);
        waitFor(() -> view.cards != null);
        assertEquals("银卡", view.cards.get(1).getPickerViewText());

        HashMap<String, Object> fields = new HashMap<>();
        fields.put("accessToken", SaveParamets.getToken()); // 页面自己放入令牌
        fields.put("phone", "13912349999");
        fields.put("cardNo", "8001000006"); // 未绑定的卡
        fields.put("name", "林夏");
        fields.put("sex", "2");
        fields.put("cardId", view.cards.get(1).getId());
        fields.put("regionalDesc", "广东 深圳 南山区");
        fields.put("detail", "科苑路15号1栋");
        presenter.addUserInfo(fields);
        waitFor(() -> view.saved != null);
        assertEquals("会员办理成功", view.saved);

        presenter.queryKeyword("8001000006");
        waitFor(() -> view.member != null);
        assertEquals("林夏", view.member.getName());
        assertEquals("女", view.member.getSex());
        assertTrue(view.member.getIsBinding());
        assertEquals("银卡", view.member.getCardName());
        assertEquals("科苑路15号1栋", view.member.getAddressList().get(0).getDesc());
        assertEquals(1, view.member.getAddressList().get(0).getDef());
    }

    @Test
    public void memberNeedsAPhoneOrAFreeCardAndANewPhone() {
        assertEquals("手机号或卡号任填一项", api().addUserInfo(form("name", "林夏")).blockingFirst().getMsg());
        assertEquals("该卡已绑定其他会员", api().addUserInfo(form("name", "林夏", "cardNo", "8001000001")).blockingFirst().getMsg());
        assertEquals("该手机号已是会员", api().addUserInfo(form("name", "林夏", "phone", "13912340001")).blockingFirst().getMsg());

        // 只有手机号：开一个没有卡号的账户，余额记在上面
        assertEquals(200, api().addUserInfo(form("name", "林夏", "phone", "13912349999")).blockingFirst().getHttpCode());
        SearchUserBean member = api().queryKeywordUse(form("keyword", "13912349999")).blockingFirst().getData();
        assertEquals(false, member.getIsBinding());
        assertEquals(0, (int) member.getBalance());
    }

    @Test
    public void provinceDataIsLinedUpForTheCityPicker() {
        presenter.getAddressProvinceData(RuntimeEnvironment.getApplication());
        waitFor(() -> view.provinces != null);
        assertEquals(3, view.provinces.size());
        assertEquals(view.provinces.get(0).getChildren().size(), view.cities.get(0).size());
        assertEquals("广州", view.cities.get(0).get(0));
        assertEquals("越秀区", view.districts.get(0).get(0).get(0));
    }

    private static class Vip implements TransactVipView {
        List<VipCardListBean> cards;
        String saved;
        SearchUserBean member;
        ArrayList<addressBean> provinces;
        ArrayList<ArrayList<String>> cities;
        ArrayList<ArrayList<ArrayList<String>>> districts;

        @Override
        public void cityDataSucceed(ArrayList<addressBean> provinceCityLists, ArrayList<addressBean> options1Items,
                                    ArrayList<ArrayList<String>> options2Items, ArrayList<ArrayList<ArrayList<String>>> options3Items) {
            provinces = options1Items;
            cities = options2Items;
            districts = options3Items;
        }

        @Override
        public void addUserInfoSucceed(String msg) {
            saved = msg;
        }

        @Override
        public void vipCardSucceed(List<VipCardListBean> mVipCardData, boolean ishowDialog) {
            cards = mVipCardData;
        }

        @Override
        public void queryKeyword(SearchUserBean mSearchUserBean) {
            member = mSearchUserBean;
        }

        @Override
        public void showLoading() {
        }

        @Override
        public void hideLoading() {
        }

        @Override
        public void showError(String msg) {
            throw new AssertionError(msg);
        }
    }
}
