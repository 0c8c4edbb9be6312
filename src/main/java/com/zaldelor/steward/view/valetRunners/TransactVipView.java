package com.zaldelor.steward.view.valetRunners;

import com.zaldelor.steward.base.BaseView;
import com.zaldelor.steward.bean.SearchUserBean;
import com.zaldelor.steward.bean.VipCardListBean;
import com.zaldelor.steward.bean.addressBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 办理会员：省市区数据、会员卡等级、保存结果、新会员的资料。
 */
public interface TransactVipView extends BaseView {
    /** 省市区数据已读好：整份数据与选择器的三级选项 */
    void cityDataSucceed(ArrayList<addressBean> provinceCityLists, ArrayList<addressBean> options1Items,
                         ArrayList<ArrayList<String>> options2Items, ArrayList<ArrayList<ArrayList<String>>> options3Items);

    /** 会员已办好，msg 为服务器提示 */
    void addUserInfoSucceed(String msg);

    /** 会员卡等级；ishowDialog 为 true 时随即弹出选择 */
    void vipCardSucceed(List<VipCardListBean> mVipCardData, boolean ishowDialog);

    /** 按手机号或卡号查到的会员 */
    void queryKeyword(SearchUserBean mSearchUserBean);
}
